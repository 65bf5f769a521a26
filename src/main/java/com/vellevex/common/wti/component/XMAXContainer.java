/*
 * Hosts the XML editor or viewer for one repository object and leads the user back to the object's
 * folder when done. onInit loads the object from objectId and remembers its first folder;
 * setComponentReturn later jumps to that folder's listing and refreshes the frames. Check-in and
 * drop events start repository actions through the action service, and the inner listener returns
 * from the container once a checkin completes. onDropAction uses the session stored by
 * initXMLDocObj, so initialisation has to run first.
 */
package com.vellevex.common.wti.component;

import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfId;
import com.documentum.fc.common.IDfId;
import com.documentum.web.common.ArgumentList;
import com.documentum.web.form.Control;
import com.documentum.web.formext.action.ActionService;
import com.documentum.web.formext.action.IActionCompleteListener;
import com.documentum.web.formext.component.Component;
import com.documentum.web.formext.config.Context;
import com.documentum.webtop.app.AppSessionContext;

import java.util.Map;

public class XMAXContainer extends Component {

	private String m_strObjectId = null;
	private IDfSysObject m_sysObjectXmlDoc = null;
	@SuppressWarnings("unused")
	private String m_strXMLContentType = "xml";
	private IDfSession m_docbaseSession = null;
	/**
	 * Id of the object's first folder, the target of setComponentReturn; it stays null if the
	 * object could not be loaded.
	 */
	private String m_folderId = null;

	public void onInit(ArgumentList args) {

		super.onInit(args);

		m_strObjectId = args.get("objectId");
		initXMLDocObj();

	}

	private void initXMLDocObj() {
		try {
			if (m_strObjectId == null) {
				return;
			}
			
			m_docbaseSession = getDfSession();
			if (m_docbaseSession == null) {
				return;
			}
			m_sysObjectXmlDoc = (IDfSysObject) m_docbaseSession.getObject(new DfId(m_strObjectId));

			// Only the folder at index 0 is used; for an object linked into several folders, the
			// return goes to the first one.
			IDfId folderIdObj = m_sysObjectXmlDoc.getFolderId(0);
			m_folderId = folderIdObj.getId();

		} catch (DfException dfe) {
			System.out.println("DFC error while checking out: "
					+ dfe.getMessage());
			dfe.printStackTrace();
		}

	}

	/**
	 * Check-in runs only when the current user holds the lock; otherwise the container returns as
	 * if the check-in had succeeded.
	 */
	public void onClickCheckin(Control control, ArgumentList args) {
		try {
			
			// Always re-init the DFC objects.
			initXMLDocObj();
			
			if (m_sysObjectXmlDoc == null) {
				return;
			}

			if (m_sysObjectXmlDoc.isCheckedOut()) {
				String lockOwner = m_sysObjectXmlDoc.getLockOwner();
				String currentUser = getCurrentLoginUsername();
				if (!currentUser.equals(lockOwner)) {
					// file locked by someone else, just exit as if the checkin operation went thru
					setComponentReturn();
					return;
				}
			}
			else {
				// file not checked out, just exit as if the checkin operation went thru
				setComponentReturn();
				return;
			}
			
			args.add("objectId", m_strObjectId);
			ActionCompleteListener actionListener = new ActionCompleteListener(this, getContext(), args, null);
			// The return to the folder happens in ActionCompleteListener after the checkin action
			// finishes, not here.
			ActionService.execute("checkin", args, getContext(), this, actionListener);

		} catch (Exception dfe) {
			System.out.println("Error while checking in: " + dfe.getMessage());
			dfe.printStackTrace();
		}
	}
	

    public void setComponentReturn()
    {
        ArgumentList arglist = new ArgumentList();
		arglist.add("folderId", m_folderId);

		String newComp = "drilldown";
		// The classic view lists folders with objectlist, and any other view, including none, uses
		// drilldown.
		if(AppSessionContext.getView() != null
		 && AppSessionContext.getView().equals("classic")){
			newComp = "objectlist";
		}

		setComponentReturnJump(newComp, arglist, getContext());

		// Asks the client to redraw its frames so the folder listing reflects the returned object.
		setClientEvent("RefreshFrames", new ArgumentList());

    }

	public void onClickExit(Control control, ArgumentList args) {
	
		setComponentReturn();
			

	}
	

	/**
	 * The dropped object comes from dropObjectId and the action to run from the action argument;
	 * nothing runs when another user holds the object's lock.
	 */
	public void onDropAction(Control control, ArgumentList args) {

		try {
			
			String strObjectId = args.get("dropObjectId");

			IDfSysObject sysObject = (IDfSysObject) m_docbaseSession.getObject(new DfId(strObjectId));

			if (sysObject.isCheckedOut()){
		    	String lockOwner = sysObject.getLockOwner();
		    	String currentUser = getCurrentLoginUsername();
		        if(!currentUser.equals(lockOwner)){
		            return;
		        }
		    }
	    	
		    ActionCompleteListener actionListener = new ActionCompleteListener(this, getContext(), args, null);
		    
		    // the action to run is passed in the drop arguments
			String action = args.get("action");
			ActionService.execute(action, args, getContext(), this, actionListener);
		    
		    
		} catch (DfException dfe) {
			System.out.println("DFC error in action class: " + dfe.getMessage());
			dfe.printStackTrace();
		}
		
	}
	
	//
	// Completion listener for the checkin and drop actions started by this container
	//
	private class ActionCompleteListener implements IActionCompleteListener {
		private Context m_context;
		private Component m_component;
		private ArgumentList m_args;
		private IActionCompleteListener m_listener;
		
		public ActionCompleteListener(Component component, Context context, ArgumentList args, IActionCompleteListener listener) {
			m_component = component;
			m_context = context;
			m_listener = listener;
			m_args = args;
		}

		@SuppressWarnings("unchecked")
		public void onComplete(String strAction, boolean bSuccess, Map completionArgs) {
			
			if (m_listener != null){
				m_listener.onComplete(strAction, bSuccess, completionArgs);
			}
			
		    // Only a finished checkin leaves the container; any other action, such as one started
		    // by a drop, keeps it open.
		    if (strAction.equals("checkin")){
				m_component.setComponentReturn();
				return;
		    
		    }
			
		}
		
	}	

}
