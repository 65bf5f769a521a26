// Stand-in for the client machine's content transfer (UCF): it keeps what it was handed, and the
// last transfer started, where the tests can read them.
package com.documentum.web.contentxfer.ucf;

import com.documentum.fc.client.IDfSysObject;

import java.util.List;

public class UcfTransfer
{
	private static UcfTransfer s_last;
	private final List<IDfSysObject> m_objects;
	private String m_destinationFolder;
	private boolean m_reference;

	public UcfTransfer(List<IDfSysObject> objects)
	{
		m_objects = objects;
	}

	public void setDestinationFolder(String destinationFolder)
	{
		m_destinationFolder = destinationFolder;
	}

	public String getDestinationFolder()
	{
		return m_destinationFolder;
	}

	public void setReference(boolean reference)
	{
		m_reference = reference;
	}

	public boolean isReference()
	{
		return m_reference;
	}

	public List<IDfSysObject> getObjects()
	{
		return m_objects;
	}

	public void start()
	{
		s_last = this;
	}

	public static UcfTransfer getLast()
	{
		return s_last;
	}

	public static void clear()
	{
		s_last = null;
	}
}
