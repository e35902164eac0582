/*
 * Builds the URL for a sub-session that shows an MTV table viewer inside this component: it
 * selects a fixed dataset and path for the current home, then adds a flag parameter.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.adaptation.perspective.mtv.MtvViewer;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractSubSessionComponent;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;

/**	
 *	Component that embeds an MTV table viewer
 */
public final class UIMultiTableView extends UIAbstractSubSessionComponent {

	@Override
	protected String getSubSessionUrl(ManagerContext managerContext, UIBuilder builder) throws Exception {
		UIHttpManagerComponent compo=UIHttpManagerComponentBridge.create(builder.getSession(),builder);
		// The selection uses the home from the manager context, the viewer's dataset reference and
		// the fixed path /root/view; changing any of these changes what the sub-session opens.
		compo.select(managerContext.getSelectedHomeKey(), MtvViewer.DATA_SET_REF, Path.parse("/root/view"));
		String baseURL=compo.getURIWithParameters();
		baseURL=baseURL+"&"+MainParameterNames.mtv_parameter.getName()+"=true";
		return baseURL;
	}

}
