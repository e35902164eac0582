/*
 * Holds the state of a data model publication wizard and runs its steps: creating or updating a
 * publication, publishing into a module, creating a dataset on the published schema (empty or
 * copied from an existing one), and creating a model version from a parent dataspace.
 * osdDefineType declares the form fields as a schema type, and the form reads and writes them
 * through metaGet and metaSet, keyed by the static aspect keys. The prepare methods prefill
 * defaults from the repository, and the handle methods act on those values. Results such as the
 * created publication, the created dataset and its unit of work are kept in fields for later
 * reads. The data model is resolved from the parent context's current instance on each use, and
 * resetContext restores every wizard field to its start state between runs.
 */
package com.valbenia.manager.modeling.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.RepositoryBridge;
import com.onwbp.adaptation.UnitOfWork;
import com.onwbp.adaptation.UowCfCreateInstance;
import com.onwbp.adaptation.UowCopyDatasetContent;
import com.onwbp.adaptation.ValueContextInternal;
import com.onwbp.adaptation.ValueContextInternalBridge;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.FacetPattern;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaLocalFile;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TypeDataspaceKey;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.definition.TypeText;
import com.onwbp.base.schema.definition.Type_boolean;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.text.DisplayPolicyFactory;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.UILabelDescription;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.dma.exceptions.ModelPublicationException;
import com.valbenia.dma.exceptions.ModelValidationException;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.publication.DataModelPublicationSpec;
import com.valbenia.dma.schema.diff.DataModelChanges;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.manager.modeling.constraint.DataModelVersionNameUniquenessConstraint;
import com.valbenia.manager.modeling.constraint.DataSetEnumerationForCopy;
import com.valbenia.manager.modeling.constraint.DataSetInformationForCopyConstraint;
import com.valbenia.manager.modeling.constraint.DataSetUniquessContraint;
import com.valbenia.manager.modeling.constraint.PublicationEnumeration;
import com.valbenia.manager.modeling.constraint.PublicationEnumerationForDataSetCopy;
import com.valbenia.manager.modeling.constraint.PublicationNameUniquessContraint;
import com.valbenia.manager.modeling.constraint.VersionNameConstraint;
import com.valbenia.manager.modeling.uicomponent.model.UIDataModelVersionName;
import com.valbenia.models.publication.DmvDataModels;
import com.valbenia.models.publication.DmvDataModelsFactory;
import com.valbenia.models.publication.DmvPublication;
import com.valbenia.models.publication.DmvPublicationsProcedure;
import com.valbenia.models.publication.DmvPublicationsSchemaDefinition;
import com.valbenia.models.publication.DmvVersion;
import com.valbenia.schema.Path;
import com.valbenia.service.directory.DirectoryHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Exposes its fields to the form framework through SpecificAccess; it belongs to the
 * DataModelContext passed at construction and is cleared for reuse by resetContext.
 */
public final class DataModelPublicationContext implements SpecificAccess
{

  /**
   * Owner context, giving access to the manager context from which the session, repository,
   * current instance and reference branch are read.
   */
  private final DataModelContext                      parentContext;
  /**
   * Tri-state flag: createVersionForPublication reads null as false, and metaSet may also fill it
   * from a list value.
   */
  private Boolean                                     createVersion;
  private String                                      versionName;
  private String                                      versionComment;

  private LabelDescription                            publicationDocumentation;
  private String                                      publicationNameToCreate;

  /**
   * Schema stored through setTmpModel; computeDataModelEvolutions reads its schema name as the
   * source side of the comparison, so it must be set before that call.
   */
  private Schema                                      tmpModel;
  /**
   * Set by handleCreateDataSet before either dataset creation path, both of which use it as the
   * schema root of the new dataset.
   */
  private SchemaName                                  publishedSchemaName;
  /**
   * isNewPublication reads null as a new publication; metaSet writes it from the publication mode
   * field, whose choices are true for new and false for update.
   */
  private Boolean                                     isNewPublication;

  /** The last published publication. */
  private DmvPublication                              createdOrUpdatedPublication;

  /** the publications linked to the current model */
  private List<DmvPublication>                        linkedPublications;
  /**
   * Name of the publication chosen for update; getPublicationToUpdate resolves it against the
   * repository on each call instead of holding the object.
   */
  private String                                      publicationToUpdate;
  /**
   * Filled from the selected publication by the prepare methods, and written back by
   * handleModifyPublicationDescription or sent with the update spec.
   */
  private LabelDescription                            publicationToUpdateDocumentation;
  /**
   * Raw name from the form; it is parsed into an adaptation reference only when the dataset is
   * created.
   */
  private String                                      dataSetName;
  /**
   * Target dataspace of the created dataset; it is exchanged with the form as a string through
   * HomeKey.format and HomeKey.parse.
   */
  private HomeKey                                     dataSpaceName;
  private LabelDescription                            dataSetDocumentation;
  /**
   * Result of the last successful dataset creation; null before one succeeds and after
   * resetContext.
   */
  private Adaptation                                  createdDataSet;
  /**
   * Unit of work of the last dataset creation attempt; it is kept even when the attempt stops
   * early or fails, so getCreateDataSetUow can still return it.
   */
  private UowCfCreateInstance                         createDataSetUow;

  /**
   * copyExistingDataSet() reads null as false, so an unset choice creates an empty dataset.
   */
  private Boolean                                     copyExistingDataSet;                            // TRUE
                                                                                                       // or
                                                                                                       // FALSE
  private String                                      sourcePublication;                              // Publication
                                                                                                       // of
                                                                                                       // the
                                                                                                       // model
                                                                                                       // to
                                                                                                       // copy
  private String                                      sourceDataSetReference;                         // Home
                                                                                                       // name
                                                                                                       // and
                                                                                                       // AdaptationName
                                                                                                       // of the
                                                                                                       // source,
                                                                                                       // separated
                                                                                                       // by "$"
  private boolean                                     hasPublicationsForDataSetCopy;
  /** Créations lancées depuis un modèle parent */
  private HomeKey                                     parentHomeForNewVersion;
  /**
   * Holds the schema changes computed by computeDataModelEvolutions; resetContext replaces it with
   * a fresh instance, which drops earlier results.
   */
  private DataModelEvolutionsContext                  evolutionContext = new DataModelEvolutionsContext();

  /**
   * Base path of this context's form node: the parent's data model path plus this context's key.
   * Each field path below is this base plus the field's own aspect key.
   */
  public static final Path                            _dataModelPublicationPath                       = DataModelContext._dataModelPath
                                                                                                          .add(DataModelContext._dataModelPublicationContextKey);

  /**
   * Each key is paired with a path. metaGet and metaSet match the key object by reference against
   * these constants, and the paths locate the matching schema nodes, as in the two enumeration
   * lookups of the prepare methods.
   */
  public static final AspectKey                       _createVersionKey                               = AspectKey
                                                                                                          .forName("createVersion");
  public static final Path                            _createVersionPath                              = _dataModelPublicationPath
                                                                                                          .add(_createVersionKey);
  public static final AspectKey                       _version_nameKey                                = AspectKey
                                                                                                          .forName("version_name");
  public static final Path                            _version_namePath                               = _dataModelPublicationPath
                                                                                                          .add(_version_nameKey);
  public static final AspectKey                       _version_commentsKey                            = AspectKey
                                                                                                          .forName("version_comments");
  public static final Path                            _version_commentsPath                           = _dataModelPublicationPath
                                                                                                          .add(_version_commentsKey);

