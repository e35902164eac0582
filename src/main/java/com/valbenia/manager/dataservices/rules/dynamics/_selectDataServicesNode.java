package com.valbenia.manager.dataservices.rules.dynamics;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;
import com.valbenia.manager.dataservices.context.DataServicesContext;
import com.valbenia.manager.dataservices.fsm.DataServicesParameterNames;

/**
 * 
 * Opens the node given by the WSDLType request parameter.
 * 
 * If no WSDLType is provided, no state path is returned.
 *
 */
public final class _selectDataServicesNode extends ManagerDynamicRule {

	@Override
	public StatePath getStatePath(StatePathFunctionContext context, ManagerContext managerContext) {
		String WSDLType = context.getOptionalRequestParameterValue(DataServicesParameterNames.WSDLType.getName());
		// A null or empty value counts as absent, and the session selection is left untouched in
		// that case.
		if (StringUtils.isEmpty(WSDLType)) {
			// WSDL Type not provided
			return null;
		}

		// Reset the selected node so that the node given by the WSDLType param is opened
		managerContext.getHesSessionSelection().resetNode();

		DataServicesContext dataServicesContext = managerContext.getDataServicesContext();
		// The type is stored before the root path is read, so the returned path reflects the new
		// type.
		dataServicesContext.setWSDLType(WSDLType);

		return dataServicesContext.getRootStatePath();
	}

}
