/*
 * Holds the state of the data model import and export forms: file locations, the chosen module,
 * schema path and source paths, and the lists those choices are picked from. The form framework
 * reads and writes that state through metaGet and metaSet, and osdDefineType declares a field for
 * each key with its label, enumeration and mandatory rules. prepareImportFromModule and the
 * populate methods fill the module and schema lists. Each handleImport method builds a
 * DataModelImportSpec and calls importModel on the model obtained from the parent context. For
 * export, prepareExport sets a default name, and handleLocalExport writes the XSD and its
 * companion documents into a zip under the temporary root, recording that zip's path.
 */
package com.valbenia.manager.modeling.context;

import com.onwbp.base.misc.FileUtils;
import com.onwbp.base.misc.Lock;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleHome;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaHome;
import com.onwbp.base.schema.definition.SchemaInModuleName;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.schema.definition.SchemaVirtualName;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeName;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.definition.XsFormats;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.boot.For;
import com.onwbp.boot.VM;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.DMAHelper;
import com.valbenia.dma.datamodelextension.DmeExtensionHolder;
import com.valbenia.dma.exceptions.ModelGenerationException;
import com.valbenia.dma.persistence.DataModelImportSpec;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.modeling.extensions.DataModelExtensionKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.ModuleNotFoundException;
import com.valbenia.ui.focus.FunctionalCategory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Context object for Data Model Import - Export Allows to retrieve parameter value when
 * handling the input form.
 *
 *
 */

public final class DataModelImportExportXSDContext implements SpecificAccess
{

    /**
     * The parent context where this XSD context is stored.
     */
    private final DataModelContext parentContext;

    /**
     * The location where the archive containing XSDs and other models must be deposited.
     */
    private String targetExportArchiveLocation;

    /**
     * The location where the archive containing XSDs and other models where put after local
     * generation
     */
    private String resultingArchiveLocation = null;

    /**
     * The location of the file XSD with all data model.
     */
    private String importSourceLocation;

    /**
     * The location of the file toolbars.xml.
     */
    private String importToolbarsLocation;

    /**
     * The location of the file services.xml.
     */
    private String importServicesLocation;

    /**
     * The location of the file entity mappings xml (JPA).
     */
    private String importEntityMappingsLocation;

    /**
     * The XSD name selected for import
     */
    private SchemaName schemaToImport;

    /** Download process is running **/
    private boolean export_xsd_isDownloading = false;

    /** Lock */
    private final Object xsd_download_lock = new Lock("XSD download");

    /**
     * The name of the file to import
     */
    private String schemaFileName;

    // meta classes helper

    public static final Path _dataModelImportExportContextPath = DataModelContext._dataModelPath
            .add(DataModelContext._dataModelImportExportXSDContextKey);

    /**
     * metaGet and metaSet compare keys with ==, so a key matches only when it is the very instance
     * held in one of these constants; each Path constant addresses the same field from the form.
     */
    private static final AspectKey _modelExportXSD_location = AspectKey.forName("modelExportXSD_location"); //$NON-NLS-1$
    public static final Path _modelExportXSD_location_Path = _dataModelImportExportContextPath.add(_modelExportXSD_location);

    private static final AspectKey _modelImportXSD_location = AspectKey.forName("modelImportXSD_location"); //$NON-NLS-1$
    public static final Path _modelImportXSD_location_Path = _dataModelImportExportContextPath.add(_modelImportXSD_location);

    private static final AspectKey _modelImportToolbarsXML_location = AspectKey.forName("modelImportToolbarsXML_location"); //$NON-NLS-1$
    public static final Path _modelImportToolbarsXML_location_Path = _dataModelImportExportContextPath.add(_modelImportToolbarsXML_location);

    private static final AspectKey _modelImportServicesXML_location = AspectKey.forName("modelImportServicesXML_location"); //$NON-NLS-1$
    public static final Path _modelImportServicesXML_location_Path = _dataModelImportExportContextPath.add(_modelImportServicesXML_location);

    private static final AspectKey _modelImportEntityMappingsXML_location = AspectKey.forName("modelImportEntityMappingsXML_location"); //$NON-NLS-1$
    public static final Path _modelImportEntityMappingsXML_location_Path = _dataModelImportExportContextPath.add(_modelImportEntityMappingsXML_location);