  public static final AspectKey                       _publication_nameKey                            = AspectKey
                                                                                                          .forName("publication_name");
  public static final Path                            _publication_namePath                           = _dataModelPublicationPath
                                                                                                          .add(_publication_nameKey);
  public static final AspectKey                       _publication_documentationKey                   = AspectKey
                                                                                                          .forName("publication_documentation");
  public static final Path                            _publication_documentationPath                  = _dataModelPublicationPath
                                                                                                          .add(_publication_documentationKey);
  public static final AspectKey                       _publication_modeKey                            = AspectKey
                                                                                                          .forName("publication_mode");
  public static final Path                            _publication_modePath                           = _dataModelPublicationPath
                                                                                                          .add(_publication_modeKey);
  public static final AspectKey                       _publicationToUpdateKey                         = AspectKey
                                                                                                          .forName("publicationToUpdate");
  public static final Path                            _publicationToUpdatePath                        = _dataModelPublicationPath
                                                                                                          .add(_publicationToUpdateKey);
  public static final AspectKey                       _publicationToUpdate_documentationKey           = AspectKey
                                                                                                          .forName("publicationToUpdateDocumentation");
  public static final Path                            _publicationToUpdate_documentationPath          = _dataModelPublicationPath
                                                                                                          .add(_publicationToUpdate_documentationKey);

  public static final AspectKey                       _dataSpace_nameKey                              = AspectKey
                                                                                                          .forName("_dataSpace_name");
  public static final Path                            _dataSpace_namePath                             = _dataModelPublicationPath
                                                                                                          .add(_dataSpace_nameKey);
  public static final AspectKey                       _dataSet_nameKey                                = AspectKey
                                                                                                          .forName("_dataSet_name");
  public static final Path                            _dataSet_namePath                               = _dataModelPublicationPath
                                                                                                          .add(_dataSet_nameKey);
  public static final AspectKey                       _dataSet_documentationKey                       = AspectKey
                                                                                                          .forName("_dataSet_documentation");
  public static final Path                            _dataSet_documentationPath                      = _dataModelPublicationPath
                                                                                                          .add(_dataSet_documentationKey);

  public static final AspectKey                       _dataSet_copyKey                                = AspectKey
                                                                                                          .forName("_dataSet_copy");
  public static final Path                            _dataSet_copyPath                               = _dataModelPublicationPath
                                                                                                          .add(_dataSet_copyKey);
  public static final AspectKey                       _dataSet_copy_sourcePublication_Key             = AspectKey
                                                                                                          .forName("_dataSet_copy_sourcePublication");
  public static final Path                            _dataSet_copy_sourcePublication_Path            = _dataModelPublicationPath
                                                                                                          .add(_dataSet_copy_sourcePublication_Key);
  public static final AspectKey                       _dataSet_copy_sourceDataSet_Key                 = AspectKey
                                                                                                          .forName("_dataSet_copy_sourceDataSet");
  public static final Path                            _dataSet_copy_sourceDataSet_Path                = _dataModelPublicationPath
                                                                                                          .add(_dataSet_copy_sourceDataSet_Key);

  /**
   * Only the parent is set here; wizard fields keep Java defaults until the form or resetContext
   * sets them. The Boolean readers then fall back to false for version creation, true for a new
   * publication and false for copying.
   */
  public DataModelPublicationContext(DataModelContext dataModelContext)
  {
    this.parentContext = dataModelContext;
  }

  /**
   * Returns the field value for a key matched by reference identity against the static keys; the
   * dataspace comes back as its formatted string, or null when unset.
   */
  @Override
	public Object metaGet(AspectKey key) throws BasicAccessException
  {
    if (key == _createVersionKey)
    {
      return this.createVersion;
    }
    else if (key == _version_nameKey)
    {
      return this.versionName;
    }
    else if (key == _version_commentsKey)
    {
      return this.versionComment;
    }
    else if (key == _publication_nameKey)
    {
      return this.publicationNameToCreate;
    }
    else if (key == _publication_documentationKey)
    {
      return this.publicationDocumentation;
    }
    else if (key == _publication_modeKey)
    {
      return this.isNewPublication;
    }
    else if (key == _dataSet_nameKey)
    {
      return this.dataSetName;
    }
    else if (key == _dataSpace_nameKey)
    {
      return this.dataSpaceName == null ? null : this.dataSpaceName.format();
    }
    else if (key == _dataSet_documentationKey)
    {
      return this.dataSetDocumentation;
    }
    else if (key == _publicationToUpdateKey)
    {
      return this.publicationToUpdate;
    }
    else if (key == _publicationToUpdate_documentationKey)
    {
      return this.publicationToUpdateDocumentation;
    }
    else if (key == _dataSet_copyKey)
    {
      return this.copyExistingDataSet;
    }
    else if (key == _dataSet_copy_sourcePublication_Key)
    {
      return this.sourcePublication;
    }
    else if (key == _dataSet_copy_sourceDataSet_Key)
    {
      return this.sourceDataSetReference;
    }
    else
    {
      // An unknown key raises propertyNotDefined instead of returning null, so a path that names
      // no field fails at once.
      throw BasicAccessException.propertyNotDefined(key, this);
    }
  }

  /**
   * Stores a form value for a key by casting it to the field's type; a value of another type ends
   * in a ClassCastException for the plain casts.
   */
  @Override
	public void metaSet(AspectKey key, Object newValue) throws BasicAccessException
  {
    if (key == _createVersionKey)
    {
      // A list value is reduced to its first element, and an empty list means false; for example
      // [true, false] sets true and [] sets false.
      if (newValue instanceof List)
      {
	      @SuppressWarnings("unchecked")
	      ArrayList<Boolean> newValues = (ArrayList<Boolean>) newValue;
        if (newValues.size() == 0)
        {
          this.createVersion = Boolean.FALSE;
        }
        else
        {
          this.createVersion = newValues.get(0);
        }
      }
      else
      {
        // A single value is cast directly, and null leaves the flag unset, which
        // createVersionForPublication reads as false.
        this.createVersion = (Boolean) newValue;
      }
    }
    else if (key == _version_commentsKey)
    {
      this.versionComment = (String) newValue;
    }
    else if (key == _version_nameKey)
    {
      this.versionName = (String) newValue;
    }
    else if (key == _publication_nameKey)
    {
      this.publicationNameToCreate = (String) newValue;
    }
    else if (key == _publication_documentationKey)
    {
      // Values that are not a LabelDescription are ignored, null included, so a null from the form
      // leaves the previous documentation in place.
      if (LabelDescription.class.isInstance(newValue))
      {
        this.publicationDocumentation = (LabelDescription) newValue;
      }
    }
    else if (key == _publication_modeKey)
    {
      this.isNewPublication = (Boolean) newValue;
    }
    else if (key == _dataSet_nameKey)
    {
      this.dataSetName = (String) newValue;
    }
    else if (key == _dataSpace_nameKey)
    {
      // Parsed from the same string form that metaGet produces with format, so the value
      // round-trips between form and field.
      this.dataSpaceName = HomeKey.parse((String) newValue);
    }
    else if (key == _dataSet_documentationKey)
    {
      if (LabelDescription.class.isInstance(newValue))
      {
        this.dataSetDocumentation = (LabelDescription) newValue;
      }
    }
    else if (key == _publicationToUpdateKey)
    {
      this.publicationToUpdate = (String) newValue;
    }
    else if (key == _publicationToUpdate_documentationKey)
    {
      if (LabelDescription.class.isInstance(newValue))
      {
        this.publicationToUpdateDocumentation = (LabelDescription) newValue;
      }
    }
    else if (key == _dataSet_copyKey)
    {
      this.copyExistingDataSet = (Boolean) newValue;
    }
    else if (key == _dataSet_copy_sourcePublication_Key)
    {
      this.sourcePublication = (String) newValue;
    }
    else if (key == _dataSet_copy_sourceDataSet_Key)
    {
      this.sourceDataSetReference = (String) newValue;
    }
    else
    {
      throw BasicAccessException.propertyNotDefined(key, this);
    }
  }

