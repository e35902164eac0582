/*
 * Builds row-level actions for records shown inside an association. Service contexts combine the
 * row record with the association node and parent record supplied by subclasses, and every service
 * is called in table-view-row mode.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;

public abstract class CtbUIActionAssociationRowBuilder extends CtbUIActionTableViewRowBuilder {

	/**
	 * Final so subclasses cannot replace the association-record context; the factory also receives
	 * the session and toolbar location.
	 */
	@Override
	protected final ServiceInvocationContextImpl<?> getServiceInvocationContext() {
		return ServiceInvocationContextFactory.createContextForAssociationRecord(
																getTargetRecord(),
																getAssociationNode(),
																getParentRecord(),
																getBuilder().getSession(),
																getToolbarLocation());
	}

	@Override
	protected UsdServiceCallMode getServiceMode(UsdService aService) {
		return UsdServiceCallMode.TABLE_VIEW_ROW; 
	}

	protected abstract TNode getAssociationNode();
	protected abstract Adaptation getParentRecord();

}
