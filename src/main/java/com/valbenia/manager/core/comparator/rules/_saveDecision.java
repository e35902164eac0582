package com.valbenia.manager.core.comparator.rules;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.service.comparison.merge.decisions.MergeDecisions;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Rule: Records the merge decisions.
 */
public final class _saveDecision extends ManagerActionRule {

	@Override
	public void execute(final ActionContext context, final ManagerContext managerContext) {

		final CompareContext compareContext = managerContext.getCompareContext();
		final MergeDecisions decisionUsedToCompute = compareContext.getMergeDecision();
		// Decisions are only saved when a merge decision was computed earlier.
		if (null == decisionUsedToCompute) { // Ignore
			return;
		}
		// The set of decisions can be null if the browser does not send any
		// checkboxes; it is then saved as an empty list.
		final String[] takenDecision = context.getOptionalRequestParameterValues(MainParameterNames.comparator_decision.getName());
		// A missing parameter and an empty parameter are treated alike. Both save an empty list,
		// which clears any previous choices.
		if ((null == takenDecision) || (takenDecision.length == 0)) {
			compareContext.saveDecision(new ArrayList<String>());
		} else {
			compareContext.saveDecision(Arrays.asList(takenDecision));
		}
	}
}
