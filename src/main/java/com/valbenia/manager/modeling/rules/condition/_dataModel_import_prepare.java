/*
 * Validates a multipart upload of a data model file and its optional toolbars, services and entity
 * mappings documents. It builds a virtual schema name from their text, stores it in the
 * import/export context and reports whether that schema compiles. execute collects the parts
 * through getUploadedFiles and checks each file name's suffix with checkFileToImport. It then
 * sends a .zip model to handleArchiveToImport and any other accepted model to handleXSDToImport.
 * The archive path reads each entry through extractZipEntry, which caps entry size at the
 * configured per-file upload limit. A finally block deletes the uploaded items whatever the
 * outcome.
 */
package com.valbenia.manager.modeling.rules.condition;

import com.onwbp.base.misc.FileUtils;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaCompiler;
import com.onwbp.base.schema.definition.SchemaHome;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.schema.definition.SchemaVirtualName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ConditionContext;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelContext;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.modeling.extensions.DataModelExtensionKey;
import com.valbenia.modeling.extensions.DataModelExtensionsManager;
import com.valbenia.schema.Path;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Prepare the data model import, upload the physical model XSD and/or XML DOM files on the server.
 * </p>
 * 
 * @see DataModelImportExportXSDContext
 */
public final class _dataModel_import_prepare extends ManagerConditionRule
{

  /**
   * Accepted suffixes for the main model file, either a single XSD or a zip archive;
   * checkFileToImport compares them case-insensitively against the text from the last dot of the
   * name.
   */
  static private final String DATAMODEL_EXTENSION[] = { SchemaHome.XSD_SUFFIX, ".zip" };

  /**
   * Only accepted suffix for each of the three optional companion documents uploaded beside a
   * plain XSD.
   */
  static private final String DOCUMENT_EXTENSION[] = { SchemaHome.XML_SUFFIX };

