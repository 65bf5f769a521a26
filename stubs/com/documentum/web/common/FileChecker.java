// Stand-in for WDK's FileChecker: whether the web application holds a resource.
package com.documentum.web.common;

import java.net.MalformedURLException;

import javax.servlet.jsp.PageContext;

public class FileChecker
{
	public static boolean isExist(String path, PageContext pageContext)
	{
		try
		{
			return path != null && pageContext.getServletContext().getResource(path) != null;
		}
		catch (MalformedURLException e)
		{
			return false;
		}
	}
}
