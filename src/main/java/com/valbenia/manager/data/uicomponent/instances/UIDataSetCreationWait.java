/*
 * Supplies the wait page shown during data set creation: a localized waiting text, the final-step
 * title, and a request link that fires the createNewDataSet event. The inherited wait page does
 * the rest.
 */
package com.valbenia.manager.data.uicomponent.instances;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIDataSetCreationWait extends UIAbstractWaitPage
{
  @Override
  protected String getPageText(ManagerContext context, UIBuilder uiBuilder)
  {
    // Only the text is localized here; the title below is passed on as a message spec.
    return uiBuilder.getMessageLocalized(UiMessages
        .get_UIAdaptationTreeCreationFinalStep_Wait_Label());
  }

  @Override
  protected String getRequestLink(ManagerContext context, UIBuilder uiBuilder)
  {
    return uiBuilder.getRequestLink(MainEventNames.createNewDataSet);
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext context, UIBuilder uiBuilder,
      boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UIAdaptationTreeCreationFinalStep_Title());
  }
}
