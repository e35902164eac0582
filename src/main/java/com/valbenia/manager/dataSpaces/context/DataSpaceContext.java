/*
 * Holds the form state behind the manager's dataspace pages: creating dataspaces and snapshots,
 * closing the selected one, and exporting or importing archives. osdDefineType declares the schema
 * of these values under _dataSpaceContextPath, and metaGet/metaSet map each declared AspectKey
 * onto a field, so the UI reads and writes this object through those keys. The handle* methods
 * read that state, call the repository or run a unit of work through the parent ManagerContext,
 * and report results as messages on the ExpressionContext. On success they call the matching reset
 * method, so the next form starts from defaults. The context also records the user's last working
 * dataspace in the user preferences.
 */
package com.valbenia.manager.dataSpaces.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.DcsChangeSet;
import com.onwbp.adaptation.ProcedureContextImpl;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.UnitOfWorkHelper;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.base.misc.FileUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.FacetPattern;
import com.onwbp.base.schema.definition.ProfileForHomeOwnerConstraintEnumeration;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeName;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.definition.Type_boolean;
import com.onwbp.base.schema.definition.XsFormats;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.UILabelDescription;
import com.onwbp.boot.ResourcesLocator;
import com.onwbp.boot.VM;
import com.onwbp.core.session.SessionContext;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.dataspace.DspBridge;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.dataspace.RtaStatusBean;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.i18n.UserMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.instance.VersionKey;
import com.valbenia.manager.core.comparator.DifferencesUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context._contextPackageBridge;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;
import com.valbenia.manager.core.uicomponent.facetenumeration.ISSSpecificParameters;
import com.valbenia.manager.core.uicomponent.main.UICommonAdaptationUtils;
import com.valbenia.manager.dataSpaces.constraints.NewDataSpaceName;
import com.valbenia.manager.dataSpaces.constraints.NewSnapshotName;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionType;
import com.valbenia.service.Archive;
import com.valbenia.service.ArchiveExportSpec;
import com.valbenia.service.ArchiveImportSpec;
import com.valbenia.service.ArchiveImportSpecMode;
import com.valbenia.service.InstanceContentSpec;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Procedure_BuiltIn;
import com.valbenia.service.Profile;
import com.valbenia.service.ReadOnlyProcedure;
import com.valbenia.service.UserReference;
import com.valbenia.service.comparison.Difference;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.merge.decisions.MergeDecisions;
import com.valbenia.service.directory.DirectoryHandlerBridge;
import com.valbenia.service.directory.ProfileListContextBridge;
import com.valbenia.service.extensions.LockSpec;
import com.valbenia.service.extensions.LockSpecBridge;
import com.valbenia.ui.focus.FunctionalCategory;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Implements SpecificAccess so that the nodes declared in osdDefineType are read and written
 * through metaGet and metaSet rather than by reflection on fields.
 */
public final class DataSpaceContext implements SpecificAccess
{
	// NODE ===== DataSpaceContext ==========

