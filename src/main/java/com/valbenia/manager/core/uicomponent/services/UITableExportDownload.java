/*
 * Streams a finished table export file to the browser as an attachment. It reads the archive path,
 * file name, encoding and CSV flag from the table manager context and copies the file into the
 * response in 1024-character chunks. The context's downloading flag stays set while the copy runs,
 * and AjaxTableExportIsDownloading reports it to polling clients.
 */
package com.valbenia.manager.core.uicomponent.services;

import com.onwbp.base.misc.HttpUtils;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.ContentTypeUtils;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpResponseForManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class UITableExportDownload extends UIHttpResponseForManager{

  /**
   * CSV exports are labelled text/plain and other exports text/xml, both with the configured file
   * encoding.
   */
  public String getContentType(UIBuilder uiBuilder) {
    ManagerContext managerContext = ManagerContext.getManagerContext(uiBuilder);
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    String fileContentEncoding = tableManagerContext.getTableImportExport_fileEncoding();
    if (tableManagerContext.isCSVImportExport()) {
      return ContentTypeUtils.getContentType("text/plain", fileContentEncoding);
    } else {
      return ContentTypeUtils.getContentType("text/xml", fileContentEncoding);
    }
  }

  @Override
  public void doManagerResponse(ManagerContext managerContext, UIBuilder uiBuilder) {
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    // If a download is already in progress for this context, this request returns without writing
    // anything.
    if (tableManagerContext.isTableExport_isDownloading())
      return;
    String fileContentEncoding = tableManagerContext.getTableImportExport_fileEncoding();
    String archiveLocation = tableManagerContext.getTableExport_resultingArchiveLocation();
    // An empty location means no generated file is available, so only a warning is logged.
    if (StringUtils.isEmpty(archiveLocation)) {
      VM.log.kernelWarn("Could not get the generated file for download. Was the operation cancelled?", uiBuilder.getUserSession());
      return;
    }
    File theArchive = new File(archiveLocation);
    // Consume input Archive
    BufferedReader reader = null;
    try {
      FileInputStream fis = new FileInputStream(theArchive);
      // The file is decoded with the export's encoding, so the characters written to the response
      // match how the export was produced.
      reader = new BufferedReader(new InputStreamReader(fis, fileContentEncoding));
    } catch (IOException ex) {
      VM.log.kernelError("Error getting file input stream for download", ex, uiBuilder);
      return;
    }

    uiBuilder.setResponseHeader(HttpUtils.Header.CONTENT_TYPE, "application/octet-stream"); // download mime type
    // The end-user technical settings format the file name before it is added to the attachment
    // header.
    uiBuilder.setResponseHeader("Content-Disposition",
        "attachment; "+uiBuilder.getEndUserTechnicalSettings().formatContentDispositionFilename(tableManagerContext.getTableExport_fileName()));
    uiBuilder.setResponseHeader(HttpUtils.Header.CONTENT_TYPE, "application/force-download"); // Force Download
    // An Expires value of 0 asks the browser not to cache the file.
    uiBuilder.setResponseHeader("Expires", "0");

    char[] buffer = new char[1024];
    int l=0;
    try {
      // The flag is raised before the first read and always cleared in the finally block, even
      // when reading fails partway through.
      tableManagerContext.setTableExport_isDownloading(true);
      while ((l = reader.read(buffer)) != -1) {
        // Only the l characters just read are copied, since the last chunk usually fills only part
        // of the buffer.
        String tmp = new String(buffer, 0, l);
        uiBuilder.add(tmp);
      }
    } catch (Exception e) {
      VM.log.kernelError("Error reading file input stream for download", e, uiBuilder);
    } finally {
      tableManagerContext.setTableExport_isDownloading(false);
      try {
        reader.close();
      } catch (IOException e) {
        VM.log.kernelError("Error closing file input stream for download", e, uiBuilder);
      }
    }

  }

}
