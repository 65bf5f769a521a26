// Stand-in for WDK's ContentTransferService: moves its objects to the client machine through one
// client transfer, which a subclass may prepare first.
package com.documentum.web.contentxfer;

import com.documentum.fc.client.IDfSysObject;
import com.documentum.web.contentxfer.ucf.UcfTransfer;

import java.util.ArrayList;
import java.util.List;

public class ContentTransferService
{
	private final List<IDfSysObject> m_objects = new ArrayList<>();

	public void addObject(IDfSysObject object)
	{
		m_objects.add(object);
	}

	public void execute() throws ContentTransferException
	{
		UcfTransfer transfer = new UcfTransfer(m_objects);
		prepareTransfer(transfer);
		transfer.start();
	}

	protected void prepareTransfer(UcfTransfer transfer)
	{
	}
}
