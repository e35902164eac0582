/*
 * Handles the AJAX request that adds a condition to the rule predicate tree. selectFilterPart
 * makes the tree node named by the request the current parent, and the shared
 * PredicateEditorContext creates the condition. The raw predicate view is then refreshed, and the
 * response document is written. The selection is not checked here, so handleCreateCondition sees
 * whatever selectFilterPart left, including a cleared selection.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.modeling.uicomponent.model.scripting.UIRulePredicate;

public final class AjaxPredicateEditor_addCondition extends AbstractAjaxPredicateEditor
	{
	
	@Override
	public void doManagerResponse(ManagerContext context, UIBuilder aBuilder)
		{
		
		AjaxResponseDocumentBuilder ajaxResponseDocumentBuilder = new AjaxResponseDocumentBuilder() ;
		
		PredicateEditorContext predicateEditorContext = context.getPredicateEditorContext() ;
		
		// selects current parent
		selectFilterPart(predicateEditorContext, aBuilder) ;
		
		// creates a new logical condition	
		predicateEditorContext.handleCreateCondition(aBuilder);
		
		// Runs before the response document is finished and serialised, since it is given the same
		// ajaxResponseDocumentBuilder.
		UIRulePredicate.refreshRuleRawPredicateViewOnAJAXTreeModification(context, ajaxResponseDocumentBuilder, aBuilder) ;
		
		ajaxResponseDocumentBuilder.setStandardRequestResponseDocument("") ;
		aBuilder.add(ajaxResponseDocumentBuilder.getDocumentAsString()) ;
		}
	
	}
