/*
 * Holds the per-session state of the manager UI: the current HesSessionSelection (data space, data
 * set, table, record, node, service, perspective), lazily built table and sub-table contexts, a
 * group of feature sub-contexts created with the object, and login, password and e-mail form
 * inputs. The static osdDefine methods declare the schema for these properties, and
 * metaGet/metaSet map the same AspectKey constants onto fields, so a property added to one side
 * needs a matching branch on the other. Units of work run through the execute overloads, which
 * capture the selection timestamps first and reset the selection cache after a successful run.
 * Many lookups climb to the ManagerContext of the parent session, and selection changes require a
 * non-null ExpressionContext taken from an FSM transition.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CacheResources;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.CfSlotTimestamps;
import com.onwbp.adaptation.MassUpdateChangeSet;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.adaptation.TablePagedView;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.adaptation.UnitOfWork;
import com.onwbp.adaptation.UnitOfWorkHelper;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.adaptation.UowCfUpdate;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.adaptation.uifacade.CfContentHolderRegistry;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.adaptation.uifacade.CfNodeHolderChildrenIterator;
import com.onwbp.adaptation.validation.RecordUpdates;
import com.onwbp.base.misc.PreconditionFailure;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.MessageWithSeverity;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeLocale;
import com.onwbp.base.schema.definition.TypeName;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.definition.TypeTreeFacade;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.boot.For;
import com.onwbp.boot.VM;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.session.AbstractBuilder;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.session.ModuleLocalesEnumeration;
import com.onwbp.core.session.SessionConstants;
import com.onwbp.core.session.SessionContext;
import com.onwbp.core.session.UserSession;
import com.onwbp.core.session.UserSession_FSM;
import com.onwbp.core.session.settings.FormSettings;
import com.onwbp.core.ui.AbstractDataModelContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncAssociationUIHelper;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.history.tableview.HvtSettings;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.interactions.SessionInteractionInternal;
import com.valbenia.manager.BrowsingMode;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.manager.core.ToolConstants;
import com.valbenia.manager.core.ajax.tree.AjaxTreeRegister;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.component.DisplayPolicyForValidationReport;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.UINodeDisplayUtils;
import com.valbenia.manager.core.uicomponent.bean.LabelForManager;
import com.valbenia.manager.core.uicomponent.form.WidgetWriterForListImpl;
import com.valbenia.manager.core.uicomponent.form.WidgetWriterImpl;
import com.valbenia.manager.core.uicomponent.main.UICfNodePolicy;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.manager.data.replication.RefreshReplicationContext;
import com.valbenia.manager.data.restoreFromHistory.RestoreFromHistoryContext;
import com.valbenia.manager.dataSpaces.context.DataSpaceContext;
import com.valbenia.manager.dataservices.context.DataServicesContext;
import com.valbenia.manager.modeling.context.DataModelContext;
import com.valbenia.manager.userservice.UserServiceUtils;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.permissions.internal.AcfDatasetPermissions;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.permissions.internal.AcfTablePermissions;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.Procedure;
import com.valbenia.service.Profile;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.service.SessionHelper;
import com.valbenia.service.SessionSelection;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DdeUserProcedureToSave;
import com.valbenia.service.directory.DirectoryDefault;
import com.valbenia.service.directory.DirectoryDefaultHelper;
import com.valbenia.service.directory.DirectoryDefaultHomeSpec;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.service.directory.DirectoryHandlerBridge;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.service.preferences.TableViewPreferenceFactory;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.service.preferences.UserPreferencesFactory;
import com.valbenia.service.preferences.UserPreferencesNavigationPaneSize;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.ui.NodeCategoryUtils;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIPolicy;
import com.valbenia.ui.base.Activity;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.form.FormSubmitActionCustomizer;
import com.valbenia.ui.form.internal.UICustomWidgetComponent;
import com.valbenia.ui.form.widget.WidgetWriter;
import com.valbenia.ui.form.widget.WidgetWriterForList;
import com.valbenia.ui.perspective.DisplayDensity;
import com.valbenia.ui.perspective.PerspectiveItem;
import com.valbenia.ui.perspective.internal.PpvPerspective;
import com.valbenia.ui.selection.AssociationEntitySelection;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.selection.EntitySelectionWrapperFactory;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.ui.view.TabularViewCustomizationSpec;
import com.valbenia.userservice.internal.UserServiceControllerBase;
import com.valbenia.userservice.internal.UserServiceInstance;
import com.valbenia.view.hierarchy.HierarchyFacade;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.impl.ui.AbstractManagerEnablingWorkflowContext;
import com.valbenia.workflow.impl.ui.AbstractWorkflowContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Session-scoped context object; the static getManagerContext overloads recover it by casting the
 * session context of a UserSession, so each user session that uses the manager holds exactly one
 * instance of this class as its session context.
 */
public final class ManagerContext extends AbstractManagerEnablingWorkflowContext implements ManagerConstants, CfContentContext {

  /**
   * Work item detection is done by comparing ManagerContext with its parent one, we need to be able
   * to load a Workspace component (replace workspace) while being in a Workspace component => so two different ManagerContext.
   * The boolean 'isUIComponentReplacingWorkspace' indicates if current ManagerContext is the one taking the current workspace.
   */
  private boolean                            isUIComponentReplacingWorkspace;

  /**
   * Created on first use by getHesSessionSelection; getCurrentInstance, getSessionSelection,
   * resetSelectionUnderLevel, setRecordUpdates, getRecordUpdates and isHybrid_DisplayHistory read
   * this field directly, so they expect getHesSessionSelection to have run at least once before.
   */
  private HesSessionSelection                currentSessionSelection;
  /**
   * Built on first call to getUIPolicy as a UICfNodePolicy over this context and then reused for
   * the rest of the session.
   */
  private UIPolicy                           uiPolicy;
  /**
   * Form inputs for the change-password and remind-password screens, read and written through
   * metaGet/metaSet; resetSessionForUser clears email, passwordNew and passwordConfirm when the
   * root session is replaced.
   */
  private String                             passwordNew;
  private String                             passwordConfirm;
  private String                             passwordShouldNotBeEqualsTo;
  private String                             email;
  /**
   * Final and created last in the constructor; holds data-set, ergonomic and perspective pane
   * settings, and is reset, not replaced, by resetSessionForUser.
   */
  private final MssManagerSessionSettings    sessionSettings;
  /**
   * Node category nomenclatures cached per session locale; null means either never built or
   * wholesale cleared by resetNodeCategoryNomenclature, and getNodeCategoryNomenclature recreates
   * the map on demand.
   */
  private Map<Locale, Nomenclature<String>>  _nodeCategoryNomenclatureCache;

  /**
   * Property keys for the form inputs; metaGet and metaSet compare incoming keys with these
   * constants using ==, so callers must pass these exact instances.
   */
  public static final AspectKey              _passwordNewKey                  = AspectKey
      .forName("passwordNew");
  public static final AspectKey              _passwordConfirmKey              = AspectKey
      .forName("passwordConfirm");
  public static final AspectKey              _passwordShouldNotBeEqualsToKey = AspectKey
      .forName("passwordShouldNotBeEqualsTo");
  public static final AspectKey              _emailKey                        = AspectKey
      .forName("email");

  /**
   * Assigned in the constructor but not final: getDataSetCreationContext recreates it if null,
   * while metaGet returns the field itself without that fallback.
   */
  private DataSetCreationContext             dataSetCreationContext;
  public static final AspectKey              _dataSetCreationContextKey        = AspectKey
      .forName("dataSetCreationContext");
  /**
   * Stays null until getTreeOptimizationContext builds it, and resetTreeOptimizationContext sets
   * it back to null so the next access rebuilds a fresh one.
   */
  private TreeOptimizationContext            treeOptimizationContext;

  public static final AspectKey              _treeOptimizationContextKey        = AspectKey
      .forName("treeOptimizationContext");
  /**
   * Context for the table currently selected in the session selection, built lazily by
   * getTableManagerContext and dropped by resetAllTableManagerContexts; several readers use the
   * field directly and therefore see null until it has been built.
   */
  private TableManagerContext                tableManagerContext;
  public static final AspectKey              _tableManagerContextKey          = AspectKey
      .forName("tableManagerContext");
  /**
   * Sub-table contexts keyed by table name, filled by newSubTableContext; cleared when the main
   * table context is rebuilt, when a record or data-set node is selected, and on session reset.
   */
  private final Map<String, SubTableManagerContext> subTableManagerContexts   = new HashMap<>();
  /**
   * Final sub-contexts created in the constructor with this context as owner; metaGet exposes them
   * by key, and metaSet rejects writes to most of them as not writable.
   */
  private final DataSpaceContext             dataSpaceContext;
  public static final AspectKey              _dataSpaceContextKey             = AspectKey
      .forName("dataSpace");
  private final CompareContext               compareContext;
  public static final AspectKey              _compareContextKey               = AspectKey
      .forName("compareContext");
  private final WorkflowContext              workflowContext;
  public static final AspectKey              _workflowContextKey              = AspectKey
      .forName("workflowContext");
  private final ViewsConfigurationContext    viewsConfigurationContext;
  public static final AspectKey              _viewsConfigurationContextKey    = AspectKey
      .forName("viewsConfigurationContext");
  private PredicateEditorContext             predicateEditorContext;
  public static final AspectKey              _predicateContextKey            = AspectKey
      .forName("predicateContext");
  /**
   * Field initializers run after super() and before the constructor body, so these three contexts
   * receive this while the fields assigned in the constructor are still unset.
   */
  private final DataModelContext             dataModelContext                 = new DataModelContext(this);
  public static final AspectKey              _dataModelContextKey            = AspectKey
      .forName("dataModelContext");
  private final DataServicesContext          dataServicesContext              = new DataServicesContext(this);
  public static final AspectKey              _dataServicesContextKey        = AspectKey
      .forName("dataServicesContext");
  /**
   * Assigned in the constructor and exposed read-only through metaGet; metaSet has no branch for
   * these two keys, so writing them reaches propertyNotDefined.
   */
  private RefreshReplicationContext          refreshReplicationContext;
  public static final AspectKey              _refreshReplicationContextKey   = AspectKey
      .forName("refreshReplicationContext");
  private RestoreFromHistoryContext          restoreFromHistoryContext;
  public static final AspectKey              _restoreFromHistoryContextKey   = AspectKey
      .forName("restoreFromHistoryContext");
  private final AdministrationContext        administrationContext            = new AdministrationContext(this);
  public static final AspectKey              _administrationContextKey       = AspectKey
      .forName("administrationContext");

  /**
   * -1 is the sentinel for not yet resolved; getTableManagerMaxDisplay fills it from the initial
   * request or user preferences, and setTableManagerMaxDisplay overwrites it.
   */
  private int                                tableManagerMaxDisplay           = -1;
  /**
   * Login form values, reachable through metaGetToolCommon/metaSetToolCommon and cleared through
   * setLogin(null)/setPassword(null) in resetSessionForUser.
   */
  private String                             login;
  private String                             password;
  /**
   * Sentinel returned by metaGetToolCommon when a key is not one of its own; it is distinct from
   * null so that a legitimately null login or password still counts as handled.
   */
  public static final Object                 UNDEFINED                        = new Object();

  /**
   * Registered tree UI components.
   */
  private final AjaxTreeRegister             ajaxTreeRegister                 = AjaxTreeRegister.newInstance();

  /**
   * Created in the constructor with this context and returned as-is by
   * getEntitySelectionWrapperFactory.
   */
  private final EntitySelectionWrapperFactoryImpl entitySelectionWrapperFactory;

  /**
   * Both views come from one fair ReentrantReadWriteLock built in the constructor; callers obtain
   * them through getReadLock/getWriteLock, so readers share access while a writer excludes
   * everyone.
   */
  private final Lock readLock;
  private final Lock writeLock;

  /**
   * Builds the lock pair first, then the sub-contexts, and creates the session settings last, all
   * passing this as their owner.
   */
  public ManagerContext() {
    super();

    // Passing true selects the fair ordering policy, so waiting threads acquire the lock roughly
    // in arrival order instead of letting new readers barge ahead of a queued writer.
    ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock(true);
    this.readLock = readWriteLock.readLock();
    this.writeLock = readWriteLock.writeLock();

    this.isUIComponentReplacingWorkspace = false;
    // The wrapper factory and the sub-contexts receive this before construction finishes, so their
    // own constructors should not call back into methods that rely on later fields.
    this.entitySelectionWrapperFactory = new EntitySelectionWrapperFactoryImpl(this);

    // Component Initialisation
    this.dataSetCreationContext = new DataSetCreationContext(this);
    this.dataSpaceContext = new DataSpaceContext(this);
    this.compareContext = new CompareContext(this);
    this.workflowContext = new WorkflowContext(this);
    this.viewsConfigurationContext = new ViewsConfigurationContext(this);
    this.predicateEditorContext = new PredicateEditorContext(this);
    this.refreshReplicationContext = new RefreshReplicationContext(this);
    this.restoreFromHistoryContext = new RestoreFromHistoryContext(this);
    // Assigned after every sub-context, so sessionSettings is still null while those constructors
    // run.
    this.sessionSettings = new MssManagerSessionSettings(this);
  }

