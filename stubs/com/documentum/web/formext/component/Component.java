// Stand-in for WDK's Component: a page's server side. It keeps what it asked of the host (the
// nested, jumped or returned-to component with its arguments, client events, page, non-fatal
// errors) where the host, the example and the tests can read it.
package com.documentum.web.formext.component;

import com.documentum.fc.client.IDfSession;
import com.documentum.fc.common.DfException;
import com.documentum.web.common.ArgumentList;
import com.documentum.web.common.WrapperRuntimeException;
import com.documentum.web.form.Form;
import com.documentum.web.formext.config.Context;
import com.documentum.web.formext.session.SessionManagerHttpBinding;

import java.util.LinkedHashMap;
import java.util.Map;

public class Component extends Form
{
	private final Context m_context = new Context();
	private final Map<String, ArgumentList> m_clientEvents = new LinkedHashMap<>();
	private final Map<String, String> m_nonFatalErrors = new LinkedHashMap<>();
	private String m_page = "start";
	private String m_navigation;
	private ArgumentList m_navigationArgs;

	public void onInit(ArgumentList args)
	{
	}

	public Context getContext()
	{
		return m_context;
	}

	public IDfSession getDfSession()
	{
		try
		{
			return SessionManagerHttpBinding.getSessionManager().getSession(SessionManagerHttpBinding.getCurrentDocbase());
		}
		catch (DfException e)
		{
			throw new WrapperRuntimeException("No session", e);
		}
	}

	public String getCurrentLoginUsername()
	{
		return getDfSession().getLoginUserName();
	}

	public boolean canCommitChanges()
	{
		return true;
	}

	public boolean onCommitChanges()
	{
		return true;
	}

	public void setComponentNested(String component, ArgumentList args, Context context, Object completeListener)
	{
		navigate("nested " + component, args);
	}

	public void setComponentJump(String component, ArgumentList args, Context context)
	{
		navigate("jump " + component, args);
	}

	public void setComponentReturnJump(String component, ArgumentList args, Context context)
	{
		navigate("returnJump " + component, args);
	}

	public void setComponentReturn()
	{
		navigate("return", null);
	}

	private void navigate(String navigation, ArgumentList args)
	{
		m_navigation = navigation;
		m_navigationArgs = args;
	}

	/** What the host was last asked to show next, as "nested", "jump" or "returnJump" and a component, or "return". */
	public String getNavigation()
	{
		return m_navigation;
	}

	public ArgumentList getNavigationArgs()
	{
		return m_navigationArgs;
	}

	public void setClientEvent(String event, ArgumentList args)
	{
		m_clientEvents.put(event, args);
	}

	public Map<String, ArgumentList> getClientEvents()
	{
		return m_clientEvents;
	}

	public void addNonFatalError(String id, String text)
	{
		m_nonFatalErrors.put(id, text);
	}

	public Map<String, String> getNonFatalErrors()
	{
		return m_nonFatalErrors;
	}

	public void setComponentPage(String page)
	{
		m_page = page;
	}

	public String getComponentPage()
	{
		return m_page;
	}
}
