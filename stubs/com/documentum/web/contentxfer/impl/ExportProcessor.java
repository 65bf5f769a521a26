// Stand-in for WDK's ExportProcessor: whether an export takes the object's descendants too.
package com.documentum.web.contentxfer.impl;

import com.documentum.web.contentxfer.IServiceProcessor;

public class ExportProcessor implements IServiceProcessor
{
	private boolean m_downloadDescendants;

	public void setDownloadDescendants(boolean downloadDescendants)
	{
		m_downloadDescendants = downloadDescendants;
	}

	public boolean isDownloadDescendants()
	{
		return m_downloadDescendants;
	}
}
