/*
 * Answers an Ajax poll with the downloading flag of the data model XSD import/export context. The
 * flag is written as the text "true" or "false" inside a standard Ajax response document, which is
 * added to the builder as a string.
 */
package com.valbenia.manager.modeling.uicomponent.model.services;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;

/**
 * Method called by a Ajax call to test if a export is already in progress.
 */
public final class AjaxDataModelExportIsDownloading extends UIHttpXmlResponseForManager {

  @Override
  public void doManagerResponse(final ManagerContext aContext, final UIBuilder aBuilder) {
    final DataModelImportExportXSDContext context = aContext.getDataModelContext().getDataModelImportExportContext();
    
    AjaxResponseDocumentBuilder xmlBuilder = new AjaxResponseDocumentBuilder();
    // UIDataModelExportDownloadXSD sets this flag just before it streams the archive and clears it
    // afterwards, so a poll sees "true" only while that copy is running.
    xmlBuilder.setStandardRequestResponseDocument(Boolean.toString(context.isXSDDownloading()) , true);
    
    aBuilder.add(xmlBuilder.getDocumentAsString());
  }

}
