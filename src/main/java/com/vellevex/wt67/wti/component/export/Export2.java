package com.vellevex.wt67.wti.component.export;

import com.documentum.web.common.ArgumentList;
import com.documentum.web.contentxfer.IServiceProcessor;
import com.documentum.web.contentxfer.impl.ExportProcessor;
import com.documentum.webcomponent.library.contenttransfer.export.Export;
import com.vellevex.common.wti.util.DXIDebug;

/**
 * Extends the normal Documentum Export component so that the
 * exported object is downloaded together with its descendants.
 * 
 */
public class Export2 extends Export 
{
	public Export2()
	{
		System.out.println("Export2-cotr");
	}
	
	public void onInit(ArgumentList args)
	{
		if (DXIDebug._DEBUG)
		{
			System.out.println("Export2::onInit");
		}
		super.onInit(args);
	}
	
	
	public IServiceProcessor getServiceProcessor()
	{
		if (DXIDebug._DEBUG)
		{
			System.out.println("Export2::getServiceProcessor");
		}
		IServiceProcessor sp = super.getServiceProcessor();
		// Any other processor type is returned as it is, without descendants.
		if (sp instanceof ExportProcessor)
		{
		    // Tell the processor that we want the parent object and all descendants.
			((ExportProcessor) sp).setDownloadDescendants(true);
		}
		return sp;
	}
	
    /**
     * @return true, even though we don't actually perform any edits
     * 
     */
    public boolean canCommitChanges()
    {
		if (DXIDebug._DEBUG)
		{
			System.out.println("Export2::canCommitChanges");
		}
        // Always true, whatever the component's state.
        return true;
    }	
}
