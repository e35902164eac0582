/*
 * Shows the wait page during workflow definition creation. It links to
 * startCreateNewWorkflowDefinition and shows an in-progress title. The page text joins the
 * localized in-progress message, two HTML line breaks and a formatted please-wait message, so it
 * is an HTML fragment.
 */
package com.valbenia.manager.modeling.uicomponent.model;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * The wait page while the workflow Definition is being created.
 */
public final class UIWorkflowDefinitionCreation_Wait
extends UIAbstractWaitPage
{
  public UIWorkflowDefinitionCreation_Wait()
  {
    super();
  }

  @Override
  protected String getRequestLink(
    ManagerContext aContext,
    UIBuilder aBuilder)
  {
    // Unlike the title and text, the link targets the event that starts creation.
    return aBuilder.getRequestLink(ModelingEventNames.WORKFLOW.startCreateNewWorkflowDefinition);
  }

  @Override
  protected String getPageText(
    ManagerContext aContext,
    UIBuilder aBuilder)
  {
    // Two formatters are used here: getMessageLocalized for the in-progress text and the display
    // policy's formatUserMessage for the general please-wait message.
    return aBuilder.getMessageLocalized(ModelingMessages.get_WorkflowDefinitionCreate_InProgress_Text())
      + "<br/><br/>" + aBuilder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }

  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext aContext,
    UIBuilder aBuilder,
    boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(ModelingMessages.get_WorkflowDefinitionCreate_InProgress_Title());
  }

}
