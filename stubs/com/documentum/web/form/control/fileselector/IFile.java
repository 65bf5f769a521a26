// Stand-in for WDK's IFile: an entry of the client machine picked in a file selector.
package com.documentum.web.form.control.fileselector;

public interface IFile
{
	boolean isDirectory();

	String getPath();
}
