/*
 * Wait page shown while a single record is validated. getRequestLink fires the
 * validateOrRevalidateRecord event. getPageText gives a localized "validating record" message and
 * a please-wait line, and getTitle reuses the validation report title.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Wait page displayed while a record is being validated.
 */
public final class UIRecordValidationWait extends UIAbstractWaitPage
{
  public UIRecordValidationWait()
  {
  }

  /**
   * @see com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage#getPageText(ManagerContext, UIBuilder)
   */
  @Override
  protected String getPageText(
    ManagerContext managerContext,
    UIBuilder builder)
  {
    // The same text is shown whatever the record, table or home. The two parts are separated by
    // two HTML line breaks.
    return builder.getMessageLocalized(UiMessages.get_Validation_Record_Validating())
      + "<br/><br/>"
      + builder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }

  /**
   * @see com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage#getRequestLink(ManagerContext, UIBuilder)
   */
  @Override
  protected String getRequestLink(
    ManagerContext managerContext,
    UIBuilder builder)
  {
    // This link starts the actual validation or revalidation of the selected record.
    return builder.getRequestLink(MainEventNames.validateOrRevalidateRecord);
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_Validation_Report_Title());
  }
}