  /**
   * Returns true only when a model file was uploaded, passed the suffix checks and produced a
   * schema whose compiler reports no errors, or reports errors caused only by inter-instance
   * links.
   */
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {
    // Retrieve model context
    DataModelContext dataModelContext = managerContext.getDataModelContext();
    // The model is needed only for its module name, which becomes part of the virtual schema name
    // built by both import paths.
    DmpModel dataModel = dataModelContext.getDataModel();

    // Retrieve data model import/export context
    DataModelImportExportXSDContext dataModelImportExportContext =
        dataModelContext.getDataModelImportExportContext();

    // Retrieve uploaded files
    HttpServletRequest request = _rulePackageBridge.getUIBuilder(context).getRequest();
    // Form field names of the four file inputs; getUploadedFiles keeps only file parts whose field
    // name is in this list.
    List<String> filesToUpload = new ArrayList<>();
    filesToUpload.add(ModelingParameterNames.MODEL_IMPORT_LOCATION.getName());
    filesToUpload.add(ModelingParameterNames.TOOLBARS_IMPORT_LOCATION.getName());
    filesToUpload.add(ModelingParameterNames.SERVICES_IMPORT_LOCATION.getName());
    filesToUpload.add(ModelingParameterNames.ENTITY_MAPPINGS_IMPORT_LOCATION.getName());
    Map<String, FileItem> uploadedFiles = getUploadedFiles(filesToUpload, request, context);
    // Null means the request was not multipart or could not be parsed, and an empty map means no
    // listed field was found; getUploadedFiles has already added the error message in each of
    // these cases.
    if ((uploadedFiles == null) || uploadedFiles.isEmpty())
    {
      return false;
    }

    // Prepare import
    FileItem dataModelItemToImport =
        uploadedFiles.get(ModelingParameterNames.MODEL_IMPORT_LOCATION.getName());
    // Companion documents alone are not enough: without a model part the condition fails here.
    if (dataModelItemToImport == null)
    {
      return false;
    }

    // Test if the file extension is valid
    String dataModelFileName = dataModelItemToImport.getName();
    // An empty name is what a file input carries when no file was chosen, so the user is asked to
    // select a file.
    if (StringUtils.isEmpty(dataModelFileName))
    {
      context.addErrorMessage(DataModelImportExportXSDContext._modelImportXSD_location_Path,
          RulesMessages.get__parameter_TableImport_Run_SelectFile());
      return false;
    }
    else if (!checkFileToImport(dataModelFileName,
        DATAMODEL_EXTENSION,
        DataModelImportExportXSDContext._modelImportXSD_location_Path,
        DMAErrorMessages.get_Dma_ImportSchema_File_Invalid(),
        context))
    {
      return false;
    }

    // Check model parts files to be imported
    FileItem toolbarsItemToImport =
        uploadedFiles.get(ModelingParameterNames.TOOLBARS_IMPORT_LOCATION.getName());
    // A companion field that is present but has an empty name counts as not supplied; setting it
    // to null keeps the archive path from rejecting it and skips reading its content.
    if (toolbarsItemToImport != null)
    {
      String toolbarsFileName = toolbarsItemToImport.getName();
      if (StringUtils.isNotEmpty(toolbarsFileName))
      {
        if (!checkFileToImport(toolbarsFileName,
            DOCUMENT_EXTENSION,
            DataModelImportExportXSDContext._modelImportToolbarsXML_location_Path,
            DMAErrorMessages.get_Dma_ImportSchema_File_Xml_Invalid(),
            context))
        {
          return false;
        }
      }
      else
      {
        toolbarsItemToImport = null;
      }
    }
    FileItem servicesItemToImport =
        uploadedFiles.get(ModelingParameterNames.SERVICES_IMPORT_LOCATION.getName());
    if (servicesItemToImport != null)
    {
      String servicesFileName = servicesItemToImport.getName();
      if (StringUtils.isNotEmpty(servicesFileName))
      {
        if (!checkFileToImport(servicesFileName,
            DOCUMENT_EXTENSION,
            DataModelImportExportXSDContext._modelImportServicesXML_location_Path,
            DMAErrorMessages.get_Dma_ImportSchema_File_Xml_Invalid(),
            context))
        {
          return false;
        }
      }
      else
      {
        servicesItemToImport = null;
      }
    }
    FileItem entityMappingsItemToImport =
        uploadedFiles.get(ModelingParameterNames.ENTITY_MAPPINGS_IMPORT_LOCATION.getName());
    if (entityMappingsItemToImport != null)
    {
      String entityMappingsFileName = entityMappingsItemToImport.getName();
      if (StringUtils.isNotEmpty(entityMappingsFileName))
      {
        if (!checkFileToImport(entityMappingsFileName,
            DOCUMENT_EXTENSION,
            DataModelImportExportXSDContext._modelImportEntityMappingsXML_location_Path,
            DMAErrorMessages.get_Dma_ImportSchema_File_Xml_Invalid(),
            context))
        {
          return false;
        }
      }
      else
      {
        entityMappingsItemToImport = null;
      }
    }

    // The outer try/finally guarantees that the uploaded items, which the disk factory may have
    // written to temporary files, are deleted on every return and exception path.
    try
    {

      SchemaVirtualName schema;
      try
      {
        // The suffix check above guarantees a dot after the first character, so the substring is
        // safe; for example "model.ZIP" yields ".ZIP", which matches ".zip" ignoring case and
        // takes the archive path.
        String ext = dataModelFileName.substring(dataModelFileName.lastIndexOf("."));
        if (ext.equalsIgnoreCase(".zip"))
        {
          schema = this.handleArchiveToImport(dataModelItemToImport,
              toolbarsItemToImport,
              servicesItemToImport,
              entityMappingsItemToImport,
              dataModel,
              context);
        }
        else
        {
          schema = this.handleXSDToImport(dataModelItemToImport,
              dataModelFileName,
              toolbarsItemToImport,
              servicesItemToImport,
              entityMappingsItemToImport,
              dataModel,
              dataModelImportExportContext);
        }

        // Only the archive handler returns null, and only after adding an error message for the
        // offending field.
        if (schema == null)
        {
          return false;
        }

        // Save schema
        dataModelImportExportContext.setSchemaToImport(schema);

        // Test if the schema is consistent
        Schema resolvedSchema = schema.resolveForMinimalUse(managerContext.getRepository());
        // The schema was stored in the context before this test, so the invalid-model condition
        // rule can resolve it again and make the same check.
        SchemaCompiler schemaCompiler = resolvedSchema.getSchemaCompiler();
        if (schemaCompiler.hasErrors() && !schemaCompiler.hasErrorsOnlyBecauseOfInterInstanceLinks())
        {
          return false;
        }

        return true;
      }
      catch (Exception ex)
      {
        // Clearing the stored schema keeps later conditions from reading one left over from an
        // earlier attempt.
        dataModelImportExportContext.setSchemaToImport(null);
        context.addErrorMessage(
            RulesMessages.get__parameter_TableImport_Run_ErrorImporting(ex.getMessage()));
        context.logError("Unexpected error import XML Schema document.", ex);
        return false;
      }
    }
    finally
    {
      // Delete loaded file
      dataModelItemToImport.delete();
      if (toolbarsItemToImport != null)
        toolbarsItemToImport.delete();
      if (servicesItemToImport != null)
        servicesItemToImport.delete();
      if (entityMappingsItemToImport != null)
        entityMappingsItemToImport.delete();
    }
  }

