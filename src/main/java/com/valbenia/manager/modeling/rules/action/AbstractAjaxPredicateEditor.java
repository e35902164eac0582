package com.valbenia.manager.modeling.rules.action;

import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

/**
 * Base for the AJAX actions of the predicate editor tree. The tree line id sent by the browser is
 * mapped to a filter part, which then becomes the target of the action.
 */
public abstract class AbstractAjaxPredicateEditor extends UIHttpXmlResponseForManager
	{
	/**
	 * On a missing line id or a failed lookup, an error message is added. A failed lookup clears the
	 * selection; a missing line id leaves it as it was. Callers must therefore check
	 * getSelectedPredicateSection themselves.
	 */
	protected final void selectFilterPart(PredicateEditorContext predicateEditorContext, UIBuilder aBuilder)
		{
		// checks ajax tree
		String ajaxLineId = aBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName()) ;
		if (ajaxLineId==null)
			{
			aBuilder.addErrorMessage(RulesMessages.get__ajaxTree_Error_NoTreeLineID()) ;
			return ;
			}
		// The tree line id is not the filter id; the context keeps the mapping between the two.
		String filterComponentId = predicateEditorContext.retrieveRegisteredFilterIndex(ajaxLineId) ;
		XPsSpec currentFilterComponent = null ;
		try
			{
			// The false flag differs from endMoveFilter, which passes true when looking up a new
			// parent.
			currentFilterComponent = predicateEditorContext.retrieveFilter(filterComponentId, false);
			}
		catch (Exception e)
			{
			aBuilder.addErrorMessage(RulesMessages.get_PredicateEditor_SelectContent_Error()) ;
			predicateEditorContext.setCurrentFilterComponent(null, null) ;
			return ;
			}
		predicateEditorContext.setCurrentFilterComponent(filterComponentId, currentFilterComponent) ;
		}
	
	}
