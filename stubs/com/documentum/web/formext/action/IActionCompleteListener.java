// Stand-in for WDK's IActionCompleteListener: told when an action has completed.
package com.documentum.web.formext.action;

import java.util.Map;

public interface IActionCompleteListener
{
	void onComplete(String strAction, boolean bSuccess, Map completionArgs);
}
