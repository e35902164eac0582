/*
 * Answers an AJAX request with a standard response document carrying a freshly generated random
 * repository id formatted as a hexadecimal string. It reads no request parameters and does not use
 * the manager context.
 */
package com.valbenia.manager.core.ajax.panes;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.instance.RepositoryId;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

/**
 * AJAX responsible for generating a new random id.
 *
 */
public final class UIAjaxRepositoryGenerateId extends UIHttpXmlResponseForManager
{
  @Override
  public void doManagerResponse(ManagerContext managerContext, UIBuilder builder)
  {
    AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();
    responseBuilder.setStandardRequestResponseDocument(RepositoryId.createRandomly().formatToHexString());
    builder.add(responseBuilder.getDocumentAsString());
  }
}