    /**
     * Nomenclature name for schema file list.
     */
    public static final AspectKey _schemaFileNameKey = AspectKey.forName("schemaFileNameKey"); //$NON-NLS-1$
    public static final Path _schemaFileNamePath = _dataModelImportExportContextPath.add(_schemaFileNameKey);

    /**
     * Read-only through metaSet; metaGet does not store it but asks DMAHelper for the nomenclature
     * on every read.
     */
    public static final AspectKey _schemaFileNamesListKey = AspectKey.forName("_schemaFileNamesListKey"); //$NON-NLS-1$
    public static final Path _schemaFileNamesListPath = _dataModelImportExportContextPath.add(_schemaFileNamesListKey);

    /**
     * Holds the source locations passed to the module import; when unset, metaGet falls back to
     * the model's class location.
     */
    public static final AspectKey _schemaInModule_srcKey = AspectKey.forName("_schemaInModule_srcKey"); //$NON-NLS-1$
    public static final Path _schemaInModule_srcPath = _dataModelImportExportContextPath.add(_schemaInModule_srcKey);

    public static final AspectKey _moduleNameKey = AspectKey.forName("moduleName"); //$NON-NLS-1$
    public static final Path _moduleNamePath = _dataModelImportExportContextPath.add(_moduleNameKey);

    /**
     * No Path constant exists for this key; osdDefineType builds the enumeration path from it
     * directly, and populateAllModuleList is the only writer of the backing list.
     */
    public static final AspectKey _allModuleListKey = AspectKey.forName("allModuleList"); //$NON-NLS-1$

    public static final AspectKey _schemaPath_Key = AspectKey.forName("schemaPath"); //$NON-NLS-1$
    public static final Path _schemaPath_Path = _dataModelImportExportContextPath.add(_schemaPath_Key);

    /**
     * Read-only through metaSet; populateSchemaListForModule replaces the backing list, which
     * serves as the enumeration for the schema path field.
     */
    public static final AspectKey _schemaListForModule = AspectKey.forName("schemaListForModule"); //$NON-NLS-1$

    /**
     * Contains all module suitable to run Data model command.
     */
    private List<String> allModuleList;

    /**
     * Contains all schema suitable to run Data model command.
     */
    private List<String> schemaListForModule;

    /**
     * Set by the form, or preselected by prepareImportFromModule; handleImportFromModule resolves
     * schemaPath inside this module.
     */
    private String moduleName;

    /**
     * A schema path inside moduleName, chosen from schemaListForModule.
     */
    private String schemaPath;

    /**
     * Source locations for the module import; null after reset, and set by prepareImportFromModule
     * or by the form through metaSet.
     */
    private List<String> srcPath;

    // -- PUBLIC INTERFACE METHODS --

    /**
     * Construct a new import - export context object.
     * 
     * @param dataModelContext
     *            The parent context of this context.
     */
    public DataModelImportExportXSDContext(DataModelContext dataModelContext)
    {
        // The session, the selected functional category and the data model are all reached through
        // this reference at call time, so nothing from them is cached here.
        parentContext = dataModelContext;
    }

    // Get the expression value from this context
    @Override
    public Object metaGet(AspectKey key) throws BasicAccessException
    {
        // Each branch returns the field behind one key; a key matching none of them ends in
        // propertyNotDefined below.
        if (key == _modelExportXSD_location)
        {
            return targetExportArchiveLocation;
        }
        else if (key == _modelImportXSD_location)
        {
            return importSourceLocation;
        }
        else if (key == _modelImportToolbarsXML_location)
        {
            return importToolbarsLocation;
        }
        else if (key == _modelImportServicesXML_location)
        {
            return importServicesLocation;
        }
        else if (key == _modelImportEntityMappingsXML_location)
        {
            return importEntityMappingsLocation;
        }
        else if (key == _schemaFileNameKey)
        {
            return schemaFileName;
        }

        else if (key == _schemaFileNamesListKey)
        {
            return DMAHelper.getSchemaFileNamesNomenclature();
        }
        else if (key == _moduleNameKey)
        {
            return moduleName;
        }
        else if (key == _schemaPath_Key)
        {
            return schemaPath;
        }
        else if (key == _schemaInModule_srcKey)
        {
            // A non-empty list set through metaSet wins; a null or empty list falls through to the
            // model's class location.
            if (srcPath != null && !srcPath.isEmpty())
            {
                return srcPath;
            }
            // In debug mode getDataModel returns null when the selected category is not the DMA
            // modeling one, so null is returned here rather than dereferencing it; outside debug
            // mode getDataModel returns the parent's model directly.
            if (parentContext.getManagerContext().getSession().getUserSession().getModule().getModuleProperties()
                    .isEndUserInDebugMode())
            {
                if (getDataModel() == null)
                {
                    return null;
                }
            }
            return getDataModel().getLocationForClasses();
        }
        else if (key == _allModuleListKey)
        {
            return allModuleList;
        }
        else if (key == _schemaListForModule)
        {
            return schemaListForModule;
        }

        // Reached only when the key is not one of the instances checked above.
        throw BasicAccessException.propertyNotDefined(key, this);
    }

