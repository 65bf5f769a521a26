// Stand-in for WDK's Control: a named control of a form with its state and event handlers.
package com.documentum.web.form;

import java.util.HashMap;
import java.util.Map;

public class Control
{
	private final Map<String, String> m_eventHandlers = new HashMap<>();
	private String m_name;
	private boolean m_visible = true;
	private boolean m_enabled = true;
	private String m_toolTip;
	private String m_cssClass;
	private String m_cssStyle;

	public String getName()
	{
		return m_name;
	}

	public void setName(String name)
	{
		m_name = name;
	}

	public boolean isVisible()
	{
		return m_visible;
	}

	public void setVisible(boolean visible)
	{
		m_visible = visible;
	}

	public boolean isEnabled()
	{
		return m_enabled;
	}

	public void setEnabled(boolean enabled)
	{
		m_enabled = enabled;
	}

	public String getToolTip()
	{
		return m_toolTip;
	}

	public void setToolTip(String toolTip)
	{
		m_toolTip = toolTip;
	}

	public String getCssClass()
	{
		return m_cssClass;
	}

	public void setCssClass(String cssClass)
	{
		m_cssClass = cssClass;
	}

	public String getCssStyle()
	{
		return m_cssStyle;
	}

	public void setCssStyle(String cssStyle)
	{
		m_cssStyle = cssStyle;
	}

	public void setEventHandler(String event, String handler, Control handlerControl)
	{
		// handlerControl is ignored here; WDK's Control also records the control that handles the
		// event.
		m_eventHandlers.put(event, handler);
	}

	public String getEventHandler(String event)
	{
		return m_eventHandlers.get(event);
	}
}
