/*
 * Supplies the export-specific parts of a wait page: the request link that fires the archive
 * export event, the body text and the title. The abstract wait page calls these three hooks, and
 * none of them reads the manager context.
 */
package com.valbenia.manager.core.comparator.ui;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Compare Export WaitPage.
 *
 */
public final class UIComparatorExportWait extends UIAbstractWaitPage
{
  /**
   * @see com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage#getRequestLink(com.valbenia.manager.core.context.ManagerContext, com.onwbp.core.ui.UIBuilder)
   */
  @Override
  protected String getRequestLink(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    // The link targets the archive_doExport event, so following it from the wait page is what
    // starts the export itself.
    return uiBuilder.getRequestLink(MainEventNames.archive_doExport);
  }

  /**
   * @see com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage#getPageText(com.valbenia.manager.core.context.ManagerContext, com.onwbp.core.ui.UIBuilder)
   */
  @Override
  protected String getPageText(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    // The processing message and the generic please-wait text are joined with two HTML line
    // breaks, so the result is HTML markup, not plain text.
    return uiBuilder.getMessageLocalized(UiMessages.get_UIDataSpace_Archive_Export_Processing_Text()) + "<br/><br/>" +
      uiBuilder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
  }

  /**
   * @see com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage#getTitle(com.valbenia.manager.core.context.ManagerContext, com.onwbp.core.ui.UIBuilder, boolean)
   */
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder uiBuilder, boolean doEscapeHTML)
  {
    // The doEscapeHTML flag is ignored; the title is built from the export title message alone.
    return new UIFormLabelSpec(UiMessages.get_UIDataSpace_Archive_Export_Title());
  }
}