  /**
   * An archive must carry its companion documents inside it, so a companion that was also uploaded
   * separately is rejected with an error on its own field. Entries are read in one pass: one XSD,
   * XML entries chosen by name suffix, and registered model extensions chosen by file name. It
   * returns null after adding an error message, and throws when reading fails or an entry is too
   * large.
   */
  private SchemaVirtualName handleArchiveToImport(FileItem dataModelItemToImport,
      FileItem toolbarsItemToImport, FileItem servicesItemToImport,
      FileItem entityMappingsItemToImport, DmpModel aDataModel, ConditionContext aContext)
      throws Exception
  {

    if (toolbarsItemToImport != null)
    {
      aContext.addErrorMessage(DataModelImportExportXSDContext._modelImportToolbarsXML_location_Path,
          DMAErrorMessages.get_Dma_ImportSchema_ExtensionAndArchive());
      return null;
    }
    if (servicesItemToImport != null)
    {
      aContext.addErrorMessage(DataModelImportExportXSDContext._modelImportServicesXML_location_Path,
          DMAErrorMessages.get_Dma_ImportSchema_ExtensionAndArchive());
      return null;
    }
    if (entityMappingsItemToImport != null)
    {
      aContext.addErrorMessage(
          DataModelImportExportXSDContext._modelImportEntityMappingsXML_location_Path,
          DMAErrorMessages.get_Dma_ImportSchema_ExtensionAndArchive());
      return null;
    }

    // Open and extract the archive.
    StringBuilder datamodeContent = null;
    StringBuilder toolbarsContent = null;
    StringBuilder servicesContent = null;
    StringBuilder entityMappingsContent = null;

    // Extract extensions of the model such as perspectives
    Map<DataModelExtensionKey, StringBuilder> extensions = new HashMap<>();

    // ZipInputStream is sequential, so each extractZipEntry call reads whatever remains of the
    // entry most recently returned by getNextEntry.
    InputStream inputStream = dataModelItemToImport.getInputStream();
    ZipInputStream zip = new ZipInputStream(inputStream);
    try
    {
      ZipEntry entry;

      while ((entry = zip.getNextEntry()) != null)
      {

        final String entryName = entry.getName();
        if (entry.isDirectory())
          continue;

        // Entries without a dot after their first character, such as "README" or ".xsd", get a
        // null extension and are skipped.
        final String documentExtension = getFileExtension(entryName);
        if (StringUtils.isEmpty(documentExtension))
          continue;

        // Handle XSD
        if (SchemaHome.XSD_SUFFIX.equalsIgnoreCase(documentExtension))
        {
          // A second XSD entry aborts the import and reports the same message as an archive
          // without any XSD.
          if (datamodeContent != null)
          {
            // Error: duplicate entry
            aContext.addErrorMessage(DataModelImportExportXSDContext._modelImportXSD_location_Path,
                DMAErrorMessages.get_Dma_ImportSchema_Archive_NoXSD());
            return null;
          }
          datamodeContent = extractZipEntry(zip);
          continue;
        }

        // Handle XML
        else if (SchemaHome.XML_SUFFIX.equalsIgnoreCase(documentExtension))
        {
          // An XML entry matching none of these suffixes and no registered extension is skipped; a
          // later entry with the same suffix replaces the content read earlier.
          if (entryName.endsWith(SchemaHome.TOOLBARS_SUFFIX))
          {
            toolbarsContent = extractZipEntry(zip);
          }
          if (entryName.endsWith(SchemaHome.SERVICES_SUFFIX))
          {
            servicesContent = extractZipEntry(zip);
          }
          if (entryName.endsWith(SchemaHome.ENTITY_MAPPING_SUFFIX))
          {
            entityMappingsContent = extractZipEntry(zip);
          }

          // Extension contents are keyed by the matched extension, so a later entry for the same
          // key overwrites the earlier one in the map.
          DataModelExtensionKey key =
              DataModelExtensionsManager.SINGLETON.getExtensionMatchingFileName(entryName);
          if (key != null)
          {
            StringBuilder content = extractZipEntry(zip);
            extensions.put(key, content);
          }

        }
      }
    }
    finally
    {
      // Closing the zip stream also closes the item's input stream that it wraps, including on
      // early null returns inside the loop.
      zip.close();
    }

    // An archive with no XSD entry cannot be imported, whatever XML documents it contains.
    if (datamodeContent == null)
    {
      // Error: no XSD
      aContext.addErrorMessage(DataModelImportExportXSDContext._modelImportXSD_location_Path,
          DMAErrorMessages.get_Dma_ImportSchema_Archive_NoXSD());
      return null;
    }

    // The virtual name takes the uploaded archive's file name and the current model's module name.
    return SchemaName.forVirtualName(dataModelItemToImport.getName(),
        aDataModel.getModuleName(),
        null,
        datamodeContent,
        toolbarsContent,
        servicesContent,
        entityMappingsContent,
        extensions);
  }

