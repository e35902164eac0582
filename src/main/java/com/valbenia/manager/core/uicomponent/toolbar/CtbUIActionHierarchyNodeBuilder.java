/*
 * Builds table-view actions for hierarchy nodes. Every service URL gets a hierarchy parameter
 * formatted from the table name. The hierarchy invocation context is created once and reused, and
 * no call mode is returned.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.CfContentType;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.view.HriSpecificParameter;

import java.util.Map;

public abstract class CtbUIActionHierarchyNodeBuilder extends CtbUIActionTableViewBuilder {

	@Override
	protected String getUrl(ServiceKey aServiceKey, FunctionalCategory functionalCategory, HomeKey homeKey, AdaptationReference dataSetRef,
			CfContentType dataSetContentType, String xPath, UsdServiceCallMode serviceMode, Path nodePath,
			Map<String, String> parameters) {
		String url = super.getUrl(aServiceKey, functionalCategory, homeKey, dataSetRef, dataSetContentType, xPath, serviceMode, nodePath, parameters);
		
		// The parameter is joined with "&", so the base link from the parent getUrl is expected to
		// carry a query string already.
		url = url + "&" + HriSpecificParameter.hriLocalParameter + "=" + new HriSpecificParameter(getTableName()).format();
		return url;
	}

	@Override
	protected final ServiceInvocationContextImpl<?> getServiceInvocationContext() {
		// Created on the first call and cached in theContext, so later calls reuse the same table,
		// session and location even if those change.
		if(theContext == null)
			theContext = ServiceInvocationContextFactory.createContextForHierarchy(
																getTargetTable(),
																getBuilder().getSession(),
																getToolbarLocation());
		
		return theContext;
	}

	@Override
	protected UsdServiceCallMode getServiceMode(UsdService aService) {
		// Returns null instead of a call mode; this null reaches the link factory as the service
		// mode.
		return null;
	}

	protected abstract String getTableName();

	private ServiceInvocationContextImpl<?> theContext = null;
}
