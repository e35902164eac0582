/*
 * Builds actions for a dataset target. The dataset supplied by the subclass yields the dataspace
 * key, dataset reference, content type and schema. Services are looked up for that schema within a
 * dataset-node invocation context. Optimize, validation and data access built-ins get dedicated
 * links. XPath is always null, while node path is null and the call mode DATA_SET unless a
 * subclass overrides them.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.ui.HesLinkFactory;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.data.fsm.DataEventNames;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyBridge;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.builtin.UsdAbstractBuiltInService;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.toolbar.internal.CtbAction;

import java.util.Map;

public abstract class CtbUIActionDatasetBuilder extends CtbUIActionBuilder {

	@Override
	protected CtbAction getActionForBuiltInService(UsdService service, Map<String, String> parameters, String serviceLabel) {
			
		 	ServiceKey serviceKey = service.getServiceKey();
		 	HesLinkFactory linkFactory = getBuilder().getLinkFactory();
		 	
			// Optimize does not use the service's own link but the link factory's
			// optimize-and-refactor event for the target dataspace and dataset.
			if (ServiceKey.OPTIMIZE.equals(serviceKey)) {
				return CtbAction.getLinkAction(linkFactory.getLink(
												DataEventNames.instanceOptimizeAndRefactor,
												getTargetFunctionalCategory(),
												getTargetHomeKey(),
												getTargetAdaptationReference()
										       ));
				
			} else if (ServiceKey.VALIDATION.equals(serviceKey)) {
				// Validation and data access cast the service directly and ask for a link bound to
				// the target dataset, unlike the parent's instanceof-guarded link.
				return ((UsdAbstractBuiltInService)service).getLink(serviceLabel,getTargetDataset(),getBuilder());
				
			} else if (ServiceKeyBridge.ACCESS_DATA.equals(serviceKey)) {
				return ((UsdAbstractBuiltInService)service).getLink(serviceLabel,getTargetDataset(),getBuilder());
				
			} else {
				return super.getActionForBuiltInService(service,parameters,serviceLabel);
			}
	}

	@Override
	protected final UsdService getService(
			ServiceKey serviceKey) {
		
		// A new context is built on each lookup, and the service is resolved against the target
		// dataset's schema, so one key can resolve differently for different datasets.
		ServiceInvocationContextImpl<?> invocationContext = getServiceInvocationContext();
		
		return getBuilder().getServiceManager().getServiceForContext(
														getTargetSchema(), 
														serviceKey ,
														invocationContext);
	}

	/**
	 * Overridable; the default context joins the target dataset, the node from getDatasetNode, the
	 * session and the toolbar location.
	 */
	protected ServiceInvocationContextImpl<?> getServiceInvocationContext() {
		
		Adaptation targetDataset = getTargetDataset();
		
		ServiceInvocationContextImpl<?> invocationContext = ServiceInvocationContextFactory.createContextForDatasetNode(
															targetDataset,
															getDatasetNode(),
															getBuilder().getSession(),
															getToolbarLocation());

		return invocationContext;
	}

	@Override
	protected final HomeKey getTargetHomeKey() {

		Adaptation targetDataset = getTargetDataset();		
		// The dataspace key is taken from the dataset's home; this and the sibling getters call
		// getTargetDataset again on every use.
		return targetDataset.getHome().getKey();
	}

	@Override
	protected final AdaptationReference getTargetAdaptationReference() {		
		return getTargetDataset().getDatasetReference();
	}

	@Override
	protected final String getXpath() {		
		return null;
	}

	@Override
	protected UsdServiceCallMode getServiceMode(UsdService aService) {
		return UsdServiceCallMode.DATA_SET;
	}

	@Override
	protected Path getNodePath() {
		return null;
	}

	protected final Schema getTargetSchema() {
		final CfContent targetDataset = getTargetDataset();
		return targetDataset.getSchema();
	}
	
	
	@Override
	protected final CfContentType getDatasetContentType() {
		return getTargetDataset().getContentType();
	}

	protected abstract CfContent getTargetDataset();
	protected abstract TNode getDatasetNode();

}
