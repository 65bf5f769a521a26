package com.vellevex.wt67.wti.component;

import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfId;
import com.documentum.fc.common.IDfId;
import com.documentum.web.common.ArgumentList;
import com.documentum.webtop.app.AppSessionContext;

public class CheckoutContainer extends com.documentum.webcomponent.library.contenttransfer.checkout.CheckoutContainer 
{
	
	private String m_objectId = null;
	private boolean m_isFromEdit = false;
	
    public CheckoutContainer() 
    {
      super();
    }
    
    
    /**
     * onInit call-back handler for the checkout container.
     * 
     * @param args
     *           instance of ArgumentList passed to this component.
     * 
     */
    public void onInit(ArgumentList args) 
    {
    	super.onInit(args);
    	
    	// Look to see if we are doing editing
        ArgumentList cargs = ArgumentList.decode(args.get("componentArgs"));
        // Only the presence of "isReference" matters here. Any value, including "false", marks the
        // checkout as coming from edit.
        String isReference = cargs.get("isReference");
        m_isFromEdit = (isReference != null);
        
        // Get the object id from the args
        m_objectId = args.get("objectId");
    }
   
    /**
     * onCancel - Handler for CheckoutContainer for 'Cancel' button.
     */
    public boolean onCancelChanges() 
    {            
    	ArgumentList args = new ArgumentList();
        // getFolderId returns "" on a DFC error, so the jump then goes without a "folderId"
        // argument.
        String strfolderId =  getFolderId(m_objectId); 
        if (strfolderId != null && strfolderId.length() != 0) {
        	args.add("folderId", strfolderId);
        }
        
        String newComponent = "drilldown";
        // Special-case for the classic view
        if (AppSessionContext.getView() != null && AppSessionContext.getView().equals("classic")) {
        	// The classic view has no drilldown component, so it returns to the object list
        	// instead.
        	newComponent = "objectlist";
        }
        setComponentJump(newComponent, args, getContext());
        
        // Call the refresh frames event
        if (!m_isFromEdit) {
        	// Frames are refreshed only when the checkout did not come from edit.
        	setClientEvent("RefreshFrames", new ArgumentList());
        }
    
    	// Returning false stops the default cancel handling after the jump has been set.
    	return false;
	}
	
	public String getFolderId(String objectId)
	{
		String strFolderId = "";	
		try 
		{
			IDfSession docbaseSession= getDfSession();
			IDfSysObject xmlDoc=(IDfSysObject)docbaseSession.getObject(new DfId(objectId));
			
			// Index 0 means only the first folder the object is linked to is used.
			IDfId folderId=xmlDoc.getFolderId(0);
			strFolderId = folderId.getId();
			System.out.println("strFolderId: "+strFolderId);
		} 
		catch (DfException dfe) 
		{
			System.out.println("DFC error while checking out: " + dfe.getMessage());
			dfe.printStackTrace();
		}		
		// Returns "" when the lookup fails.
		return strFolderId;
	}

}
