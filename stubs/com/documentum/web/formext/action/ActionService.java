// Stand-in for WDK's ActionService: runs the execution that the host's action config registers
// for an action id, with the caller's listener in the completion arguments.
package com.documentum.web.formext.action;

import com.documentum.web.common.ArgumentList;
import com.documentum.web.formext.component.Component;
import com.documentum.web.formext.config.Context;

import java.util.HashMap;
import java.util.Map;

public class ActionService
{
	private static final Map<String, IActionExecution> s_executions = new HashMap<>();

	/** The host's action config: a null execution takes the action away. */
	public static void register(String action, IActionExecution execution)
	{
		s_executions.put(action, execution);
	}

	public static boolean execute(String action, ArgumentList args, Context context, Component component, IActionCompleteListener listener)
	{
		IActionExecution execution = s_executions.get(action);
		if (execution == null)
			throw new IllegalArgumentException("No execution for action " + action);
		Map<String, Object> completionArgs = new HashMap<>();
		completionArgs.put("__dmfCompleteListener", listener);
		return execution.execute(action, null, args, context, component, completionArgs);
	}
}
