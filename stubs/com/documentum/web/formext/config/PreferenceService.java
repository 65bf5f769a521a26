// Stand-in for WDK's PreferenceService: the current user's preference store, kept in memory.
package com.documentum.web.formext.config;

import java.util.HashMap;
import java.util.Map;

public class PreferenceService
{
	private static final Map<String, String> s_preferences = new HashMap<>();
	private static final IPreferenceStore s_store = new IPreferenceStore()
	{
		public String readString(String name)
		{
			return s_preferences.get(name);
		}

		public void writeString(String name, String value)
		{
			s_preferences.put(name, value);
		}
	};

	public static IPreferenceStore getPreferenceStore()
	{
		return s_store;
	}
}
