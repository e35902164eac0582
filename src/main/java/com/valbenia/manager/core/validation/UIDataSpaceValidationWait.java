/*
 * Wait page shown while a dataspace or snapshot is validated. getRequestLink fires the
 * validateHome event. getPageText shows the snapshot or dataspace "validating" message, depending
 * on whether the selected home key is a version, followed by a localized please-wait line.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesEventNames;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Wait page displayed while a dataspace or snapshot is being validated.
 */
public final class UIDataSpaceValidationWait extends UIAbstractWaitPage
{
  public UIDataSpaceValidationWait()
  {
  }

  /**
   * @see com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage#getRequestLink(ManagerContext, UIBuilder)
   */
  @Override
  protected String getRequestLink(
    ManagerContext managerContext,
    UIBuilder builder)
  {
    // The page's request link fires the dataspace validation event.
    return builder.getRequestLink(DataSpacesEventNames.validateHome);
  }

  /**
   * @see com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage#getPageText(ManagerContext, UIBuilder)
   */
  @Override
  protected String getPageText(
    ManagerContext managerContext,
    UIBuilder builder)
  {
    // A selected key that is a version means a snapshot is being validated, which selects the
    // snapshot wording. Both branches append the same please-wait text after two line breaks.
    if(managerContext.getSelectedHomeKey().isVersion())
    {
      return builder.getMessageLocalized(UiMessages.get_Validation_Snapshot_Validating())
      + "<br/><br/>"
      + builder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
    }
    else
    {
      return builder.getMessageLocalized(UiMessages.get_Validation_DataSpace_Validating())
      + "<br/><br/>"
      + builder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
    }
  }
  
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_Validation_Report_Title());
  }
}