	// NODE CONTEXT : HomeCreation
	public static final Path _dataSpaceContextPath = SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._dataSpaceContextKey);

	/**
	 * Source of the selected home, session, repository, functional category and user preferences;
	 * units of work for export and import also run through it.
	 */
	private final ManagerContext parentContext;

	/**
	 * Shared by dataspace and snapshot creation. Both resetDataSpaceCreationSpec and
	 * resetSnapshotCreationSpec set it back to null.
	 */
	private LabelDescription homeCreationDocumentation;
	/**
	 * Each AspectKey is paired with a Path under the context path. metaGet and metaSet compare
	 * keys with ==, so lookups depend on receiving these same key instances.
	 */
	public static final AspectKey _homeCreation_Documentation = AspectKey.forName("homeCreation_Documentation");
	public static final Path _homeCreation_Documentation_Path = _dataSpaceContextPath.add(_homeCreation_Documentation);

	// NODE DATA SPACE CONTEXT : Creation

	// NODE DATA SPACE CONTEXT ::: VirtualType
	private BranchKey dataSpaceCreationKey;
	/**
	 * Stays null until getDataSpaceCreationOwner fills it with the directory's default owner, or
	 * until metaSet parses a profile into it.
	 */
	private Profile dataSpaceCreationOwner;

	/**
	 * Declared in osdDefineType as an optional string limited to HomeKey.KEY_PATTERN and 32
	 * characters, with a NewDataSpaceName constraint.
	 */
	public static final AspectKey _dataSpaceCreation_Name = AspectKey.forName("dataSpaceCreation_Name");
	public static final Path _dataSpaceCreation_Name_Path = _dataSpaceContextPath.add(_dataSpaceCreation_Name);

	public static final AspectKey _dataSpaceCreation_Owner = AspectKey.forName("dataSpaceCreation_Owner");
	public static final Path _dataSpaceCreation_Owner_Path = _dataSpaceContextPath.add(_dataSpaceCreation_Owner);

	// NODE SNAPSHOT CONTEXT : Creation

	// NODE SNAPSHOT CONTEXT ::: VirtualType
	private VersionKey snapshotCreationKey;

	/**
	 * Same facets as the dataspace name, but checked by NewSnapshotName and turned into a version
	 * key rather than a branch key.
	 */
	public static final AspectKey _snapshotCreation_Name = AspectKey.forName("snapshotCreation_Name");
	public static final Path _snapshotCreation_Name_Path = _dataSpaceContextPath.add(_snapshotCreation_Name);

	// NODE EXPORT / IMPORT
	public static final String ARCHIVE_DEFAULT_EXTENSION = ".ebx";

	/**
	 * Codes for the export option. getExportOptions offers them as the nomenclature values, and
	 * handleExportArchive and isExportIncludesChangeSet compare exportOption against them with
	 * equals.
	 */
	private final String EXPORT_OPTION_CONTENT_ONLY = "CO";
	private final String EXPORT_OPTION_MODIFICATION_AND_MODIFIED = "MM";
	private final String EXPORT_OPTION_MODIFICATION_ONLY = "MO";

	/**
	 * One location serves both the import key and the export key. It is null until metaSet stores
	 * a value and again after resetImportExportSpecs.
	 */
	private String archiveLocation = null;

	// NODE EXPORT / IMPORT : Location Settings
	public static final AspectKey _archiveLocationForImport = AspectKey.forName("archiveLocationForImport");
	/**
	 * The import location is an enumeration over _archiveLocation_ArchiveFiles_Path, so its
	 * choices are the file names returned by getExistingArchiveFiles.
	 */
	public static final Path _archiveLocationForImport_Path = _dataSpaceContextPath.add(_archiveLocationForImport);

	public static final AspectKey _archiveLocationForExport = AspectKey.forName("archiveLocationForExport");
	public static final Path _archiveLocationForExport_Path = _dataSpaceContextPath.add(_archiveLocationForExport);

	/**
	 * Read-only: metaSet rejects it with propertyNotWritable.
	 */
	public static final AspectKey _archiveLocation_ArchiveFiles = AspectKey.forName("archiveLocation_ArchiveFiles");
	public static final Path _archiveLocation_ArchiveFiles_Path = _dataSpaceContextPath.add(_archiveLocation_ArchiveFiles);

	/**
	 * Chooses the import mode in getSelectedArchiveImportSpec and gates
	 * handleImportArchiveWithChangeSet.
	 */
	private boolean isImportIncludesChangeSet = false;
	// NODE EXPORT / IMPORT : Only Import
	public static final AspectKey _import_includeChangeSet = AspectKey.forName("import_includeChangeSet");
	public static final Path _import_includeChangeSet_Path = _dataSpaceContextPath.add(_import_includeChangeSet);

	/**
	 * Holds one of the EXPORT_OPTION_* codes. It starts at, and resets to,
	 * EXPORT_OPTION_CONTENT_ONLY.
	 */
	private String exportOption;
	// NODE EXPORT / IMPORT : Only Export
	public static final AspectKey _export_option = AspectKey.forName("export_option");
	public static final Path _export_option_Path = _dataSpaceContextPath.add(_export_option);

	/**
	 * Read-only; getExportOptions rebuilds it on each metaGet.
	 */
	public static final AspectKey _export_optionsNomenclature = AspectKey.forName("export_optionsNomenclature");
	public static final Path _export_optionsNomenclature_Path = _dataSpaceContextPath.add(_export_optionsNomenclature);

	/**
	 * The values, rights and info lists hold the string names of dataset roots. A root's content
	 * part is exported only when its name is in the matching list.
	 */
	public static final AspectKey _export_dataSet_values = AspectKey.forName("export_dataSet_values");
	public static final Path _export_dataSet_values_Path = _dataSpaceContextPath.add(_export_dataSet_values);

	public static final AspectKey _export_dataSet_rights = AspectKey.forName("export_dataSet_rights");
	public static final Path _export_dataSet_rights_Path = _dataSpaceContextPath.add(_export_dataSet_rights);

	public static final AspectKey _export_dataSet_info = AspectKey.forName("export_dataSet_info");
	public static final Path _export_dataSet_info_Path = _dataSpaceContextPath.add(_export_dataSet_info);

	/**
	 * Dataset roots of the selected home, filled by setForExport. handleExportArchive iterates
	 * over them and checks each name against the three lists.
	 */
	private List<CfContent> export_dataSetTrees;
	private List<String> export_dataSet_values;
	private List<String> export_dataSet_rights;
	private List<String> export_dataSet_info;

	/**
	 * setForExport sets isExporting, and isExportIncludesChangeSet depends on it.
	 * resetImportExportSpecs clears isExporting and isImporting but not
	 * isImportingWithMinimalContent.
	 */
	private boolean isExporting;
	private boolean isImporting;
	private boolean isImportingWithMinimalContent;

	// NODE METHOD

	public DataSpaceContext(ManagerContext aContainer)
	{
		super();
		// This is the same starting state that resetImportExportSpecs restores: content-only
		// option, empty selections and cleared flags.
		exportOption = EXPORT_OPTION_CONTENT_ONLY;
		export_dataSetTrees = new ArrayList<CfContent>();

		export_dataSet_values = new ArrayList<String>();
		export_dataSet_rights = new ArrayList<String>();
		export_dataSet_info = new ArrayList<String>();

		this.isExporting = false;
		this.isImporting = false;
		this.isImportingWithMinimalContent = false;
		this.parentContext = aContainer;
	}

	/**
	 * Declares every node that metaGet and metaSet serve. The setter calls after each
	 * createSubType are grouped with the node they follow. The key and path constants above name
	 * the same nodes.
	 */
	public static void osdDefineType(Schema aSchema)
	{
		TypeFacade facade = null;

		// NODE CONTEXT : HomeCreation
		facade = aSchema.createTypeFacade(DataSpaceContext.class);
		facade.setIsCustomizable(false);

		facade.createSubType(_homeCreation_Documentation, LabelDescription.class);
		facade.setLabel(UiMessages.get_UICommon_Label());
		facade.setIsCustomizable(false);
		// Documentation is optional. Creation applies a label and description only when a
		// LabelDescription was set.
		facade.setIsOptionalValue(true);
		facade.setUIBean(UILabelDescription.class.getName());

		// NODE DATA SPACE CONTEXT : Creation

		// NODE DATA SPACE CONTEXT ::: VirtualType
		facade.createSubType(_dataSpaceCreation_Name, new TypeString());
		facade.setLabel(UiMessages.get_UICommon_Id());
		// The description shows the pattern to the user, and the facets enforce it together with a
		// 32-character limit. The name is optional because handleCreateDataSpace substitutes a
		// formatted timestamp when it is blank.
		facade.setDescription(UserMessages.get_Facet_FacetPattern(HomeKey.KEY_PATTERN));
		facade.addFacetMaxLength(32);
		facade.addFacet(FacetPattern.createFromStandardRegExp(HomeKey.KEY_PATTERN));
		facade.setIsOptionalValue(true);
		facade.setIsCustomizable(false);
		facade.addFacetGeneric(NewDataSpaceName.class.getName());

		facade.createSubType(_dataSpaceCreation_Owner, new TypeString());
		// Mandatory, and limited to the profiles listed by
		// ProfileForHomeOwnerConstraintEnumeration.
		facade.addFacetGenericOnEnumeration(ProfileForHomeOwnerConstraintEnumeration.class.getName());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);
		facade.setLabel(UiMessages.get_UIAdaptationInformation_Ower());

		// NODE SNAPSHOT CONTEXT : Creation

		// NODE SNAPSHOT CONTEXT ::: VirtualType
		facade.createSubType(_snapshotCreation_Name, new TypeString());
		facade.setLabel(UiMessages.get_UICommon_Id());
		facade.setDescription(UserMessages.get_Facet_FacetPattern(HomeKey.KEY_PATTERN));
		facade.addFacetMaxLength(32);
		facade.addFacet(FacetPattern.createFromStandardRegExp(HomeKey.KEY_PATTERN));
		facade.setIsOptionalValue(true);
		facade.setIsCustomizable(false);
		facade.addFacetGeneric(NewSnapshotName.class.getName());

		// NODE EXPORT / IMPORT

		// NODE EXPORT / IMPORT : Location Settings
		facade.createSubType(_archiveLocationForExport, new TypeString());
		facade.setLabel(UiMessages.get_UIDataSpace_Archive_Export_SelectLocation_Label());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);

		facade.createSubType(_archiveLocationForImport, new TypeString());
		facade.setLabel(UiMessages.get_UIDataSpace_Archive_Import_SelectLocation_Label());
		facade.setIsOptionalValue(false);
		// Import choices come from the unbounded list declared just below.
		facade.addFacetEnumOnListPath(_archiveLocation_ArchiveFiles_Path);
		facade.setIsCustomizable(false);

		facade.createSubType(_archiveLocation_ArchiveFiles, new TypeString());
		facade.setMaxOccursAsUnbounded();
		facade.setIsCustomizable(true);

		// NODE EXPORT / IMPORT : Only Import
		facade.createSubType(_import_includeChangeSet, new Type_boolean());
		facade.setLabel(UiMessages.get_UIDataSpace_Archive_Import_WithChangeSet_Label());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(true);

		// NODE EXPORT / IMPORT : Only Export
		facade.createSubType(_export_option, new TypeString());
		facade.setLabel(UiMessages.get_UIDataSpace_Archive_Export_Options());
		facade.setIsOptionalValue(false);
		// The allowed export options come from the nomenclature node. Its items depend on whether
		// the selected home is a branch or a version.
		facade.addFacetEnumOnNomenclaturePath(_export_optionsNomenclature_Path);
		facade.setIsCustomizable(false);

		// A nomenclature of xs:string values, matching the string codes stored in exportOption.
		facade.createSubType(_export_optionsNomenclature, TypeName.forNomenclature(SchemaTypeName.XS_STRING));
		facade.setIsCustomizable(false);

		facade.createSubType(_export_dataSet_values, new TypeString());
		// Minimum 0 with no upper bound, so an empty selection is a valid value. The export
		// handler catches that case itself.
		facade.setMinOccurs(0);
		facade.setMaxOccursAsUnbounded();
		facade.setIsCustomizable(false);
		facade.setIsOptionalValue(true);

		facade.createSubType(_export_dataSet_rights, new TypeString());
		facade.setMinOccurs(0);
		facade.setMaxOccursAsUnbounded();
		facade.setIsCustomizable(false);
		facade.setIsOptionalValue(true);

		facade.createSubType(_export_dataSet_info, new TypeString());
		facade.setMinOccurs(0);
		facade.setMaxOccursAsUnbounded();
		facade.setIsCustomizable(false);
		facade.setIsOptionalValue(true);
	}

	// NODE CONTEXT : DataSpaceCreation

	// NODE CONTEXT FOR : DataSpaceCreation

	public final boolean handleCreateDataSpace(ExpressionContext aContext)
	{
		// Builds a HomeCreationSpec from the form state and creates a child of the selected home.
		// Failure adds an error message and returns false with the form state kept. Success
		// optionally schedules selection of the new dataspace, adds a confirmation and clears the
		// creation fields.
		String newDataSpaceName = null;
		if (dataSpaceCreationKey != null)
		{
			newDataSpaceName = dataSpaceCreationKey.getName();
		}
		// The name is replaced when the key is null or the name trims to nothing. For example, "
		// " trims to length 0, so the key becomes a branch key named with the current date-time as
		// formatted by XsFormats.
		if (newDataSpaceName == null || newDataSpaceName.trim().length() == 0)
		{
			// on utilise la date par défaut
			dataSpaceCreationKey = HomeKey.forBranchName(XsFormats.SINGLETON.formatDateTime(new Date()));
		}
		HomeCreationSpec spec = new HomeCreationSpec();
		spec.setKey(dataSpaceCreationKey);
		spec.setParent(parentContext.getSelectedHome());
		// Uses the lazily defaulted owner, so a user who never picks an owner gets the directory's
		// default owner for owning branches.
		spec.setOwner(getDataSpaceCreationOwner());
		// homeCreationDocumentation is set to null by every reset and is optional, so label and
		// description are set only when documentation was entered through metaSet.
		if (homeCreationDocumentation != null)
		{
			spec.setLabel(homeCreationDocumentation.getLabelAsUserMessage());
			spec.setDescription(homeCreationDocumentation.getDescriptionAsUserMessage());
		}
		SessionImpl session = getParentContext().getSession();
		DspDataspace newDataSpace;
		try
		{
			// The repository reports failures as OperationException. The message is rendered in
			// the request's locale and wrapped in the creation-failed text.
			newDataSpace = parentContext.getRepository().createHome(spec, session);
		}
		catch (OperationException ex)
		{
			aContext.addErrorMessage(UiMessages.get_UIDataSpaceCreation_Ko(ex.getMessageForLocale(aContext.getCurrentLocale())));
			return false;
		}

		AcfPermissionsManager permissions = session.getPermissionsManager();
		AccessPermission dataspaceAccess = permissions.getDataspacePermissions(newDataSpace).access();
		// The delayed selection of the new dataspace is requested only when the session's access
		// permission on it is not hidden.
		if (!dataspaceAccess.isHidden())
		{
			aContext.getRequestContext().setForDelayedSelect(getParentContext().getSelectedFunctionalCategory(), newDataSpace.getKey());
		}

		aContext.addInfoMessage(UiMessages.get_UIDataSpaceCreation_Ok(newDataSpace.getLabelOrName(aContext.getCurrentLocale())));
		// Runs only after success, so a failed creation keeps the entered name, owner and
		// documentation for another attempt.
		resetDataSpaceCreationSpec();

		return true;
	}

	public final boolean handleCreateSnapshot(ExpressionContext aContext)
	{
		// Same flow as dataspace creation, with three differences: the key is a version key, the
		// owner is always the current session user, and there is no permission check before the
		// result is reported.
		String newSnapshotName = null;
		if (snapshotCreationKey != null)
		{
			newSnapshotName = snapshotCreationKey.getName();
		}
		// Blank or missing names fall back to the current date-time formatted by XsFormats. Here
		// it is wrapped with forVersionName.
		if (newSnapshotName == null || newSnapshotName.trim().length() == 0)
		{
			// on utilise la date par défaut
			snapshotCreationKey = HomeKey.forVersionName(XsFormats.SINGLETON.formatDateTime(new Date()));
		}

		HomeCreationSpec spec = new HomeCreationSpec();
		spec.setKey(snapshotCreationKey);
		spec.setParent(parentContext.getSelectedHome());
		spec.setOwner(getParentContext().getSession().getUserReference());
		if (homeCreationDocumentation != null)
		{
			spec.setLabel(homeCreationDocumentation.getLabelAsUserMessage());
			spec.setDescription(homeCreationDocumentation.getDescriptionAsUserMessage());
		}

		AdaptationHome newSnapshot;
		try
		{
			newSnapshot = parentContext.getRepository().createHome(spec, getParentContext().getSession());
		}
		catch (OperationException ex)
		{
			aContext.addErrorMessage(UiMessages.get_UISnapshotCreation_Ko(ex.getMessageForLocale(aContext.getCurrentLocale())));
			return false;
		}
		aContext.addInfoMessage(UiMessages.get_UISnapshotCreation_Ok(newSnapshot.getLabelOrName(aContext.getCurrentLocale())));

		// Clears only the snapshot key and the shared documentation. A chosen dataspace owner
		// survives.
		resetSnapshotCreationSpec();

		return true;
	}

	public final boolean handleCloseCurrentDataSpace(ExpressionContext aContext)
	{
		// Closes the currently selected home through its own repository, then schedules selection
		// of its parent branch.
		AdaptationHome dataSpaceToClose = parentContext.getSelectedHome();
		try
		{
			Repository repository = dataSpaceToClose.getRepository();
			repository.closeHome(dataSpaceToClose, getParentContext().getSession());
		}
		catch (OperationException e)
		{
			Throwable t = e.getCause();
			// When the cause is a ConstraintViolationException, its own user message is shown. Any
			// other failure shows the exception text for the request locale.
			if (t instanceof ConstraintViolationException)
			{
				aContext.addErrorMessage(((ConstraintViolationException) t).getUserMessage());
				return false;
			}
			aContext.addErrorMessage(UserMessage.createError(e.getMessageForLocale(aContext.getCurrentLocale())));
			return false;
		}
		// In the modeling workflow category the selected instance reference is passed along with
		// the parent branch key. Other categories select only the parent branch.
		if (parentContext.getSelectedFunctionalCategory().isModelingWorkflow())
		{
			aContext.getRequestContext().setForDelayedSelect(getParentContext().getSelectedFunctionalCategory(), dataSpaceToClose.getParentBranch().getKey(), parentContext.getSelectedInstanceReference());
		}
		else
		{
			aContext.getRequestContext().setForDelayedSelect(getParentContext().getSelectedFunctionalCategory(), dataSpaceToClose.getParentBranch().getKey());
		}
		UserMessage message = null;
		// The confirmation text depends on whether the closed home was a snapshot (isVersion) or a
		// dataspace. Its label uses the session locale.
		if (dataSpaceToClose.isVersion())
		{
			message = UiMessages.get_UISnapshotClose_Ok(dataSpaceToClose.getLabelOrName(parentContext.getSession().getLocale()));
		}
		else
		{
			message = UiMessages.get_UIDataSpaceClose_Ok(dataSpaceToClose.getLabelOrName(parentContext.getSession().getLocale()));
		}

		aContext.addInfoMessage(message);
		return true;
	}

	public final boolean handleExportArchive(ExpressionContext context, Difference differences, MergeDecisions mergeDecisions)
	{
		// Rejects the export with a warning when no dataset has any of values, info or rights
		// selected.
		if (this.export_dataSet_values.size() <= 0 && this.export_dataSet_info.size() <= 0 && this.export_dataSet_rights.size() <= 0)
		{
			context.addWarningMessage(UiMessages.get_UIDataSpace_Archive_Export_Archive_NoSelectedContent());
			return false;
		}

		Archive archive = null;
		try
		{
			// The stored location is converted with getValidCharactersFileName before the archive
			// is resolved. Error messages still show the raw stored location.
			String location = FileUtils.getValidCharactersFileName(this.archiveLocation);
			archive = ResourcesLocator.getArchive(location);
		}
		catch (OperationException ex)
		{
			context.addErrorMessage(UserMessage.createError(ex.getMessageForLocale(context.getCurrentLocale())));
			return false;
		}

		if (archive == null)
		{
			context.addErrorMessage(UiMessages.get_UIDataSpace_Archive_Export_Archive_Invalid(this.archiveLocation));
			return false;
		}
		final ArchiveExportSpec exportSpec = new ArchiveExportSpec();
		exportSpec.setArchive(archive);
		// Only the two change-set options attach the differences, which are cast to
		// DifferenceBetweenHomes. Minimal right-side contents are requested only for
		// EXPORT_OPTION_MODIFICATION_ONLY. For example, EXPORT_OPTION_MODIFICATION_AND_MODIFIED
		// passes false.
		if (EXPORT_OPTION_MODIFICATION_AND_MODIFIED.equals(this.exportOption) || EXPORT_OPTION_MODIFICATION_ONLY.equals(this.exportOption))
		{
			exportSpec.setDifferencesBetweenHomes((DifferenceBetweenHomes) differences);
			exportSpec.setDifferencesWithMinimalContentsOnRight(EXPORT_OPTION_MODIFICATION_ONLY.equals(this.exportOption));

			// The instances come from the merge decisions and are added with false. A null or
			// empty list stops the export with a warning before anything is written.
			List<AdaptationName> anInstanceList = DifferencesUtils.getInstanceListFromMergeDecision(mergeDecisions);
			if (anInstanceList == null || anInstanceList.size() == 0)
			{
				context.addWarningMessage(UiMessages.get_UIDataSpace_Archive_Export_Compare_NoInstance());
				return false;
			}
			Iterator<AdaptationName> iter = anInstanceList.iterator();
			while (iter.hasNext())
			{
				AdaptationName anInstanceName = iter.next();
				exportSpec.addInstance(anInstanceName, false);
			}
		}

		// Each dataset root is exported with all descendants, and the content parts missing from
		// the selection are switched off. For example, a root named in values and rights but not
		// in info gets setIncludeHeader(false). A root named in none of the three lists is
		// skipped.
		Iterator<CfContent> iter = this.export_dataSetTrees.iterator();
		while (iter.hasNext())
		{
			Adaptation anAdaptation = iter.next();
			InstanceContentSpec contents = new InstanceContentSpec();
			contents.setIncludeAllDescendants(true);

			AdaptationName adaName = anAdaptation.getAdaptationName();
			boolean valuesIncluded = this.export_dataSet_values.contains(adaName.getStringName());
			boolean infoIncluded = this.export_dataSet_info.contains(adaName.getStringName());
			boolean rightsIncluded = this.export_dataSet_rights.contains(adaName.getStringName());

			if (valuesIncluded || infoIncluded || rightsIncluded)
			{
				if (!valuesIncluded)
				{
					contents.setIncludeValues(false);
				}
				if (!infoIncluded)
				{
					contents.setIncludeHeader(false);
				}
				if (!rightsIncluded)
				{
					contents.setIncludeRights(false);
				}
				exportSpec.addInstance(adaName, contents);
			}
		}

		// A read-only procedure whose execution information says "with change set" exactly when
		// the differences were attached above.
		Procedure procedure = new ReadOnlyProcedure()
		{
			public void execute(ProcedureContext aContext) throws Exception
			{
				if (exportSpec.getDifferencesBetweenHomes() == null)
				{
					aContext.setExecutionInformation("Export archive " + exportSpec.getArchive().getLocationInfo() + " without change set.");
				}
				else
				{
					aContext.setExecutionInformation("Export archive " + exportSpec.getArchive().getLocationInfo() + " with change set.");
				}
				aContext.doExportArchive(exportSpec);
			}
		};
		// Failure is read from exec_hasFailed after execute rather than from a thrown exception.
		UowCfProcedure uowExport = new UowCfProcedure(procedure);
		parentContext.execute(uowExport, context);
		if (uowExport.exec_hasFailed())
		{
			context.addErrorMessage(UiMessages.get_UIDataSpace_Archive_Export_Failed(this.archiveLocation));
			return false;
		}

		context.addInfoMessage(UiMessages.get_UIDataSpace_Archive_Export_Success());
		// The selection and location are cleared only after a successful export.
		resetImportExportSpecs();
		return true;

	}

	public final boolean handleImportArchive(ExpressionContext context)
	{
		// getSelectedArchiveImportSpec has already reported any problem, so a null spec just
		// returns false.
		final ArchiveImportSpec selectedArchiveImportSpec = getSelectedArchiveImportSpec(context);

		if (selectedArchiveImportSpec == null)
		{
			return false;
		}

		Procedure importProc = new Procedure_BuiltIn()
		{
			public void execute(ProcedureContext aContext) throws Exception
			{
				// Uses the commit threshold from the VM technical settings.
				aContext.setCommitThreshold(VM.getTechnicalSettings().getManagerImportCommitThreshold());
				aContext.setExecutionInformation("Import archive " + selectedArchiveImportSpec.getArchive().getLocationInfo() + " without change set.");

				// The Import Archive does not write history entries
				aContext.setHistoryActivation(false);
				try
				{
					aContext.doImportArchive(selectedArchiveImportSpec);
				}
				catch (OperationException e)
				{
					// Rethrows as a new OperationException whose text is rendered for the
					// request's display policy.
					throw OperationException.createError(UnitOfWorkHelper.getStringFor(e, context.getDisplayPolicy()));
				}
			}

			// Records the import as the built-in no-changeset archive import action.
			public ActionType getBuiltInActionName()
			{
				return ActionType.getArchiveImportNoChangeset();
			}
		};

		UowCfProcedure uowImport = new UowCfProcedure(importProc);
		getParentContext().execute(uowImport, context);
		if (uowImport.exec_hasFailed())
		{
			context.addErrorMessage(UiMessages.get_UIDataSpace_Archive_Import_Failed(this.archiveLocation));
			return false;
		}
		// State is reset before the success message. That message is added only when the current
		// functional category is not dataspaces.
		resetImportExportSpecs();

		if (!getParentContext().getSelectedFunctionalCategory().isDataSpaces())
		{
			context.addInfoMessage(UiMessages.get_UIDataSpace_Archive_Import_Success());
		}
		return true;
	}

	public final boolean handleImportArchiveWithChangeSet(DcsChangeSet changeSet, final MergeDecisions mergeDecisions, ExpressionContext context)
	{
		// Returns false without any message unless the include-change-set flag was set through
		// metaSet or setImportIncludesChangeSet.
		if (!this.isImportIncludesChangeSet)
		{
			return false;
		}

		// The import spec is used only for the location text in the execution information. The
		// data itself comes from merging the given change set.
		final ArchiveImportSpec selectedArchiveImportSpec = getSelectedArchiveImportSpec(context);
		final DcsChangeSet csToImport = changeSet;
		final MergeDecisions decisions = mergeDecisions;

		Procedure importProcedure = new Procedure_BuiltIn()
		{
			public void execute(ProcedureContext aContext) throws Exception
			{
				aContext.setCommitThreshold(VM.getTechnicalSettings().getManagerImportCommitThreshold());
				aContext.setExecutionInformation("Import archive " + selectedArchiveImportSpec.getArchive().getLocationInfo() + " with change set.");
				// The merge runs with all privileges. It casts the context to ProcedureContextImpl
				// to reach doMerge, so it requires that implementation.
				aContext.setAllPrivileges(true);
				try
				{
					((ProcedureContextImpl) aContext).doMerge(csToImport, decisions, true);
				}
				catch (OperationException e)
				{
					throw OperationException.createError(UnitOfWorkHelper.getStringFor(e, context.getDisplayPolicy()));
				}
			}

			public ActionType getBuiltInActionName()
			{
				// Records the import as the built-in changeset archive import action.
				return ActionType.getArchiveImportChangeset();
			}
		};

		UowCfProcedure uowImport = new UowCfProcedure(importProcedure);
		getParentContext().execute(uowImport, context);
		if (uowImport.exec_hasFailed())
		{
			context.addErrorMessage(UiMessages.get_UIDataSpace_Archive_Import_Failed(this.archiveLocation));
			return false;
		}
		context.addInfoMessage(UiMessages.get_UIDataSpace_Archive_Import_Success());
		resetImportExportSpecs();
		return true;
	}

	// NODE METHOD DEFINED BY SPECIFIC ACCESS

	public Object metaGet(AspectKey key) throws BasicAccessException
	{
		// Dispatches on key identity. Any key not handled below throws propertyNotDefined.
		if (key == DataSpaceContext._dataSpaceCreation_Name)
		{
			if (this.dataSpaceCreationKey == null)
			{
				return null;
			}
			return this.dataSpaceCreationKey.getName();
		}
		else if (key == DataSpaceContext._dataSpaceCreation_Owner)
		{
			// Formats the owner profile. It first computes the default owner when none was chosen.
			return getDataSpaceCreationOwner().format();
		}
		else if (key == DataSpaceContext._homeCreation_Documentation)
		{
			return this.homeCreationDocumentation;
		}
		else if (key == DataSpaceContext._snapshotCreation_Name)
		{
			if (this.snapshotCreationKey == null)
			{
				return null;
			}
			return this.snapshotCreationKey.getName();
		}
		else if (key == DataSpaceContext._archiveLocationForImport)
		{
			// Both location keys return the same stored location.
			return this.getArchiveLocation();
		}
		else if (key == DataSpaceContext._archiveLocationForExport)
		{
			return this.getArchiveLocation();
		}
		else if (key == DataSpaceContext._archiveLocation_ArchiveFiles)
		{
			return this.getExistingArchiveFiles();
		}
		else if (key == DataSpaceContext._export_option)
		{
			return this.getExportOption();
		}
		else if (key == DataSpaceContext._export_optionsNomenclature)
		{
			// Rebuilt on every read from the currently selected home.
			return this.getExportOptions();
		}
		else if (key == DataSpaceContext._import_includeChangeSet)
		{
			return this.isImportIncludesChangeSet();
		}
		else if (key == DataSpaceContext._export_dataSet_values)
		{
			return this.getExport_dataSet_values();
		}
		else if (key == DataSpaceContext._export_dataSet_rights)
		{
			return this.getExport_dataSet_rights();
		}
		else if (key == DataSpaceContext._export_dataSet_info)
		{
			return this.getExport_dataSet_info();
		}
		throw BasicAccessException.propertyNotDefined(key, this);
	}

	/**
	 * Computes the default owner once and caches it. resetDataSpaceCreationSpec clears the cache,
	 * so the next read computes the default again.
	 */
	private Profile getDataSpaceCreationOwner()
	{
		if (this.dataSpaceCreationOwner == null)
		{
			this.dataSpaceCreationOwner = DirectoryHandlerBridge.getDefaultOwner(this.parentContext.getSession(), ProfileListContextBridge.getForOwningBranch());
		}
		return this.dataSpaceCreationOwner;
	}

	public void metaSet(AspectKey key, Object newValue)
	{
		// Mirrors metaGet. The two derived nodes are rejected as not writable, and unknown keys as
		// not defined.
		if (key == DataSpaceContext._dataSpaceCreation_Name)
		{
			// Null clears the key. Otherwise the raw string is wrapped with no trimming; blank
			// names are handled at creation time.
			if (newValue == null)
			{
				this.dataSpaceCreationKey = null;
			}
			else
			{
				this.dataSpaceCreationKey = HomeKey.forBranchName((String) newValue);
			}
			return;
		}
		else if (key == DataSpaceContext._dataSpaceCreation_Owner)
		{
			// A null or blank owner is ignored, so the previously chosen or defaulted owner stays.
			if (newValue == null || newValue.toString().trim().length() <= 0)
			{
				return;
			}
			this.dataSpaceCreationOwner = Profile.parse((String) newValue);
			return;
		}
		else if (key == DataSpaceContext._homeCreation_Documentation)
		{
			// Any value that is not a LabelDescription, null included, is ignored. Only the reset
			// methods clear the documentation.
			if (LabelDescription.class.isInstance(newValue))
			{
				this.homeCreationDocumentation = (LabelDescription) newValue;
			}
			return;
		}
		else if (key == DataSpaceContext._snapshotCreation_Name)
		{
			if (newValue == null)
			{
				this.snapshotCreationKey = null;
			}
			else
			{
				this.snapshotCreationKey = HomeKey.forVersionName((String) newValue);
			}
			return;
		}
		else if (key == DataSpaceContext._archiveLocationForExport)
		{
			String location = (String) newValue;
			// Adds ".ebx" only when the name contains no dot at all. For example, "backup" becomes
			// "backup.ebx", while "my.backup" stays as it is.
			if (location.indexOf(".") == -1)
			{
				location += ARCHIVE_DEFAULT_EXTENSION;
			} // end if
			this.setArchiveLocation(location);
			return;
		}
		else if (key == DataSpaceContext._archiveLocationForImport)
		{
			// Import locations are stored as given, because they are chosen from the existing
			// archive file list.
			String location = (String) newValue;
			this.setArchiveLocation(location);
			return;
		}
		else if (key == DataSpaceContext._import_includeChangeSet)
		{
			if (newValue == null)
			{
				// A null value is stored as false.
				this.setImportIncludesChangeSet(false);
			}
			else
			{
				this.setImportIncludesChangeSet((Boolean) newValue);
			}

			return;
		}
		else if (key == DataSpaceContext._export_option)
		{
			this.setExportOption((String) newValue);
			return;
		}
		else if (key == DataSpaceContext._export_dataSet_values)
		{
			// The list instance is kept, not copied. The setter replaces null with a new empty
			// list.
			@SuppressWarnings("unchecked")
			List<String> newList = (List<String>) newValue;
			this.setExport_dataSet_values(newList);
			return;
		}
		else if (key == DataSpaceContext._export_dataSet_rights)
		{
			@SuppressWarnings("unchecked")
			List<String> newList = (List<String>) newValue;
			this.setExport_dataSet_rights(newList);
			return;
		}
		else if (key == DataSpaceContext._export_dataSet_info)
		{
			@SuppressWarnings("unchecked")
			List<String> newList = (List<String>) newValue;
			this.setExport_dataSet_infos(newList);
			return;
		}
		else if (key == DataSpaceContext._export_optionsNomenclature)
		{
			throw BasicAccessException.propertyNotWritable(key, this);
		}
		else if (key == DataSpaceContext._archiveLocation_ArchiveFiles)
		{
			throw BasicAccessException.propertyNotWritable(key, this);
		}
		throw BasicAccessException.propertyNotDefined(key, this);
	}

	public final void resetDataSpaceCreationSpec()
	{
		this.dataSpaceCreationKey = null;
		this.homeCreationDocumentation = null;
		this.dataSpaceCreationOwner = null;
	}

	public final void resetSnapshotCreationSpec()
	{
		this.snapshotCreationKey = null;
		this.homeCreationDocumentation = null;
	}

	/**
	 * Returns false when the home has no owner. Otherwise it compares with Profile.equals.
	 */
	public boolean isUserOwnerOfDataSpace(Profile aProfile, AdaptationHome aBranch)
	{
		if (aBranch.getOwner() != null)
		{
			return aBranch.getOwner().equals(aProfile);
		}
		return false;
	}

	public final void reset()
	{
		// Clears creation and import/export state together.
		this.resetDataSpaceCreationSpec();
		this.resetSnapshotCreationSpec();
		this.resetImportExportSpecs();
	}

	public final ManagerContext getParentContext()
	{
		return parentContext;
	}

	// NODE LAST WORKING DATA SPACE

	public final void setLastWorkingDataSpace()
	{
		// Uses the functional category that is currently selected.
		setLastWorkingDataSpace(parentContext.getSelectedFunctionalCategory());
	}

	private void setLastWorkingDataSpace(FunctionalCategory functionalCategory)
	{
		// seules les catégories Data et DataSpaces sont traitées
		if (!functionalCategory.isData() && !functionalCategory.isDataSpaces())
		{
			return;
		}

		// Ce traitement est interdit dans le context de la spécification SNC
		SncSpecificParameter sncLocalParameter = SncSpecificParameter.Helper.getParameterFromContext(parentContext);
		if (sncLocalParameter != null)
		{
			return;
		}
		// Ce traitement est interdit dans le context de la spécification ISS
		ISSSpecificParameters issLocalParameter = FECUtils.getISSLocalParameter(parentContext);
		if (issLocalParameter != null)
		{
			return;
		}

		// Ce traitement est interdit dans le context d'un sevice de WorkFlow
		if (getParentContext().getSession().isWorkflowDriven())
		{
			return;
		}

		AdaptationHome currentDataSpace = parentContext.getSelectedHome();

		// pas la dataspace DMA
		if (DmaHomeSpec.isDMAHome(currentDataSpace))
		{
			return;
		}

		// pas la dataspace des definitions de workflows
		if (RepositoryConstants.isWorkflowDefinitionHome(currentDataSpace))
		{
			return;
		}

		HomeKey lastWorkingDataSpace;
		// A missing or closed home is remembered as the reference branch's key. An open snapshot
		// stores nothing, and an open branch stores its own key.
		if (currentDataSpace == null || !currentDataSpace.isOpen())
		{
			lastWorkingDataSpace = getParentContext().getReferenceBranch().getKey();
		}
		else
		{

			if (currentDataSpace.isVersion())
			{
				return; // une snapshot n'est pas intéressante à mémoiser
			}

			lastWorkingDataSpace = currentDataSpace.getKey();
		}
		// Persists the key for the parent context's user through that session.
		getParentContext().getUserPreferences().setUserLastWorkingBranch(lastWorkingDataSpace, getParentContext().getUserReference(), getParentContext().getSession());
	}

	public final HomeKey getLastWorkingDataSpace()
	{
		// Reads back what setLastWorkingDataSpace stored for the parent context's user.
		UserReference user = getParentContext().getUserReference();
		return getParentContext().getUserPreferences().getUserLastWorkingBranch(user);
	}

	private List<String> getExport_dataSet_values()
	{
		return this.export_dataSet_values;
	}

	private List<String> getExport_dataSet_info()
	{
		return this.export_dataSet_info;
	}

	private List<String> getExport_dataSet_rights()
	{
		return this.export_dataSet_rights;
	}

	public final List<CfContent> getExport_dataSetTrees()
	{
		return this.export_dataSetTrees;
	}

	private String getExportOption()
	{
		return this.exportOption;
	}

	private Nomenclature<String> getExportOptions()
	{
		// A branch offers all three export codes and a version offers only content export. No
		// selected home, or a home that is neither branch nor version, gives an empty
		// nomenclature. Labels are localized through the parent context.
		Nomenclature<String> nomenc = new Nomenclature<String>();
		AdaptationHome currentDataSpace = this.parentContext.getSelectedHome();
		if (currentDataSpace == null)
		{
			return nomenc;
		}

		if (currentDataSpace.isBranch())
		{
			nomenc.addItemValue(EXPORT_OPTION_CONTENT_ONLY, _contextPackageBridge.getMessageLocalized(UiMessages.get_UIDataSpace_Archive_Export_Options_DataSpaceContent(), this.parentContext));
			nomenc.addItemValue(EXPORT_OPTION_MODIFICATION_AND_MODIFIED, _contextPackageBridge.getMessageLocalized(UiMessages.get_UIDataSpace_Archive_Export_Options_DataSpaceChangeSetWithContent(), this.parentContext));
			nomenc.addItemValue(EXPORT_OPTION_MODIFICATION_ONLY, _contextPackageBridge.getMessageLocalized(UiMessages.get_UIDataSpace_Archive_Export_Options_DataSpaceChangeSet(), this.parentContext));
		}
		else if (currentDataSpace.isVersion())
		{
			nomenc.addItemValue(EXPORT_OPTION_CONTENT_ONLY, _contextPackageBridge.getMessageLocalized(UiMessages.get_UIDataSpace_Archive_Export_Options_SnapshotContent(), this.parentContext));
		}
		return nomenc;
	}

	public final boolean hasExistingArchiveFiles()
	{
		@SuppressWarnings("unchecked")
		List<String> allSortedAchiveFileNames = VM.resourceLocator.getAllSortedArchiveFileNames(false);
		return allSortedAchiveFileNames.size() > 0 ? true : false;
	}

	/**
	 * Indique si le contenu donné du jeu de données est sélectionné pour l'export.
	 * 
	 * @param dataSet
	 * @param aContentType
	 * @return
	 */
	public final boolean isDataSetIncludedInExportSelection(Adaptation dataSet, CfContentType aContentType)
	{
		// Resolves the dataset to the root of its tree in the selected home and checks that root's
		// name against the list for the content type. Header maps to the info list. If the root
		// cannot be found it returns true, and an unknown content type returns false.
		AdaptationHome currentDataSpace = this.parentContext.getSelectedHome();
		Adaptation rootOfDataSetTree = currentDataSpace.findAdaptationOrNull(dataSet.getTreeReference());
		if (rootOfDataSetTree == null)
		{
			return true;
		}
		AdaptationName adaptationName = rootOfDataSetTree.getAdaptationName();
		if (aContentType.isValues())
		{
			return this.export_dataSet_values.contains(adaptationName.getStringName());
		}

		if (aContentType.isHeader())
		{
			return this.export_dataSet_info.contains(adaptationName.getStringName());
		}

		if (aContentType.isRights())
		{
			return this.export_dataSet_rights.contains(adaptationName.getStringName());
		}
		return false;
	}

	public final boolean isExportIncludesChangeSet()
	{
		// True only while an export is being prepared with one of the two change-set options.
		if (this.isExporting)
		{
			if (!EXPORT_OPTION_MODIFICATION_AND_MODIFIED.equals(this.exportOption) && !EXPORT_OPTION_MODIFICATION_ONLY.equals(this.exportOption))
			{
				return false;
			}
			return true;
		}
		return false;
	}

	public final boolean isImportIncludesChangeSet()
	{
		return isImportIncludesChangeSet;
	}

	public final void resetImportExportSpecs()
	{
		// Allocates new lists rather than clearing the old ones. Lists handed in earlier through
		// the setters or metaSet are therefore no longer referenced.
		this.archiveLocation = null;
		this.exportOption = EXPORT_OPTION_CONTENT_ONLY;
		this.isImportIncludesChangeSet = false;

		this.isExporting = false;
		this.isImporting = false;

		this.export_dataSet_values = new ArrayList<String>();
		this.export_dataSet_rights = new ArrayList<String>();
		this.export_dataSet_info = new ArrayList<String>();
		this.export_dataSetTrees = new ArrayList<CfContent>();
	}

	private void setArchiveLocation(String archiveLocation)
	{
		this.archiveLocation = archiveLocation;
	}

	public final void setExport_dataSet_values(List<String> values)
	{
		// A null argument becomes a new empty list, so handleExportArchive can call size and
		// contains without null checks.
		if (values == null)
		{
			this.export_dataSet_values = new ArrayList<String>();
			return;
		}
		this.export_dataSet_values = values;
	}

	public final void setExport_dataSet_infos(List<String> infos)
	{
		if (infos == null)
		{
			this.export_dataSet_info = new ArrayList<String>();
			return;
		}
		this.export_dataSet_info = infos;
	}

	public final void setExport_dataSet_rights(List<String> rights)
	{
		if (rights == null)
		{
			this.export_dataSet_rights = new ArrayList<String>();
			return;
		}
		this.export_dataSet_rights = rights;
	}

	private void setExportOption(String nodeExportOption)
	{
		this.exportOption = nodeExportOption;
	}

	public final void setImportIncludesChangeSet(boolean nodeImportIncludesChangeSet)
	{
		this.isImportIncludesChangeSet = nodeImportIncludesChangeSet;
	}

	public final String getArchiveLocation()
	{
		return this.archiveLocation;
	}

	private List<String> getExistingArchiveFiles()
	{
		// When the archive directory has no files, a localized placeholder is added so the import
		// enumeration still has one entry.
		@SuppressWarnings("unchecked")
		List<String> filesInArchiveDir = VM.resourceLocator.getAllSortedArchiveFileNames(false);
		if (filesInArchiveDir.isEmpty())
		{
			filesInArchiveDir.add(_contextPackageBridge.getMessageLocalized(UiMessages.get_UIDataSpace_Archive_Import_Empty(), this.parentContext));
		}
		return filesInArchiveDir;
	}

	public final ArchiveImportSpec getSelectedArchiveImportSpec(ExpressionContext context)
	{
		Archive archive = null;
		// Unlike export, the stored location is passed to getArchive without character cleanup.
		// Each failure adds its own error message and returns null.
		try
		{
			archive = ResourcesLocator.getArchive(this.archiveLocation);
		}
		catch (OperationException ex)
		{
			context.addErrorMessage(UserMessage.createError(ex.getMessageForLocale(context.getCurrentLocale())));
			return null;
		}
		if (archive == null)
		{
			context.addErrorMessage(UiMessages.get_UIDataSpace_Archive_Export_Archive_Invalid(this.archiveLocation));
			return null;
		}
		ArchiveImportSpec importSpec = new ArchiveImportSpec();
		importSpec.setArchive(archive);
		// Import with the change-set flag uses DEFAULT mode, and import without it uses REPLACE.
		importSpec.setMode(isImportIncludesChangeSet() ? ArchiveImportSpecMode.DEFAULT : ArchiveImportSpecMode.REPLACE);

		return importSpec;
	}

	public final void lockForImport(ExpressionContext context)
	{
		// Takes an import lock on the selected dataspace unless the current user already holds a
		// lock on it. A lock failure becomes an error message and is not rethrown.
		DspDataspace currentDataSpace = this.parentContext.getSelectedHome();
		try
		{
			RtaStatusBean currentStatus = currentDataSpace.getStatusBean();
			// Only a lock held by the session's own user skips the call. A lock held by someone
			// else still leads to an attempt, which may then fail into the error message.
			if (!(currentStatus.isLocked() && getParentContext().getSession().getUserReference().equals(DspBridge.getLockOwner(currentDataSpace))))
			{
				LockSpec lockSpec = LockSpecBridge.createLockForImport(UserMessage.createInfo(""));
				lockSpec.lock(currentDataSpace, getParentContext().getSession());
			}
		}
		catch (OperationException oe)
		{
			context.addErrorMessage(UiMessages.get_UIDataSpaceUnlocked_LockError(currentDataSpace.getLabelOrName(context.getCurrentLocale())));
		}
	}

	public final void setForExport(ExpressionContext aContext)
	{
		DspDataspace currentDataSpace = this.parentContext.getSelectedHome();

		// Loads the dataset roots and adds each root's name to all three lists, so every content
		// part starts out selected. Names are appended, so this relies on the lists having been
		// emptied by construction or reset.
		this.export_dataSetTrees = UICommonAdaptationUtils.getDataSetRoots(currentDataSpace, aContext.getSession(), aContext.getDisplayPolicy(), false);
		Iterator<CfContent> iter = this.export_dataSetTrees.iterator();
		while (iter.hasNext())
		{
			CfContent aHead = iter.next();
			AdaptationName adaptationName = aHead.getAdaptationName();
			this.export_dataSet_values.add(adaptationName.getStringName());
			this.export_dataSet_rights.add(adaptationName.getStringName());
			this.export_dataSet_info.add(adaptationName.getStringName());
		}
		// Setting this flag is what lets isExportIncludesChangeSet return true.
		this.isExporting = true;
	}

	public final boolean isImporting()
	{
		return this.isImporting;
	}

	public boolean isExporting()
	{
		return this.isExporting;
	}

	public final void setImporting(boolean isImporting)
	{
		this.isImporting = isImporting;
	}

	public final boolean isImportingWithMinimalContent()
	{
		// Changed only by its setter. No reset method clears it.
		return this.isImportingWithMinimalContent;
	}

	public final void setImportingWithMinimalContent(boolean isMinimal)
	{
		this.isImportingWithMinimalContent = isMinimal;
	}

}
