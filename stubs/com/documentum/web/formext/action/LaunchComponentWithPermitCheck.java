// Stand-in for WDK's LaunchComponentWithPermitCheck: nests on the caller the component that the
// action's config element names.
package com.documentum.web.formext.action;

import com.documentum.web.common.ArgumentList;
import com.documentum.web.formext.component.Component;
import com.documentum.web.formext.config.Context;
import com.documentum.web.formext.config.IConfigElement;

import java.util.Map;

public class LaunchComponentWithPermitCheck implements IActionExecution
{
	public boolean execute(String strAction, IConfigElement config, ArgumentList args, Context context, Component component, Map completionArgs)
	{
		component.setComponentNested(config.getChildValue("component"), args, context, null);
		return true;
	}
}
