// Stand-in for WDK's properties dialog: whether it can commit is the host's to say.
package com.documentum.webcomponent.library.properties;

import com.documentum.web.formext.component.Component;

public class Properties extends Component
{
	private boolean m_canCommit = true;

	public void setCanCommit(boolean canCommit)
	{
		m_canCommit = canCommit;
	}

	public boolean canCommitChanges()
	{
		return m_canCommit;
	}
}
