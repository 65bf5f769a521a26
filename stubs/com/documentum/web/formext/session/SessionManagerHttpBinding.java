// Stand-in for WDK's SessionManagerHttpBinding: the session manager and docbase of the current
// HTTP session.
package com.documentum.web.formext.session;

import com.documentum.fc.client.IDfSessionManager;

public class SessionManagerHttpBinding
{
	private static IDfSessionManager s_sessionManager;
	private static String s_docbase;

	/** What the host's login does. */
	public static void setSessionManager(IDfSessionManager sessionManager, String docbase)
	{
		s_sessionManager = sessionManager;
		s_docbase = docbase;
	}

	public static IDfSessionManager getSessionManager()
	{
		return s_sessionManager;
	}

	public static String getCurrentDocbase()
	{
		return s_docbase;
	}
}
