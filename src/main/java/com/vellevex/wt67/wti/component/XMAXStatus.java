package com.vellevex.wt67.wti.component;

import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfId;
import com.documentum.web.common.ArgumentList;
import com.documentum.web.form.Control;
import com.documentum.web.formext.action.ActionService;
import com.documentum.web.formext.action.IActionCompleteListener;
import com.documentum.web.formext.component.Component;
import com.documentum.web.formext.config.Context;
import com.vellevex.common.wti.util.DXIDebug;

import java.util.Map;
import java.util.StringTokenizer;

public class XMAXStatus extends Component
{
	public void onInit(ArgumentList args)
	{
		if (DXIDebug._DEBUG)
		{
			System.out.println("XMAXStatus::onInit");
			System.out.println("args: " + "\n" + args.toString());
		}
		
		super.onInit(args);
	}

	/**
	 * 
	 * Takes the drop object from the event arguments and
	 *  resolves it to necessary file path information,
	 *  passes it to the
	 *  ActionService.execute() method to export the file to the preferred location
	 * 
	 * Following completion of the preceding call, the ActionCompleteListener
	 *  raises the "OnDownloaded" client event with the resulting export location.
	 *  
	 */
	public void onDropAction(Control control, ArgumentList argumentlist) 
	{
		if (DXIDebug._DEBUG)
		{
			System.out.println("XMAXStatus::onDropAction");
		}
		IDfSession docbaseSession;
		IDfSysObject sysObject;
		
		try
		{
			// Get the current working document
			//  (this is also the drop target)
			String strObjectId = argumentlist.get("dropObjectId");						
			docbaseSession = getDfSession();
			sysObject = (IDfSysObject)docbaseSession.getObject(new DfId(strObjectId));
			String contentType = sysObject.getContentType();
			
			// Get the base path of the location to which the file is
			//  going to be exported
			String exportPath = argumentlist.get("exportLocation");			
			// The bare folder is saved before the object name is appended. normalizeLocationStr
			// uses the folder's length to split the name off again.
			argumentlist.add("exportFolder", exportPath);
			// Plain concatenation, so exportLocation must already end with a separator. Example:
			// "C:/out/" + "a/b:c.xml" gives "C:/out/a/b:c.xml".
			exportPath = exportPath + sysObject.getObjectName();			
			
			// Remove this value to be replaced by a value comprised of the export location
			//  and file name
			argumentlist.remove("exportLocation");
			String folder = argumentlist.get("exportFolder");
			// Convert file name to an acceptable string
			String location = normalizeLocationStr(exportPath, folder);
			argumentlist.add("exportLocation", location);
			argumentlist.add("contentType", contentType);
			System.out.println("XMAXStatus::ArgumentList: " + "\n" + argumentlist.toString());	
						
			// No listener is wrapped, so completion only raises the client event.
			ActionCompleteListener actionListener = new ActionCompleteListener(this, getContext(), argumentlist, null);
			
			// 'action' should be the command to initiate the process of exporting the file
			//  to the client machine.
			String action = argumentlist.get("action");
			// The action name comes from the drop event's arguments, and no default is supplied.
			ActionService.execute(action, argumentlist, getContext(), this, actionListener);
			
		} catch(DfException dfe)
		{
			System.out.println(dfe.getMessage());
			dfe.printStackTrace();
		}		
		System.out.println("FINISHING XMAXStatus::onDropAction()");
	}
	
	/**
	 * Removes the perceived directory separator characters and certain
	 * 	characters indicated that might be unacceptable in a filename
	 * 	(:*?|"<>'\/) prior to exporting the file.
	 * 
	 * @param location : the initial export path without any directory
	 * 	filtering to accommodate unacceptable characters.
	 * 
	 * @param folder : the destination directory
	 * 
	 * @return a file path acceptable for the export operation
	 * 
	 */
	public static String normalizeLocationStr(String location, String folder)
	{
		// If there is no name after the folder, the location is returned unchanged.
		if (location.length() < folder.length()+1)
			return location;
		
		// Assumes location starts with folder. Only the part after the folder is cleaned, so
		// separators inside folder are kept.
		String docName = location.substring(folder.length());
		// Remove directory separators and other unacceptable characters
		StringTokenizer tokenizer = new StringTokenizer(docName, ":*?|\"<>'\\/");
		String doc = "";
		while (tokenizer.hasMoreTokens())
		{
			doc += tokenizer.nextToken();
		}
		String ret = "";
		// Only "/" is checked, so a folder ending in a backslash still gets "/" appended.
		if (folder.endsWith("/"))
			ret = folder + doc;
		else
			ret = folder + "/" + doc;
		
		return ret;
	}
	

	/**
	 * Raises the "OnDownloaded" client event once the export action has completed.
	 */
	private class ActionCompleteListener implements IActionCompleteListener
	{
		private Context m_context;
		private Component m_component;
		private ArgumentList m_args;
		private IActionCompleteListener m_listener;
		
		public ActionCompleteListener(Component component, Context context, ArgumentList args, IActionCompleteListener listener)
		{
			m_component = component;
			m_context = context;
			m_listener = listener;
			m_args = args;
		}
		/**
		 *  Forwards the completion and, on success, passes the final export
		 *   location to the client.
		 */
		public void onComplete(String strAction, boolean bSuccess, Map completionArgs)
		{
			if (DXIDebug._DEBUG)
			{
				System.out.println("STARTING XMAXStatus::ActionCompleteListener::onComplete()");
				System.out.println(completionArgs);
			}
			// Forward to the wrapped listener, if any
			if (m_listener != null)
			{
				// The wrapped listener is called first, whether or not the action succeeded.
				m_listener.onComplete(strAction, bSuccess, completionArgs);
			}
		      
	        if (bSuccess)
	        {
	        	Map newClientPaths = (Map) completionArgs.get("newClientPaths");
	        	String exportLocation = m_args.get("exportLocation");
	        	if (newClientPaths != null) 
	        	{
	        		String objectId = m_args.get("objectId");
	        		if (objectId != null) 
	        		{
	        			// The client path reported for the object replaces the computed location.
	        			// If the map has no entry for the id, the location becomes null.
	        			exportLocation = (String) newClientPaths.get( objectId );
	        		}
	        	}
	        	m_args.remove("exportLocation");
	        	m_args.add("exportLocation", exportLocation);
	        	
				// The client event is raised only on success.
				m_component.setClientEvent("OnDownloaded", m_args);
	        }
	        if (DXIDebug._DEBUG)
	        {	
	        	System.out.println(completionArgs.toString());
				System.out.println("-------");
				System.out.println(m_args.toString());
	        }
		}
	}
}
