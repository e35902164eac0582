/*
 * Saves a simple search filter from the parameters just submitted. It selects the context named by
 * the request's filter index, requires a simple filter context, and rebuilds that context's
 * predicate from the filter's prevalidated inputs. It then rejects an invalid XPath expression,
 * any earlier error, or a failing label bean, each time adding a message and returning. If these
 * pass, a non-default filter takes the new label from the editor context, and the save goes
 * through the editor context, keyed by the filter's perspective key.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.adaptation.xpath.XPathPredicateParser;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.bean.Label;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.session.UserSession_FSM_Utils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.front.Dispatcher;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssTableSettings;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.ManagerFilterWrapper;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Simple SearchFilter save rule to instruct the SSF to save the current predicate (based on the new parameters)
 */
public final class _SSF_save extends ManagerActionRule {
	
	@Override
	public void execute(ActionContext aContext, ManagerContext aManagerContext) {
		UIBuilder builder = _rulePackageBridge.getUIBuilder(aContext);
		String fitlterIndex = builder.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex);
		PredicateEditorContext predicateEditorContext = aManagerContext.getPredicateEditorContext();
		// This runs first so that getCurrentPredicate below reads the predicate of the filter
		// being saved.
		predicateEditorContext.setCurrentPredicateContext(fitlterIndex);
		PredicateContext currentPredicateContext = predicateEditorContext.getCurrentPredicateContext();
		if (!currentPredicateContext.isSimpleFilterContext()) {
			aContext.addErrorMessage(RulesMessages.get_Table_Filter_ErrorOnSave());
			return;
		}
		SimpleSearchFilterContext simpleFilterContext = (SimpleSearchFilterContext)currentPredicateContext;
		MssTableSettings tableSettings = aManagerContext.getTableManagerContext().getTableSettings();
		ManagerFilterWrapper filterWrapper = tableSettings.getFilterWrapperForID(simpleFilterContext.getFilterWrapperID());
		UISimpleSearchFilter simpleSearchFilter = (UISimpleSearchFilter)filterWrapper.getUIPart();
		
		//populate the predicate with the prevalidated filter
		XPsSpec prevalidatedSpec = simpleSearchFilter.prevalidateFilter(builder);
		// The predicate is replaced before any check, so a rejected save still leaves the
		// prevalidated spec in the context.
		currentPredicateContext.setPredicate(prevalidatedSpec);
		
		boolean isNodePathOk = XPathPredicateParser.isPredicateExpressionValid(predicateEditorContext.getCurrentPredicate().toXPathExpression());
		if (!isNodePathOk) {
			aContext.addErrorMessage(RulesMessages.get_View_Filter_Simple_Save_MalformedPredicateOrEmpty());
			return;
		}
		
		// Any error already recorded on the action context also blocks the save, reported with the
		// same message.
		if (aContext.hasErrors()) {
			aContext.addErrorMessage(RulesMessages.get_View_Filter_Simple_Save_MalformedPredicateOrEmpty());
			return;
		}
		
		//pre validate the simple filter label
		ParameterName SSFSaveBeanParameterName = ParameterName.forName("$SSF_saveBeanLabel_" + simpleSearchFilter.getFilterWrapperID());
		UIComponentChangingValue ssfLabelUIBeanValue = UserSession_FSM_Utils.getUIComponent(SSFSaveBeanParameterName.toAspectPath(), builder.getOptionalRequestParameterValue(Dispatcher.CSRFToken), builder);
		ssfLabelUIBeanValue.preValidate(builder, builder.getValidationContext());
		if (aContext.hasErrors()) {
			aContext.addErrorMessage(RulesMessages.get_Table_Filter_IncorrectSaveLabel());
			return;
		}
		
		// A default simple search filter keeps its current label; only other filters take the
		// label entered in the editor context.
		if (!tableSettings.isDefaultSimpleSearchFilter(simpleSearchFilter.getFilterWrapperID())) {
			Label newFilterLabel = predicateEditorContext.getSimpleFilterLabel();
			simpleSearchFilter.setLabel(newFilterLabel.getLabelAsUserMessage());
		}
		
		predicateEditorContext.handleSaveSimpleSearchFilter(simpleSearchFilter.getSimpleFilterPerspectiveKey(), aContext);
	}
}
