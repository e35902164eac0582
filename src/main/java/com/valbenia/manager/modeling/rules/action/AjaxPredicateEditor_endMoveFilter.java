/*
 * Finishes a two-request move of a node in the predicate tree. The node chosen by the start-move
 * request is still the current selection, and this request names the new parent by its tree line.
 * The parent is resolved through the PredicateEditorContext, handleMoveFilter moves the selected
 * node under it, and the raw predicate view is refreshed into the response.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.modeling.uicomponent.model.scripting.UIRulePredicate;

public final class AjaxPredicateEditor_endMoveFilter extends AbstractAjaxPredicateEditor
	{
	@Override
	public void doManagerResponse(ManagerContext context, UIBuilder aBuilder)
		{
		AjaxResponseDocumentBuilder ajaxResponseDocumentBuilder = new AjaxResponseDocumentBuilder() ;

		// selectFilterPart is not used here, since it would overwrite the selection that holds the
		// node being moved.
		PredicateEditorContext predicateContext = context.getPredicateEditorContext() ;

		// checks if original part to move exists
		if (predicateContext.getSelectedPredicateSection() == null)
			{
			ajaxResponseDocumentBuilder.setErrorDocument("No selected filter", aBuilder.getUserSession()) ;
			aBuilder.add(ajaxResponseDocumentBuilder.getDocumentAsString()) ;
			return ;
			}

		// checks ajax tree
		String ajaxLineId = aBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName()) ;
		// A missing line id adds only an error message to the builder, with no AJAX document, as
		// selectFilterPart does.
		if (ajaxLineId == null)
			{
			aBuilder.addErrorMessage(RulesMessages.get__ajaxTree_Error_NoTreeLineID()) ;
			return ;
			}

		// checks new parent
		String newParentFilterComponentId = predicateContext.retrieveRegisteredFilterIndex(ajaxLineId) ;
		// retrieveFilter is called with true here, while selectFilterPart passes false; the result
		// is tested for null rather than guarded by a catch.
		XPsSpec newParentFilterComponent = predicateContext.retrieveFilter(newParentFilterComponentId, true) ;
		if (newParentFilterComponent == null)
			{
			// The moved node keeps its place when the parent cannot be found.
			ajaxResponseDocumentBuilder.setErrorDocument("New parent filter not found", aBuilder.getUserSession()) ;
			aBuilder.add(ajaxResponseDocumentBuilder.getDocumentAsString()) ;
			return ;
			}

		// moves original part to new parent
		predicateContext.handleMoveFilter(newParentFilterComponentId, newParentFilterComponent, aBuilder) ;

		UIRulePredicate.refreshRuleRawPredicateViewOnAJAXTreeModification(context, ajaxResponseDocumentBuilder, aBuilder) ;
		ajaxResponseDocumentBuilder.setStandardRequestResponseDocument("") ;
		aBuilder.add(ajaxResponseDocumentBuilder.getDocumentAsString()) ;
		}
	}
