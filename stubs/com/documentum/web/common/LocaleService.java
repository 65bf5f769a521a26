// Stand-in for WDK's LocaleService: the locale of the current user.
package com.documentum.web.common;

import java.util.Locale;

public class LocaleService
{
	public static Locale getLocale()
	{
		return Locale.getDefault();
	}
}
