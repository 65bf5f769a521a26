// Stand-in for WDK's FileSelector control: the client files or folders the user selected.
package com.documentum.web.form.control.fileselector;

import com.documentum.web.form.Control;

import java.io.File;

public class FileSelector extends Control
{
	private IFile[] m_selected;

	public IFile[] getSelectedFiles()
	{
		return m_selected;
	}

	public void setSelectedFiles(File... files)
	{
		m_selected = new IFile[files.length];
		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			m_selected[i] = new IFile()
			{
				public boolean isDirectory()
				{
					return file.isDirectory();
				}

				public String getPath()
				{
					return file.getPath();
				}
			};
		}
	}
}
