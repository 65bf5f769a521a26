// Stand-in for DFC's IDfType: a docbase type, which knows its super type.
package com.documentum.fc.client;

public interface IDfType
{
	String getSuperName();
}
