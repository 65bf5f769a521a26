/*
 * Wraps the caller's completion listener for the checkout or download started by the XML launch
 * actions. It forwards every completion first, then on success either warns the user or opens the
 * nested xmaxcontainer component with the arguments captured at launch.
 */
package com.vellevex.common.wti.action;

import com.documentum.nls.NlsResourceBundle;
import com.documentum.web.common.ArgumentList;
import com.documentum.web.common.ErrorMessageService;
import com.documentum.web.formext.action.IActionCompleteListener;
import com.documentum.web.formext.component.Component;
import com.documentum.web.formext.config.Context;
import com.vellevex.common.wti.util.ErrorMessages;

import java.util.Map;

//
// Completion listener for the checkout or content download action started by LaunchXMLEditor and LaunchXMLViewer
//
public class XMLActionCompleteListener implements IActionCompleteListener {
	private Context m_context;
	private Component m_component;
	private ArgumentList m_args;
	/**
	 * Listener taken from the caller's completion arguments; it may be null, in which case nothing
	 * is forwarded.
	 */
	private IActionCompleteListener m_listener;
	
	public XMLActionCompleteListener(Component component, Context context, ArgumentList args, IActionCompleteListener listener) {
		m_component = component;
		m_context = context;
		m_listener = listener;
		m_args = args;
	}

	public void onComplete(String strAction, boolean bSuccess, Map completionArgs) {
		
		if (m_listener != null){
			m_listener.onComplete(strAction, bSuccess, completionArgs);
		}

		if (bSuccess){
			
			// A null completion map counts as usable and opens the container; only a non-null
			// empty map, such as a completed action that returned no data, shows the try-again
			// warning.
			if(completionArgs != null && completionArgs.size() == 0){
				// empty completion arguments: warn the user to try again
				NlsResourceBundle nlsBundle = ErrorMessages.getBundle();
				ErrorMessageService.getService().setNonFatalError(nlsBundle, "MSG_VELLEVEX_ONLY_ONE_EDIT_AT_A_TIME_TRY_AGAIN", m_component, null, null);
			}
			else {
				m_component.setComponentNested("xmaxcontainer", m_args, m_context, null);
			}
		}

	
	}
	
}
