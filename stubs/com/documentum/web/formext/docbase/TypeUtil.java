// Stand-in for WDK's TypeUtil: asks the current docbase whether a type descends from another.
package com.documentum.web.formext.docbase;

import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfType;
import com.documentum.fc.common.DfException;
import com.documentum.web.common.WrapperRuntimeException;
import com.documentum.web.formext.session.SessionManagerHttpBinding;

public class TypeUtil
{
	public static boolean isSubtypeOf(String typeName, String superTypeName)
	{
		try
		{
			IDfSession session = SessionManagerHttpBinding.getSessionManager().getSession(SessionManagerHttpBinding.getCurrentDocbase());
			for (IDfType type = session.getType(typeName); type != null; type = session.getType(type.getSuperName()))
			{
				if (superTypeName.equals(type.getSuperName()))
					return true;
			}
			return false;
		}
		catch (DfException e)
		{
			throw new WrapperRuntimeException("Failed to read type " + typeName, e);
		}
	}
}
