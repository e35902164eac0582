/*
 * Action rule that starts duplicating the selected hierarchy node. It passes the node's record,
 * together with the action and manager contexts, to the data model toolbar context, which prepares
 * the duplication.
 */
package com.valbenia.manager.dma.service.toolbars.duplicateToolbarNode;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.hierarchy.Member;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelToolbarContext;

public final class _prepareToolbarNodeDuplication
extends ManagerActionRule
{
	@Override
	public void execute(ActionContext aContext, ManagerContext aManager)
	{
		DataModelToolbarContext toolbarContext = aManager.getDataModelContext().getDataModelToolbarContext();
		Member nodeToDuplicate= aManager.getSelectedHierarchyNode();
		// Without a selected node, an error asking for a refresh is added and nothing is prepared.
		// Because an action rule returns nothing, that message is the only signal of failure.
		if (nodeToDuplicate == null)
		{
			aContext.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
			return;
		}
		Adaptation nodeRecord = nodeToDuplicate.getRecord();
		toolbarContext.prepareToolbarNodeDuplication(nodeRecord, aContext, aManager);
	}
}
