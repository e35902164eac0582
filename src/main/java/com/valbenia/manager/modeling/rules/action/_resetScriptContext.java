/*
 * Rebuilds the predicate editor around a DMA rule script, but only when the selected functional
 * category is DMA modeling. A private helper builds either a computation-rule or a validation-rule
 * context. It uses the request's script mode, or the editor's current rule kind when no mode is
 * given. When a context is built, the editor is reset and the new context is registered under the
 * predicate editor tree id; otherwise an error message is added.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.scripting.ScriptingParameterNames;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.PredicateDMAComputationRuleContext;
import com.valbenia.manager.modeling.context.PredicateDMAValidationRuleContext;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.ui.focus.FunctionalCategory;

/**
 * Reset the predicate editor with a DMA script context
 */
public final class _resetScriptContext extends ManagerActionRule
{
	/** Constructor **/
	public _resetScriptContext()
	{
		super();
	}

	/** Execute rule */
	public void execute(ActionContext context, ManagerContext managerContext)
	{
		FunctionalCategory fn = managerContext.getSelectedFunctionalCategory();
		// Outside DMA modeling the rule returns silently, with no message.
		if (!fn.isModelingDMA())
			return;

		PredicateContext pctxt = getPredicateContext(context, managerContext);
		// A null context here means the mode was unrecognised, or the editor was in neither rule
		// kind.
		if (pctxt == null)
		{
			context.addErrorMessage(ModelingMessages.get_Service_Script_Context_NotDMA());
			return;
		}

		PredicateEditorContext pectxt = managerContext.getPredicateEditorContext();
		// The reset happens before the new context is set, so the context installed below is the
		// one the editor keeps.
		pectxt.reset();
		pectxt.setPredicateContext("onAjax_predicateEditorTree", pctxt);
	}

	/**
	 * Retrieve the current PredicateContext
	 */
	private PredicateContext getPredicateContext(ActionContext context, ManagerContext managerContext)
	{
		PredicateContext pctxt = null;
		String type = context.getOptionalRequestParameterValue(ScriptingParameterNames.script_mode);
		String path = context.getOptionalRequestParameterValue(ModelingParameterNames.SCRIPT_ID);
		// The element is built from the selected record for both rule kinds, even when no context
		// ends up being created.
		DmpElement selectedElement = DmpFactory.newElementForRead(managerContext.getSelectedRecordAdaptation());
		// For example, a script mode of "validationRule" gives a validation context. An empty mode
		// defers to the editor, and any other mode returns null.
		if (StringUtils.isEmpty(type))
		{
			PredicateEditorContext pectxt = managerContext.getPredicateEditorContext();
			// The computed-rule check comes first, so it wins if both checks would hold.
			if(pectxt.isComputedRuleContext())
				pctxt = new PredicateDMAComputationRuleContext(selectedElement, path, managerContext);
			else  if(pectxt.isValidationRuleContext())
				pctxt = new PredicateDMAValidationRuleContext(selectedElement, path, managerContext);
		}
		else if ("validationRule".equals(type))
			pctxt = new PredicateDMAValidationRuleContext(selectedElement, path, managerContext);
		else if ("computationRule".equals(type))
			pctxt = new PredicateDMAComputationRuleContext(selectedElement, path, managerContext);
		return pctxt;
	}
}
