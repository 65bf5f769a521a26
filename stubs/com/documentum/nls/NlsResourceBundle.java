// Stand-in for WDK's NlsResourceBundle: the messages of one java.util resource bundle.
package com.documentum.nls;

import java.util.Locale;
import java.util.ResourceBundle;

public class NlsResourceBundle
{
	private final String m_location;

	public NlsResourceBundle(String location)
	{
		m_location = location;
	}

	public String getString(String id, Locale locale)
	{
		return ResourceBundle.getBundle(m_location, locale).getString(id);
	}
}