  /**
   * Resolves the context through the user session of an FSM expression context; it does not check
   * the context for null.
   */
  public static ManagerContext getManagerContext(ExpressionContext aContext) {
    return ManagerContext.getManagerContext(aContext.getUserSession());
  }

  /**
   * Casts whatever the builder returns, so a builder attached to another kind of manager context
   * raises ClassCastException.
   */
  public static ManagerContext getManagerContext(UIBuilder builder) {
    return (ManagerContext) builder.getManagerContext();
  }

  /**
   * Null-tolerant entry point: a null session yields null instead of an exception, and otherwise
   * delegates to the UserSession overload.
   */
  public static ManagerContext getManagerContext(SessionImpl aSession) {
    if (aSession == null) {
      return null;
    }
    return ManagerContext.getManagerContext(aSession.getUserSession());
  }

  /**
   * Returns null for a null user session; otherwise casts the session context, which raises
   * ClassCastException if the session holds a different SessionContext type.
   */
  public static ManagerContext getManagerContext(UserSession aUserSession) {
    if (aUserSession == null) {
      return null;
    }
    return (ManagerContext) aUserSession.getSessionContext();
  }

  /**
   * Declares the login, password and user-info string sub types; the setter calls after each
   * createSubType configure that newly declared sub type, so they must stay right after it.
   */
  @SuppressWarnings("deprecation")
  public static void osdDefineUserLoggingSubType(TypeFacade facade) {
    facade.createSubType(ToolConstants._loginKey, new TypeString());
    facade.setLabel(ManagerSchemaMessages.get_ManagerContext_Login_Label());
    facade.setMandatoryErrorMessage(ManagerSchemaMessages.get_ManagerContext_Login_Mandatory_ErrorMessage());
    facade.setIsCustomizable(false);

    facade.createSubType(ToolConstants._passwordKey, new TypeString());
    facade.setLabel(ManagerSchemaMessages.get_ManagerContext_Password_Label());
    facade.setIsCustomizable(false);
    facade.setMandatoryErrorMessage(ManagerSchemaMessages.get_ManagerContext_Password_Mandatory_ErrorMessage());

    facade.createSubType(ToolConstants._userInfoLogKey, new TypeString());
    facade.setIsCustomizable(false);
  }

  /**
   * Declares the ergonomic policy group and, inside it, the session locale node whose allowed
   * values come from the generic enumeration named by ModuleLocalesEnumeration's class name.
   */
  public static void osdDefineErgonomicSubType(TypeTreeFacade facade) {
    facade.createComplexNode(ToolConstants._ergonomicPolicyPath);
    facade.setLabel(ManagerSchemaMessages.get_ManagerContext_Manager_ErgonomicPolicy_Label());
    facade.setDescription(ManagerSchemaMessages.get_ManagerContext_Manager_ErgonomicPolicy_Description(_ProductInfo
        .getProductName(For.LABEL)));

    facade.createNode(new TypeLocale(), ToolConstants._specificLocalePath);
    facade.setLabel(ManagerSchemaMessages.get_ManagerContext_SessionLocale_Label());
    facade.setDescription(ManagerSchemaMessages.get_ManagerContext_SessionLocale_Description());
    facade.addFacetGenericOnEnumeration(ModuleLocalesEnumeration.class.getName());
    facade.setValueAccessSpecString("CC:--:RW");
  }

  /**
   * Builds the schema type for this class: helper bean types first, then the login fields,
   * read-only root label and description, node category fields, form inputs, and one sub type per
   * nested context, each context defining its own type on the schema before the sub type refers to
   * its class.
   */
  @SuppressWarnings("deprecation")
  public static void osdDefineType(Schema aSchema) {
    TypeFacade facade = aSchema.createTypeFacade(ManagerContext.class);

    // Disables the min-occurs check for the whole facade, so sub types that are empty in a fresh
    // session do not fail that check.
    facade.setDisableMinOccursCheck(true);

    // LabelDescription.
    LabelDescription.osdDefineType(aSchema);
    LabelForManager.osdDefineType(aSchema);
    MessageWithSeverity.osdDefineType(aSchema);

    facade.setLabel(ManagerSchemaMessages.get_ManagerContext_UserContext_Label());
    facade.setDescription(ManagerSchemaMessages.get_ManagerContext_UserContext_Description());
    facade.setIsCustomizable(false);

    // User log information
    ManagerContext.osdDefineUserLoggingSubType(facade);

    // Root label and description are read-only and non-persistent because metaGet computes them on
    // each read from the head's root adaptation.
    facade.createSubType(ManagerContext._rootLabelKey, new TypeString());
    facade.setValueAccessSpecString("--:--:R-");
    facade.setIsPersistent(false);

    facade.createSubType(ManagerContext._rootDescriptionKey, new TypeString());
    facade.setValueAccessSpecString("--:--:R-");
    facade.setIsPersistent(false);
    facade.setIsCustomizable(false);

    // Node category
    TypeName tname = TypeName.forNomenclature(SchemaTypeName.XS_STRING);
    facade.createSubType(ManagerContext._nodeCategoryNomenclatureKey, tname);
    facade.setIsCustomizable(false);

    facade.createSubType(ManagerContext._selectedNodeCategoryKey, new TypeString());
    facade.setIsCustomizable(false);
    facade.setIsOptionalValue(true);
    facade
        .addFacetEnumOnNomenclaturePath(SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._nodeCategoryNomenclatureKey));

    // PasswordNew
    facade.createSubType(_passwordNewKey, new TypeString());
    facade.setIsCustomizable(false);
    facade.setLabel(ManagerSchemaMessages.get_ManagerContext_ChangePassword_Label());
    facade
        .setMandatoryErrorMessage(ManagerSchemaMessages.get_ManagerContext_ChangePassword_Mandatory_ErrorMessage());

    facade.createSubType(_passwordConfirmKey, new TypeString());
    facade.setIsCustomizable(false);
    facade.setLabel(ManagerSchemaMessages.get_ManagerContext_ChangePasswordConfirm_Label());

    facade.createSubType(_passwordShouldNotBeEqualsToKey, new TypeString());
    facade.setIsCustomizable(false);
    facade.setLabel(ManagerSchemaMessages.get_ManagerContext_ChangePasswordConfirm_Facet_ErrorMessage());

    facade.createSubType(_emailKey, new TypeString());
    facade.setIsCustomizable(false);
    facade.setLabel(ManagerSchemaMessages.get_ManagerContext_RemindPassword_Email_Label());
    facade
        .setMandatoryErrorMessage(ManagerSchemaMessages.get_ManagerContext_RemindPassword_Email_Mandatory_ErrorMessage());

    // DataSetCreationContext
    DataSetCreationContext.osdDefineType(facade.getSchema());
    facade.createSubType(ManagerContext._dataSetCreationContextKey, DataSetCreationContext.class);
    facade.setIsCustomizable(false);

    // TreeOptimizationContext
    TreeOptimizationContext.osdDefineType(facade.getSchema());
    facade.createSubType(ManagerContext._treeOptimizationContextKey, TreeOptimizationContext.class);
    facade.setIsCustomizable(false);

    // TableManagerContext
    TableManagerContext.osdDefineType(facade.getSchema());
    facade.createSubType(ManagerContext._tableManagerContextKey, TableManagerContext.class);
    facade.setIsCustomizable(false);

    // DataSpaceContext
    DataSpaceContext.osdDefineType(facade.getSchema());
    facade.createSubType(ManagerContext._dataSpaceContextKey, DataSpaceContext.class);
    facade.setIsCustomizable(false);

    // Compare Context
    CompareContext.osdDefineType(facade.getSchema());
    facade.createSubType(ManagerContext._compareContextKey, CompareContext.class);
    facade.setIsCustomizable(false);

    // Workflow Context
    WorkflowContext.osdDefineType(facade.getSchema());
    facade.createSubType(_workflowContextKey, WorkflowContext.class);
    facade.setIsCustomizable(false);

    // Predicate Context
    PredicateEditorContext.osdDefineType(facade.getSchema());
    facade.createSubType(ManagerContext._predicateContextKey, PredicateEditorContext.class);
    facade.setIsCustomizable(false);

    // DataModeling Context
    DataModelContext.osdDefineType(facade.getSchema());
    facade.createSubType(ManagerContext._dataModelContextKey, DataModelContext.class);
    facade.setIsCustomizable(false);

    // Views Context
    ViewsConfigurationContext.osdDefineType(facade.getSchema());
    facade.createSubType(ManagerContext._viewsConfigurationContextKey, ViewsConfigurationContext.class);
    facade.setIsCustomizable(false);

    // DataServices Context
    DataServicesContext.osdDefineType(facade.getSchema());
    facade.createSubType(ManagerContext._dataServicesContextKey, DataServicesContext.class);
    facade.setIsCustomizable(false);

    // RefreshReplication Context
    RefreshReplicationContext.osdDefineType(facade.getSchema());
    facade.createSubType(ManagerContext._refreshReplicationContextKey, RefreshReplicationContext.class);
    facade.setIsCustomizable(false);

