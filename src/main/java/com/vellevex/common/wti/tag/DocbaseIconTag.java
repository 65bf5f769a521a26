/*
 * A JSP tag that configures a DocbaseIcon control from fixed or datafield-bound type and format
 * attributes, then renders it as a sized img inside a titled span. setControlProperties sets the
 * type and format. When a format or a non-folder type is known, it also decides virtual-document
 * status, and it always records the row's r_object_id. renderEnd picks the icon URL through
 * getIconImageUrl. A virtual document uses the "vdoc" type icon. Any other object tries a format
 * icon, then its type and each supertype from a repository session, and finally an unknown icon.
 */
package com.vellevex.common.wti.tag;

import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSessionManager;
import com.documentum.fc.client.IDfType;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfUtil;
import com.documentum.web.common.AccessibilityService;
import com.documentum.web.common.BrandingService;
import com.documentum.web.common.ImageService;
import com.documentum.web.common.WrapperRuntimeException;
import com.documentum.web.form.Control;
import com.documentum.web.form.ControlTag;
import com.documentum.web.form.Form;
import com.documentum.web.formext.control.docbase.DocbaseIcon;
import com.documentum.web.formext.docbase.TypeUtil;
import com.documentum.web.formext.session.SessionManagerHttpBinding;
import com.documentum.web.util.SafeHTMLString;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

public class DocbaseIconTag extends ControlTag
{

	private static final String DEFAULT_CLASS = "defaultDocbaseIconStyle";
	private String m_strSize = null;
	private String m_strType = null;
	private String m_strTypeDatafield = null;
	private String m_strFormat = null;
	private String m_strFormatDatafield = null;
	private String m_strLinkcntDatafield = null;
	private String m_strIsvirtualdocDatafield = null;
	/**
	 * Set from the r_object_id datafield on each setControlProperties call, and used to build the
	 * img id.
	 */
	private String m_strObjectId;

	private static final String TYPE_ICON_PATH = "icons/type/";
	private static final String FORMAT_ICON_PATH = "icons/format/";
	private static final String ICON_UNKNOWN_16 = "t_unknown_16.gif";
	private static final String ICON_UNKNOWN_32 = "t_unknown_32.gif";

	public void release()
	{
	super.release();

	m_strSize = null;
	m_strType = null;
	m_strFormat = null;
	m_strTypeDatafield = null;
	m_strFormatDatafield = null;
	m_strLinkcntDatafield = null;
	m_strIsvirtualdocDatafield = null;
	}

	public void setType(String strType)
	{
	m_strType = strType;
	}

	public void setFormat(String strFormat)
	{
	m_strFormat = strFormat;
	}

	public void setTypedatafield(String strTypeDatafield)
	{
	m_strTypeDatafield = strTypeDatafield;
	}

	public void setFormatdatafield(String strFormatDatafield)
	{
	m_strFormatDatafield = strFormatDatafield;
	}

	public void setLinkcntdatafield(String strLinkcntDatafield)
	{
	m_strLinkcntDatafield = strLinkcntDatafield;
	}

	public void setIsvirtualdocdatafield(String strIsvirtualdocDatafield)
	{
	m_strIsvirtualdocDatafield = strIsvirtualdocDatafield;
	}

	public void setSize(String strSize)
	{
	m_strSize = strSize;
	}

	/*
	* @see com.documentum.web.form.ControlTag#getControlClass()
	*/
	protected Class getControlClass()
	{
	     return DocbaseIcon.class;
	}

	/*
	*	@see com.documentum.web.form.ControlTag.isDatafieldHandlerClass(Class)
	*/
	protected boolean isDatafieldHandlerClass(Class cl)
	{
	// setControlProperties passes the library's own DocbaseIconTag class, which matches here. That
	// is why this tag resolves the datafield-bound type and format.
	return cl.equals(com.documentum.web.formext.control.docbase.DocbaseIconTag.class);
	}

