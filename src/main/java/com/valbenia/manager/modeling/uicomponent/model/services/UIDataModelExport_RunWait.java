/*
 * Wait page shown while the XSD export itself runs. Its request goes to the dataModel_export_run
 * event, and its text joins the export-processing message to the general please-wait message.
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
 * The export process for XSD files from the data model is in execution. 
 */
public final class UIDataModelExport_RunWait extends UIAbstractWaitPage {

  @Override
  protected String getPageText(final ManagerContext aContext, final UIBuilder aBuilder) {
    // Unlike the prepare page, the first line here uses the export-processing text rather than the
    // validation text; both parts are joined with two <br/> tags.
    return aBuilder.getMessageLocalized(DMAMessages.get_DataModel_Export_Processing_Text()) + "<br/><br/>" + aBuilder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }
  
  @Override
  protected UIFormLabelSpec getTitle(final ManagerContext aContext, final UIBuilder aBuilder, final boolean doEscapeHTML) {
    return new UIFormLabelSpec(DMAMessages.get_DataModel_Export_Title());
  }
  
  @Override
  protected String getRequestLink(final ManagerContext aContext, final UIBuilder aBuilder) {
    // UIDataModelExport_main's Export button submits to dataModel_export_run_wait; this page then
    // requests dataModel_export_run through this link.
    return aBuilder.getRequestLink(ModelingEventNames.DMA.dataModel_export_run);
  }
  
  @Override
  protected LinkToDocumentation getLinkToDocumentation(final DocumentationContext documentationContext) {
    return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ACTIONS_XSDIMPORTEXPORT;
  }
}
