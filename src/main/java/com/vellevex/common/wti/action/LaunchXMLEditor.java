/*
 * Opens objects in an XML editor container when their content type looks like XML or DITA, and
 * hands every other object to the standard permit-checked component launch. execute loads the
 * repository object named by objectId, stores its name, type and an edit flag in the arguments,
 * then decides the path. An object already checked out by the current user goes straight into the
 * nested xmaxcontainer component. A free object is first checked out through the blast_checkout
 * action, and XMLActionCompleteListener opens the container once that action finishes.
 */
package com.vellevex.common.wti.action;

import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfId;
import com.documentum.nls.NlsResourceBundle;
import com.documentum.web.common.ArgumentList;
import com.documentum.web.common.ErrorMessageService;
import com.documentum.web.formext.action.ActionService;
import com.documentum.web.formext.action.IActionCompleteListener;
import com.documentum.web.formext.action.LaunchComponentWithPermitCheck;
import com.documentum.web.formext.component.Component;
import com.documentum.web.formext.config.Context;
import com.documentum.web.formext.config.IConfigElement;
import com.vellevex.common.wti.util.ErrorMessages;

import java.util.Map;

public class LaunchXMLEditor extends LaunchComponentWithPermitCheck {

   /**
    * Case-sensitive substring test on the content type: "xml" or "dita" gives true, "pdf" gives
    * false.
    */
   private boolean canOpenWithXMLEditor (String strContentType){
	   
	   if(strContentType.indexOf("xml") == -1 
	   && strContentType.indexOf("ditamap") == -1 
	   && strContentType.indexOf("dita") == -1 ) 
	   {
		   return false;
	   }
	   else {
		   return true;
	   }
	   
   }

	public boolean execute(String strAction, IConfigElement config, ArgumentList args, Context context, Component component, Map completionArgs) {
		
		String strObjectId;
		IDfSession docbaseSession;

		try {
			
			strObjectId = args.get("objectId");
			
			docbaseSession = component.getDfSession();
			IDfSysObject sysObject = (IDfSysObject) docbaseSession.getObject(new DfId(strObjectId));

			// just keep the object name, it will be used later on
		    args.add("objectName", sysObject.getObjectName());
			
			String strContentType = sysObject.getContentType();
			// Marks this launch as an edit, as opposed to the viewer action, which passes "true".
			args.add("isOpenForView", "false");
			
			String documentType = sysObject.getTypeName();
			args.add("documentType", documentType);

			// not an XML Content, so let the base class handle it
			if(!canOpenWithXMLEditor(strContentType)){
				return super.execute(strAction, config, args, context,	component, completionArgs);
			}
		    
		    System.out.println("Action detected XML content. Now launching XMAX xml edtitor");
		    
		    // A checkout held by someone else ends the action with false and nothing opened; one
		    // held by the current user skips a second checkout and opens the container at once.
		    if (sysObject.isCheckedOut()){
		    	String lockOwner = sysObject.getLockOwner();
		    	String currentUser = component.getCurrentLoginUsername();
		        if(!currentUser.equals(lockOwner)){
		            return false;
		        }
		    	
		    	component.setComponentNested("xmaxcontainer", args, context, null);
		    	return true;
		    }

		    // The caller's completion listener is taken out of completionArgs and wrapped, so that
		    // it is notified through XMLActionCompleteListener before the container is opened.
		    IActionCompleteListener completeListener = (IActionCompleteListener)completionArgs.remove("__dmfCompleteListener");
		    XMLActionCompleteListener actionListener = new XMLActionCompleteListener(component, context, args, completeListener);
			boolean success = false;
			try {
				// Runs asynchronously through the action service; the returned flag only reports
				// whether the action started, and opening the editor happens in the listener's
				// onComplete.
				success = ActionService.execute("blast_checkout", args, context, component, actionListener);		    
			} catch (IllegalArgumentException e){
				//
				// Report a non-fatal error instead of letting the exception raise an error dialog
				//
				NlsResourceBundle nlsBundle = ErrorMessages.getBundle();
				ErrorMessageService.getService().setNonFatalError(nlsBundle, "MSG_VELLEVEX_ONLY_ONE_EDIT_AT_A_TIME", component, null, null);
				success = false;
			}
			
			return success;
		    
		} catch (DfException dfe) {
			// Repository errors are only logged, and the action reports failure.
			System.out.println("DFC error in action class: " + dfe.getMessage());
			dfe.printStackTrace();
			return false;
		}

	}

	public String[] getRequiredParams() {
		return (new String[] {
			"objectId"
		});
	}

}
