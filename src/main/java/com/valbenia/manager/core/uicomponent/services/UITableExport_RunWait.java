/*
 * Defines the wait page shown while a table export runs, filling in the hooks of
 * UIAbstractWaitPage. It supplies the localized processing text followed by a please-wait message,
 * the export title, and a request link for table_export_run.
 */
package com.valbenia.manager.core.uicomponent.services;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Run one export, after having displayed a "Wait..." page.
 */
public final class UITableExport_RunWait extends UIAbstractWaitPage
{
  @Override
  protected String getPageText(ManagerContext managerContext, UIBuilder builder)
  {
    // Returns HTML: the processing text, two line breaks, then the formatted please-wait message.
    return builder.getMessageLocalized(UiMessages.get_UITableExport_Processing_Text())
      + "<br/><br/>"
      + builder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }
  
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UITableExport_Title());
  }

  @Override
  protected String getRequestLink(ManagerContext managerContext, UIBuilder builder)
  { 
    // The wait page uses this link to request table_export_run.
    return builder.getRequestLink(MainEventNames.table_export_run);
  }
}