  /**
   * Declares the form schema of this context: each createSubType adds an element, and the calls
   * after it set that element's label, optionality, default, facets and UI bean. The defaults
   * declared here match those restored by resetContext: no version, a new publication and no copy.
   */
  @SuppressWarnings("rawtypes")
  public static void osdDefineType(Schema aSchema)
  {
    TypeFacade facade = aSchema.createTypeFacade(DataModelPublicationContext.class);
    // Called before any subtype is created, so it applies to the facade itself and not to an
    // element.
    facade.setIsCustomizable(false);

    // Create new version
    facade.createSubType(_createVersionKey, new Type_boolean());
    facade.setIsCustomizable(false);
    facade.setIsOptionalValue(true);
    facade.setMaxOccurs(1);
    // Optional single boolean defaulting to false; an unset value is also treated as false when
    // the publication spec is built.
    facade.setDefaultValue(Boolean.FALSE);

    // Version name
    facade.createSubType(_version_nameKey, new TypeString());
    facade.setLabel(CoreMessages.get_DataModelPublications_Versions_Table_VersionName_Label());
    facade.setDescription(CoreMessages.get_DataModelPublications_Versions_Table_VersionName_Description());
    facade.setIsCustomizable(false);
    facade.setIsOptionalValue(true);
    facade.setCheckNullInput(true);
    // Two generic facets check the name's validity and its uniqueness among versions, on top of
    // the 64-character limit and VERSION_PATTERN below.
    facade.addFacetGeneric(VersionNameConstraint.class.getName());
    facade.addFacetMaxLength(64);
    facade.addFacet(FacetPattern.createFromStandardRegExp(DmvPublicationsSchemaDefinition.VERSION_PATTERN));
    facade.addFacetGeneric(DataModelVersionNameUniquenessConstraint.class.getName());
    facade.setUIBean(UIDataModelVersionName.class.getName());

    // Version comment
    facade.createSubType(_version_commentsKey, new TypeText());
    facade.setLabel(CoreMessages.get_DataModelPublications_Versions_Table_VersionDescription_Label());
    facade.setDescription(CoreMessages.get_DataModelPublications_Versions_Table_VersionDescription_Description());
    facade.setIsCustomizable(false);
    facade.setIsOptionalValue(true);

    // Publication mode
    facade.createSubType(_publication_modeKey, new Type_boolean());
    facade.setLabel(DMAMessages.get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode());
    facade.setIsCustomizable(false);
    facade.setIsOptionalValue(false);
    facade.setDefaultValue(Boolean.TRUE);
    facade.setCheckNullInput(true);
    // Fixed two-value choice, with true labelled as a new publication and false as an update;
    // isNewPublication maps the stored value back to the mode.
    facade.addFacetOnNomenclature(new Object[] { true, false },
            new UserMessage[] { DMAMessages.get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode_New(),
                DMAMessages.get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Mode_Update() });

    // Publication to create name
    facade.createSubType(DataModelPublicationContext._publication_nameKey, new TypeString());
    facade.setLabel(DMAMessages.get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Information_Name());
    facade.addFacetMaxLength(64);
    facade.addFacet(FacetPattern.createFromStandardRegExp(DmvPublicationsSchemaDefinition.PUBLICATION_PATTERN));
    facade.setIsCustomizable(false);
    facade.setIsOptionalValue(false);

    // Name uniqueness with existing publications
    facade.addFacetGeneric(PublicationNameUniquessContraint.class.getName());

    // Publication documentation label
    facade.createSubType(DataModelPublicationContext._publication_documentationKey, LabelDescription.class);
    facade.setLabel(UiMessages.get_UICommon_Label());
    facade.setIsCustomizable(false);
    facade.setIsOptionalValue(true);
    facade.setUIBean(UILabelDescription.class.getName());

    // Publication to update
    facade.createSubType(DataModelPublicationContext._publicationToUpdateKey, new TypeString());
    facade.setIsCustomizable(false);
    facade.setIsOptionalValue(false);
    // Allowed values come from the generic publication enumeration; prepareDataModelPublications
    // preselects the first publication linked to the model.
    facade.addFacetGenericOnEnumeration(PublicationEnumeration.class.getName());

    // Publication to update documentation label
    facade.createSubType(DataModelPublicationContext._publicationToUpdate_documentationKey, LabelDescription.class);
    facade.setLabel(UiMessages.get_UICommon_Label());
    facade.setIsCustomizable(false);
    facade.setIsOptionalValue(true);
    facade.setUIBean(UILabelDescription.class.getName());

    // _dataSpace_name
    facade.createSubType(DataModelPublicationContext._dataSpace_nameKey, new TypeDataspaceKey());
    facade.setLabel(DMAMessages.get_Dma_Service_CreateModelInstance_Element_BranchName());
    facade.setDescription(DMAMessages.get_Dma_Service_CreateModelInstance_Element_BranchName_Description());
    facade.setDefaultValue(null);
    facade.setIsCustomizable(false);
    facade.setIsOptionalValue(false);

    // Data Set Name
    facade.createSubType(DataModelPublicationContext._dataSet_nameKey, new TypeString());
    // The name must match the adaptation reference pattern, stay within 64 characters and pass the
    // uniqueness constraint; handleCreateDataSet parses it again with forPersistentName and
    // reports an invalid reference if that fails.
    facade.addFacet(FacetPattern.createFromStandardRegExp(AdaptationReference.REFERENCE_PATTERN));
    facade.addFacetMaxLength(64);
    facade.addFacetGeneric(DataSetUniquessContraint.class.getName());
    facade.setLabel(DMAMessages.get_Dma_Service_CreateModelInstance_Element_Adaptation());
    facade.setDescription(DMAMessages.get_Dma_Service_CreateModelInstance_Element_Adaptation_Description());
    facade.setIsCustomizable(false);
    facade.setIsOptionalValue(false);

    // Data Set documentation label
    facade.createSubType(DataModelPublicationContext._dataSet_documentationKey, LabelDescription.class);
    facade.setLabel(DMAMessages.get_Dma_Service_CreateModelInstance_Element_Adaptation_Documentation_Label());
    facade.setDescription(DMAMessages.get_Dma_Service_CreateModelInstance_Element_Adaptation_Documentation_Description());
    facade.setIsCustomizable(false);
    facade.setIsOptionalValue(true);
    facade.setUIBean(UILabelDescription.class.getName());

    // Copy existing dataset
    facade.createSubType(DataModelPublicationContext._dataSet_copyKey, new Type_boolean());
    facade.setLabel(DMAMessages.get_Dma_Service_CreateModelInstance_Copy_Label());
    facade.setDescription(DMAMessages.get_Dma_Service_CreateModelInstance_Copy_Description());
    facade.setIsCustomizable(false);
    facade.setIsOptionalValue(false);
    // A false default means the dataset is created empty unless the user chooses to copy.
    facade.setDefaultValue(Boolean.FALSE);
    facade.setCheckNullInput(true);

    // Source Publication to copy
    facade.createSubType(DataModelPublicationContext._dataSet_copy_sourcePublication_Key, new TypeString());
    facade.setLabel(DMAMessages.get_Dma_Service_Publish_Publication_Copy_Publication_Label());
    facade.setIsCustomizable(false);
    facade.setIsOptionalValue(true);
    // prepareDataSetCreationOnPublication evaluates this enumeration to preselect its first entry
    // and to decide whether copying is possible at all.
    facade.addFacetGenericOnEnumeration(PublicationEnumerationForDataSetCopy.class.getName());
    facade.setCheckNullInput(true);
    // Check existing dataset in model instance
    facade.addFacetGeneric(DataSetInformationForCopyConstraint.class.getName());

    // Source dataset to copy
    facade.createSubType(DataModelPublicationContext._dataSet_copy_sourceDataSet_Key, new TypeString());
    facade.setLabel(DMAMessages.get_Dma_Service_Publish_Publication_Copy_Dataset_Label());
    facade.setIsCustomizable(false);
    facade.setIsOptionalValue(true);
    // The enumerated values are stored in sourceDataSetReference, which getSourceContentToCopy
    // splits on "$" into a dataspace key and a dataset name.
    facade.addFacetGenericOnEnumeration(DataSetEnumerationForCopy.class.getName());
    facade.setCheckNullInput(true);
    // Check existing dataset in model instance
    facade.addFacetGeneric(DataSetInformationForCopyConstraint.class.getName());

  }

