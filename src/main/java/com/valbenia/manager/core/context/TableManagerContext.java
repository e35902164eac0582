package com.valbenia.manager.core.context;

import static com.valbenia.ui.service.definition.builtin.UslAbstractImportExport.FILE_TYPE_CSV;
import static com.valbenia.ui.service.definition.builtin.UslAbstractImportExport.FILE_TYPE_XML;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfKey;
import com.onwbp.adaptation.CfSlotTimestamps;
import com.onwbp.adaptation.CfnChangeSet;
import com.onwbp.adaptation.CfnChangeUnit;
import com.onwbp.adaptation.ICfContent;
import com.onwbp.adaptation.MassUpdateChangeSet;
import com.onwbp.adaptation.ProcedureContextImpl;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestBridge;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.RequestSortCriteriaBridge;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.TablePagedView;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.adaptation.UnitOfWork;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.adaptation.UowCfUpdate;
import com.onwbp.adaptation.UowError;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful;
import com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful.CfContentHolderBuilder;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.adaptation.uifacade.CfContentHolderRegistry;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.adaptation.uifacade.CfNodeHolderForUpdate;
import com.onwbp.adaptation.ximport.ImportResultImpl;
import com.onwbp.adaptation.xpath.XPathPredicateFilter;
import com.onwbp.base.misc.CollectionUtils;
import com.onwbp.base.misc.FileUtils;
import com.onwbp.base.misc.IntegerUtils;
import com.onwbp.base.misc.Lock;
import com.onwbp.base.misc.PreconditionFailure;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TNodeChild;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeName;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.definition.Type_boolean;
import com.onwbp.base.schema.definition.XsFormats;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.session.AbstractBuilder;
import com.onwbp.core.session.AbstractManagerConstants;
import com.onwbp.core.session.AbstractManagerContext;
import com.onwbp.core.session.SessionContext;
import com.onwbp.core.session.UserSession;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIAssociationNode;
import org.apache.commons.fileupload.FileItem;
import com.valbenia.cce.association.SncAssociationUIHelper;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.association.SncSpecificParameter.SncAction;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.table.AdaptationTableBridge;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.hierarchy.Member;
import com.valbenia.history.repository.HvmHistory_1_0;
import com.valbenia.history.tableview.HvmHistoryMode;
import com.valbenia.history.tableview.HvtSchemaConstants;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.BrowsingMode;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.filters.ManagerFilterWrapper;
import com.valbenia.manager.core.filters.typedFilter.QSAObject;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.bean.UICSVExportListSeparators;
import com.valbenia.manager.core.uicomponent.bean.UICSVExportSeparators;
import com.valbenia.manager.core.uicomponent.services.ExportCsvSeparatorConstraints;
import com.valbenia.manager.core.uicomponent.toolbar.PaginationItem;
import com.valbenia.manager.core.uicomponent.utils.UIHierarchyUtils;
import com.valbenia.permissions.SPRAbstractTablePermissionsContext;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.permissions.internal.AcfRecordPermissions;
import com.valbenia.permissions.internal.AcfTablePermissions;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.schema.info.AssociationLinkByTableRefInverse;
import com.valbenia.schema.trigger.NewContextSessionTrigger;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionType;
import com.valbenia.service.ExportImportCSVSpec;
import com.valbenia.service.ExportImportCSVSpec.Header;
import com.valbenia.service.ExportSpec;
import com.valbenia.service.ExportSpecToCSVForHierarchy;
import com.valbenia.service.ExportSpecToCSVForHierarchy.RecursiveMode;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Procedure_BuiltIn;
import com.valbenia.service.ReadOnlyProcedure;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIPolicy;
import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.UITableFilterContextBridge;
import com.valbenia.ui.UITableFilterRequestContext;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.service.definition.builtin.UslAbstractImportExport;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.utils.FilterUtils;
import com.valbenia.userservice.permission.UserServicePermission;
import com.valbenia.view.hierarchy.Finder;
import com.valbenia.view.hierarchy.HierarchyFacade;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Provide table adaptation specific context.
 * */
