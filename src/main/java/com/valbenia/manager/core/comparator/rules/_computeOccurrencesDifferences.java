/*
 * Compares two records picked in a table view and stores the result in the shared compare context.
 * It needs a table manager context and exactly two selected records. Otherwise it adds an error
 * message and returns without touching the compare context. The first selected record is the
 * source and the second is the target.
 */
package com.valbenia.manager.core.comparator.rules;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.TableRecordsSelection_InvalidNumberOfSelectedRecords;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.DifferenceHelper;

/**
 * Rule: Computes the differences between two selected lines.
 */
public final class _computeOccurrencesDifferences extends ManagerActionRule {

	@Override
	public void execute(final ActionContext context, final ManagerContext managerContext) {

		// check if a table manager context is available
		final TableManagerContext tableManagerContext = managerContext
				.getTableManagerContext();

		// A null table context means the request is not on a table node, so the record selection
		// cannot be read.
		if (tableManagerContext == null) {
			context
			.logWarning("Customization node is not valid for this request (table type expected).");

			context.addErrorMessage(RulesMessages.get__adaptationTableManager_Error_NotTableNode());
			return;
		}

		CfOccurrence[] pair;
		try {
			pair = tableManagerContext
					.getRecordsSelection()
					.getSelectedRecordsArrayForExpectedSize(2);
			// Even when the call does not throw, a shorter array or an empty slot gets the same
			// message as a wrong count.
			if ((pair.length != 2) || (pair[0] == null) || (pair[1] == null)) {
				context.addErrorMessage(UiMessages.get_UITableEditor_Action_Qty_Two_Error());
				return;
			}
		} catch (final TableRecordsSelection_InvalidNumberOfSelectedRecords ex) {
			context.addErrorMessage(UiMessages.get_UITableEditor_Action_Qty_Two_Error());
			return;
		}

		final Adaptation sourceRow = pair[0];
		final Adaptation targetRow = pair[1];
		final CompareContext compareContext = managerContext.getCompareContext();
		// The reset runs only after both records pass the checks, so a rejected request leaves the
		// previous comparison in place.
		compareContext.resetContext(); // Reset the compare context
		// Compare the two selected lines
		final DifferenceBetweenOccurrences diff = DifferenceHelper.compareOccurrences(
				sourceRow,
				targetRow,
				true,
				true);
		compareContext.setDifferences(diff);
	}
}