  /**
   * Restores every mutable field to its start state; the Boolean defaults match those of the
   * schema, and the fresh evolution context discards computed changes. parentContext is final and
   * kept.
   */
  public void resetContext()
  {
    this.createVersion = Boolean.FALSE;
    this.versionName = null;
    this.versionComment = null;
    this.isNewPublication = true;

    this.tmpModel = null;
    this.publishedSchemaName = null;
    this.publicationDocumentation = null;
    this.publicationNameToCreate = null;
    this.createdOrUpdatedPublication = null;
    this.linkedPublications = null;

    this.dataSetDocumentation = null;
    this.dataSetName = null;
    this.dataSpaceName = null;
    this.createdDataSet = null;
    this.createDataSetUow = null;

    this.publicationToUpdate = null;
    this.publicationToUpdateDocumentation = null;

    this.copyExistingDataSet = Boolean.FALSE;
    this.sourcePublication = null;
    this.sourceDataSetReference = null;
    this.hasPublicationsForDataSetCopy = false;
    this.evolutionContext = new DataModelEvolutionsContext();
    this.parentHomeForNewVersion = null;
  }

  /**
   * Publishes the model's schema into its module using the session of the condition context;
   * publication and validation exceptions propagate to the caller.
   */
  public void handlePublishSchemaInModule(ConditionContext context) throws ModelPublicationException, ModelValidationException
  {
    final DmpModel dataModel = this.getDataModel();
    dataModel.publishModelInModule(false, context.getSession());
  }

  /**
   * Chooses between creating and updating through isNewPublication, where an unset mode counts as
   * new.
   */
  public void handleCreateOrUpdatePublication(ConditionContext context) throws ModelPublicationException
  {

    if (this.isNewPublication())
    {
      this.handleCreatePublicationAndPublishDataModel(context);
    }
    else
    {
      this.handleUpdatePublication(context);
    }

  }

  /**
   * Builds a spec named after publicationNameToCreate with the version settings and documentation,
   * publishes the model as a new publication and stores the result in createdOrUpdatedPublication.
   * The session is taken from the manager context, not from the argument, and the method returns
   * true whenever no exception is thrown.
   */
  private boolean handleCreatePublicationAndPublishDataModel(ExpressionContext conditionContext) throws ModelPublicationException
  {
    final DmpModel dataModel = this.getDataModel();
    DataModelPublicationSpec.DataModelPublicationSpecBuilder specBuilder = new DataModelPublicationSpec.DataModelPublicationSpecBuilder(
            this.publicationNameToCreate);
    specBuilder.setVersionName(this.versionName);
    specBuilder.setVersionComment(this.versionComment);
    specBuilder.setCreateVersion(this.createVersionForPublication());
    specBuilder.setPublicationDocumentation(this.publicationDocumentation);
    final DataModelPublicationSpec publicationSpec = specBuilder.buildSpec();
    // Overwrites any publication kept from an earlier run, so getCreatedOrUpdatedPublication
    // reports the latest one.
    this.createdOrUpdatedPublication = dataModel.publishAsNewPublication(publicationSpec, this.getParentContext().getManagerContext()
            .getSession());
    return true;
  }

  /**
   * Creates the publication record through a procedure run in the model's repository; any
   * exception is logged with the model name and turned into false, so callers learn of failure
   * only through the return value.
   */
  public boolean handleCreatePublication(ExpressionContext conditionContext)
  {
    final DmpModel model = this.getDataModel();
    // Création de la publication (pas réellement PUBLIEE !!)
    final DmvPublicationsProcedure proc = new DmvPublicationsProcedure(this.publicationNameToCreate, this.publicationDocumentation,
            model.getAdaptation(), null);
    try
    {
      proc.executeInRepository(model.getAdaptation().getHome().getRepository(), conditionContext.getSession());
    }
    catch (Exception ex)
    {
      VM.log.kernelError("Error creating new publication for data model [" + model.getDataModelName().getStringName() + "].", ex);
      return false;
    }
    return true;
  }

  /**
   * Mise à jour d'une publication
   */
  private boolean handleUpdatePublication(ExpressionContext conditionContext) throws ModelPublicationException
  {
    // Same spec as for creation, but named after the publication to update and carrying that
    // publication's documentation.
    final DataModelPublicationSpec.DataModelPublicationSpecBuilder specBuilder = new DataModelPublicationSpec.DataModelPublicationSpecBuilder(
            this.publicationToUpdate);
    specBuilder.setPublicationDocumentation(this.publicationToUpdateDocumentation);
    specBuilder.setCreateVersion(this.createVersionForPublication());
    specBuilder.setVersionName(this.versionName);
    specBuilder.setVersionComment(this.versionComment);
    final DataModelPublicationSpec spec = specBuilder.buildSpec();

    final DmpModel dataModel = this.getDataModel();
    this.createdOrUpdatedPublication = dataModel.publishAndUpdatePublication(spec, this.getParentContext().getManagerContext()
            .getSession());
    // A null result from publishAndUpdatePublication is reported as false, and the field is still
    // overwritten with null.
    if (this.createdOrUpdatedPublication == null)
    {
      return false;
    }
    return true;
  }

