/*
 * Wait page shown while the data model is prepared for export. Its text joins the
 * validation-processing message to the general please-wait message. Its request goes to the
 * dataModel_export_prepare event, and it uses the same export title and documentation link as the
 * other export pages.
 */
package com.valbenia.manager.modeling.uicomponent.model.services;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Beginning of the export process for XSD files from the data model.
 */
public final class UIDataModelExport_PrepareWait extends UIAbstractWaitPage {

  @Override
  protected String getPageText(final ManagerContext aContext, final UIBuilder aBuilder) {
    // Only the second message passes through the display policy's user-message formatting; the
    // first is just localized. Two <br/> tags separate them, so the result is HTML.
    return aBuilder.getMessageLocalized(DMAMessages.get_DataModel_Validation_Processing_Text()) + "<br/><br/>" + aBuilder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }
  
  @Override
  protected UIFormLabelSpec getTitle(final ManagerContext aContext, final UIBuilder aBuilder, final boolean doEscapeHTML) {
    return new UIFormLabelSpec(DMAMessages.get_DataModel_Export_Title());
  }
  
  @Override
  protected String getRequestLink(final ManagerContext aContext, final UIBuilder aBuilder) {
    // The wait page requests this link, so this event decides what follows the preparation step.
    return aBuilder.getRequestLink(ModelingEventNames.DMA.dataModel_export_prepare);
  }
  
  @Override
  protected LinkToDocumentation getLinkToDocumentation(final DocumentationContext documentationContext) {
    return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ACTIONS_XSDIMPORTEXPORT;
  }
}
