// Stand-in for DFC's IDfSessionManager: hands out sessions on a docbase and takes them back.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;

public interface IDfSessionManager
{
	IDfSession getSession(String docbase) throws DfException;

	void release(IDfSession session);
}