	protected void setControlProperties(Control control)
	{

	super.setControlProperties(control);
	DocbaseIcon icon = (DocbaseIcon) control;
	if ( m_strSize != null )
	    icon.setSize(m_strSize);

	// A type datafield overrides the fixed type attribute. Its resolved value is set even when it
	// is null.
	if (m_strTypeDatafield != null && isDatafieldHandlerClass(com.documentum.web.formext.control.docbase.DocbaseIconTag.class))
	{
	    String strResult = resolveDatafield(m_strTypeDatafield);
	    icon.setType(strResult);
	}
	else if ( m_strType != null )
	    icon.setType(m_strType);


	if (m_strFormatDatafield != null && isDatafieldHandlerClass(com.documentum.web.formext.control.docbase.DocbaseIconTag.class))
	{
	    String strResult = resolveDatafield(m_strFormatDatafield);
	    icon.setFormat(strResult);
	}
	else if ( m_strFormat != null )
	    icon.setFormat(m_strFormat);

	String strFormat = icon.getFormat();
	String strObjType = null;
	// Virtual-document status is checked when the format is non-empty, or when the type is
	// non-empty and is neither dm_folder nor a subtype of it. strObjType is assigned only when the
	// format test fails. For example, type dm_document with no format is checked, while dm_folder
	// with no format is skipped and keeps the control's current flag.
	if ( (strFormat != null && strFormat.length() > 0)
	    || ( ((strObjType=icon.getType()) != null)
	        && strObjType.length() > 0
	        && !strObjType.equalsIgnoreCase("dm_folder")
	        && !TypeUtil.isSubtypeOf(strObjType, "dm_folder")) )
	{
	    setVDMProperties(control);
	}
    m_strObjectId = resolveDatafield( "r_object_id" );
	}


	/*
	* @see com.documentum.web.form.ControlTag#renderEnd(JspWriter)
	*/
	protected void renderEnd(JspWriter out) throws IOException
	{

	DocbaseIcon icon = (DocbaseIcon) getControl();
	if ( !icon.isVisible() )
	{
	    return;
	}
	StringBuffer buf = new StringBuffer(150);
	AccessibilityService.isAllAccessibilitiesEnabled();

	// A size that is null, non-numeric, or anything other than 16 or 32 becomes 16. For example,
	// "24" gives 16.
	int iSize = 0;
	try {
	    iSize = Integer.parseInt( icon.getSize() );
	} catch ( Exception e ) {}
	if ((iSize != 16) && (iSize != 32))
	{
	    iSize = 16;
	}

	String strImage = null;
	if (icon.isVirtualDocument())
	{
	    strImage = getIconImageUrl(getForm(), null, "vdoc", iSize);
	}
	else
	{
	    strImage = getIconImageUrl(getForm(), icon.getFormat(), icon.getType(), iSize);
	}

	// The img alt shows the resolved format datafield when one is set, and "unknown" otherwise.
	String contentType = "unknown";
	if(m_strFormatDatafield != null){
	    contentType = resolveDatafield(m_strFormatDatafield);
	}
	// The span title is the alt text that ImageService derives from the chosen image path.
	buf.append("<span title='").append(ImageService.getAltText(strImage, getForm().getPageContext(), getForm().getNlsClass())).append("'>");

	buf.append("<img") ;
	// The id "type_" plus the object id lets page script find the icon for a given object.
	buf.append( " id='" ).append( SafeHTMLString.escapeAttribute( "type_" + m_strObjectId ) ).append("' ");
	buf.append( " alt='" ).append( SafeHTMLString.escapeAttribute( String.valueOf( contentType ) ) ).append( "' ");

    String strSize = Integer.toString( iSize );
    buf.append( " width=" ).append( strSize ).append(" height=" ).append( strSize );
	String strClass = icon.getCssClass();
	if ( strClass != null )
	    buf.append(" class=").append(strClass);
	else
	    buf.append(" class=").append(DEFAULT_CLASS);
	String strStyle = icon.getCssStyle();
	if ( strStyle != null )
	    buf.append(" style='").append(strStyle).append('\'');

	buf.append(" src='").append(strImage).append("' border=0");

	buf.append(" alt='").append(ImageService.getAltText(strImage, getForm().getPageContext(), getForm().getNlsClass())).append('\'');

	buf.append('>');
	buf.append("</span>");
	out.print(buf.toString());

	}

