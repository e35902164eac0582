/*
 * Builds table-level actions for an association view. Its service contexts combine five inputs:
 * the target table, the association node, the parent record, the request that defines the
 * association's records, and the request on the current selection. Several built-in services are
 * withheld by returning null. Services activated for occurrences of the target table get no call
 * mode.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.Request;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.toolbar.internal.CtbAction;

import java.util.Map;

public abstract class CtbUIActionAssociationTableViewBuilder extends CtbUIActionTableViewBuilder {

	@Override
	protected final ServiceInvocationContextImpl<?> getServiceInvocationContext() {
		return ServiceInvocationContextFactory.createContextForAssociation(getTargetTable(), 
																		   getAssociationNode(),
																		   getParentRecord(),
																		   getAssociationRequest(),
																		   getRequestOnSelectedRecords(),
																		   getBuilder().getSession(),
																		   getToolbarLocation());
	}

	@Override
	protected CtbAction getActionForBuiltInService(UsdService service, Map<String, String> parameters, String serviceLabel) {
			
			ServiceKey serviceKey = service.getServiceKey();
		
			// CSV and XML import or export, validation and grid edit all yield null, so no action
			// is offered for them here; every other built-in service falls back to the parent
			// class.
			if(
				ServiceKey.IMPORT_FROM_CSV.equals(serviceKey) || 
				ServiceKey.IMPORT_FROM_XML.equals(serviceKey) ||
				ServiceKey.EXPORT_TO_CSV.equals(serviceKey) || 
				ServiceKey.EXPORT_TO_XML.equals(serviceKey)
				) {
			
				// We dont support this service
				return null;
								
			} else if (ServiceKey.VALIDATION.equals(serviceKey)) {
				return null;
			} else if (ServiceKeyInternal.GRID_EDIT.equals(serviceKey)) {				
				return null;
			} else {
				return super.getActionForBuiltInService(service, parameters, serviceLabel);
			}
	}

	@Override
	protected UsdServiceCallMode getServiceMode(UsdService aService) {
		
		// Be sure it is not activated in occurrence record tab
		boolean occurrence = aService.isActivatedForOccurrences((TNode) getTargetTable().getTableNode());
		if (occurrence){
			return null;
		}
		
		return UsdServiceCallMode.ASSOCIATION_TABLE_VIEW; 
	}

	protected abstract TNode getAssociationNode();
	protected abstract Adaptation getParentRecord();
	protected abstract Request getAssociationRequest();
	protected abstract Request getRequestOnSelectedRecords();

}
