// Stand-in for DFC's IDfSession: a login user's session on a Documentum Content Server.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.IDfId;

public interface IDfSession
{
	IDfSysObject getObject(IDfId id) throws DfException;

	IDfType getType(String typeName) throws DfException;

	String getLoginUserName();
}
