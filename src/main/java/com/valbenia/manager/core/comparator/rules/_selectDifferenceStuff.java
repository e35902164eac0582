/*
 * Reads the selection a request makes inside a stored comparison result, records it in the compare
 * context, then refreshes the result cursor. It first clears any earlier selection, then
 * dispatches on the comparison kind. A home comparison walks instance, table and record, an
 * instance comparison starts at the table, and a table comparison only picks a record. Each level
 * is tried only if the level above is set. A missing parameter stops the walk silently, while a
 * value that matches no difference adds an error message. If the comparison is none of the three
 * kinds, nothing is selected and the cursor is not refreshed.
 */
package com.valbenia.manager.core.comparator.rules;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.schema.Path;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceBetweenInstances;

/**
 * Rule: Selects the differences given by the request parameters and refreshes the cursor
 * for the comparaison/merge result.
 */
public final class _selectDifferenceStuff extends ManagerActionRule {

	/**
	 * Chooses a set of differences.
	 */
	@Override
	public void execute(final ActionContext context, final ManagerContext managerContext) {

		final CompareContext compareContext = managerContext.getCompareContext();
		// Cleared first so that a request naming fewer levels than the last one does not keep an
		// older instance, table or record selected.
		compareContext.resetCompareSelection(); // select nothing

		// The three kinds are tested in order and the first match wins. Each branch refreshes the
		// cursor only after its selection is made.
		if (compareContext.isHomeCompare()) {
			// Selects within a home compare
			this.selectDifferenceStuffInHomeComparison(context, managerContext);
			// Refresh cursor
			compareContext.getUpToDateCursor().refreshCursor();
			return;
		}
		if (compareContext.isInstanceCompare()) {
			// Selects within an instance compare
			this.selectDifferenceStuffInInstanceComparison(context, managerContext);
			// Refresh cursor
			compareContext.getUpToDateCursor().refreshCursor();
			return;
		}
		if (compareContext.isTableCompare()) {
			// Selects within a table compare
			this.selectDifferenceStuffInTableComparison(context, managerContext);
			// Refresh cursor
			compareContext.getUpToDateCursor().refreshCursor();
			return;
		}
	}

	/**
	 * Select this following the information given by the request parameters.
	 */
	private void selectDifferenceStuffInHomeComparison(final ActionContext context,
			final ManagerContext managerContext) {
		final CompareContext compareContext = managerContext.getCompareContext();
		final String selectContentType = context
				.getOptionalRequestParameterValue(MainParameterNames.comparator_content_type.getName());
		final String selectInstance = context
				.getOptionalRequestParameterValue(MainParameterNames.comparator_instance_ref.getName());
		final String selectTable = context
				.getOptionalRequestParameterValue(MainParameterNames.comparator_node_path.getName());
		final String selectOccurrence = context
				.getOptionalRequestParameterValue(MainParameterNames.comparator_record_pk.getName());

		// Without an instance reference nothing is selected, even if table or record parameters
		// are present. The content type is applied only when an instance is given.
		if (selectInstance == null) {
			return;
		}
		if (selectContentType != null) {
			compareContext.setSelectedContentType(CfContentType.parseFlag(selectContentType));
		}

		this.selectInstanceInDifferences(selectInstance, compareContext, context);

		// This is null at least when no home differences are stored, because the instance is then
		// never set.
		if (compareContext.getSelectedInstance() == null) {
			return;
		}
		if (selectTable == null) {
			return;
		}
		this.selectTableInDifferences(
				Path.parse(selectTable),
				compareContext,
				context);

		if (compareContext.getSelectedTable() == null) {
			return;
		}
		if (selectOccurrence == null) {
			return;
		}
		this.selectOccurrenceInDifferences(selectOccurrence, compareContext, context);
	}

