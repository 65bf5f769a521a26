// Stand-in for WDK's own link tag, which the project's LinkTag names as the handler class.
package com.documentum.web.form.control;

import com.documentum.web.form.ControlTag;

public class LinkTag extends ControlTag
{
	protected Class getControlClass()
	{
		return Link.class;
	}
}
