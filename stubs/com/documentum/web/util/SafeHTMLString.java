// Stand-in for WDK's SafeHTMLString: escapes text for an HTML attribute.
package com.documentum.web.util;

public class SafeHTMLString
{
	public static String escapeAttribute(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
}
