package com.vellevex.wt67.wti.component.export;

import com.documentum.web.contentxfer.ContentTransferService;
import com.documentum.webcomponent.library.contenttransfer.export.ExportContainer;
import com.vellevex.wt67.wti.service.ExportService;

/**
 * Extends the normal Documentum export container so that the
 * transfer runs through the WTI ExportService.
 * 
 */
public class ExportContainer2 extends ExportContainer 
{
	protected ContentTransferService createService()
	{
		return new ExportService();
	}
}
