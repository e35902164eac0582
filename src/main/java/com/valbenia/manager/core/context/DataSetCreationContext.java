/*
 * Keeps the form state for creating, duplicating or deriving a dataset. metaGet and metaSet expose
 * that state by key, so a UI can bind to the paths under the session creation path. The handle
 * methods turn the state into create or copy actions and execute them through the parent
 * ManagerContext. osdDefineType declares the type, label, facets and enumeration for the same keys
 * that metaGet and metaSet dispatch on. A typical flow fills the module and schema lists, lets the
 * user set fields, may call prepareForChildCreationFromParent to switch to child mode, then calls
 * a handle method; resetSession restores the initial values.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfRepository;
import com.onwbp.adaptation.UowCfCopy;
import com.onwbp.adaptation.UowCfCreateInstance;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleHome;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.FacetPattern;
import com.onwbp.base.schema.definition.ProfileForInstanceOwnerConstraintEnumeration;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaInModuleName;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeName;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.UILabelDescription;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.session.SessionContext;
import com.valbenia.addon.AddonDevelopment;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.dma.DMAHelper;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.i18n.UserMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.modeling.constraint.DataModelNameConstraint;
import com.valbenia.manager.modeling.constraint.RelationnalDataSpacesEnumeration;
import com.valbenia.models.publication.DmvPublicationsEnumeration;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.directory.DirectoryHandlerBridge;
import com.valbenia.service.directory.ProfileListContextBridge;
import com.valbenia.workflow.impl.definition.WfsPaths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds DataSet creation state (name, schema, owner...).
 *
 */
public final class DataSetCreationContext implements SpecificAccess
{

