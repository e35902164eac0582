/*
 * Deletes a script through the predicate editor's current predicate context, but only when the
 * request carries a script id and that context is a DMA one. Each failed check adds an error
 * message to the action context and returns at once. The delete call's boolean result chooses
 * between a success info message and a failure error message.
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
 * Delete script
 */
public final class _deleteScript extends ManagerActionRule
{
	/** Constructor **/
	public _deleteScript()
	{
		super();
	}

	/** Execute rule */
	public void execute(ActionContext context, ManagerContext managerContext)
	{
		String id = context.getOptionalRequestParameterValue(ModelingParameterNames.SCRIPT_ID.getName());
		// A missing script id stops the rule before the editor context is read.
		if (id == null)
		{
			context.addErrorMessage(RulesMessages.get__ajaxTree_Error_NoTreeLineID());
			return;
		}

		// handle the deletion
		PredicateContext pctxt = managerContext.getPredicateEditorContext().getCurrentPredicateContext();
		// Class.isInstance returns false for null, so a missing predicate context also gets the
		// not-DMA error.
		if (!PredicateDMAContext.class.isInstance(pctxt))
		{
			context.addErrorMessage(ModelingMessages.get_Service_Script_Context_NotDMA());
			return;
		}

		// Delete the script
		boolean ok = ((PredicateDMAContext) pctxt).handleDelete(context);
		// The DMA context reads whatever else it needs from the action context itself.
		if (ok)
		{
			context.addInfoMessage(ModelingMessages.get_Service_Script_Delete_Success());
			return;
		}
		else
			context.addErrorMessage(ModelingMessages.get_Service_Script_Delete_KO());
	}
}
