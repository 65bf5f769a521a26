// Stand-in for WDK's checkout container component.
package com.documentum.webcomponent.library.contenttransfer.checkout;

import com.documentum.web.formext.component.Component;

public class CheckoutContainer extends Component
{
}
