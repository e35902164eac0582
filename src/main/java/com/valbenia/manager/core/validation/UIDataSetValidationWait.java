/*
 * Shows the waiting page while a dataset is validated, under the same title as the validation
 * report. Its text joins the localized validating message and a please-wait message with two line
 * breaks, and its request link targets the validateOrRevalidateInstance event.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIDataSetValidationWait extends UIAbstractWaitPage
{


  @Override
  protected String getPageText(ManagerContext managerContext, UIBuilder builder)
  {
    return builder.getMessageLocalized(UiMessages.get_Validation_DataSet_Validating())
        + "<br/><br/>"
        + builder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }

  @Override
  protected String getRequestLink(ManagerContext managerContext, UIBuilder builder)
  {
    return builder.getRequestLink(MainEventNames.validateOrRevalidateInstance);
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_Validation_Report_Title());
  }



}
