// Stand-in for WDK's DocbaseLockIcon control: who holds an object's lock, and the icon size.
package com.documentum.web.formext.control.docbase;

import com.documentum.web.form.Control;

public class DocbaseLockIcon extends Control
{
	private String m_size = "16";
	private String m_lockowner;

	public String getSize()
	{
		return m_size;
	}

	public void setSize(String size)
	{
		m_size = size;
	}

	public String getLockowner()
	{
		return m_lockowner;
	}

	public void setLockowner(String lockowner)
	{
		m_lockowner = lockowner;
	}
}
