/*
 * Builds actions for a dataspace target. The subclass supplies the dataspace, from which the home
 * key and a dataspace invocation context are derived. Services are looked up without a schema, and
 * merge and select-dataspace built-ins get links bound to the dataspace. Dataset reference,
 * content type, XPath and node path are all null, and links use the dataspaces functional category
 * and the DATA_SPACE call mode.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.CfContentType;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.builtin.UsdAbstractBuiltInService;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.toolbar.internal.CtbAction;

import java.util.Map;

public abstract class CtbUIActionDataspaceBuilder extends CtbUIActionBuilder {
	
	@Override
	protected CtbAction getActionForBuiltInService(UsdService service, Map<String, String> parameters, String serviceLabel) {
			
		ServiceKey serviceKey = service.getServiceKey();
		// The home is looked up in the repository through getTargetHomeKey, which is itself
		// derived from getTargetDataspace, before either branch needs it.
		AdaptationHome targetHome = getTargetHome();
			
		if(ServiceKey.MERGE.equals(serviceKey)) {
			return ((UsdAbstractBuiltInService)service).getLink(serviceLabel,targetHome,getBuilder());
			
		} else if(ServiceKey.SELECT_DATASPACE.equals(serviceKey)) {
			return ((UsdAbstractBuiltInService)service).getLink(serviceLabel,targetHome,getBuilder());
			
		} else {				
			return super.getActionForBuiltInService(service,parameters,serviceLabel);			
		}
	}

	@Override	
	protected UsdService getService(
			ServiceKey serviceKey) {		
				
		ServiceInvocationContextImpl<?> invocationContext = getServiceInvocationContext();
		
		// The schema argument is null because the dataspace is not tied to a dataset schema; only
		// the key and context select the service.
		return getBuilder().getServiceManager().getServiceForContext(
													null, 
													serviceKey ,
													invocationContext);
	}
	

	protected ServiceInvocationContextImpl<?> getServiceInvocationContext() {		
		
		AdaptationHome targetDataspace = getTargetDataspace();		
		ServiceInvocationContextImpl<?> invocationContext = ServiceInvocationContextFactory.createContextForDataspace(
																targetDataspace,
																getBuilder().getSession(),
																getToolbarLocation());
		
		return invocationContext;
	}
		
	@Override 
	protected HomeKey getTargetHomeKey() {		
		return getTargetDataspace().getKey();
	}

	@Override
	protected AdaptationReference getTargetAdaptationReference() {
		return null;
	}

	@Override
	protected FunctionalCategory getTargetFunctionalCategory() {
		// Links always point to the dataspaces category, not to the one currently selected in the
		// session.
		return FunctionalCategory.getDataSpaces();
	}


	@Override
	protected CfContentType getDatasetContentType() {
		// A dataspace has no dataset content type
		return null;
	}

	@Override
	protected String getXpath() {
		return null;
	}

	@Override
	protected UsdServiceCallMode getServiceMode(UsdService aService) {
		return UsdServiceCallMode.DATA_SPACE;
	}

	@Override
	protected Path getNodePath() {
		return null;
	}


	protected abstract AdaptationHome getTargetDataspace();

}
