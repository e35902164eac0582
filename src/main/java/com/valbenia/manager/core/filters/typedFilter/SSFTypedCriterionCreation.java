/*
 * Supplies the steps for adding one criterion to a simple search filter. It resolves the schema
 * node named in the request and wraps it. It registers the wrapper with the filter found by its
 * index and renders the wrapper's editable block.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.schema.Path;

public final  class SSFTypedCriterionCreation extends AbstractTypedCriterionCreation
{
	
	@Override
	protected final SSFCriterionWrapper getNewTypedCriterion(ManagerContext context, UIBuilder builder) {
		String filterID = builder.getOptionalRequestParameterValue(
				FSMFilters.PARAMETERS.tableFilterIndex);
		String selectedCriterion = builder.getOptionalRequestParameterValue(
				FSMFilters.PARAMETERS.SSF_CriterionNodePath);
		Path criterionNodePath = Path.parse(selectedCriterion);
		
		TNode tableNode = context.getSelectedTNode();
		// By default the path is resolved under the occurrence root of the selected table node.
		TNode selectedCriterionNode = (TNode)tableNode.getOccurrenceRootNode().getNode(criterionNodePath, true, true);


		// In a hierarchy view, resolve the criterion node in the link table root node if there is one
		ViewsConfigurationContext viewContext = context.getViewsConfigurationContext();
		// In a hierarchy view the node is first looked up in the level table. If the chosen level
		// has a link table, it is looked up there instead, falling back to the level table when
		// the path is not found in the link table.
		if(viewContext != null && viewContext.isHierarchy()) {
			TNode rootNode = (TNode)viewContext.getTargetOrCurrentLevelTable().getTableOccurrenceRootNode();
			selectedCriterionNode = rootNode.getTNode(criterionNodePath, true, true);
			DimensionLevel dimensionLevel = viewContext.getCurrentLevel();
			// A recursive level is its own parent level; otherwise the level above is used, which
			// may be null.
			DimensionLevel parentLevel = dimensionLevel.isRecursive()? dimensionLevel : dimensionLevel.getParent();
			if(parentLevel != null && parentLevel.getLinkTableIfAny() != null) {
				rootNode = (TNode)parentLevel.getLinkTableIfAny().getTableNode();
				rootNode = (TNode)rootNode.getTableOccurrenceRootNode();
				selectedCriterionNode = rootNode.getTNode(criterionNodePath, true, true);
				if(selectedCriterionNode == null) {
					rootNode = (TNode)viewContext.getTargetOrCurrentLevelTable().getTableOccurrenceRootNode();
					selectedCriterionNode = rootNode.getTNode(criterionNodePath, true, true);
				}
			}
		}

		return new SSFCriterionWrapper(selectedCriterionNode, filterID, builder);
	}

	@Override
	protected final void registerNewTypedCriterion(SSFCriterionWrapper newCriterion, ManagerContext context, UIBuilder builder) {
		String filterID = builder.getOptionalRequestParameterValue(
				FSMFilters.PARAMETERS.tableFilterIndex);
		UISimpleSearchFilter typedFilter = UISimpleFilterHelper
				.getSimpleSearchFilterById(filterID, context);
		// Attaches the wrapper to the filter named by the same index parameter that
		// getNewTypedCriterion reads.
		typedFilter.registerUITypedObject(newCriterion);
	}

	@Override
	protected final void buildCriterionResponse(SSFCriterionWrapper filterComponent, String filterIndexInList,
	                                            ManagerContext context, UIBuilder builder) {
		filterComponent.buildCriterionBlock(filterIndexInList, builder);
	}
}