	private void selectDifferenceStuffInInstanceComparison(final ActionContext context,
			final ManagerContext managerContext) {

		final CompareContext compareContext = managerContext.getCompareContext();
		final String selectTable = context
				.getOptionalRequestParameterValue(MainParameterNames.comparator_node_path.getName());
		final String selectOccurrence = context
				.getOptionalRequestParameterValue(MainParameterNames.comparator_record_pk.getName());

		// No instance parameter is read here. The table step relies on the instance difference
		// already held by the compare context.
		if (selectTable == null) {
			return;
		}
		this.selectTableInDifferences(
				Path.parse(selectTable),
				compareContext,
				context);

		if (compareContext.getSelectedTable() == null) {
			return;
		}
		if (selectOccurrence == null) {
			return;
		}
		this.selectOccurrenceInDifferences(selectOccurrence, compareContext, context);
	}

	private void selectDifferenceStuffInTableComparison(final ActionContext context,
			final ManagerContext managerContext) {

		final CompareContext compareContext = managerContext.getCompareContext();
		final String selectOccurrence = context
				.getOptionalRequestParameterValue(MainParameterNames.comparator_record_pk.getName());

		// Only a record key is read, and no table is selected here.
		if (selectOccurrence == null) {
			return;
		}
		this.selectOccurrenceInDifferences(selectOccurrence, compareContext, context);
	}

	/**
	 * Select the instance from its location.
	 */
	private void selectInstanceInDifferences(final String selectInstance,
			final CompareContext compareContext, final ActionContext context) {

		final DifferenceBetweenHomes differenceBetweenHomes = compareContext
				.getDifferenceBetweenHomes();
		// A null value means no home comparison result is stored. This is reported as an error and
		// no instance is set.
		if (differenceBetweenHomes == null) {
			context.addErrorMessage(RulesMessages.get__selectDifferenceStuff_Error());
			return;
		}
		// The instance is set before its difference is looked up, so it stays selected even when
		// the lookup below finds nothing.
		compareContext.setSelectedInstance(AdaptationName.forName(selectInstance));

		if (compareContext.getSelectedInstanceDifference() == null) {
			context
			.addErrorMessage(RulesMessages.get__selectDifferenceStuff_NoDifference_Instance(selectInstance));
			return;
		}
	}

	/**
	 * Selects a list of differences from the table parameter.<br>
	 * Does nothing if the selected instance difference is not a difference between instances.
	 */
	private void selectTableInDifferences(final Path tablePath, final CompareContext compareContext,
			final ActionContext context) {
		// For any other type of instance difference, including null, the table is left unselected
		// and no error is added.
		if (!DifferenceBetweenInstances.class.isInstance(compareContext.getSelectedInstanceDifference())) {
			return;
		}

		// As with the instance, the path stays selected even when no table differences are found
		// for it.
		compareContext.setSelectedTable(tablePath);

		if (compareContext.getSelectedTableDifferences() == null) {
			context.addErrorMessage(RulesMessages.get__selectDifferenceStuff_NoDifference_Table(tablePath
					.format()));
			return;
		}
	}

	/**
	 * Selects the difference of the requested record.
	 * Adds an error if the primary key cannot be parsed
	 * or if no difference exists for it.
	 */
	private void selectOccurrenceInDifferences(final String selectOccurrence,
			final CompareContext compareContext, final ActionContext context) {
		PrimaryKey pKey = null;
		try {
			// Any exception while parsing, not only a format error, gets the same message as a key
			// with no difference.
			pKey = PrimaryKey.parseString(selectOccurrence);
		} catch (final Exception e) {
			context
			.addErrorMessage(RulesMessages.get__selectDifferenceStuff_NoDifference_TableRecord(selectOccurrence));
			return;
		}
		// A null key ends the step with no message and no selected record.
		if (pKey == null) {
			return;
		}
		compareContext.setSelectedOccurrence(pKey);

		if (compareContext.getSelectedOccurrenceDifference() == null) {
			context
			.addErrorMessage(RulesMessages.get__selectDifferenceStuff_NoDifference_TableRecord(selectOccurrence));
			return;
		}
	}

}
