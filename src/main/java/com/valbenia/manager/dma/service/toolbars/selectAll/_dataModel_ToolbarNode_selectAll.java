/*
 * Condition rule that selects the chosen hierarchy node and all its descendants in the table's
 * record selection, then expands every child of that node in the hierarchy view. It wraps the
 * node's record in a toolbar adapter node and walks its children recursively, selecting each
 * record. It fails with a refresh error when no node is selected.
 */
package com.valbenia.manager.dma.service.toolbars.selectAll;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.hierarchy.Member;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.ui.toolbar.internal.CtbAdapterNode;

import java.util.List;

public final class _dataModel_ToolbarNode_selectAll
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
		addNodeToTableSelectionRecursively(selectedNode, selectedRecords);
		
		ViewsContext viewsContext = aManager.getTableManagerContext().getViewsContext();
		viewsContext.recursivlyExpandAllChildrenNode(viewsContext.getHierarchy(), hriNode);
		
		return true;
	}
	/**
	 * The walk is depth-first, with each parent before its children. For a node A with children B
	 * and C, where B has a child D, records are selected in the order A, B, D, C. A node without a
	 * record ends the walk for its whole subtree.
	 */
	private void addNodeToTableSelectionRecursively(CtbAdapterNode aNode,
			TableRecordsSelection aRecordsSelection) 
	{
		Adaptation nodeRecord = aNode.mdpAdapter().getAdaptation();
		if ( nodeRecord==null) {
			return;
		}
		aRecordsSelection.selectRecord(AdaptationBridge.toCfOccurrence(nodeRecord));
		List<CtbAdapterNode> children = aNode.getChildren();
		for (CtbAdapterNode childItem : children) 
		{
			addNodeToTableSelectionRecursively(childItem, aRecordsSelection);
		}
	}
}
