/*
 * Condition rule that removes the chosen hierarchy node and all its descendants from the table's
 * record selection, walking the wrapped node's children depth-first. Unlike select-all, it leaves
 * the hierarchy view's expansion unchanged. It fails with a refresh error when no node is
 * selected.
 */
package com.valbenia.manager.dma.service.toolbars.selectAll;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.hierarchy.Member;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.ui.toolbar.internal.CtbAdapterNode;

import java.util.List;

public final class _dataModel_ToolbarNode_unselectAll
extends ManagerConditionRule
{
	@Override
	public boolean execute(ConditionContext aContext, ManagerContext aManager)
	{
		Member hriNode = aManager.getSelectedHierarchyNode();
		if (hriNode == null)
		{
			aContext.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
			return false;
		}
		Adaptation record = hriNode.getRecord();
		
		CtbAdapterNode selectedNode = new CtbAdapterNode(record);
		TableRecordsSelection selectedRecords = aManager.getTableManagerContext().getRecordsSelection();
		removeNodeToTableSelectionRecursively(selectedNode, selectedRecords);
		
		return true;
	}
	private void removeNodeToTableSelectionRecursively(CtbAdapterNode aNode,
			TableRecordsSelection aRecordsSelection) 
	{
		Adaptation nodeRecord = aNode.mdpAdapter().getAdaptation();
		// A node whose adapter has no record is skipped together with its whole subtree, because
		// the return happens before its children are visited.
		if ( nodeRecord==null) {
			return;
		}
		aRecordsSelection.unselectRecord(AdaptationBridge.toCfOccurrence(nodeRecord));
		List<CtbAdapterNode> children = aNode.getChildren();
		for (CtbAdapterNode childItem : children) 
		{
			removeNodeToTableSelectionRecursively(childItem, aRecordsSelection);
		}
	}
}
