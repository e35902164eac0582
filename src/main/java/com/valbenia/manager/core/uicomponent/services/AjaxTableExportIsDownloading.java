/*
 * Answers an AJAX poll with the table export's downloading flag as the text "true" or "false",
 * wrapped in a standard response document. The flag is set and cleared by UITableExportDownload
 * while it streams the file.
 */
package com.valbenia.manager.core.uicomponent.services;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;

public final class AjaxTableExportIsDownloading extends UIHttpXmlResponseForManager {

  @Override
  public void doManagerResponse(ManagerContext managerContext, UIBuilder uiBuilder) {
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    AjaxResponseDocumentBuilder xmlDocBuilder = new AjaxResponseDocumentBuilder();
    xmlDocBuilder.setStandardRequestResponseDocument(Boolean.toString(tableManagerContext.isTableExport_isDownloading()), true);
    uiBuilder.add(xmlDocBuilder.getDocumentAsString());
  }
}
