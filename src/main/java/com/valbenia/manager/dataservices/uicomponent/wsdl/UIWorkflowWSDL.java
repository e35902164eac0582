/*
 * Supplies the workflow variant of the WSDL administration page by overriding two hooks of
 * UIAdministrationWSDL: the title, and a description made of a paragraph followed by a bulleted
 * list of the start, resume and end operations.
 */
package com.valbenia.manager.dataservices.uicomponent.wsdl;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.manager.core.context.ManagerContext;

public final class UIWorkflowWSDL extends UIAdministrationWSDL
{
  /**
   * Writes HTML straight to the builder; each item's text comes from the message bundle.
   */
  @Override
  protected void doResponseDescription(
    ManagerContext    context,
    UIBuilder         builder)
  {
    // Description
    builder.add("<p>").add(UIDataServicesMessages.get_Ds_Workflow_Operations()).add("</p>");

    // Operations
    builder.add("<ul>");
    builder.add("    <li>").add(UIDataServicesMessages.get_Ds_Workflow_Operations_Start()).add("</li>");
    builder.add("    <li>").add(UIDataServicesMessages.get_Ds_Workflow_Operations_Resume()).add("</li>");
    builder.add("    <li>").add(UIDataServicesMessages.get_Ds_Workflow_Operations_End()).add("</li>");
    builder.add("</ul>");
  }

  @Override
  protected UserMessage getTitle()
  {
    return UIDataServicesMessages.get_Ds_Workflow();
  }
}
