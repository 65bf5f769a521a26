// Stand-in for Webtop's AppSessionContext: the view the user works in ("classic" or another).
package com.documentum.webtop.app;

public class AppSessionContext
{
	private static String s_view;

	public static String getView()
	{
		return s_view;
	}

	public static void setView(String view)
	{
		s_view = view;
	}
}
