/*
 * Streams the archive produced by the data model XSD export to the HTTP response as a zip
 * attachment. doManagerResponse reads the shared import/export context and returns at once if its
 * downloading flag is already set. Otherwise it sets the download headers, opens the archive file
 * and copies it to the servlet output stream in 1024-byte chunks while the flag is held true.
 * Small protected methods supply the name shown to the user, the path of the file actually read,
 * and the accessors for the flag.
 */
package com.valbenia.manager.modeling.uicomponent.model.services;

import com.onwbp.base.misc.HttpUtils;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpResponseForManager;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

/**
 * Method called to download the 'xsd' for datamodels
 * 
 */
public final class UIDataModelExportDownloadXSD extends UIHttpResponseForManager {

  /**
   * Get the name to apply to the downloaded file
   * 
   * @param dataModelImportExportContext
   * @param aBuilder
   * @return
   */
  protected String getFileLocation(final DataModelImportExportXSDContext dataModelImportExportContext, final UIBuilder aBuilder) {
    // The name given to the browser comes from the target archive location, while the bytes come
    // from getTmpFileToDownload; these are two separate context values.
    return dataModelImportExportContext.getTargetArchiveLocation();
  }
  
  protected void notifyDownloading(final boolean isDownloading, final DataModelImportExportXSDContext dataModelImportExportContext, final UIBuilder aBuilder) {
    dataModelImportExportContext.setXSD_isDownloading(isDownloading);
  }
  
  protected boolean isDownloading(final DataModelImportExportXSDContext dataModelImportExportContext, final UIBuilder aBuilder) {
    return dataModelImportExportContext.isXSDDownloading();
  }
  
  protected String getTmpFileToDownload(final DataModelImportExportXSDContext aContext, final UIBuilder aBuilder) {
    return aContext.getResultingArchiveLocation();
  }
 
  @Override
  public final void doManagerResponse(final ManagerContext aContext, final UIBuilder aBuilder) {
    final DataModelImportExportXSDContext dataModelImportExportContext = aContext.getDataModelContext().getDataModelImportExportContext();
    
    // While another download holds the flag, nothing at all is written: no headers and no body.
    if(isDownloading(dataModelImportExportContext, aBuilder)) {
      return;
    }
    File zipFile;
    String FileNameToDow = getTmpFileToDownload(dataModelImportExportContext, aBuilder);
    zipFile = new File(FileNameToDow);
    
    // Content-Disposition as an attachment makes the browser save the response as a file, with the
    // filename formatted by the end-user technical settings.
    aBuilder.setResponseHeader("Content-Disposition", "attachment; " + aBuilder.getEndUserTechnicalSettings().formatContentDispositionFilename(this.getFileLocation(dataModelImportExportContext, aBuilder)));
    
    aBuilder.setResponseHeader(HttpUtils.Header.CONTENT_TYPE, "application/force-download");
    aBuilder.setResponseHeader("Expires", "0"); 
    aBuilder.setResponseHeader(HttpUtils.Header.CONTENT_TYPE, "application/zip");
    
    // Open the file
    BufferedInputStream reader;
    try {
      // If the file cannot be opened, the error is logged and the request ends before the flag is
      // set, so the flag stays false.
      reader = new BufferedInputStream ( new FileInputStream(zipFile) ); 
    } catch (IOException ex) {
      VM.log.kernelError("Error getting file input stream for download", ex, aBuilder);

      return ;
    }
    try {
      // The flag is raised only after the file has opened, so a failed open can never leave it
      // stuck at true.
      notifyDownloading(true, dataModelImportExportContext, aBuilder);
    
      byte[] buffer = new byte [1024];
     
      int count = 0;
      final HttpServletResponse response = aBuilder.getResponse();
      final ServletOutputStream outputStream = response.getOutputStream();
      // read returns -1 at end of stream, and the last chunk may be shorter than the buffer, so
      // only count bytes are written; a 2500-byte file goes out as 1024, 1024 and 452 bytes.
      while ( (count = reader.read(buffer)) != -1 ) {
        outputStream.write(buffer, 0, count);
      }
    } catch (Exception e) {
     VM.log.kernelError("Error reading file input stream for download", e, aBuilder);
     return;
    } finally {
      // This runs after success and after a failed copy alike, so the Ajax poll reads false once
      // copying stops, however it stopped.
      notifyDownloading(false, dataModelImportExportContext, aBuilder);
      try {
        reader.close();
      } catch (IOException ex) {
        VM.log.kernelError("Error closing file input stream for download", ex, aBuilder);

        return ;
      }
    }
  }
  
  
  /**
   * Content type of the downloaded archive.
   */
  public String getContentType(final UIBuilder aBuilder) {
    return "application/zip";
  }
}
