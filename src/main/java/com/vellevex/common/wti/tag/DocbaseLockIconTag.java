package com.vellevex.common.wti.tag;

import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSessionManager;
import com.documentum.fc.common.DfException;
import com.documentum.web.common.AccessibilityService;
import com.documentum.web.common.BrandingService;
import com.documentum.web.common.ImageService;
import com.documentum.web.common.WrapperRuntimeException;
import com.documentum.web.form.Control;
import com.documentum.web.form.ControlTag;
import com.documentum.web.formext.control.docbase.DocbaseLockIcon;
import com.documentum.web.formext.session.SessionManagerHttpBinding;
import com.vellevex.common.wti.util.LockState;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/**
 * The <code>DocbaseLockIconTag</code> class displays a lock icon indicator based on the
 * <code>Lockowner</code> <br>
 * <br>
 * <b>Tag Attributes
 * </b><br>
 * <li><code>id</code>, <code>String</code>, optional, specifies a unique identifier for this tag <br>
 * <li><code>runat</code>, <code>String</code>, optional, specifies where this tag should execute <br>
 * <li><code>cssclass</code>, <code>String</code>, optional, sets the base css class for font styles <br>
 * <li><code>cssstyle</code>, <code>String</code>, optional, sets the style properties for the tag (same as adding to
 * cssclass) <br>
 * <li><code>bind</code>, <code>String</code>, optional, binds a specified value to this control <br>
 * <li><code>datafield</code>, <code>String</code>, optional, binds control to a database field and sets label <br>
 * <li><code>eventhandlers</code>, <code>String</code>, optional, adds an event handler on the control <br>
 * <li><code>size</code>, <code>String</code>, optional, sets the size of the lock icon control <br>
 * <li><code>lockowner</code>, <code>String</code>, optional, sets the lock state icon (who has the lock) return to the
 * client<br>
 * <li><code>tooltip</code>, <code>String</code>, optional, displays a tool tip information when the mouse hovers the control <br>
 * <br>
 *
 */
public class DocbaseLockIconTag extends ControlTag
{

    /**
     * Used as the img class whenever the control has no CSS class of its own.
     */
    private static final String DEFAULT_CLASS = "defaultDocbaseLockIconStyle";
    private String m_strLockowner;
    private String m_strSize;
    private static final String SUB_ICON_URI = "icons/indicator/";
    private static final String ICON_OWNER_OTHER = "i_locked_by_another_16.gif";
    private static final String ICON_OWNER_YOU = "i_locked_by_you_16.gif";
    private static final String SPACE_IMAGE = "images/space.gif";

    public DocbaseLockIconTag()
    {
        m_strLockowner = null;
        m_strSize = null;
    }

    /**
     * The JSP container may reuse a tag handler, so the attributes are reset here to keep a lock
     * owner or size from carrying over into the next use.
     */
    public void release()
    {
        super.release();
        m_strLockowner = null;
        m_strSize = null;
    }

    public void setLockowner(String strLockowner)
    {
        m_strLockowner = strLockowner;
    }

    public void setSize(String strSize)
    {
        m_strSize = strSize;
    }

    protected Class getControlClass()
    {
        return DocbaseLockIcon.class;
    }

    protected boolean isDatafieldHandlerClass(Class cl)
    {
        return cl.equals(com.documentum.web.formext.control.docbase.DocbaseLockIconTag.class);
    }

    /**
     * A bound datafield takes precedence over the lockowner attribute. The size is copied only
     * when it was given, so otherwise the control keeps its own value.
     */
    protected void setControlProperties(Control control)
    {
        super.setControlProperties(control);
        DocbaseLockIcon icon = (DocbaseLockIcon) control;
        if(m_strSize != null)
            icon.setSize(m_strSize);

        if(getDatafield() != null && isDatafieldHandlerClass(com.documentum.web.formext.control.docbase.DocbaseLockIconTag.class))
        {
            String strResult = resolveDatafield(getDatafield());
            icon.setLockowner(strResult);
        } else
        if(m_strLockowner != null)
            icon.setLockowner(m_strLockowner);
    }

