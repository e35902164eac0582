/*
 * Begins a move in the predicate tree. The node named by the request is selected through
 * selectFilterPart and, when present, the PredicateEditorContext is marked as moving it. The tree
 * itself is unchanged, so no view refresh is made and only a standard response is sent. The
 * selection made here is the one AjaxPredicateEditor_endMoveFilter later moves.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;

public final class AjaxPredicateEditor_startMoveFilter extends AbstractAjaxPredicateEditor
	{
	@Override public void doManagerResponse(ManagerContext context, UIBuilder aBuilder)
		{
		AjaxResponseDocumentBuilder ajaxResponseDocumentBuilder =  new AjaxResponseDocumentBuilder() ; 

		PredicateEditorContext predicateEditorContext = context.getPredicateEditorContext() ;

		// selects filter to move from 	
		selectFilterPart(predicateEditorContext, aBuilder) ;

		XPsSpec currentFilterComponent = predicateEditorContext.getSelectedPredicateSection() ;
		if (currentFilterComponent == null)
			{
			ajaxResponseDocumentBuilder.setErrorDocument("filter part not found", aBuilder.getUserSession()) ;
			aBuilder.add(ajaxResponseDocumentBuilder.getDocumentAsString()) ;
			return ;
			}

		// Follows the null check, so only a present selection is flagged for moving.
		predicateEditorContext.setMovingFilter() ;

		ajaxResponseDocumentBuilder.setStandardRequestResponseDocument("") ;
		aBuilder.add(ajaxResponseDocumentBuilder.getDocumentAsString()) ;
		}
	}