    // Administration Context
    AdministrationContext.osdDefineType(facade.getSchema());
    facade.createSubType(ManagerContext._administrationContextKey, AdministrationContext.class);
    facade.setIsCustomizable(false);
  }

  /**
   * Convenience overload: always reports procedure failures as global errors and resolves the
   * builder from the FSM context before running on the current home.
   */
  public void execute(UnitOfWork anAction, ExpressionContext aFsmContext) {
    this.execute(true, anAction, _rulePackageBridge.getBuilder(aFsmContext));
  }

  /**
   * Captures the timestamps before running so the unit of work can detect concurrent changes; if
   * the validation context holds any global error afterwards, including the closed data space
   * message added below, the cache reset is skipped, otherwise it happens only when the action
   * succeeded.
   */
  public void execute(boolean addErrorMessageIfException, UnitOfWork anAction, AbstractBuilder aBuilder) {
    // Save time stamps at the beginning of the call
    CfSlotTimestamps timestamps = getTimestampsAtReadTime();

    this.execute(addErrorMessageIfException, anAction, timestamps, aBuilder);
    //If something as gone wrong discard the register timestamps
    if (aBuilder.getValidationContext().hasGlobalErrors()) {
      return;
    }
    if (anAction.exec_isSuccess()) {
      // Update contentHolder with None obsolete Timestamps
      this.registerSlotTimestamps();
    }
  }

  /**
   * Targets whatever data space the session selection currently points to.
   */
  protected void execute(boolean addErrorMessageIfException, UnitOfWork anAction, CfSlotTimestamps timestamps, AbstractBuilder aBuilder) {
    this.execute(addErrorMessageIfException, getCurrentHome(), anAction, timestamps, aBuilder);
  }

  /**
   * Runs against an explicit home rather than the current one, with error reporting switched on.
   */
  public void execute(AdaptationHome aHome, UnitOfWork anAction, ExpressionContext aFsmContext) {
    this.execute(aHome, anAction, _rulePackageBridge.getUIBuilder(aFsmContext));
  }

  public void execute(AdaptationHome aHome, UnitOfWork anAction, UIBuilder aBuilder) {
    this.execute(true, aHome, anAction, aBuilder);
  }

  /**
   * Execute procedure after diagnosing timeStamps in Context using FSM state.
   */
  public void execute(boolean addErrorMessageIfException, AdaptationHome aHome, UnitOfWork anAction, ExpressionContext aFsmContext) {
    this.execute(addErrorMessageIfException, aHome, anAction, _rulePackageBridge.getBuilder(aFsmContext));
  }

  /**
   * Save time stamps at the beginning of the call and register them again at the end of a
   * successful call
   */
  private void execute(boolean addErrorMessageIfException, AdaptationHome aHome, UnitOfWork anAction, AbstractBuilder aBuilder) {
    // Save time stamps at the beginning of the call
    CfSlotTimestamps timestamps = getTimestampsAtReadTime();

    this.execute(addErrorMessageIfException, aHome, anAction, timestamps, aBuilder);

    if (anAction.exec_isSuccess()) {
      // Update contentHolder with None obsolete Timestamps
      this.registerSlotTimestamps();
    }
  }

  /**
   * Execute the procedure after diagnosing how to save timeStamps in Context.
   */
  public void execute(boolean addErrorMessageIfException, AdaptationHome aHome, UnitOfWork anAction, CfSlotTimestamps timestamps,
      AbstractBuilder aBuilder) {

    anAction.setTimestampsAtReadTime(timestamps);

    if (!aHome.isOpen()) {
      UserMessageRef msg = UiMessages.get_UIDataSpaceClose_UnauthorizedProcedure();
      aBuilder.getValidationContext().addGlobalError(msg);
    }
    else {

      anAction.execute(this.getSession(), (DspDataspace) aHome);

      // Only failures are converted to messages; a successful run or addErrorMessageIfException
      // set to false leaves the validation context untouched.
      if (addErrorMessageIfException && anAction.exec_hasFailed()) {
        // Get the original procedure exception
        Throwable t = anAction.getProcedureResult().getException().getCause();
        String msg;
        if (t instanceof ConstraintViolationException) {
          msg = aBuilder.getDisplayPolicy().formatUserMessage(((ConstraintViolationException) t).getUserMessage());
        }
        else {
          msg = UnitOfWorkHelper.getStringFor(anAction, aBuilder.getDisplayPolicy());
        }
        aBuilder.getValidationContext().addGlobalError(msg);
      }
    }
  }

  /**
   * Execute the content input modifications.
   *
   */
  public UowCfUpdate executeApplyContentInput(ExpressionContext context) {
    CfContentHolderForUpdate holder = (CfContentHolderForUpdate) this.getContentHolder();

    if (holder == null) {
      context.addErrorMessage(CommonMessages.get_Adaptation_Select());
      return null;
    }

    // The update names the selected adaptation, takes the holder itself as source, and carries its
    // content type so the right content of the data set is written.
    UowCfUpdate action = new UowCfUpdate();
    action.setTargetName(holder.getSelectedAdaptationName());
    action.setSourceContent(holder);
    action.setContentType(holder.getContentType());

    this.execute(action, context);

    // Pending modifications are cleared only on success, so after a failure the user's edits
    // remain in the holder for another attempt.
    if (action.exec_isSuccess()) {
      holder.resetModifications();
    }

    return action;
  }

  /**
   * Wraps an arbitrary Procedure in a UowCfProcedure so it runs through the same timestamp and
   * error handling as other units of work.
   */
  public void executeProcedure(Procedure aProcedure, ExpressionContext aFsmContext) {
    this.execute(new UowCfProcedure(aProcedure), aFsmContext);
  }

  /**
   * Returns the root data set of the selected one, or null at the first missing link: no content
   * holder, no data set, or no root.
   */
  public DstDataset getAdaptationTree() {
    if (getContentHolder() == null)
      return null;
    DstDataset currentInstance = getContentHolder().getDataset();
    if (currentInstance == null) {
      return null;
    }
    DstDataset rootInstance = currentInstance.getRoot();
    if (rootInstance == null) {
      return null;
    }
    return rootInstance;
  }

  public AjaxTreeRegister getAjaxTreeRegister() {
    return this.ajaxTreeRegister;
  }

  /**
   * Resolves the data set mode in a fixed order: no holder or no read-write default permission
   * gives READ_ONLY, then an instance that is not scoped gives NOT_IN_SCOPE, otherwise EDITION;
   * for example a writable but unscoped data set yields NOT_IN_SCOPE.
   */
  public BrowsingMode getBrowsingModeForInstance() {
    CfContentHolderForUpdate holder = (CfContentHolderForUpdate) this.getContentHolder();
    if (holder == null) {
      return BrowsingMode.READ_ONLY;
    }
    CfContent instance = holder.getContent();
    boolean modifiable = this.getSessionPermissions().getInstanceDefaultAccessPermission(instance).isReadWrite();

    if (!modifiable) {
      return BrowsingMode.READ_ONLY;
    }

    if (!instance.isScoped()) {
      return BrowsingMode.NOT_IN_SCOPE;
    }
    return BrowsingMode.EDITION;
  }

  public CompareContext getCompareContext() {
    return compareContext;
  }

  /**
   * Returns the content holder of the selected data set; getHesSessionSelection creates the
   * selection if needed.
   */
  public CfContentHolder getContentHolder() {
    HesSessionSelection currentSessionSelection = this.getHesSessionSelection();

    if (currentSessionSelection == null) {
      return null;
    }

    return currentSessionSelection.getSelectedDataSetContentHolder();
  }

  /**
   * Returns the record-level holder of the table context only when a table is selected; otherwise
   * null.
   */
  public CfContentHolder getRecordContentHolder() {
    HesSessionSelection currentSessionSelection = this.getHesSessionSelection();

    if (currentSessionSelection != null && currentSessionSelection.isTableSelected()) {
      return getTableManagerContext().getContentHolder();
    }
    return null;
  }

  /**
   * Looks first at this context's hierarchical view and then at the parent session's, going only
   * one level up.
   */
  public Member getSelectedHierarchyNode() {
    Member node = this.getCurrentHierarchyNode_local();
    if (node != null) {
      return node;
    }
    ManagerContext managerContextInParentSession = getManagerContextInParentSession();
    if (managerContextInParentSession == null)
      return null;
    return managerContextInParentSession.getCurrentHierarchyNode_local();
  }

  /**
   * Retrieve the first selected hierarchy in hierarchical view.
   */
  @Override
  public final HierarchyFacade getSelectedHierarchy() {

    if (tableManagerContext == null) {
      return null;
    }
    ViewsContext viewsContext = tableManagerContext.getViewsContext();
    return viewsContext.getHierarchy();
  }

  /**
   * True only when the parent session has a table context whose views context has a hierarchy
   * applied and that hierarchy is a multi-table tabular one.
   */
  public boolean isMultiTableViewAppliedInParentContext() {
    ManagerContext managerContextInParentSession = getManagerContextInParentSession();
    if (managerContextInParentSession == null || managerContextInParentSession.getTableManagerContext() == null)
      return false;
    ViewsContext viewsContext = managerContextInParentSession.getTableManagerContext().getViewsContext();
    return viewsContext.isHierarchyApplied() && viewsContext.getHierarchyDefinition().isMultiTableTabular();
  }

  /**
   * Do not use except in {@link ManagerContext#getSelectedHierarchyNode()}
   * Return the first hierarchy member selected in Hierarchical View or null if not in Hierarchical
   * View
   */
  private Member getCurrentHierarchyNode_local() {

    TableManagerContext tableContext = getTableManagerContext();
    if (tableContext == null) {
      return null;
    }

    Member currentHierarchyNode = tableContext.getViewsContext().getCurrentHierarchyNode();
    return currentHierarchyNode;
  }

  @Override
  public final CfContent getCurrentInstance() {
    return this.currentSessionSelection.getSelectedDataSet();
  }

  /**
   * Returns null when no data set is selected or it has a severe error; otherwise the schema is
   * reached through the data set's root schema node cast to TNode.
   */
  public final Schema getCurrentSchemaOrNull() {
    Adaptation currentInstance = this.getCurrentInstance();
    if (currentInstance == null) {
      return null;
    }
    if (currentInstance.hasSevereError()) {
      return null;
    }
    return ((TNode) currentInstance.getSchemaNode()).getSchema();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Adaptation getSelectedRecordAdaptation() {
    if (!this.isRecordSelected()) {
      return null;
    }
    return this.getHesSessionSelection().getSelectedRecord();
  }

  /**
   * Returns the selected node inside a record, or null when no record node is selected.
   */
  public SchemaNode getSelectedRecordNodeAdaptation() {
    if (!this.isRecordNodeSelected()) {
      return null;
    }
    return this.getHesSessionSelection().getSelectedRecordNode();
  }

  /**
   * Prefers the table context's holder when that field is already set, without building it, and
   * otherwise falls back to the data set holder.
   */
  public final ValueContext getValueContext() {
    if (tableManagerContext != null)
      return tableManagerContext.getContentHolder();
    return getContentHolder();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final DspDataspace getCurrentHome() {
    return this.getHesSessionSelection().getSelectedDataSpace();
  }

  /**
   * Reads the field directly, so the session selection must already exist.
   */
  public final SessionSelection getSessionSelection() {
    return this.currentSessionSelection.getSessionSelection();
  }

  /**
   * Grid editing counts as selected for both the plain and the association grid-edit service keys.
   */
  public final boolean isGridEditServiceSelected() {
    if (this.getSessionSelection().getService() == ServiceKeyInternal.GRID_EDIT) {
      return true;
    }
    if (this.getSessionSelection().getService() == ServiceKeyInternal.SNC_GRID_EDIT) {
      return true;
    }
    return false;
  }

  /**
   * Returns null until a repository is attached to the session; otherwise the directory handler
   * bound to that repository.
   */
  public DirectoryHandler getDirectory() {
    Repository repository = this.getRepository();
    if (repository == null) {
      return null;
    }
    return DirectoryHandler.getInstance(repository);
  }

  /**
   * Returns null when there is no repository or when the repository does not use the default
   * directory.
   */
  public DirectoryDefault getDirectoryDefaultOrNull() {
    Repository repository = this.getRepository();
    if (repository == null) {
      return null;
    }
    return DirectoryHandlerBridge.getDirectoryDefaultOrNull(repository);
  }

  /**
   * Recreates the data set creation context whenever the field is null, so callers always receive
   * an instance.
   */
  public DataSetCreationContext getDataSetCreationContext() {
    if (this.dataSetCreationContext == null) {
      this.dataSetCreationContext = new DataSetCreationContext(this);
    }
    return this.dataSetCreationContext;
  }

  public DataSpaceContext getDataSpaceContext() {
    return this.dataSpaceContext;
  }

  public DataModelContext getDataModelContext() {
    return this.dataModelContext;
  }

  public DataServicesContext getDataServicesContext() {
    return this.dataServicesContext;
  }

  public DisplayPolicyImpl getDisplayPolicy() {
    return getSession().getDisplayPolicy();
  }

  /**
   * @see ManagerContext#setEmail(String)
   */
  public String getEmail() {
    return this.email;
  }

  /**
   * The head is the data set held by the current content holder, or null when nothing is selected.
   */
  public DstDataset getHead() {
    CfContentHolder holder = this.getContentHolder();
    if (holder == null) {
      return null;
    }
    return holder.getDataset();
  }

  /**
   * Returns -1 when no data set is selected, otherwise the node's own position in the tree,
   * regardless of which holder the node belongs to.
   */
  public int getIndexByNode(CfNodeHolder cnode) {
    if (this.getContentHolder() == null)
      return -1;

    return cnode.getIndexInTree();
  }

  /**
   * Returns the session selection of the initialisation request
   * @return session selection
   */
  public HesSessionSelection getInitialRequestSessionSelection() {
    return new HesSessionSelection(UIHttpManagerComponentBridge.getSelectionSpec((this.getInitialRequestParameters())), this);
  }

  /**
   * Looks up one content type of the head data set, returning null when no head is selected.
   */
  public final CfContent getInstanceForContentType(CfContentType contentType) {
    DstDataset head = this.getHead();
    if (head == null) {
      return null;
    }
    return head.getAdaptation(contentType);
  }

  public final CfContent getInstanceValues() {
    return this.getInstanceForContentType(CfContentType.VALUES);
  }


  @Override
	public ManagerContext getManagerContextInParentSession() {
    SessionImpl parentSession = this.getSession().getParentSession();
    if(parentSession==null)
      return null;
    return getManagerContext(parentSession);
  }

  /**
   * Climbs parent sessions while the current one is a sub-session; for a chain root, child,
   * grandchild it returns the root's context, and for a root session it returns this.
   */
  public ManagerContext getManagerContextInRootSession() {
    SessionImpl aSession= getSession();
    while(aSession!= null&& aSession.isSubSession()) {
      aSession= aSession.getParentSession();
    }
    return getManagerContext(aSession);
  }


  /**
   * Creates a new display policy per call, bound to this context and the given builder.
   */
  public DisplayPolicyImpl getMessagePolicyForValidationReport(UIBuilder aBuilder) {
    return new DisplayPolicyForValidationReport(this, aBuilder);
  }

  /**
   * Builds the nomenclature once per session locale and serves it from the cache afterwards;
   * entries are keyed only by locale, so a newly selected data set reuses the cached value until
   * resetNodeCategoryNomenclature clears it, and a null result is recomputed on each call because
   * a null entry counts as missing.
   */
  public Nomenclature<String> getNodeCategoryNomenclature() {
    Adaptation dataSet = getCurrentInstance();
    if (dataSet == null || dataSet.hasSevereError()) {
      return null;
    }

    if (_nodeCategoryNomenclatureCache == null) {
      // not initialized || all cache cleared
      _nodeCategoryNomenclatureCache = new HashMap<>();
    }
    SessionImpl session = getSession();
    Locale userLocale = session.getLocale();
    if (_nodeCategoryNomenclatureCache.get(userLocale) == null) {
      Nomenclature<String> nomenclature = NodeCategoryUtils.getNodeCategoryNomenclature(dataSet, session);
      _nodeCategoryNomenclatureCache.put(userLocale, nomenclature);
    }
    return _nodeCategoryNomenclatureCache.get(userLocale);
  }

  /**
   * Dropping the whole map clears every locale at once; the next read recreates an empty map.
   */
  public final void resetNodeCategoryNomenclature() {
    // clear the node category cache
    _nodeCategoryNomenclatureCache = null;
  }

  public String getPasswordConfirm() {
    return this.passwordConfirm;
  }

  public String getPasswordNew() {
    return this.passwordNew;
  }

  /**
   * Get passwordShouldNotBeEqualsTo input. Internal use : input in web page.
   */
  public String getPasswordShouldNotBeEqualsTo() {
    return this.passwordShouldNotBeEqualsTo;
  }

  public PredicateEditorContext getPredicateEditorContext() {
    return this.predicateEditorContext;
  }

  /**
   * Returns null while the repository is not ready or when fetching the branch throws; the failure
   * is logged only outside wizard functional categories.
   */
  public DspDataspace getReferenceBranch() {
    if (!this.getSession().isRepositoryReady()) {
      return null;
    }
    try {
      DspDataspace referenceBranch = getRepository().getReferenceBranch();
      return referenceBranch;
    } catch (Exception ex) {
      if (!this.getSelectedFunctionalCategory().isWizard()) {
        VM.log.frontEndError(ex.getMessage(), this.getUserSession());
      }
      return null;
    }
  }

  /**
   * Null when no data set is selected or its holder reports unavailable content.
   */
  public CfNodeHolder getRootNode() {
    CfContentHolder instanceContentHolder = this.getContentHolder();
    if (instanceContentHolder == null) {
      return null;
    }
    if (instanceContentHolder.isUnavailableContentError()) {
      return null;
    }
    return instanceContentHolder.getRootNode();
  }

  /**
   * Picks the root node owning a path from the node id encoded in it: the two literal ids below
   * are handled specially, any other id is first looked up in the content holder registry, and an
   * id found nowhere ends in PreconditionFailure.
   */
  public CfNodeHolder getRootNode(ValidationContext aContext, Path aPath) {
    String id = _PathServices.getCfNodeIdFor(aPath);
    if ("I".equals(id)) {
      // For this id the holder shown by MrcContext wins; with no such holder the data set root is
      // used, and for an occurrence holder the root of its containing table node's holder is
      // returned instead of the occurrence's own.
      CfContentHolder holder = MrcContext.getContext(aContext).getContentHolderToDisplay();
      if (holder == null) {
        return this.getRootNode();
      }
      if (holder.isOccurrence()) {
        CfContentHolder containerInstanceContentHolder = holder.getTableNode().getContentHolder();
        return containerInstanceContentHolder.getRootNode();
      }
      return holder.getRootNode();
    }

    if ("O".equals(id)) {
      // This id always resolves through the table context, so a table must be selected when such a
      // path is used.
      return this.getTableManagerContext().getRootNode(aContext);
    }

    CfContentHolder holder = this.getContentHolderRegistry().getContentHolder(id);
    if (holder != null) {
      return holder.getRootNode();
    }

    // Paths of unmanaged holders carry no registry entry, so the MrcContext holder must match the
    // id exactly; a mismatch means that context was not set up for this path.
    if (_PathServices.CF_ID_NOT_MANAGED_INSTANCE.equals(id)
        || _PathServices.CF_ID_NOT_MANAGED_OCCURRENCE.equals(id)) {
      // The original path is not stored because it should be in MRC context
      holder = MrcContext.getContext(aContext).getContentHolderToDisplay();

      if (holder != null && id.equals(holder.getRootNodeId())) {
        return holder.getRootNode();
      }
      throw new PreconditionFailure("MRC context is not correctly set");
    }

    throw new PreconditionFailure("Unknow cfNode id: '" + id + "' for path '"
        + aPath.format() + "'");
  }

  @Override
  public FunctionalCategory getSelectedFunctionalCategory() {
    return this.getHesSessionSelection().getSelectedFunctionalCategory();
  }

  public Activity getActivity() {
    return this.getHesSessionSelection().getActivity();
  }

  public HomeKey getSelectedHomeKey() {
    return this.getHesSessionSelection().getDataSpaceKey();
  }

  public DspDataspace getSelectedHome() {
    return this.getCurrentHome();
  }

  public CfContentType getSelectedInstanceContentType() {
    return this.getHesSessionSelection().getDataSetContentType();
  }

  public AdaptationReference getSelectedInstanceReference() {
    return this.getHesSessionSelection().getDataSetReference();
  }

  /**
   * @return selected node (table occurrence or table node or node), null if no node selected
   */
  public CfNodeHolder getSelectedNodeOrNull() {
    return this.getHesSessionSelection().getSelectedNodeHolder();
  }

  public String getSelectedNodeCategory() {
    return this.getHesSessionSelection().getNodeCategory();
  }

  public String getSelectedNodeLabel(ExpressionContext context) {
    CfNodeHolder cnode = getSelectedNodeOrNull();
    if (cnode == null)
      return "";
    return context.getDisplayPolicy().getSchemaNodeLabelOrName(cnode.getSchemaNode());
  }

  public Path getSelectedNodePath() {
    return this.getHesSessionSelection().getNodePath();
  }

  /**
   * Return the selected node (or root node in case of simple filter).
   *
   * @return selected node, otherwise simple filter root node
   */
  public CfNodeHolder getSelectedOrStartingRootNode() {
    CfNodeHolder selectedNode = this.getSelectedNodeOrNull();
    if (selectedNode != null) {
      return selectedNode;
    }
    return this.getStartingRootNode();
  }

  public Path getSelectedRecordNodePath() {
    return this.getHesSessionSelection().getRecordNodePath();
  }

  public String getSelectedRecordPredicate() {
    return this.getHesSessionSelection().getRecordPredicate();
  }


  public final TNode getSelectedTNode() {
    return this.getHesSessionSelection().getSelectedTNode();
  }

  public SessionPermissionsImpl getSessionPermissions() {
    return this.getSession().getPermissionsImpl();
  }

  public AcfPermissionsManager getPermissionManager() {
    return this.getSession().getPermissionsManager();
  }


  /**
   * Creates the selection on first access and returns the same object afterwards, so this getter
   * never returns null.
   */
  public final HesSessionSelection getHesSessionSelection() {
    if (this.currentSessionSelection == null) {
      this.currentSessionSelection = new HesSessionSelection(this);
    }
    return currentSessionSelection;
  }

  /**
   * Null when no data set is selected; otherwise the settings stored for the current data set.
   */
  public MssDataSetSettings getDataSetSettings() {
    if (!this.getHesSessionSelection().isDataSetSelected()) {
      return null;
    }
    return this.getDataSetSettings(this.getCurrentInstance());
  }

  public MssDataSetSettings getDataSetSettings(CfContent aDataSet) {
    return this.sessionSettings.getDataSetSettings(aDataSet);
  }

  /**
   * Skips through wrapper groups: while a complex node has exactly one displayed child that is not
   * a terminal value, it descends into that child; for root with one displayed group G holding
   * displayed A and B, the result is G, and a single terminal child stops at the current node.
   */
  private CfNodeHolder getStartingOptimizedRootNode(CfNodeHolder aRootNode) {
    if (aRootNode.isSimple()) {
      return aRootNode;
    }
    if (aRootNode.isList()) {
      return aRootNode;
    }
    if (aRootNode.isTerminalValue()) {
      return aRootNode;
    }

    // Only children that UINodeDisplayUtils would display count, so hidden siblings do not prevent
    // the descent.
    List<CfNodeHolder> childrenDisplayed = new ArrayList<>();
    CfNodeHolderChildrenIterator iterator = aRootNode.getChildrenIterator();
    while (iterator.hasNext()) {
      CfNodeHolder aChild = iterator.next();
      if (UINodeDisplayUtils.isDisplayingTNode(aChild.getTNode(), true, this)) {
        childrenDisplayed.add(aChild);
      }
    }
    int size = childrenDisplayed.size();
    if (1 == size) {
      if (childrenDisplayed.get(0).isTerminalValue()) {
        return aRootNode;
      }
      return getStartingOptimizedRootNode(childrenDisplayed.get(0));
    }
    // Size is 0 or greater than 1, stop the recursion
    return aRootNode;
  }

  /**
   * Return the filter root node, on which simple filter is applied (if any).
   */
  public CfNodeHolder getStartingRootNode() {
    CfNodeHolder rootNode = this.getRootNode();
    if (rootNode == null) {
      return null;
    }
    return getStartingOptimizedRootNode(rootNode);
  }

  public TNode getStartingRootTNode() {
    CfNodeHolder startingNode = getStartingRootNode();
    if (startingNode == null) {
      return null;
    }
    return startingNode.getTNode();
  }

  /**
   * Returns null when the data set has a severe error or no table is selected; otherwise builds
   * and initializes the table context once and keeps it until resetAllTableManagerContexts, even
   * if the selected table later changes.
   */
  public final TableManagerContext getTableManagerContext() {
    if (this.getCurrentInstance() != null && this.getCurrentInstance().hasSevereError()) {
      return null;
    }
    if (!this.getHesSessionSelection().isTableSelected()) {
      return null;
    }

    if (tableManagerContext == null) {
      tableManagerContext = new TableManagerContext(this.getHesSessionSelection().getSelectedTable(), this);
      tableManagerContext.init();
      // reset subTableManagerContext on table change
      subTableManagerContexts.clear();
    }
    return tableManagerContext;
  }

  /**
   * The reserved workspace table name maps to the main table context; any other name is looked up
   * among the sub-table contexts.
   */
  public final TableManagerContext getTableManagerContext(String tableName) {
    if ("ebx_workspaceTable".equals(tableName)) {
      return getTableManagerContext();
    }
    return getSubTableManagerContext(tableName);
  }

  /**
   * Null for a severe data set error or an empty name; an unknown name is resolved in the parent
   * session when this is a sub-session, otherwise logged as an error and answered with null.
   */
  public final SubTableManagerContext getSubTableManagerContext(String tableName) {
    if (this.getCurrentInstance() != null && this.getCurrentInstance().hasSevereError()) {
      return null;
    }
    if (StringUtils.isEmpty(tableName)) {
      return null;
    }
    SubTableManagerContext subTableContext = subTableManagerContexts.get(tableName);
    if (subTableContext == null) {
      if (getSession().isSubSession()) {
        // Try to retrieve it from parent session
        ManagerContext managerContextInParentSession = getManagerContextInParentSession();
        return managerContextInParentSession.getSubTableManagerContext(tableName);
      }
      VM.log.frontEndError("Cannot find sub context for table " + tableName, this.getUserSession());
      return null;
    }
    return subTableContext;
  }

  /**
   * Registers the context before running its init; a table name already present is replaced by the
   * new context.
   */
  public final SubTableManagerContext newSubTableContext(String tableName, TblTable table, CfOccurrence parentRecord,
      TNode parentAssociationNode) {
    SubTableManagerContext subTableContext = new SubTableManagerContext(tableName, table, parentRecord,
        parentAssociationNode, this);
    subTableManagerContexts.put(tableName, subTableContext);
    subTableContext.init();
    return subTableContext;
  }

  /**
   * Resolved once: a positive page size from the initial request wins, for example 50, otherwise
   * the user's stored preference is used; a null or zero request value falls through to the
   * preference.
   */
  public int getTableManagerMaxDisplay() {
    if (tableManagerMaxDisplay == -1) {

      Integer initialRequestNumberOfRecordsByPage = getInitialRequestPageSize();
      if (initialRequestNumberOfRecordsByPage != null && initialRequestNumberOfRecordsByPage > 0) {
        tableManagerMaxDisplay = initialRequestNumberOfRecordsByPage;
      } else {
        tableManagerMaxDisplay = getUserPreferences().getUserTableMaxDisplay(getUserReference());
      }
    }
    return tableManagerMaxDisplay;
  }

  /**
   * Both factories come from the repository's cache resources and may be null when that resource
   * is absent.
   */
  public TableViewFactory getTableViewFactory() {
    return (TableViewFactory) getRepository().getFromCacheResourcesOrNull(CacheResources::getTableViewFactory);
  }

  public TableViewPreferenceFactory getTableViewPreferenceFactory() {
    return (TableViewPreferenceFactory) getRepository().getFromCacheResourcesOrNull(CacheResources::getViewsPreferences);
  }

  /**
   * Return the time stamps (slot and branch) at read time of content (data set or table) selected
   * in this user session.
   * We use some other objets lke the tableManagerContext to record the table which
   * is associated with this selection
   * These time stamps are use to check the coherence of the user actions ( End User case)
   * or programatic actions ( administrator case ).
   */
  @Override
  public CfSlotTimestamps getTimestampsAtReadTime() {
    return this.getHesSessionSelection().getDataSetTimestamp();
  }

  /**
   * Built on first use; resetTreeOptimizationContext discards it so the next call starts a new
   * one.
   */
  public TreeOptimizationContext getTreeOptimizationContext() {
    if (this.treeOptimizationContext == null) {
      this.treeOptimizationContext = new TreeOptimizationContext(this);
    }
    return this.treeOptimizationContext;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public UIPolicy getUIPolicy() {
    if (this.uiPolicy == null) {
      this.uiPolicy = new UICfNodePolicy(this);
    }
    return this.uiPolicy;
  }

  /**
   * Retrieves an instance that implements the user preference interface. This instanciation holds
   * the logic for user preference storage.
   */
  public UserPreferencesFactory getUserPreferences() {
    if (getReferenceBranch() == null) {
      return null;
    }

    return (UserPreferencesFactory) getRepository().getFromCacheResourcesOrNull(CacheResources::getUserPreferences);
  }

  /**
   * Fixed default widths: 2000 when a perspective is selected, 5000 for the data model category,
   * and 3000 for every other or missing category.
   */
  public int getDefaultWidthOfCurrentNavigationPane() {

    if (getHesSessionSelection().isPerspectiveSelected()) {
      return 2000;
    }

    FunctionalCategory selectedFunctionalCategory = this.getSelectedFunctionalCategory();
    if (selectedFunctionalCategory == null) {
      return 3000;
    }

    if (selectedFunctionalCategory.isData()) {
      return 3000;
    }

    if (selectedFunctionalCategory.isDataSpaces()) {
      return 3000;
    }

    if (selectedFunctionalCategory.isModelingDMA()) {
      return 5000;
    }

    if (selectedFunctionalCategory.isModelingWorkflow()) {
      return 3000;
    }

    if (selectedFunctionalCategory.isWorkflow()) {
      return 3000;
    }

    if (selectedFunctionalCategory.isDataServices()) {
      return 3000;
    }

    if (selectedFunctionalCategory.isAdmin()) {
      return 3000;
    }

    return 3000;
  }

  public boolean isAccessibilityModeActive() {
    return this.getSessionSettings().getErgonomicSettings().isAccessibilityModeActive();
  }

  /**
   * Perspective widths come from session settings; otherwise the stored per-category width from
   * user preferences, with 3000 when preferences, the category or a matching category is missing.
   */
  public int getWidthOfCurrentNavigationPane() {

    if (getHesSessionSelection().isPerspectiveSelected()) {
      return getSessionSettings().getPerspectivePaneSize(getHesSessionSelection().getPerspectiveName());
    }

    UserPreferencesFactory userPreferences = getUserPreferences();
    if (userPreferences == null) {
      return 3000;
    }

    UserPreferencesNavigationPaneSize userNavigationPaneSize = userPreferences.getUserNavigationPaneSize(getUserReference());
    FunctionalCategory selectedFunctionalCategory = this.getSelectedFunctionalCategory();
    if (selectedFunctionalCategory == null) {
      return 3000;
    }

    if (selectedFunctionalCategory.isData()) {
      return userNavigationPaneSize.getDataNavigationPaneSize();
    }

    if (selectedFunctionalCategory.isDataSpaces()) {
      return userNavigationPaneSize.getDataSpaceNavigationPaneSize();
    }

    if (selectedFunctionalCategory.isModelingDMA()) {
      return userNavigationPaneSize.getDataModelNavigationPaneSize();
    }

    if (selectedFunctionalCategory.isModelingWorkflow()) {
      return userNavigationPaneSize.getWorkflowModelNavigationPaneSize();
    }

    if (selectedFunctionalCategory.isWorkflow()) {
      return userNavigationPaneSize.getWorkflowNavigationPaneSize();
    }

    if (selectedFunctionalCategory.isDataServices()) {
      return userNavigationPaneSize.getDataServicesNavigationPaneSize();
    }

    if (selectedFunctionalCategory.isAdmin()) {
      return userNavigationPaneSize.getAdminNavigationPaneSize();
    }

    return 3000;
  }

  /**
   * Only perspectives track a reduced state; every other screen reports false.
   */
  public boolean isCurrentNavigationPaneReduced() {

    if (getHesSessionSelection().isPerspectiveSelected()) {
      return getSessionSettings().isPerspectivePaneReduced(getHesSessionSelection().getPerspectiveName());
    }

    return false;
  }

  /**
   * Set the navigation pane width.
   *
   * @param widthInBP
   *          the width in browser pixels.
   */
  public void setWidthOfCurrentNavigationPane(int widthInBP) {

    if (getHesSessionSelection().isPerspectiveSelected()) {
      getSessionSettings().setPerspectivePaneSize(getHesSessionSelection().getPerspectiveName(), widthInBP);
      return;
    }

    UserReference userReference = getUserReference();
    UserPreferencesNavigationPaneSize userNavigationPaneSize = getUserPreferences().getUserNavigationPaneSize(userReference);
    FunctionalCategory selectedFunctionalCategory = this.getSelectedFunctionalCategory();
    if (selectedFunctionalCategory.isData()) {
      userNavigationPaneSize.setDataNavigationPaneSize(widthInBP);
    } else if (selectedFunctionalCategory.isDataSpaces()) {
      userNavigationPaneSize.setDataSpaceNavigationPaneSize(widthInBP);
    } else if (selectedFunctionalCategory.isModelingDMA()) {
      userNavigationPaneSize.setDataModelNavigationPaneSize(widthInBP);
    } else if (selectedFunctionalCategory.isModelingWorkflow()) {
      userNavigationPaneSize.setWorkflowModelNavigationPaneSize(widthInBP);
    } else if (selectedFunctionalCategory.isWorkflow()) {
      userNavigationPaneSize.setWorkflowNavigationPaneSize(widthInBP);
    } else if (selectedFunctionalCategory.isDataServices()) {
      userNavigationPaneSize.setDataServicesNavigationPaneSize(widthInBP);
    } else if (selectedFunctionalCategory.isAdmin()) {
      userNavigationPaneSize.setAdminNavigationPaneSize(widthInBP);
    } else {
      // unknown functional category, quit now and do not modify anything
      return;
    }

    getUserPreferences().setUserNavigationPaneSize(userNavigationPaneSize, userReference, getSession());
  }

  /**
   * Has no effect outside a perspective, matching isCurrentNavigationPaneReduced which reports
   * false there.
   */
  public void setCurrentNavigationPaneReduced(boolean isReduced) {

    if (getHesSessionSelection().isPerspectiveSelected()) {
      getSessionSettings().setPerspectivePaneReduced(getHesSessionSelection().getPerspectiveName(), isReduced);
    }
  }


  public ViewsConfigurationContext getViewsConfigurationContext() {
    return this.viewsConfigurationContext;
  }

  public WorkflowContext getWorkflowContext() {
    return this.workflowContext;
  }

  public AbstractWorkflowContext getAbstractWorkflowContext() {
    return this.getWorkflowContext();
  }

  public AbstractDataModelContext getAbstractDataModelContext() {
    return this.getDataModelContext();
  }

  public AdministrationContext getAdministrationContext() {
    return administrationContext;
  }

  public RefreshReplicationContext getRefreshReplicationContext() {
    return refreshReplicationContext;
  }

  public RestoreFromHistoryContext getRestoreFromHistoryContext() {
    return restoreFromHistoryContext;
  }


  /**
   * @return Returns true only if a session <u>current is under</u> the limit of SubSession depth
   *         {@link TechnicalSettings#getMaxSubSessionsPerRootSession()}
   */
  public boolean isDisplayingSubSessionLink() {
    int maxSubSessionsPerRootSession = VM.getTechnicalSettings().getMaxSubSessionsPerRootSession();
    return getUserSession().getUserSessionDepth() <= (maxSubSessionsPerRootSession - 1);
  }

  /**
   * Check if the user is identified or is not.
   * <p>
   * Logs an error if the FSM state is inside the session while the user is unset.
   * </p>
   *
   * @return User is identified or is not
   *
   */
  public boolean isUserLoggedIn() {
    if (getSession().isUserLoggedIn()) {
      return true;
    }
    StateVertex newStateVertex = getStateVertexFromSession();
    if (newStateVertex.hasAncestor(MainFsmStates.sp_sessionIn)) {
      VM.log.kernelError("Context inconsistency: FSM state is " + newStateVertex.getStatePath().getPathString()
          + " But user is unset");
    }
    return false;
  }

  /**
   * False for a null head or an anonymous session; otherwise ownership is decided by the data set
   * itself.
   */
  public boolean isHeadOwner(DstDataset head) {
    if (head == null) {
      return false;
    }
    UserReference user = getUserReference();
    if (user == null) {
      return false;
    }
    return head.isOwnedBy(user);
  }

  /**
   * Dereferences the head directly, so a data set must be selected.
   */
  public boolean isHeadVersion() {
    return getHead().getDataspace().isVersion();
  }

  public boolean isCreatingRecord() {
    return this.getHesSessionSelection().isCreatingRecord();
  }

  public boolean isDuplicatingRecord() {
    return this.getHesSessionSelection().isDuplicatingRecord();
  }

  @Override
  public boolean isHierarchyApplied() {
    if (getTableManagerContext() == null) {
      return false;
    }
    return getTableManagerContext().getViewsContext().isHierarchyApplied();
  }

  @Override
  public boolean isRecordSelected() {
    return this.getHesSessionSelection().isRecordSelected();
  }

  public boolean isDataSetSelected() {
    return this.getHesSessionSelection().isDataSetSelected();
  }

  private boolean isRecordNodeSelected() {
    return this.getHesSessionSelection().isRecordNodeSelected();
  }

  public boolean isLocaleAvailable(Locale newLocale, ExpressionContext context) {
    List<Locale> availableLocales = context.getUserSession().getModule().getLocales();

    return availableLocales.contains(newLocale);
  }

  public boolean isMainCfContext() {
    return true;
  }


  /**
   * Table and record nodes require table edition mode plus read-write table access; any other node
   * requires data set edition mode plus read-write permission on that node; with no data set
   * selected the answer is false.
   */
  public boolean isNodeInEditionMode(TNode aTNode) {
    CfContent content = this.getCurrentInstance();
    if (content == null) {
      return false;
    }
    if (aTNode.isTableNode() || aTNode.isTableOccurrenceNode()) {
      BrowsingMode browsingMode = this.getTableManagerContext().getBrowsingModeForTable();
      if (!browsingMode.isEdition()) {
        return false;
      }
      AcfTablePermissions tablePermissions = getPermissionManager().getTablePermissions(getTableManagerContext().getTable());
      return tablePermissions.access().isReadWrite();
    }

    BrowsingMode browsingModeForInstance = this.getBrowsingModeForInstance();
    if (!browsingModeForInstance.isEdition()) {
      return false;
    }
    AcfDatasetPermissions datasetPermissions = getPermissionManager().getDatasetPermissions(content);
    return datasetPermissions.getNodePermission(aTNode).isReadWrite();
  }

  public boolean isUserInRole(Profile aProfile) {
    return this.getSession().isUserInRole(aProfile);
  }


  /**
   * Tries the shared login keys first and falls through only on the UNDEFINED sentinel; the root
   * label and description return null without a head, lazily built contexts are reached through
   * their getters, and an unknown key throws propertyNotDefined.
   */
  public Object metaGet(AspectKey key) throws BasicAccessException {
    // Visible properties
    Object anObject = this.metaGetToolCommon(key);
    if (anObject != UNDEFINED) {
      return anObject;
    }

    if (key == ManagerContext._rootLabelKey) {
      if (this.getHead() == null)
        return null;
      return this.getDisplayPolicy().getAdaptationLabelOrName(this.getHead().getRoot().getAdaptation());
    }

    if (key == ManagerContext._rootDescriptionKey) {
      if (this.getHead() == null)
        return null;
      return this.getDisplayPolicy().getAdaptationDescription(this.getHead().getRoot().getAdaptation());
    }

    if (key == ManagerContext._nodeCategoryNomenclatureKey) {
      return this.getNodeCategoryNomenclature();
    }

    if (key == ManagerContext._selectedNodeCategoryKey) {
      return this.getSelectedNodeCategory();
    }

    if (key == _passwordNewKey) {
      return this.passwordNew;
    }

    if (key == _passwordConfirmKey) {
      return this.passwordConfirm;
    }

    if (key == _passwordShouldNotBeEqualsToKey) {
      return this.passwordShouldNotBeEqualsTo;
    }

    if (key == _emailKey) {
      return this.email;
    }

    if (key == _dataSetCreationContextKey) {
      return this.dataSetCreationContext;
    }

    if (key == _treeOptimizationContextKey) {
      return this.getTreeOptimizationContext();
    }

    if (key == _tableManagerContextKey) {
      return this.getTableManagerContext();
    }

    if (key == _dataSpaceContextKey) {
      return this.dataSpaceContext;
    }

    if (key == _compareContextKey) {
      return this.compareContext;
    }

    if (key == _workflowContextKey) {
      return this.workflowContext;
    }

    if (key == _predicateContextKey) {
      return this.predicateEditorContext;
    }

    if (key == _viewsConfigurationContextKey) {
      return this.viewsConfigurationContext;
    }

    if (key == _dataModelContextKey) {
      return this.dataModelContext;
    }

    if (key == _dataServicesContextKey) {
      return this.dataServicesContext;
    }

    if (key == _administrationContextKey) {
      return this.administrationContext;
    }

    if (key == _refreshReplicationContextKey) {
      return this.refreshReplicationContext;
    }

    if (key == _restoreFromHistoryContextKey) {
      return this.restoreFromHistoryContext;
    }

    throw BasicAccessException.propertyNotDefined(key, this);
  }

  /**
   * The shared login keys are handled first; a null or blank node category clears the selection,
   * the form inputs are stored as strings, the listed context keys are rejected as not writable,
   * and any other key throws propertyNotDefined.
   */
  public void metaSet(AspectKey key, Object newValue) {
    if (this.metaSetToolCommon(key, newValue)) {
      return;
    }
    if (key == ManagerContext._selectedNodeCategoryKey) {
      // Whitespace-only text counts as no selection, so "  " becomes null before reaching
      // selectNodeCategory.
      if (newValue == null || ((String) newValue).trim().length() == 0) {
        this.selectNodeCategory(null);
      } else {
        this.selectNodeCategory((String) newValue);
      }
      return;
    }

    if (key == _passwordNewKey) {
      this.passwordNew = (String) newValue;
      return;
    }

    if (key == _passwordConfirmKey) {
      this.passwordConfirm = (String) newValue;
      return;
    }

    if (key == _passwordShouldNotBeEqualsToKey) {
      this.passwordShouldNotBeEqualsTo = (String) newValue;
      return;
    }

    if (key == _emailKey) {
      this.email = (String) newValue;
      return;
    }

    if (key == _tableManagerContextKey)
      throw BasicAccessException.propertyNotWritable(key, this);

    if (key == _dataSetCreationContextKey)
      throw BasicAccessException.propertyNotWritable(key, this);

    if (key == _dataSpaceContextKey)
      throw BasicAccessException.propertyNotWritable(key, this);

    if (key == _compareContextKey)
      throw BasicAccessException.propertyNotWritable(key, this);

    if (key == _workflowContextKey)
      throw BasicAccessException.propertyNotWritable(key, this);

    if (key == _viewsConfigurationContextKey)
      throw BasicAccessException.propertyNotWritable(key, this);

    if (key == _predicateContextKey) {
      throw BasicAccessException.propertyNotWritable(key, this);
    }

    if (key == _dataModelContextKey) {
      throw BasicAccessException.propertyNotWritable(key, this);
    }

    throw BasicAccessException.propertyNotDefined(key, this);
  }


  /**
   * The user info key yields "not logged" without a user reference, otherwise the user id; keys
   * outside the three handled here return UNDEFINED rather than null.
   */
  public Object metaGetToolCommon(AspectKey key) throws BasicAccessException {
    if (key == ToolConstants._userInfoLogKey) {
      if (this.getUserReference() == null) {
        return "not logged";
      }
      return this.getUserReference().getUserId();
    }
    if (key == ToolConstants._loginKey) {
      return login;
    }
    if (key == ToolConstants._passwordKey) {
      return password;
    }
    return UNDEFINED;
  }

  /**
   * Returns true when it stored the value and false when the key is not one of its own; the user
   * info key is derived and therefore read-only.
   */
  public boolean metaSetToolCommon(AspectKey key, Object newValue) {
    if (key == ToolConstants._loginKey) {
      this.setLogin((String) newValue);
      return true;
    }
    if (key == ToolConstants._passwordKey) {
      this.setPassword((String) newValue);
      return true;
    }
    if (key == ToolConstants._userInfoLogKey) {
      throw BasicAccessException.propertyNotWritable(key, this);
    }
    return false;
  }

  /**
   * Clears data selection settings and the table context's applied filter; getTableManagerContext
   * builds the table context here if a table is selected but no context exists yet.
   */
  public void refreshSchema(SchemaName sname) {
    this.sessionSettings.resetDataSelectionSettings();
    if (getTableManagerContext() != null)
      getTableManagerContext().resetAppliedFilter();
  }

  /**
   * Reset all time stamps on Home, Instance, Table ...
   */
  private void registerSlotTimestamps() {
    getHesSessionSelection().resetCache(true);
  }

  public void resetCompareContext() {
    this.compareContext.resetContext();
  }

  private void resetDataSetCreationContext() {
    this.dataSetCreationContext.resetSession();
  }

  public void resetDataSpaceContext() {
    this.dataSpaceContext.reset();
  }

  public void resetDataModelContext() {
    this.dataModelContext.resetContext();
  }

  public void resetDataServicesContext() {
    this.dataServicesContext.resetContext();
  }

  public void resetRefreshReplicationContext() {
    this.refreshReplicationContext.resetContext();
  }

  public void resetRestoreFromHistoryContext() {
    this.restoreFromHistoryContext.resetContext();
  }

  /**
   * Trims the old selection below the level chosen by the new one, checking from the deepest level
   * up and stopping at the first match: a selected record drops only the record node, a node drops
   * the record and hierarchy node, a data set drops the node, and a data space drops the data set.
   */
  public void resetSelectionUnderLevel(HesSessionSelection newSessionSelection) {

    currentSessionSelection.resetPerspective();

    // Reset workflow mode if no workflow functional category is selected.
    if (newSessionSelection.getFunctionalCategory() != null
        && !newSessionSelection.getFunctionalCategory().isWorkflow()) {
      this.currentSessionSelection.resetWorkflowMode();
    }

    // Reset service if a new one is not selected or if the new one is different from the old one.
    if(!newSessionSelection.isServiceSelected()) {
      this.currentSessionSelection.resetService();
    } else if (!newSessionSelection.getSelectedService().equals(this.currentSessionSelection.getSelectedService())) {
      this.currentSessionSelection.resetService();
    }

    if (!newSessionSelection.isHriNodeSelected()) {
      currentSessionSelection.resetHriNode();
    }
    if (newSessionSelection.isRecordSelected()) {
      currentSessionSelection.resetRecordNode();
      return;
    }
    if (newSessionSelection.isNodeSelected()) {
      currentSessionSelection.resetRecord();
      currentSessionSelection.resetHriNode();
      return;
    }
    if (newSessionSelection.isDataSetSelected()) {
      currentSessionSelection.resetNode();
      return;
    }
    if (newSessionSelection.isDataSpaceSelected()) {
      currentSessionSelection.resetDataSet();
    }
  }

  /**
   * Will clean up the content holder provider, not the content tree cache
   */
  public void resetTreeOptimizationContext() {
    this.treeOptimizationContext = null;
  }

  /**
   * Reset the user context to unset. This methods must only be called when the user exits the
   * application (log out with confirmation) or is interrupted (because of security protection or
   * other barriers or unauthorized usage). Calling this method from a logged in session lead the
   * context to be off and inconsistent.
   */
  public void resetUser(ExpressionContext fsmContext) {
    this.resetUser(false, fsmContext);
  }

  /**
   * Switches the session to the unset user, which is how logout and forced exits end the user's
   * session.
   */
  public void resetUser(boolean isAfterException, ExpressionContext fsmContext) {
    this.resetSessionForUser(SessionImpl.getUnsetUser(), isAfterException, fsmContext);
  }

  public void resetUser(UserReference aUserRefForNewSession, ExpressionContext fsmContext) {
    this.resetSessionForUser(aUserRefForNewSession, false, fsmContext);
  }

  /**
   * Logs the reset for logged users; a sub-session only invalidates its sub-sessions and resets
   * the service, while a root session invalidates all sub-sessions, replaces its SessionImpl, and
   * clears form inputs, settings, selection and every sub-context.
   */
  public void resetSessionForUser(UserReference aUserRefForNewSession, boolean isAfterException,
      ExpressionContext fsmContext) {

    // current session
    SessionImpl currentSession = this.getSession();
    UserSession userSession = currentSession.getUserSession();

    // Log the close only for logged users
    if (!this.getSession().isUnsetUser()) {

      StringBuilder message = new StringBuilder();
      message.append("Reset user ");
      if (isAfterException) {
        message.append("after exception ");
      }
      message.append("has been called from state [");
      // The log names the current FSM state and incoming event, so fsmContext must come from a
      // running FSM transition.
      message.append(fsmContext.getUserSession().getFSM().getCurrentStatePath().getPathString());
      message.append("] by event [");
      message.append(fsmContext.getIncomingEventName().getString());
      message.append("]");
      fsmContext.logLoginInfo(this.getSession().getUserReference().getUserId(), message.toString());

    }
    // If we reset the session of a sub session, no need to change repository.
    if (currentSession.isSubSession()) {
      if (!currentSession.isUnsetUser()) {
        userSession.invalidateAllSubSessions();
      }
      this.getHesSessionSelection().resetService();
      return;
    }

    // Invalidate all current sub session
    userSession.invalidateAllSubSessions();

    this.getHesSessionSelection().resetService();

    // The new session is created from the old one before setSession replaces it, carrying over the
    // initial request authentication flag.
    SessionImpl newSession = SessionImpl.resetSessionForFSM(aUserRefForNewSession, this.getRepository(),
        this.getSession().getUserSession(), this.getSession());

    newSession.setInitialRequestAuthentication(currentSession.isInitialRequestAuthentication());

    this.setSession(newSession);
    this.email = null;
    this.passwordNew = null;
    this.passwordConfirm = null;
    this.setLogin(null);
    this.setPassword(null);

    // The resets run after setSession, so they act on the new session and the same ManagerContext
    // instance is reused.
    this.getSessionSettings().resetErgonomicSettings();
    this.getHesSessionSelection().resetAll();
    this.getSessionSettings().resetDataSelectionSettings();
    this.resetAllTableManagerContexts();
    this.resetDataSetCreationContext();
    this.resetDataSpaceContext();
    this.resetDataModelContext();
    this.resetDataServicesContext();
    this.resetTreeOptimizationContext();

    workflowContext.resetWorkflowContext();
  }

  /**
   * Throws IllegalStateException when the repository has no default directory; otherwise saves the
   * user through a procedure executed on the directory's dedicated branch.
   */
  public void saveUser(DirectoryDefault.UserEntity aUser, ExpressionContext aContext) {
    DirectoryDefault dir = this.getDirectoryDefaultOrNull();

    if (dir == null)
      throw new IllegalStateException("Not default users directory.");

    DdeUserProcedureToSave userSaveProc = new DdeUserProcedureToSave(aUser, dir);
    this.execute(DirectoryDefaultHomeSpec.getDedicatedBranch(getRepository()), new UowCfProcedure(userSaveProc), aContext);
  }

  /**
   * Each select method first checks that it runs inside an FSM transition; this one also records
   * the data space as the last working one.
   */
  public void selectDataSpace(HomeKey dataSpaceKey, ExpressionContext context) {
    this.checkFSMTransitionContext(context);
    this.getHesSessionSelection().setNewDataSpaceKey(dataSpaceKey);
    this.getDataSpaceContext().setLastWorkingDataSpace();
  }

  public void selectDataSet(AdaptationReference dataSetReference, ExpressionContext context) {
    this.selectDataSet(dataSetReference, CfContentType.VALUES, context);
  }

  /**
   * Sets the new data set together with its content type; the one-argument overload selects
   * VALUES.
   */
  public void selectDataSet(AdaptationReference dataSetReference, CfContentType contentType, ExpressionContext context) {
    this.checkFSMTransitionContext(context);
    this.getHesSessionSelection().setNewDataSet(dataSetReference, contentType);
  }

  /**
   * Choosing a node invalidates the main and sub-table contexts so the next access builds them for
   * the new selection.
   */
  public void selectDataSetNode(Path dataSetNodePath, ExpressionContext context) {
    this.checkFSMTransitionContext(context);
    HesSessionSelection currentSessionSelection = this.getHesSessionSelection();
    currentSessionSelection.setNewNodePath(dataSetNodePath);
    this.resetAllTableManagerContexts();
  }

  /**
   * Choosing a workflow category also triggers the workflow context's start handling.
   */
  public void selectFunctionalCategory(FunctionalCategory functionalCategory, ExpressionContext context) {
    this.checkFSMTransitionContext(context);
    this.getHesSessionSelection().setNewFunctionalCategory(functionalCategory);
    if(functionalCategory.isWorkflow()) {
      workflowContext.handleStartWorkflow(context);
    }
  }

  public void selectHriNode(MemberPath hriNodePathToSelect, ExpressionContext context) {
    this.checkFSMTransitionContext(context);
    this.getHesSessionSelection().setNewHriNodePath(hriNodePathToSelect);
  }

  /**
   * Sub-table contexts depend on the parent record, so they are cleared before the new record
   * predicate is set.
   */
  public void selectRecord(String recordPredicate, ExpressionContext context) {
    this.checkFSMTransitionContext(context);
    resetSubTableManagerContexts();
    this.getHesSessionSelection().setNewRecordPredicate(recordPredicate);
  }

  public void selectRecordNode(Path recordNodePath, ExpressionContext context) {
    this.checkFSMTransitionContext(context);
    this.getHesSessionSelection().setNewRecordNode(recordNodePath);
  }

  /**
   * A null ExpressionContext means the caller is outside an FSM transition, and the selection
   * change is refused with IllegalArgumentException.
   */
  private void checkFSMTransitionContext(ExpressionContext context) {
    if (context == null) {
      throw new IllegalArgumentException("Selection can not be modified outside an FSM transition");
    }
  }

  /**
   * set the node category on the context
   */
  public void selectNodeCategory(String aCategory) {
    this.getHesSessionSelection().setNewNodeCategory(aCategory);
  }

  /**
   * Set the new e-mail value.
   *
   * @param newEmail
   *          The new e-mail value.
   */
  public void setEmail(String newEmail) {
    this.email = newEmail;
  }

  public void setLogin(String newLogin) {
    this.login = newLogin;
  }

  public void setPassword(String newPassword) {
    this.password = newPassword;
  }

  public void setPasswordConfirm(String newPasswordConfirm) {
    this.passwordConfirm = newPasswordConfirm;
  }

  /**
   * Set the new password value.
   */
  public void setPasswordNew(String newPasswordNew) {
    this.passwordNew = newPasswordNew;
  }


  /**
   * Set passwordShouldNotBeEqualsTo input. Internal use : input in web page.
   */
  public void setPasswordShouldNotBeEqualsTo(String newPasswordShouldNotBeEqualsTo) {
    this.passwordShouldNotBeEqualsTo = newPasswordShouldNotBeEqualsTo;
  }

  /**
   * Ignored until the table context field exists; a size outside the allowed set is capped at the
   * largest allowed size, so with allowed {10, 20, 50}, 100 becomes 50 while 30 stays 30, and the
   * result then sets the cursor page size and is saved to preferences.
   */
  public void setTableManagerMaxDisplay(int maxDisplay) {
    if (tableManagerContext != null) {
      int actualSelection = maxDisplay;
      TreeSet<Integer> allowedPages = tableManagerContext.getAllowedPages();
      if (!allowedPages.contains(maxDisplay)) {
        // last() on an empty allowed set throws NoSuchElementException.
        int maxValue = allowedPages.last();
        actualSelection = Math.min(actualSelection, maxValue);
      }
      tableManagerMaxDisplay = actualSelection;
      TablePagedView cursor = tableManagerContext.getCursor();
      cursor.setPageMaxSize(actualSelection);
      getUserPreferences().setUserTableMaxDisplay(tableManagerMaxDisplay, getUserReference(), this.getSession());
    }
  }

  /**
   * Choose the locale to apply in the login FSM state.
   *
   */
  public void handleUserLocale(ExpressionContext context) {
    assert this.getSession().isUserLoggedIn();
    VM.log.frontEndInfoSessionStarted("Manager session", this.getSession());

    // Locale specific to the access method, if any
    Locale specificLocale = (Locale) context.get(ToolConstants._specificLocalePath);
    UserReference currentUser = this.getUserReference();
    if (specificLocale != null) {
      if (this.isLocaleAvailable(specificLocale, context)) {
        context.set(SessionConstants._SessionInfo_Locale, specificLocale);
      }
    } else {
      // Preference in the Repository
      Locale preferredLocale = getUserPreferences().getUserLocale((currentUser));
      if (preferredLocale != null && this.isLocaleAvailable(preferredLocale, context)) {
        context.set(SessionConstants._SessionInfo_Locale, preferredLocale);
      }
    }

    if (context.get(SessionConstants._SessionInfo_Locale) == null) {
      // No usable locale found, fall back to the default one.
      context.set(SessionConstants._SessionInfo_Locale, VM.getLocalization().getDefaultLocale());
    }

    getUserPreferences().setUserLocale((Locale) context.get(SessionConstants._SessionInfo_Locale), currentUser,
        context.getSession());
  }

  public MssManagerSessionSettings getSessionSettings() {
    return this.sessionSettings;
  }

  /**
   * Return information about the session.
   * <p>
   * This method is used to log session informations.
   */
  public String toStringForLog() {
    StringBuilder strBuff = new StringBuilder();

    if (this.getCurrentHome() != null) {
      strBuff.append("Home [ ").append(this.getSelectedHome().getKey().format()).append(" ]");
      if (this.getSelectedInstanceReference() != null) {
        strBuff.append("  - Instance [ ").append(this.getSelectedInstanceReference().getStringName()).append(" ]");
      }
      if (this.getTableManagerContext() != null) {
        if (this.getTableManagerContext().getTable() != null) {
          strBuff.append(" - Table [ ").append(this.getTableManagerContext().getTable().getTablePath().format()).append(" ]");
        }
        // The record part is added only when the table context's occurrence or container is a
        // table occurrence.
        if (this.getTableManagerContext().getOccurrenceOrContainer() != null
            && this.getTableManagerContext().getOccurrenceOrContainer().isTableOccurrence()) {
          strBuff.append(" - Record [ ").append(this.getTableManagerContext().getOccurrenceOrContainer().getOccurrencePrimaryKey()
              .format()).append(" ]");
        }
      }
    }
    return strBuff.toString();
  }

  protected StateVertex getStateVertexFromSession() {
    return this.getUserSessionFSM().getCurrentState();
  }

  private UserSession_FSM getUserSessionFSM() {
    return getUserSession().getFSM();
  }

  private UserSession getUserSession() {
    return getSession().getUserSession();
  }



  /**
   * @see ManagerContext#getHistoryTableViewSettings()
   */
  public String getTableHistoryViewCreationColor() {
    return this.getSessionSettings().getErgonomicSettings().getTableHistoryViewSettings().getTableHistoryViewCreationColor();
  }

  /**
   * @see ManagerContext#getHistoryTableViewSettings()
   */
  public String getTableHistoryViewDeletionColor() {
    return this.getSessionSettings().getErgonomicSettings().getTableHistoryViewSettings().getTableHistoryViewDeletionColor();
  }

  /**
   * @see ManagerContext#getHistoryTableViewSettings()
   */
  public String getTableHistoryViewTechnicalColor() {
    return this.getSessionSettings().getErgonomicSettings().getTableHistoryViewSettings().getTableHistoryViewTechnicalColor();
  }

  /**
   * @see ManagerContext#getHistoryTableViewSettings()
   */
  public String getTableHistoryViewUpdateColor() {
    return this.getSessionSettings().getErgonomicSettings().getTableHistoryViewSettings().getTableHistoryViewUpdateColor();
  }

  /**
   * Null when no user is logged in or the repository has no default directory; otherwise the
   * directory entry found for the current user reference.
   */
  public DirectoryDefault.UserEntity getUser() {
    if (!isUserLoggedIn())
      return null;
    DirectoryDefault directoryDefault = getDirectoryDefaultOrNull();
    if (directoryDefault == null)
      return null;

    UserReference ref = getUserReference();
    return DirectoryDefaultHelper.findUser(ref, directoryDefault);
  }

  /**
   * Exclude DataSpaces and Home details in scoped initialization requests.
   *
   * @return Returns true if the current session has been initialized with a scope different from
   *         "Full" or "Data".
   */
  public boolean isRestrictingDataSpacesSelection() {
    final UIHttpManagerComponent.Scope initialRequestScope = this.getDisplayContext().getInitialRequestScope();
    if (initialRequestScope.isFull()) {
      return false;
    }
    return !initialRequestScope.isData();
  }

  /**
   * Allowed when the selected record node differs from the one of the initial request; refused
   * when the initial request selected or created a record with a node hybrid scope; allowed in
   * every other case.
   */
  public boolean isNavigateToContainerTableAllowed() {
    // 1) either scope is MAIN (no restriction)
    // 2) either we are currently not in a node selected, and "selectedRecordNodePath" has changed
    // comparing with "initialRequestSelectedRecordNodePath". In this case we must reactivate the
    // container table.
    UIHttpManagerComponent initialRequestParameters = this.getInitialRequestParameters();
    HesSessionSelection initialRequestSessionSelection = this.getInitialRequestSessionSelection();

    Path selectedRecordNodePath = this.getSelectedRecordNodePath();

    if (selectedRecordNodePath != null && !selectedRecordNodePath.isRoot()) {
      if (!initialRequestSessionSelection.isRecordNodeSelected()) {
        return true;
      }
      if (!selectedRecordNodePath.equals(initialRequestSessionSelection.getRecordNodePath())) {
        return true;
      }
    }

    // we are either in "occurrence" or "node(row)" level, and thus in Table edition
    if (initialRequestSessionSelection.isRecordSelectedOrCreatingNew()
        && UIHttpManagerComponentBridge.getHybridScope(initialRequestParameters).isNode()) {
      return false;
    }

    return true;
  }

  /**
   * False without an interaction; true when there is no parent context or the parent has no
   * interaction; otherwise true only when the parent's interaction key differs from this one.
   */
  public boolean isMDMComponent() {
    SessionInteractionInternal aUserInteraction = this.getInteraction();
    if (aUserInteraction == null)
      return false;
    ManagerContext managerContextInParentSession = getManagerContextInParentSession();
    if (managerContextInParentSession == null) {
      return true;
    }
    SessionInteractionInternal ancestorInteraction = managerContextInParentSession.getInteraction();
    if (ancestorInteraction == null) {
      return true;
    }
    // it is the same interaction but the current one is under, this is the child
    return !ancestorInteraction.getInteractionKey().equals(aUserInteraction.getInteractionKey());
  }

  /**
   * A root session is never a work item; a sub-session is one when its parent context qualifies
   * under isMDMComponent.
   */
  public boolean isWorkItem() {
    if (!getSession().isSubSession()) {
      return false;
    }
    ManagerContext managerContextInParentSession = getManagerContextInParentSession();
    if (managerContextInParentSession == null)
      return false;
    return managerContextInParentSession.isMDMComponent();
  }

  /**
   * Walks up parent contexts until one is a work item or the root is reached.
   */
  public boolean isWorkItemDescendant() {
    if (isWorkItem()) {

      return true;
    }
    ManagerContext managerContextInParentSession = getManagerContextInParentSession();
    if (managerContextInParentSession == null)
      return false;
    return managerContextInParentSession.isWorkItemDescendant();
  }

  public HvtSettings getHistoryTableViewSettings() {
    return this.getSessionSettings().getErgonomicSettings().getTableHistoryViewSettings();
  }

  /**
   * Reads the flag of the direct parent context; root sessions answer false.
   */
  public boolean isUIComponentReplacingWorkspaceInParentSession() {
    if (!getSession().isSubSession()) {
      return false;
    }
    return getManagerContextInParentSession().isUIComponentReplacingWorkspace;
  }


  /**
   * Reads the flag of the outermost root context instead of the direct parent.
   */
  public boolean isUIComponentReplacingWorkspaceInRootSession() {
    if (!getSession().isSubSession()) {
      return false;
    }
    return getManagerContextInRootSession().isUIComponentReplacingWorkspace;
  }

  public boolean isUIComponentReplacingWorkspace(){
    return isUIComponentReplacingWorkspace;
  }

  public void setUIComponentReplacingWorkspace(boolean isUIComponentReplacingWorkspace) {
    this.isUIComponentReplacingWorkspace = isUIComponentReplacingWorkspace;
  }

  /**
   * Reads an option from the user session head, falling back to the schema default and then to
   * false when both are null.
   */
  public boolean getOptionDefaultBoolean(Path aPath) {
    Adaptation optionsAdaptation = this.getUserSession().getHead().getAdaptation();
    Boolean optionValue = (Boolean) optionsAdaptation.get(aPath);

    if (optionValue != null)
      return optionValue;
    else {
      Boolean defaultValue = (Boolean) optionsAdaptation.getSchemaNode().getNode(aPath).getDefaultValue();
      if (defaultValue != null) {
        return defaultValue;
      }
      return false;
    }
  }

  /**
   * An empty stored string falls back to the schema default, which may itself be null.
   */
  public String getOptionDefaultString(Path aPath) {
    Adaptation optionsAdaptation = this.getUserSession().getHead().getAdaptation();
    String optionValue = optionsAdaptation.getString(aPath);

    if (StringUtils.isEmpty(optionValue)) {
      return (String) optionsAdaptation.getSchemaNode().getNode(aPath).getDefaultValue();
    }
    return optionValue;
  }

  /**
   * Same fallback as getOptionDefaultString, with the null and empty checks spelled out so an
   * empty separator is never returned from storage.
   */
  public String getOptionDefaultCSVSeparatorString(Path aPath) {
    Adaptation optionsAdaptation = this.getUserSession().getHead().getAdaptation();
    String optionValue = optionsAdaptation.getString(aPath);

    if (optionValue != null && optionValue.length() > 0) {
      return optionValue;
    }
    return (String) optionsAdaptation.getSchemaNode().getNode(aPath).getDefaultValue();
  }


  /**
   * Taken from the repository's cache resources; null when no customizer is registered.
   */
  public FormSubmitActionCustomizer getFormSubmitActionCustomizer() {
    return (FormSubmitActionCustomizer) getRepository().getFromCacheResourcesOrNull(CacheResources::getFormSubmitActionCustomizer);
  }

  public boolean isObsolete() {
    return getHesSessionSelection().isObsoleteCache();
  }

  /**
   * Records the mode in the selection and also hands it to the workflow context along with the FSM
   * context.
   */
  public void selectWorkflowMode(WorkflowMode modeToApply, ExpressionContext context) {
    this.getHesSessionSelection().setNewWorkflowMode(modeToApply);
    workflowContext.setDataWorkflowMode(modeToApply, context);
  }

  /**
   * Null when no perspective name is selected; otherwise the perspective resolved for this session
   * and repository.
   */
  @Override
  public final PpvPerspective getCurrentPerspectiveOrNull() {
    String perspectiveName  = this.getHesSessionSelection().getPerspectiveName();
    if(StringUtils.isEmpty(perspectiveName)){
      return null;
    }
    return PpvPerspective.getInstance(perspectiveName,this.getSession(),this.getRepository());
  }

  /**
   * Needs both a perspective and an action id; the id is parsed as an int, so a non-numeric value
   * raises NumberFormatException.
   */
  public final PerspectiveItem  getCurrentPerspectiveMenuItemOrNull(){
    String perspectiveName = this.getHesSessionSelection().getPerspectiveName();
    if(StringUtils.isEmpty(perspectiveName)){
      return null;
    }
    PpvPerspective perspective = PpvPerspective.getInstance(perspectiveName,this.getSession(),this.getRepository());
    if(perspective==null){
      return null;
    }
    String actionPValue = this.getHesSessionSelection().getPerspectiveActionID();
    if(StringUtils.isEmpty(actionPValue)){
      return null;
    }
    return perspective.getMenuItem(Integer.parseInt(actionPValue));
  }

  @Override
  public final  CtbUIToolbar newUIToolbar(String toolbarID) {
    return CtbUIToolbarImpl.create(toolbarID);
  }

  public final Nomenclature<String> getLastChangeSetNomenclature(){
    return getLastChangeSetNomenclature(this.getTableManagerContext());
  }

  public final Nomenclature<String> getLastChangeSetNomenclature(String tableName) {
    return getLastChangeSetNomenclature(this.getTableManagerContext(tableName));
  }

  /**
   * Both change-set helpers return null when the table context, main or named, cannot be produced.
   */
  private Nomenclature<String> getLastChangeSetNomenclature(TableManagerContext tableManagerContext){
    if (tableManagerContext==null) {
      return null;
    }
    return tableManagerContext.getMassUpdateSelectionNomenclature();
  }

  public final MassUpdateChangeSet getLastChangeSet(){
    TableManagerContext tmc = this.getTableManagerContext();

    return getLastChangeSet(tmc);
  }

  public final MassUpdateChangeSet getLastChangeSet(String tableName) {
    TableManagerContext tmc = this.getTableManagerContext(tableName);
      return getLastChangeSet(tmc);

  }

  private MassUpdateChangeSet getLastChangeSet(TableManagerContext tableManagerContext){
    if (tableManagerContext==null) {
      return null;
    }
    return tableManagerContext.getMassUpdateChangeSet();
  }

  /**
   * Returns the table context's request, or null when no table context can be produced.
   */
  public final Request getRequestOnTableView(){
      TableManagerContext tmc = this.getTableManagerContext();
    if (tmc==null){
      return null;
    }
      return tmc.getRequest();
  }

  @Override
  public final TableRecordsSelection getRecordsSelection(){
     TableManagerContext tmc = this.getTableManagerContext();
    if (tmc==null){
      return null;
    }
    return tmc.getRecordsSelection();
  }

  /**
   * Wraps the views context collection in an unmodifiable view, so callers cannot alter the
   * hierarchy selection through it.
   */
  public Collection<HierarchyNode> getSelectedHierarchyNodes() {
    TableManagerContext tmc=  this.getTableManagerContext();
    if (tmc==null){
      return null;
    }
    return Collections.unmodifiableCollection(tmc.getViewsContext().getSelectedHierarchyNodes());
  }

  /**
   * True when a perspective is selected, when the initial request named a theme other than the
   * manager home's, or when any ancestor session is in a perspective.
   */
  public boolean isInPerspective() {
    if(!StringUtils.isEmpty(this.getHesSessionSelection().getPerspectiveName())){
      return true;
    }
    String themeName = UIHttpManagerComponentBridge.getSelectionSpec(this.getInitialRequestParameters()).getThemeName();
    if(!StringUtils.isEmpty(themeName)&&!ManagerHomeSpec.INSTANCE.getStringName().equals(themeName)){
      return true;
    }
    ManagerContext managerContextInParentSession = getManagerContextInParentSession();
    if(managerContextInParentSession==null){
      return false;
    }
    return managerContextInParentSession.isInPerspective();
  }

  public TabularViewCustomizationSpec getTabularViewCustomizer() {
    TableManagerContext tableManagerContext = this.getTableManagerContext();
    if (tableManagerContext == null) {
      return null;
    }
    return tableManagerContext.getViewsContext().getTabularViewCustomizerSpec();
  }


  /**
   * A new display context is created on each call, so it holds no state between calls.
   */
  @Override
  public final ManagerDisplayContext getDisplayContext() {
    return new ManagerDisplayContextImpl(this);
  }

  /**
   * Reads the field without building the table context, so it returns null until that context
   * exists.
   */
  public String getTableNameOrNull() {
    if(tableManagerContext == null){
      return null;
    }
    return tableManagerContext.getTableName();
  }

  /**
   * An association selection names its table directly; otherwise only a sub-session running the
   * mass update action returns its local table name, and null is returned when the parent
   * session's action opened the target table in this sub-session.
   */
  public String getSubTableNameOrNullForMassUpdate(EntitySelection entitySelection) {
    if (entitySelection instanceof AssociationEntitySelection){
      return SncAssociationUIHelper.getTableName((AssociationEntitySelection)entitySelection);
    }

    if (!getSession().isSubSession()) {
      return null;
    }

    SncSpecificParameter sncLocalParameter = SncSpecificParameter.Helper.getParameterFromContext(this);
    if (sncLocalParameter == null) {
      return null;
    }

    SncSpecificParameter.SncAction localAction = sncLocalParameter.getAction();
    if (SncSpecificParameter.SncAction.MASS_UPDATE.equals(localAction)) {


      ManagerContext parentManagerContext = this.getManagerContextInParentSession();
      if(parentManagerContext!=null){
        SncSpecificParameter sncLocalParameterOfParentSession  =SncSpecificParameter.Helper.getParameterFromContext(parentManagerContext);
        if(sncLocalParameterOfParentSession!=null){
          SncSpecificParameter.SncAction action = sncLocalParameterOfParentSession.getAction();
          if(SncUtils.isSncTargetTableOpenedInCurrentSubSession(action)) {
            return null;
          }
        }
      }
      return sncLocalParameter.getTableName();
    }
    return null;
  }

  /**
   * Calls the helper with null, so only the sub-session path applies; without a local table name,
   * a mass update uses the parent session's main table context and anything else uses this
   * context's.
   */
  public TableManagerContext getTableManagerContextForMassUpdate() {
    String tableName = getSubTableNameOrNullForMassUpdate(null);
    if(tableName==null){
      SncSpecificParameter.SncAction sncAction = SncSpecificParameter.Helper.getAction(this);
      if(SncSpecificParameter.SncAction.MASS_UPDATE.equals(sncAction)){
        return getManagerContextInParentSession().getTableManagerContext();
      }
      return getTableManagerContext();
    }
    return getTableManagerContext(tableName);
  }

  /**
   * Null when no table context exists for the name; otherwise that context's table.
   */
  public AdaptationTable getAssociationTargetTableOrNull(String tableName) {
    TableManagerContext tableManagerContext = getTableManagerContext(tableName);
    if(tableManagerContext == null){
      return null;
    }
    return tableManagerContext.getTable();

  }

  /**
   * We need to bypass the selection timestamp (data set or table) by using the dataset directly . The case reloadData is called when a record is locked and not yet deleted. The sincrhonize does not work in this case because we check the instance is not obsolate.
   */
  public final CfSlotTimestamps getContentHolderTimeStamp() {
    return this.getHesSessionSelection().getContentHolderTimeStamp();

  }

  /**
   * We need to bypass the selection timestamp (data set or table) by using the dataset directly . The case reloadData is called when a record is locked and not yet deleted. The sincrhonize does not work in this case because we check the instance is not obsolate.
   */
  public final void updateContentHolderTimeStamp() {
    this.getHesSessionSelection().updateTimestamps();
  }

  /**
   * Both accessors use the field directly, so the session selection must already exist.
   */
  public final void  setRecordUpdates(RecordUpdates updates) {
    this.currentSessionSelection.setRecordUpdates(updates);
  }

  public final RecordUpdates  getRecordUpdates() {
    return this.currentSessionSelection.getRecordUpdates();
  }

  public final WidgetWriter getWidgetWriter(UICustomWidgetComponent aCustomWidgetComponent, UIBuilder builder) {
    return new WidgetWriterImpl(aCustomWidgetComponent, this, builder);
  }

  /**
   * Casts to WidgetWriterImpl, so only writers created by getWidgetWriter are accepted; any other
   * implementation raises ClassCastException.
   */
  public final TNode getTNodeFromWidgetWriter(WidgetWriter aWidgetWriter) {
    return ((WidgetWriterImpl) aWidgetWriter).getTNode(Path.SELF);
  }

  public final WidgetWriterForList getWidgetWriterForList(UICustomWidgetComponent aCustomWidgetComponent, UIBuilder builder) {
    return new WidgetWriterForListImpl(aCustomWidgetComponent, this, builder);
  }

  public final void resetSubTableManagerContexts() {
    this.subTableManagerContexts.clear();
  }

  /**
   * Drops the selected user service when one is active, so the invalidated session no longer
   * refers to its instance.
   */
  public void onSessionInvalidation() {
    UserServiceInstance userServiceIntance = getHesSessionSelection().getSelectedServiceInstance();
    if (userServiceIntance != null) {
      this.getHesSessionSelection().resetService();
    }
  }

  public UserServiceControllerBase getOrCreateUserServiceControllerInternal(UIBuilder aBuilder) {
    return UserServiceUtils.getOrCreateController(aBuilder);
  }

  /**
   * Clears both levels together; the main context is rebuilt on the next getTableManagerContext
   * call and sub-table contexts through newSubTableContext.
   */
  private void resetAllTableManagerContexts() {
    tableManagerContext = null;
    subTableManagerContexts.clear();
  }

  /**
   * Null when no user service instance is selected.
   */
  public FormSettings getSelectedServiceInstanceSettings() {
    UserServiceInstance instance = getHesSessionSelection().getSelectedServiceInstance();
    if (instance != null) {
      return instance.getSettings();
    }
    return null;
  }

  @Override
  public CfContentHolderRegistry getContentHolderRegistry() {
    return getHesSessionSelection().getContentHolderRegistry();
  }

  /**
   * Unlike getContentHolderRegistry, it never creates the session selection and returns null while
   * that field is unset.
   */
  public CfContentHolderRegistry getContentHolderRegistryOrNull() {
    if (currentSessionSelection == null) {
      return null;
    }

    return currentSessionSelection.getContentHolderRegistryOrNull();
  }

  @Override
  public EntitySelectionWrapperFactory getEntitySelectionWrapperFactory() {
    return this.entitySelectionWrapperFactory;
  }

  /**
   * Returns the tabular view definition only when a table context exists and a tabular view is
   * applied to it.
   */
  private TabularViewOnSingleTableDefinition getTabularViewOnSingleTableDefinition(){
    TableManagerContext tableManagerContext = this.getTableManagerContext();
    if (tableManagerContext == null) {
      return null;
    }
    ViewsContext viewsContext = tableManagerContext.getViewsContext();
    if(viewsContext!=null && viewsContext.isTabularViewApplied()){

      TabularViewOnSingleTableDefinition customViewDefinition =  viewsContext.getTabularViewDefinition();
      return customViewDefinition;
    }
    return null;
  }

  /**
   * Grid editing is allowed only by an applied tabular view that enables it.
   */
  public boolean isGridEditingAllowedOnTable() {
    TabularViewOnSingleTableDefinition customViewDefinition = getTabularViewOnSingleTableDefinition();
    if(customViewDefinition== null){
      return false;
    }
    return customViewDefinition.isAllowGridEditing();
  }

  /**
   * Disabled whenever the association target table is open in this sub-session; otherwise the
   * applied tabular view decides, and with no view it stays enabled.
   */
  public boolean isCreateOrDuplicateDisabledInGridEditing() {
    if(SncUtils.isSncTargetTableOpenedInCurrentSubSession(this)) {
      return true;
    }

    TabularViewOnSingleTableDefinition customViewDefinition = getTabularViewOnSingleTableDefinition();
    if(customViewDefinition== null){
      return false;
    }
    return customViewDefinition.isDisableCreateAndDuplicateInGridEditing();
  }

  public boolean isDeleteDisabledInGridEditing() {
    return SncUtils.isSncTargetTableOpenedInCurrentSubSession(this);
  }

  /**
   * Return true if "Hybrid" or "Hybrid workspace" mode is displayed otherwise false
   */
  public boolean isHybrid() {
    return this.getSession().getUserSession().isHybrid();
  }

  /**
   * Check if the hybrid main session was initialized with the node scope
   *
   */
  public boolean isHybrid_WorkspaceTitle() {

    // Handle case where a workspace component replace workspace (HOME, Full scope return also true
    // to isPostComponent), this code could be moved up in isPostComponent.
    if (getInitialRequestParameters() != null && UIHttpManagerComponentBridge.isPostComponent(getInitialRequestParameters())) {
      if (UIHttpManagerComponentBridge.getDisplayMode(getInitialRequestParameters()) == null) {
        return false;
      }
    }

    SessionImpl legacyComponentSession = SessionHelper.getHybridMainOrNull(getSession());

    if (legacyComponentSession == null) {
      return false;
    }

    return UIHttpManagerComponent.Scope.NODE == legacyComponentSession.getInitialRequestParameters().getScope();
  }

  /**
   * Check if the workspace card style is displayed
   *
   */
  public boolean isHybrid_DisplayWorkspaceCardStyle() {
    return UIHttpManagerComponentBridge.isWorkspaceCardStyle(this.getInitialRequestParameters());
  }

  /**
   * Requires the workspace card style, then reads the content type directly from the selection
   * field.
   */
  public boolean isHybrid_DisplayHistory() {
    // Check if card style mode is not displayed
    if (!UIHttpManagerComponentBridge.isWorkspaceCardStyle(this.getInitialRequestParameters())) {
      return false;
    }
    // Check if content type is History
    return this.currentSessionSelection.getDataSetContentType().isHistory();
  }

  public final DisplayDensity getDensity() {
    return this.getSessionSettings().getDensity();
  }

  /**
   * Both locks come from the same fair read-write lock, so a reader blocks while a writer holds
   * the write lock.
   */
  public Lock getReadLock() {
    return readLock;
  }

  public Lock getWriteLock() {
    return writeLock;
  }
}
