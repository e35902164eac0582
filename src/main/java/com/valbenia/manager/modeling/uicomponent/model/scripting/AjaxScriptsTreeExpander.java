/*
 * Answers an Ajax request by building a rules tree tied to the workspace scripts-and-constraints
 * div and letting it expand one tree line into a fresh Ajax response document. Nothing is kept
 * between calls, since each response creates its own document builder and tree.
 */
package com.valbenia.manager.modeling.uicomponent.model.scripting;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

public final class AjaxScriptsTreeExpander extends UIHttpXmlResponseForManager {

	public AjaxScriptsTreeExpander() 
	{
		super();
	}
		

	@Override
	public void doManagerResponse(ManagerContext aContext, UIBuilder aBuilder)
	{
		AjaxResponseDocumentBuilder vADBuilder	= new AjaxResponseDocumentBuilder();
		YUIRulesTree vYUIRulesTree				= new YUIRulesTree("onAjax_RulesTree", UILayoutConstants.WORKSPACE.DIV_WORKSPACE_SCRIPTS_CONSTRAINTS, aContext);
		// The tree writes the expanded line into the new document builder, with the manager
		// context and UI builder of this request.
		vYUIRulesTree.expandTreeLine(vADBuilder, aContext, aBuilder);
	}// end--doManagerResponse
}

/* * 
* FILE="AjaxScriptsTreeExpander.java" COMPONENT="modeling" 
*/
