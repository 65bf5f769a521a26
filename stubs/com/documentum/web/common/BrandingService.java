// Stand-in for WDK's BrandingService and its theme resolver: themed resources lie under
// /wdk/theme/documentum/ in the web application.
package com.documentum.web.common;

import javax.servlet.jsp.PageContext;

public class BrandingService
{
	private static final BrandingService s_themeResolver = new BrandingService();

	public static BrandingService getThemeResolver()
	{
		return s_themeResolver;
	}

	public String getResourcePath(String path, PageContext pageContext, boolean pathIfMissing)
	{
		if (path.startsWith("/"))
			return path;
		String themed = "/wdk/theme/documentum/" + path;
		return pathIfMissing || FileChecker.isExist(themed, pageContext) ? themed : null;
	}
}
