package com.vellevex.common.wti.tag;

import com.documentum.web.form.Control;
import com.documentum.web.form.ControlTag;
import com.documentum.web.form.control.Link;
import com.documentum.web.util.SafeHTMLString;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/**
 * The <code>LinkTag</code> class renders a hyperlink, with click event handler, like HTML A tag. <br>
 * <br>
 * <b>Tag Attributes</b> <br>
 * <li><code>id</code>, <code>String</code>, optional, specifies a unique identifier for this tag <br>
 * <li><code>runat</code>, <code>String</code>, optional, specifies where this tag should execute <br>
 * <li><code>cssclass</code>, <code>String</code>, optional, sets the base css class for font styles <br>
 * <li><code>cssstyle</code>, <code>String</code>, optional, sets the style properties for the tag (same as adding to cssclass) <br>
 * <li><code>bind</code>, <code>String</code>, optional, binds a specified value to this control <br>
 * <li><code>datafield</code>, <code>String</code>, optional, binds control to a database field and sets label <br>
 * <li><code>eventhandlers</code>, <code>String</code>, optional, adds an event handler on the control <br>
 * <li><code>onclick</code>, <code>String</code>, optional, indicates the client script to execute when the link is clicked <br>
 * <li><code>label</code>, <code>String</code>, optional, sets control label <br>
 * <li><code>tooltip</code>, <code>String</code>, optional, displays a tool tip information when the mouse hovers the control <br>
 * <br>
 */
public class LinkTag extends ControlTag
{

    private static final String DEFAULT_CLASS = "defaultLinkStyle";
    private String m_strLabel;
    private String m_strOnclick;

    public LinkTag()
    {
        m_strLabel = null;
        m_strOnclick = null;
    }

    /**
     * The attributes are reset so a reused tag handler starts without a label or onclick from an
     * earlier use.
     */
    public void release()
    {
        super.release();
        m_strLabel = null;
        m_strOnclick = null;
    }

    public void setOnclick(String strOnclick)
    {
        m_strOnclick = strOnclick;
    }

    public void setLabel(String strLabel)
    {
        m_strLabel = strLabel;
    }

    protected Class getControlClass()
    {
        return Link.class;
    }

    protected boolean isNlsidHandlerClass(Class cl)
    {
        return cl.equals(com.documentum.web.form.control.LinkTag.class);
    }

    protected boolean isDatafieldHandlerClass(Class cl)
    {
        return cl.equals(com.documentum.web.form.control.LinkTag.class);
    }

    /**
     * The label comes from the datafield value first, then the nlsid string, then the label
     * attribute. A datafield that does not resolve shows a warning text as the label instead of an
     * empty link.
     */
    protected void setControlProperties(Control control)
    {
        super.setControlProperties(control);
        Link link = (Link) control;
        if(m_strOnclick != null)
            link.setEventHandler("onclick", m_strOnclick, null);
        if(getDatafield() != null && isDatafieldHandlerClass(com.documentum.web.form.control.LinkTag.class))
        {
            String strResult = resolveDatafield(getDatafield());
            if(strResult != null)
                link.setLabel(strResult);
            else
                link.setLabel("WARNING: Unable to bind field: " + getDatafield());
        } else
        if(getNlsid() != null && isNlsidHandlerClass(com.documentum.web.form.control.LinkTag.class))
            link.setLabel(getForm().getString(getNlsid()));
        else
        if(m_strLabel != null)
            link.setLabel(m_strLabel);
    }

    /**
     * An enabled link opens its anchor here. With a non-empty label the anchor is also closed
     * here, otherwise renderEnd closes it around the body. A disabled link writes only the label
     * text, without an anchor.
     */
    protected void renderStart(JspWriter out)
        throws IOException
    {
        Link link = (Link) getControl();
        if(!link.isVisible())
        {
            return;
        } else
        {
            String strClass = link.getCssClass();
            String strStyle = link.getCssStyle();
            StringBuffer buf = new StringBuffer(512);
            super.renderStartToolTip(out);
            if(link.isEnabled())
            {
                buf.append("<a ").append(renderNameAndId()).append(' ');
                // The tooltip falls back to the label for the title attribute, which is escaped
                // because it may hold bound data.
                String title = link.getToolTip() == null ? link.getLabel() : link.getToolTip();
                if(title != null)
                    buf.append(" title=\"").append(SafeHTMLString.escapeAttribute(title)).append("\"");
                buf.append(" href='#'");
                if(strClass != null)
                    buf.append(" class='").append(strClass).append('\'');
                else
                    buf.append(" class='").append(DEFAULT_CLASS).append('\'');
                if(strStyle != null)
                    buf.append(" style='").append(strStyle).append('\'');
                buf.append('>');
            }
            if(link.getLabel() != null && link.getLabel().length() != 0)
            {
                buf.append(formatText(link.getLabel()));
                if(link.isEnabled())
                    buf.append("</a>");
            }
            out.print(buf.toString());
            return;
        }
    }

    protected void renderEnd(JspWriter out)
        throws IOException
    {
        Link link = (Link) getControl();
        if(!link.isVisible())
        {
            return;
        } else
        {
            // This must mirror the condition in renderStart so that an anchor opened there is
            // closed exactly once.
            if((link.getLabel() == null || link.getLabel().length() == 0) && link.isEnabled())
                out.print("</a>");
            super.renderEndToolTip(out);
            return;
        }
    }
}
