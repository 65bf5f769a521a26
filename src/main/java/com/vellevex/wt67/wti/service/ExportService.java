package com.vellevex.wt67.wti.service;

import com.documentum.web.contentxfer.ContentTransferService;
import com.documentum.web.contentxfer.ucf.UcfTransfer;

/**
 * Export service that hands the client destination folder and
 * the reference flag on to the transfer.
 * 
 */
public class ExportService extends ContentTransferService 
{
	private String m_clientDestinationFolder = null;
	private boolean m_isReference = false;
	
	public void setClientDestinationFolder(String clientDestinationFolder)
	{
		m_clientDestinationFolder = clientDestinationFolder;
	}
	
	public void setIsReference(boolean isReference)
	{
		m_isReference = isReference;
	}
	
	protected void prepareTransfer(UcfTransfer transfer)
	{
		transfer.setDestinationFolder(m_clientDestinationFolder);
		transfer.setReference(m_isReference);
	}
}
