// Stand-in for DFC's session manager: gives the login user's session on its one docbase.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;

public class DfSessionManager implements IDfSessionManager
{
	private final String m_docbase;
	private final IDfSession m_session;

	public DfSessionManager(String docbase, IDfSession session)
	{
		m_docbase = docbase;
		m_session = session;
	}

	public IDfSession getSession(String docbase) throws DfException
	{
		if (!m_docbase.equals(docbase))
			throw new DfException("Unknown docbase " + docbase);
		return m_session;
	}

	public void release(IDfSession session)
	{
	}
}
