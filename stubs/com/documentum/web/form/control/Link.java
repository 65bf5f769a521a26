// Stand-in for WDK's Link control: a link's label.
package com.documentum.web.form.control;

import com.documentum.web.form.Control;

public class Link extends Control
{
	private String m_label;

	public String getLabel()
	{
		return m_label;
	}

	public void setLabel(String label)
	{
		m_label = label;
	}
}
