// Stand-in for WDK's Form: the server side of a page, holding its controls by name, its page
// context and its messages.
package com.documentum.web.form;

import com.documentum.nls.NlsResourceBundle;
import com.documentum.web.common.LocaleService;
import com.documentum.web.common.WrapperRuntimeException;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.PageContext;

public class Form
{
	private final Map<String, Control> m_controls = new HashMap<>();
	private Control m_lastControl;
	private Control m_defaultControl;
	private PageContext m_pageContext;
	private String m_nlsClass;

	/** The page's form tag does this: the form serves the page's control tags. */
	public void setPageContext(PageContext pageContext)
	{
		m_pageContext = pageContext;
		pageContext.setAttribute(Form.class.getName(), this);
	}

	public PageContext getPageContext()
	{
		return m_pageContext;
	}

	public String getNlsClass()
	{
		return m_nlsClass;
	}

	public void setNlsClass(String nlsClass)
	{
		m_nlsClass = nlsClass;
	}

	public String getString(String id)
	{
		return new NlsResourceBundle(m_nlsClass).getString(id, LocaleService.getLocale());
	}

	public Form getTopForm()
	{
		return this;
	}

	public String getElementName()
	{
		return getClass().getSimpleName();
	}

	public Control getControl(String name)
	{
		return m_controls.get(name);
	}

	/** Creates the control when the form has none of that name; a tag class names its control class. */
	public Control getControl(String name, Class cl)
	{
		m_lastControl = m_controls.get(name);
		if (m_lastControl == null)
		{
			try
			{
				Object made = cl.getDeclaredConstructor().newInstance();
				m_lastControl = (Control) (made instanceof ControlTag ? ((ControlTag) made).getControlClass().getDeclaredConstructor().newInstance() : made);
			}
			catch (ReflectiveOperationException e)
			{
				throw new WrapperRuntimeException("Cannot create control " + name, e);
			}
			m_lastControl.setName(name);
			m_controls.put(name, m_lastControl);
		}
		return m_lastControl;
	}

	public void setDefaultControl()
	{
		m_defaultControl = m_lastControl;
	}

	public Control getDefaultControl()
	{
		return m_defaultControl;
	}
}
