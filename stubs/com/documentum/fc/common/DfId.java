// Stand-in for DFC's DfId: an object id made from its text.
package com.documentum.fc.common;

public class DfId implements IDfId
{
	private final String m_id;

	public DfId(String id)
	{
		m_id = id;
	}

	public String getId()
	{
		return m_id;
	}

	public String toString()
	{
		return m_id;
	}
}
