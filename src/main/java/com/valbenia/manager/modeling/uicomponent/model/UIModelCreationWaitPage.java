/*
 * Shows the wait page during data model creation. It supplies the localized waiting label and the
 * same title as the creation page. Its request link is built for createNewModel, the event that
 * follows the createNewModel_wait submit on the creation page.
 */
package com.valbenia.manager.modeling.uicomponent.model;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * The wait page while the data model is being created.
 */
public final class UIModelCreationWaitPage
extends UIAbstractWaitPage
{
  public UIModelCreationWaitPage()
  {
    super();
  }

  @Override
  protected String getPageText(
    ManagerContext aContext,
    UIBuilder aBuilder)
  {
    // The label is localized through the builder before it is returned as page text.
    return aBuilder.getMessageLocalized(ModelingMessages.get_Dma_Create_Model_Wait_Label());
  }

  @Override
  protected String getRequestLink(
    ManagerContext aContext,
    UIBuilder aBuilder)
  {
    // Targets createNewModel, not the _wait event, so the link does not lead back to this page.
    return aBuilder.getRequestLink(ModelingEventNames.DMA.createNewModel);
  }

  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext aContext,
    UIBuilder aBuilder,
    boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UIAdaptationTreeCreationDMAFinalStep_Title());
  }

}