  /**
   * The current entry is buffered fully in memory, then decoded with the VM encoding and rebuilt
   * line by line. This turns every line ending into "\n" and ends non-empty content with "\n"; the
   * bytes "a\r\nb" become "a\nb\n".
   */
  private StringBuilder extractZipEntry(ZipInputStream zip) throws Exception
  {
    StringBuilder content = new StringBuilder();
    // An archive entry may not be larger than a file uploaded on its own
    long maxEntrySize = VM.getSettingsForFileUpload().getMaxFileSize();
    ByteArrayOutputStream entryBytes = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int read;
    while ((read = zip.read(buffer)) != -1)
    {
      // A negative limit disables the check. With a limit of 10, 8 bytes buffered and 4 more read,
      // 12 exceeds 10 and the exception reaches execute's catch, which reports it as an import
      // error.
      if (maxEntrySize >= 0 && entryBytes.size() + (long) read > maxEntrySize)
      {
        throw new IOException("Archive entry exceeds the maximum file size.");
      }
      entryBytes.write(buffer, 0, read);
    }
    BufferedReader buffReader = new BufferedReader(
        new InputStreamReader(new ByteArrayInputStream(entryBytes.toByteArray()), VM.ENCODING));
    // Extract data until the end of the entry
    String line = null;
    while ((line = buffReader.readLine()) != null)
    {
      // Add data
      content.append(line);
      content.append("\n");
    }
    return content;
  }

  /**
   * Returns the text from the last dot, dot included, so "parts/model.xsd" gives ".xsd"; it
   * returns null when there is no dot or the only dot is the first character.
   */
  private String getFileExtension(String aFileName)
  {
    if (aFileName.lastIndexOf(".") > 0)
    {
      return aFileName.substring(aFileName.lastIndexOf("."));
    }
    return null;
  }

