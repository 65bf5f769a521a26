// Stand-in for WDK's IConfigElement: an element of the host's action or component config.
package com.documentum.web.formext.config;

public interface IConfigElement
{
	String getChildValue(String name);
}
