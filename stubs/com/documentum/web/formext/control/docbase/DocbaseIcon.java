// Stand-in for WDK's DocbaseIcon control: the type, format and size of an object's icon.
package com.documentum.web.formext.control.docbase;

import com.documentum.web.form.Control;

public class DocbaseIcon extends Control
{
	private String m_size;
	private String m_type;
	private String m_format;
	private boolean m_isVirtualDocument;

	public String getSize()
	{
		return m_size;
	}

	public void setSize(String size)
	{
		m_size = size;
	}

	public String getType()
	{
		return m_type;
	}

	public void setType(String type)
	{
		m_type = type;
	}

	public String getFormat()
	{
		return m_format;
	}

	public void setFormat(String format)
	{
		m_format = format;
	}

	public boolean isVirtualDocument()
	{
		return m_isVirtualDocument;
	}

	public void setIsVirtualDocument(boolean isVirtualDocument)
	{
		m_isVirtualDocument = isVirtualDocument;
	}
}
