// Stand-in for WDK's IActionExecution: the class that carries out a menu action.
package com.documentum.web.formext.action;

import com.documentum.web.common.ArgumentList;
import com.documentum.web.formext.component.Component;
import com.documentum.web.formext.config.Context;
import com.documentum.web.formext.config.IConfigElement;

import java.util.Map;

public interface IActionExecution
{
	boolean execute(String strAction, IConfigElement config, ArgumentList args, Context context, Component component, Map completionArgs);

	default String[] getRequiredParams()
	{
		return new String[0];
	}
}
