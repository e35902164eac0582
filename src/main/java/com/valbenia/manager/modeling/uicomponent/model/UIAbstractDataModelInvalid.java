/*
 * Shows an error paragraph above a data model validation report. Subclasses supply the text
 * through getErrorMessage, which is read once per render. The inherited report content is written
 * only after the paragraph closes.
 */
package com.valbenia.manager.modeling.uicomponent.model;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.validation.UIDataModelValidationReport;
import com.valbenia.ui.UICSSClasses;

/**
 * Abstract class for the validation report about a data model.
 */
public abstract class UIAbstractDataModelInvalid
extends UIDataModelValidationReport
{

  @Override
  protected void doResponseInWorkspaceFormContent(
    ManagerContext aContext,
    UIBuilder aBuilder)
  {
    aBuilder.add("<p");
    aBuilder.addSafeAttribute(
      "class",
      UICSSClasses.CONTAINER_WITH_TEXT + " " + UICSSClasses.TEXT.ERROR + " " + UICSSClasses.ICONS.ERROR);
    aBuilder.add(">");
    // The message is added directly inside the paragraph, so the error icon and text classes set
    // on the opening tag apply to it.
    aBuilder.add(getErrorMessage());
    aBuilder.add("</p>");

    // The parent report is appended after the closing tag, so the error line always comes first.
    super.doResponseInWorkspaceFormContent(aContext, aBuilder);
  }

  protected abstract UserMessage getErrorMessage();
}