  /**
   * Reads each supplied item fully as a string in the context's file encoding; absent companions
   * stay null, and no extension map is passed, so extensions can only come from an archive. This
   * path never returns null.
   */
  private SchemaVirtualName handleXSDToImport(FileItem dataModelItemToImport,
      String dataModelFileName, FileItem toolbarsItemToImport, FileItem servicesItemToImport,
      FileItem entityMappingsItemToImport, DmpModel dataModel,
      DataModelImportExportXSDContext dataModelImportExportContext)
      throws UnsupportedEncodingException
  {
    StringBuilder datamodeContent = new StringBuilder();
    datamodeContent.append(
        dataModelItemToImport.getString(dataModelImportExportContext.getFileEncoding()));

    StringBuilder toolbarsContent = null;

    // handle others documents
    if (toolbarsItemToImport != null)
    {
      toolbarsContent = new StringBuilder();
      toolbarsContent.append(
          toolbarsItemToImport.getString(dataModelImportExportContext.getFileEncoding()));
    }
    StringBuilder servicesContent = null;
    if (servicesItemToImport != null)
    {
      servicesContent = new StringBuilder();
      servicesContent.append(
          servicesItemToImport.getString(dataModelImportExportContext.getFileEncoding()));
    }
    StringBuilder entityMappingsContent = null;
    if (entityMappingsItemToImport != null)
    {
      entityMappingsContent = new StringBuilder();
      entityMappingsContent.append(
          entityMappingsItemToImport.getString(dataModelImportExportContext.getFileEncoding()));
    }

    SchemaVirtualName schema = SchemaName.forVirtualName(dataModelFileName,
        dataModel.getModuleName(),
        null,
        datamodeContent,
        toolbarsContent,
        servicesContent,
        entityMappingsContent,
        null);
    return schema;
  }

  /**
   * The name passes when its suffix from the last dot matches any listed extension, ignoring case;
   * "model.Xsd" matches ".xsd". A name without a dot after its first character never matches, and
   * any failure adds the error message on the given field path.
   */
  private boolean checkFileToImport(String fileName, String[] extensions,
      Path aPathContentToImport, UserMessage anErrorMessage, ConditionContext aContext)
  {
    for (String extension : extensions)
    {
      if (fileName.lastIndexOf(".") > 0)
      {
        String ext = fileName.substring(fileName.lastIndexOf("."));
        if (ext.equalsIgnoreCase(extension))
          return true;
      }
    }
    aContext.addErrorMessage(aPathContentToImport, anErrorMessage);
    return false;
  }

  /**
   * Temporary files go under the VM temporary root once an item passes the disk threshold. The
   * request-wide size limit gets its own "file too large" message, and any other parse failure is
   * reported and logged with the library's message.
   */
  private Map<String, FileItem> getUploadedFiles(List<String> filesToUpload,
      HttpServletRequest request, ExpressionContext aContext)
  {
    Map<String, FileItem> files = new HashMap<>();
    boolean isMultipart = ServletFileUpload.isMultipartContent(request);
    if (!isMultipart)
    {
      aContext.addErrorMessage(RulesMessages.get__parameter_TableImport_Run_NotMultipart());
      return null;
    }

    DiskFileItemFactory factory = new DiskFileItemFactory();
    factory.setSizeThreshold(VM.getSettingsForFileUpload().getDiskThreshold());
    factory.setRepository(FileUtils.getTemporaryRoot(false));

    ServletFileUpload upload = new ServletFileUpload(factory);
    upload.setSizeMax(VM.getSettingsForFileUpload().getMaxTotalSize());
    upload.setFileSizeMax(VM.getSettingsForFileUpload().getMaxFileSize());

    List<FileItem> items;
    try
    {
      items = upload.parseRequest(request);
    }
    catch (FileUploadBase.SizeLimitExceededException ex)
    {
      aContext.addErrorMessage(RulesMessages.get__parameter_TableImport_Run_FileTooLarge());
      return null;
    }
    catch (FileUploadException ex)
    {
      aContext.addErrorMessage(
          RulesMessages.get__parameter_TableImport_Run_ErrorUploading(ex.getMessage()));
      aContext.logError("Error uploading", ex);
      return null;
    }
    Iterator<FileItem> iter = items.iterator();
    while (iter.hasNext())
    {
      FileItem item = iter.next();
      // Plain form fields are ignored; if the same file field appears twice, the later item
      // replaces the earlier one in the map.
      if (!item.isFormField())
      {
        String fieldName = item.getFieldName();
        if (filesToUpload.contains(fieldName))
        {
          files.put(fieldName, item);
        }
      }
    }

    // The empty map is still returned rather than null; execute treats both the same way and
    // fails.
    if (files.isEmpty())
    {
      aContext.addErrorMessage(RulesMessages.get__parameter_TableImport_Run_FileNotFound());
    }
    return files;
  }

}
