/*
 * Condition rule that pre-validates a simple search filter's typed criterion before it is
 * accepted. It checks the criterion's TO_STEP input and the criterion node path sent in the
 * request against the UI builder's validation context. It succeeds only when that context holds no
 * global errors.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.typedFilter.SSFCriterionWrapper;
import com.valbenia.manager.core.filters.typedFilter.TypedFilterCriterion;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.ui.UITableFilterContextBridge;

public final class _SSF_prevalidateTypedCriterion extends ManagerConditionRule {
	@Override
	public boolean execute(ConditionContext aContext,
			ManagerContext aManagerContext) {
		// The cast requires the current predicate context to be a simple search filter context
		// with a registered typed criterion.
		SimpleSearchFilterContext currentPredicateContext = (SimpleSearchFilterContext) aManagerContext
				.getPredicateEditorContext().getCurrentPredicateContext();
		SSFCriterionWrapper registeredTypedCriterion = currentPredicateContext
				.getRegisteredTypedCriterion();
		UIBuilder builder = _rulePackageBridge.getUIBuilder(aContext);
		TypedFilterCriterion tObj = registeredTypedCriterion.getFilterObject();
		UITableFilterContextBridge.prevalidateInputForProperty(
				TypedFilterCriterion.TO_STEP, tObj, tObj
						.getBeanKeyInManagerContext(), builder);
		// The node path comes from the request parameter and is checked as the value of the
		// criterion table node path.
		builder.getValidationContext().preValidate(
				PredicateEditorContext._criterion_tableNode_Path,
				builder.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.SSF_CriterionNodePath.getName()));
		// Only global errors decide the outcome; problems recorded elsewhere are not checked here.
		return !builder.getValidationContext().hasGlobalErrors();
	}
}
