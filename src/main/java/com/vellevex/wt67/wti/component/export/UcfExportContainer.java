package com.vellevex.wt67.wti.component.export;

import com.documentum.web.common.ArgumentList;
import com.documentum.web.contentxfer.ContentTransferException;
import com.documentum.web.contentxfer.ContentTransferService;
import com.documentum.web.form.Control;
import com.documentum.web.form.control.fileselector.FileSelector;
import com.documentum.web.form.control.fileselector.FileSelectorTag;
import com.documentum.web.form.control.fileselector.IFile;
import com.documentum.webcomponent.common.WebComponentErrorService;
import com.vellevex.common.wti.util.DXIDebug;
import com.vellevex.wt67.wti.service.ExportService;

/**
 * Extends the ExportContainer2, yet another extension of
 * a normal Documentum Export component... But in this case,
 * users can specify the directory to which a file will be exported. 
 * 
 */
public class UcfExportContainer extends ExportContainer2 
{
	private String destFolderSelection;
	private boolean isReference;
	private String exportLocation;
	
	public void onInit(ArgumentList args) 
	{
		if (DXIDebug._DEBUG)
		{
			System.out.println("UcfExportContainer::onInit");
		}
		super.onInit(args);
		
	    ArgumentList cargs = ArgumentList.decode(args.get("componentArgs"));
	    
	    // If we're doing a reference, make sure we turn that on
	    String strIsReference = cargs.get("isReference");
	    // If "isReference" is missing, the flag stays false. parseBoolean yields true only for
	    // "true", ignoring case.
	    if (strIsReference != null)
	    	isReference = Boolean.parseBoolean(strIsReference);
	    
	    // Keep the export location for later reference
	    exportLocation = cargs.get("exportLocation").replace('/','\\');

	    // Set the export folder as well
	    destFolderSelection = cargs.get("exportFolder").replace('/','\\');
	    
	    // chop off last slash, if present
	    int idx = destFolderSelection.lastIndexOf('\\');
	    // Only one trailing backslash is removed. Example: "C:/out/" becomes "C:\out\" and then
	    // "C:\out".
	    if (idx != -1 && idx == destFolderSelection.length() - 1)
	    	destFolderSelection = destFolderSelection.substring(0, destFolderSelection.length() -1);
	    
	    if (DXIDebug._DEBUG)
	    {
	    	System.out.println("UcfExportContainer::IsReference: " + Boolean.toString(isReference));
	    	System.out.println("UcfExportContainer::ExportLocation: " + exportLocation);
	    	System.out.println("UcfExportContainer::ExportFolder: " + destFolderSelection);
	    }
	    
	    // The folder picker is shown first, and the transfer starts from
	    // onSelectDestinationFolder.
	    setComponentPage("selectfolder");
	}

	/**
	 * Go to the next screen after the selectfolder dialog is made...
	 */
    public void onSelectDestinationFolder(Control c, ArgumentList args)
    {
    	if (DXIDebug._DEBUG)
    	{
    		System.out.println("UcfExportContainer::onSelectDestinationFolder");
    	}
    	// Take the selected directory, if any
    	FileSelector fs = getSelectDestFolderFileselector(false);
    	// create is false, so no control is created here when the page has none.
    	if (fs != null)
    	{
    		IFile[] dir = fs.getSelectedFiles();
	    	if (dir != null && dir.length > 0)
	    	{
	    		// Only the first selected entry is used, and only if it is a directory. Otherwise
	    		// the folder from componentArgs is kept.
	    		if ( dir[0].isDirectory() )
	    		{
	    			setDestFolderSelection(dir[0].getPath());
	    		}
	    	}
    	}
    	
	    // Make sure they actually picked something...
	    if (getDestFolderSelection() == null
	      || getDestFolderSelection().length() == 0)
	    {
	      WebComponentErrorService.getService().setNonFatalError(this,
	        "MSG_ERR_DEST_CLIENT_FOLDED_EMPTY", null);
	
	      // With no folder, the component returns with a non-fatal error and no export runs.
	      setComponentReturn();
	    }
	    else
	    {
	      setComponentPage("start");
	      // The page is switched to "start" before the commit begins the transfer.
	      tryCommitChanges();
	    }
    }

    protected void invokeService(
      ContentTransferService service) throws ContentTransferException 
    {
	  // Other service types get neither the destination folder nor the reference flag.
	  if (service instanceof ExportService)
	  {	    
	    ExportService es = (ExportService) service; 
	    
	    // Set the requested "exportFolder" into the service.
	    es.setClientDestinationFolder(getDestFolderSelection());
	    es.setIsReference(isReference);
	  }
	  
	  // Runs after the folder and flag are set, so the transfer uses them.
	  super.invokeService(service);
    }

	protected String getDestFolderSelection() 
	{
	  return destFolderSelection;
	}
	
	protected void setDestFolderSelection(String destFolderSelection) 
	{
	  this.destFolderSelection = destFolderSelection;
	}

    protected FileSelector getSelectDestFolderFileselector(boolean create) 
    {
      return (FileSelector) getControl("selectdestfolder", create,
    		  FileSelectorTag.class);
    }

    private Control getControl(String name, boolean create, Class cl) 
    {
    	// Only the create path passes the tag class, which is what allows the control to be
    	// created.
    	return create ? getControl(name, cl) : getControl(name);
    }
}
