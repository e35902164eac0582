/*
 * Holds the state behind importing or exporting a data model version as an archive: one archive
 * location string and the key of the version home. The UI reads and writes this state through
 * metaGet and metaSet under the aspect keys declared in osdDefineType. The import and export
 * location aspects share the same field, and the export setter appends ".ebx" when it is missing.
 * Callers set the version key and a location before calling handleExportVersion or
 * handleImportVersion. Each of these resolves the archive through getArchive, builds a spec naming
 * the parent's data model, looks up the version home and runs a procedure in a unit of work on it.
 */
package com.valbenia.manager.modeling.context;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.UnitOfWork;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.ResourcesLocator;
import com.onwbp.boot.VM;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.context._contextPackageBridge;
import com.valbenia.models.publication.DmvDataModels;
import com.valbenia.models.publication.DmvDataModelsFactory;
import com.valbenia.models.publication.DmvVersion;
import com.valbenia.schema.Path;
import com.valbenia.service.Archive;
import com.valbenia.service.ArchiveExportSpec;
import com.valbenia.service.ArchiveImportSpec;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ReadOnlyProcedure;

import java.util.List;
import java.util.Locale;

/**
 * <p>The context for importing and exporting a data model version as an archive.</p>
 */
@SuppressWarnings("serial")
public final class DataModelVersionImportExportContext implements SpecificAccess
{

  /**
   * Supplies the data model, the repository and the manager context used by lookups, specs and
   * localized messages.
   */
  private final DataModelContext parentContext;

  /**
   * Shared by both the import and export aspects, so a value set through one is read back through
   * the other; null until set and after resetContext.
   */
  private String archiveLocation = null;

  /**
   * Key of the home the archive procedures run in; set through setVersionKey and cleared by
   * resetContext.
   */
  private HomeKey versionHome;

  /*
   * Aspects definition of the context.
   */
  public static final Path _dataModelVersionImportExportPath = DataModelContext._dataModelPath.add(
      DataModelContext._dataModelVersionImportExportContextKey);

  /**
   * metaGet and metaSet compare keys with ==, so a property matches only when it is the very
   * instance held in these constants.
   */
  public static final AspectKey _archiveLocationForImport = AspectKey.forName(
      "archiveLocationForImport");

  public static final Path _archiveLocationForImport_Path = _dataModelVersionImportExportPath.add(
      _archiveLocationForImport);

  /**
   * Read-only list aspect whose values feed the enumeration of the import location field.
   */
  public static final AspectKey _archiveLocation_ArchiveFiles  = 
      AspectKey.forName("archiveLocation_ArchiveFiles");

  public static final Path _archiveLocation_ArchiveFiles_Path = 
      _dataModelVersionImportExportPath.add(_archiveLocation_ArchiveFiles);  
  
  public static final AspectKey _archiveLocationForExport = AspectKey.forName(
      "archiveLocationForExport");

  public static final Path _archiveLocationForExport_Path = _dataModelVersionImportExportPath.add(
      _archiveLocationForExport);



  public DataModelVersionImportExportContext(DataModelContext aParentContext)
  {
    parentContext = aParentContext;
  }

  /**
   * Both location keys return the same archiveLocation; any key other than the three constants
   * raises propertyNotDefined.
   */
  public Object metaGet(AspectKey aProperty) throws BasicAccessException
  {
    if (aProperty == _archiveLocationForImport)
    {
      return archiveLocation;
    }
    
    if (aProperty == _archiveLocationForExport)
    {
      return archiveLocation;
    }
    
    if (aProperty ==_archiveLocation_ArchiveFiles)
    {
      // Recomputed from the archive directory on every read, so newly added archive files appear
      // without resetting the context.
      return getExistingArchiveFiles();
    }

    throw BasicAccessException.propertyNotDefined(aProperty, this);

  }

