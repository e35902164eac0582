/*
 * Base of the toolbar action builders. buildServiceAction resolves a service by key through the
 * subclass and then turns it into a CtbAction. A built-in service can supply its own link.
 * Otherwise the action is a URL assembled from the target values that subclasses return through
 * the abstract getters: dataspace key, dataset reference, content type, XPath, call mode and node
 * path. Subclasses can override built-in handling, URL assembly or action creation, and
 * getTargetHome resolves the target dataspace in the builder's repository.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.URLBuilder;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.builtin.UsdAbstractBuiltInService;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbAction;

import java.util.Map;

public abstract class CtbUIActionBuilder {
	
	/**
	 * Returns null when no service is found for the key in the current context; otherwise built-in
	 * keys go to getActionForBuiltInService and all others to getActionForCustomService, either of
	 * which may also return null.
	 */
	public final CtbAction buildServiceAction(
			ServiceKey serviceKey, 
			Map<String, String> parameters,
			String serviceLabel) {
		
		UsdService service = getService(serviceKey);
		
		if(service == null) {			
			return null;			
		} else {
			CtbAction action;
			
			if(serviceKey.isBuiltInService() == true) {				
				action = getActionForBuiltInService(service,parameters,serviceLabel);				
			} else {
				action = getActionForCustomService(service,parameters,serviceLabel);
			}
			
			return action;
			
		}
	}
	
	protected CtbAction getActionForCustomService(
			UsdService service, 
			Map<String, String> parameters,
			String serviceLabel) {
		
		// Custom services are reached by URL: the link is built first and then wrapped as an
		// action.
		String url = getUrl(service, parameters);		
		return createActionForUrl(service, url, serviceLabel);
	}

	
	
	
	protected CtbAction getActionForBuiltInService(
			UsdService service, 
			Map<String, String> parameters,
			String serviceLabel) {
		
		// Only a UsdAbstractBuiltInService can produce its own link; any other built-in service
		// yields null here, which subclasses reach as their final fallback.
		if(service instanceof UsdAbstractBuiltInService) {			
			return ((UsdAbstractBuiltInService)service).getLink(serviceLabel, getBuilder());			
		} else {
			return null;
		}
	}
	
	
	
	

	/**
	 * Final: collects every target value from the subclass getters, including the call mode chosen
	 * for this particular service, and passes them to the overridable nine-argument getUrl.
	 */
	protected final String getUrl(
			UsdService service, 
			Map<String, String> parameters) {
		
		String url = getUrl(service.getServiceKey(),
				 			getTargetFunctionalCategory(),
				 			getTargetHomeKey(),
				 			getTargetAdaptationReference(),
				 			getDatasetContentType(),
				 			getXpath(),
				 			getServiceMode(service),
				 			getNodePath(),
				 			parameters);
		
		return url;
	}

	
	
	

	protected String getUrl(
			ServiceKey aServiceKey,
			FunctionalCategory functionalCategory,
			HomeKey homeKey,
			AdaptationReference dataSetRef,
			CfContentType dataSetContentType,
			String xPath,
			UsdServiceCallMode serviceMode,
			Path nodePath,
			Map<String, String> parameters
		) {

		String url = null;
	
		HesLinkFactory linkFactory = getBuilder().getLinkFactory();		

		// The base link always uses the serviceStartWithSelection event; null values from
		// subclasses, such as a dataspace builder's missing XPath and dataset reference, are
		// passed through as they are.
		url = linkFactory.getLinkForService(MainEventNames.serviceStartWithSelection, 
									functionalCategory,
									homeKey,
									dataSetRef,
									dataSetContentType,
									xPath, 
									aServiceKey,
									serviceMode,
									nodePath);
	
	
		// Parameters are appended only when the map is non-null and non-empty; a map with one
		// entry, for example, adds that single key and value as a query parameter, otherwise the
		// base link is returned unchanged.
		if ((parameters != null) && (!parameters.isEmpty())) {

			URLBuilder urlBuilder = new URLBuilder(url);				
			
			for (java.util.Map.Entry<String, String> entry : parameters.entrySet()) {				
				urlBuilder.addQueryParameter(ParameterName.forName(entry.getKey()), entry.getValue());					
			}
			
			url = urlBuilder.format();
		}
	
		return url;
	}
	
	
	protected CtbAction createActionForUrl(
			UsdService service, 
			String url, 
			String serviceLabel) {
		// The service and label are not used by default; only the URL becomes the link action.
		return CtbAction.getLinkAction(url);
	}
	
	
	protected final AdaptationHome getTargetHome() {
		Repository repository = getBuilder().getRepository();
		AdaptationHome targetHome = repository.lookupHome(getTargetHomeKey());
		return targetHome;		
	}
	
	protected abstract ToolbarLocation getToolbarLocation();
	protected abstract UIBuilder getBuilder();
	protected abstract UsdService getService(ServiceKey serviceKey);
	protected abstract FunctionalCategory getTargetFunctionalCategory();
	protected abstract HomeKey getTargetHomeKey();
	protected abstract AdaptationReference getTargetAdaptationReference();
	protected abstract CfContentType getDatasetContentType();
	protected abstract String getXpath();
	protected abstract UsdServiceCallMode getServiceMode(UsdService service);
	protected abstract Path getNodePath();
	

}
