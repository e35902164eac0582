/*
 * Handles the AJAX request that removes a node from the rule predicate tree. The node named by the
 * request is selected through selectFilterPart and checked to be present. The
 * PredicateEditorContext then deletes it, and the raw predicate view is refreshed before the
 * response document is written.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.modeling.uicomponent.model.scripting.UIRulePredicate;

public final class AjaxPredicateEditor_delete extends AbstractAjaxPredicateEditor
	{
	@Override
	public void doManagerResponse(ManagerContext context, UIBuilder aBuilder)
		{
		AjaxResponseDocumentBuilder ajaxResponseDocumentBuilder = new AjaxResponseDocumentBuilder() ;
		PredicateEditorContext predicateEditorContext = context.getPredicateEditorContext() ;

		// selects filter
		selectFilterPart(predicateEditorContext, aBuilder) ;
		// Checked here because selectFilterPart only records problems as messages; a null
		// selection ends the request with an error document before anything is deleted.
		XPsSpec currentFilterComponent = predicateEditorContext.getSelectedPredicateSection() ;
		if (currentFilterComponent == null)
			{
			ajaxResponseDocumentBuilder.setErrorDocument("filter part not found", aBuilder.getUserSession()) ;
			aBuilder.add(ajaxResponseDocumentBuilder.getDocumentAsString()) ;
			return ;
			}

		// deletes it
		predicateEditorContext.handleDeleteCurrentFilter(aBuilder);

		UIRulePredicate.refreshRuleRawPredicateViewOnAJAXTreeModification(context, ajaxResponseDocumentBuilder, aBuilder) ;
		ajaxResponseDocumentBuilder.setStandardRequestResponseDocument("") ;
		aBuilder.add(ajaxResponseDocumentBuilder.getDocumentAsString()) ;
		}
	}