    // Set the expression value in this context
    @Override
    public void metaSet(AspectKey key, Object newValue) throws BasicAccessException
    {
        // The values are cast without checks, so a value of the wrong type fails with
        // ClassCastException at the cast.
        if (key == _modelExportXSD_location)
        {
            targetExportArchiveLocation = (String) newValue;
        }
        else if (key == _modelImportXSD_location)
        {
            importSourceLocation = (String) newValue;
        }
        else if (key == _modelImportToolbarsXML_location)
        {
            importToolbarsLocation = (String) newValue;
        }
        else if (key == _modelImportServicesXML_location)
        {
            importServicesLocation = (String) newValue;
        }
        else if (key == _modelImportEntityMappingsXML_location)
        {
            importEntityMappingsLocation = (String) newValue;
        }
        else if (key == _schemaFileNameKey)
        {
            schemaFileName = (String) newValue;
        }
        else if (key == _moduleNameKey)
        {
            moduleName = (String) newValue;
        }
        else if (key == _schemaPath_Key)
        {
            schemaPath = (String) newValue;
        }
        else if (key == _schemaInModule_srcKey)
        {
            // Unchecked cast: only the list type is checked at run time, not its elements, so a
            // list of other objects is accepted here and fails later where strings are read.
            srcPath = (List<String>) newValue;
        }
        else if (key == _allModuleListKey)
        {
            // The list keys are read-only: the two module and schema lists are filled by the
            // populate methods, and the nomenclature is computed on each read.
            throw BasicAccessException.propertyNotWritable(key, this);
        }
        else if (key == _schemaListForModule)
        {
            throw BasicAccessException.propertyNotWritable(key, this);
        }
        else if (key == _schemaFileNamesListKey)
        {
            throw BasicAccessException.propertyNotWritable(key, this);
        }
        else
        {
            // Keys outside this class are rejected the same way metaGet rejects them.
            throw BasicAccessException.propertyNotDefined(key, this);
        }
    }

