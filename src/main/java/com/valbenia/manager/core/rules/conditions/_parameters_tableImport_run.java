/*
 * Handles a table import request. It parses the multipart upload with commons-fileupload using the
 * VM upload settings, picks the file part named by the table-import location parameter, and hands
 * it to the table manager context. Each failure on the way adds an error message to the condition
 * context and makes the condition false. After an import attempt, the uploaded item is deleted and
 * the interaction is completed on success. Associated objects are then refreshed whether or not
 * the import succeeded.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ConditionContext;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.interactions.InteractionHelper;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public final class _parameters_tableImport_run extends ManagerConditionRule
{
  public boolean execute(ConditionContext aContext, ManagerContext mContext)
  {
    TableManagerContext tableContext = mContext.getTableManagerContext();
    // Get relevant parameters to use Jakarta API
    HttpServletRequest request = _rulePackageBridge.getUIBuilder(aContext).getRequest();
    // Upload file
    FileItem itemToImport = getUploadFile(request, aContext);
    // A null item means getUploadFile has already recorded an error message, so no import,
    // deletion or refresh happens.
    if (itemToImport == null)
      return false;
    // Apply
    boolean done = tableContext.executeTableImport(itemToImport, aContext);
    // The upload's temporary storage is removed right after the import and before any outcome
    // handling, whether the import succeeded or not.
    itemToImport.delete();
    if (done)
      completeCurrentInteraction(aContext, mContext);
    // The refresh runs after both successful and failed imports, but not when no file was
    // obtained.
    SncUtils.refreshAssociatedObjects(mContext, _rulePackageBridge.getUIBuilder(aContext));

    return done;
  }

  @SuppressWarnings("rawtypes")
  private void completeCurrentInteraction(ConditionContext aContext, ManagerContext mContext)
  {
    InteractionHelper.ParametersMap output = new InteractionHelper.ParametersMap();
    mContext.completeOrUpdateInteraction(output, aContext);
  }


  /**
   * Returns the uploaded file part or null, and records exactly one error message on each null
   * path.
   */
  private FileItem getUploadFile(HttpServletRequest aRequest, ExpressionContext aContext)
  {
    boolean isMultipart = ServletFileUpload.isMultipartContent(aRequest);
    if (!isMultipart)
    {
      aContext.addErrorMessage(RulesMessages.get__parameter_TableImport_Run_NotMultipart());
      return null;
    }
    // Create a factory for disk-based file items
    DiskFileItemFactory factory = new DiskFileItemFactory();
    // Sets the size threshold (in bytes) beyond which files are
    // written directly to disk.
    factory.setSizeThreshold(VM.getSettingsForFileUpload().getDiskThreshold());
    // Sets the directory used to temporarily store files that are
    // larger than the configured size threshold.
    factory.setRepository(VM.properties.getTemporaryDirectoryForFileImport());
    // Create a new file upload handler
    ServletFileUpload upload = new ServletFileUpload(factory);
    // Set overall request size constraint (parameter)
    upload.setSizeMax(VM.getSettingsForFileUpload().getMaxTotalSize());
    // Set overall request size constraint (binary)
    upload.setFileSizeMax(VM.getSettingsForFileUpload().getMaxFileSize());

    List<FileItem> items;
    try
    {
      // Parsing reads the whole request body. The size-limit exception is caught before the
      // general FileUploadException it extends, so over-limit requests get the file-too-large
      // message instead of the generic one.
      items = upload.parseRequest(aRequest);
    }
    catch (FileUploadBase.SizeLimitExceededException ex)
    {
      aContext.addErrorMessage(RulesMessages.get__parameter_TableImport_Run_FileTooLarge());
      return null;
    }
    catch (FileUploadException ex)
    {
      aContext.addErrorMessage(RulesMessages.get__parameter_TableImport_Run_ErrorUploading(ex
          .getMessage()));
      aContext.logError("Error uploading", ex);
      return null;
    }

    // Only non-form parts whose field name matches the table-import location are considered; if
    // several match, the last one wins.
    Iterator<FileItem> iter = items.iterator();
    FileItem fileToUpload = null;
    while (iter.hasNext())
    {
      FileItem item = iter.next();

      if (!item.isFormField())
      {
        String fieldName = item.getFieldName();
        if (fieldName.equals(MainParameterNames.tableImport_location.getName()))
        {
          // A blank client file name, as when the file input is submitted empty, stops the scan
          // with an error tied to the location field.
          if (item.getName().trim().length() <= 0)
          {
            aContext.addErrorMessage(TableManagerContext._tableImport_location_Path, RulesMessages
                .get__parameter_TableImport_Run_SelectFile());
            return null;
          }
          fileToUpload = item;
        }
      }
    }
    // Reaching the else branch means the request had no file part for the location field.
    if (fileToUpload != null)
      return fileToUpload;
    else
      aContext.addErrorMessage(RulesMessages.get__parameter_TableImport_Run_FileNotFound());
    return null;
  }
}
