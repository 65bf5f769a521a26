// Stand-in for DFC's IDfSysObject: a docbase object with content, lock and folders.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.IDfId;

public interface IDfSysObject
{
	String getObjectName();

	String getTypeName();

	String getContentType();

	long getContentSize();

	boolean isCheckedOut();

	String getLockOwner();

	int getPermit();

	IDfId getFolderId(int index) throws DfException;
}