    /**
     * Values for creationMode; resetSession sets it to -1, which matches none of these constants.
     */
    public static final int SCHEMA_PATH_IN_MODULE_CREATION_MODE = 0;
    public static final int SCHEMA_URI_CREATION_MODE = 1;
    public static final int SCHEMA_REPOSITORY_CREATION_MODE = 2;
    public static final int SCHEMA_PUBLICATION_CREATION_MODE = 3;
    /**
     * Supplies the selected home, repository and session, and executes the actions built by the
     * handle methods.
     */
    private final ManagerContext parentContext;
    // state
    private List<String> allModuleList;
    private List<String> schemaListForModule;
    private String moduleName;
    private String schemaPath;
    private String schemaFileName;
    private String schemaPublicationName;
    private String schemaURI;
    private String reference;
    /**
     * Filled lazily by getOwner with the directory's default owner when the user has not set one.
     */
    private Profile owner;
    private LabelDescription dataSetCreationDocumentation;
    /**
     * Null means a root dataset is being created; prepareForChildCreationFromParent sets it, which
     * switches handleCreateDataSet into child mode.
     */
    private AdaptationReference parentDataSetReference;
    private int creationMode;
    /**
     * Cleared by setCreationMode and set by setSchemaName or prepareForChildCreationFromParent;
     * handleCreateRootDataSet refuses to run while it is null.
     */
    private SchemaName schemaName;
    private String dataSpaceRestriction;
    private String dataSetRestriction;
    private String tablesPrefix;
    /**
     * Base path of this bean in the session context; each field path below is this path plus the
     * field's key.
     */
    public static final Path _treeCreationPath = SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._dataSetCreationContextKey);
    public static final AspectKey _schemaURIKey = AspectKey.forName("schemaURI");

    public static final Path _schemaURIPath =
            _treeCreationPath.add(_schemaURIKey);
    public static final AspectKey _schemaFileNameKey = AspectKey.forName("schemaFileName");

    public static final Path _schemaFileNamePath =
            _treeCreationPath.add(_schemaFileNameKey);
    /**
     * Read-only key: metaGet serves its value from DMAHelper, and metaSet rejects writes.
     */
    public static final AspectKey _schemaFileNamesListKey = AspectKey.forName("_schemaFileNamesListKey");

    public static final Path _schemaFileNamesListPath =
            _treeCreationPath.add(_schemaFileNamesListKey);
    public static final AspectKey _referenceKey = AspectKey.forName("reference");

    public static final Path _referencePath =
            _treeCreationPath.add(_referenceKey);
    public static final AspectKey _ownerKey = AspectKey.forName("owner");

    public static final Path _ownerPath =
            _treeCreationPath.add(_ownerKey);
    public static final AspectKey _moduleNameKey = AspectKey.forName("moduleName");

    public static final Path _moduleNamePath =
            _treeCreationPath.add(_moduleNameKey);
    /**
     * No Path constant is declared for this key; osdDefineType builds its path inline.
     */
    public static final AspectKey _allModuleListKey = AspectKey.forName("allModuleList");
    public static final AspectKey _schemaPath_Key = AspectKey.forName("schemaPath");

    public static final Path _schemaPath_Path =
            _treeCreationPath.add(_schemaPath_Key);
    public static final AspectKey _schemaListForModule = AspectKey.forName("schemaListForModule");
    public static final AspectKey _schemaPublicationNameKey = AspectKey.forName("schemaPublicationName");

    public static final Path _schemaPublicationNamePath =
            _treeCreationPath.add(_schemaPublicationNameKey);
    public static final AspectKey _documentationKey = AspectKey.forName("documentation");

    public static final Path _documentationPath =
            _treeCreationPath.add(_documentationKey);
    public static final AspectKey _dataSpaceRestrictionKey = AspectKey.forName("dataSpaceRestriction");

    public static final Path _dataSpaceRestrictionPath =
            _treeCreationPath.add(_dataSpaceRestrictionKey);
    public static final AspectKey _dataSetRestrictionKey = AspectKey.forName("dataSetRestriction");

    public static final Path _dataSetRestrictionPath =
            _treeCreationPath.add(_dataSetRestrictionKey);
    public static final AspectKey _tablesPrefixKey = AspectKey.forName("tablesPrefix");

    public static final Path _tablesPrefixPath =
            _treeCreationPath.add(_tablesPrefixKey);

    /**
     * Defines the OSD.
     */
    public static void osdDefineType(Schema aSchema)
    {

        // Non-customizable type bound to this class; the settings after each createSubType call
        // describe that new field.
        TypeFacade facade = aSchema.createTypeFacade(DataSetCreationContext.class);
        facade.setIsCustomizable(false);

            facade.createSubType(_moduleNameKey,new TypeString());
            facade.setLabel(UiMessages.get_UIAdaptationTreeCreationSchemaPathInModule_Instruction());
            // Module choices are limited to the entries in allModuleList, which
            // populateAllModuleList fills.
            facade.addFacetEnumOnListPath(_treeCreationPath.add(_allModuleListKey));
            facade.setMandatoryErrorMessage(ManagerSchemaMessages.get_TreeCreationContext_SchemaUri_Mandatory_ErrorMessage());
            facade.setIsCustomizable(false);
            facade.setIsOptionalValue(false);
            // Together with the non-optional flag, this makes an empty module choice fail
            // validation with the mandatory message.
            facade.setCheckNullInput(true);

        facade.createSubType(_allModuleListKey,new TypeString());
        facade.setMaxOccursAsUnbounded();
        facade.setIsCustomizable(false);

            facade.createSubType(_schemaPath_Key,new TypeString());
            facade.setLabel(ManagerSchemaMessages.get_TreeCreationContext_SchemaName_Label());
            // Schema path choices come from schemaListForModule, so populateSchemaListForModule
            // must run for the chosen module before the user can pick one.
            facade.addFacetEnumOnListPath(_treeCreationPath.add(_schemaListForModule));
            facade.setMandatoryErrorMessage(ManagerSchemaMessages.get_TreeCreationContext_SchemaName_Mandatory_ErrorMessage());
            facade.setIsCustomizable(false);
            facade.setIsOptionalValue(false);
            facade.setCheckNullInput(true);

        facade.createSubType(_schemaListForModule,new TypeString());
        facade.setMaxOccursAsUnbounded();
        facade.setIsCustomizable(false);

            facade.createSubType(_schemaURIKey,new TypeString());
            facade.setLabel(UiMessages.get_UIAdaptationTreeCreationSchemaURI_Subtitle());
            // The URI is free text capped at 255 characters, with no enumeration.
            facade.addFacetMaxLength(255);
            facade.setMandatoryErrorMessage(ManagerSchemaMessages.get_TreeCreationContext_SchemaUri_Mandatory_ErrorMessage());
            facade.setIsCustomizable(false);

            facade.createSubType(_schemaFileNameKey,new TypeString());
            facade.setLabel(UiMessages.get_UIAdaptationTreeCreation_SchemaRepository_Subtitle());
            // File names are picked from the nomenclature at _schemaFileNamesListPath, which
            // metaGet recomputes from DMAHelper on each read.
            facade.addFacetEnumOnNomenclaturePath(_schemaFileNamesListPath);
            facade.addFacetMaxLength(255);
            facade.setMandatoryErrorMessage(ManagerSchemaMessages.get_TreeCreationContext_SchemaRepository_Mandatory_ErrorMessage());
            facade.setIsCustomizable(false);

            facade.createSubType(_schemaPublicationNameKey,new TypeString());
            facade.setLabel(UiMessages.get_UIAdaptationTreeCreation_SchemaPublication_Subtitle());
            facade.setIsCustomizable(false);
            // Publication names are enumerated by the named enumeration class instead of a list
            // path.
            facade.addFacetGenericOnEnumeration(DmvPublicationsEnumeration.class.getName());

        facade.createSubType(_schemaFileNamesListKey,TypeName.forNomenclature(SchemaTypeName.XS_STRING));
        facade.setIsCustomizable(false);

            // Applies to the file-name nomenclature list declared just above, before the reference
            // field is created.
            facade.setIsOptionalValue(true);

            facade.createSubType(_referenceKey,new TypeString());
            // The reference must match REFERENCE_PATTERN, be at most 64 characters and pass
            // DataModelNameConstraint; the description shows the pattern to the user.
            facade.addFacet(FacetPattern.createFromStandardRegExp(AdaptationReference.REFERENCE_PATTERN));
            facade.addFacetMaxLength(64);
            facade.setLabel(ManagerSchemaMessages.get_TreeCreationContext_AdaptationName_Label());
            facade.setDescription(UserMessages.get_Facet_FacetPattern(AdaptationReference.REFERENCE_PATTERN));
            facade.setMandatoryErrorMessage(ManagerSchemaMessages.get_TreeCreationContext_AdaptationName_Mandatory_ErrorMessage());
            facade.setIsCustomizable(false);
            facade.addFacetGeneric(DataModelNameConstraint.class.getName());

            facade.createSubType(_ownerKey,new TypeString());
            // The owner is held as a Profile in this bean, but the field is typed as a string;
            // metaGet formats the Profile and metaSet parses the string back.
            facade.addFacetGenericOnEnumeration(ProfileForInstanceOwnerConstraintEnumeration.class.getName());
            facade.setLabel(UiMessages.get_UIAdaptationInformation_Ower());
            facade.setIsOptionalValue(false);
            facade.setIsCustomizable(false);

            facade.createSubType(_dataSpaceRestrictionKey,new TypeString());
            facade.addFacetGenericOnEnumeration(RelationnalDataSpacesEnumeration.class.getName());
            facade.setIsCustomizable(false);

            facade.createSubType(_dataSetRestrictionKey,new TypeString());
            facade.setIsCustomizable(false);

            facade.createSubType(_tablesPrefixKey,new TypeString());
            facade.setIsCustomizable(false);

                // Documentation is a LabelDescription bean edited through its own UI bean class,
                // and it is optional.
                facade.createSubType(_documentationKey,LabelDescription.class);
                facade.setLabel(UiMessages.get_UICommon_Label());
                facade.setIsCustomizable(false);
                facade.setIsOptionalValue(true);
                facade.setUIBean(UILabelDescription.class.getName());

    }

    public DataSetCreationContext(ManagerContext aContainer)
    {
        this.parentContext = aContainer;
    }

    /**
     * Keys are compared with ==, so a lookup only matches when the caller passes these same
     * constant instances.
     */
    public Object metaGet(AspectKey key) throws BasicAccessException
    {
        if (key == _moduleNameKey)
        {
            return this.moduleName;
        }
        if (key == _schemaPath_Key)
        {
            return this.schemaPath;
        }
        if (key == _schemaURIKey)
        {
            return this.schemaURI;
        }
        if (key == _schemaFileNameKey)
        {
            return this.schemaFileName;
        }
        if (key == _schemaPublicationNameKey)
        {
            return this.schemaPublicationName;
        }
        if (key == _referenceKey)
        {
            return this.reference;
        }
        if (key == _ownerKey)
        {
            // Goes through getOwner, so reading the owner fills in and keeps the default owner
            // when none has been set.
            return this.getOwner().format();
        }
        if (key == _allModuleListKey)
        {
            return this.allModuleList;
        }
        if (key == _schemaListForModule)
        {
            return this.schemaListForModule;
        }
        if (key == _documentationKey)
        {
            return this.dataSetCreationDocumentation;
        }
        if (key == _dataSpaceRestrictionKey)
        {
            return this.dataSpaceRestriction;
        }
        if (key == _dataSetRestrictionKey)
        {
            return this.dataSetRestriction;
        }
        if (key == _tablesPrefixKey)
        {
            return this.tablesPrefix;
        }
        if (key == _schemaFileNamesListKey)
        {
            // Computed on each read and never stored in this bean.
            return DMAHelper.getSchemaFileNamesNomenclature();
        }
        // Any key not matched above, including a key equal by name to a constant but not the same
        // instance, is rejected.
        throw BasicAccessException.propertyNotDefined(key, this);
    }

    /**
     * String fields are assigned with a cast, so a non-String value throws ClassCastException;
     * null simply clears the field.
     */
    public void metaSet(AspectKey key, Object newValue)
    {
        if (key == _moduleNameKey)
        {
            this.moduleName = (String) newValue;
            return;
        }
        if (key == _schemaPath_Key)
        {
            this.schemaPath = (String) newValue;
            return;
        }
        if (key == _schemaURIKey)
        {
            this.schemaURI = (String) newValue;
            return;
        }
        if (key == _schemaFileNameKey)
        {
            this.schemaFileName = (String) newValue;
            return;
        }
        if (key == _schemaPublicationNameKey)
        {
            this.schemaPublicationName = (String) newValue;
            return;
        }
        if (key == _referenceKey)
        {
            this.reference = (String) newValue;
            return;
        }
        if (key == _dataSpaceRestrictionKey)
        {
            this.dataSpaceRestriction = (String) newValue;
            return;
        }
        if (key == _dataSetRestrictionKey)
        {
            this.dataSetRestriction = (String) newValue;
            return;
        }
        if (key == _tablesPrefixKey)
        {
            this.tablesPrefix = (String) newValue;
            return;
        }
        if (key == _ownerKey)
        {
            // A null or blank value is ignored and the previous owner is kept; for example, "  "
            // leaves the owner unchanged and does not clear it.
            if (newValue != null && newValue.toString().trim().length() > 0)
            {
                this.owner = Profile.parse((String) newValue);
            }
            return;
        }
        if (key == _documentationKey)
        {
            // Values that are not LabelDescription, including null, are ignored, so documentation
            // cannot be cleared through metaSet.
            if (LabelDescription.class.isInstance(newValue))
            {
                this.dataSetCreationDocumentation = (LabelDescription) newValue;
            }
            return;
        }
        // The three list keys are derived by this class and cannot be written from outside.
        if (key == _schemaFileNamesListKey)
        {
            throw BasicAccessException.propertyNotWritable(key, this);
        }
        if (key == _allModuleListKey)
        {
            throw BasicAccessException.propertyNotWritable(key, this);
        }
        if (key == _schemaListForModule)
        {
            throw BasicAccessException.propertyNotWritable(key, this);
        }
        throw BasicAccessException.propertyNotDefined(key, this);
    }

    /**
     * Resets this object in initial state.
     */
    public void resetSession()
    {
        // resets this object in initial state
        this.allModuleList = null;
        this.schemaListForModule = null;
        this.moduleName = null;
        this.schemaPath = null;
        this.schemaFileName = null;
        this.schemaPublicationName = null;
        this.schemaURI = null;
        this.reference = null;
        this.owner = null;
        this.dataSetCreationDocumentation = null;
        this.parentDataSetReference = null;
        // -1 matches none of the creation mode constants; parentContext is kept, since it is
        // final.
        this.creationMode = -1;
        this.schemaName = null;
        this.dataSpaceRestriction = null;
        this.dataSetRestriction = null;
        this.tablesPrefix = null;
    }

    /**
     * Creates a root data set from the current state.
     *
     * @return true if successfully created
     */
    public boolean handleCreateRootDataSet(ConditionContext aContext)
    {
        // Checks the reference and schema, builds a create-instance action, picks the target home,
        // executes the action, then queues the new dataset for selection; each failure adds an
        // error and returns false.
        AdaptationReference ref;
        try
        {
            // Any failure while parsing the reference becomes a single 'reference invalid' error
            // message.
            ref = AdaptationReference.forPersistentName(this.reference);
        }
        catch (Throwable e)
        {
            aContext.addErrorMessage(CommonMessages.get_AdaptationTree_Create_Error_ReferenceInvalid( this.reference));
            return false;
        }
        SchemaName schemaName = this.getSchemaName();
        // setCreationMode clears the schema name, so a mode change without a later setSchemaName
        // ends here.
        if(schemaName == null)
        {
            aContext.addErrorMessage(CommonMessages.get_Request_Invalid());
            return false;
        }
        UowCfCreateInstance action = new UowCfCreateInstance();
        action.setLocalizedDocumentation(this.dataSetCreationDocumentation);
        action.setSchemaRoot(schemaName);
        action.setRequestedName(ref);
        action.setOwner(this.getOwner());
        AdaptationHome targetHome;
        // Data model assistant schemas are created in a dedicated branch that is obtained or
        // created on demand; all other schemas go to the currently selected home.
        if (RepositoryConstants.isDMASchema(schemaName))
        {
            targetHome = this.getOrCreateDMABranch(aContext);
        }
        else
        {
            targetHome = this.parentContext.getSelectedHome();
        }
        // A null home from getOrCreateDMABranch has already added an error message; a null
        // selected home returns false with no message.
        if (targetHome == null)
        {
            return false;
        }
        this.parentContext.execute(targetHome, action, aContext);
        // Failures during execution are reported through the action, not thrown, so they must be
        // checked here.
        if (action.exec_hasFailed())
        {
            return false;
        }
        DstDataset created = action.exec_getCreatedDataset();
        // The selection target follows the home used above: the branch key for assistant schemas,
        // and the selected home otherwise; workflow definitions also open on the WfsPaths._Pnode
        // node.
        if (RepositoryConstants.isDMASchema(schemaName))
        {
            aContext.getRequestContext().setForDelayedSelect(this.parentContext.getSelectedFunctionalCategory(),
                targetHome.getKey(),
                created.getReference());
        }
        else if(RepositoryConstants.isWorkflowDefinitionSchema(schemaName))
        {
            aContext.getRequestContext().setForDelayedSelect(this.parentContext.getSelectedFunctionalCategory(),
                    this.parentContext.getSelectedHomeKey(),
                    created.getReference(),
                    WfsPaths._Pnode.getPathInSchema());
        }
        else
        {
            aContext.getRequestContext().setForDelayedSelect(this.parentContext.getSelectedFunctionalCategory(),
                this.parentContext.getSelectedHomeKey(),
                created.getReference());
        }
        aContext.addInfoMessage(CommonMessages.get_Adaptation_CreationSuccess(aContext.getDisplayPolicy()
            .getAdaptationLabelAndReference(created.getAdaptation())));
        return true;
    }

    public boolean handleCreateDataSet(ConditionContext context)
    {
        // The choice depends only on whether a parent dataset reference was set by
        // prepareForChildCreationFromParent.
        if (isCreatingRootDataSet())
        {
            return this.handleCreateRootDataSet(context);
        }
        return this.handleCreateChildDataSet(context);
    }

    /**
     * Duplicate the current dataset (ie create a new dataset and insert all the occurrences
     * of the current dataset).
     * @return true if the copy succeeded
     */
    public boolean handleDuplicateDataSet(ConditionContext context, ManagerContext managerContext)
    {
        // The copy source is the dataset currently selected in the given managerContext, not in
        // parentContext.
        CfContent content = managerContext.getInstanceValues();
        if (content == null)
        {
            context.addErrorMessage(CommonMessages.get_Adaptation_Select());
            return false;
        }
        UowCfCopy action = new UowCfCopy();
        action.setSourceContent(content);
        // Unlike the root path, the reference is parsed without a try/catch, so any exception from
        // parsing propagates to the caller.
        action.setRequestedName(AdaptationReference.forPersistentName(this.reference));
        action.setOwner(this.getOwner());
        action.setLocalizedDocumentation(this.dataSetCreationDocumentation);
        managerContext.execute(action, context);
        if (action.exec_hasFailed())
        {
            return false;
        }
        CfContent target = action.exec_getCreatedInstance();
        // The copy is selected at once through managerContext, whereas the create paths queue a
        // delayed selection.
        managerContext.selectDataSet(target
            .getDatasetReference(), context);
        return true;
    }

    public boolean handleCreateModel(ConditionContext conditionContext)
    {
        // Models are created through the same root or child logic as datasets.
        return this.handleCreateDataSet(conditionContext);
    }

    public boolean handleDuplicateModel(ConditionContext conditionContext, ManagerContext managerContext)
    {
        return this.handleDuplicateDataSet(conditionContext, managerContext);
    }

    public boolean handleCreateChildDataSet(ExpressionContext context)
    {
        // Creation is refused unless a dataset is currently selected in the parent context.
        CfContent selected = this.parentContext.getInstanceValues();
        if (selected == null)
        {
            context.addErrorMessage(CommonMessages.get_Adaptation_Select());
            return false;
        }
        UowCfCreateInstance action = new UowCfCreateInstance();
        // Only the parent reference is passed and no schema root is set on this action.
        action.setParentName(this.parentDataSetReference);
        action.setRequestedName(AdaptationReference.forPersistentName(this.reference));
        action.setOwner(this.getOwner());
        action.setLocalizedDocumentation(this.dataSetCreationDocumentation);
        AdaptationHome targetHome = this.parentContext.getSelectedHome();
        // Executes in the currently selected home, with no branch choice as on the root path.
        this.parentContext.execute(targetHome, action, context);
        if (action.exec_hasFailed())
        {
            return false;
        }
        DstDataset created = action.exec_getCreatedDataset();
        context.getRequestContext().setForDelayedSelect(this.parentContext.getSelectedFunctionalCategory(),
            this.parentContext.getSelectedHomeKey(),
            created.getReference());
        context.addInfoMessage(CommonMessages.get_Adaptation_CreationSuccess(context.getDisplayPolicy()
            .getAdaptationLabelAndReference(created.getAdaptation())));
        return true;
    }

    /**
     * Resolves the directory's default owner once and caches it, so later calls return the same
     * profile until metaSet or resetSession changes it.
     */
    private Profile getOwner()
    {
        if (this.owner == null)
        {
            this.owner = DirectoryHandlerBridge.getDefaultOwner(this.parentContext.getSession(),ProfileListContextBridge.getForOwningAdaptation());
        }
        return this.owner;
    }

    /**
     * An OperationException is turned into an error message and a null result, which
     * handleCreateRootDataSet treats as failure.
     */
    private AdaptationHome getOrCreateDMABranch(ConditionContext aContext)
    {
        CfRepository repository = this.parentContext.getRepository();
        AdaptationHome branch;
        try
        {
            branch = DmaHomeSpec.getOrCreateDMABranch(repository);
        }
        catch (OperationException ex)
        {
            aContext.addErrorMessage(UserMessage.createError("Unexpected error when creating Data Model Assistant dedicated branch: ", ex));
            branch = null;
        }
        return branch;
    }

    public List<String> getAllModuleList()
    {
        return this.allModuleList;
    }

    /**
     * @return the schemaListForModule
     */
    public List<String> getSchemaListForModule()
    {
        return this.schemaListForModule;
    }

    public List<String> populateAllModuleList(ManagerContext managerContext)
    {
        // Enabled modules come back ordered by name, so the resulting list keeps that order.
        List<Module> modulesByName = VM.moduleHome.findAllEnabledModules(ModuleHome.CompareModuleByName);
        this.allModuleList = new ArrayList<>(modulesByName.size());
        for (Module module : modulesByName)
        {
            // Parsed as core OR (addon AND not internal addon development): core modules are
            // always skipped, and addon modules are skipped except in the internal addon
            // development environment.
            if (module.getModuleName().isCoreModule()
                || module.getModuleName().isAddonModule()
                && !AddonDevelopment.isInternalAddonDevelopmentEnvironment())
            {
                continue;
            }
            // Only modules with at least one non-reserved schema are offered; for example, a
            // module whose schemas are all reserved is left out.
            if (this.getSchemaListForModule(module).size() > 0)
            {
                this.allModuleList.add(module.getModuleName()
                    .getStringName());
            }
        }
        return this.allModuleList;
    }

    /**
     * Return the paths in the module of its non-reserved schemas.
     *
     * @return a list of schema paths
     */
    private List<String> getSchemaListForModule(Module module)
    {
        // Builds a new list on each call, in the order returned by the schema home, without
        // sorting.
        List<String> schemaList = new ArrayList<>();
        List<SchemaInModuleName> rawSchemaListForModule = VM.schemaHome.findAllPossibleSchemaNamesInModule(module);
        for (SchemaInModuleName schemaInModuleName : rawSchemaListForModule)
        {
            if (schemaInModuleName.isReserved())
            {
                continue; // skip reserved schemas
            }
            schemaList.add(schemaInModuleName.getPathInModule());
        }
        return schemaList;
    }

    /**
     * Populates the schema list for the module, ordered case-insensitively.
     */
    public void populateSchemaListForModule(Module module)
    {
        // Replaces the stored list and sorts it in place, ignoring case; for example, "b.xsd",
        // "A.xsd" becomes "A.xsd", "b.xsd".
        this.schemaListForModule = this.getSchemaListForModule(module);
        Collections.sort(this.schemaListForModule, String.CASE_INSENSITIVE_ORDER);

    }

    public String getReference()
    {
        return this.reference;
    }

    public String getSchemaURI()
    {
        return this.schemaURI;
    }

    public String getModuleName()
    {
        return this.moduleName;
    }

    public ModuleName getSelectedModuleName()
    {
        // Returns null while no module has been chosen, instead of parsing a null name.
        if (this.moduleName == null)
        {
            return null;
        }
        return ModuleName.forString(this.moduleName);
    }

    /**
     * @return the creationMode
     */
    public int getCreationMode()
    {
        return this.creationMode;
    }

    /**
     * @return the schemaFileName
     */
    public String getSchemaFileName()
    {
        return this.schemaFileName;
    }

    /**
     * @return the schemaPath
     */
    public String getSchemaPath()
    {
        return this.schemaPath;
    }

    /**
     * @return the publicationName
     */
    public String getPublicationName()
    {
        return this.schemaPublicationName;
    }

    /**
     * @return the parentContext
     */
    public ManagerContext getManagerContext()
    {
        return this.parentContext;
    }

    public void prepareForChildCreationFromParent(CfContent instance, ExpressionContext context)
    {
        // Setting the parent reference switches handleCreateDataSet into child mode until
        // resetSession clears it.
        this.parentDataSetReference = instance.getDatasetReference();
        // Proposes a reference that is free in the current home, derived from the parent's
        // reference, as the default child name.
        this.reference = AdaptationBridge.generateFreeNameFromParent(this.parentDataSetReference, this.parentContext.getCurrentHome())
            .getStringName();
        // The child takes the parent dataset's schema name.
        this.setSchemaName(instance.getDataset().getSchemaName());
    }

    /**
     * @return the parentDataSetReference
     */
    public AdaptationReference getParentDataSetReference()
    {
        return this.parentDataSetReference;
    }

    /**
     * @return true if no parent data set is set
     */
    public boolean isCreatingRootDataSet()
    {
        return this.parentDataSetReference == null;
    }

    /**
     * @param aCreationMode the creationMode to set
     */
    public void setCreationMode(int aCreationMode)
    {
        this.creationMode = aCreationMode;
        // Clears any schema chosen under the previous mode, so setSchemaName must be called again
        // before a root dataset can be created.
        this.schemaName = null;
    }
    /**
     *
     * @return null if it could not be found
     */
    public Schema getSchemaOrNull()
    {
        SchemaName schemaName = this.getSchemaName();
        if(schemaName == null)
        {
            return null;
        }
        // Resolves the name against the repository of the parent ManagerContext.
        return schemaName.resolve(this.getManagerContext().getRepository());
    }

    /**
     * @return the schemaName
     */
    public SchemaName getSchemaName()
    {
        return this.schemaName;
    }

    /**
     * @param aSchemaName the schemaName to set
     */
    public void setSchemaName(SchemaName aSchemaName)
    {
        this.schemaName = aSchemaName;
    }

}
