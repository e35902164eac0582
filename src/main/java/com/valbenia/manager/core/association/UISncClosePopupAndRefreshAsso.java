/*
 * Last page of a popup opened from an association. It shows status and errors inside the iframe,
 * asks the parent's popup referrer to show unread user messages, refreshes the table behind the
 * popup when a Snc parameter exists, and then closes the popup. All script goes into the JS
 * buffer, which is written to the response at the end, so the browser runs the addJS calls in the
 * order they are made.
 */
package com.valbenia.manager.core.association;

import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIStatusSummary;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;

/**
 * 
 * Cette classe ferme la page de création de l'enregistrement et rafraichit l'association en question.
 *
 */
public final class UISncClosePopupAndRefreshAsso extends UIPageComponent {
	
	public UISncClosePopupAndRefreshAsso()
	{
		
	}
	
	/**
	 * Accepts a tag parser but does not use it.
	 */
	public UISncClosePopupAndRefreshAsso(TagParser aParser)
	{
		
	}

	@Override
	public void doResponse(ManagerContext aContext, UIBuilder aBuilder) {
		//Affichage des erreurs, le cas échéant !
		UIStatusSummary uiStatusSummary = new UIStatusSummary();
		// The summary is rendered for display inside an iframe.
		uiStatusSummary.setInIFrame(true);
		uiStatusSummary.doResponse(aBuilder);
		//affichage du message utilisateur, dans une iframe style "popup modale"
		aBuilder.addJS_cr().addJS("parent.EBX_Utils.internalPopupReferrer.EBX_UserMessageManager.showUnreadMessages();");
		
		// Without a Snc parameter no table is refreshed; the page only shows messages and closes.
		SncSpecificParameter sncSpecificParameter =  SncSpecificParameter.Helper.getParameterFromContext(aContext);
		if(sncSpecificParameter != null)
		{
			String tableName = sncSpecificParameter.getTableName();
			ManagerContext managerContextInParentSession = aContext.getManagerContextInParentSession();
			// When the parent context has its Snc target table opened in a sub-session, the
			// refresh targets "ebx_workspaceTable" instead of the parameter's table name.
			if(managerContextInParentSession != null &&
					SncUtils.isSncTargetTableOpenedInCurrentSubSession(managerContextInParentSession))
			{
				tableName = "ebx_workspaceTable";
			}
			aBuilder.addJS_cr().addJS("parent.EBX_Utils.internalPopupReferrer.EBX_AjaxTable.refreshCurrentPage(\"").addJS(tableName).addJS("\");");
		}
		//Fermeture de la popup
		aBuilder.addJS_cr().addJS("parent.EBX_Utils.closeInternalPopup();");
		// Writes the accumulated script buffer into the response.
		aBuilder.add(aBuilder.getJSBufferContent());
	}
	

}
