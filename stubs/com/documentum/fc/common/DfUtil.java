// Stand-in for DFC's DfUtil: the value conversions the project calls.
package com.documentum.fc.common;

public class DfUtil
{
	public static boolean toBoolean(String value)
	{
		return Boolean.parseBoolean(value);
	}
}
