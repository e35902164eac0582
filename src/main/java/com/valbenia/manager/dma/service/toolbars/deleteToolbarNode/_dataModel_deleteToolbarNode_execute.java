/*
 * Condition rule that deletes the selected hierarchy node through the data model toolbar context,
 * then refreshes the table's record selection.
 */
package com.valbenia.manager.dma.service.toolbars.deleteToolbarNode;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.hierarchy.Member;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelToolbarContext;

public final class _dataModel_deleteToolbarNode_execute
extends ManagerConditionRule
{
	@Override
	public boolean execute(ConditionContext aContext, ManagerContext aManager)
	{
		DataModelToolbarContext toolbarContext = aManager.getDataModelContext().getDataModelToolbarContext();
		Member hriNode = aManager.getSelectedHierarchyNode();
		// With no selected node, nothing is deleted or refreshed, and the rule fails with the
		// refresh error.
		if (hriNode == null)
		{
			aContext.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
			return false;
		}

		toolbarContext.handleDeleteToolbarNode(hriNode, aContext);
		
		// This runs after the deletion, so the selection is recomputed against the changed data.
		aManager.getTableManagerContext().getRecordsSelection().refreshSelectedRecords();

		return true;
	}
}
