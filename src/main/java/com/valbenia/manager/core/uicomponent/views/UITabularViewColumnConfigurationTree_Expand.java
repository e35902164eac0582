/*
 * Answers the AJAX request sent when a line of the column-configuration tree is expanded. It
 * obtains the column configuration tree from UIViewsConfigurationUtils and hands the whole reply
 * to its expandTreeLine with a fresh document builder; this method writes nothing itself.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.ajax.UIAjaxXmlResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.tree.YUIAjaxTree;

public final class UITabularViewColumnConfigurationTree_Expand extends UIAjaxXmlResponse
{
  /**
   * @see com.valbenia.manager.core.ajax.UIAjaxXmlResponse#doAjaxResponse(com.valbenia.manager.core.context.ManagerContext,
   *      com.onwbp.core.ui.UIBuilder)
   */
  @Override
  public void doAjaxResponse(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    AjaxResponseDocumentBuilder documentBuilder = new AjaxResponseDocumentBuilder();

    YUIAjaxTree yuiAjaxTree_Expander =
      UIViewsConfigurationUtils.getColumnConfigurationTree(managerContext);

    yuiAjaxTree_Expander.expandTreeLine(documentBuilder, managerContext, uiBuilder);
  }
}