  public void metaSet(AspectKey aProperty, Object aValue) throws BasicAccessException
  {

    if (aProperty == _archiveLocationForImport)
    {
      // The import value is stored unchanged; it must be a String, or the cast fails.
      archiveLocation = (String) aValue;
    }else if (aProperty == _archiveLocationForExport)
    {
      // The value must be non-null here, because endsWith is called on it.
      String location = (String) aValue;
      // For example, "backup" becomes "backup.ebx" and "backup.ebx" is kept; the check is
      // case-sensitive, so "backup.EBX" becomes "backup.EBX.ebx".
      if(!location.endsWith(".ebx")){
        location = location + ".ebx";
      }
      archiveLocation = location;
    }else if (aProperty == _archiveLocation_ArchiveFiles){
      // The archive file list is derived from the directory, so writing it is refused rather than
      // ignored.
      throw BasicAccessException.propertyNotWritable(aProperty, this);
    }else {
      throw BasicAccessException.propertyNotDefined(aProperty, this);
    }

  }

  public static void osdDefineType(Schema aSchema)
  {

    TypeFacade typeFacade = aSchema.createTypeFacade(DataModelVersionImportExportContext.class);

    typeFacade.setIsCustomizable(false);
    
    // Each group of setters placed after a createSubType call describes that field: a mandatory
    // single export string, a mandatory single import string and an unbounded list.
    typeFacade.createSubType(_archiveLocationForExport, new TypeString());
    
    typeFacade.setIsCustomizable(false);    
    typeFacade.setIsOptionalValue(false);
    typeFacade.setMandatoryErrorMessage(UiMessages.get_Field_Mandatory_Error_Message());
    typeFacade.setCheckNullInput(true);
    typeFacade.setMaxOccurs(1);

    typeFacade.createSubType(_archiveLocationForImport, new TypeString());

    typeFacade.setIsCustomizable(false);    
    typeFacade.setIsOptionalValue(false);
    typeFacade.setLabel(UiMessages.get_UIDataSpace_Archive_Import_SelectLocation_Label());
    typeFacade.setMandatoryErrorMessage(UiMessages.get_Field_Mandatory_Error_Message());
    // The import field offers as choices the values read from the archive files path, which
    // metaGet serves through getExistingArchiveFiles.
    typeFacade.addFacetEnumOnListPath(_archiveLocation_ArchiveFiles_Path);
    typeFacade.setMaxOccurs(1);
    
    typeFacade.createSubType(_archiveLocation_ArchiveFiles, new TypeString());
    
    typeFacade.setMaxOccursAsUnbounded();
    typeFacade.setIsCustomizable(true); 
    
  }

  public void setVersionKey(HomeKey aVersionHome)
  {
    versionHome = aVersionHome;
  }

  /**
   * Returns null when there is no data model, no version key, no matching version or a lookup
   * failure; otherwise it returns a name for the version.
   */
  public String getVersionName(Locale aLocale)
  {
    DmpModel dataMpdel = parentContext.getDataModel();
    if (dataMpdel == null)
    {
      return null;
    }
    
    if (this.versionHome == null)
    {
      return null;
    }

    try
    {
      DmvDataModels dataModels = DmvDataModelsFactory.newDataModelsPublicationsForRead(
          parentContext.getManagerContext().getRepository());
      // For a DMA branch key, the data model dataset's label or name in the given locale is
      // returned, without a version lookup.
      if(RepositoryConstants.isDMABranch(versionHome)){
        return dataMpdel.getAdaptation().getLabelOrName(aLocale);
      }
   
      // The version is found by its home key together with the data model's string name.
      DmvVersion version = dataModels.lookupVersion(versionHome, dataMpdel.getDataModelName().getStringName());
      if (version == null)
      {
        return null;
      }

      return version.getVersionName();
    }
    catch (OperationException oe)
    {
      // The failure is only logged, and the method then falls through to return null.
      VM.log.kernelError("Unexpected error retrieving technical data models.", oe);
    }

    return null;
  }

  public void resetContext()
  {
    archiveLocation = null;
    versionHome = null;
  }

