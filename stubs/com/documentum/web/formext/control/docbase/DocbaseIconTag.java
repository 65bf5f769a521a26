// Stand-in for WDK's own DocbaseIcon tag, which the project's DocbaseIconTag names as the
// handler class.
package com.documentum.web.formext.control.docbase;

import com.documentum.web.form.ControlTag;

public class DocbaseIconTag extends ControlTag
{
	protected Class getControlClass()
	{
		return DocbaseIcon.class;
	}
}
