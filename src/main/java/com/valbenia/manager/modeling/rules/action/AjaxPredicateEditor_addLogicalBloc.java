/*
 * Handles the AJAX request that inserts a new logical block under the tree node named by the
 * request. selectFilterPart sets that node as the current parent, and the block type read from the
 * request becomes an XPsLogicalType. The PredicateEditorContext then creates the block, and the
 * raw predicate view is refreshed before the response document is written.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.adaptation.xpath.XPsLogicalType;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.modeling.uicomponent.model.scripting.UIRulePredicate;

public final class AjaxPredicateEditor_addLogicalBloc extends AbstractAjaxPredicateEditor
	{
	
	@Override
	public void doManagerResponse(ManagerContext context, UIBuilder aBuilder)
		{
		AjaxResponseDocumentBuilder ajaxResponseDocumentBuilder = new AjaxResponseDocumentBuilder() ;
		
		PredicateEditorContext predicateEditorContext = context.getPredicateEditorContext() ;
		
		// selects current parent
		selectFilterPart(predicateEditorContext, aBuilder) ;
		
		// The type parameter is optional, so blockType may be null; it goes to XPsLogicalType
		// unchanged, and the selection is not checked before creation.
		String blockType = aBuilder.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.ASF_logicalBloc_type.getName()) ;
		XPsLogicalType value = new XPsLogicalType(blockType) ;
		// creates a new logical block	
		predicateEditorContext.handleCreateLogicalBlock(value,aBuilder);
		
		
		UIRulePredicate.refreshRuleRawPredicateViewOnAJAXTreeModification(context, ajaxResponseDocumentBuilder, aBuilder) ;
		
		ajaxResponseDocumentBuilder.setStandardRequestResponseDocument("") ;
		aBuilder.add(ajaxResponseDocumentBuilder.getDocumentAsString()) ;
		}
	
	}
