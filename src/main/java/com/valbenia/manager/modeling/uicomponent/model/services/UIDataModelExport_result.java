/*
 * Fills in the export result popup defined by its base class: the title, the documentation link, a
 * fixed task id and the result event. The result event is dataModel_export_resultInPane, whose
 * pane polls the download state and starts the zip download.
 */
package com.valbenia.manager.modeling.uicomponent.model.services;

import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.services.UIAbstractExportResult;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormLabelSpec;

/**
 *
 * Result of the data model export; the resulting zip file is handled by the result event.
 *  
 */
public final class UIDataModelExport_result extends UIAbstractExportResult {

  /**
   * The global prefix is joined to a fixed suffix once, in a static constant, so every call and
   * every user gets the same id.
   */
  private final static String TASK_ID = UICSSCatalog.globalPrefix + "DataModelExportResultPopupTask";

  @Override
  protected UIFormLabelSpec getTitle(final ManagerContext aContext, final UIBuilder aBuilder, final boolean doEscapeHTML) {
    return new UIFormLabelSpec(DMAMessages.get_DataModel_Export_Title());
  }
  
  @Override
  protected LinkToDocumentation getLinkToDocumentation(final DocumentationContext documentationContext) {
    return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ACTIONS_XSDIMPORTEXPORT;
  }

  @Override
  protected String getTaskID() {
    return TASK_ID;
  }

  @Override
  protected EventName getResultEvent() {
    return ModelingEventNames.DMA.dataModel_export_resultInPane;
  }

}
