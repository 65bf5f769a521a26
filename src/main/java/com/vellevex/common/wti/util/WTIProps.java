package com.vellevex.common.wti.util;

import java.util.ResourceBundle;

/**
 * This class is used to extract the various properties used by the WTI
 */
public class WTIProps
{

	/**
	 * Refresh interval
	 */
	public static int REFRESH_INTERVAL 		= 0;

	/**
	 * License server
	 */
	public static String LICENSE_SERVER    	= "";

	/**
	 * Any failure keeps the defaults. Because REFRESH_INTERVAL is parsed before LICENSE_SERVER is
	 * read, a bad interval also leaves the license server empty.
	 */
	static
	{
		try
		{
			ResourceBundle xmConfigs = ResourceBundle.getBundle("com/vellevex/vellevex_wti");
			REFRESH_INTERVAL	= Integer.parseInt(xmConfigs.getString("REFRESH_INTERVAL"));
			LICENSE_SERVER		= xmConfigs.getString("LICENSE_SERVER");
		}
		catch(Exception e)
		{
			System.out.println(e.getMessage());
		}

	}


	public WTIProps() {
	}
}
