// Stand-in for WDK's ControlTag: the JSP tag that finds its form and its control by name,
// copies its attributes onto the control, and renders it at the start and end of the tag.
package com.documentum.web.form;

import com.documentum.web.util.SafeHTMLString;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Looks up or creates its control on the page's Form by name at tag start, then copies onto it
 * only the attributes that were set: enabled, visible, tooltip, CSS class and CSS style. The name,
 * datafield and nlsid values are only stored. renderStart and renderEnd have empty bodies here, so
 * a subclass must write all the markup. release clears every field and the control.
 */
public abstract class ControlTag extends TagSupport
{
	private String m_name;
	private String m_datafield;
	private String m_nlsid;
	private String m_tooltip;
	private String m_cssclass;
	private String m_cssstyle;
	private String m_enabled;
	private String m_visible;
	private Control m_control;

	public void setName(String name)
	{
		m_name = name;
	}

	public void setDatafield(String datafield)
	{
		m_datafield = datafield;
	}

	public String getDatafield()
	{
		return m_datafield;
	}

	public void setNlsid(String nlsid)
	{
		m_nlsid = nlsid;
	}

	public String getNlsid()
	{
		return m_nlsid;
	}

	public void setTooltip(String tooltip)
	{
		m_tooltip = tooltip;
	}

	public void setCssclass(String cssclass)
	{
		m_cssclass = cssclass;
	}

	public void setCssstyle(String cssstyle)
	{
		m_cssstyle = cssstyle;
	}

	public void setEnabled(String enabled)
	{
		m_enabled = enabled;
	}

	public void setVisible(String visible)
	{
		m_visible = visible;
	}

	public void release()
	{
		super.release();
		m_name = m_datafield = m_nlsid = m_tooltip = m_cssclass = m_cssstyle = m_enabled = m_visible = null;
		m_control = null;
	}

	protected abstract Class getControlClass();

	protected boolean isNlsidHandlerClass(Class cl)
	{
		return false;
	}

	protected boolean isDatafieldHandlerClass(Class cl)
	{
		return false;
	}

	protected void setControlProperties(Control control)
	{
		if (m_enabled != null)
			control.setEnabled(Boolean.parseBoolean(m_enabled));
		if (m_visible != null)
			control.setVisible(Boolean.parseBoolean(m_visible));
		if (m_tooltip != null)
			control.setToolTip(m_tooltip);
		if (m_cssclass != null)
			control.setCssClass(m_cssclass);
		if (m_cssstyle != null)
			control.setCssStyle(m_cssstyle);
	}

	public Form getForm()
	{
		return (Form) pageContext.getAttribute(Form.class.getName());
	}

	public Control getControl()
	{
		return m_control;
	}

	public int doStartTag() throws JspException
	{
		m_control = getForm().getControl(m_name, getControlClass());
		setControlProperties(m_control);
		try
		{
			renderStart(pageContext.getOut());
		}
		catch (IOException e)
		{
			throw new JspException(e);
		}
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException
	{
		try
		{
			renderEnd(pageContext.getOut());
		}
		catch (IOException e)
		{
			throw new JspException(e);
		}
		return EVAL_PAGE;
	}

	protected void renderStart(JspWriter out) throws IOException
	{
	}

	protected void renderEnd(JspWriter out) throws IOException
	{
	}

	protected void renderStartToolTip(JspWriter out) throws IOException
	{
	}

	protected void renderEndToolTip(JspWriter out) throws IOException
	{
	}

	/** The current row's value of a field: here a page attribute of that name. */
	protected String resolveDatafield(String datafield)
	{
		Object value = pageContext.getAttribute(datafield);
		return value == null ? null : value.toString();
	}

	protected String renderNameAndId()
	{
		return "name='" + m_control.getName() + "' id='" + m_control.getName() + "'";
	}

	protected String formatAttribute(String text)
	{
		return SafeHTMLString.escapeAttribute(String.valueOf(text));
	}

	protected String formatText(String text)
	{
		return SafeHTMLString.escapeAttribute(text);
	}

	protected void renderEventArg(StringBuffer buf, String event, String attribute)
	{
		buf.append(' ').append(attribute).append("=\"");
		renderSubmitCode(buf, event);
		buf.append('"');
	}

	protected void renderEventHREF(StringBuffer buf, String event)
	{
		buf.append(" href=\"javascript:");
		renderSubmitCode(buf, event);
		buf.append('"');
	}

	/** The page script that posts the control's handler of the event to the server. */
	protected void renderSubmitCode(StringBuffer buf, String event)
	{
		buf.append("postServerEvent('").append(getForm().getElementName()).append("','").append(m_control.getName());
		buf.append("','").append(m_control.getEventHandler(event)).append("');");
	}
}
