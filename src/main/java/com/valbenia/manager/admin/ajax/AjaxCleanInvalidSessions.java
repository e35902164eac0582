/*
 * Handles an Ajax request that makes the administration context destroy its current sessions under
 * application locking, then replies with a standard Ajax response document whose content is the
 * fixed text "OK".
 */
package com.valbenia.manager.admin.ajax;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

public final class AjaxCleanInvalidSessions extends UIHttpXmlResponseForManager
{

  @Override
  public void doManagerResponse(ManagerContext managerContext, UIBuilder builder)
  {
    AdministrationContext administrationContext = managerContext.getAdministrationContext();
    // If this call throws, nothing is added to the builder, so the "OK" reply is sent only after
    // it returns.
    administrationContext.destroyCurrentSessionsInApplicationLocking();
    AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();
    responseBuilder.setStandardRequestResponseDocument("OK");
    builder.add(responseBuilder.getDocumentAsString());
  }
}
