/*
 * Holds a global debug flag, set once when the class loads, from the DEBUG entry of a resource
 * bundle.
 */
package com.vellevex.common.wti.util;

import java.util.ResourceBundle;

/**
 * Utility Class DXIDebug - debug flag for DXI diagnose purpose
 *
 */
public class DXIDebug {

	public static boolean _DEBUG		=	false;

	static
	{
		try
		{
			ResourceBundle xmConfigs = ResourceBundle.getBundle("com/vellevex/vellevex_wti");
			// Any value other than "true", in any case, gives false. A missing bundle or key
			// leaves the flag false.
			_DEBUG	= Boolean.parseBoolean(xmConfigs.getString("DEBUG"));
			System.out.println("_DEBUG " + _DEBUG);
		}
		catch(Exception e)
		{
			System.out.println(e.getMessage());
		}
	}
}
