// Stand-in for a DFC sysobject: one object of the in-memory docbase.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfId;
import com.documentum.fc.common.IDfId;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DfSysObject implements IDfSysObject
{
	private final String m_name;
	private final String m_typeName;
	private final String m_contentType;
	private final String m_content;
	private final List<String> m_folderIds = new ArrayList<>();
	private String m_lockOwner = "";
	/**
	 * Stored permit, 7 until setPermit; DFC derives it from the ACL for the session user.
	 */
	private int m_permit = 7;

	DfSysObject(String name, String typeName, String contentType, String content)
	{
		m_name = name;
		m_typeName = typeName;
		m_contentType = contentType;
		m_content = content;
	}

	public DfSysObject link(String folderId)
	{
		m_folderIds.add(folderId);
		return this;
	}

	public void setLockOwner(String lockOwner)
	{
		m_lockOwner = lockOwner == null ? "" : lockOwner;
	}

	public void setPermit(int permit)
	{
		m_permit = permit;
	}

	public String getObjectName()
	{
		return m_name;
	}

	public String getTypeName()
	{
		return m_typeName;
	}

	public String getContentType()
	{
		return m_contentType;
	}

	public long getContentSize()
	{
		// UTF-8 byte count of the held text; DFC reads the stored content size.
		return m_content == null ? 0 : m_content.getBytes(StandardCharsets.UTF_8).length;
	}

	public boolean isCheckedOut()
	{
		return m_lockOwner.length() != 0;
	}

	public String getLockOwner()
	{
		return m_lockOwner;
	}

	public int getPermit()
	{
		return m_permit;
	}

	public IDfId getFolderId(int index) throws DfException
	{
		if (index >= m_folderIds.size())
			throw new DfException("No folder at index " + index);
		return new DfId(m_folderIds.get(index));
	}
}