  /**
   * Parses the dataset name, chooses the schema the dataset will use, then creates it empty or as
   * a copy. publishedSchemaName is stored before creation, so it stays set even when creation then
   * fails.
   */
  public boolean handleCreateDataSet(ConditionContext context)
  {
    AdaptationReference anAdaptationName;
    try
    {
      // Any Throwable from parsing the name becomes an invalid-reference error message and a false
      // result, with nothing created.
      anAdaptationName = AdaptationReference.forPersistentName(this.dataSetName);
    }
    catch (Throwable e)
    {
      context.addErrorMessage(CommonMessages.get_AdaptationTree_Create_Error_ReferenceInvalid(this.dataSetName));
      return false;
    }

    final DmpModel dataModel = this.getDataModel();

    // A model published into a module uses its target XSD schema; otherwise the schema is the
    // wizard's publication, the new name in create mode or the updated one in update mode.
    if (dataModel.isSchemaInModuleToPublish())
    {
      this.publishedSchemaName = dataModel.getTargetXsdSchemaName();
    }
    else
    {
      String schemaPublicationName;
      if (this.isNewPublication())
      {
        schemaPublicationName = this.publicationNameToCreate;
      }
      else
      {
        schemaPublicationName = this.publicationToUpdate;
      }
      this.publishedSchemaName = SchemaName.forPublicationName(schemaPublicationName);
    }

    // A null copy flag counts as false, so an unset choice leads to an empty dataset.
    final boolean copyExistingDataset = this.copyExistingDataSet();
    if (copyExistingDataset)
    {
      return this.createAndCopyExistingDataset(anAdaptationName, context);
    }
    else
    {
      return this.createEmptyDataset(anAdaptationName, context);
    }
  }

  /**
   * Configures a creation unit of work with schema, name, owner and documentation, then runs it in
   * the target dataspace. The unit of work is stored before the dataspace lookup, so
   * getCreateDataSetUow returns it even when the lookup fails and nothing runs.
   */
  private boolean createEmptyDataset(AdaptationReference anAdaptatationName, ConditionContext aContext)
  {
    // Création du dataset
    this.createDataSetUow = new UowCfCreateInstance();
    this.createDataSetUow.setSchemaRoot(this.publishedSchemaName);
    this.createDataSetUow.setRequestedName(anAdaptatationName);
    this.createDataSetUow.setOwner(aContext.getSession().getUserReference());
    this.createDataSetUow.setLocalizedDocumentation(this.dataSetDocumentation);

    // An unknown dataspace adds an error message and ends with false before anything executes.
    final AdaptationHome targetHome = this.getRepository().lookupHome(this.dataSpaceName);
    if (targetHome == null)
    {
      aContext.addErrorMessage(CommonMessages.get_AdaptationTree_Create_Error_DataSpaceInvalid(this.dataSpaceName.getName()));
      return false;
    }

    // Failure is read from exec_hasFailed after execution rather than from an exception, and
    // createdDataSet is set only on success.
    this.getParentContext().getManagerContext().execute(false, targetHome, this.createDataSetUow, aContext);
    if (this.createDataSetUow.exec_hasFailed())
    {
      return false;
    }
    else
    {
      this.createdDataSet = this.createDataSetUow.exec_getCreatedContent();
    }
    return true;
  }

  /**
   * Creates a dataset that imports the chosen source, copies the source's content into it, then
   * recreates the source's child datasets below it recursively. Each step that fails ends the
   * method with false.
   */
  private boolean createAndCopyExistingDataset(AdaptationReference anAdaptatationName, ConditionContext aContext)
  {

    // Création du dataset
    this.createDataSetUow = new UowCfCreateInstance();
    // getSourceContentToCopy can return null after adding an error message. Creation then stops
    // here.
    Adaptation sourceContentToCopy = this.getSourceContentToCopy(aContext);
    // At this point the fresh unit of work is already stored in createDataSetUow, though none of
    // its settings have been applied.
    if (sourceContentToCopy == null)
    {
      return false;
    }
    // The source is used twice: as the import source of this creation and, below, as the source of
    // a separate content copy.
    this.createDataSetUow.setSourceToImport(AdaptationBridge.toCfContent(sourceContentToCopy));
    this.createDataSetUow.setSchemaRoot(this.publishedSchemaName);
    this.createDataSetUow.setRequestedName(anAdaptatationName);
    this.createDataSetUow.setOwner(aContext.getSession().getUserReference());
    this.createDataSetUow.setLocalizedDocumentation(this.dataSetDocumentation);

    // The dataspace is looked up only after the source is resolved, so an invalid source is
    // reported before an invalid target.
    final AdaptationHome targetHome = this.getRepository().lookupHome(this.dataSpaceName);
    if (targetHome == null)
    {
      aContext.addErrorMessage(CommonMessages.get_AdaptationTree_Create_Error_DataSpaceInvalid(this.dataSpaceName.getName()));
      return false;
    }

    this.getParentContext().getManagerContext().execute(false, targetHome, this.createDataSetUow, aContext);
    if (this.createDataSetUow.exec_hasFailed())
    {
      return false;
    }
    else
    {
      this.createdDataSet = this.createDataSetUow.exec_getCreatedContent();
    }

    // Copie des occurrences...
    CfContent instanceToCopy = AdaptationBridge.toCfContent(sourceContentToCopy);

    // The content copy runs only when creation produced a dataset, and it executes in the same
    // target dataspace.
    if (this.createdDataSet != null)
    {
      UowCopyDatasetContent uowCopy = new UowCopyDatasetContent(AdaptationBridge.toCfContent(this.createdDataSet), instanceToCopy);
      this.getParentContext().getManagerContext().execute(false, targetHome, uowCopy, aContext);

      this.createdDataSet.getValidationReport();
    }

    // The result is that of the child copy, which is true at once when the source has no children.
    return copyAdaptationTreeChildren(instanceToCopy, this.createdDataSet, aContext);

  }

