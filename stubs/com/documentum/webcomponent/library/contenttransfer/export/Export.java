// Stand-in for WDK's export component: it exports through an export processor.
package com.documentum.webcomponent.library.contenttransfer.export;

import com.documentum.web.contentxfer.IServiceProcessor;
import com.documentum.web.contentxfer.impl.ExportProcessor;
import com.documentum.web.formext.component.Component;

public class Export extends Component
{
	public IServiceProcessor getServiceProcessor()
	{
		return new ExportProcessor();
	}
}
