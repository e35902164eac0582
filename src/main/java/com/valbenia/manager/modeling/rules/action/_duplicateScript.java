/*
 * Duplicates and persists a script through the predicate editor's current predicate context. The
 * rule first requires a script id in the request, then a DMA predicate context, and adds an error
 * message and returns when either is absent. It then reports success as an info message or failure
 * as an error message.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.PredicateDMAContext;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;

/**
 * Duplicate script
 */
public final class _duplicateScript extends ManagerActionRule
{
	/** Constructor **/
	public _duplicateScript()
	{
		super();
	}

	/** Execute rule */
	public void execute(ActionContext context, ManagerContext managerContext)
	{
		String id = context.getOptionalRequestParameterValue(ModelingParameterNames.SCRIPT_ID.getName());
		// Without a script id the rule reports the tree-line error and touches nothing else.
		if (id == null)
		{
			context.addErrorMessage(RulesMessages.get__ajaxTree_Error_NoTreeLineID());
			return;
		}

		// handle the duplication
		PredicateContext pctxt = managerContext.getPredicateEditorContext().getCurrentPredicateContext();
		// A null context fails this test too, since isInstance(null) is false.
		if (!PredicateDMAContext.class.isInstance(pctxt))
		{
			context.addErrorMessage(ModelingMessages.get_Service_Script_Context_NotDMA());
			return;
		}

		// Duplicate and persist the script
		boolean ok = ((PredicateDMAContext) pctxt).handleDuplicate(context);
		if (ok)
		{
			context.addInfoMessage(ModelingMessages.get_Service_Script_Duplicate_Success());
			return;
		}
		else
			context.addErrorMessage(ModelingMessages.get_Service_Script_Duplicate_KO());
	}
}