    /**
     * Nothing is written for a hidden control. A resolved icon is wrapped in a span whose title
     * repeats the alt text. Otherwise a spacer image of the same size is written.
     */
    protected void renderEnd(JspWriter out)
        throws IOException
    {
        DocbaseLockIcon icon = (DocbaseLockIcon) getControl();
        if(!icon.isVisible())
            return;
        String strSize = icon.getSize();
        String strImage = getIconImageUrl(icon.getLockowner());
        AccessibilityService.isAllAccessibilitiesEnabled();
        boolean spanTagAdded = false;
        if(strImage != null)
        {
            out.print("<span title='");
            out.print(ImageService.getAltText(strImage, getForm().getPageContext(), getForm().getNlsClass()));
            out.print("'>");
            spanTagAdded = true;
            out.print("<img");
            out.print(" width=");
            out.print(strSize);
            out.print(" height=");
            out.print(strSize);

            // Add an id attribute to the img tag so that it can be tagged
            // according to its lock state
            String imgIdStr = null;
            // The id of what we are rendering has been registered by the
            // datafield name. Get it back
            String objId = resolveDatafield("r_object_id");
            // Identify the lock image state
            String LOCK_THEME_PATH = "/webtop/vellevex/common/theme/wti/icons/";
            String strUnLockIcon = LOCK_THEME_PATH + "dummy.gif";
            String strMyLockIcon = "/wdk/theme/documentum/icons/indicator/" + ICON_OWNER_YOU;
            String strYourLockIcon = "/wdk/theme/documentum/icons/indicator/" + ICON_OWNER_OTHER;
            // The id is chosen by matching the resolved URL against the same three paths
            // getIconImageUrl starts from, so the paths in both methods must stay identical. If
            // the theme resolver returns a path containing none of them, no id is written. An
            // example id is mylck_ followed by the object id.
            if(strImage.indexOf(strUnLockIcon) >= 0) {
                // Target lock object is unlocked
                imgIdStr = " id='" + LockState.LOCKSTATE_NO_LOCK + "_" + objId + "' ";
            } else if (strImage.indexOf(strMyLockIcon) >= 0) {
                imgIdStr = " id='" + LockState.LOCKSTATE_MY_LOCK + "_" + objId + "' ";
            } else if (strImage.indexOf(strYourLockIcon) >= 0) {
                imgIdStr = " id='" + LockState.LOCKSTATE_YR_LOCK + "_" + objId + "' ";
            }
            if(imgIdStr != null && imgIdStr.length() > 0) {
                out.print(imgIdStr);
            }

            String strClass = icon.getCssClass();
            if(strClass != null)
            {
                out.print(" class=");
                out.print(strClass);
            } else
            {
                out.print(" class=");
                out.print(DEFAULT_CLASS);
            }
            String strStyle = icon.getCssStyle();
            if(strStyle != null)
            {
                out.print(" style='");
                out.print(strStyle);
                out.print('\'');
            }
            out.print(" src='");
            out.print(strImage);

        } else
        {
            out.print("<img ");
            out.print(" width=");
            out.print(strSize);
            out.print(" height=");
            out.print(strSize);
            strImage = BrandingService.getThemeResolver().getResourcePath(SPACE_IMAGE, getForm().getPageContext(), false);
            out.print(" src='");
            out.print(strImage);
        }
        // Both branches leave the src attribute open, and this line closes it and the img tag.
        out.print("' border=0 alt='");
        out.print(ImageService.getAltText(strImage, getForm().getPageContext(), getForm().getNlsClass()));
        out.print("'>");
        // The span is closed only when the icon branch opened it.
        if(spanTagAdded)
            out.print("</span>");
    }

    /**
     * A null or empty owner means unlocked. The session's login user means the user's own lock,
     * and any other name means another user's lock. The chosen path is then resolved through the
     * current theme.
     */
    private String getIconImageUrl(String strLockowner)
    {
        String strUnLockIcon = "/webtop/vellevex/common/theme/wti/icons/dummy.gif";
        String strMyLockIcon = "/wdk/theme/documentum/icons/indicator/" + ICON_OWNER_YOU;
        String strYourLockIcon = "/wdk/theme/documentum/icons/indicator/" + ICON_OWNER_OTHER;
        String strImage = strUnLockIcon;
        if(strLockowner == null || strLockowner.length() == 0)
            strImage = strUnLockIcon;
        else
        {
            // A session is taken only when there is an owner to compare. It is released in
            // finally, so it is returned even when getLoginUserName throws.
            IDfSessionManager sessionManager = SessionManagerHttpBinding.getSessionManager();
            IDfSession dfSession = null;
            try
            {
                dfSession = sessionManager.getSession(SessionManagerHttpBinding.getCurrentDocbase());
                if(!strLockowner.equals(dfSession.getLoginUserName()))
                    strImage = strYourLockIcon;
                else
                    strImage = strMyLockIcon;
            }
            catch(DfException dfe)
            {
                // The DfException is rethrown unchecked because this method declares no checked
                // exceptions.
                throw new WrapperRuntimeException("Failed to get user name", dfe);
            }
            finally
            {

                if(dfSession != null)
                    sessionManager.release(dfSession);
            }
        }
        if(strImage != null)
            strImage = BrandingService.getThemeResolver().getResourcePath(strImage, getForm().getPageContext(), true);
        return strImage;
    }
}
