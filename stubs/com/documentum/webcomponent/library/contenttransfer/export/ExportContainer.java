// Stand-in for WDK's export container: on commit it exports the object it was opened on through
// the content transfer service that createService gives.
package com.documentum.webcomponent.library.contenttransfer.export;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfId;
import com.documentum.web.common.ArgumentList;
import com.documentum.web.common.WrapperRuntimeException;
import com.documentum.web.contentxfer.ContentTransferException;
import com.documentum.web.contentxfer.ContentTransferService;
import com.documentum.web.formext.component.Component;

public class ExportContainer extends Component
{
	private String m_objectId;

	public void onInit(ArgumentList args)
	{
		super.onInit(args);
		m_objectId = args.get("objectId");
	}

	public void tryCommitChanges()
	{
		if (canCommitChanges())
			onCommitChanges();
	}

	public boolean onCommitChanges()
	{
		ContentTransferService service = createService();
		try
		{
			service.addObject(getDfSession().getObject(new DfId(m_objectId)));
			invokeService(service);
		}
		catch (DfException | ContentTransferException e)
		{
			throw new WrapperRuntimeException("Export failed", e);
		}
		return true;
	}

	protected ContentTransferService createService()
	{
		return new ContentTransferService();
	}

	protected void invokeService(ContentTransferService service) throws ContentTransferException
	{
		service.execute();
	}
}
