/*
 * Wait page shown while an archive export runs. It supplies the page text, the export title and
 * the request link that the waiting page uses, which targets the export event.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * UI component displayed during the export of an archive
 * 
 */
public final class DmvUIDataModelVersionExportSubmitLocationWait extends UIAbstractWaitPage
{

  @Override
  protected String getPageText(ManagerContext context, final UIBuilder uiBuilder)
  {
    // The page text is the localized processing message and the formatted please-wait message,
    // joined by two HTML line breaks.
    return uiBuilder.getMessageLocalized(
        UiMessages.get_UIDataSpace_Archive_Export_Processing_Text()) + "<br/><br/>"
        + uiBuilder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }

  @Override
  protected String getRequestLink(ManagerContext context, final UIBuilder uiBuilder)
  {
    // The link targets the doExport event, unlike the export form, whose button posts the
    // submit-location event.
    return uiBuilder.getRequestLink(ModelingEventNames.DMA.dataModel_version_service_export_doExport);
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext context, final UIBuilder uiBuilder,
      boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UIDataSpace_Archive_Export_Title());
  }
}