  /**
   * Depth-first copy of a dataset tree: for each child of the source, it creates a child under
   * targetParent with the same documentation, copies the content, and recurses into that child's
   * children before moving to the next sibling. The first failed creation or recursive step
   * returns false at once; for a source with children A and B where a child of A fails, B is never
   * created.
   */
  private boolean copyAdaptationTreeChildren(CfContent instanceToCopy, Adaptation targetParent, ExpressionContext context)
  {

    List<? extends CfContent> children = instanceToCopy.getChildren();
    if (children.isEmpty())
    {
      return true;
    }

    for (CfContent childInstance : children)
    {

      // Creation
      UowCfCreateInstance action = new UowCfCreateInstance();
      // Unlike the root dataset, a child gets no requested name, schema root or import source; it
      // is placed through setParentName under the newly created parent.
      action.setOwner(context.getSession().getUserReference());
      action.setLocalizedDocumentation(childInstance.getDataset().getDocumentation());
      action.setParentName(targetParent.getDatasetReference());
      this.getParentContext().getManagerContext().execute(targetParent.getHome(), action, context);
      if (action.exec_hasFailed())
      {
        return false;
      }
      // The created child becomes the parent for the recursive call below, so the copied tree
      // keeps the source's shape.
      Adaptation createdDataSetChild = action.exec_getCreatedContent();

      // Copie du contenu du noeud
      final UowCopyDatasetContent uowCopy = new UowCopyDatasetContent(AdaptationBridge.toCfContent(createdDataSetChild),
              AdaptationBridge.toCfContent(childInstance));
      // Fills the new child with the source child's content before descending, so each level is
      // filled before its own children are created.
      this.getParentContext().getManagerContext().execute(false, targetParent.getHome(), uowCopy, context);

      if (!copyAdaptationTreeChildren(childInstance, createdDataSetChild, context))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Changes only the documentation of the selected publication: the adapter is switched to update
   * mode with the session before the new value is set and written by doUpdate. A missing
   * publication or any exception from the update is logged and gives false.
   */
  public boolean handleModifyPublicationDescription(ActionContext context)
  {
    final DmvPublication dmvPublication = this.getPublicationToUpdate();
    if (dmvPublication == null)
    {
      VM.log.kernelError("Error updating publication [" + this.publicationToUpdate + "]. Publication does not exist in repository.");
      return false;
    }

    dmvPublication.mdpAdapter().switchToUpdate(context.getSession());
    dmvPublication.setDocumentation(this.publicationToUpdateDocumentation);
    try
    {
      dmvPublication.doUpdate(context.getSession());
    }
    catch (Exception ex)
    {
      VM.log.kernelError("Error updating publication [" + this.publicationToUpdate + "].", ex);
      return false;
    }
    return true;
  }

  /**
   * Splits sourceDataSetReference on "$" into a dataspace key and a dataset name, so a value such
   * as "H$D" gives home "H" and dataset "D". An unknown dataspace or dataset adds its own error
   * message and returns null; a reference with fewer than two tokens makes nextToken throw
   * NoSuchElementException.
   */
  private Adaptation getSourceContentToCopy(ExpressionContext context)
  {
    StringTokenizer stkIds = new StringTokenizer(this.sourceDataSetReference, "$");
    String idHome = stkIds.nextToken();
    String idAdaptation = stkIds.nextToken();
    AdaptationHome home = this.getRepository().lookupHome(HomeKey.parse(idHome));
    if (home == null)
    {
      context.addErrorMessage(DMAMessages.get_Dma_Service_Publish_DataSetCreation_Copy_Error_DataSpaceInvalid(idHome));
      return null;
    }

    Adaptation adaptation = home.findAdaptationOrNull(AdaptationName.forName(idAdaptation));
    if (adaptation == null)
    {
      context.addErrorMessage(DMAMessages.get_Dma_Service_Publish_DataSetCreation_Copy_Error_ReferenceInvalid(idAdaptation));
      return null;
    }

    return adaptation;
  }

  private boolean copyExistingDataSet()
  {
    if (this.copyExistingDataSet == null)
    {
      return false;
    }

    return this.copyExistingDataSet;
  }

  public Adaptation getCreatedDataSet()
  {
    return this.createdDataSet;
  }

  /**
   * Returns the unit of work of the last creation attempt, or null before any attempt and after
   * resetContext.
   */
  public final UnitOfWork getCreateDataSetUow()
  {
    return this.createDataSetUow;
  }

  /**
   * Purpose: Get all the publications of the model and select the first one as the publication to
   * update.
   */
  public void prepareDataModelPublications()
  {
    // Builds a fresh read view of all publications; on failure the error is logged with the model
    // name and linkedPublications keeps its previous value, which may be null.
    final DmpModel dataModel = this.getDataModel();
    final Repository repository = this.getRepository();

    DmvDataModels newDataModelsPublicationsForRead = null;
    try
    {
      newDataModelsPublicationsForRead = DmvDataModelsFactory.newDataModelsPublicationsForRead(repository);
    }
    catch (Exception ex)
    {
      VM.log.kernelError("Unexpected error retrieving publications of data model '" + dataModel.getDataModelName().getStringName()
              + "'", ex);
      return;
    }
    // The full list is kept for getLinkedPublications; an empty list leaves the publication to
    // update and its documentation unchanged.
    this.linkedPublications = newDataModelsPublicationsForRead.getPublicationsOfDMAModel(dataModel.getAdaptation());

    if (this.linkedPublications.isEmpty())
    {
      return;
    }

    // Initialize the first publication
    final DmvPublication publication = this.linkedPublications.get(0);
    // Preselects the first publication in list order and copies its documentation, so the update
    // form starts filled.
    this.setPublicationToUpdate(publication.getName());
    this.publicationToUpdateDocumentation = publication.getDocumentation();

  }

  /**
   * The name is stored even when no such publication exists; the documentation is copied only when
   * the lookup succeeds, and otherwise the previous documentation stays.
   */
  public void preparePublicationToUpdate(String publicationToUpdate)
  {
    this.setPublicationToUpdate(publicationToUpdate);
    final DmvPublication publication = this.getPublicationToUpdate();
    if (publication == null)
    {
      return;
    }
    this.publicationToUpdateDocumentation = publication.getDocumentation();
  }

  private void setPublicationToUpdate(String publicationToUpdate)
  {
    this.publicationToUpdate = publicationToUpdate;
  }

  /**
   * Reads an unset create-version flag as false for the publication spec.
   */
  private boolean createVersionForPublication()
  {
    if (this.createVersion == null)
    {
      return false;
    }
    return this.createVersion;
  }

  /**
   * Recomputes the preselected source dataset right after storing the new source publication.
   */
  public void prepareSourcePublicationForDataSetCopy(ExpressionContext aContext, String aPublicationName)
  {
    this.sourcePublication = aPublicationName;
    this.prepareSourceDataSetToCopy(aContext);
  }

  /**
   * Resolves the model from the current instance on each call: a table record is replaced by the
   * dataset that contains it, so the same model is found whether a record or the dataset is
   * selected. Nothing is cached.
   */
  public DmpModel getDataModel()
  {
    Adaptation currentAdaptation = this.getParentContext().getManagerContext().getCurrentInstance();
    if (currentAdaptation.isTableOccurrence())
    {
      currentAdaptation = currentAdaptation.getContainer();
    }
    return DmpFactory.newModelForRead(currentAdaptation);
  }

  /**
   * Compares a target schema with the schema of tmpModel and stores the changes in the evolution
   * context. The target is the model's XSD when compareWithXSD returns true, and otherwise the
   * publication being updated. With an XSD target, a missing schema name, module path, file or
   * file on disk returns without computing, leaving earlier results in place.
   */
  public void computeDataModelEvolutions()
  {
    final DmpModel dataModel = this.getDataModel();

    SchemaName toSN;
    {
      if (this.compareWithXSD())
      {
        toSN = dataModel.getTargetXsdSchemaName();

        if (toSN == null)
        {
          // La donnée "XSD Schema Generation, Dest Schema Mode" n'est pas renseignée
          return;
        }

        if ((toSN.isPackagedInModule()) && (StringUtils.isEmpty(dataModel.getSchemaPathInModule())))
        {
          // Un Xsd dans un module doit nécessairement avoir un schema path (module path) !
          return;
        }

        if (toSN.getFileOrNull() == null)
        {
          // Pas de fichier Xsd
          return;
        }

        if (!toSN.getFileOrNull().exists())
        {
          // le Xsd n'existe pas !
          return;
        }
      }
      else
      {
        toSN = SchemaName.forPublicationName(this.publicationToUpdate);
      }
    }

    // Requires setTmpModel to have been called; the temporary model's schema is passed as fromSN,
    // after the target toSN.
    final SchemaName fromSN = this.getTmpModel().getSchemaName();
    this.evolutionContext.computeChanges(toSN, fromSN, this.getRepository());
  }

  /**
   * Returns true when the model publishes into a module, when no publication to update resolves,
   * or when that publication has no model version; only an existing publication linked to a
   * version makes the comparison use the publication schema.
   */
  private boolean compareWithXSD()
  {
    final DmpModel dataModel = this.getDataModel();
    DmvPublication mdpPublicationToUpdate = this.getPublicationToUpdate();

    // Cas 1 ==> Modèle en config avancée
    if (dataModel.isSchemaInModuleToPublish())
    {
      return true;
    }

    // Cas 2 ==> Aucune publication à mettre à jour
    if (mdpPublicationToUpdate == null)
    {
      return true;
    }

    // Cas 3 ==> Cette publication n'est pas liée à une version
    if (mdpPublicationToUpdate.getDataModelVersion() == null)
    {
      return true;
    }

    return false;
  }

  /**
   * Purpose: set the tmp model generated by the "Publish" service.
   */
  public void setTmpModel(Schema tmpModel)
  {
    this.tmpModel = tmpModel;
  }

  /**
   * Purpose: get the tmp model generated by the "Publish" service.
   */
  public Schema getTmpModel()
  {
    return this.tmpModel;
  }

  /**
   * Purpose: returns the target schema name of the created dataset.
   */
  public SchemaName getPublishedSchemaName()
  {
    return this.publishedSchemaName;
  }

  /**
   * Builds the default version comment from the model label, the current user's name with
   * salutation and the current date-time, all formatted for the given locale, and overwrites any
   * comment already entered.
   */
  public void prepareNewVersionComment(Locale aLocale)
  {
    DirectoryHandler directoryHandler = DirectoryHandler.getInstance(this.getRepository());
    String user = directoryHandler.displayUserWithSalutation(this.parentContext.getManagerContext().getSession().getUserReference(),
            aLocale);
    String comment = DMAMessages.get_Dma_Service_Publish_Mode_Embedded_Form_Version_Comment_Default(this.getDataModel()
            .getLabelOrName(aLocale), user,
            DisplayPolicyFactory.getPolicyForLocale(aLocale).formatTypeDateTime(new Date())).formatMessage(aLocale);
    this.versionComment = comment;
  }

  /**
   * Purpose: returns the last published publication
   */
  public DmvPublication getCreatedOrUpdatedPublication()
  {
    return this.createdOrUpdatedPublication;
  }

  /**
   * Purpose: Liste de toutes les publications du modèle
   */
  public List<DmvPublication> getLinkedPublications()
  {
    return this.linkedPublications;
  }

  /**
   * Prefills the dataset creation step: the dataspace becomes the reference branch, the dataset
   * name becomes the model's name, and the source publication and source dataset default to the
   * first entries of their enumerations.
   */
  public void prepareDataSetCreationOnPublication(ExpressionContext context)
  {
    final DmpModel model = this.getDataModel();
    this.dataSpaceName = this.parentContext.getManagerContext().getReferenceBranch().getKey();
    this.dataSetName = model.getDataModelName().getStringName();

    // Calcul des publications (Vue sur schéma) disponibles
    {
      TNode sourcePublications = context.getTNode(_dataSet_copy_sourcePublication_Path);
      // The enumeration is evaluated against the shared validation context, which is temporarily
      // pointed at the source-publication node; the finally block restores the previous node even
      // on the early return below.
      ValueContextInternal internalContext = _rulePackageBridge.getBuilder(context).getValidationContext();

      TNode save = (TNode) internalContext.getNode();
      try
      {
        ValueContextInternalBridge.setCurrentNode(sourcePublications, internalContext);
        List<String> enumerationList = sourcePublications.getEnumerationList((ValueContext) internalContext);
        // With no publication to copy from, copying is marked unavailable and the source
        // publication is cleared; the source dataset is not recomputed and keeps its previous
        // value.
        if ((enumerationList == null) || (enumerationList.isEmpty()))
        {
          this.hasPublicationsForDataSetCopy = false;
          this.sourcePublication = null;
          return;
        }
        // The first offered publication is preselected, and copying is marked available.
        this.sourcePublication = enumerationList.get(0);
        this.hasPublicationsForDataSetCopy = true;
      }
      finally
      {
        ValueContextInternalBridge.setCurrentNode(save, internalContext);
      }
    }

    this.prepareSourceDataSetToCopy(context);

  }

  /**
   * Evaluates the source-dataset enumeration the same way, moving the validation context to that
   * node and restoring it in finally; the first entry becomes the reference, or null when none is
   * offered.
   */
  private void prepareSourceDataSetToCopy(ExpressionContext context)
  {
    // Calcul du dataset à copier
    {
      TNode sourceDataSet = context.getTNode(_dataSet_copy_sourceDataSet_Path);
      ValueContextInternal sourceDataSetInternalContext = _rulePackageBridge.getBuilder(context).getValidationContext();

      TNode saveNodeSourceDataSetInternalContext = (TNode) sourceDataSetInternalContext.getNode();
      try
      {
        ValueContextInternalBridge.setCurrentNode(sourceDataSet, sourceDataSetInternalContext);
        List<String> enumerationList = sourceDataSet.getEnumerationList((ValueContext) sourceDataSetInternalContext);

        if ((enumerationList == null) || (enumerationList.isEmpty()))
        {
          this.sourceDataSetReference = null;
          return;
        }

        this.sourceDataSetReference = enumerationList.get(0);
      }
      finally
      {
        ValueContextInternalBridge.setCurrentNode(saveNodeSourceDataSetInternalContext, sourceDataSetInternalContext);
      }
    }
  }

  /**
   * An unset mode counts as creating a new publication, matching the schema default of true.
   */
  public boolean isNewPublication()
  {
    if (this.isNewPublication == null)
    {
      return true;
    }
    else
    {
      return this.isNewPublication;
    }
  }

  /**
   * Set only by prepareDataSetCreationOnPublication and resetContext; it is false until the source
   * publications have been evaluated.
   */
  public boolean hasPublicationsForDataSetCopy()
  {
    return this.hasPublicationsForDataSetCopy;
  }

  /**
   * Recuperation des jeux de données utilisant la publication (nouvelle publication ou publication
   * à mettre à jour), hors versions initiales et espaces de validation.
   */
  public List<CfContent> getDataSetsUsingPublicationToUpdate()
  {
    // When the model publishes into a module, the result is an empty list and no repository lookup
    // is made.
    DmpModel dataModel = getDataModel();
    if (dataModel.isSchemaInModuleToPublish())
    {
      return Collections.emptyList();
    }

    final List<CfContent> datasets = new ArrayList<CfContent>();

    List<CfContent> collector;
    // In create mode, datasets are found through the schema name derived from the new publication
    // name; in update mode they come from the publication itself, and a missing publication or a
    // null list gives an empty result.
    if (this.isNewPublication())
    {
      collector = RepositoryBridge.getAllDatasetsUsingSchema(this.getRepository(),
              SchemaName.forPublicationName(this.publicationNameToCreate));
    }
    else
    {
      DmvPublication publication = getPublicationToUpdate();
      if (publication == null)
      {
        return Collections.emptyList();
      }

      collector = publication.getDataSetsUsingPublication();
      if (collector == null)
      {
        return Collections.emptyList();
      }
    }

    // Datasets in initial versions or in dataspaces used by validation are skipped, and the kept
    // ones go into a new list, leaving the collector unchanged.
    for (final CfContent instance : collector)
    {
      final DspDataspace home = instance.getHome();
      if ((home.isInitialVersion()) || (home._isUsedByValidation()))
      {
        continue;
      }
      datasets.add(instance);
    }

    return datasets;
  }

  private Repository getRepository()
  {
    return this.getParentContext().getManagerContext().getRepository();
  }

  public DataModelContext getParentContext()
  {
    return this.parentContext;
  }

  /**
   * Jeux de données utilisant le schéma XSD cible du modèle, hors versions initiales et espaces de
   * validation.
   */
  public List<CfContent> getDataSetsUsingXsdSchemaToUpdate()
  {
    DmpModel dataModel = getDataModel();
    SchemaName targetXsdSchemaName = dataModel.getTargetXsdSchemaName();
    // A model without a target XSD schema has no datasets to report.
    if (targetXsdSchemaName == null)
    {
      return Collections.emptyList();
    }

    // The file check applies only to a local-file schema in update mode: a known file that does
    // not exist gives an empty list, while a null file still falls through to the repository
    // lookup.
    if ((targetXsdSchemaName.isLocalFile()) && (this.publicationToUpdate != null))
    {
      SchemaLocalFile schemaLocal = (SchemaLocalFile) targetXsdSchemaName;
      if (schemaLocal.getFileOrNull() != null)
      {
        if (!schemaLocal.getFileOrNull().exists())
        {
          return Collections.emptyList();
        }
      }
    }

    // Collects every dataset bound to the target schema; the same initial-version and validation
    // filter as for publications is applied below.
    List<CfContent> collector = RepositoryBridge.getAllDatasetsUsingSchema(this.getRepository(), targetXsdSchemaName);

    final List<CfContent> datasets = new ArrayList<CfContent>();
    for (final CfContent instance : collector)
    {
      final DspDataspace home = instance.getHome();
      if ((home.isInitialVersion()) || (home._isUsedByValidation()))
      {
        continue;
      }
      datasets.add(instance);
    }

    // Sort using creation date of branches (order by branchCreationDate desc, dataset desc)
    Collections.sort(datasets, new Comparator<CfContent>()
    {

      // Orders by dataspace creation date descending, then by dataset creation time descending.
      // With dataspaces created at times 5 and 10, datasets of the later dataspace come first, and
      // within one dataspace a dataset created at 7 precedes one created at 3.
      public int compare(CfContent cf1, CfContent cf2)
      {
        Date a1BranchCreationDate = cf1.getHome().getCreationDate();
        Date a2BranchCreationDate = cf2.getHome().getCreationDate();
        if (a1BranchCreationDate.compareTo(a2BranchCreationDate) == 0)
        {
          return cf2.getTimeOfCreation().compareTo(cf1.getTimeOfCreation());
        }
        else
        {
          return a2BranchCreationDate.compareTo(a1BranchCreationDate);
        }
      }

    });
    return datasets;
  }

  /**
   * Purpose: Get the publication to update
   */
  public DmvPublication getPublicationToUpdate()
  {
    // A null name returns null at once; otherwise a fresh read view of all publications is built
    // on every call and searched by name. A factory failure is logged with the model name and
    // gives null.
    if (this.publicationToUpdate == null)
    {
      return null;
    }
    final DmpModel dataModel = this.getDataModel();
    final Repository repository = this.getRepository();

    DmvDataModels newDataModelsPublicationsForRead = null;
    try
    {
      newDataModelsPublicationsForRead = DmvDataModelsFactory.newDataModelsPublicationsForRead(repository);
    }
    catch (Exception ex)
    {
      VM.log.kernelError("Unexpected error retrieving publications of data model '" + dataModel.getDataModelName().getStringName()
              + "'", ex);
      return null;
    }
    return newDataModelsPublicationsForRead.lookupPublication(this.publicationToUpdate);
  }

  public String getPublicationNameToCreate()
  {
    return this.publicationNameToCreate;
  }

  public String getPublicationNameToUpdate()
  {
    return this.publicationToUpdate;
  }

  public DataModelChanges getSchemaEvolutions()
  {
    // Delegates to the evolution context filled by computeDataModelEvolutions.
    if (this.evolutionContext == null)
    {
      return null;
    }
    return this.evolutionContext.getSchemaEvolutions();
  }

  public DataModelEvolutionsContext getDataModelEvolutionContext()
  {
    return this.evolutionContext;
  }

  /* 
   *  Methodes & membres pour la création d'une version depuis un modèle parent                       
   */

  public HomeKey getParentHomeForNewVersion()
  {
    return this.parentHomeForNewVersion;
  }

  /**
   * Must be set before handleCreateNewVersion, which looks the parent dataspace up by this key.
   */
  public void setParentHomeForNewVersion(HomeKey parentHomeForNewVersion)
  {
    this.parentHomeForNewVersion = parentHomeForNewVersion;
  }

  /**
   * Création d'une version du modèle trouvé dans la version parente
   */
  public DmvVersion handleCreateNewVersion(ActionContext aContext) throws Exception
  {
    // Version parente pour récupérer le modèle parent
    AdaptationHome parentHome = this.getRepository().lookupHome(this.parentHomeForNewVersion);
    // An unknown parent dataspace ends with an error message and null; each later lookup failure
    // does the same with its own message.
    if (parentHome == null)
    {
      aContext.addErrorMessage(DMAErrorMessages.get_Dma_version_create_failed_parentVersion_undefined());
      return null;
    }

    // Utilisation de la version initiale si l'on ce trouve sur la version racine (Sécurité)
    if (parentHome.isInitialVersion())
    {
      // A root initial version is replaced by its first child branch, which requires at least one
      // child; get(0) on an empty list throws.
      parentHome = (AdaptationHome) parentHome.getBranchChildren().get(0);
    }

    // The current instance is used as it is here; unlike getDataModel, a table record is not
    // replaced by its container.
    Adaptation currentInstance = getParentContext().getManagerContext().getCurrentInstance();
    if (currentInstance == null)
    {
      aContext.addErrorMessage(DMAErrorMessages.get_Dma_version_create_failed_currentDataModel_undefined());
      return null;
    }
    // The model is found in the parent dataspace under the current instance's adaptation name, so
    // the version is built from that dataspace's copy of the model.
    Adaptation modelInParentHome = parentHome.findAdaptationOrNull(currentInstance.getAdaptationName());
    if (modelInParentHome == null)
    {
      aContext.addErrorMessage(DMAErrorMessages.get_Dma_version_create_failed_parentDataModel_undefined());
      return null;
    }
    // The version takes the wizard's name and comment; exceptions from createVersion propagate to
    // the caller.
    DmpModel model = DmpFactory.newModelForRead(modelInParentHome);
    return model.createVersion(this.versionName, this.versionComment, aContext.getSession());
  }

  public boolean isAdvancedPublicationActivated()
  {
    // Uses the current instance directly; more than one publication means advanced publication,
    // while one or none means it is not active.
    Adaptation current = parentContext.getManagerContext().getCurrentInstance();
    DmpModel newModelForRead = DmpFactory.newModelForRead(current);
    if (newModelForRead.getDataModelPublications().size() > 1)
    {
      return true;
    }
    return false;
  }

}
