/*
 * Checks the advanced search filter's current predicate before it is saved, stopping at the first
 * failure after adding an error message to the action context. A missing editor context, a missing
 * predicate, or a logical predicate with no children is reported as empty. A predicate whose XPath
 * expression the parser rejects is reported as malformed.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.adaptation.xpath.XPathPredicateParser;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Advanced SearchFilter check of the current predicate: reports an empty or malformed predicate.
 */
public final class _ASF_checkPredicate extends ManagerActionRule {
	
	@Override
	public void execute(ActionContext aContext, ManagerContext aManagerContext) {
		PredicateEditorContext currentContext = aManagerContext.getPredicateEditorContext();
		if (currentContext == null) {
			aContext.addErrorMessage(RulesMessages.get_View_Filter_Save_EmptyPredicate());
			return;
		}
		XPsSpec rootPredicate = currentContext.getCurrentPredicate();
		
		if (rootPredicate == null) {
			aContext.addErrorMessage(RulesMessages.get_View_Filter_Save_EmptyPredicate());
			return;
		}
		
		// A logical predicate whose children are null or empty counts as empty, not malformed, and
		// is never passed to the parser.
		if (rootPredicate.isLogical() && (rootPredicate.getChildren() == null || rootPredicate.getChildren().size() == 0)) {
			aContext.addErrorMessage(RulesMessages.get_View_Filter_Save_EmptyPredicate());
			return;
		}
		
		if (!XPathPredicateParser.isPredicateExpressionValid(rootPredicate.toXPathExpression())) {
			aContext.addErrorMessage(RulesMessages.get_View_Filter_Save_MalformedPredicate());
			return;
		}
	}
}
