// Stand-in for DFC's DfException: the error a Documentum Content Server call reports.
package com.documentum.fc.common;

public class DfException extends Exception
{
	public DfException(String message)
	{
		super(message);
	}
}
