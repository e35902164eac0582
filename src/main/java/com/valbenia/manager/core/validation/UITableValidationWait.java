/*
 * Shows a waiting page while a table is validated: a localized validating message and a
 * please-wait notice separated by two line breaks, a request link to the validateOrRevalidateTable
 * event, and the same title as the validation report.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

public final class UITableValidationWait extends UIAbstractWaitPage
{
  @Override
  protected String getPageText(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    return uiBuilder.getMessageLocalized(UiMessages.get_Validation_Table_Validating())
      + "<br/><br/>"
      + uiBuilder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }

  @Override
  protected String getRequestLink(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    // The link targets the plain validation event, not the reset event used by the report toolbar.
    return uiBuilder.getRequestLink(MainEventNames.validateOrRevalidateTable);
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder uiBuilder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_Validation_Report_Title());
  }
}
