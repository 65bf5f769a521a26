// Stand-in for WDK's ErrorMessageService: gives the component a non-fatal error with its text
// from the bundle.
package com.documentum.web.common;

import com.documentum.nls.NlsResourceBundle;
import com.documentum.web.formext.component.Component;

public class ErrorMessageService
{
	private static final ErrorMessageService s_service = new ErrorMessageService();

	public static ErrorMessageService getService()
	{
		return s_service;
	}

	public void setNonFatalError(NlsResourceBundle bundle, String id, Component component, Object[] params, Exception e)
	{
		component.addNonFatalError(id, bundle.getString(id, LocaleService.getLocale()));
	}
}
