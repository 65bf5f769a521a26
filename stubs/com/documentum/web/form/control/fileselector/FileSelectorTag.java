// Stand-in for WDK's FileSelector tag, which names the control class of a file selector.
package com.documentum.web.form.control.fileselector;

import com.documentum.web.form.ControlTag;

public class FileSelectorTag extends ControlTag
{
	protected Class getControlClass()
	{
		return FileSelector.class;
	}
}
