// Stand-in for WDK's ObjectCacheUtil: fetches a docbase object by id.
package com.documentum.web.formext.docbase;

import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfId;

public class ObjectCacheUtil
{
	public static IDfSysObject getObject(IDfSession session, String objectId) throws DfException
	{
		return session.getObject(new DfId(objectId));
	}
}
