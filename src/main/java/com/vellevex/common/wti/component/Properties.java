/*
 * Properties dialog that closes its window once the OK button has committed the changes.
 */
package com.vellevex.common.wti.component;

import com.documentum.web.common.ArgumentList;
import com.documentum.web.form.Control;

public class Properties extends com.documentum.webcomponent.library.properties.Properties {
	
	public Properties() {
	}
	


	public void onOk(Control button, ArgumentList arglist) {
		// onCommitChanges runs only when canCommitChanges allows it, and closeWindow fires only if
		// the commit also succeeds.
		if (canCommitChanges() && onCommitChanges())
			setClientEvent("closeWindow", arglist);
	}

}
