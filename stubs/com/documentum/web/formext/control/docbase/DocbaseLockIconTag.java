// Stand-in for WDK's own DocbaseLockIcon tag, which the project's DocbaseLockIconTag names as
// the handler class.
package com.documentum.web.formext.control.docbase;

import com.documentum.web.form.ControlTag;

public class DocbaseLockIconTag extends ControlTag
{
	protected Class getControlClass()
	{
		return DocbaseLockIcon.class;
	}
}
