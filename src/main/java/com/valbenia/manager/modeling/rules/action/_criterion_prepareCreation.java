/*
 * Action that switches the shared PredicateEditorContext into criterion creation through
 * setCriterionCreation; it reads no request parameters and changes nothing else.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

public final class _criterion_prepareCreation extends ManagerActionRule
	{
	@Override public void execute(ActionContext aContext, ManagerContext context)
		{
		
		PredicateEditorContext scriptingEditorContext = context.getPredicateEditorContext() ;
		scriptingEditorContext.setCriterionCreation() ;
		}
	}
