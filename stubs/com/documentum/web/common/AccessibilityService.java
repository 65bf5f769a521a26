// Stand-in for WDK's AccessibilityService: the user's accessibility settings, all off.
package com.documentum.web.common;

public class AccessibilityService
{
	public static boolean isKeyboardNavigationEnabled()
	{
		return false;
	}

	public static boolean isAllAccessibilitiesEnabled()
	{
		return false;
	}
}
