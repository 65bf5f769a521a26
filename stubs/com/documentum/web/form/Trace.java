// Stand-in for WDK's form Trace: which trace flags are on.
package com.documentum.web.form;

public class Trace
{
	public static boolean CONTROLTAG = false;
}
