/*
 * Fills the two hooks of the shared WSDL form for the administration service: the page title
 * message and an HTML description. The description is a paragraph followed by a bullet list of
 * operations. The open and close user interface operations are always listed, and the system
 * information operation is listed only when the VM is not running in the cloud.
 */
package com.valbenia.manager.dataservices.uicomponent.wsdl;

import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.manager.core.context.ManagerContext;

/**
 * UIAdministrationManagmentWSDL is in charge of the UI description of the Management Administration Service WSDL
 * 
 */
public final class UIAdministrationManagmentWSDL extends UIAdministrationWSDL
{

  @Override
  protected void doResponseDescription(ManagerContext managerContext, UIBuilder builder)
  {
    builder.add("<p>").add(UIDataServicesMessages.get_Ds_Administration_Description()).add("</p>");
    builder.add("<ul>");
    builder.add("    <li>")
        .add(UIDataServicesMessages.get_Ds_Administration_UserInterface_Operations_Open())
        .add("</li>");
    builder.add("    <li>")
        .add(UIDataServicesMessages.get_Ds_Administration_UserInterface_Operations_Close())
        .add("</li>");
    // When VM.isCloud() is true this entry is skipped, so the list holds two items instead of
    // three.
    if (!VM.isCloud())
    {
      builder
          .add("    <li>")
          .add(UIDataServicesMessages.get_Ds_Administration_SystemInformation_Operations_Get())
          .add("</li>");
    }
    builder.add("</ul>");

  }

  @Override
  protected UserMessage getTitle()
  {
    // Returns only the message; the parent wraps it in a UIFormLabelSpec for the page title.
    return UIDataServicesMessages.get_Ds_Administration();
  }

}
