// Stand-in for WDK's IPreferenceStore: the user's preferences by name.
package com.documentum.web.formext.config;

public interface IPreferenceStore
{
	String readString(String name);

	void writeString(String name, String value);
}