@SuppressWarnings("synthetic-access")
public class TableManagerContext extends SPRAbstractTablePermissionsContext implements
		SpecificAccess, CfContentContext
{

	private final ManagerContext parentContext;

	private Set<TNode> prevaluedNodes;

	private TablePagedView cursor;

	private static final String CURRENT_TABLE_PAGE_ID_PREFIX = "tvPgId_";

	private int currentTablePageId = 0;

	private TableRecordsSelection recordsSelection;

	private final TblTable table;

	private Request request;

	private CfOccurrence createRowToCopy;

	private boolean createIsTriggerActivation;

	private boolean createIsAutoIncrementActivation;

	private NewContextSessionTrigger createContextSessionTrigger;

	public static final Path _tableManagerContextPath = SessionContext.SESSION_CONTEXT_PATH
			.add(ManagerContext._tableManagerContextKey);

	private final ViewsContext viewsContext;

	public static final AspectKey _viewsContextKey = AspectKey.forName("viewsContext");

	private UsdServiceCallMode tableExport_mode = null;

	private static final AspectKey _tableExport_fileName = AspectKey
			.forName("tableExport_fileName");

	public static final Path _tableExport_fileName_Path = _tableManagerContextPath
			.add(_tableExport_fileName);

	private String tableExport_fileName = null;

	private String tableExport_resultingArchiveLocation = null;

	private boolean tableExport_isDownloading = false;

	private final Object tableExport_download_lock = new Lock("table export download");

	public static final AspectKey _tableImportExport_fileType = AspectKey
			.forName("tableImportExport_fileType");

	public static final Path _tableImportExport_fileType_Path = _tableManagerContextPath
			.add(_tableImportExport_fileType);

	private String tableImportExport_fileType = UslAbstractImportExport.FILE_TYPE_XML;

	private static final AspectKey _tableImport_MissingIsNull = AspectKey
			.forName("_tableImport_MissingIsNull");

	public static final Path _tableImport_MissingIsNull_Path = _tableManagerContextPath
			.add(_tableImport_MissingIsNull);

	private boolean tableImport_missingIsNull;

	private static final AspectKey _tableImport_XMLIgnoreExtraColumns = AspectKey
			.forName("_tableImport_XMLIgnoreExtraColumns");

	public static final Path _tableImport_XMLIgnoreExtraColumns_Path = _tableManagerContextPath
			.add(_tableImport_XMLIgnoreExtraColumns);

	private boolean tableImport_ignoreExtraColumns;

	private static final AspectKey _tableExport_isTechDataInclude = AspectKey
			.forName("tableExport_isTechDataInclude");

	public static final Path _tableExport_isTechDataInclude_Path = _tableManagerContextPath
			.add(_tableExport_isTechDataInclude);

	private boolean tableExport_isTechDataIncluded = false;

	private static final AspectKey _tableExport_isInheritanceEnabled = AspectKey
			.forName("tableExport_isInheritanceEnabled");

	public static final Path _tableExport_isInheritanceEnabled_Path = _tableManagerContextPath
			.add(_tableExport_isInheritanceEnabled);

	private boolean tableExport_isInheritanceEnabled = false;

	private static final AspectKey _tableExport_isSessionDependingDisplay = AspectKey
			.forName("tableExport_isSessionDependingDisplay");

	public static final Path _tableExport_isSessionDependingDisplay_Path = _tableManagerContextPath
			.add(_tableExport_isSessionDependingDisplay);

	private boolean tableExport_isSessionDependingDisplay = false;

	private static final AspectKey _tableExport_isComputedValuesIncluded = AspectKey
			.forName("tableExport_isComputedValuesIncluded");

	public static final Path _tableExport_isComputedValuesIncluded_Path = _tableManagerContextPath
			.add(_tableExport_isComputedValuesIncluded);

	private boolean tableExport_isComputedValuesIncluded = true;

	private static final AspectKey _tableImport_isComputedValuesIncluded = AspectKey
			.forName("tableImport_isComputedValuesIncluded");

	public static final Path _tableImport_isComputedValuesIncluded_Path = _tableManagerContextPath
			.add(_tableImport_isComputedValuesIncluded);

	private boolean tableImport_isComputedValuesIncluded = true;

	private static final AspectKey _tableImportExport_csvEncoding = AspectKey
			.forName("tableImportExport_csvEncoding");

	public static final Path _tableImportExport_csvEncoding_Path = _tableManagerContextPath
			.add(_tableImportExport_csvEncoding);

	private String tableImportExport_csvEncoding;

	private static final AspectKey _tableImportExport_csvSeparator = AspectKey
			.forName("tableImportExport_csvSeparator");

	public static final Path _tableImportExport_csvSeparator_Path = _tableManagerContextPath
			.add(_tableImportExport_csvSeparator);

	private String tableImportExport_csvSeparator;

	private static final AspectKey _tableImportExport_csvListSeparator = AspectKey
			.forName("tableImportExport_csvListSeparator");

	public static final Path _tableImportExport_csvListSeparator_Path = _tableManagerContextPath
			.add(_tableImportExport_csvListSeparator);

	private String tableImportExport_csvListSeparator;

	private static final AspectKey _tableImportExport_csvColumnHeader = AspectKey
			.forName("tableImportExport_csvColumnHeader");

	public static final Path _tableImportExport_csvColumnHeader_Path = _tableManagerContextPath
			.add(_tableImportExport_csvColumnHeader);

	private Header tableImportExport_csvColumnHeader = Header.LABEL;

	private static final AspectKey _tableImportExport_csvColumnHeader_nomenclature = AspectKey
			.forName("tableImportExport_csvColumnHeader_nomenclature");

	public static final Path _tableImportExport_csvColumnHeader_nomenclature_Path = _tableManagerContextPath
			.add(_tableImportExport_csvColumnHeader_nomenclature);

	private static final AspectKey _tableExport_isXMLIndented = AspectKey
			.forName("tableExport_isXMLIndented");

	public static final Path _tableExport_isXMLIndented_Path = _tableManagerContextPath
			.add(_tableExport_isXMLIndented);

	private boolean tableExport_isXMLIndented = true;

	private static final AspectKey _tableExport_isOmitXMLComment = AspectKey
			.forName("tableExport_isOmitXMLComment");

	public static final Path _tableExport_isOmitXMLComment_Path = _tableManagerContextPath
			.add(_tableExport_isOmitXMLComment);

	private boolean tableExport_isOmitXMLComment = false;

	private static final AspectKey _tableExport_hierarchy_recursiveMode = AspectKey
			.forName("tableExport_hierarchy_recursiveMode");

	public static final Path _tableExport_hierarchy_recursiveMode_Path = _tableManagerContextPath
			.add(_tableExport_hierarchy_recursiveMode);

	private RecursiveMode tableExport_recursiveMode = RecursiveMode.LABEL_INDENTED_ON_SEVERAL_COLUMNS;

	private static final AspectKey _tableExport_hierarchy_recursiveMode_nomenclature = AspectKey
			.forName("tableExport_hierarchy_recursiveMode_nomenclature");

	public static final Path _tableExport_hierarchy_recursiveMode_nomenclature_Path = _tableManagerContextPath
			.add(_tableExport_hierarchy_recursiveMode_nomenclature);

	private static final AspectKey _tableImport_location = AspectKey
			.forName("tableImport_location");

	public static final Path _tableImport_location_Path = _tableManagerContextPath
			.add(_tableImport_location);

	private static final AspectKey _tableImport_mode = AspectKey.forName("tableImport_mode");

	public static final Path _tableImport_Mode_Path = _tableManagerContextPath
			.add(_tableImport_mode);

	private static final AspectKey _tableImport_isInheritanceEnabled = AspectKey
			.forName("tableImport_isInheritanceEnabled");

	public static final Path _tableImport_isInheritanceEnabled_Path = _tableManagerContextPath
			.add(_tableImport_isInheritanceEnabled);

	private boolean tableImport_isInheritanceEnabled = false;

	private ImportSpecMode tableImport_mode;

	private static final AspectKey _tableImport_isBlockingConstraintsEnabled = AspectKey
			.forName("_tableImport_isBlockingConstraintsEnabled");

	public static final Path _tableImport_isBlockingConstraintsEnabled_Path = _tableManagerContextPath
			.add(_tableImport_isBlockingConstraintsEnabled);

	private boolean isBlockingConstraintsEnabled = true;

	private Map<String, String[]> requestParameters;

	private static final AspectKey _massUpdateSelectionPaths = AspectKey
			.forName("massUpdateSelectionPaths");

	public static final Path _massUpdateSelectionPaths_Path = _tableManagerContextPath
			.add(_massUpdateSelectionPaths);

	private MassUpdateChangeSet massUpdateChangeSet;

	private List<String> massUpdateSelectionPaths;

	private List<UowError> massUpdatePermissionExceptions = new ArrayList<>();

	private boolean forceInitialQuery;

	public static void osdDefineType(Schema aSchema)
	{
		TypeFacade facade = aSchema.createTypeFacade(TableManagerContext.class);
		ViewsContext.osdDefineType(facade.getSchema());
		facade.createSubType(_viewsContextKey, ViewsContext.class);
		facade.setIsCustomizable(false);

		facade.createSubType(_massUpdateSelectionPaths, new TypeString());
		facade.setIsCustomizable(false);
		facade.setIsOptionalValue(true);
		facade.setMaxOccursAsUnbounded();

		facade.createSubType(_tableExport_fileName, new TypeString());
		facade.setLabel(ManagerSchemaMessages.get_Table_Action_Export_FileName_Label());
		facade.setDescription(ManagerSchemaMessages.get_Table_Action_Export_FileName_Description());
		facade.setCheckNullInput(true);
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);

		facade.createSubType(_tableImportExport_fileType, new TypeString());
		facade.setDefaultValue(UslAbstractImportExport.FILE_TYPE_XML);
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);

		facade.createSubType(_tableImportExport_csvEncoding, new TypeString());
		facade.setLabel(ManagerSchemaMessages.get_Table_Action_ImportExport_CsvEncoding_Label());
		facade.setDescription(ManagerSchemaMessages.get_Table_Action_ImportExport_CsvEncoding_Description());
		facade.addFacetGenericOnEnumeration(TableCSVCharsetEnumeration.class.getName());
		facade.setDefaultValue(TableCSVCharsetEnumeration.getDefaultValue());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);

		facade.createSubType(_tableImport_MissingIsNull, new Type_boolean());
		facade.setLabel(ManagerSchemaMessages.get_Table_Action_Import_MissingIsNull_Label());
		facade.setDescription(ManagerSchemaMessages.get_Table_Action_Import_MissingIsNull_Description());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);

		facade.createSubType(_tableImport_XMLIgnoreExtraColumns, new Type_boolean());
		facade.setLabel(ManagerSchemaMessages
				.get_ManagerConfiguration_OptionsDefault_ImportExport_XmlIgnoreExtraColumns_Label());
		facade.setDescription(ManagerSchemaMessages
				.get_ManagerConfiguration_OptionsDefault_ImportExport_XmlIgnoreExtraColumns_Description());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);

		facade.createSubType(_tableImport_isBlockingConstraintsEnabled, new Type_boolean());
		facade.setLabel(ManagerSchemaMessages.get_Table_Action_Import_BlockingConstraints_Label());
		facade.setDescription(ManagerSchemaMessages.get_Table_Action_Import_BlockingConstraints_Description());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);

		facade.createSubType(_tableImport_isInheritanceEnabled, new Type_boolean());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);
		facade.setLabel(ManagerSchemaMessages.get_Table_Action_Import_IsInheritanceEnabled_Label());
		facade.setDescription(ManagerSchemaMessages.get_Table_Action_Import_IsInheritanceEnabled_Description());

		facade.createSubType(_tableExport_isTechDataInclude, new Type_boolean());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);
		facade.setLabel(ManagerSchemaMessages.get_Table_Action_Export_IsTechDataIncluded_Label());
		facade.setDescription(ManagerSchemaMessages.get_Table_Action_Export_IsTechDataIncluded_Description());

		facade.createSubType(_tableExport_isInheritanceEnabled, new Type_boolean());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);
		facade.setLabel(ManagerSchemaMessages.get_Table_Action_Export_IsInheritanceEnabled_Label());
		facade.setDescription(ManagerSchemaMessages.get_Table_Action_Export_IsInheritanceEnabled_Description());

		facade.createSubType(_tableExport_isSessionDependingDisplay, new Type_boolean());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);
		facade.setLabel(ManagerSchemaMessages.get_Table_Action_Export_IsSessionDependingDisplay_Label());
		facade.setDescription(ManagerSchemaMessages.get_Table_Action_Export_IsSessionDependingDisplay_Description());

		facade.createSubType(_tableExport_isComputedValuesIncluded, new Type_boolean());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);
		facade.setLabel(ManagerSchemaMessages.get_Table_Action_Export_IsComputedValuesIncluded_Label());
		facade.setDescription(ManagerSchemaMessages.get_Table_Action_Export_IsComputedValuesIncluded_Description());

		facade.createSubType(_tableImport_isComputedValuesIncluded, new Type_boolean());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);
		facade.setLabel(ManagerSchemaMessages.get_Table_Action_Import_IsComputedValuesIncluded_Label());
		facade.setDescription(ManagerSchemaMessages.get_Table_Action_Import_IsComputedValuesIncluded_Description());

		facade.createSubType(_tableImportExport_csvSeparator, new TypeString());
		facade.setLabel(ManagerSchemaMessages.get_Table_Action_ImportExport_CsvSeparator_Label());
		facade.setDescription(ManagerSchemaMessages.get_Table_Action_ImportExport_CsvSeparator_Description());
		facade.setUIBean(UICSVExportSeparators.class.getName());
		facade.addFacetLength(1);
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);

		facade.createSubType(_tableImportExport_csvListSeparator, new TypeString());
		facade.setLabel(ManagerSchemaMessages.get_Table_Action_ImportExport_CsvListSeparator_Label());
		facade.setDescription(ManagerSchemaMessages.get_Table_Action_ImportExport_CsvListSeparator_Description());
		facade.setUIBean(UICSVExportListSeparators.class.getName());
		facade.addFacetGeneric(ExportCsvSeparatorConstraints.class.getName());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);

		facade.createSubType(_tableImportExport_csvColumnHeader, new TypeString());
		facade.setLabel(UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader());
		facade.setDescription(UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Description());
		facade.addFacetEnumOnNomenclaturePath(_tableImportExport_csvColumnHeader_nomenclature_Path);
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);

		facade.createSubType(_tableImportExport_csvColumnHeader_nomenclature, TypeName
				.forNomenclature(SchemaTypeName.XS_STRING));
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);

		facade.createSubType(_tableExport_isXMLIndented, new Type_boolean());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);
		facade.setLabel(ManagerSchemaMessages.get_Table_Action_Export_IsIndented_Label());
		facade.setDescription(ManagerSchemaMessages.get_Table_Action_Export_IsIndented_Description());

		facade.createSubType(_tableExport_isOmitXMLComment, new Type_boolean());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);
		facade.setLabel(ManagerSchemaMessages.get_Table_Action_Export_IsOmitXMLComment_Label());
		facade.setDescription(ManagerSchemaMessages.get_Table_Action_Export_IsOmitXMLComment_Description());

		facade.createSubType(_tableExport_hierarchy_recursiveMode, new TypeString());
		facade.addFacetEnumOnNomenclaturePath(_tableExport_hierarchy_recursiveMode_nomenclature_Path);
		facade.setLabel(ManagerSchemaMessages.get_Table_Action_Export_Hierarchy_RecursiveMode_Label());
		facade.setDescription(ManagerSchemaMessages.get_Table_Action_Export_Hierarchy_RecursiveMode_Description());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);

		facade.createSubType(_tableExport_hierarchy_recursiveMode_nomenclature, TypeName
				.forNomenclature(SchemaTypeName.XS_STRING));
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);

		facade.createSubType(_tableImport_location, new TypeString());
		facade.setLabel(ManagerSchemaMessages.get_Table_Action_Import_FileName_Label());
		facade.setDescription(ManagerSchemaMessages.get_Table_Action_Import_FileName_Description());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);

		facade.createSubType(_tableImport_mode, new TypeString());
		facade.setLabel(UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode());
		facade.setDescription(UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Description());
		facade.addFacetGenericOnEnumeration(TableImportModeEnumeration.class.getName());
		facade.setDefaultValue(TableImportModeEnumeration.getDefaultValue());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);
	}

	protected TableManagerContext(TblTable table, ManagerContext managerContext)
	{
		this.parentContext = managerContext;
		this.table = table;
		// Import and CSV defaults come from the manager's default options. resetImportContext
		// restores the same values later.
		this.tableImport_mode = ImportSpecMode
				.parse(this.parentContext.getOptionDefaultString(AbstractManagerConstants._optionsDefaultImportModePath));
		this.tableImport_missingIsNull = this.parentContext
				.getOptionDefaultBoolean(AbstractManagerConstants._optionsDefaultXMLMissingValuePath);
		this.tableImport_ignoreExtraColumns = this.parentContext
				.getOptionDefaultBoolean(AbstractManagerConstants._optionsDefaultXMLIgnoreExtraColumnsPath);
		this.tableImportExport_csvEncoding = this.parentContext
				.getOptionDefaultString(AbstractManagerConstants._optionsDefaultCSVCharsetPath);
		this.tableImportExport_csvSeparator = this.parentContext
				.getOptionDefaultCSVSeparatorString(AbstractManagerConstants._optionsDefaultCSVSeparatorPath);
		this.tableImportExport_csvListSeparator = this.parentContext
				.getOptionDefaultCSVSeparatorString(AbstractManagerConstants._optionsDefaultCSVListSeparatorPath);
		// The request must exist before the records selection and before the sort criteria are
		// taken from it.
		this.request = getTableRequest(table, managerContext);
		this.recordsSelection = new TableRecordsSelection(this.request);
		this.initSortCriteriaFromRequest();
		this.switchHistoryMode(managerContext.getSessionSettings().getHistoryModeOrNull());

		this.setForDefaultPrototypeContext();
		// The views context is assigned last, so anything the constructor calls sees it as null.
		// The null checks on viewsContext rely on this.
		this.viewsContext = new ViewsContext(this);
	}

	/**
	 * Initializes the sort criteria and the page size.
	 */
	public void init()
	{
		initSortCriteria();
		setTablePageSize(getTablePageSize());
	}

	/**
	 * Initializes the sort criteria of the request.
	 */
	private void initSortCriteria()
	{
		// History tables are always sorted by transaction id, most recent first. Saved settings
		// apply only to other tables.
		RequestSortCriteria descSortCriteriaForHistory = getRequestSortCriteriaForHistory(this.table);
		if (descSortCriteriaForHistory != null)
		{
			this.request.setSortCriteria(descSortCriteriaForHistory);
		}
		else
		{
			MssDataSetSettings dataSetSettings = this.parentContext.getSessionSettings().getDataSetSettings(
					AdaptationBridge.toCfContent(this.table.getContainerAdaptation()));
			if (dataSetSettings.hasTableSettings(this.table))
			{
				MssTableSettings tableSettings = dataSetSettings.getTableSettings(this.table, this.parentContext);
				RequestSortCriteria settingsSortCriteria = tableSettings.getSortCriteria();
				if (settingsSortCriteria != null)
				{
					this.request.setSortCriteria(settingsSortCriteria);
				}
			}
		}

		// Reapply the settings sort criteria when the previously applied view is still the last applied one.
		final CustomViewKey previousViewKey = getTableSettings().getCustomViewKey(this.getMainCfContext());
		RequestSortCriteria previousSortCriteria = getTableSettings().getSortCriteria();

		// Filters are written to the request before the sort is applied again.
		setCurrentFilterToRequest();

		// The sort criteria from the settings are applied again only if the view they were saved
		// with is still the last one applied. This avoids carrying a sort over into a different
		// view.
		if (previousViewKey != null
				&& previousViewKey.equals(this.viewsContext.getLastAppliedViewKey())
				&& previousSortCriteria != null)
		{
			applySpecificRequestSortCriteria(previousSortCriteria);
		}

	}

	private RequestSortCriteria getRequestSortCriteriaForHistory(final TblTable table)
	{

		DstDataset instance = table.getDataset();

		if (RepositoryConstants.isHistoryAdaptation(instance)
				&& table.getTablePath().equals(HvmHistory_1_0._History_Transactions.getPathInSchema()))
		{
			final RequestSortCriteria descSortCriteriaForHistory = new RequestSortCriteria();
			// false means descending, so the newest transaction comes first.
			descSortCriteriaForHistory.add(HvmHistory_1_0._History_Transactions._TxId, false);
			return descSortCriteriaForHistory;
		}
		else if (Hvt_Bridge.isTableHistoryView(table.getTableOccurrenceRootNode().getSchemaLocation()))
		{
			final RequestSortCriteria descSortCriteriaForHistory = new RequestSortCriteria();
			descSortCriteriaForHistory.add(HvtSchemaConstants.TX_ID, false);
			return descSortCriteriaForHistory;
		}

		return null;
	}

	protected final void initSortCriteriaFromRequest()
	{
		setSortCriteria(RequestSortCriteriaBridge.getSortCriteriaOrPrimaryKeySortCriteria(getRequest()));
	}

	/**
	 * Returns the table of this context.
	 * 
	 * @return The table of this context.
	 */
	@Override
	public final TblTable getTable()
	{
		return this.table;
	}

	/**
	 * Returns the force initial query.
	 * 
	 * @return This flag.
	 */
	public final boolean isForceInitialQuery()
	{
		return this.forceInitialQuery;
	}

	/**
	 * Sets the force initial query.
	 * 
	 * @param forceInitialQuery
	 *            This flag.
	 */
	public final void setForceInitialQuery(final boolean forceInitialQuery)
	{
		this.forceInitialQuery = forceInitialQuery;
	}

	/**
	 * Returns the table request to be done.
	 * 
	 * @param aTable
	 *            The table to query.
	 * @param managerContext
	 *            The manager context providing the session.
	 * @return The table request.
	 */
	public static Request getTableRequest(final AdaptationTable aTable,
			final ManagerContext managerContext)
	{
		final Request request = aTable.createRequest();
		// Occulting records are included in table view requests. The whole-table export turns this
		// off on its copy.
		request.setIncludeOcculting(true);
		final RequestSortCriteria sortCriteria = AdaptationTableBridge.getTableFunction(aTable)
				.getDefaultSortCriteriaForDefaultTabularView(aTable);
		// With no default sort from the table function, rows are ordered by primary key.
		if (sortCriteria == null)
		{
			request.setOrderByPrimaryKey();
		}
		else
		{
			request.setSortCriteria(sortCriteria);
		}
		request.setSession(managerContext.getSession());
		final Locale locale = managerContext.getSession().getLocale();
		request.setLocale(locale);
		return request;
	}

	/**
	 * 
	 * @see SpecificAccess#metaGet(AspectKey)
	 */
	@Override
	public final Object metaGet(final AspectKey key) throws BasicAccessException
	{
		// Keys are compared by identity, so only the AspectKey constants declared here match.
		if (key == _viewsContextKey)
		{
			return getViewsContext();
		}
		else if (key == _massUpdateSelectionPaths)
		{
			return getMassUpdateSelectionPaths();
		}
		else if (key == _tableExport_fileName)
		{
			return getTableExport_fileName();
		}
		else if (key == _tableImportExport_fileType)
		{
			return this.tableImportExport_fileType;
		}
		else if (key == _tableImportExport_csvEncoding)
		{
			return this.tableImportExport_csvEncoding;
		}
		else if (key == _tableImport_MissingIsNull)
		{
			return this.tableImport_missingIsNull;
		}
		else if (key == _tableImport_XMLIgnoreExtraColumns)
		{
			return this.tableImport_ignoreExtraColumns;
		}
		else if (key == _tableImport_isBlockingConstraintsEnabled)
		{
			return this.isBlockingConstraintsEnabled;
		}
		else if (key == _tableImport_isInheritanceEnabled)
		{
			return this.tableImport_isInheritanceEnabled;
		}
		else if (key == _tableExport_isTechDataInclude)
		{
			return this.tableExport_isTechDataIncluded;
		}
		else if (key == _tableExport_isInheritanceEnabled)
		{
			return this.tableExport_isInheritanceEnabled;
		}
		else if (key == _tableExport_isSessionDependingDisplay)
		{
			return this.tableExport_isSessionDependingDisplay;
		}
		else if (key == _tableExport_isComputedValuesIncluded)
		{
			return this.tableExport_isComputedValuesIncluded;
		}
		else if (key == _tableImport_isComputedValuesIncluded)
		{
			return this.tableImport_isComputedValuesIncluded;
		}
		else if (key == _tableImportExport_csvSeparator)
		{
			return this.tableImportExport_csvSeparator;
		}
		else if (key == _tableImportExport_csvListSeparator)
		{
			return this.tableImportExport_csvListSeparator;
		}
		else if (key == _tableImportExport_csvColumnHeader)
		{
			return this.tableImportExport_csvColumnHeader.format();
		}
		else if (key == _tableImportExport_csvColumnHeader_nomenclature)
		{
			return this.getTableImportExportCSVHeader();
		}
		else if (key == _tableExport_isXMLIndented)
		{
			return this.tableExport_isXMLIndented;
		}
		else if (key == _tableExport_isOmitXMLComment)
		{
			return this.tableExport_isOmitXMLComment;
		}
		else if (key == _tableExport_hierarchy_recursiveMode)
		{
			return this.tableExport_recursiveMode.format();
		}
		else if (key == _tableExport_hierarchy_recursiveMode_nomenclature)
		{
			return this.getTableExportHierarchyRecursiveMode();
		}
		else if (key == _tableImport_mode)
		{
			return getTableImport_mode();
		}
		else if (key == _tableImport_location)
		{
			// The import location is always read back as an empty string.
			return "";
		}
		// Any key not handled above is rejected.
		throw BasicAccessException.propertyNotDefined(key, this);
	}

	@Override
	public final void metaSet(final AspectKey key, final Object newValue)
	{
		if (key == _massUpdateSelectionPaths)
		{
			// The value is stored as given, without copying.
			this.massUpdateSelectionPaths = (List<String>) newValue;
		}
		else if (key == _tableExport_fileName)
		{
			this.tableExport_fileName = (String) newValue;
		}
		else if (key == _tableImportExport_fileType)
		{
			this.tableImportExport_fileType = (String) newValue;
		}
		else if (key == _tableImportExport_csvEncoding)
		{
			// An empty encoding is ignored and the previous value is kept.
			setTableImportExport_fileEncoding((String) newValue);
		}
		else if (key == _tableImport_MissingIsNull)
		{
			this.tableImport_missingIsNull = (Boolean) newValue;
		}
		else if (key == _tableImport_XMLIgnoreExtraColumns)
		{
			this.tableImport_ignoreExtraColumns = (Boolean) newValue;
		}
		else if (key == _tableImport_isBlockingConstraintsEnabled)
		{
			this.isBlockingConstraintsEnabled = (Boolean) newValue;
		}
		else if (key == _tableImport_isInheritanceEnabled)
		{
			this.tableImport_isInheritanceEnabled = (Boolean) newValue;
		}
		else if (key == _tableExport_isTechDataInclude)
		{
			this.tableExport_isTechDataIncluded = (Boolean) newValue;
		}
		else if (key == _tableExport_isInheritanceEnabled)
		{
			this.tableExport_isInheritanceEnabled = (Boolean) newValue;
		}
		else if (key == _tableExport_isSessionDependingDisplay)
		{
			this.tableExport_isSessionDependingDisplay = (Boolean) newValue;
		}
		else if (key == _tableExport_isComputedValuesIncluded)
		{
			this.tableExport_isComputedValuesIncluded = (Boolean) newValue;
		}
		else if (key == _tableImport_isComputedValuesIncluded)
		{
			this.tableImport_isComputedValuesIncluded = (Boolean) newValue;
		}
		else if (key == _tableImportExport_csvSeparator)
		{
			this.tableImportExport_csvSeparator = (String) newValue;
		}
		else if (key == _tableImportExport_csvListSeparator)
		{
			this.tableImportExport_csvListSeparator = (String) newValue;
		}
		else if (key == _tableImportExport_csvColumnHeader)
		{
			// Header and recursive mode arrive as strings and are parsed. metaGet returns them
			// formatted, so a value survives a round trip.
			this.tableImportExport_csvColumnHeader = Header.parse((String) newValue);
		}
		else if (key == _tableExport_isXMLIndented)
		{
			this.tableExport_isXMLIndented = (Boolean) newValue;
		}
		else if (key == _tableExport_isOmitXMLComment)
		{
			this.tableExport_isOmitXMLComment = (Boolean) newValue;
		}
		else if (key == _tableExport_hierarchy_recursiveMode)
		{
			this.tableExport_recursiveMode = RecursiveMode.parse((String) newValue);
		}
		else if (key == _tableImport_mode)
		{
			setTableImport_Mode((String) newValue);
		}
		else if (key == _viewsContextKey)
		{
			// The views context and the nomenclature keys are read-only and reject writes.
			throw BasicAccessException.propertyNotWritable(key, this);
		}
		else if (key == _tableExport_hierarchy_recursiveMode_nomenclature)
		{
			throw BasicAccessException.propertyNotWritable(key, this);
		}
		else if (key == _tableImportExport_csvColumnHeader_nomenclature)
		{
			throw BasicAccessException.propertyNotWritable(key, this);
		}
		else
		{
			throw BasicAccessException.propertyNotDefined(key, this);
		}
	}

	/**
	 * Returns the home of the table.
	 * 
	 * @return The home of the table.
	 */
	@Override
	public final DspDataspace getHome()
	{
		return this.getTable().getContainerAdaptation().getHome();
	}

	/**
	 * Returns the cursor.
	 * 
	 * @return The cursor.
	 */
	public final TablePagedView getCursor()
	{
		if (this.cursor == null)
		{
			this.cursor = TablePagedView.create(this.request, getTablePageSize());
		}
		return this.cursor;
	}

	public int getTablePageSize()
	{
		return this.getMainCfContext().getTableManagerMaxDisplay();
	}

	/**
	 * User UI policy.
	 * 
	 * @return UI policy.
	 */
	public final UIPolicy getUIPolicy()
	{
		return this.getMainCfContext().getUIPolicy();
	}

	/**
	 * Returns the selected content context.
	 * 
	 * @return The selected content context.
	 */
	public CfContentHolder getContentHolder()
	{
		// Holders are resolved in a fixed order: the selected record, the registry entry "O", the
		// association context, the table reference context, and finally a default create holder.
		// Earlier sources win.
		CfContentHolder recordContentHolder = this.getMainCfContext().getHesSessionSelection().getSelectedRecordContentHolder();

		if (recordContentHolder == null)
		{
			recordContentHolder = this.getMainCfContext().getContentHolderRegistry().getContentHolder("O");
		}
		if (recordContentHolder == null)
		{
			recordContentHolder = this.buildForAssociationContext();
		}
		if (recordContentHolder == null)
		{
			recordContentHolder = this.buildForTableReferenceContext();
		}
		if (recordContentHolder == null)
		{
			// At this point a create holder is always registered, so this method does not return
			// null.
			recordContentHolder = this.parentContext.getContentHolderRegistry()
					.addDefaultRecordContentHolderForCreate(
							this.getTable(),
							this.createRowToCopy,
							this.createIsTriggerActivation,
							this.createIsAutoIncrementActivation,
							this.createContextSessionTrigger);
		}
		return recordContentHolder;
	}

	private CfContentHolder buildForAssociationContext()
	{
		SncSpecificParameter sncParameter = SncSpecificParameter.Helper.getParameterFromContext(this.parentContext);
		if (sncParameter != null)
		{
			// The association create context is used only when the named sub-table context exists.
			// Otherwise null lets the next fallback apply.
			final SubTableManagerContext subTableManagerContext = this.parentContext
					.getSubTableManagerContext(sncParameter.getTableName());
			if (subTableManagerContext != null)
			{
				return this.parentContext.getContentHolderRegistry().addDefaultRecordContentHolderForCreate(
						this.getTable(),
						this.createRowToCopy,
						this.createIsTriggerActivation,
						this.createIsAutoIncrementActivation,
						this.createContextSessionTrigger,
						aBuilder -> aBuilder.setCreationContext_association(
								subTableManagerContext.getParentRecord(),
								null,
								subTableManagerContext.getAssociation()));
			}
		}
		return null;
	}

	private CfContentHolder buildForTableReferenceContext()
	{
		final boolean isInSubSession = this.getSession().isSubSession();
		// Table reference creation applies only in a sub-session opened from a parent form.
		if (!isInSubSession)
		{
			return null;
		}
		final UIHttpManagerComponent initialRequestParameters = this.getSession().getInitialRequestParameters();
		final String sourceTableRef = UIHttpManagerComponentBridge.getLocalParameterValue(initialRequestParameters, MainParameterNames.facetEnum_nodePath
				.getName());
		if (sourceTableRef != null)
		{
			ManagerContext parentManagerContext = this.getMainCfContext().getManagerContextInParentSession();
			CfContentHolderRegistry parentContentHolderRegistry = parentManagerContext.getContentHolderRegistry();
			CfContentHolderRegistry contentHolderRegistry = this.getMainCfContext().getContentHolderRegistry();
			Path tableRefNodePath = Path.parse(sourceTableRef);
			final CfContentHolder sourceRecordContentHolder = parentContentHolderRegistry.getContentHolder(_PathServices
					.getCfNodeIdFor(tableRefNodePath));
			Consumer<CfContentHolderBuilder> additionalSetup = null;
			// Without a source holder in the parent, the default create holder is built with no
			// table reference setup.
			if (sourceRecordContentHolder != null)
			{
				final TNode tableReferenceNode = (TNode) sourceRecordContentHolder.getNode(_PathServices.getPathWithoutCfKey(tableRefNodePath));
				additionalSetup = aBuilder -> aBuilder.setCreationContext_tableRef(sourceRecordContentHolder, tableReferenceNode);
			}
			return contentHolderRegistry.addDefaultRecordContentHolderForCreate(
					this.getTable(),
					this.createRowToCopy,
					this.createIsTriggerActivation,
					this.createIsAutoIncrementActivation,
					this.createContextSessionTrigger,
					additionalSetup);
		}
		return null;
	}

	private CfContentHolderForUpdate getContentHolderForUpdate()
	{
		final CfContentHolder recordContentHolder = this.getContentHolder();
		if (recordContentHolder == null)
		{
			return null;
		}
		// A holder that is for creation has no stored content, so update-oriented callers get
		// null.
		if (recordContentHolder.isForCreate())
		{
			return null;
		}
		return (CfContentHolderForUpdate) recordContentHolder;
	}

	/**
	 * Returns the selected content element.
	 * 
	 * @return The selected content element.
	 */
	@Override
	public final CfContent getContent()
	{
		final CfContentHolderForUpdate holder = this.getContentHolderForUpdate();
		if (holder == null)
		{
			return null;
		}
		return holder.getContent();
	}

	/**
	 * Returns the selected content element, but only if it is an occurrence.
	 * 
	 * @return The selected content element, but only if it is an occurrence.
	 */
	public final CfOccurrence getContentOccurrence()
	{
		// The cast assumes that any content returned for update is an occurrence.
		return (CfOccurrence) this.getContent();
	}

	/**
	 * Returns the main parentContext.
	 * 
	 * @return The main parentContext.
	 */
	public final ManagerContext getMainCfContext()
	{
		return this.parentContext;
	}

	/**
	 * Returns the root of the table structure.
	 * 
	 * @return The root of the table structure.
	 */
	public final TNode getRootTNode()
	{
		return this.getTable().getTableOccurrenceRootNode();
	}

	/**
	 * Selected record node.
	 * 
	 * @return Selected record node.
	 */
	public final CfNodeHolder getRootNode(final ValidationContext aContext)
	{
		final CfContentHolder holder = MrcContext.getContext(aContext).getContentHolderToDisplay();
		if (holder != null)
		{
			return holder.getRootNode();
		}
		return this.getRootNode();
	}

	/**
	 * Selected record node.
	 * 
	 * @return Selected record node.
	 */
	public final CfNodeHolder getRootNode()
	{
		final CfContentHolder recordContentHolder = this.getContentHolder();
		if (recordContentHolder == null)
		{
			return null;
		}
		return recordContentHolder.getRootNode();
	}

	/**
	 * Returns the selected adaptation name.
	 * 
	 * @return The selected adaptation name.
	 */
	public final AdaptationName getSelectedAdaptationName()
	{
		final CfContentHolderForUpdate selectedRecord = this.getContentHolderForUpdate();
		if (selectedRecord == null)
		{
			return null;
		}
		return selectedRecord.getSelectedAdaptationName();
	}

	/**
	 * Returns the slot timestamps at read time.
	 * 
	 * @return The slot timestamps at read time.
	 */
	@Override
	public final CfSlotTimestamps getTimestampsAtReadTime()
	{
		return this.getMainCfContext().getHesSessionSelection().getRecordTimestamp();
	}

	/**
	 * Returns the selected table node.
	 * 
	 * @return The selected table node.
	 */
	public final CfNodeHolderForUpdate getTableNode()
	{
		return (CfNodeHolderForUpdate) this.getMainCfContext().getHesSessionSelection().getSelectedNodeHolder();
	}

	/**
	 * Returns the filter flag.
	 * 
	 * @return The filter flag.
	 */
	public final boolean isFiltered()
	{
		// An applied hierarchy with its own filter counts as filtered even if the table settings
		// have no filter.
		if (this.viewsContext.isHierarchyApplied() && this.viewsContext.isHierarchyFiltered())
		{
			return true;
		}
		return this.getTableSettings().isFiltersApplied();
	}

    /**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean isFilteredByOtherThan(final String filterId)
	{
		final List<ManagerFilterWrapper> filters = getUiFilters();
		for (final ManagerFilterWrapper filter : filters)
		{
			// Filters without a filter part do not count as applied.
			if (!filter.getFilterID().equals(filterId) && filter.getFilterPart() != null)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Does the old panel (toolbar) shall be displayed ?
	 * 
	 * @return True if at least one filter is not a simple, search, QSA search or find next/previous filter.
	 */
	public final boolean doDisplayOldPaneFilter()
	{
		final List<ManagerFilterWrapper> filters = getUiFilters();
		for (final ManagerFilterWrapper filter : filters)
		{
			// Any filter that is not simple, search, QSA search or find next/previous makes the
			// old filter pane show.
			if (!filter.isSimpleFilter() && !filter.isSearchFilter() && !filter.isQSASearchFilter() && !filter.isFindNextOrPreviousTableFilter())
			{
				return true;
			}
		}
		return false;
	}

	@Override
	protected final Request getRequest()
	{
		return this.request;
	}

	/**
	 * Returns the selected record occurrence or the selected data set.
	 * 
	 * @return The selected record occurrence or the selected data set.
	 */
	public final Adaptation getOccurrenceOrContainer()
	{
		final CfOccurrence occ = this.getContentOccurrence();
		if (occ == null)
		{
			// With no occurrence selected, the selected dataset is returned instead.
			return this.getMainCfContext().getHesSessionSelection().getSelectedDataSet();
		}
		return occ;
	}

	/**
	 * Register initial timestamp at each content opening.
	 */
	public final void registerSlotTimestamps()
	{
		this.registerSlotTimestamps(true);
	}

	/**
	 * Register initial timestamp at each content opening.
	 */
	public final void registerSlotTimestamps(final boolean refreshCash)
	{
		this.getMainCfContext().getHesSessionSelection().updateTimestamps(refreshCash);
	}

	/**
	 * Reset record after trigger error.
	 */
	public final void refreshRecordAfterTriggerError()
	{
		this.getMainCfContext().getHesSessionSelection().refreshDefaultRecordAfterTriggerError();
	}

	/**
	 * Reset adaptation selected context.
	 */
	public final void resetAdaptationContext()
	{
		// The focus is cleared and a default creation context is set up before timestamps and the
		// node selection are reset.
		this.getCursor().refreshIfNeeded();
		this.getCursor().setFocusedPrimaryKey(null);
		this.setForDefaultPrototypeContext();
		this.registerSlotTimestamps();
		this.setSelectedRecordNode(null);
		this.prevaluedNodes = null;
	}

	/**
	 * Sets the specific filter to the UI filter settings and writes all filters to the request.
	 * 
	 * @param aUIFilter
	 *            The specific filter to set.
	 * @param aFilter
	 *            The filter.
	 */
	public final void setSpecificFilter(final UITableFilter aUIFilter, final AdaptationFilter aFilter)
	{
		final MssTableSettings tableSettings = this.getTableSettings();
		tableSettings.setSpecificFilter(aUIFilter, aFilter);
		this.setCurrentFilterToRequest();
	}

	/**
	 * UI filters.
	 * 
	 * @return UI filters.
	 */
	public final List<ManagerFilterWrapper> getUiFilters()
	{
		final List<ManagerFilterWrapper> uiFilters = this.getTableSettings().getUiFilters();
		final List<ManagerFilterWrapper> filterList = new ArrayList<>();

		boolean isAdvancedFilterDisplayed = false;
		if (this.getMainCfContext().getSelectedFunctionalCategory().isData())
		{
			isAdvancedFilterDisplayed = true;
		}

		if (this.getMainCfContext().getSelectedFunctionalCategory().isWorkflow())
		{
			isAdvancedFilterDisplayed = true;
		}

		for (final ManagerFilterWrapper aFilter : uiFilters)
		{
			// Search filters are hidden when the cost estimate disables text search. Advanced
			// filters are shown only in the data and workflow categories.
			if ((aFilter.isSearchFilter() && this.getCursor().getCostEstimation().isTextSearchDisabled(this.getSession())) || ( aFilter.isAdvancedFilter() && !isAdvancedFilterDisplayed))
			{
				continue;
			}
			if (aFilter.isFindNextOrPreviousTableFilter())
			{
				// The find next and previous filters are shown only while a hierarchy is applied.
				boolean displayFindNextButton = this.viewsContext.isHierarchyApplied();
				if (!displayFindNextButton)
				{
					continue;
				}
			}
			filterList.add(aFilter);
		}

		return filterList;
	}

	/**
	 * Quick access filters.
	 * 
	 * @return Quick access filters.
	 */
	public final List<ManagerFilterWrapper> getQuickAccessFilters()
	{
		List<ManagerFilterWrapper> uiFilters = this.getUiFilters();
		List<ManagerFilterWrapper> quickAccessFilters = new ArrayList<>();
		for (ManagerFilterWrapper managerFilterWrapper : uiFilters)
		{
			if (managerFilterWrapper.isQuickAccessFilterApplied())
			{
				quickAccessFilters.add(managerFilterWrapper);
			}
		}
		return quickAccessFilters;
	}

	/**
	 * Execute procedure <i>aProcedure</i>.
	 * 
	 * @param aProcedure
	 *            The procedure to execute.
	 * @param aFsmContext
	 *            The FSM context.
	 * @return The unit of work.
	 */
	public final UnitOfWork executeProcedure(final Procedure aProcedure, final ExpressionContext aFsmContext)
	{
		return this.executeProcedure(aProcedure, _rulePackageBridge.getUIBuilder(aFsmContext));
	}

	protected final UnitOfWork executeProcedure(final Procedure aProcedure, final UIBuilder builder)
	{
		return this.executeProcedure(aProcedure, this.getHome(), builder);
	}

	protected final UnitOfWork executeProcedure(final Procedure aProcedure,
			final AdaptationHome aHome,
			final UIBuilder builder)
	{
		// Timestamps are captured before execution so that the unit of work can detect changes
		// made concurrently since the record was read.
		final CfSlotTimestamps timestamps = this.getTimestampsAtReadTime();
		final UowCfProcedure action = new UowCfProcedure(aProcedure);
		this.getMainCfContext().execute(true, aHome, action, timestamps, builder);
		// Timestamps are recorded again only on success. The records selection is refreshed in
		// every case, because records may have changed or disappeared.
		if (action.exec_isSuccess())
		{
			this.registerSlotTimestamps();
		}
		this.getRecordsSelection().refreshSelectedRecords();
		return action;
	}

	/**
	 * Execute procedure on create or modify currently selected record content input.
	 * 
	 * @param aContext
	 *            The FSM context.
	 * @return The unit of work.
	 */
	public final UowCfUpdate executeApplyContentInput(final ExpressionContext aContext)
	{
		final AdaptationName selected = this.getSelectedAdaptationName();
		if (selected == null)
		{
			aContext.addErrorMessage(CommonMessages.get_Adaptation_Select());
			return null;
		}
		// Only a key that still resolves to an occurrence in the current dataspace can be updated.
		// Any other selection falls through to IllegalArgumentException.
		if (CfKey.class.isInstance(selected) && (this.getHome()._lookupOccurrence((CfKey) (Object) selected) != null))
		{
			final CfContentHolder contentHolder = this.getContentHolder();
			final UpdateOccurrenceProcedure proc = new UpdateOccurrenceProcedure(selected, contentHolder);
			final UnitOfWork executedProcedure = this.executeProcedure(proc, aContext);
			if (executedProcedure.exec_isSuccess())
			{
				// Pending edits are cleared only after a successful update, so a failed update
				// keeps the user's input.
				contentHolder.resetModifications();
				final CfnChangeSet actionChangeSet = proc.getUpdate().exec_getChangeSetBeforeTrigger();
				final CfContent content = this.getContent();
				// A mass update change set is recorded only when the update actually changed
				// something.
				if ((content != null) && (actionChangeSet != null) && (!actionChangeSet.isEmpty()))
				{
					this.setMassUpdateChangeSet(new MassUpdateChangeSet(content.getPrimaryKey(), actionChangeSet));

					final ManagerContext parentManagerContext = this.getMainCfContext().getManagerContextInParentSession();
					if (parentManagerContext != null && UIHierarchyUtils.isHierarchyApplied(parentManagerContext))
					{
						final Member selectedMember = parentManagerContext.getSelectedHierarchyNode();
						// The change set is also passed to the parent session's table when a
						// hierarchy is applied there and the selected member is null or a target.
						// This lets the same change be mass-applied from that view.
						if (selectedMember == null || selectedMember.isTarget())
						{
							parentManagerContext.getTableManagerContext().setMassUpdateChangeSet(
									this.massUpdateChangeSet);
						}
					}
				}
				// A successful update starts a new, empty list of permission exceptions.
				this.massUpdatePermissionExceptions = new ArrayList<>();
			}
			else if (proc.getUpdate().exec_isFailedInHandleAfterModify())
			{
				// The UOW has failed in the handleAfterModify trigger: refresh the record content.
				this.refreshRecordAfterTriggerError();
			}
			return proc.getUpdate();
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Execute procedure on create currently selected record content input.
	 * 
	 * @param aContext
	 *            The FSM context.
	 * @return The unit of work.
	 */
	public final Adaptation executeCreateContentWhenDelayed(final ExpressionContext aContext)
	{
		final CfContentHolderForCreateStateful contextForCreate = (CfContentHolderForCreateStateful) this.getContentHolder();
		// Only valid when the current holder is a stateful create holder; any other holder fails
		// the cast.
		assert contextForCreate != null;
		return this.executeCreateContent(contextForCreate, aContext);
	}

	/**
	 * Execute procedure on create a new record overwriting a transient occurrence.
	 * 
	 * @param occurrenceToOverwriteOrOccult
	 *            occurrence to overwrite or to occult
	 * @param aContext
	 *            The FSM context.
	 */
	public final void executeCreateContentDirectly(final CfOccurrence occurrenceToOverwriteOrOccult,
			final ExpressionContext aContext)
	{
		// The occurrence is copied as initial content of the created record.
		assert occurrenceToOverwriteOrOccult != null;
		this.executeCreateContent(occurrenceToOverwriteOrOccult, aContext);
		this.getRecordsSelection().refreshSelectedRecords();
	}

	/**
	 * Execute procedure on delete the record occurrence.
	 * 
	 * @param recordToDelete
	 *            the record to be deleted
	 * @param aContext
	 *            The FSM context.
	 * @param executionInfo
	 *            used to set the history execution information for deletion
	 */
	public final void executeDelete(final CfOccurrence recordToDelete, final ExpressionContext aContext, final String executionInfo)
	{
		if (recordToDelete == null)
		{
			aContext.addErrorMessage(CommonMessages.get_Adaptation_Select());
			return;
		}
		this.executeProcedure(new DeleteOccurrenceProcedure(recordToDelete, executionInfo), aContext);
		this.getRecordsSelection().refreshSelectedRecords();
	}

	/**
	 * Execute procedure on delete currently selected record content.
	 * 
	 * @param aContext
	 *            The FSM context.
	 * @param executionInfo
	 *            - custom comment added in the history for delete operations
	 */
	public final void executeDelete(final ExpressionContext aContext, final String executionInfo)
	{
		final AdaptationName selected = this.getSelectedAdaptationName();
		this.executeDelete(selected, executionInfo, aContext);
	}

	/**
	 * Execute procedure on delete selected record content.
	 * 
	 * @param selected
	 *            selected record
	 * @param executionInfo
	 *            - custom comment added in the history for delete operations
	 * @param aContext
	 *            The FSM context.
	 */
	public final void executeDelete(final AdaptationName selected,
			final String executionInfo,
			final ExpressionContext aContext)
	{
		if (selected == null)
		{
			aContext.addErrorMessage(CommonMessages.get_Adaptation_Select());
			return;
		}

		final Procedure proc = new Procedure_BuiltIn()
		{
			@Override
			public void execute(final ProcedureContext aContext) throws Exception
			{
				// A null execution info turns history off for this delete. A non-null value turns
				// it on and records the value.
				if (executionInfo == null)
				{
					aContext.setHistoryActivation(false);
				}
				else
				{
					aContext.setHistoryActivation(true);
					aContext.setExecutionInformation(executionInfo);
				}
				aContext.doDelete(selected, false);
			}

			@Override
			public ActionType getBuiltInActionName()
			{
				return ActionType.getUIDelete();
			}
		};
		this.executeProcedure(proc, aContext);
		this.getRecordsSelection().refreshSelectedRecords();
	}

	/**
	 * Execute procedure on delete selected record content.
	 * 
	 * @param aContext
	 *            The FSM context.
	 */
	public final void executeDeleteSelectedRecords(final ActionContext aContext)
	{
		final UIBuilder builder = _rulePackageBridge.getUIBuilder(aContext);
		this.executeDeleteSelectedRecords(builder);
	}

	/**
	 * Execute procedure on delete selected record content.
	 * 
	 * @param builder
	 *            The UI builder for messages.
	 */
	public final void executeDeleteSelectedRecords(final UIBuilder builder)
	{
		

		ServiceInvocationContextImpl<? extends EntitySelection> aServiceInvocationContext = ServiceInvocationContextFactory.createContextForTable(
				this.getTable(),
				this.getSession(),
				null);
		UserServicePermission serviceDeletePermission = this.getPermissionsManager().getServicePermissions(aServiceInvocationContext).getPermission(
				ServiceKey.MASSDELETE);
		// The table-level mass delete permission is checked first, so a refused table runs no
		// query at all. The disabled reason is preferred over the generic access denied title.
		if (serviceDeletePermission.isDisabled())
		{
			final UserMessage disabledReason = serviceDeletePermission.getDisabledReason();
			if (disabledReason != null)
			{
				builder.addErrorMessage(disabledReason);
			}
			else
			{
				builder.addErrorMessage(UiMessages.get_UIAccessDenied_Title());
			}
			return;
		}

		final Request requestOnSelectedOccurrences = this.getRecordsSelection().getRequestOnSelectedRecords();
		// Deletion does not depend on row order, so the sort is dropped from the request on the
		// selected records.
		requestOnSelectedOccurrences.setSortCriteria(null);

		final List<Adaptation> recordsToDelete = new ArrayList<>();
		final SessionImpl session = this.getSession();
		final DspDataspace home = this.getHome();

		// Selected records are deleted in batches of at most 1000 per unit of work. With 2500
		// selected records, two full batches of 1000 run inside the loop and the remaining 500 run
		// after it.
		final int batchSize = 1000;
		int deletedRecords = 0;
		try (final RequestResult result = requestOnSelectedOccurrences.execute())
		{
			for (Adaptation recordToDelete; (recordToDelete = result.nextAdaptation()) != null;)
			{

				// Permission is checked again for each record, because a table-level grant does
				// not guarantee that every row may be deleted.
				aServiceInvocationContext = ServiceInvocationContextFactory.createContextForSingleRecord(
						recordToDelete,
						session,
						null);
				serviceDeletePermission = this.getPermissionsManager().getServicePermissions(aServiceInvocationContext).getPermission(
						ServiceKey.MASSDELETE);
				// The first refused record stops the whole operation. Batches already committed
				// stay deleted. For example, if record 1500 is refused, the first batch of 1000 is
				// gone, the pending 499 are not deleted, and the message reports 1000.
				if (serviceDeletePermission.isDisabled())
				{
					final UserMessage disabledReason = serviceDeletePermission.getDisabledReason();
					builder.addErrorMessage(disabledReason != null ? disabledReason : UiMessages.get_UIAccessDenied_Title());
					// The partial-count message is added only when at least one earlier batch was
					// committed; otherwise only the refusal reason is shown.
					if (deletedRecords > 0)
					{
						builder.addErrorMessage(UiMessages.get_UITableEditor_Action_MassDelete_Problem(Integer.valueOf(deletedRecords)));
					}
					return;
				}

				recordsToDelete.add(recordToDelete);

				if (recordsToDelete.size() == batchSize)
				{
					// reached the maximum number of records to be deleted in one batch operation
					final Procedure proc = new MassDeleteOccurrenceProcedure(recordsToDelete);
					final UnitOfWork unitOfWork = this.executeProcedure(proc, home, builder);
					// A failed batch ends the operation. The count covers only the batches
					// committed before it.
					if (unitOfWork.exec_hasFailed())
					{
						if (deletedRecords > 0)
						{
							builder.addErrorMessage(UiMessages.get_UITableEditor_Action_MassDelete_Problem(Integer.valueOf(deletedRecords)));
						}
						return;
					}
					// The count grows only after a batch succeeds, so it never includes records
					// from a failed batch.
					deletedRecords += recordsToDelete.size();

					recordsToDelete.clear();
				}
			}
		}

		// Nothing is pending here either because the selection was empty or because the last full
		// batch was flushed inside the loop. The "one or more" error is raised only in the first
		// case.
		if (recordsToDelete.isEmpty())
		{
			if (deletedRecords == 0)
			{
				builder.addErrorMessage(UiMessages.get_UITableEditor_Action_Qty_OneOrMore_Error());
				return;
			}
		}
		else
		{
			final Procedure proc;
			// A single leftover record goes through the single-record delete procedure instead of
			// the mass one.
			if (recordsToDelete.size() == 1)
			{
				proc = new DeleteOccurrenceProcedure(recordsToDelete.get(0));
			}
			else
			{
				proc = new MassDeleteOccurrenceProcedure(recordsToDelete);
			}
			final UnitOfWork unitOfWork = this.executeProcedure(proc, home, builder);
			if (unitOfWork.exec_hasFailed())
			{
				if (deletedRecords > 0)
				{
					builder.addErrorMessage(UiMessages.get_UITableEditor_Action_MassDelete_Problem(Integer.valueOf(deletedRecords)));
				}
				return;
			}
		}

		// The selection count is refreshed after deleting. A count of zero clears the selection
		// entirely.
		final int selectedCount = this.getRecordsSelection().refreshSelectedRecords();
		if (selectedCount == 0)
		{
			// unselection of all records
			this.getRecordsSelection().unselectAllRecords();
		}

	}

	/**
	 * Execute procedure on create currently selected record content.
	 * 
	 * @param contentToCopy
	 *            preset initial values for created occurrence, or null
	 * @param aContext
	 *            The FSM context.
	 * @return the created occurrence.
	 */
	private Adaptation executeCreateContent(final ICfContent contentToCopy, final ExpressionContext aContext)
	{
		// unit of work to create and execute the procedure Create
		final CreateOccurrenceProcedure proc = new CreateOccurrenceProcedure(contentToCopy, this.getTable());
		this.executeProcedure(proc, aContext);
		return proc.getCreatedOccurrence();
	}

	/**
	 * The temporary file archive.
	 * 
	 * @return The temporary file receiving the table export.
	 */
	private File getTempFileForTableExport()
	{
		final StringBuilder fileName = new StringBuilder();
		fileName.append("TableExport_");
		fileName.append(this.tableImportExport_fileType);
		fileName.append("_");
		// Colons in the timestamp are replaced by dashes because they are not valid in file names
		// on every file system.
		fileName.append(XsFormats.SINGLETON.formatDateTime(new Date()).replace(':', '-'));
		fileName.append(".tmp");
		final File tmpDir = FileUtils.getTemporaryRoot(false);
		return new File(tmpDir, fileName.toString());
	}

	/**
	 * Execute the procedure to export the table into archive.
	 * 
	 * @param context
	 *            The FSM context.
	 */
	public final boolean executeTableExport(final ExpressionContext context)
	{
		final ManagerContext managerContext = this.getMainCfContext();

		final ExportSpec exportSpec;
		if (FILE_TYPE_XML.equalsIgnoreCase(this.tableImportExport_fileType))
		{
			exportSpec = new ExportSpec();

			// A file name without any dot gets the default extension. "report" becomes
			// "report.xml", while "report.v2" is left unchanged even though it is not XML.
			if (this.tableExport_fileName.indexOf('.') == -1)
			{
				this.tableExport_fileName = this.tableExport_fileName + ".xml";
			}

			((ExportSpec) exportSpec).setContentIndented(this.tableExport_isXMLIndented);
			((ExportSpec) exportSpec).setOmitXMLComment(this.tableExport_isOmitXMLComment);
		}
		else if (FILE_TYPE_CSV.equalsIgnoreCase(this.tableImportExport_fileType))
		{
			final ExportImportCSVSpec csvSpec = new ExportImportCSVSpec();
			csvSpec.setEncoding(getTableImportExport_fileEncoding());
			// Same rule for CSV: "report" becomes "report.csv".
			if (this.tableExport_fileName.indexOf('.') == -1)
			{
				this.tableExport_fileName = this.tableExport_fileName + ".csv";
			}
			// Only the first character of the separator is used. The separator field is declared
			// with length 1 in the schema.
			csvSpec.setFieldSeparator(getTableImportExportCSVSeparator().charAt(0));
			csvSpec.setHeader(this.tableImportExport_csvColumnHeader);
			csvSpec.setInheritanceEnabled(this.tableExport_isInheritanceEnabled);
			csvSpec.setListSeparator(getTableImportExportListCSVSeparator());
			if (this.isExportingHierarchyNode())
			{
				exportSpec = new ExportSpecToCSVForHierarchy();
				final ExportSpecToCSVForHierarchy es = (ExportSpecToCSVForHierarchy) exportSpec;
				es.setCurrentHierarchy(this.viewsContext.getHierarchy());
				final Member member = this.viewsContext.getCurrentHierarchyNode();
				es.setCurrentMember(member);
				es.setCurrentHierarchyNode((HierarchyNode) member);
				es.setRecursiveMode(this.tableExport_recursiveMode);
			}
			else
			{
				exportSpec = new ExportSpec();
			}
			((ExportSpec) exportSpec).setCSVSpec(csvSpec);
		}
		else
		{
			context.addErrorMessage(RulesMessages
					.get__parameter_TableExport_Run_UnknownFormat(this.tableImportExport_fileType));
			return false;
		}

		// Unkown mode case
		if (this.tableExport_mode == null)
		{
			return false;
		}

		final Request request;
		// record export case
		if ((this.isExportingRecord() || this.isExportingTableRow()))
		{
			// use XPath on table
			request = this.table.createRequest();
			request.setXPathFilter(this.parentContext.getSelectedRecordPredicate());
		}
		else if (this.isExportingWholeTable())
		{
			// The whole-table export works on a clone, so the changes below do not alter the
			// displayed request.
			request = RequestBridge.cloneRequest(this.getRequest());
			if (this.getViewsContext().isHierarchyApplied())
			{
				final HierarchyFacade h = this.viewsContext.getHierarchy();
				if (h != null)
				{
					// When a hierarchy is shown, the export is restricted to the filter of the
					// target level of the hierarchy dimension.
					final AdaptationFilter requestFilter = h.getConfiguration().getDimension().getTargetLevel().getFilter();
					request.setSpecificFilter(requestFilter);
				}
			}
			// Occulting records are excluded from whole-table exports, although table view
			// requests include them (see getTableRequest).
			request.setIncludeOcculting(false);
		}
		else
		{
			// The remaining mode, selected records, exports the request on the current selection.
			request = this.getRecordsSelection().getRequestOnSelectedRecords();
		}
		((ExportSpec) exportSpec).setRequest(request);

		((ExportSpec) exportSpec).setRequestSchemaNodes(CollectionUtils.unmodifiableListOrNull(this
				.getViewedSchemaNodes()));
		// In the workflow category, session-dependent display is always on, whatever the user's
		// option says.
		if (managerContext.getSelectedFunctionalCategory().isWorkflow())
		{
			((ExportSpec) exportSpec).setSessionDependingDisplay(true);
		}
		else
		{
			((ExportSpec) exportSpec).setSessionDependingDisplay(this.tableExport_isSessionDependingDisplay);
		}
		// A tabular view forces computed values into the export, whatever the user's option says.
		if (this.getViewsContext().isTabularViewApplied())
		{
			((ExportSpec) exportSpec).setIncludesComputedValues(true);
		}
		else
		{
			((ExportSpec) exportSpec).setIncludesComputedValues(this.tableExport_isComputedValuesIncluded);
		}
		((ExportSpec) exportSpec).setIncludesTechnicalData(this.tableExport_isTechDataIncluded);

		final File archive = this.getTempFileForTableExport();
		((ExportSpec) exportSpec).setDestinationFile(archive);

		final ReadOnlyProcedure proc = new ReadOnlyProcedure()
		{
			@Override
			public void execute(final ProcedureContext aProcedureContext) throws Exception
			{
				final ProcedureContextImpl impl = (ProcedureContextImpl) aProcedureContext;
				final AbstractBuilder builder = _rulePackageBridge.getBuilder(context);
				impl.doExport(exportSpec, builder);
			}
		};
		final UowCfProcedure uowExport = new UowCfProcedure(proc);
		managerContext.execute(uowExport, context);
		// Errors reported in the context stop the export before the unit of work result is
		// checked.
		if (context.hasErrors())
		{
			return false;
		}
		if (uowExport.exec_hasFailed())
		{
			context.addErrorMessage(UiMessages.get_UITableExport_Failed(this.tableExport_fileName));
			// The temporary archive is deleted on failure. Any exception thrown while deleting is
			// ignored, so cleanup can never hide the export error.
			try
			{
				archive.delete();
			}
			catch (final Exception e)
			{
				// NOP
			}
			return false;
		}
		else
		{
			// The archive location is set only on success. resetExportContext clears it again.
			this.tableExport_resultingArchiveLocation = archive.getAbsolutePath();
		}
		return true;
	}

	/**
	 * Execute procedure to import content into table.
	 * 
	 * @param itemToImport
	 *            The item to import.
	 * @param context
	 *            The FSM context.
	 * @return False if the import could not be performed.
	 */
	public final boolean executeTableImport(final FileItem itemToImport, final ExpressionContext context)
	{
		final ManagerContext managerContext = this.getMainCfContext();

		final ImportSpec importSpec = new ImportSpec();
		try
		{
			// A stream that cannot be opened is reported and logged, and no unit of work is run.
			importSpec.setSourceStream(itemToImport.getInputStream());
		}
		catch (final IOException ex)
		{
			context.addErrorMessage(RulesMessages.get__parameter_TableImport_Run_ErrorImporting(ex.getMessage()));
			context.logError("Error importing", ex);
			return false;
		}
		importSpec.setImportMode(getTableImport_modeSpec());
		importSpec.setTargetAdaptationTable(this.getTable());
		if (FILE_TYPE_CSV.equalsIgnoreCase(this.tableImportExport_fileType))
		{
			final ExportImportCSVSpec csvSpec = new ExportImportCSVSpec();
			csvSpec.setEncoding(getTableImportExport_fileEncoding());
			csvSpec.setInheritanceEnabled(this.tableImport_isInheritanceEnabled);
			csvSpec.setFieldSeparator(getTableImportExportCSVSeparator().charAt(0));
			csvSpec.setListSeparator(getTableImportExportListCSVSeparator());
			csvSpec.setHeader(getTableImportExport_csvColumnHeader());
			// The computed values option applies only to CSV imports.
			importSpec.setComputedValuesIncluded(this.tableImport_isComputedValuesIncluded);
			importSpec.setCSVSpec(csvSpec);
		}
		else
		{
			// In XML mode, "missing is null" means a full import. Otherwise the import is done by
			// delta, so absent elements leave the existing values as they are.
			importSpec.setByDelta(!this.tableImport_missingIsNull);
			importSpec.setUnmatchedXMLElementIgnored(this.tableImport_ignoreExtraColumns);
		}

		final TableImportProcedure tableImportProcedure = new TableImportProcedure(importSpec);
		tableImportProcedure.setBlockingConstraintsEnabled(this.isBlockingConstraintsEnabled);

		final UowCfProcedure uowImport = new UowCfProcedure(tableImportProcedure);
		managerContext.execute(uowImport, context);
		if (uowImport.exec_hasFailed())
		{
			// Backslashes in the uploaded name are turned into slashes for display. For example,
			// "C:\dir\a.csv" is shown as "C:/dir/a.csv".
			context.addErrorMessage(UiMessages.get_UITableImport_Failed(itemToImport.getName().replaceAll(
					"\\\\",
					"/")));
			return false;
		}
		final ImportResultImpl result = tableImportProcedure.getResult();
		// An import that brings in no record still returns true, but it adds an error message and
		// skips the hierarchy refresh.
		if (result.getImportQty() == 0)
		{
			context.addErrorMessage(UiMessages.get_UITableImport_Empty(itemToImport.getName()));
			return true;
		}

		// The hierarchy is rebuilt so that imported records show up in it.
		if (this.getViewsContext().isHierarchyApplied())
		{
			this.getViewsContext().refreshCurrentHierarchy(true);
		}

		context.addInfoMessage(UiMessages.get_UITableImport_Success(itemToImport.getName().replaceAll(
				"\\\\",
				"/"), "" + result.getCreationQty(), "" + result.getUpdateQty(), "" + result.getUnchangeQty(), "" + result
				.getDeletionQty()));

		return true;
	}

	/**
	 * Build a new container for requested context.
	 * 
	 * @param aTrigger
	 *            the prefilter trigger to be executed
	 * 
	 * @return build status
	 */
	public final boolean setForDelayedContentCreation(final NewContextSessionTrigger aTrigger)
	{
		this.setForDelayedCreate(null, true, true, aTrigger);
		return true;
	}

	/**
	 * Build a new container for requested context.
	 * 
	 * @return build status
	 */
	public final boolean setForDelayedContentCreation()
	{
		this.setForDelayedCreate(null, true, true, null);
		return true;
	}

	/**
	 * Build new content for requested context.
	 * 
	 * @param aContext
	 *            The FSM context.
	 * @return build status
	 */
	public final boolean setForDelayedContentCopy(final ExpressionContext aContext)
	{
		final CfOccurrence rowToCopy = this.getCursor().getFocusedRow();
		if (rowToCopy == null)
		{
			aContext.addErrorMessage(CommonMessages.get_Adaptation_Select());
			return false;
		}
		final CfContent parentContent = rowToCopy.getParentContent();
		// A record whose parent content was deleted cannot be copied; the user is asked to
		// refresh.
		if ((parentContent != null) && (parentContent.isDeleted()))
		{
			aContext.addErrorMessage(RulesMessages.get__refresh_DeletedContent());
			return false;
		}
		this.setForDelayedCreate(rowToCopy, true, true, null);
		return true;
	}

	private void setForDelayedCreate(final CfOccurrence rowToCopy, final boolean isTriggerActivation, final boolean isAutoIncrementActivation, final NewContextSessionTrigger aTrigger)
	{
		this.createRowToCopy = rowToCopy;
		this.createIsTriggerActivation = isTriggerActivation;
		this.createIsAutoIncrementActivation = isAutoIncrementActivation;
		this.createContextSessionTrigger = aTrigger;
		// Sub-table contexts keep the current selected record when preparing a creation.
		if (!this.isSubTableContext())
		{
			this.resetSelectedRecord();
		}
	}

	public final void setPrefilterTrigger(final NewContextSessionTrigger aCreateContextSessionTrigger)
	{
		this.createContextSessionTrigger = aCreateContextSessionTrigger;
	}

	private void setForDefaultPrototypeContext()
	{
		this.setForDelayedCreate(null, false, false, null);
	}

	/**
	 * Returns the defined table settings.
	 * 
	 * @return The defined table settings.
	 */
	public MssTableSettings getTableSettings()
	{
		final CfContent container = this.getContainerInstance();
		if (container == null)
		{
			return null;
		}
		if (container.hasSevereError())
		{
			return null;
		}
		final MssManagerSessionSettings sessionSettings = this.getMainCfContext().getSessionSettings();
		if (sessionSettings == null)
		{
			return null;
		}
		return sessionSettings.getTableSettings(this.getTable(), this.getMainCfContext());
	}

	/**
	 * Returns the selected corresponding node definition (TNode).
	 * 
	 * @return The selected corresponding node definition (TNode).
	 */
	public final TNode getSelectedNode()
	{
		return this.getMainCfContext().getHesSessionSelection().getSelectedTNode();
	}

	/**
	 * Returns the selected record node.
	 * 
	 * @return The selected record node.
	 */
	public final CfNodeHolder getSelectedRecordNodeHolder()
	{
		return this.getMainCfContext().getHesSessionSelection().getSelectedRecordNodeHolder();
	}

	/**
	 * Sets the selected node.
	 * 
	 * @param selectedNode
	 *            The selected node.
	 */
	public final void setSelectedRecordNode(final CfNodeHolder selectedNode)
	{
		final HesSessionSelection sessionSelection = this.getMainCfContext().getHesSessionSelection();
		if (selectedNode != null)
		{
			sessionSelection.setNewRecordNode(selectedNode);
		}
		else
		{
			sessionSelection.resetRecordNode();
		}
	}

	/**
	 * Reset selected record node.
	 */
	public final void resetSelectedRecordNode()
	{
		this.setSelectedRecordNode(null);
	}

	/**
	 * Reset the unitOfWork and paths when mass update exits.
	 */
	public final void resetMassUpdate()
	{
		this.massUpdateChangeSet = null;
		this.massUpdateSelectionPaths = null;
	}

	/**
	 * Resets the selected record.
	 */
	public final void resetSelectedRecord()
	{
		this.getMainCfContext().getHesSessionSelection().resetRecord();
	}

	/**
	 * Resets the applied filter.
	 */
	public final void resetAppliedFilter()
	{
		this.recordsSelection.setSelectionFilters(null, null);
		this.getRequest().setSpecificFilter(null);
	}

	public final void resetFindNextOrPreviousFilter()
	{
		this.getViewsContext().resetForFindNext();
		final List<ManagerFilterWrapper> uiFilters = this.getTableSettings().getUiFilters();
		for (final ManagerFilterWrapper filter : uiFilters)
		{
			final UITableFilter uiTableFilter = filter.getUIPart();
			if (filter.isFindNextOrPreviousTableFilter())
			{
				this.setSpecificFilter(uiTableFilter, null);
			}
		}
	}

	/**
	 * Export table context reset.
	 */
	public final void resetExportContext()
	{
		this.tableExport_fileName = null;
		this.tableExport_resultingArchiveLocation = null;
		this.tableExport_mode = null;
		this.tableImportExport_fileType = UslAbstractImportExport.FILE_TYPE_XML;
	}

	/**
	 * Reset import properties to default options' values.
	 */
	public final void resetImportContext()
	{
		this.setTableImport_Mode(this.getMainCfContext().getOptionDefaultString(
				AbstractManagerConstants._optionsDefaultImportModePath));
		this.tableImport_missingIsNull = this.getMainCfContext().getOptionDefaultBoolean(
				AbstractManagerConstants._optionsDefaultXMLMissingValuePath);
		this.tableImport_ignoreExtraColumns = this.getMainCfContext().getOptionDefaultBoolean(
				AbstractManagerConstants._optionsDefaultXMLIgnoreExtraColumnsPath);
		this.isBlockingConstraintsEnabled = true;
	}

	/**
	 * Selected node.
	 * 
	 * @return Selected node.
	 */
	public final CfNodeHolder getSelectedOrStartingRootNode()
	{
		final CfNodeHolder selectedNode = this.getSelectedRecordNodeHolder();
		if (selectedNode == null)
		{
			return this.getRootNode();
		}
		else if (selectedNode.isRootInAdaptation())
		{
			return this.getSelectedRecordNodeHolder();
		}
		else if (selectedNode.isList())
		{
			return this.getSelectedRecordNodeHolder().getContainer();
		}
		else if (selectedNode.isSimple())
		{
			return this.getSelectedRecordNodeHolder().getContainer();
		}
		else
		{
			return selectedNode;
		}
	}

	/**
	 * Returns the request parameter map.
	 * 
	 * @return The request parameter map.
	 */
	public final Map<String, String[]> getRequestParameters()
	{
		return requestParameters;
	}

	/**
	 * Sets the request parameter map.
	 * 
	 * @param requestParameters
	 *            The request parameter map.
	 */
	public final void setRequestParameters(Map<String, String[]> requestParameters)
	{
		this.requestParameters = requestParameters;
	}

	/**
	 * Edition mode, viewing mode or view mode ?
	 * 
	 * @return browsing mode
	 */
	public final BrowsingMode getBrowsingModeForTable()
	{
		// Technical datasets always open in edition mode. Otherwise a table without read-write
		// access is read-only, and the table settings choose between edition and view.
		if (this.getContainerInstance().getDataset().isTechnical())
		{
			return BrowsingMode.EDITION;
		}
		else
		{
			if (!this.getPermissionsManager().getTablePermissions(this.getTable()).access().isReadWrite())
			{
				return BrowsingMode.READ_ONLY;
			}

			if (this.getTableSettings().isEditionMode())
			{
				return BrowsingMode.EDITION;
			}
			else
			{
				return BrowsingMode.VIEW;
			}
		}
	}

	public final AdaptationFilter getPreFilter()
	{
		return this.getTableSettings().getPreFilter();
	}

	public final boolean setPreFilter(final String aFilterXPathPredicate, final ExpressionContext context)
	{
		if (this.getTableSettings().setPreFilter(this.getMainCfContext().getCurrentInstance(), aFilterXPathPredicate, context))
		{
			this.setCurrentFilterToRequest();
			return true;
		}
		return false;
	}

	/**
	 * Set history pre-filter.
	 * 
	 * @param anHistoryPreFilter
	 *            The history pre-filter.
	 */
	public final void setHistoryPreFilter(final AdaptationFilter anHistoryPreFilter)
	{
		if (!this.getMainCfContext().getSelectedInstanceContentType().isValues())
		{
			return;
		}

		this.getTableSettings().setHistoryPreFilter(anHistoryPreFilter);
		this.setCurrentFilterToRequest();
	}

	/**
	 * Set association pre-filter.
	 * 
	 * @param anAssociationPreFilter
	 *            The association pre-filter.
	 */
	public final void setAssociationPreFilter(final AdaptationFilter anAssociationPreFilter)
	{
		setAssociationPreFilter(anAssociationPreFilter, true);
	}

	/**
	 * Set association pre-filter.
	 * 
	 * @param anAssociationPreFilter
	 *            The association pre-filter.
	 */
	public final void setAssociationPreFilter(final AdaptationFilter anAssociationPreFilter, final boolean returnToFirstPage)
	{
		this.getTableSettings().setAssociationPreFilter(anAssociationPreFilter);
		this.setCurrentFilterToRequest(returnToFirstPage);
	}

	/**
	 * Sets the prevalued node list.
	 * 
	 * @param prevaluedNodeList
	 *            The prevalued node list.
	 */
	public final void setPreValuedNodes(final Set<TNode> prevaluedNodeList)
	{
		this.prevaluedNodes = prevaluedNodeList;
	}

	/**
	 * Is prevalued read only node ?
	 * 
	 * @param node
	 *            The node to check.
	 * @return Is prevalued read only node ?
	 */
	public final boolean isPrevaluedReadOnlyNode(final TNode node)
	{
		if (!this.isPrevaluedNode(node))
		{
			return false;
		}
		
		// Prevalued primary keys stay editable during creation or duplication when they are not
		// table references. In an association, a primary key is read-only only if it is the field
		// that links back to the source; for XPath links, only if the link predicate filters it.
		// When duplicating, such a key is otherwise editable.
		if(this.parentContext.isCreatingOrDuplicatingRecord() &&
                node.isPrimaryKey()) 
		{
			if(node.getFacetOnTableReference() == null)
			{
				return false;
			}
			
			if(SncSpecificParameter.Helper.isCalledFromAssociation(this.parentContext))
			{
				final UIAssociationNode associationNode = SncSpecificParameter.Helper.getOriginComponentFromContext(this.parentContext);
				TNode associatedTNode = associationNode.getAssociatedTNode();
				AssociationLink associationLink = associatedTNode.getAssociationLink();
				if(associationLink.isTableRefInverse())
				{
					AssociationLinkByTableRefInverse tableRefInverse = (AssociationLinkByTableRefInverse)associationLink;
					if(!tableRefInverse.getFieldToSourcePath().equals(node.getPathInSchema()))
					{
						return false;
					}
				}
				if(associationLink.isXPathLink())
				{
					String tableName = SncSpecificParameter.Helper.getParameterFromContext(this.parentContext).getTableName();
					CfOccurrence parentRecord = this.getMainCfContext().getManagerContextInParentSession().getSubTableManagerContext(tableName).getParentRecord();
					AdaptationFilter adaptationFilterOnTargetTable = SncAssociationUIHelper.getXPathFilterForCreateInTargetTable(associationLink, parentRecord);
					return FilterUtils.isNodeFilteredByPredicate(node,(XPathPredicateFilter) adaptationFilterOnTargetTable, getTableNode().getSchemaNode());
				}
			}
			if(this.parentContext.isDuplicatingRecord())
			{
				return false;
			}
		}
		
		return true;

	}

	/**
	 * Is prevalued node ?
	 * 
	 * @param node
	 *            The node to check.
	 * @return Is prevalued node ?
	 */
	public final boolean isPrevaluedNode(final TNode node)
	{
		// With no prevalued set, no node is prevalued.
		if (this.prevaluedNodes == null)
		{
			return false;
		}
		return this.prevaluedNodes.contains(node);
	}

	public final TableRecordsSelection getRecordsSelection()
	{
		return this.recordsSelection;
	}

	public final void replaceRecordsSelection(final TableRecordsSelection anotherSelection)
	{
		this.recordsSelection = anotherSelection;
	}

	/**
	 * Restricts the records selection to the given hierarchy; the search filter is not used.
	 */
	final void setRecordsSelectionForHierarchy(final HierarchyFacade h,
			final AdaptationFilter searchFilter)
	{
		this.recordsSelection.setOnHierarchy(h);
	}

	/**
	 * Removes the hierarchy restriction from the records selection.
	 */
	final void unsetRecordsSelectionForHierarchy()
	{
		this.recordsSelection.unsetOnHierarchy();
	}

	/**
	 * Set sort criteria.
	 * 
	 * @param criteria
	 *            The sort criteria.
	 */
	protected void setSortCriteria(final RequestSortCriteria criteria)
	{
		// A copy is stored so that later changes to the caller's criteria do not affect the
		// settings.
		final RequestSortCriteria copy = RequestSortCriteriaBridge.copyRequestSortCriteria(criteria);
		this.getTableSettings().setSortCriteria(copy);
	}

	/**
	 * Returns the sort criteria for current table.
	 * 
	 * @return The sort criteria for current table.
	 */
	public final RequestSortCriteria getSortCriteria()
	{
		// A copy is returned for the same reason; basicGetSortCriteria returns the stored instance
		// itself.
		return RequestSortCriteriaBridge.copyRequestSortCriteria(this.basicGetSortCriteria());
	}

	/**
	 * Returns the sort criteria for current table.
	 * 
	 * @return The sort criteria for current table.
	 */
	protected RequestSortCriteria basicGetSortCriteria()
	{
		return this.getTableSettings().getSortCriteria();
	}

	/**
	 * Push sort criterion.
	 * 
	 * @param aPath
	 *            The path to push as sort criterion.
	 */
	public final void pushSortCriterion(final Path aPath)
	{
		RequestSortCriteriaBridge.pushColumnInUI(aPath, this.basicGetSortCriteria());
		this.applySortCriteria();
	}

	/**
	 * Reset default sort criteria according to ViewsContext table view (if one is enabled) otherwise according to table function or fallback to a sort on PK.
	 */
	public final void resetSortCriteria()
	{
		// apply request reseted sort criteria
		this.basicGetSortCriteria().reset();
		// The reset criteria are applied first. A tabular view sort, when there is one, then takes
		// precedence; otherwise the table function default or the primary key order is used.
		this.applySortCriteria();
		// change sort criteria to be consistent with table function or tabular view defaults
		if (this.viewsContext != null && this.viewsContext.isTabularViewApplied())
		{
			// tabular view sort criteria
			RequestSortCriteria viewsRequestSortCriteria = this.viewsContext.getTabularViewDefinition().getRequestSortCriteria();
			if (viewsRequestSortCriteria != null)
			{
				this.applySpecificRequestSortCriteria(viewsRequestSortCriteria);
				return;
			}
		}
		// fallback on table function or sort on PK
		this.initSortCriteriaFromRequest();
		this.applySortCriteria();
	}

	private void applySortCriteria()
	{
		this.getRequest().setSortCriteria(this.getSortCriteria());
		this.getCursor().refreshIfNeeded();
	}

	public final void removeAllAppliedFilter(final ExpressionContext context)
	{
		this.getViewsContext().restoreTabularView(context);
		this.resetFindNextOrPreviousFilter();
		this.getTableSettings().removeAllAppliedFilter();
		this.setCurrentFilterToRequest();
	}

	/**
	 * Sets the current filters to the specific filter of the request.
	 */
	public final void setCurrentFilterToRequest()
	{
		this.setCurrentFilterToRequest(true);
	}

	/**
	 * Sets the current filters to the specific filter of the request.
	 * 
	 * @param returnToFirstPage
	 *            If true, the table will be positionned on the first page before the request, otherwise, the table will be positionned with the last selected page.
	 */
	public final void setCurrentFilterToRequest(boolean returnToFirstPage)
	{
		this._basicSetCurrentFilterToRequest();
		// Inside a hierarchy, clearing every filter also resets member states if the hierarchy was
		// filtered, drops the user filter and restores the configured pruned mode. The hierarchy
		// is then rebuilt even if it is not obsolete.
		if (this.viewsContext != null && this.viewsContext.isHierarchyApplied())
		{
			this.viewsContext.resetHierarchyMode();
			final boolean filterRemoved = this.getRequest().getSpecificFilter() == null;
			if (filterRemoved)
			{
				final HierarchyFacade h = this.viewsContext.getHierarchy();
				if (this.viewsContext.isHierarchyFiltered())
				{
					h.resetMemberStates();
				}
				h.getSpecificFilters().setUserFilter(null);
				h.setPruned(h.getConfiguration().isPrunedModeSet());
			}
			this.viewsContext.refreshCurrentHierarchyEvenIfNotObsolete(true);
		}

		// When false, the current page is kept. Association pre-filters use this to keep the page
		// position.
		if (returnToFirstPage)
		{
			this.getCursor().positionToFirstPage();
		}
		// The cached selected-record count depends on the filter, so it is cleared.
		this.getRecordsSelection().resetSelectedRecordCountCache();
	}

	/**
	 * Find the next entry in the tree.
	 * 
	 * @param filter
	 *            The table filter source.
	 * @param builder
	 *            The UI builder for messages.
	 */
	public final void findNext(final UITableFilter filter, final UIBuilder builder)
	{
		this.find(filter, builder, false);
	}

	/**
	 * Find the next or previous entry in the tree depends of mode parameter. True for previous, false for next.
	 * 
	 * @param filter
	 *            The table filter source.
	 * @param builder
	 *            The UI builder for messages.
	 * @param previous
	 *            If true, it will go back to previous entry, false otherwise.
	 */
	public final void find(final UITableFilter filter, final UIBuilder builder,
			final boolean previous)
	{
		final UITableFilterRequestContext requestContext = UITableFilterContextBridge.newRequestContext(
				builder,
				this.getRequestParameters(),
				this.getTable().getTableNode());
		final String criteria = requestContext.getParameter(MainParameterNames.advancedSearch_criteria
				.getName());
		// With no search criteria, this is a plain filter apply. With criteria, the hierarchy
		// finder is set and find mode keeps the find-next filter in place.
		if (StringUtils.isEmpty(criteria))
		{
			this.applyFilter(filter, builder, false);
		}
		else
		{
			final HierarchyFacade h = this.viewsContext.getHierarchy();
			// Without a hierarchy, find does nothing and adds no message.
			if (h == null)
			{
				return;
			}
			final Finder finder = h.getFinder();
			finder.set(criteria);
			finder.setPrevious(previous);
			this.applyFilter(filter, builder, true);
		}
	}

	/**
	 * Applies the specific filter. Gets the current valued filter from the UI into the filter settings and writes all filters to the request.
	 * 
	 * @param filter
	 *            The table filter source.
	 * @param builder
	 *            The UI builder for messages.
	 */
	public final void applyFilter(final UITableFilter filter, final UIBuilder builder)
	{
		this.applyFilter(filter, builder, false);
	}

	/**
	 * Applies the specific filter. Gets the current valued filter from the UI into the filter settings and writes all filters to the request.
	 * 
	 * @param filter
	 *            The table filter source.
	 * @param builder
	 *            The UI builder for messages.
	 */
	public final void applyFilter(final UITableFilter filter,
			final UIBuilder builder,
			final boolean findModeSet)
	{
		this.beginApplyFilter(findModeSet);
		final UITableFilterRequestContext requestContext = UITableFilterContextBridge.newRequestContext(
				builder,
				this.getRequestParameters(),
				this.getTable().getTableNode());
		try
		{
			filter.handleApply(requestContext);
		}
		catch (final MalformedXPathPredicateException e)
		{
			builder.addErrorMessage(e.getUserMessage());
			return;
		}
		this.endApplyFilter(filter, builder, requestContext);
	}

	/**
	 * Sets the current filters to the specific filter of the request. But do not go back to the first page.
	 */
	private void _basicSetCurrentFilterToRequest()
	{
		// The session is set again before the filter is applied, so session-dependent filters are
		// evaluated for the current user.
		this.getRequest().setSession(this.getSession());
		final AdaptationFilter currentAdaptationFilter = this.getTableSettings().getCurrentAdaptationFilter();
		this.getRequest().setSpecificFilter(currentAdaptationFilter);
		this.refreshSelection();
	}

	/**
	 * Updates the records selection filters from the table settings.
	 */
	private void refreshSelection()
	{
		AdaptationFilter searchFilter = this.getTableSettings().getSearchFilterForSelection();
		AdaptationFilter underlyingFilter = this.getTableSettings().getUnderlyingFilterForSelection();
		this.recordsSelection.setSelectionFilters(underlyingFilter, searchFilter);
	}

	public final boolean isInheritanceAvailableForEditedRecord()
	{
		if (this.getContentHolder() == null)
		{
			return false;
		}
		if (this.getContentHolder().isUnavailableContentError())
		{
			return false;
		}
		if (this.getContentHolder().isForCreate() || this.getContentHolder().isForCreateInRootDefinitionMode())
		{
			return false;
		}
		return true;
	}

    /** Verify if the user has permission to update the table to apply the changes which has been taken.
	 * 
	 * @return True if the user has the permission to apply the mass update to the table. False either.
	 */
	public final boolean isMassUpdateAllowed()
	{
		TblTable tableInParentContext = this.parentContext.getTableManagerContext().getTable();
		AcfTablePermissions tablePermissions = getSession().getPermissionsManager().getTablePermissions(tableInParentContext);
		return tablePermissions.isMassUpdateAllowed(this.massUpdateChangeSet);
	}

	/**
	 * Performs a function mass update with the last recorded change set.
	 * 
	 * @param executionContext
	 *            The execution context.
	 * @return <i>true</i> if the procedure was successful.
	 */
	public final boolean performMassUpdateWithLastChangeSet(final ExpressionContext executionContext)
	{
		// Applying without a recorded change set shows a "no changes" error and runs nothing.
		if (this.massUpdateChangeSet == null)
		{
			executionContext.addErrorMessage(UiMessages.get_UITableEditor_Action_MassUpdate_NoChanges_Error());
			return false;
		}

		final CfnChangeSet changeSet = this.getMassUpdateChangeSelection();
		final int changesQty = changeSet.getNumberOfChanges();
		// The counts are read before execution, so the success message reflects the state at the
		// time the update was submitted.
		final int targetQty = this.getRecordsSelection().getNumberOfSelectedRecords();
		final MassUpdateOccurrencesProcedure proc = new MassUpdateOccurrencesProcedure(
				this.getRecordsSelection(),
				changeSet,
				this.getTable());

		final UnitOfWork executedProcedure = this.executeProcedure(proc, executionContext);

		// preserve permission exceptions, which otherwise cause the action to fail
		this.massUpdatePermissionExceptions = proc.getPermissionExceptions(executedProcedure);
		if (executedProcedure.exec_hasFailed())
		{
			return false;
		}

		if (!this.massUpdatePermissionExceptions.isEmpty())
		{
			// UOW succeeded because permission exceptions are caught, acknowledged and recorded in the UOW
			// but we consider the operation has failed
			return false;
		}

		executionContext.addInfoMessage(UiMessages.get_UITableEditor_Action_MassUpdate_Applied_Success(
				"" + changesQty,
				"" + targetQty));
		return true;
	}

	public final MassUpdateChangeSet getMassUpdateChangeSet()
	{
		return this.massUpdateChangeSet;
	}

	public final CfnChangeSet getMassUpdateChangeSelection()
	{
		// With no path selection, the whole last change set is applied.
		if (this.massUpdateSelectionPaths == null)
		{
			return this.massUpdateChangeSet.getLastChangeSet();
		}
		else
		{
			return this.massUpdateChangeSet.getLastChangeSet().applySelection(this.massUpdateSelectionPaths);
		}
	}

	/**
	 * Sets the mass update change set.
	 * 
	 * @param aMassUpdateChangeSet
	 *            The mass update change set.
	 */
	public final void setMassUpdateChangeSet(final MassUpdateChangeSet aMassUpdateChangeSet)
	{
		this.massUpdateChangeSet = aMassUpdateChangeSet;
		// A new change set preselects every change that is not marked suspicious.
		final Nomenclature<String> massUpdateSelectionNomenclature = this.getMassUpdateSelectionNomenclature(cfnChangeUnit -> !cfnChangeUnit.isSuspicious());
		this.massUpdateSelectionPaths = massUpdateSelectionNomenclature.getAllValues();
	}

	/**
	 * Return the change set that have been made in the previous update
	 * 
	 * @return the last change set that have been applied in the update
	 */
	public final CfnChangeSet getLastChangeSet()
	{
		if (this.massUpdateChangeSet == null)
		{
			return null;
		}

		return this.massUpdateChangeSet.getLastChangeSet();
	}

	/**
	 * Says if there is changes to apply in the table.
	 * 
	 * @return True if there is at least one change to apply. False either.
	 */
	public final boolean hasChangesToApply()
	{
		if (this.massUpdateChangeSet == null)
		{
			return false;
		}

		final CfnChangeSet lastChangeSet = this.getLastChangeSet();
		if (lastChangeSet == null)
		{
			return false;
		}

		if (lastChangeSet.getNumberOfChanges() == 0)
		{
			return false;
		}

		return true;
	}

	public final List<String> getMassUpdateSelectionPaths()
	{
		return this.massUpdateSelectionPaths;
	}

	public final void setMassUpdateSelectionPaths(final List<String> massUpdateSelectionPaths)
	{
		this.massUpdateSelectionPaths = massUpdateSelectionPaths;
	}

	public final Nomenclature<String> getMassUpdateSelectionNomenclature()
	{
		return this.getMassUpdateSelectionNomenclature(null);
	}

	public final Nomenclature<String> getMassUpdateSelectionNomenclature(final Predicate<CfnChangeUnit> aFilter)
	{
		final Nomenclature<String> nomenc = new Nomenclature<>();

		final MassUpdateChangeSet massUpdateChangeSet = this.getMassUpdateChangeSet();
		if (massUpdateChangeSet == null)
		{
			return nomenc;
		}

		final CfnChangeSet lastChangeSet = massUpdateChangeSet.getLastChangeSet();
		final List<TNode> allNodes = new ArrayList<>();
		this.collectTerminalNodes(this.getRootTNode(), allNodes);
		final AcfTablePermissions tablePermissions = this.getPermissionsManager().getTablePermissions(
				this.getTable());
		for (final TNode aNode : allNodes)
		{
			// A node is listed only if its last-modification policy is not ignored, it has a
			// change unit, it is read-write for the table, and it passes the optional filter.
			if (aNode.getApplyLastModificationPolicy().isIgnored())
			{
				continue;
			}
			final CfnChangeUnit changeUnit = lastChangeSet.getChangeUnit(aNode.getPathInAdaptation());
			if (changeUnit == null)
			{
				continue;
			}
			final SchemaNode node = changeUnit.getModifiedNode();
			if (!tablePermissions.getNodePermission(aNode).isReadWrite())
			{
				continue;
			}
			if ((aFilter != null) && !aFilter.test(changeUnit))
			{
				continue;
			}
			// Values are paths formatted in the adaptation, which is the format matched by
			// massUpdateSelectionPaths.
			nomenc.addItemValue(node.getPathInAdaptation().format(), node.getLabel(this.getSession()));
		}

		return nomenc;
	}

	/**
	 * Collects all terminal nodes starting from the specified node.
	 * 
	 * @param aNode
	 *            The node from where collection is started.
	 * @param aCollector
	 *            The collection of values.
	 */
	private void collectTerminalNodes(final TNode aNode,
			final List<TNode> aCollector)
	{
		// Hidden terminal nodes are left out. Complex nodes are traversed recursively, and other
		// non-terminal nodes are skipped.
		if (aNode.isTerminalValue())
		{
			if (!aNode.isOfCategory(Type.HIDDEN_CATEGORY))
			{
				aCollector.add(aNode);
			}
			return;
		}
		if (aNode.isComplex())
		{
			final TNodeChild[] children = aNode.getChildren();
			for (int i = 0, childrenLength = children.length; i < childrenLength; i++)
			{
				this.collectTerminalNodes(children[i], aCollector);
			}
		}
	}

	/**
	 * Returns the list of exceptions raised during the mass update action.
	 * 
	 * @return A list which can be empty but not <code>null</code>.
	 */
	public final List<UowError> getMassUpdatePermissionExceptions()
	{
		return this.massUpdatePermissionExceptions;
	}

	/**
	 * Whether filter pane can be displayed in table view or not.
	 * 
	 * @return True if table view can be displayed, otherwise false.
	 */
	public final boolean isDisplayingToolbarFilterPane()
	{
		if (UIHttpManagerComponentBridge.wcfTable_isHiddingFilters(this.getMainCfContext().getInitialRequestParameters()))
		{
			return false;
		}
		if (this.viewsContext.isViewingWorkflowModelHierarchy())
		{
			return false;
		}
		if (!this.parentContext.getContentHolder().getSchema().getExtensions().isFiltersEnabled())
		{
			return false;
		}
		return true;
	}

	/**
	 * Whether filter pane can be displayed in table view or not.
	 * 
	 * @return True if table view can be displayed, otherwise false.
	 */
	public final boolean isDisplayingTableFilterPane()
	{
		if (!this.isDisplayingToolbarFilterPane())
		{
			return false;
		}
		try
		{
			List<ManagerFilterWrapper> uiFilters = this.getUiFilters();
			// If building the filters throws, the pane is still reported as displayed, so that the
			// filter components report the error themselves.
			if (uiFilters == null || uiFilters.isEmpty())
			{
				return false;
			}
		}
		catch (Exception e)
		{
			// if errors occurs during filter build, we just say that the table fiter pane is displayed, and let other object handle the filter exception.
		}
		return true;
	}

	/**
	 * when in hierarchy mode, the user should see a search box.
	 * 
	 * @return true if the hierarchy finder should be displayed
	 */
	public final boolean isDisplayingHierarchyFindBar()
	{

		if (!this.isDisplayingTableFilterPane())
		{
			return false;
		}

		return (this.getViewsContext() != null && this.getViewsContext().isHierarchyApplied());
	}

	/**
	 * Sets the mode of service export.
	 * 
	 * @param exportMode
	 *            The mode of service export.
	 */
	public final void setExportMode(final UsdServiceCallMode exportMode)
	{
		this.tableExport_mode = exportMode;
	}

	/**
	 * Is exporting whole table ?
	 * 
	 * @return Is exporting whole table ?
	 */
	public final boolean isExportingWholeTable()
	{
		return UsdServiceCallMode.TABLE_VIEW.equals(this.tableExport_mode);
	}

	/**
	 * Is exporting a table row ?
	 * 
	 * @return Is exporting a table row ?
	 */
	public final boolean isExportingTableRow()
	{
		return UsdServiceCallMode.TABLE_VIEW_ROW.equals(this.tableExport_mode);
	}

	/**
	 * Is exporting record ?
	 * 
	 * @return Is exporting record ?
	 */
	public final boolean isExportingRecord()
	{
		return UsdServiceCallMode.RECORD.equals(this.tableExport_mode);
	}

	/**
	 * Is exporting selected records ?
	 * 
	 * @return Is exporting selected records ?
	 */
	public final boolean isExportingSelectedRecords()
	{
		return UsdServiceCallMode.TABLE_SELECTION.equals(this.tableExport_mode);
	}

	/**
	 * Exporting a hierarchy node.
	 * 
	 * @return Is exporting a hierarchy node ?
	 */
	public final boolean isExportingHierarchyNode()
	{
		return UsdServiceCallMode.HIERARCHY_NODE.equals(this.tableExport_mode);
	}

	/**
	 * Returns the location of the archive in the temporary storage.
	 * 
	 * @return The location of the archive in the temporary storage.
	 */
	public final String getTableExport_resultingArchiveLocation()
	{
		return this.tableExport_resultingArchiveLocation;
	}

	/**
	 * Is downloading ?
	 * 
	 * @return The downloading flag.
	 */
	public final synchronized boolean isTableExport_isDownloading()
	{
		// Reads and writes go through both the object monitor and the dedicated lock, so the flag
		// is seen consistently across request threads.
		synchronized (this.tableExport_download_lock)
		{
			return this.tableExport_isDownloading;
		}
	}

	/**
	 * Sets the downloading flag.
	 * 
	 * @param isDownloading
	 *            The downloading flag.
	 */
	public final synchronized void setTableExport_isDownloading(final boolean isDownloading)
	{
		synchronized (this.tableExport_download_lock)
		{
			this.tableExport_isDownloading = isDownloading;
		}
	}

	/**
	 * Returns the file name of the exported table.
	 * 
	 * @return The file name of the exported table.
	 */
	public final String getTableExport_fileName()
	{
		return this.tableExport_fileName;
	}

	/**
	 * Returns the import mode specification.
	 * 
	 * @return The import mode specification.
	 */
	private ImportSpecMode getTableImport_modeSpec()
	{
		// A null import mode falls back to the default import mode option and is cached.
		if (this.tableImport_mode == null)
		{
			this.tableImport_mode = ImportSpecMode.parse(this.getMainCfContext().getOptionDefaultString(
					AbstractManagerConstants._optionsDefaultImportModePath));
		}
		return this.tableImport_mode;
	}

	/**
	 * Returns the import mode.
	 * 
	 * @return The import mode.
	 */
	public final String getTableImport_mode()
	{
		return getTableImport_modeSpec().format();
	}

	/**
	 * Returns the import mode nomenclature.
	 * 
	 * @return The import mode nomenclature.
	 */
	public final Nomenclature<String> getTableImport_mode_nomenclature()
	{
		final Nomenclature<String> nom = new Nomenclature<String>();
		nom.addItemValue(ImportSpecMode.UPDATE_OR_INSERT.format(), _contextPackageBridge.getMessageLocalized(
				UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_UpdateOrInsert(),
				this.getMainCfContext()));
		nom.addItemValue(ImportSpecMode.INSERT.format(), _contextPackageBridge.getMessageLocalized(
				UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Insert(),
				this.getMainCfContext()));
		nom.addItemValue(ImportSpecMode.UPDATE.format(), _contextPackageBridge.getMessageLocalized(
				UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Update(),
				this.getMainCfContext()));
		nom.addItemValue(ImportSpecMode.REPLACE.format(), _contextPackageBridge.getMessageLocalized(
				UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Replace(),
				this.getMainCfContext()));
		return nom;
	}

	/**
	 * Returns the table import export file type.
	 * 
	 * @return The table import export file type.
	 */
	public final String getTableImportExport_fileType()
	{
		return this.tableImportExport_fileType;
	}

	/**
	 * Set import export to XML.
	 */
	public final void setTableImportExportToXML()
	{
		this.tableImportExport_fileType = UslAbstractImportExport.FILE_TYPE_XML;
	}

	/**
	 * Set import export to CSV.
	 */
	public final void setTableImportExportToCSV()
	{
		this.tableImportExport_fileType = UslAbstractImportExport.FILE_TYPE_CSV;
	}

	/**
	 * Returns the table export hierarchy recursive mode.
	 * 
	 * @return The table export hierarchy recursive mode.
	 */
	private Nomenclature<String> getTableExportHierarchyRecursiveMode()
	{
		final Nomenclature<String> nom = new Nomenclature<String>();
		nom.addItemValue(RecursiveMode.FLAT_LABEL.format(), _contextPackageBridge.getMessageLocalized(
				UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_Hierarchy_RecursiveMode_Flat(),
				this.getMainCfContext()));
		nom.addItemValue(RecursiveMode.LABEL_INDENTED_ON_SEVERAL_COLUMNS.format(), _contextPackageBridge
				.getMessageLocalized(
						UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_Hierarchy_RecursiveMode_Indented(),
						this.getMainCfContext()));
		return nom;
	}

	/**
	 * Returns the nomenclature of CSV headers.
	 * 
	 * @return The nomenclature of CSV headers.
	 */
	public final Nomenclature<String> getTableImportExportCSVHeader()
	{
		final Nomenclature<String> nom = new Nomenclature<String>();
		nom.addItemValue(Header.NONE.format(), _contextPackageBridge.getMessageLocalized(
				UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_None(),
				this.getMainCfContext()));
		nom.addItemValue(Header.LABEL.format(), _contextPackageBridge.getMessageLocalized(
				UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Label(),
				this.getMainCfContext()));
		nom.addItemValue(Header.PATH_IN_TABLE.format(), _contextPackageBridge.getMessageLocalized(
				UiMessages.get_UITableEditor_Action_ServiceOnTable_Export_ColumnHeader_Path(),
				this.getMainCfContext()));
		return nom;
	}

	/**
	 * Returns the table import export CSV separator.
	 * 
	 * @return The table import export CSV separator.
	 */
	public final String getTableImportExportCSVSeparator()
	{
		// A null separator is loaded lazily from the default option and cached.
		if (this.tableImportExport_csvSeparator == null)
		{
			this.tableImportExport_csvSeparator = this.getMainCfContext().getOptionDefaultCSVSeparatorString(
					AbstractManagerConstants._optionsDefaultCSVSeparatorPath);
		}
		return this.tableImportExport_csvSeparator;
	}

	/**
	 * Returns the table import export CSV list separator.
	 * 
	 * @return The table import export CSV list separator.
	 */
	public final String getTableImportExportListCSVSeparator()
	{
		if (this.tableImportExport_csvListSeparator == null)
		{
			this.tableImportExport_csvListSeparator = this.getMainCfContext().getOptionDefaultCSVSeparatorString(
					AbstractManagerConstants._optionsDefaultCSVListSeparatorPath);
		}
		return this.tableImportExport_csvListSeparator;
	}

	/**
	 * Sets the table import mode.
	 * 
	 * @param aMode
	 *            The table import mode.
	 */
	public final void setTableImport_Mode(final String aMode)
	{
		this.setTableImport_Mode(ImportSpecMode.parse(aMode));
	}

	/**
	 * Sets the table import mode.
	 * 
	 * @param aMode
	 *            The table import mode.
	 */
	public final void setTableImport_Mode(final ImportSpecMode aMode)
	{
		this.tableImport_mode = aMode;
	}

	/**
	 * Returns the table import export CSV header.
	 * 
	 * @return The table import export CSV header.
	 */
	public final Header getTableImportExport_csvColumnHeader()
	{
		return this.tableImportExport_csvColumnHeader;
	}

	/**
	 * Is CSV import ?
	 * 
	 * @return Is CSV import ?
	 */
	public final boolean isCSVImportExport()
	{
		if (FILE_TYPE_CSV.equals(this.getTableImportExport_fileType()))
		{
			return true;
		}

		return false;
	}

	/**
	 * Is XML import ?
	 * 
	 * @return Is XML import ?
	 */
	public final boolean isXMLImportExport()
	{
		if (FILE_TYPE_XML.equals(this.getTableImportExport_fileType()))
		{
			return true;
		}

		return false;
	}

	/**
	 * Apply a specific request sort criterion.
	 * 
	 * @param criteria
	 *            The sort criteria.
	 */
	public final void applySpecificRequestSortCriteria(final RequestSortCriteria criteria)
	{
		this.setSortCriteria(criteria);
		this.applySortCriteria();
	}

	/**
	 * Retrieve the encoding for import/export operations.
	 * 
	 * @return the encoding (Java format)
	 */
	public final String getTableImportExport_fileEncoding()
	{
		// An empty or null encoding falls back to the default charset option the first time it is
		// read.
		if (StringUtils.isEmpty(this.tableImportExport_csvEncoding))
		{
			this.tableImportExport_csvEncoding = this.getMainCfContext().getOptionDefaultString(
					AbstractManagerConstants._optionsDefaultCSVCharsetPath);
		}

		return this.tableImportExport_csvEncoding;
	}

	/**
	 * Sets the encoding for import/export CSV file.
	 * 
	 * @param newEncoding
	 *            The new encoding (Java format).
	 */
	private void setTableImportExport_fileEncoding(final String newEncoding)
	{
		if (StringUtils.isEmpty(newEncoding))
		{
			return;
		}

		this.tableImportExport_csvEncoding = newEncoding;
	}

	/**
	 * No specific context handled.
	 */
	@Override
	public final AccessPermission getOccurrenceNodePermission(final TNode node,
			final Adaptation occurrence)
	{
		// The occurrence must be a table record; anything else, including null, throws
		// PreconditionFailure.
		if ((occurrence == null) || (!occurrence.isTableOccurrence()))
		{
			throw new PreconditionFailure("This must be evaluated in the context on a table record.");
		}
		final UserSession userSession = this.getSession().getUserSession();
		final AbstractManagerContext managerContext = userSession == null ? null : (AbstractManagerContext) userSession
				.getSessionContext();
		if (managerContext != null)
		{
			// While a record is selected, inherited and occulting records are read-only.
			if (managerContext.isRecordSelected()
					&& (occurrence.getOccurrenceDefinitionMode().isInherit() || occurrence
							.getOccurrenceDefinitionMode().isOcculting()))
			{
				// inherited or occulting record, no modification allowed
				return AccessPermission.getReadOnly();
			}
			// While updating a selected record, primary key fields are read-only. Creation and
			// duplication leave them editable.
			if (node != null && node.isPrimaryKey()
					&& managerContext.isRecordSelected()
					&& !managerContext.isCreatingOrDuplicatingRecord())
			{
				// update mode : this primary key is selected
				return AccessPermission.getReadOnly();
			}
		}

		// Otherwise the record-level permissions decide.
		final AcfRecordPermissions recordPermissions = this.getPermissionsManager().getRecordPermissions(occurrence);
		return recordPermissions.getNodePermission(node);
	}

	/**
	 * Parent call and no specific context handled.
	 */
	@Override
	public final AccessPermission getNodePermission(final TNode node)
	{
		// Select nodes, association nodes, nodes that are neither readable nor writable, and
		// encrypted types are always hidden, before table permissions are consulted.
		if (node.isSelectNode())
		{
			return AccessPermission.getHidden();
		}

		if (node.isAssociationNode())
		{
			return AccessPermission.getHidden();
		}

		if (!node.isAdaptationRead() && !node.isAdaptationWrite())
		{
			return AccessPermission.getHidden();
		}

		if (node.getType().isEncrypted())
		{
			return AccessPermission.getHidden();
		}

		final AcfTablePermissions tablePermissions = this.getPermissionsManager().getTablePermissions(
				this.getTable());
		return tablePermissions.getNodePermission(node);
	}

	/**
	 * Returns the permissions manager.
	 * 
	 * @return The permissions manager.
	 */
	public final AcfPermissionsManager getPermissionsManager()
	{
		return this.getMainCfContext().getPermissionManager();
	}

	/**
	 * No considered category for filter.
	 * 
	 * @param category
	 *            Filter category.
	 * @return Always false.
	 */
	public final boolean isSpecificFiltered(final String category)
	{
		return false;
	}

	/**
	 * Returns the selected node category.
	 * 
	 * @return The selected node category.
	 */
	public final String getSelectedNodeCategory()
	{
		return this.getMainCfContext().getSelectedNodeCategory();
	}

	/**
	 * User session.
	 * 
	 * @return User session.
	 */
	@Override
	public final SessionImpl getSession()
	{
		return this.getMainCfContext().getSession();
	}

	/**
	 * Returns the views context associated to this table view context.
	 * 
	 * @return The views context associated to this table view context.
	 */
	public final ViewsContext getViewsContext()
	{
		return this.viewsContext;
	}

	/**
	 * Returns the ordered list of schema nodes included in the current view.
	 * 
	 * @return ordered list of schema nodes included in the current view, and null if there is no active view.
	 */
	public final List<TNode> getViewedSchemaNodes()
	{
		final TabularViewOnSingleTableDefinition viewDefinition = this.getViewsContext().getTabularViewDefinition();
		if (viewDefinition == null)
		{
			return null;
		}
		return TableUtils.getAllChildrenFixedColumnsFirst(this);
	}

	/**
	 * Is inheritance activated for the current table ?
	 * 
	 * @return Is inheritance activated for the current table ?
	 */
	public final boolean isInheritanceActivatedForTable()
	{
		return isInheritanceActivatedForTable(this.getTable());
	}

	/**
	 * Is inheritance activated for the table (considering the inheritance property at root level also).
	 * 
	 * @param aTable
	 *            The table to check.
	 * @return Is inheritance activated for the table (considering the inheritance property at root level also).
	 */
	public static boolean isInheritanceActivatedForTable(final AdaptationTable aTable)
	{
		return ValueWrapper.isInheritanceEnabled(
				AdaptationTableBridge.getContainer(aTable),
				(TNode) aTable.getTableNode());
	}

	/**
	 * Is there at least one field with an inheritance property defined on ?
	 * 
	 * @return Is there at least one field with an inheritance property defined on ?
	 */
	public final boolean isAnyInheritancePropertyDefinedForFields()
	{
		// Only the direct children of the record root are checked; nested fields are not.
		final SchemaNode[] nodeChildren = this.getTable().getTableOccurrenceRootNode()
				.getNodeChildren();
		for (int i = 0; i < nodeChildren.length; i++)
		{
			if (nodeChildren[i].getInheritanceProperties() != null)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Any computed values included ?
	 * 
	 * @return Whether any computed values included.
	 */
	public final boolean isAnyComputedValuesIncluded()
	{
		final SchemaNode[] nodeChildren = this.getTable().getTableOccurrenceRootNode()
				.getNodeChildren();
		for (int i = 0; i < nodeChildren.length; i++)
		{
			if (((TNode) nodeChildren[i]).isIncludingAnyFunction())
			{
				return true;
			}
		}
		return false;
	}

	public final void switchHistoryMode(final HvmHistoryMode history)
	{
		if (history == null)
		{
			return;
		}

		// The mode is applied only when history content is selected or the dataset is a history
		// dataset.
		if (!this.getMainCfContext().getSelectedInstanceContentType().isHistory() && !RepositoryConstants.isHistoryAdaptation(this.table.getDataset()))
		{
			return;
		}

		// The history mode is stored on the request, so the records selection is rebuilt on that
		// request and its filters are restored.
		RequestBridge.setAdditionalProperty(history, this.getRequest());
		this.getCursor().refreshIfNeeded();
		this.recordsSelection = new TableRecordsSelection(this.request);
		this.refreshSelection();
	}

	/**
	 * Indicates whether the given history mode id is selected or not.
	 * 
	 * @param name
	 *            the history mode name to be checked
	 * @return true if the given table is in history view and the selected history mode has the given name
	 */
	public final boolean isHistoryModeSelected(String name)
	{
		final Object additionalProperty = RequestBridge.getAdditionalProperty(this.request);
		if (additionalProperty instanceof HvmHistoryMode)
		{
			HvmHistoryMode mode = (HvmHistoryMode) additionalProperty;
			if (mode.getName().equals(name))
			{
				return true;
			}
		}
		return false;
	}

	public final void setExportDefaultFileName(final ExpressionContext aContext)
	{
		final ViewsContext viewsContext = this.getViewsContext();
		final CfNodeHolderForUpdate tableManagerNode = this.getTableNode();
		String fileBaseName;
		if (viewsContext.isTabularViewApplied())
		{
			fileBaseName = aContext.getDisplayPolicy().getViewLabelOrDefault(
					tableManagerNode.getAdaptation(),
					viewsContext.getTabularViewDefinition(),
					this.getSession());
		}
		else
		{
			fileBaseName = aContext.getDisplayPolicy().getSchemaNodeLabelOrName(tableManagerNode.getSchemaNode());
		}
		// The extension follows the file type: ".csv", ".xml" or ".export" for any other type.
		final String fileName = fileBaseName + (this.isCSVImportExport() ? ".csv"
				: (this.isXMLImportExport() ? ".xml" : ".export"));
		try
		{
			this.metaSet(_tableExport_fileName, FileUtils.getValidCharactersFileName(fileName));
		}
		catch (final Exception ex)
		{
			// If the label cannot be turned into a valid file name, "content" is used with the
			// same extension.
			this.metaSet(_tableExport_fileName, "content" + (this.isCSVImportExport() ? ".csv"
					: (this.isXMLImportExport() ? ".xml" : ".export")));
		}
	}

	public final void setImportExportFileType(final String fileType)
	{
		this.metaSet(_tableImportExport_fileType, fileType);
	}

	public final boolean isOpenRecordSimpleClick(final UIBuilder builder)
	{
		return builder.getEndUserTechnicalSettings().getPlatform().isTablet();
	}

	public final void changePageId()
	{
		// Each call yields a new page id, for example "tvPgId_3" after three calls.
		this.currentTablePageId++;
	}

	/**
	 * Returns the current page Id.
	 * 
	 * @return The current page Id.
	 */
	public final String getCurrentTablePageId()
	{
		return CURRENT_TABLE_PAGE_ID_PREFIX + this.currentTablePageId;
	}

	public boolean isSubTableContext()
	{
		return false;
	}

	/**
	 * Set the page size.
	 * 
	 * @param pageSize
	 *            the page size, ignored when null
	 */
	public void setTablePageSize(final Integer pageSize)
	{
		// A null size leaves both the paged view and the manager setting untouched.
		if (pageSize == null)
		{
			return;
		}
		// The size is written both to the paged view and to the manager context, so paged views
		// created later pick up the same maximum through getTablePageSize.
		this.cursor.setPageMaxSize(pageSize);
		this.getMainCfContext().setTableManagerMaxDisplay(pageSize);
	}

	public String getTableName()
	{
		return "ebx_workspaceTable";
	}

	/**
	 * Returns the associated container instance.
	 * 
	 * @return the associated container instance.
	 */
	public final CfContent getContainerInstance()
	{
		return this.getTable().getContainerAdaptation();
	}

	/**
	 * Gets the pagination items to display in the table component.
	 * 
	 * @return {@link List<PaginationItem>}
	 */
	private List<PaginationItem> getPaginationItems(final Integer specificPageSize)
	{
		// The allowed set is a TreeSet, so the pagination items come out in ascending size order
		// without duplicates.
		final TreeSet<Integer> allPages = this.getAllowedPages();

		// A positive requested size is added to the allowed set, so it appears as a choice and can
		// be marked as selected. Null, zero or negative sizes are ignored.
		if (specificPageSize != null && IntegerUtils.toPrimitive(specificPageSize) > 0)
		{
			allPages.add(specificPageSize);
		}
		final int selectedPage = this.getSelectedPage(allPages);

		return allPages.stream().map(aPage -> {
			final int pageSize = aPage;
			// Exactly one item is marked selected at most: the one equal to the size chosen by
			// getSelectedPage.
			final boolean isSelected = pageSize == selectedPage;
			return new PaginationItem(pageSize, isSelected);
		}).collect(Collectors.toList());

	}

	/**
	 * Gets the pagination items to display in the table component.
	 * 
	 * @param specificPageSize
	 *            the requested page size.
	 * @return {@link List<PaginationItem>}
	 */
	public final List<PaginationItem> getPaginationItems(final int specificPageSize)
	{
		return this.getPaginationItems(Integer.valueOf(specificPageSize));
	}

	/**
	 * Gets the pagination items to display in the table component.
	 * 
	 * @return {@link List<PaginationItem>}
	 */
	public final List<PaginationItem> getPaginationItems()
	{
		return this.getPaginationItems(null);
	}

	/**
	 * Gets the allowed pages.
	 * 
	 * @return The set of allowed pages.
	 */
	public final TreeSet<Integer> getAllowedPages()
	{
		final ViewsContext viewsContext = this.getViewsContext();
		if (viewsContext == null)
		{
			// Without a views context, the allowed sizes are 10, 20, ..., 100. That is
			// rangeClosed(1, 10) multiplied by 10.
			return IntStream.rangeClosed(1, 10).mapToObj(i -> i * 10).collect(Collectors.toCollection(TreeSet::new));
		}
		return viewsContext.getAllowedPages();
	}

	/**
	 * If allowedPages doesn't contains requestedSelectedPage, its biggest page size less than requestedSelectedPage or 10 if not exist is returned.
	 */
	public final int getSelectedPage(final TreeSet<Integer> allowedPages)
	{
		final int requestedSelectedPageSize = this.getTablePageSize();
		// Return the selectedPage if it is contained in the allowedPages
		if (allowedPages.contains(requestedSelectedPageSize))
		{
			return requestedSelectedPageSize;
		}

		// Falls back to the largest allowed size below the requested one, or to 10 when none is
		// smaller. With allowed sizes {10, 20, ..., 100}, a requested 25 gives 20 and a requested
		// 5 gives 10.
		return allowedPages.stream().filter(i -> i < requestedSelectedPageSize).max(Comparator
				.naturalOrder()).orElse(10);
	}

	/**
	 * Gets the pagination limit in case of tabular view.
	 * 
	 * @return The pagination limit.
	 */
	public Integer getPaginationLimit()
	{
		final ViewsContext viewsContext = this.getViewsContext();
		if (viewsContext != null && viewsContext.isTabularViewApplied())
		{
			final TabularViewOnSingleTableDefinition tabularViewDefinition = viewsContext.getTabularViewDefinition();
			return tabularViewDefinition.getPaginationLimit();
		}
		return null;
	}

	/**
	 * Gets a collection of additional pages to take into account when defining the allowed pages. The default implementation only adds an applied page size for initial tabular view, if there is any. This method must be overridden if other cases must be handled too.
	 * 
	 * 
	 * @return A list of pages.
	 */
	protected Collection<Integer> getAdditionalPages()
	{
		final List<Integer> result = new ArrayList<>(1);
		// Only an initial request page size is added by default.
		final Integer initialRequestPageSize = this.getMainCfContext().getInitialRequestPageSize();
		if (initialRequestPageSize != null)
		{
			result.add(initialRequestPageSize);
		}
		return result;
	}

	/**
	 * Creates a new record selection for the purpose of service that wants to use the same permission mechanisms for determining which records are available.
	 * 
	 * @return A new record selection instance that is associated to the table's request. It should be refreshed by its owner in order to be consistent with the base request.
	 */
	public final TableRecordsSelection getNewRecordSelectionForService()
	{
		return new TableRecordsSelection(this.getRequest());
	}

	/**
	 * Replaces the current paged view with the specified one.
	 * 
	 * @param pagedView
	 *            The paged view to replace the current.
	 */
	public final void replacePagedView(final TablePagedView pagedView)
	{
		// The request is replaced together with the paged view so that both stay consistent.
		this.cursor = pagedView;
		this.request = pagedView.getRequest();
	}

	/**
	 * Returns <code>true</code> if a request from the given builder has asked for opening Open Filters pane or if the preferences for the table shows it as opened.
	 * 
	 * @param builder
	 *            the UIBuilder associated to the request openFilters
	 * @return <code>true</code> if a request from the given builder has asked for opening Open Filters pane or if the preferences for the table shows it as opened.
	 */

	public final boolean isFilterPaneOpened(final UIBuilder builder)
	{
		final SncAction sncAction = SncSpecificParameter.Helper.getAction(this.getMainCfContext());
		if (SncUtils.isInitialCallFromSnc(builder) && SncAction.OPEN_FILTERS.equals(sncAction))
		{
			return true;
		}

		final MssTableSettings tableSettings = this.getTableSettings();
		return tableSettings.isFiltersPaneDisplayed() && tableSettings.isFiltersPaneKeptOpen(this.getMainCfContext());
	}

	public final TableState saveState()
	{
		TableState state = new TableState();
		// The state works on a cloned request and a new paged view at the same first row, page
		// size and focused key, so later changes to this context do not alter it.
		Request request = RequestBridge.cloneRequest(this.getRequest());
		state.setRequest(request);
		state.setSortCriteria(request.getSortCriteria());
		final TablePagedView tablePagedView = TablePagedView.create(
				this.cursor.getRow_firstInPage(),
				this.cursor.getPageMaxSize(),
				request);
		state.setTablePagedView(tablePagedView);
		tablePagedView.setFocusedPrimaryKey(this.cursor.getFocusedPrimaryKey());
		return state;
	}

	public final void applyState(TableState state)
	{
		// The request is restored first, then the selection is refreshed on it, and the sort is
		// applied last to the restored paged view.
		this.request = state.getRequest();
		this.recordsSelection.refresh(this.request);
		this.refreshSelection();
		this.cursor = state.getTablePagedView();
		this.applySpecificRequestSortCriteria(state.getSortCriteria());

	}

	public final void applyFilter(final UITableFilter filter,
			final UIBuilder builder,
			final UITableFilterRequestContext uiTableFilterRequestContext,
			final boolean findModeSet)
	{
		this.beginApplyFilter(findModeSet);
		try
		{
			filter.handleApply(uiTableFilterRequestContext);
		}
		catch (final MalformedXPathPredicateException e)
		{
			builder.addErrorMessage(e.getUserMessage());
			return;
		}
		this.endApplyFilter(filter, builder, uiTableFilterRequestContext);
	}

	public final boolean isTableSearchFilterApplied()
	{
		return this.getTableSettings().isSearchFilterApplied();
	}

	private void beginApplyFilter(final boolean findModeSet)
	{
		// A normal filter apply first clears the find-next or find-previous filter. Find mode
		// leaves it in place.
		if (!findModeSet)
		{
			this.resetFindNextOrPreviousFilter();
		}
	}

	private void endApplyFilter(final UITableFilter filter, final UIBuilder builder, final UITableFilterRequestContext uiTableFilterRequestContext)
	{
		try
		{
			this.setSpecificFilter(filter, uiTableFilterRequestContext.getTableFilter());
		}
		catch (MalformedXPathPredicateException e)
		{
			builder.addErrorMessage(e.getUserMessage());
		}
		catch (Exception e)
		{
			builder.addErrorMessage(UiMessages.get_UITableEditor_Filter_KO());
			VM.log.kernelError(builder.getMessageLocalized(UiMessages.get_UITableEditor_Filter_KO()), e, builder);
			this.setSpecificFilter(filter, null);
		}
	}

	public final QSAObject getQsaObject()
	{
		return viewsContext.getQsaObject();
	}

	public final void setQsaObject(QSAObject qsaObject)
	{
		viewsContext.setQsaObject(qsaObject);
	}
}