    /**
     * Define the external context type
     * 
     * @param aSchema
     *            The current input schema
     */
    public static void osdDefineType(Schema aSchema)
    {
        // The facade describes the form type for this class; the setters that follow each
        // createSubType call are grouped with that field, so each field's rules are written right
        // after the field is created.
        TypeFacade facade = aSchema.createTypeFacade(DataModelImportExportXSDContext.class);
        // prevent label changing
        facade.setIsCustomizable(false);
        // XSD Download field
        facade.createSubType(_modelExportXSD_location, new TypeString());
        // The export location is mandatory and null input is checked; prepareExport supplies a
        // default so the form opens filled in.
        facade.setLabel(DMAMessages.get_DataModel_Export_FileName_Label());
        facade.setDescription(DMAMessages.get_DataModel_Export_FileName_Description());
        facade.setIsOptionalValue(false);
        facade.setIsCustomizable(false);
        facade.setCheckNullInput(true);

        // Only the main data model document is mandatory for a local import; the three companion
        // documents below are optional.
        facade.createSubType(_modelImportXSD_location, new TypeString());
        facade.setLabel(DMAMessages.get_DataModel_Import_FileName_Datamodel_Label());
        facade.setDescription(DMAMessages.get_DataModel_Import_FileName_Datamodel_Description(_ProductInfo.getProductName(For.LABEL)));
        facade.setIsOptionalValue(false);
        facade.setIsCustomizable(false);
        facade.setCheckNullInput(true);

        // Toolbars, services and entity mappings files are optional inputs, and none of them is
        // given a null-input check.
        facade.createSubType(_modelImportToolbarsXML_location, new TypeString());
        facade.setLabel(DMAMessages.get_DataModel_Import_FileName_Toolbars_Label());
        facade.setDescription(DMAMessages.get_DataModel_Import_FileName_Toolbars_Description(_ProductInfo.getProductName(For.LABEL)));
        facade.setIsOptionalValue(true);
        facade.setIsCustomizable(false);

        facade.createSubType(_modelImportServicesXML_location, new TypeString());
        facade.setLabel(DMAMessages.get_DataModel_Import_FileName_Services_Label());
        facade.setDescription(DMAMessages.get_DataModel_Import_FileName_Services_Description(_ProductInfo.getProductName(For.LABEL)));
        facade.setIsOptionalValue(true);
        facade.setIsCustomizable(false);

        facade.createSubType(_modelImportEntityMappingsXML_location, new TypeString());
        facade.setLabel(DMAMessages.get_DataModel_Import_FileName_EntityMappings_Label());
        facade.setDescription(DMAMessages.get_DataModel_Import_FileName_EntityMappings_Description(_ProductInfo.getProductName(For.LABEL)));
        facade.setIsOptionalValue(true);
        facade.setIsCustomizable(false);

        // Values are limited to the nomenclature at _schemaFileNamesListPath, which metaGet
        // computes on each read, and to 255 characters.
        facade.createSubType(_schemaFileNameKey, new TypeString());
        facade.setLabel(ManagerSchemaMessages.get_TreeCreationContext_SchemaRepository_Label());
        facade.addFacetEnumOnNomenclaturePath(_schemaFileNamesListPath);
        facade.addFacetMaxLength(255);
        facade.setMandatoryErrorMessage(ManagerSchemaMessages.get_TreeCreationContext_SchemaRepository_Mandatory_ErrorMessage());
        facade.setIsCustomizable(false);

        // Backing field for the enumeration above; it is optional because it is computed, not
        // entered.
        facade.createSubType(_schemaFileNamesListKey, TypeName.forNomenclature(SchemaTypeName.XS_STRING));
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);

        // Choices come from allModuleList, so populateAllModuleList must run before the form
        // shows, or the enumeration is empty.
        facade.createSubType(_moduleNameKey, new TypeString());
        facade.setLabel(ManagerSchemaMessages.get_TreeCreationContext_ModuleName_Label());
        facade.addFacetEnumOnListPath(_dataModelImportExportContextPath.add(_allModuleListKey));
        facade.setMandatoryErrorMessage(ManagerSchemaMessages.get_TreeCreationContext_SchemaUri_Mandatory_ErrorMessage());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setCheckNullInput(true);

        // Unbounded list of module names backing the enumeration of the module field.
        facade.createSubType(_allModuleListKey, new TypeString());
        facade.setMaxOccursAsUnbounded();
        facade.setIsCustomizable(false);

        // Choices come from schemaListForModule, which holds the schemas of the module last passed
        // to populateSchemaListForModule.
        facade.createSubType(_schemaPath_Key, new TypeString());
        facade.setLabel(ManagerSchemaMessages.get_TreeCreationContext_SchemaName_Label());
        facade.addFacetEnumOnListPath(_dataModelImportExportContextPath.add(_schemaListForModule));
        facade.setMandatoryErrorMessage(ManagerSchemaMessages.get_TreeCreationContext_SchemaName_Mandatory_ErrorMessage());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setCheckNullInput(true);

        // Unbounded list of schema paths; its contents depend on which module was last populated.
        facade.createSubType(_schemaListForModule, new TypeString());
        facade.setMaxOccursAsUnbounded();
        facade.setIsCustomizable(false);

