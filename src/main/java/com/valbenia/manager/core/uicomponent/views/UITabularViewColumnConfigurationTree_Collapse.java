/*
 * Answers the AJAX request sent when a line of the column-configuration tree is collapsed. It
 * reads the tree line index from the request, marks that registered line as closed in the views
 * configuration context, and replies with a standard "OK" document. Without an index it replies
 * with a localized error document instead and changes nothing.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.ajax.UIAjaxXmlResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.views.ViewsConfigurationContext;

public final class UITabularViewColumnConfigurationTree_Collapse extends UIAjaxXmlResponse
{

  /**
   * @see com.valbenia.manager.core.ajax.UIAjaxXmlResponse#doAjaxResponse(com.valbenia.manager.core.context.ManagerContext,
   *      com.onwbp.core.ui.UIBuilder)
   */
  @Override
  public void doAjaxResponse(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    AjaxResponseDocumentBuilder documentBuilder = new AjaxResponseDocumentBuilder();

    // Ajax tree expect a tree line id to store its state
    String treeLineIndex =
      uiBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());
    // Early return: the state cannot be stored without a line id, so only the error document is
    // written.
    if (treeLineIndex == null)
    {
      documentBuilder.setErrorDocument(uiBuilder.getMessageLocalized(RulesMessages
        .get__ajaxTree_Error_NoTreeLineID()), uiBuilder.getUserSession());
      uiBuilder.add(documentBuilder.getDocumentAsString());
      return;
    }

    ViewsConfigurationContext viewsConfigurationContext =
      managerContext.getViewsConfigurationContext();

    // Set node as closed
    viewsConfigurationContext.setRegisteredTableFieldNodeOpen(treeLineIndex, false);
    // Plain acknowledgement; the reply carries no tree content.
    documentBuilder.setStandardRequestResponseDocument("OK");

    // Return the document
    uiBuilder.add(documentBuilder.getDocumentAsString());
  }
}