  /**
   * Returns quietly when getArchive fails, because getArchive has already added the error message
   * to the context.
   */
  public void handleExportVersion(ExpressionContext context) throws OperationException
  {

    Archive archive = getArchive(context);
    if(archive == null){
      return;
    }

    final ArchiveExportSpec exportSpec = new ArchiveExportSpec();

    exportSpec.setArchive(archive);
    exportSpec.addInstance(parentContext.getDataModel().getDataModelName(), true);

    // Export runs as a ReadOnlyProcedure, while import runs as a plain Procedure.
    Procedure procedure = new ReadOnlyProcedure()
    {
      @Override
      public void execute(ProcedureContext aContext) throws Exception
      {
        aContext.setExecutionInformation(
            "Exporting archive " + exportSpec.getArchive().getLocationInfo() + ".");
        aContext.doExportArchive(exportSpec);
      }
    };

    // A version deleted in the meantime yields a user error message here instead of an exception.
    AdaptationHome aHome = parentContext.getManagerContext().getRepository().lookupHome(versionHome);
    
    if(aHome ==null){
      context.addErrorMessage(DMAMessages.get_Dma_History_Versions_Service_Export_Error_VersionDeleted());
      return;
    }
    
    // UnitOfWork.execute reports failure as a returned OperationException rather than throwing it,
    // so the result is rethrown for the caller to see.
    OperationException status =UnitOfWork.execute(procedure, "Exporting archive " + exportSpec.getArchive().getLocationInfo() + ".", aHome);
    
    if(status!=null){
      throw status;
    }

  }

  /**
   * Follows the same order as export: resolve the archive, build the spec, look up the home, then
   * run the procedure and rethrow a non-null status.
   */
  public void handleImportVersion(ExpressionContext context) throws OperationException
  {

    Archive archive = getArchive(context);
    if(archive == null){
      return;
    }

    final ArchiveImportSpec importSpec = new ArchiveImportSpec();

    importSpec.setArchive(archive);
    importSpec.addInstance(parentContext.getDataModel().getDataModelName(), true);

    Procedure procedure = new Procedure()
    {
      @Override
      public void execute(ProcedureContext aContext) throws Exception
      {
        aContext.setExecutionInformation(
            "Importing archive " + importSpec.getArchive().getLocationInfo() + ".");
        aContext.doImportArchive(importSpec);
      }
    };

    AdaptationHome aHome = parentContext.getManagerContext().getRepository().lookupHome(versionHome);
    
    if(aHome ==null){
      context.addErrorMessage(DMAMessages.get_Dma_History_Versions_Service_Import_Error_VersionDeleted());
      return;
    }
    
    OperationException status =UnitOfWork.execute(procedure, "Importing archive " + importSpec.getArchive().getLocationInfo() + ".", aHome);

    if(status!=null){
      throw status;
    }

  }

  /**
   * Has two failure paths, both adding a message to the context and returning null: the
   * exception's message localized to the current locale, or an invalid-archive message naming the
   * location.
   */
  private Archive getArchive(ExpressionContext context) {

    Archive archive = null;
    try {
      archive =ResourcesLocator.getArchive(true, archiveLocation);

    } catch (OperationException ex) {
      context.addErrorMessage(UserMessage.createError(ex.getMessageForLocale(context.getCurrentLocale())));
      return null;
    }
    if(archive==null){
      context.addErrorMessage(UiMessages.get_UIDataSpace_Archive_Export_Archive_Invalid(archiveLocation));
      return null;
    }

    return archive;
  }
  
  /**
   * When the directory has no archives, a localized placeholder message is added as the only
   * entry, so the import choice list is not empty.
   */
  private List<String> getExistingArchiveFiles()
  {
    List<String> filesInArchiveDir = VM.resourceLocator.getAllSortedArchiveFileNames(true);

    if (filesInArchiveDir.isEmpty())
    {
      filesInArchiveDir.add(_contextPackageBridge.getMessageLocalized(UiMessages.get_UIDataSpace_Archive_Import_Empty(), this.parentContext.getManagerContext()));
    }
    
    return filesInArchiveDir;
  }

  public String getArchiveLocation() {
    return archiveLocation;
  }

  public HomeKey getVersionHome() {
    return versionHome;
  }
  
}
