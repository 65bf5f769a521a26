// Stand-in for WDK's common Trace: writes a trace line.
package com.documentum.web.common;

public class Trace
{
	public static void println(String message)
	{
		System.out.println(message);
	}
}
