/*
 * Defines the popup shown once the export has been written, filling in the hooks of
 * UIAbstractExportResult. It gives a fixed success title and no documentation link. It also
 * supplies a task ID built from the global CSS prefix and table_export_resultInPane as the event
 * used for the result.
 */
package com.valbenia.manager.core.uicomponent.services;

import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Result of export at end of writing, in a popup.
 */
public final class UITableExportResult extends UIAbstractExportResult
{ 
  /**
   * The global CSS prefix is prepended so that this task ID follows the same naming as other
   * identifiers built from it.
   */
  private static final String TASK_ID = UICSSCatalog.globalPrefix + "TableExportResultPopupTask";
  
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UITableExport_Success());
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
  {
    // No documentation link is offered for this result.
    return null;
  }

  @Override
  protected String getTaskID()
  {
    return TASK_ID;
  }

  @Override
  protected EventName getResultEvent()
  {
    return MainEventNames.table_export_resultInPane;
  }
}
