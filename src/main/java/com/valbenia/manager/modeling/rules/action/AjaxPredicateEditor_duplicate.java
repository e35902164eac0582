/*
 * Handles the AJAX request that copies a node of the rule predicate tree. The node named by the
 * request is selected through selectFilterPart and checked to be present. handleDuplicateFilter
 * then receives it, and the raw predicate view is refreshed into the response document.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.modeling.uicomponent.model.scripting.UIRulePredicate;

public final class AjaxPredicateEditor_duplicate extends AbstractAjaxPredicateEditor
	{
	@Override
	public void doManagerResponse(ManagerContext context, UIBuilder aBuilder)
		{

		AjaxResponseDocumentBuilder ajaxResponseDocumentBuilder = new AjaxResponseDocumentBuilder() ;
		PredicateEditorContext predicateEditorContext = context.getPredicateEditorContext() ;

		// selects filter
		selectFilterPart(predicateEditorContext, aBuilder) ;
		// Null when the lookup in selectFilterPart failed; a present selection is required before
		// handleDuplicateFilter is given it.
		XPsSpec currentFilterComponent = predicateEditorContext.getSelectedPredicateSection() ;
		if (currentFilterComponent == null)
			{
			// Answers with an error document and stops, so nothing is copied and no view refresh
			// is sent.
			ajaxResponseDocumentBuilder.setErrorDocument("filter part not found", aBuilder.getUserSession()) ;
			aBuilder.add(ajaxResponseDocumentBuilder.getDocumentAsString()) ;
			return ;
			}

		// duplicates it
		predicateEditorContext.handleDuplicateFilter(predicateEditorContext.getSelectedPredicateSection(), aBuilder);

		UIRulePredicate.refreshRuleRawPredicateViewOnAJAXTreeModification(context, ajaxResponseDocumentBuilder, aBuilder) ;
		ajaxResponseDocumentBuilder.setStandardRequestResponseDocument("") ;
		aBuilder.add(ajaxResponseDocumentBuilder.getDocumentAsString()) ;
		return ;
		}
	}
