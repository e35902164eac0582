/*
 * Handles the AJAX request that changes the type of an existing logical block in place. The node
 * named by the request is selected through selectFilterPart, read back as an
 * XPsLogicalPredicateSpec and given the type sent with the request. The raw predicate view is then
 * refreshed before the response is written. Unlike the create handlers, no new node is made: the
 * selected spec object itself is modified.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.adaptation.xpath.XPsLogicalPredicateSpec;
import com.onwbp.adaptation.xpath.XPsLogicalType;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.modeling.uicomponent.model.scripting.UIRulePredicate;

public final class AjaxPredicateEditor_changeLogicalBloc extends AbstractAjaxPredicateEditor
	{
	
	
	
	@Override public void doManagerResponse(ManagerContext context, UIBuilder aBuilder)
		{
		AjaxResponseDocumentBuilder ajaxResponseDocumentBuilder =  new AjaxResponseDocumentBuilder() ;
		PredicateEditorContext predicateEditorContext = context.getPredicateEditorContext() ;
		selectFilterPart(predicateEditorContext, aBuilder) ;
		// The selection is read back rather than assumed, because selectFilterPart clears it after
		// a failed lookup; the cast requires the selected node to be a logical block.
		XPsLogicalPredicateSpec logicalAjaxSpec = (XPsLogicalPredicateSpec)predicateEditorContext.getSelectedPredicateSection() ;
		if (logicalAjaxSpec == null)
			{
			// An error document replaces the normal response, and the tree is left unchanged.
			ajaxResponseDocumentBuilder.setErrorDocument("filter part not found", aBuilder.getUserSession()) ;
			aBuilder.add(ajaxResponseDocumentBuilder.getDocumentAsString()) ;
			return ;
			}
		// modifies the new logical predicate type
		String blockType = aBuilder.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.ASF_logicalBloc_type.getName()) ;
		XPsLogicalType value = new XPsLogicalType(blockType) ;
		logicalAjaxSpec.setType(value);
		UIRulePredicate.refreshRuleRawPredicateViewOnAJAXTreeModification(context, ajaxResponseDocumentBuilder, aBuilder) ;
		ajaxResponseDocumentBuilder.setStandardRequestResponseDocument("") ;
		aBuilder.add(ajaxResponseDocumentBuilder.getDocumentAsString()) ;
		}
	}
