package com.vellevex.wt67.wti.action;

import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.documentum.web.common.ArgumentList;
import com.documentum.web.formext.action.ActionService;
import com.documentum.web.formext.action.IActionCompleteListener;
import com.documentum.web.formext.action.IActionExecution;
import com.documentum.web.formext.component.Component;
import com.documentum.web.formext.config.Context;
import com.documentum.web.formext.config.IConfigElement;
import com.documentum.web.formext.config.IPreferenceStore;
import com.documentum.web.formext.config.PreferenceService;
import com.documentum.web.formext.docbase.ObjectCacheUtil;

import java.util.Map;

/**
 * Checks the user preference and decides which menu action will be performed when the
 * user clicks the vdm on the object list. The preference "vdm.click.action" selects:
 * 1. "Structure": the vdm structure component is run.
 * 2. "Content": the "viewcontent" action is run.
 * 3. Anything else: the "vdmclickactionprompt" action asks which of the above to run.
 * Objects without content always run the structure component.
 *
 * Note: To define your own structure component name, provide it as the
 *       "structureComponent" argument of this action.
 */
public class OpenVirtualDocumentAction implements IActionExecution 
{

    /* Default name of the vdm structure component. */
    private static String DEFAULT_VDM_STRUCTURE_COMPONENT = "vellevex_wti_vdmliststreamline";

    private static String STRUCTURE_COMPONENT_ARGUMENT = "structureComponent";

    /**
     * strAction: the name of the menu action (this will be ignored) 
     * 
     * config: the configElement for this menu action (ignored as well)
     * 
     * args: the menu action parameters; "objectId" is required
     * 
     * context: the context passed on to the invoked action
     * 
     * component: the requesting component
     * 
     * completionArgs: a map that holds the complete listener
     * 
     */
    public boolean execute( String strAction, IConfigElement config, ArgumentList args, 
                            Context context, Component component, Map completionArgs ) 
    {   
        String actionToInvoke   = null;
        String preference       = null;
        
        String strObjectId  =  args.get("objectId");
        
        // Stays 0 when the object lookup throws DfException, so a failed lookup is handled like an
        // object without content and opens the structure component.
        long contentSize = 0;
        
        try {
            
            IDfSysObject obj = (IDfSysObject)ObjectCacheUtil.getObject( component.getDfSession(), strObjectId );
            
            contentSize = obj.getContentSize();
            
        } catch (DfException e) { }
        
        /* If the content length is zero then we run the navigation structure component. */
        if (contentSize==0) {
            
            // An object without content always gets the structure view, whatever the user
            // preference says.
            preference = "Structure";
            
        } else {
            
                IPreferenceStore preferenceStore = PreferenceService.getPreferenceStore();
                // Any value other than "Structure" or "Content" falls through to the prompt
                // action, and so does an empty string.
                preference = preferenceStore.readString("vdm.click.action");
                
                /* If the preference is null then we run the navigation structure component. */
                if (preference==null) {
                    preference = "Structure";
                }
        }
        
        /* Check which is activated and set the method to run. */
        if (preference.equals("Structure")) {
            
            // When the caller supplies a structure component name, it is used as the action name
            // and the preference default is ignored.
            actionToInvoke = args.get(STRUCTURE_COMPONENT_ARGUMENT);

            /* If the action to invoke was not specified as an argument,
             * then use the default (vdm navigation structure). */
            if (actionToInvoke == null) {
                // Subclasses may return a different name here.
                actionToInvoke = getDefaultStructureComponent();
                // Written back into args so that the invoked action receives a
                // "structureComponent" argument, just as it does when the caller supplies one.
                args.add(STRUCTURE_COMPONENT_ARGUMENT, actionToInvoke);
            }
            
        } else if (preference.equals("Content")) {
            
            actionToInvoke = "viewcontent";
            
        } else {
            
            // Here the user is asked each time whether to show the structure or the content.
            actionToInvoke = "vdmclickactionprompt";
        }

        // the complete listener is passed in the completion args
        IActionCompleteListener actionCompleteListener = (IActionCompleteListener) completionArgs.get( "__dmfCompleteListener" );

        // call the actual action
        // actionToInvoke determined above
        return ActionService.execute( actionToInvoke, args, context, component, actionCompleteListener );
    }

    /**
     * @return the required params of this action: "objectId"
     * 
     */
    public String[] getRequiredParams() 
    {
        // "objectId" is used to look up the content size before any action is chosen.
        return new String[] { "objectId" };
    }

    /**
     * Return the default structure component. Subclasses can override this
     * to use their own component.
     * 
     * @return the default structure component name
     */
    protected String getDefaultStructureComponent() 
    {
        return DEFAULT_VDM_STRUCTURE_COMPONENT;
    }
}
