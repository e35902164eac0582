package com.valbenia.manager.core.ajax;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpResponseForManager;

public abstract class UIAjaxResponse extends UIHttpResponseForManager
{
  /**
   * Calls doAjaxResponse(...) if the session is still selected, sends an
   * error otherwise
   */
  @Override
  public void doManagerResponse(ManagerContext managerContext, UIBuilder builder)
  {
    AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();

    // When the selection is gone, an error telling the user to refresh is written in place of the
    // normal response, and doAjaxResponse is skipped.
    if (!managerContext.getHesSessionSelection().isSelectionAvailable(false))
    {
      responseBuilder.setErrorDocument(
          builder.getMessageLocalized(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh()),
          false, true, builder.getUserSession());
      builder.add(responseBuilder.getDocumentAsString());
      return;
    }

    doAjaxResponse(managerContext, builder);
  }

  /**
   * The presence of this method states that this request is a one for which we
   * suppose that the selection is available
   */
  protected abstract void doAjaxResponse(ManagerContext context, UIBuilder builder);
}
