// Stand-in for WDK's ImageService: an image's alt text is its file name without extension.
package com.documentum.web.common;

import javax.servlet.jsp.PageContext;

public class ImageService
{
	public static String getAltText(String image, PageContext pageContext, String nlsClass)
	{
		String name = image.substring(image.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}
}
