// Stand-in for WDK's WebComponentErrorService: gives the component a non-fatal error by id; its
// text is the host's.
package com.documentum.webcomponent.common;

import com.documentum.web.formext.component.Component;

public class WebComponentErrorService
{
	private static final WebComponentErrorService s_service = new WebComponentErrorService();

	public static WebComponentErrorService getService()
	{
		return s_service;
	}

	public void setNonFatalError(Component component, String id, Exception e)
	{
		component.addNonFatalError(id, null);
	}
}