	/**
	 * The session for the current docbase is taken before any lookup and released in finally, even
	 * when the lookup throws.
	 */
	static String getIconImageUrl(Form form, String strFormat, String strType, int iSize)
	{
	String strImage = null;

	IDfSessionManager sessionManager = SessionManagerHttpBinding.getSessionManager();
	IDfSession dfSession = null;
	try
	{
	    dfSession = sessionManager.getSession(SessionManagerHttpBinding.getCurrentDocbase());

	    if (strFormat != null && strFormat.length() != 0)
	    {
		strImage = resolveFormatIconImage(form, strFormat, iSize );
	    }

	    if (strImage == null && strType != null && strType.length() != 0)
	    {
		// Walks up the supertypes until an icon is found. For example, if t_my_doc_16.gif is
		// missing and the supertype of my_doc is dm_document, t_dm_document_16.gif is tried next.
		// The walk stops when an icon is found, when the supertype name is empty, or when getType
		// returns null.
		String strWorkingType = strType;
		strImage = resolveTypeIconImage(form, strWorkingType, iSize);

		// walk up the type hierarchy until an icon is found
		while (strImage == null && strWorkingType != null && strWorkingType.length() != 0)
		{
		    IDfType type = dfSession.getType(strWorkingType);
		    if (type != null)
		    {
			strWorkingType = type.getSuperName();
			if (strWorkingType != null && strWorkingType.length() != 0)
			{
			    strImage = resolveTypeIconImage(form, strWorkingType, iSize);
			}
		    }
		    else
		    {
			break;
		    }
		}
	    }

	    // The unknown icon is resolved with true as the resolver's third argument, unlike the type
	    // and format lookups, which pass false.
	    if (strImage == null)
	    {
		// use the default unknown icon
		if (iSize == 32)
		    strImage = BrandingService.getThemeResolver().getResourcePath(TYPE_ICON_PATH + ICON_UNKNOWN_32, form.getPageContext(), true);
		else
		    strImage = BrandingService.getThemeResolver().getResourcePath(TYPE_ICON_PATH + ICON_UNKNOWN_16, form.getPageContext(), true);
	    }
	}
	catch(DfException dfe)
	{
	    // DfException is wrapped in an unchecked exception so callers such as renderEnd need not
	    // declare it.
	    throw new WrapperRuntimeException("Failed to get icon image", dfe);
	}
	finally
	{
	    if (dfSession != null)
		sessionManager.release(dfSession);
	}

	return strImage;
	}

	private static String resolveTypeIconImage(Form form, String strIcon, int iSize)
	{
	String strUrl = null;
	// Builds names such as icons/type/t_dm_document_16.gif. getIconImageUrl treats a null result
	// as no icon and moves on.
	if (iSize == 32)
	{
	    strUrl = BrandingService.getThemeResolver().getResourcePath(TYPE_ICON_PATH + "t_" + strIcon + "_32.gif", form.getPageContext(), false);
	}
	else
	{
	    strUrl = BrandingService.getThemeResolver().getResourcePath(TYPE_ICON_PATH + "t_" + strIcon + "_16.gif", form.getPageContext(), false);
	}

	return strUrl;
	}

	private static String resolveFormatIconImage(Form form, String strIcon, int iSize)
	{
	String strUrl = null;

	// Builds names such as icons/format/f_pdf_32.gif, following the same rule as type icons.
	if (iSize == 32)
	{
	    strUrl = BrandingService.getThemeResolver().getResourcePath(FORMAT_ICON_PATH + "f_" + strIcon + "_32.gif", form.getPageContext(), false);
	}
	else
	{
	    strUrl = BrandingService.getThemeResolver().getResourcePath(FORMAT_ICON_PATH + "f_" + strIcon + "_16.gif", form.getPageContext(), false);
	}

	return strUrl;
	}

	private void setVDMProperties(Control control)
	{
	DocbaseIcon icon = (DocbaseIcon) control;

	boolean fIsVirtualDocument = false;

	// A link count that parses as a number above 0.6, such as "1", marks the object as a virtual
	// document, while "0" does not. A value that fails to parse is ignored.
	if (m_strLinkcntDatafield != null && m_strLinkcntDatafield.length() > 0)
	{
	    try
	    {
		// Try to convert to a number. Treat a positive linkcnt as a virtual doc
		String strResults = resolveDatafield(m_strLinkcntDatafield);
		if (strResults != null)
		{
		    if (Double.parseDouble(strResults) > 0.6)
				fIsVirtualDocument = true;
		}
	    }
	    catch(Exception e)
	    {
	    }
	}

	// The virtual-document field is tried only if the link count did not already decide. It is
	// read as a boolean first, and if that is false, as a number above 0.6.
	if (!fIsVirtualDocument && m_strIsvirtualdocDatafield != null && m_strIsvirtualdocDatafield.length() > 0)
	{
	    String strResults = resolveDatafield(m_strIsvirtualdocDatafield);
	    if (strResults != null && DfUtil.toBoolean(strResults))
	    {
		fIsVirtualDocument = true;
	    }
	    else
	    {
		// Also, try interpreting it as a numeric type. treat a positive value as true
		try
		{
		    if (strResults != null && Double.parseDouble(strResults) > 0.6)
				fIsVirtualDocument = true;
		}
		catch(Exception e)
		{
		}
	    }
	}

	// The flag is always set, so it is false when neither field marks the object as a virtual
	// document.
	icon.setIsVirtualDocument(fIsVirtualDocument);
	}
 }
