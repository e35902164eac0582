/*
 * Deletes one table record, named by request parameters, as an action rule. execute picks the
 * table context from an optional table-name parameter. getTargetRecord then resolves the record
 * through the branch, the dataset, an optional content type, and an XPath that carries both the
 * table path and a row predicate. Errors are reported through the action context, and the current
 * selection is reset only when the delete leaves no errors.
 */
package com.valbenia.manager.core.ajax.table;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.MalformedXPathExpressionException;
import com.onwbp.adaptation.xpath.XPathUtils;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

/**
 * Ajax call: Delete a record from a table.
 *
 */
public final class _tableRowDelete extends ManagerActionRule {

	@Override
	public void execute(final ActionContext context, final ManagerContext managerContext) {
		final String tableName = context.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_TABLE_NAME);
		
		TableManagerContext tableManagerContext;
		if (StringUtils.isEmpty(tableName)) {
			tableManagerContext = managerContext.getTableManagerContext();
		} else {
			tableManagerContext = managerContext.getTableManagerContext(tableName);
		}
		// A table that cannot be resolved ends the action silently, with no error message added.
		if (tableManagerContext == null) {
			return;
		}

		final CfOccurrence occurrenceToDelete = getTargetRecord(tableManagerContext, context);
		if (occurrenceToDelete == null) {
			// Keeps an error already recorded earlier in the request as the only message, instead
			// of adding a second, generic one.
			if (!context.hasErrors()) {
				context.addErrorMessage(RulesMessages.get__adaptationTableManager_Error_NoFocusedRecord());
			}
			return;
		}
		
		tableManagerContext.executeDelete(occurrenceToDelete, context, "Set record to deleted " + occurrenceToDelete.toStringId());
		// The cursor refresh runs whether or not the delete added errors.
		tableManagerContext.getCursor().refreshIfNeeded();
		
		// If ok, reset currently selected record
		if (!context.hasErrors()) {
			tableManagerContext.resetSelectedRecord();
		}
	}

	/**
	 * Get targeted record from parameters.
	 *
	 * @param pTableManagerContext primary table manager context
	 * @param pExpressionContext expression context
	 * @return target record or null if not found
	 */
	public final CfOccurrence getTargetRecord(final TableManagerContext pTableManagerContext, final ExpressionContext pExpressionContext) {
		// All four parameters are optional at this level. Each lookup step that fails returns null
		// instead of throwing, and leaves the caller to report it.
		final String branchName = pExpressionContext.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_BRANCH);
		final String adaptationName = pExpressionContext.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_INSTANCE);
		final String adaptationTypeName = pExpressionContext.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_CONTENT_TYPE);
		final String targetTableXPath = pExpressionContext.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_XPATH);

		// Get home
		final AdaptationHome home = pTableManagerContext.getMainCfContext().getRepository()
				.lookupHome(HomeKey.forBranchName(branchName));
		if (home == null) {
			return null;
		}

		// Get adaptation
		final Adaptation adaptation = home.findAdaptationOrNull(AdaptationName.forName(adaptationName));
		if (adaptation == null) {
			return null;
		}

		// Select the 'ValueContext' to get an adaptation (a PRIMARY adaptation for example)
		CfContent vc;
		// An empty content type searches the found adaptation itself; otherwise the parsed flag
		// selects another adaptation of the same dataset.
		if (StringUtils.isEmpty(adaptationTypeName)) {
			vc = (CfContent) adaptation;
		} else {
			CfContentType contentType = CfContentType.parseFlag(adaptationTypeName);
			vc = ((CfContent) adaptation).getDataset().getAdaptation(contentType);
		}

		final Path tablePath;
		final String rowPredicate;
		// Table path and row predicate both come from the single XPath parameter, and a malformed
		// expression is treated like a record that was not found.
		try {
			tablePath = XPathUtils.getTablePath(targetTableXPath);
			rowPredicate = XPathExpressionUtils.extractPredicateExpression(targetTableXPath);
		} catch (MalformedXPathExpressionException e) {
			return null;
		}

		// Table
		final AdaptationTable adpTable = vc.getTable(tablePath);
		// A table path that does not exist in the chosen content also yields null.
		if (adpTable == null) {
			return null;
		}

		// Lookup record
		CfOccurrence cfOcc = (CfOccurrence) adpTable.lookupFirstRecordMatchingPredicate(true, rowPredicate, true);
		return cfOcc;
	}

	
}