        // Unbounded optional list of strings, matching the List cast that metaSet applies to this
        // key.
        facade.createSubType(_schemaInModule_srcKey, new TypeString());
        facade.setLabel(DMAMessages.get_Dma_Service_Reverse_SrcPath());
        facade.setDescription(DMAMessages.get_Dma_Service_Reverse_SrcPath_Help());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setMaxOccursAsUnbounded();
    }

    /**
     * Walks enabled modules in the order given by ModuleHome.CompareModuleByName and keeps those
     * that are not excluded core modules and that hold at least one eligible schema; the result
     * replaces the field and is also returned.
     */
    public List<String> populateAllModuleList(ManagerContext managerContext)
    {
        List<Module> modulesByName = VM.moduleHome.findAllEnabledModules(ModuleHome.CompareModuleByName);
        // A new list on each call, so modules that have been disabled since the last call drop
        // out.
        allModuleList = new ArrayList<>(modulesByName.size());
        for (Module module : modulesByName)
        {
            // A core module is skipped outside the internal development environment; inside it,
            // only the data model assistant module is skipped. So a core module in a normal
            // install is skipped, while in internal development every other core module is kept.
            if (module.getModuleName().isCoreModule()
                    && (!VM.dev.isInternalDevelopmentEnvironment()
                    || VM.moduleHome.isDataModelAssistantModule(module.getModuleName())))
            {
                continue;
            }
            // The schema list is built only to test for emptiness, so a module whose schemas are
            // all reserved or not packaged in the module is left out.
            if (getSchemaListForModule(module).size() <= 0)
            {
                continue;
            }
            allModuleList.add(module.getModuleName().getStringName());
        }
        return allModuleList;
    }

    /**
     * Keeps names that are packaged in the module and not reserved, returning each one's path in
     * the module in the order schemaHome returned them; the result is unsorted.
     */
    private List<String> getSchemaListForModule(Module module)
    {
        List<String> schemaList = new ArrayList<>();
        List<SchemaInModuleName> rawSchemaListForModule = VM.schemaHome.findAllPossibleSchemaNamesInModule(module);
        for (int i = 0; i < rawSchemaListForModule.size(); i++)
        {
            SchemaName schemaName = rawSchemaListForModule.get(i);
            // Only names packaged in the module are cast; any other entry is skipped.
            if (schemaName.isPackagedInModule())
            {
                SchemaInModuleName schemaInModuleName = (SchemaInModuleName) schemaName;
                if (!schemaInModuleName.isReserved())
                {
                    schemaList.add(schemaInModuleName.getPathInModule());
                }
            }
        }
        return schemaList;
    }

    /**
     * Reset the context during initialization.
     */
    public void reset()
    {
        // Clears every form value, both lists and the downloading flag, so the next form starts
        // empty; parentContext is kept.
        targetExportArchiveLocation = null;
        resultingArchiveLocation = null;
        export_xsd_isDownloading = false;
        importSourceLocation = null;
        importToolbarsLocation = null;
        importEntityMappingsLocation = null;
        schemaToImport = null;
        schemaFileName = null;
        srcPath = null;
        allModuleList = null;
        schemaListForModule = null;
        moduleName = null;
        schemaPath = null;
    }

    /**
     * Get the current exporting process state
     * 
     * @return boolean true if the download process is running, false instead
     */
    public synchronized boolean isXSDDownloading()
    {
        // Both this object's monitor and the lock object are taken, always in that order, in the
        // getter and in the setter alike.
        synchronized (xsd_download_lock)
        {
            return export_xsd_isDownloading;
        }
    }

    /**
     * Set the current downloading process state
     * 
     * @param status
     *            the state
     */
    public synchronized void setXSD_isDownloading(boolean status)
    {
        // Same lock order as isXSDDownloading: this object first, then xsd_download_lock.
        synchronized (xsd_download_lock)
        {
            export_xsd_isDownloading = status;
        }
    }

    /**
     * Get the current File encoding
     * 
     * @return The encoding used to generate XSD File
     */
    public String getFileEncoding()
    {
        // addDocumentToArchive encodes every zip entry with this charset.
        return VM.ENCODING;
    }

    /**
     * Get the archive file location following the XSD export operation
     * 
     * @return The archive file location
     */
    public String getResultingArchiveLocation()
    {
        // Null until handleLocalExport succeeds, and cleared again by reset; a failed export
        // leaves the previous value.
        return resultingArchiveLocation;
    }

    /**
     * Get the target archive location of the XSD export operation
     * 
     * @return The Location target
     */
    public String getTargetArchiveLocation()
    {
        return targetExportArchiveLocation;
    }

    public String getImportToolbarsLocation()
    {
        return importToolbarsLocation;
    }

    /**
     * Generate the xsd file with all data model.
     * 
     * @param context
     *            Execution context.
     */
    public boolean handleLocalExport(ExpressionContext context) throws ModelGenerationException
    {
        /** Prepare the export **/
        if (!targetExportArchiveLocation.endsWith(".zip"))
        {
            // Requires a non-null location, normally set by prepareExport; for example a location
            // "Orders" becomes "Orders.zip". Only the name is normalized here, because the zip
            // itself is written under the temporary root.
            targetExportArchiveLocation += ".zip";
        }
        // The archive is first written into the temporary root, and its path is kept in
        // resultingArchiveLocation.
        File tmpDir = FileUtils.getTemporaryRoot(false);
        // The file name is the current formatted date-time with every ':' turned into '-', so a
        // time part such as 10:15:30 gives 10-15-30; colons are not allowed in Windows file names.
        // Two exports that format to the same instant share one file name.
        File targetArchive = new File(tmpDir,
                XsFormats.SINGLETON.formatDateTime(new Date()).replaceAll(":", "-") + ".zip");
        DmpModel model = getDataModel();

        SchemaVirtualName virtualSchema;
        /** Create the local virtual schema **/
        try
        {
            virtualSchema = model.createVirtualSchemaForLocalExport(context.getSession());
        }
        catch (ModelGenerationException ex)
        {
            // The original failure is kept as the cause of the general message.
            throw new ModelGenerationException("Unexpected error exporting XML Schema document.", ex);
        }
        /**
         * Zip archive into a temporary file; any error during generation is rethrown
         **/
        try
        {
            // resultingArchiveLocation changes only after the whole archive has been written
            // without error.
            generateTmpArchive(virtualSchema, targetArchive);
            resultingArchiveLocation = targetArchive.getAbsolutePath();
            return true;
        }
        catch (Exception ex)
        {
            // Any failure while writing, IO errors included, is wrapped the same way as a failure
            // to create the schema.
            throw new ModelGenerationException("Unexpected error exporting XML Schema document.", ex);
        }
    }

    /**
     * Generate the temporary archive with schema definition and UI metadata
     * 
     * @param aSchema
     *            The virtual schema to export
     * @param anArchive
     *            The targeted archive
     * @throws Exception
     *             if operations fail
     */
    @SuppressWarnings("resource")
    private void generateTmpArchive(SchemaVirtualName aSchema, File anArchive) throws Exception
    {
        // Create archive
        FileOutputStream fos = new FileOutputStream(anArchive);
        // Closing the ZipOutputStream in finally also closes the underlying FileOutputStream, so
        // the file handle is released even when writing an entry fails.
        ZipOutputStream zip = new ZipOutputStream(fos);
        try
        {
            // Every entry name starts with the data model name, so for a model "Orders" the main
            // entry is "Orders" followed by the XSD suffix.
            DmpModel model = getDataModel();
            String datamodelName = model.getDataModelName().getStringName();
            // Add main model document to archive
            addDocumentToArchive(datamodelName + SchemaHome.XSD_SUFFIX, aSchema.getModelContent(), zip);
            // Add toolbars documents to archive if any
            if (model.hasToolbars())
            {
                // Companion documents are added only when the model reports having them; for
                // toolbars, services and entity mappings the model flags, not the content, decide
                // this.
                addDocumentToArchive(datamodelName + SchemaHome.TOOLBARS_SUFFIX, aSchema.getToolbarsContent(), zip);
            }
            // Add services to archive if any
            if (model.hasServices())
            {
                addDocumentToArchive(datamodelName + SchemaHome.SERVICES_SUFFIX, aSchema.getServicesContent(), zip);
            }
            // Add entity mappings document to archive if any
            if (model.hasEntityMappings())
            {
                addDocumentToArchive(datamodelName + SchemaHome.ENTITY_MAPPING_SUFFIX, aSchema.getEntityMappingsContent(), zip);
            }

            // Add extensions document to archive if any
            for (DmeExtensionHolder dmpExtension : model.getDataModelExtensions())
            {
                // Extensions whose content is null are skipped; any other extension is written as
                // the model name, "_", the formatted key and the XML suffix.
                DataModelExtensionKey key = dmpExtension.getKey();
                // Do not handle extension with no content
                StringBuilder extensionContent = aSchema.getExtensionContent(key);
                if (extensionContent == null)
                {
                    continue;
                }
                // get extension suffix
                String extensionSuffix = "_" + key.format();
                // Generate extension file name with suffix
                String extensionFileName = datamodelName + extensionSuffix + SchemaHome.XML_SUFFIX;
                // append extension to archive
                addDocumentToArchive(extensionFileName, extensionContent, zip);

            }
        }
        finally
        {
            zip.close();
        }
    }

    /**
     * Add a document to an archive
     * 
     * @param aDocumentName
     *            The document name.
     * @param aDocumentContent
     *            The document content.
     * @param zip
     *            The archive.
     * @throws Exception
     *             if operations fail
     */
    private void addDocumentToArchive(String aDocumentName, StringBuilder aDocumentContent, ZipOutputStream zip) throws Exception
    {
        // Create new entry
        ZipEntry entry = new ZipEntry(aDocumentName);
        try
        {
            // putNextEntry closes any entry still open, so the entries are written one after
            // another; a name used twice makes ZipOutputStream throw, which ends up wrapped below.
            zip.putNextEntry(entry);
        }
        catch (IOException e)
        {
            // The entry name is kept in the message so a failed document can be identified.
            throw new Exception("Error when creating zip entry [" + aDocumentName + "].", e);
        }
        // Write content
        try
        {
            // The writer is flushed but never closed, since closing it would close the zip stream
            // and end the archive; the flush pushes the encoded bytes into the current entry
            // before the next putNextEntry.
            OutputStreamWriter out = new OutputStreamWriter(zip, getFileEncoding());
            out.write(aDocumentContent.toString());
            out.flush();
        }
        catch (Exception e)
        {
            // Any failure, including an encoding name the platform does not support, is reported
            // with the entry name.
            throw new Exception("Error when writing zip entry [" + aDocumentName + "].", e);
        }
    }

    /**
     * Retrieve the model which is managed by this context
     * 
     * @return The model
     */
    private DmpModel getDataModel()
    {
        // Returns null only when the end user is in debug mode and the selected functional
        // category is not the DMA modeling one; otherwise the parent's model is returned.
        if (parentContext.getManagerContext().getSession().getUserSession()
                .getModule().getModuleProperties().isEndUserInDebugMode()
                && parentContext.getManagerContext().getSelectedFunctionalCategory() != FunctionalCategory.getModelingDMA())
        {
            return null;
        }
        return parentContext.getDataModel();
    }

    /**
     * Import the general XSD file
     * 
     * @param context
     *            Execution context
     * @return boolean true if the import is ok
     */
    public boolean handleLocalImport(final ConditionContext context)
    {
        // Uses schemaToImport as set beforehand through setSchemaToImport; unlike the other two
        // imports, the spec is told not to import the model configuration.
        DmpModel dataModel = getDataModel();

        try
        {
            DataModelImportSpec spec = new DataModelImportSpec(schemaToImport);
            spec.importModelConfiguration(false);
            dataModel.importModel(spec);
            return true;
        }
        catch (Exception ex)
        {
            // Failures do not propagate: the message goes to the context as an error, the
            // exception is logged, and false is returned.
            context.addErrorMessage(RulesMessages.get__parameter_TableImport_Run_ErrorImporting(ex.getMessage()));
            context.logError("Unexpected error importing XML Schema document.", ex); //$NON-NLS-1$
        }
        return false;
    }

    /**
     * Import an xsd from the repository files.
     * 
     * @param context
     *            Execution context
     * @return The result of the operation.
     */
    public boolean handleImportFromRepository(final ConditionContext context)
    {
        DmpModel dataModel = getDataModel();

        try
        {
            // The chosen file name is turned into a SchemaName and stored, so getSchemaToImport
            // reflects this choice even if the import then fails.
            schemaToImport = SchemaName.forFileName(schemaFileName);

            DataModelImportSpec spec = new DataModelImportSpec(schemaToImport);
            dataModel.importModel(spec);

            return true;
        }
        catch (Exception ex)
        {
            context.addErrorMessage(RulesMessages.get__parameter_TableImport_Run_ErrorImporting(ex.getMessage()));
            context.logError("Unexpected error importing data model from repository.", ex); //$NON-NLS-1$
        }
        return false;
    }

    /**
     * Import data model from a module.
     * 
     * @param context
     *            Execution context.
     * @return the result of the operation.
     */
    public boolean handleImportFromModule(final ConditionContext context)
    {
        DmpModel dataModel = getDataModel();

        try
        {
            // Resolves schemaPath inside moduleName; both are set by the form or by
            // prepareImportFromModule.
            schemaToImport = (SchemaName) SchemaLocation.forPathInModule(schemaPath, moduleName);

            // srcPath is handed to the spec as it is, so it may be null after a reset or a list
            // set through metaSet.
            DataModelImportSpec spec = new DataModelImportSpec(schemaToImport, srcPath);
            dataModel.importModel(spec);

            return true;
        }
        catch (Exception ex)
        {
            context.addErrorMessage(RulesMessages.get__parameter_TableImport_Run_ErrorImporting(ex.getMessage()));
            context.logError("Unexpected error importing data model from module.", ex); //$NON-NLS-1$
        }
        return false;
    }

    /**
     * Must be called before handleLocalImport, which reads this value.
     */
    public void setSchemaToImport(SchemaName aSchemaName)
    {
        schemaToImport = aSchemaName;
    }

    public SchemaName getSchemaToImport()
    {
        return schemaToImport;
    }

    /**
     * Prepare a data model import
     */
    public void prepareImportFromModule()
    {
        // Sets srcPath to the model's class location, rebuilds the module list and preselects a
        // module and schema path. For example, if the model's module is "m2" and the list is
        // ["m1", "m2"], moduleName becomes "m2"; if the model's schema path is in m2's schema
        // list, schemaPath takes it. Otherwise schemaPath keeps its current value.
        DmpModel dataModel = getDataModel();
        srcPath = dataModel.getLocationForClasses();
        // This local variable points to the same list stored in the field, because
        // populateAllModuleList returns the field.
        List<String> allModuleList = populateAllModuleList(parentContext.getManagerContext());
        // Do nothing if no XSD can be imported
        if (allModuleList.size() < 1)
        {
            // With no eligible module, moduleName, schemaPath and the schema list keep their
            // previous values.
            return;
        }
        // Check if the current module is still available in the module list.
        String previousModuleName = dataModel.getModuleName();
        // Stays null unless the previous module is kept, so a schema path is preselected only for
        // the model's own module.
        String previousSchemaPathInModule = null;
        // The first module in the list is the default when the model's module is empty or no
        // longer eligible.
        moduleName = allModuleList.get(0);
        if (!StringUtils.isEmpty(previousModuleName) && allModuleList.contains(previousModuleName))
        {
            // Preselect the previous module and its schema path
            moduleName = previousModuleName;
            previousSchemaPathInModule = dataModel.getSchemaPathInModule();
        }
        // The schema list must be rebuilt for the chosen module before the previous path is
        // checked against it.
        populateSchemaListForModule(moduleName);
        if (!StringUtils.isEmpty(previousSchemaPathInModule) && schemaListForModule.contains(previousSchemaPathInModule))
        {
            schemaPath = previousSchemaPathInModule;
        }
    }

    public void populateSchemaListForModule(String aModuleName)
    {
        // A new list on each call, so a module name that cannot be resolved leaves an empty list
        // rather than the previous module's schemas.
        schemaListForModule = new ArrayList<>();
        try
        {
            Module module = ModuleName.forString(aModuleName).resolve();
            schemaListForModule.addAll(getSchemaListForModule(module));
            // Sorted by natural String order, while getSchemaListForModule returns names in the
            // order schemaHome gives them.
            Collections.sort(schemaListForModule);
        }
        catch (ModuleNotFoundException e)
        {
        }
    }

    /**
     * Prepare XSD export.
     */
    public void prepareExport()
    {
        // The default target is the bare data model name; handleLocalExport adds ".zip" when the
        // export runs.
        String datamodelName = getDataModel().getDataModelName().getStringName();
        // Set default XSD file name.
        targetExportArchiveLocation = datamodelName;
    }

    public String getModuleName()
    {
        return moduleName;
    }
}
