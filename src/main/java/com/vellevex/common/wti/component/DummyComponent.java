/*
 * Component that only runs the base initialisation, adding no behaviour of its own.
 */
package com.vellevex.common.wti.component;

import com.documentum.web.common.ArgumentList;
import com.documentum.web.formext.component.Component;

public class DummyComponent extends Component {
	
	public void onInit(ArgumentList args){
		super.onInit(args);
	}
}
