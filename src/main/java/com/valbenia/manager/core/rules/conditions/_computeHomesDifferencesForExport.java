/*
 * Prepares the comparison for exporting an archive with a change set: it builds one scope that
 * excludes the unselected parts of each exported data set and its descendants, compares the
 * selected home against its parent within that scope, and stores the differences and an all-apply
 * merge decision in the compare context. When the export does not include a change set, the
 * condition passes without computing anything. It fails with a message when the home has no parent
 * or when no difference is found.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.DcsHelper;
import com.onwbp.adaptation.DcsScopeSpecForHome;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.dataSpaces.context.DataSpaceContext;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionState;
import com.valbenia.service.comparison.merge.decisions.MergeDecisions;

import java.util.List;

public final class _computeHomesDifferencesForExport
	extends
	ManagerConditionRule

{

	@Override
	public boolean execute(ConditionContext context, ManagerContext managerContext)
	{
		DataSpaceContext dataSpaceContext = managerContext.getDataSpaceContext();

		CompareContext compareContext = managerContext.getCompareContext();

		if (dataSpaceContext.isExportIncludesChangeSet() == false)
			return true;

		AdaptationHome currentHome = managerContext.getSelectedHome();

		// The change set is computed against the parent home, so a root home cannot be exported
		// with one.
		if (currentHome.getParent() == null)
		{
			context.addErrorMessage(UiMessages.get_UIDataSpace_Archive_Export_Compare_Missing_Parent());
			return false;
		}

		DcsScopeSpecForHome aScope = new DcsScopeSpecForHome();

		List<CfContent> dataSetToExport = dataSpaceContext.getExport_dataSetTrees();

		// Each selected tree adds exclusions for its root data set and all of its descendants to
		// the same shared scope.
		for (CfContent aDataSet : dataSetToExport)
		{
			buildExportScopeForDataSetTree(aDataSet.getDataset(), aScope, dataSpaceContext);
		}

		//Perform the difference (the merge decision will be later calculated)
		DifferenceBetweenHomes differencesForExport = DcsHelper.compareHomes(currentHome.getParent(), currentHome, aScope, false, true);

		// An empty difference stops the transition with a warning rather than an error.
		if (differencesForExport.isEmpty())
		{
			context.addWarningMessage(UiMessages.get_UIDataSpace_Archive_Export_Compare_NoDifference());
			return false;
		}

		compareContext.setDifferences(differencesForExport);

		// Every difference starts with the APPLY decision.
		MergeDecisions mergeDecision = DcsHelper.buildMergeDecision(differencesForExport, MergeDecisionState.APPLY);
		compareContext.setMergeDecision(mergeDecision);

		return true;
	}

	private void buildExportScopeForDataSetTree(DstDataset aDataSet, DcsScopeSpecForHome aScope, DataSpaceContext dataSpaceContext)
	{
		buildExportScodeForDataSet(aDataSet, aScope, dataSpaceContext);

		for (DstDataset aChild : aDataSet.getAllDescendants())
		{
			buildExportScodeForDataSet(aChild, aScope, dataSpaceContext);
		}
	}

	private void buildExportScodeForDataSet(DstDataset aDataSet, DcsScopeSpecForHome aScope, DataSpaceContext dataSpaceContext)
	{
		Adaptation dataSet = aDataSet.getAdaptation();

		boolean isValuesExcluded = !dataSpaceContext.isDataSetIncludedInExportSelection(dataSet, CfContentType.VALUES);
		boolean isRightsExcluded = !dataSpaceContext.isDataSetIncludedInExportSelection(dataSet, CfContentType.RIGHTS);
		boolean isHeaderExcluded = !dataSpaceContext.isDataSetIncludedInExportSelection(dataSet, CfContentType.HEADER);

		// Fully selected data sets add nothing to the scope; for example values and header
		// selected but rights not gives excludeDataSet(name, false, true, false).
		if (!isValuesExcluded && !isRightsExcluded && !isHeaderExcluded)
			return;

		aScope.excludeDataSet(dataSet.getAdaptationName(), isValuesExcluded, isRightsExcluded, isHeaderExcluded);

	}

}
