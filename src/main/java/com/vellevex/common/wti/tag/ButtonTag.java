/*
 * A JSP tag that copies its attributes onto a Button control and renders that control as either a
 * three-image table or a plain HTML input. setControlProperties runs first and pushes each
 * non-null attribute onto the control. renderEnd then reads everything back from the control, not
 * from the tag's fields. The image form is chosen only when the left, right and background images
 * all exist under the control's image folder. A default button, visible or not, also gets an
 * inline script that presses it on Enter and marks the form's default control.
 */
package com.vellevex.common.wti.tag;

import com.documentum.web.common.AccessibilityService;
import com.documentum.web.common.BrandingService;
import com.documentum.web.common.FileChecker;
import com.documentum.web.common.ImageService;
import com.documentum.web.form.Control;
import com.documentum.web.form.ControlTag;
import com.documentum.web.form.Trace;
import com.documentum.web.form.control.Button;
import com.documentum.web.util.SafeHTMLString;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class ButtonTag extends ControlTag

{
	private static final int LIGHT = 1;
	private static final int DARK = 0;
	private static final String IMAGE_LEFT = "left.gif";
	private static final String IMAGE_RIGHT = "right.gif";
	private static final String IMAGE_BG = "bg.gif";
	private static final String DEFAULT_CLASS = "defaultButtonHtmlStyle";
	private static final String DEFAULT_IMG_CLASS = "defaultButtonImageStyle";
	private static final String DEFAULT_IMG_DISABLED_CLASS = "defaultButtonImageDisabledStyle";
	/**
	 * Tag attribute values. Null means the attribute was absent, and setControlProperties then
	 * leaves the control's own value untouched.
	 */
	private String m_strOnclick = null;
	private String m_strLabel = null;
	private Boolean m_bDefault = null;
	private String m_strWidth = null;
	private String m_strHeight = null;
	private String m_strImageFolder = null;
	private String m_strAlign = null;
	private String m_strDisabledclass = null;
	private String m_strDisabledstyle = null;

	/**
	 * Clears every attribute field after super.release(), because the container may reuse this tag
	 * instance for another occurrence of the tag.
	 */
	public void release()
	{
	super.release();

	m_strOnclick = null;
	m_strLabel = null;
	m_bDefault = null;
	m_strWidth = null;
	m_strHeight = null;
	m_strImageFolder = null;
	m_strAlign = null;
	m_strDisabledclass = null;
	m_strDisabledstyle = null;
	}

	public void setOnclick(String strOnclick)
	{
	m_strOnclick = strOnclick;
	}
	public void setLabel(String strLabel)
	{
	m_strLabel = strLabel;
	}
	public void setDefault(String strDefault)
	{
	// The Boolean(String) constructor gives true only for "true" in any letter case, so "yes" or
	// "1" still sets the control's default flag, but to false.
	m_bDefault = new Boolean(strDefault);
	}
	public void setWidth(String strWidth)
	{
	m_strWidth = strWidth;
	}
	public void setHeight(String strHeight)
	{
	m_strHeight = strHeight;
	}
	public void setImagefolder(String strImageFolder)
	{
	m_strImageFolder = strImageFolder;
	}
	public void setAlign(String strAlign)
	{
	m_strAlign = strAlign;
	}
	public void setDisabledclass(String strDisabledclass)
	{
	m_strDisabledclass = strDisabledclass;
	}
	public void setDisabledstyle(String strDisabledstyle)
	{
	m_strDisabledstyle = strDisabledstyle;
	}


	/*
	* @see com.documentum.web.form.ControlTag#getControlClass()
	*/
	protected Class getControlClass()
	{
	return Button.class;
	}

	/*
	*	@see com.documentum.web.form.ControlTag.isNlsidHandlerClass(Class)
	*/
	protected boolean isNlsidHandlerClass(Class cl)
	{
	// setControlProperties calls this with ButtonTag.class, so here it returns true and the nlsid
	// branch resolves the label. A subclass that overrides it to return false turns that branch
	// off.
	return cl.equals(ButtonTag.class);
	}

	/*
	*	@see com.documentum.web.form.ControlTag.isDatafieldHandlerClass(Class)
	*/
	protected boolean isDatafieldHandlerClass(Class cl)
	{
	return cl.equals(ButtonTag.class);
	}

	protected void setControlProperties(Control control)
	{
	super.setControlProperties(control);
	Button button = (Button) control;

	if ( m_strOnclick != null )
	{
	    button.setEventHandler("onclick", m_strOnclick, null);
	}
	if ( m_bDefault != null )
	{
	    button.setDefault(m_bDefault.booleanValue());
	}
	if ( m_strWidth != null )
	{
	    button.setWidth(m_strWidth);
	}
	if ( m_strHeight != null )
	{
	    button.setHeight(m_strHeight);
	}
	if ( m_strImageFolder != null )
	{
	    button.setImagefolder(m_strImageFolder);
	}
	if ( m_strAlign != null )
	{
	    button.setAlign(m_strAlign);
	}
	if ( m_strDisabledclass != null )
	{
	    button.setDisabledclass(m_strDisabledclass);
	}
	if ( m_strDisabledstyle != null )
	{
	    button.setDisabledstyle(m_strDisabledstyle);
	}

	// The label comes from the datafield first, then the nlsid, then the label attribute. Only one
	// of these is applied, and with none of them the control keeps its current label.
	if (getDatafield() != null && isDatafieldHandlerClass(ButtonTag.class))
	{
	    // set button label programmatically to get runtime behavior.
	    String strResult = resolveDatafield(getDatafield());
	    if (strResult != null)
	    {
		button.setLabel(strResult);
	    }
	    else
	    {
		// When the field cannot be resolved, the button shows a visible warning that names the
		// field instead of a blank label.
		button.setLabel("WARNING: Unable to bind field: " + getDatafield());
	    }
	}
	else if (getNlsid() != null && isNlsidHandlerClass(ButtonTag.class))
	{
	    // resolve the nlsid programmatically to get runtime behavior
	    button.setLabel(getForm().getString(getNlsid()));
	}
	else if (m_strLabel != null)
	{
	    button.setLabel(m_strLabel);
	}
	}

	/*
	* @see com.documentum.web.form.ControlTag#renderEnd(JspWriter)
	*/
	protected void renderEnd(JspWriter out) throws IOException
	{
	Button button = (Button) getControl();
	// A hidden button writes no markup, but if it is the enabled default button, its Enter-key
	// script is still emitted.
	if ( button.isVisible() )
	{
	    // The tooltip start and end wrap whichever button form is rendered.
	    super.renderStartToolTip(out);
	    if ( isButtonGraphic(button) )
		renderImageButton(button, out);
	    else
		renderHtmlButton(button, out);
	    super.renderEndToolTip(out);
	}
	else
	{
	    // An invisible default button still gets the script that invokes it on Enter
	    if (button.isDefault() && button.isEnabled() )
		renderInvisibleDefaultButtonJavascript(button, out);
	}
	}

	/**
	 * Builds a single input element whose value, title, disabled state, class, style and onclick
	 * all come from the control.
	 */
	private void renderHtmlButton(Button button, JspWriter out)  throws IOException
	{
	StringBuffer buf = new StringBuffer(256);

	buf.append("<input type='button' ").append(renderNameAndId());
	buf.append(" value='").append(formatAttribute(button.getLabel())).append("'");
	// The title falls back to the label when there is no tooltip, and it is attribute-escaped
	// because it is written in double quotes.
	String strTitle = button.getToolTip();
	if ( strTitle == null )
	    strTitle = button.getLabel();
	if ( strTitle != null )
	{
	    buf.append(" title=\"").append(SafeHTMLString.escapeAttribute(strTitle)).append("\"");
	}
	if ( !button.isEnabled())
	    buf.append(" disabled='true'");
	if ( button.getCssClass() != null )
	    buf.append(" class=\"").append(button.getCssClass()).append("\"");
	else
	    buf.append(" class=\"").append(DEFAULT_CLASS).append("\"");
	if ( button.getCssStyle() != null )
	    buf.append(" style=\"").append(button.getCssStyle()).append("\"");

	renderEventArg(buf, "onclick", "onclick");
	buf.append(">");

	// The Enter-key script is appended right after the input element, so it runs once the element
	// exists in the page.
	if ( button.isDefault() )
	{
	    appendJavascriptToBuffer( buf, "onclick");
	}

	out.print(buf.toString());
	}	// end renderHtmlButton

	private void renderImageButton(Button button, JspWriter out)  throws IOException
	{

	// The default height of 15 is written back onto the control, not only into the markup, so
	// later reads of getHeight also see it.
	if (button.getHeight() == null)
	{
	    button.setHeight("15");
	}

	StringBuffer  buf = new StringBuffer(600);
	buf.append("<table border=0 cellspacing=0 cellpadding=0 ").append(renderNameAndId());

	boolean fIsKeyboardAccessEnabled = AccessibilityService.isKeyboardNavigationEnabled();
	// Without keyboard access the whole table handles the click
	if ( !fIsKeyboardAccessEnabled && !button.isAccessible() && button.isEnabled() )
	{
	    // For example, the control's onclick handler "onOk" becomes "onOkClient();", which is
	    // called when the table is clicked.
	    String clientFunc = button.getEventHandler("onclick")+"Client();";
	    buf.append(" onclick='"); buf.append(clientFunc); buf.append("' ");
	    buf.append(" style='cursor:pointer'>");
	    buf.append("<tr style='cursor:hand'");
	}
	else
	{
	    // This closes the table tag that the other branch closes after its onclick and style
	    // attributes.
	    buf.append("><tr");
	}

	buf.append(" height=").append(button.getHeight()).append(">");

	// LEFT
	String strImageLeft = getImage(button, IMAGE_LEFT);
	buf.append("<td valign=top><img src='");  buf.append(strImageLeft); buf.append("' border=0");
	buf.append(" alt='").append(ImageService.getAltText(strImageLeft, getForm().getPageContext(), getForm().getNlsClass())).append("'></td>");

	// MIDDLE
	buf.append("<td style='cursor:hand' background='");  buf.append(getImage(button, IMAGE_BG)); buf.append("' nowrap align=");
	buf.append(button.getAlign());
	if (button.getWidth() != null)
	{
	    buf.append(" width=").append(button.getWidth());
	}

	// Class and style are built once and used twice: on the middle cell, and again on the span
	// inside the link. An enabled button uses class and style, falling back to the default image
	// class. A disabled button uses disabledclass and disabledstyle, falling back to the disabled
	// image class.
	StringBuffer bufStyle = new StringBuffer(64);

	if ( button.isEnabled() )
	{
	    if ( button.getCssClass() != null )
	    {
		bufStyle.append(" class=").append(button.getCssClass());
	    }
	    else
	    {
		bufStyle.append(" class=").append(DEFAULT_IMG_CLASS);
	    }
	    if ( button.getCssStyle() != null )
	    {
		bufStyle.append(" style='").append(button.getCssStyle()).append('\'');
	    }
	}
	else
	{
	    if ( button.getDisabledclass() != null )
	    {
		bufStyle.append(" class=").append(button.getDisabledclass());
	    }
	    else
	    {
		bufStyle.append(" class=").append(DEFAULT_IMG_DISABLED_CLASS);
	    }
	    if ( button.getDisabledstyle() != null )
	    {
		bufStyle.append(" style='").append(button.getDisabledstyle()).append('\'');
	    }
	}

	buf.append(bufStyle);
	buf.append('>');

	// Render a link only for enabled buttons with keyboard access
	if ( ( fIsKeyboardAccessEnabled || button.isAccessible() ) && button.isEnabled() )
	{
	    buf.append("<a id='buttonstyle'");
	    renderEventHREF( buf, "onclick");
	    String strTitle = button.getToolTip();
	    if ( strTitle == null )
		strTitle = button.getLabel();
	    if ( strTitle != null )
	    {
		buf.append(" title=\"").append(SafeHTMLString.escapeAttribute(strTitle)).append("\"");
	    }
	    buf.append("><span").append(bufStyle).append(">");
	    buf.append(SafeHTMLString.escapeAttribute(String.valueOf(button.getLabel())));
	    buf.append("</span></a>");
	}
	else
	{
	    // A disabled button, or one whose click is handled by the table, shows the escaped label
	    // as plain text with no link.
	    buf.append(SafeHTMLString.escapeAttribute(String.valueOf(button.getLabel())));
	}

	buf.append("</td>");

	// RIGHT
	String strImageRight = getImage(button, IMAGE_RIGHT);
	buf.append("<td valign=top><img src='");  buf.append(strImageRight); buf.append("' border=0");
	buf.append(" alt='").append(ImageService.getAltText(strImageRight, getForm().getPageContext(), getForm().getNlsClass())).append("'></td>");

	buf.append("</tr>");
	buf.append("</table>");

	if ( button.isDefault() )
	{
	    appendJavascriptToBuffer( buf, "onclick");
	}

	out.print(buf.toString());
	}	// end renderImageButton

	/**
	 * Used for a hidden default button, which gets only the Enter-key script and no markup.
	 */
	private void renderInvisibleDefaultButtonJavascript(Button button, JspWriter out)  throws IOException
	{
	StringBuffer  buf = new StringBuffer(512);
	appendJavascriptToBuffer( buf, "onclick");
	out.print(buf.toString());
	}

	/**
	 * The script replaces the top form's onsubmit with a handler that returns false. An Enter key
	 * press therefore does not post the form directly; it calls pressDefaultButton, whose body
	 * renderSubmitCode fills in for the named event.
	 */
	private void appendJavascriptToBuffer( StringBuffer buf, String strOnclick)
	{
	// Appends the script that presses the default button when Enter is hit

	buf.append("<script>\n");

	// A way to turn off submission
	buf.append("function _swallowevt(){return false;} document.forms[\"").append(getForm().getTopForm().getElementName()).append("\"].onsubmit=_swallowevt;");

	// The variable for keeping the reference of last Event
	buf.append("var g_event;\n");

	// For Netscape
	buf.append("if(g_isIE==false){");

	        // Netscape needs this to capture the keystroke
	        buf.append("document.captureEvents(Event.KEYPRESS);");
	        // This hook is installed only when the page variable g_isIE is false. g_isIE must
	        // already be defined on the page, because this script reads it and does not declare
	        // it.
	        buf.append("document.onkeypress = netscape_handleKeyPress;}\n");

	buf.append("function pressDefaultButton(){");
	        renderSubmitCode(buf, strOnclick);
	buf.append("}\n");

	// The event handlers
	// For Netscape
	buf.append("function netscape_handleKeyPress(evt){");
	        // to keep the Event for later use.
	        buf.append("g_event = evt;");
	        // Then, handle the Event
	        buf.append("routeEvent(evt);}\n");

	// Core function for handling keypress
	buf.append("function handleKeyPress(s){");
	// Key code 13 is Enter. The key is read from the saved g_event on one path and from
	// window.event.keyCode on the other.
	buf.append("if(g_isIE==false){");
	        buf.append("var keyPressed=g_event.which;");
	        buf.append("if (keyPressed == 13){");
	                buf.append("pressDefaultButton();}}\n");
	buf.append("else{\n");
	buf.append("if ((window.event.keyCode==13)){\n");
	                buf.append("pressDefaultButton();}}}\n");

	buf.append("</script>");
	// The form is marked as having a default control every time the script is emitted.
	getForm().setDefaultControl();

	}

	private boolean isButtonGraphic(Button button)
	{
	// The image form is used only when all three images are found. The check stops at the first
	// image that is missing.
	boolean bResult =   FileChecker.isExist(getImage(button, IMAGE_LEFT), super.pageContext)
		&& FileChecker.isExist(getImage(button, IMAGE_RIGHT), super.pageContext)
		&& FileChecker.isExist(getImage(button, IMAGE_BG), super.pageContext);
	// The fallback to an HTML button is traced only when control-tag tracing is on and an image
	// folder was set.
	if ( !bResult && Trace.CONTROLTAG)
	{
	    String strImageFolder = button.getImagefolder();
	    if (strImageFolder != null)
		com.documentum.web.common.Trace.println(button.getName() +": Unable to find images in folder " + strImageFolder + ". Will render html button instead of image button." );
	}
	return bResult;
	}

	/**
	 * Returns null when no image folder is set. A '/' is inserted only if missing, so "img/btn"
	 * and "img/btn/" both give "img/btn/left.gif".
	 */
	private String getImage(Button button, String strImageName)
	{
	String strImageFolder = button.getImagefolder();
	String strImage = null;
	if (strImageFolder != null)
	{
	    // make sure we have the path delimeter between folder and image name
	    if (!strImageFolder.endsWith("/"))
		strImage = strImageFolder + '/' + strImageName;
	    else
		strImage = strImageFolder + strImageName;

	    // The joined path is passed through the theme resolver, so the value returned is whatever
	    // resource path the current theme maps it to.
	    strImage = BrandingService.getThemeResolver().getResourcePath(strImage, getForm().getPageContext(), false);
	}
	return strImage;
	}

}	//end class
