/*
 * Supplies the wait page shown while a new dataset is created from an XML Schema URI. The base
 * wait page asks it for the request link to follow, the text to show and the title. The link is
 * built for the schema-URI creation submit event, so the wait page leads on to that step.
 */
package com.valbenia.manager.data.uicomponent.instances;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * When creating a new instance, this is the page seen while the operation is being performed
 * for the type 'XML Schema URI'.
 */
public final class UIInstanceCreationSchemaURI_Wait extends UIAbstractWaitPage
{
  @Override
  protected String getRequestLink(
    ManagerContext         managerContext,
    UIBuilder              uiBuilder)
  {
    return uiBuilder.getRequestLink(MainEventNames.dataSetCreationSubmit_SchemaURI);
  }
  
  @Override
  protected String getPageText(
    ManagerContext         managerContext,
    UIBuilder              uiBuilder)
  {
    // Builds the text from the localized processing message, then two line breaks, then the
    // general please-wait message formatted by the display policy.
    return
      uiBuilder.getMessageLocalized(UiMessages.get_UIAdaptationTreeCreationSchemaURI_Processing_Text())
      +"<br/><br/>"
      +uiBuilder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }
  
  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext         managerContext,
    UIBuilder              uiBuilder,
    boolean                doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UIAdaptationTreeCreationSchemaURI_Title());
  }
}
