// Stand-in for a DFC session on a Documentum Content Server: an in-memory docbase of objects
// by id and types by name, seen by one login user.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;
import com.documentum.fc.common.IDfId;

import java.util.HashMap;
import java.util.Map;

public class DfSession implements IDfSession
{
	private final String m_user;
	private final Map<String, IDfSysObject> m_objects = new HashMap<>();
	private final Map<String, IDfType> m_types = new HashMap<>();

	public DfSession(String user)
	{
		m_user = user;
	}

	public DfSysObject addObject(String id, String name, String typeName, String contentType, String content)
	{
		DfSysObject object = new DfSysObject(name, typeName, contentType, content);
		m_objects.put(id, object);
		return object;
	}

	public void addType(String name, String superName)
	{
		m_types.put(name, () -> superName);
	}

	public IDfSysObject getObject(IDfId id) throws DfException
	{
		IDfSysObject object = m_objects.get(id.getId());
		if (object == null)
			throw new DfException("Bad ID given: " + id.getId());
		return object;
	}

	public IDfType getType(String typeName)
	{
		return m_types.get(typeName);
	}

	public String getLoginUserName()
	{
		return m_user;
	}
}
