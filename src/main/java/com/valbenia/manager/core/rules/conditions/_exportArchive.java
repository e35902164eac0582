/*
 * Hands the differences and merge decision stored in the compare context by an earlier comparison
 * to the data space's archive export, returning its result.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;

public final class _exportArchive
	extends
	ManagerConditionRule

{

	@Override
	public boolean execute(ConditionContext context, ManagerContext managerContext)
	{
		CompareContext compareContext = managerContext.getCompareContext();

		boolean exportResult = false;

		exportResult = managerContext.getDataSpaceContext()
				.handleExportArchive(context, compareContext.getDifferences(), compareContext.getMergeDecision());

		// The compare context is reset only after a successful export, so a failed export leaves
		// its differences in place.
		if (exportResult)
			compareContext.resetContext();

		return exportResult;
	}

}
