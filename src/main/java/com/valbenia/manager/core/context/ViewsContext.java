package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.UnitOfWork;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.adaptation.perspective.hierarchy.HierarchyException;
import com.onwbp.adaptation.perspective.hierarchy.HierarchyHelper;
import com.onwbp.base.misc.Lock;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaExtensionsHolder;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.session.UserSession;
import com.onwbp.core.thread.ProcessContext;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.cce.cache.table.AdaptationTableBridge;
import com.valbenia.cce.view.hierarchy.configuration.HSpecifics;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.ajax.tree.AjaxTreeLineRegister;
import com.valbenia.manager.core.ajax.tree.AjaxTreeRegisteredLine;
import com.valbenia.manager.core.ajax.tree.UICommonAjaxTreeUtils;
import com.valbenia.manager.core.filters.typedFilter.QSAObject;
import com.valbenia.manager.core.filters.typedFilter.UIQSASearchFilter;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;
import com.valbenia.manager.core.uicomponent.facetenumeration.ISSSpecificParameters;
import com.valbenia.manager.core.views.ViewsHelper;
import com.valbenia.manager.workflow.uicomponent.util.WorkflowModeHelper;
import com.valbenia.persistence.MdpDeleteRecordEntity;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.preferences.HierarchyDefinition;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.service.preferences.TableViewPreference;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.view.TabularViewCustomizationSpec;
import com.valbenia.ui.view.TabularViewCustomizer;
import com.valbenia.ui.view.TabularViewCustomizerContext;
import com.valbenia.ui.view.TabularViewCustomizerHelper;
import com.valbenia.ui.view.TabularViewCustomizerKey;
import com.valbenia.view.hierarchy.Finder;
import com.valbenia.view.hierarchy.HierarchyFacade;
import com.valbenia.view.hierarchy.Selection;
import com.valbenia.workflow.impl.definition.WfsPaths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Holds the view state of one table in the manager UI: the applied tabular view or hierarchy, the
 * quick search object, the current tree action and the selected hierarchy node. At most one of the
 * tabular view or the hierarchy is expected to be set at a time, and the reset methods clear one
 * before the other is applied.
 */
public final class ViewsContext implements SpecificAccess
{
  private final TableManagerContext parentContext;

  private QSAObject qsaObject;
  private TableViewDefinition tabularViewDefinition;
  private TabularViewCustomizationSpec tabularViewCustomizerSpec;

  private boolean isProgrammaticView = false;
  private TableViewDefinition hierarchyDefinition;
  private AjaxTreeActions currentAction = AjaxTreeActions.NONE;
  private DimensionLevel levelOfRecordToCreate;
  private MemberPath selectedHriNodePath = null;
  /**
   * Guards the open and collapse calls on the current hierarchy, so that two requests on the same
   * session cannot change the tree's open state at the same time.
   */
  private final Object hierarchy_lock = new Lock("Current Hierarchy");

  private CustomViewKey lastAppliedViewKey;

  /**
   * The constructor applies the default view right away, so a new table context already shows the
   * view the schema or the user preferences ask for. The lastAppliedViewKey field is always null
   * at this point, so in practice restoreDefaultView runs here without refreshing after the build.
   */
  protected ViewsContext(TableManagerContext parentContext)
  {
    this.parentContext = parentContext;
    if (!isDefaultViewMustBeApplied())
      return;
    if (lastAppliedViewKey == null)
      restoreDefaultView(false, null);
    else
      applyView(lastAppliedViewKey);
  }
  
  /**
   * Decides whether opening the table should apply a default view. The checks run in order:
   * association calls never get one, a requested tabular view customizer always does, the schema
   * can switch default views off, and a record opened or created gets one only when the initial
   * scope is set and is not a node scope. Otherwise any table that is not a sub-table gets one.
   */
  private boolean isDefaultViewMustBeApplied()
  {
    ManagerContext managerContext = getMainCfContext();
    UIHttpManagerComponent initialRequestParameters = managerContext.getInitialRequestParameters();
    
    // no default view must be applied in case of association
    if (SncSpecificParameter.Helper.isCalledFromAssociation(managerContext))
      return false;
    
    HesSessionSelection initialRequestSessionSelection = managerContext.getInitialRequestSessionSelection();
    if(initialRequestSessionSelection.isTabularViewCustomizerSelected())
      return true;
    
    Schema currentSchema = parentContext.getTable().getTableNode().getSchema();
    if (currentSchema.getExtensions().isDefaultViewEnabled() == false)
      return false;
    
    if (initialRequestSessionSelection.isRecordSelectedOrCreatingNew())
    {
      UIHttpManagerComponent.Scope initialScope = initialRequestParameters.getScope();
      if(initialScope != null && !initialScope.isNode())
        return true;
      return false;
    }
       
    return !parentContext.isSubTableContext();  
  }

  /**
   * Registers this class with the schema as a type that cannot be customized.
   */
  public static void osdDefineType(Schema aSchema)
  {
    TypeFacade facade = aSchema.createTypeFacade(ViewsContext.class);
    facade.setIsCustomizable(false);
  }

  /**
   * No aspect is exposed through SpecificAccess, so every read throws a property-not-defined
   * error.
   */
  @Override
  public Object metaGet(AspectKey key) throws BasicAccessException
  {
    throw BasicAccessException.propertyNotDefined(key, this);
  }

  /**
   * Every write throws for the same reason as metaGet.
   */
  @Override
  public void metaSet(AspectKey key, Object newValue) throws BasicAccessException
  {
    throw BasicAccessException.propertyNotDefined(key, this);
  }

  /**
   * Deletes the stored view preference with the given id inside a unit of work. An unknown id does
   * nothing. A failed unit of work also returns quietly, and the failure is left to
   * managerContext.execute to report.
   */
  public void handleDeleteDefaultView(String prefId, ActionContext aContext)
  {
    ManagerContext managerContext = getMainCfContext();
    TableViewPreference pref = managerContext.getTableViewPreferenceFactory()
            .getTableViewPreferenceForRead(prefId);
    if (pref == null)
      return;

    AdaptationHome home = managerContext.getTableViewPreferenceFactory().getAdaptationHome();
    MdpDeleteRecordEntity mdpDelete = new MdpDeleteRecordEntity(pref);
    UnitOfWork uow = new UowCfProcedure(mdpDelete);
    managerContext.execute(home, uow, aContext);
    if (uow.exec_hasFailed())
      return;
  }

  /**
   * Clears the hierarchy, the tabular view, the sort criteria and the programmatic flag together,
   * so the table goes back to its unviewed state.
   */
  public void resetViews()
  {
    resetHierarchy();
    resetTabularView();
    parentContext.resetSortCriteria();
    isProgrammaticView = false;
  }
  
  public void resetCurrentAction() {
	  currentAction = AjaxTreeActions.NONE;
  }
  /**
   * Drops the hierarchy and also unregisters its ajax tree and the hierarchy record selection. A
   * hierarchy applied later then starts with a fresh tree register.
   */
  public void resetHierarchy()
  {
    hierarchyDefinition = null;
    getMainCfContext().getAjaxTreeRegister().unregisterTree("onAjax_hierarchyTree");
    currentAction = AjaxTreeActions.NONE;
    getTableSettings().resetCustomView();
    parentContext.unsetRecordsSelectionForHierarchy();
  }

  /**
   * Does nothing when no tabular view is applied, so the filter and sort criteria are reset only
   * when a view really goes away.
   */
  public void resetTabularView()
  {
    if (tabularViewDefinition == null)
      return;
    tabularViewDefinition = null;
    getTableSettings().resetCustomView();
    parentContext.setCurrentFilterToRequest(false);
    parentContext.resetSortCriteria();
  }
  
  private void resetQSAObject() {
	  qsaObject = null;
  }

  /**
   * Restores the current tabular view form the parameters stored in the table view factory, revalidating the filter.
   * 
   * @param context
   *          The expression error context.
   */
  public void restoreTabularView(ExpressionContext context)
  {
    // Programmatic views and customizer-built views are not stored in the view factory, so they
    // are validated again from the held definition. Only stored views are looked up again by key,
    // which picks up changes made to their stored definition.
    if (tabularViewDefinition == null)
      return;
    if (isProgrammaticView())
    {
      setTabularViewDefinition(
        (TabularViewOnSingleTableDefinition) tabularViewDefinition,
        context);
      return;
    }
    if (isTabularViewCustomizerApplied()) {
      setTabularViewDefinition(
              (TabularViewOnSingleTableDefinition) tabularViewDefinition,
              context);
      return;
    }
    TabularViewOnSingleTableDefinition viewToRestore = getMainCfContext().getTableViewFactory()
            .findTabularViewOnSingleTableDefinition(tabularViewDefinition.getPerspectiveKey());
    if (viewToRestore == null)
    {
      resetTabularView();
      return;
    }
    setTabularViewDefinition(viewToRestore,  context);
  }

  public void restoreDefaultView(ExpressionContext aContextOrNull)
  {
    restoreDefaultView(true, aContextOrNull);
  }
  
  /**
   * The workflow customizer is applied before the default key. A hierarchy default is then skipped
   * when the request named a tabular view customizer, so the customizer's tabular view is not
   * replaced.
   */
  public void restoreDefaultView(boolean mustRefreshAfterbuild, ExpressionContext aContextOrNull)
  {
    resetViews();

    CustomViewKey defaultViewKey = getDefaultViewKey();

    ManagerContext managerContext = parentContext.getMainCfContext();
    if(managerContext.getSelectedFunctionalCategory().isWorkflow())
    { 
      applyTabularViewCustomizer(WorkflowModeHelper.getTabularViewCustomizerSpec(managerContext.getWorkflowContext().getWorkflowMode(), 
              managerContext.getHesSessionSelection().getSelectedTable(),managerContext.getRepository(), getMainCfContext().getDisplayPolicy(), getMainCfContext().getSession()));
    }
   

    // A null key or the plain default key leaves the view state cleared by resetViews.
    if(defaultViewKey != null && !defaultViewKey.isDefault()) {
      if(defaultViewKey.isHierarchy() && managerContext.getInitialRequestTabularViewCustomizerKey() != null)
        return;
      applyView(defaultViewKey,mustRefreshAfterbuild, aContextOrNull);
    }
  }

  /**
   * Removes the applied filter on the result list.
   */
  public void unapplyAllFilters()
  {
    parentContext.getTableSettings().removeAllAppliedFilter();
    parentContext.setCurrentFilterToRequest();
  }
  
  public void removeAppliedFilters()
  {
    parentContext.getTableSettings().resetAllAppliedFilter();
    parentContext.setCurrentFilterToRequest();
    resetQSAObject();
  }
  
  public HierarchyDefinition getHierarchyDefinition()
  {
    return (HierarchyDefinition) hierarchyDefinition;
  }

  public TabularViewOnSingleTableDefinition getTabularViewDefinition()
  {
    return (TabularViewOnSingleTableDefinition) tabularViewDefinition;
  }
  
  public TableViewDefinition getCustomViewDefinition()
  {
    if(isHierarchyApplied())
      return hierarchyDefinition;
    return tabularViewDefinition;
  }
  
  /**
   * Retrieves the current hierarchy.
   * 
   * @return the current hierarchy, null if no hierarchy applied.
   */
  public HierarchyFacade getHierarchy()
  {
    if(!isHierarchyApplied())
      return null;    
    return getHierarchyDefinition().getHierarchy();
    
  
  }
  
  /**
   * Retrieves the current hierarchy up to date. 
   * 
   * @return the hierarchy up to date, null if no hierarchy applied.
   */
  public HierarchyFacade getUpToDateHierarchy() {
    if(!isHierarchyApplied())
      return null;
 
    refreshCurrentHierarchy(true);
    return getHierarchy();
    
  }

  public Member getCurrentHierarchyNode()
  {
    MemberPath memberPath = getMainCfContext().getHesSessionSelection().getSelectedHriNode();

    HierarchyFacade h = getHierarchy();
    if(h == null)
      return null;
    return h.getMember(memberPath);
    
  }
  
  public MemberPath getCurrentMemberPath() {
    return getMainCfContext().getHesSessionSelection().getSelectedHriNode();
  }

  public DimensionLevel getLevelOfRecordToCreate()
  {
    return levelOfRecordToCreate;
  }

  public CustomViewKey getSchemaDefaulViewKey()
  {
    CustomViewKey defaulViewKeyFromSchemaExtension = getDefaulViewKeyFromSchemaExtensionOrNull();
    if (defaulViewKeyFromSchemaExtension != null)
      return defaulViewKeyFromSchemaExtension;
    
    return CustomViewKey.forDefault();
  }
  
  /**
   * Retrieves the default view key which is based on:
   * <ul>
   * <li>the schema extensions defined on the table,</li>
   * <li>the user preferences,</li>
   * <li>and if preceding are not set the root node.</li>
   * </ul>
   * 
   * @return the default view key.
   */
  public CustomViewKey getDefaultViewKey()
  {
    ManagerContext managerContext = getMainCfContext();
    
    CustomViewKey defaulViewKeyFromSchemaExtension = getDefaulViewKeyFromSchemaExtensionOrNull();
    if (defaulViewKeyFromSchemaExtension != null)
      return defaulViewKeyFromSchemaExtension;

    CustomViewKey viewKey = managerContext.getTableViewPreferenceFactory()
            .findViewAssignementPreferencesForProfile(parentContext.getTable(),
                    managerContext.getActivity(), parentContext.getSession(),
                    managerContext.getTableViewFactory());
    if (viewKey != null)
    {
      TableViewFactory tableViewFactory = getMainCfContext().getTableViewFactory();
      TableViewDefinition preferredView = tableViewFactory.findTableViewDefinition(viewKey.getKey());
      if(preferredView != null) {
        if(preferredView.isHierarchy() && !preferredView.isValid(managerContext.getHesSessionSelection().getSelectedDataSet())) {
          VM.log.frontEndError("Preferred hierarchy view is no longer valid, [Default view] applied instead", managerContext.getSession().getUserSession());
          return CustomViewKey.forDefault();
        }
        TNode tableNode = (TNode) (parentContext.getTable().getTableNode().getTableOccurrenceRootNode());
        if(preferredView.isSimpleTabular() && preferredView.hasObsoleteNode(tableNode)) {
          VM.log.frontEndError("Preferred tabular view is no longer valid, [Default view] applied instead", managerContext.getSession().getUserSession());
          return CustomViewKey.forDefault();
        }
      }
      return viewKey;
    }

    DstDataset adaptationTree = managerContext.getAdaptationTree();
    return managerContext.getTableViewPreferenceFactory()
            .getPerspectiveKeyForTable(
                    managerContext.getCurrentSchemaOrNull().getCanonicalUniqueName(),
                    adaptationTree.getAdaptation().getAdaptationName(),
                    parentContext.getTableNode().getPathInAdaptation());
  }

  public MssTableSettings getTableSettings()
  {
    return parentContext.getTableSettings();
  }

  public ManagerContext getMainCfContext()
  {
    return parentContext.getMainCfContext();
  }
  
  /**
   * Returns null when the dataset has no schema or the schema sets no default hierarchy for this
   * table.
   */
  private CustomViewKey getDefaulViewKeyFromSchemaExtensionOrNull() {
    ManagerContext managerContext = getMainCfContext();

    Schema schema = managerContext.getAdaptationTree().getSchema();
    if (schema != null)
    {
      SchemaExtensionsHolder extensions = schema.getExtensions();
      CustomViewKey defaultViewOnTableNode = extensions.getDefaultHierarchyOnTableNode(parentContext.getTable().getTablePath());
      if (defaultViewOnTableNode != null)
      {
        return defaultViewOnTableNode;
      }
    }
    return null;
  }
  
 public HSpecifics getDefaultHierarchySpecificsFromSchemaExtensionOrNull()
 {
   ManagerContext managerContext = getMainCfContext();
   Schema schema = managerContext.getAdaptationTree().getSchema();
   if (schema != null)
   {
     SchemaExtensionsHolder extensions = schema.getExtensions();
     return extensions.getDefaultHierarchySpecificsOnTableNode(parentContext.getTable().getTablePath());
   }
   return null;
 }

 
  /**
   * A member without a record, such as a grouping level, has no services, so an empty list is
   * returned.
   */
  public List<UsdService> getServicesForHierarchyNode(Member registeredNode) {
    Adaptation record = registeredNode.getRecord();
    if (record == null) {
      return Collections.emptyList();
    }
    UsdServiceManager serviceManager = getMainCfContext().getServiceManager();
    List<UsdService> services = serviceManager.getAllServicesForUIContext(ServiceInvocationContextFactory
            .createContextForHierarchyNode(parentContext.getTable(),
                    registeredNode, getMainCfContext().getSession(), ToolbarLocation.HIERARCHICAL_VIEW_NODE)
            .cloneForDefaultMenu());
    return services;
  }

  public Selection getSelection() {
    HierarchyFacade h = getHierarchy();
    if(h == null)
      return null;
    return h.getSelection();
  }


  public List<HierarchyNode> getSelectedHierarchyNodes()
  {
    if (hierarchyDefinition == null)
      return null;
    HierarchyFacade h = getHierarchy();
    if(h == null)
      return null;
    return h.getSelectedHierarchyNodes();
  } 

  /**
   * Collects the hierarchy paths of the selected records. One record can appear as several
   * members, so the list can hold more paths than there are records. The request result is closed
   * in the finally block even on an early return.
   */
  public List<MemberPath> getSelectedMemberPaths()
  {
    if (hierarchyDefinition == null)
      return null;
    List<MemberPath> selectedHierarchyNode = new ArrayList<MemberPath>();
    Request request = parentContext.getRecordsSelection().getRequestOnSelectedRecords();
    RequestResult result = request.execute();
    try {
      HierarchyFacade h = getHierarchy();
      if(h == null)
        return null;  
      Adaptation record;
      while (((record = result.nextAdaptation()) != null))
      {
        @SuppressWarnings("deprecation")
        List<Member> members = h.getMembers(record);
        for (Member m: members) {
          selectedHierarchyNode.add(m.getPath());
        }
      }
    } finally {
      result.close();
    }
    return selectedHierarchyNode;
  }
  
  public MemberPath getSelectedHriNodePath()
  {
    return selectedHriNodePath;
  }

  public AjaxTreeLineRegister getHierarchyTreeLineRegister()
  {
    return getMainCfContext().getAjaxTreeRegister().getTreeLineRegister("onAjax_hierarchyTree");
  }

  /**
   * sets the current tabular view from a defined view.
   * 
   * @param viewDefinition
   *          defined tabular view to use
   * @param aContextOrNull
   *          The expression error context or null.
   */
  public void setTabularViewDefinition(TabularViewOnSingleTableDefinition viewDefinition, ExpressionContext aContextOrNull)
  {
    // The field is cleared first, so a view that fails validation leaves no tabular view applied.
    tabularViewDefinition = null;
    // The view to apply has to be validated first
    if (!viewDefinition.isValid(getMainCfContext().getCurrentInstance()))
    {
      CustomViewKey tableViewId = viewDefinition.getPerspectiveKey();
      String tableViewLabel = viewDefinition.getDocumentation().getPreferredLocalizedDocumentation(VM.getLocalization().getLocaleForLog()).getLabel();
      if (aContextOrNull == null)
        VM.log.kernelError("Can not apply default view ["
                + (StringUtils.isEmpty(tableViewLabel) ? tableViewId.format() : tableViewLabel)
                + "]  on table [" + parentContext.getTable().getTablePath().format() + "] because : Filter is not valid",
                getMainCfContext().getSession().getUserSession());
      else
      {
        aContextOrNull.addErrorMessage(UiMessages.get_UIViews_TabularView_InvalidFilter());
        aContextOrNull.logError("Can not apply default view ["
                + (StringUtils.isEmpty(tableViewLabel) ? tableViewId.format() : tableViewLabel)
                + "]  on table [" + parentContext.getTable().getTablePath().format() + "] because : Filter is not valid");
      }
      return;
    } else if(aContextOrNull != null) {
      // check the tabular view against the current model
      TableManagerContext tableManagerContext = ManagerContext.getManagerContext(aContextOrNull).getTableManagerContext();
      TNode tableNode = (TNode) (tableManagerContext.getTable().getTableNode().getTableOccurrenceRootNode());
      boolean hasObsoleteNode = viewDefinition.hasObsoleteNode(tableNode);
      if (hasObsoleteNode) {
        aContextOrNull.addErrorMessage(UiMessages.get_UIViews_CustomView_Error_ModelHasChanged());
        // A null key makes applyView clear the last applied key and return without applying
        // anything.
        if(lastAppliedViewKey == null || lastAppliedViewKey.equals(CustomViewKey.forDefault()) ) {
          applyView(lastAppliedViewKey, aContextOrNull);
          return;
        }
        
        ViewsHelper viewsHelper  =  new ViewsHelper(getMainCfContext());
        TableViewDefinition lastAppliedView = viewsHelper.findView(lastAppliedViewKey);
        boolean  lastViewHasObsoleteNode = lastAppliedView.hasObsoleteNode(tableNode);
        if(lastAppliedView.isValid(getMainCfContext().getCurrentInstance()) && !lastViewHasObsoleteNode)  
       {
          applyView(lastAppliedViewKey, aContextOrNull);
          return;
        }
        
      }
    }
    
    // A sort criterion that no longer fits the table throws IllegalArgumentException. The view is
    // then left unapplied, with the tabular definition still null.
    RequestSortCriteria viewRequestSortCriteria = viewDefinition.getRequestSortCriteria();
    if(viewRequestSortCriteria != null && viewRequestSortCriteria.size() > 0)
      try {
        parentContext.applySpecificRequestSortCriteria(viewRequestSortCriteria);
      } catch (IllegalArgumentException iaEx) {
        if(aContextOrNull != null)
          aContextOrNull.addErrorMessage(UiMessages.get_UIViews_CustomView_Error_ModelHasChanged());
        return;
      }
    else
      parentContext.initSortCriteriaFromRequest();
    
    // Filters are removed before the definition is stored. Otherwise they would pile up on top of
    // the view's own filter.
    removeAppliedFilters();
    tabularViewDefinition = viewDefinition;
    // The page size is set again after the view is stored, because the allowed sizes depend on the
    // view's pagination limit.
    parentContext.setTablePageSize(parentContext.getSelectedPage(getAllowedPages()));
    ManagerContext managerContext = getMainCfContext();
    UIIncrementalSearchSelector issComponent=FECUtils.getISSComponent(managerContext);
    if(issComponent!=null && !isProgrammaticView()) {
      getTableSettings().setCustomView(getMainCfContext().getCurrentInstance(), getTabularViewDefinition(),issComponent.getAssociatedTNode().getPathInAdaptation(),managerContext);   
    }else {
          getTableSettings().setCustomView(getMainCfContext().getCurrentInstance(), getTabularViewDefinition(),managerContext);
    }
    parentContext.setCurrentFilterToRequest();
    setLastAppliedViewKey(viewDefinition.getPerspectiveKey());
  }
  
  /**
   * Page sizes are multiples of ten up to the view's pagination limit, or up to 100 when no view
   * is applied, plus the table's extra sizes. For example, a limit of 45 gives 10, 20, 30 and 40.
   * A limit below 10 gives no multiples at all.
   */
  public TreeSet<Integer> getAllowedPages() {
    Integer paginationLimit  = null;
   if(isTabularViewApplied())
     paginationLimit = getTabularViewDefinition().getPaginationLimit();
   int maximumPageSize =  paginationLimit != null ? paginationLimit : 100;
   // page size is a multiple of ten
   TreeSet<Integer> allPageSizes = IntStream.rangeClosed(1, maximumPageSize/10).mapToObj(i -> i*10).collect(Collectors.toCollection(TreeSet::new));
   allPageSizes.addAll(parentContext.getAdditionalPages());
   return allPageSizes;
  }

  /**
   * Changes the current hierarchy node.
   * 
   * @param aNode
   *          the new hierarchy node to select.
   */
  public void setCurrentHierarchyNode(Member aNode)
  {
    // A null node still clears the current action and the session's selected node, but it keeps
    // the last stored path.
    currentAction = AjaxTreeActions.NONE;
    if (aNode != null){
      selectedHriNodePath = aNode.getPath();
    }
    getMainCfContext().getHesSessionSelection().setNewHriNode(aNode);
  }

  /**
   * Changes the current hierarchy node from its node path.
   * 
   * @param newPath
   *          the new MemberPath.
   */
  public void setCurrentHierarchyPath(MemberPath newPath)
  {
    selectedHriNodePath = newPath;
  }


  /**
   * Changes the current hierarchy.
   * 
   * @param hierarchyDefinition
   *          the defined hierarchy.
   * @param aContextOrNull
   *          the expression error context.
   */
  public void setHierarchy(HierarchyDefinition hierarchyDefinition, ExpressionContext aContextOrNull)
  {
    setHierarchy(hierarchyDefinition,true, aContextOrNull);
  }
  
  /**
   * Changes the current hierarchy.
   * 
   * @param hierarchyDefinition
   *          the defined hierarchy.
   * @param mustRefreshAfterbuild
   *          Indicates if the hierarchy has to be refresh after build or not
   * @param aContextOrNull
   *          the expression error context.
   */

  public void setHierarchy(HierarchyDefinition hierarchyDefinition, boolean mustRefreshAfterbuild, ExpressionContext aContextOrNull)
  {
    // The hierarchy is reset before the new definition is stored, so the old tree register and
    // record selection are dropped. On any exception the definition goes back to null, so a failed
    // hierarchy never counts as applied.
    resetHierarchy();
    removeAppliedFilters();
    this.hierarchyDefinition = hierarchyDefinition;
    ManagerContext managerContext = getMainCfContext();
    HierarchyFacade h = null;
    try
    {
      // A null hierarchy returns right away, keeping the definition but with no custom view set.
      // In that case currentAction is not reset.
      h = getHierarchyDefinition().getHierarchy(managerContext.getCurrentInstance(), managerContext.getSession(), parentContext.getTablePageSize());
      if(h == null)
        return;
      resetHierarchyMode();
      resetForFindNext();
      UIIncrementalSearchSelector issComponent=FECUtils.getISSComponent(managerContext);
      if(issComponent!=null && !isProgrammaticView())
      {
        getTableSettings().setCustomView(managerContext.getCurrentInstance(), getHierarchyDefinition(),issComponent.getAssociatedTNode().getPathInAdaptation(),managerContext);
      }
      else
      {
        getTableSettings().setCustomView(managerContext.getCurrentInstance(), getHierarchyDefinition(),managerContext);
      }
      // The user filter has to be pushed to the hierarchy before the tree is initialised and
      // refreshed, so expansion and selection see the filtered members.
      setAppliedFilterPredicateToCurrentHierarchy();
      initCurrentHierarchyTree();
      if(mustRefreshAfterbuild)
        refreshCurrentHierarchyEvenIfNotObsolete(true);
    
      parentContext.setRecordsSelectionForHierarchy(h, getTableSettings().getCurrentAdaptationFilter());
    }
    catch (HierarchyException e)
    {
      e.printStackTrace();
      addErrorMessage(aContextOrNull, e.getUserMessage(), e.getMessage(), e);
      this.hierarchyDefinition = null;
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      addErrorMessage(aContextOrNull, null, e.getMessage(), e);
      this.hierarchyDefinition = null;
      return;
    }
    currentAction = AjaxTreeActions.NONE;
  }
  
  /**
   * Assumes a hierarchy is applied, since otherwise h is null.
   */
  public void resetHierarchyMode() {
    HierarchyFacade h=getHierarchy();
    boolean pruned=getHierarchyDefinition().isPruned();
    h.setPruned(pruned);
  }

  
  /**
   * Assumes hierarchyDefinition is still set, so callers must clear it only after calling this
   * method.
   */
  private void addErrorMessage(ExpressionContext aContextOrNull, UserMessage userMessage, String message, Exception e) {
    CustomViewKey tableViewId = getHierarchyDefinition().getPerspectiveKey();
    String tableViewLabel = getHierarchyDefinition().getDocumentation().getPreferredLocalizedDocumentation(VM.getLocalization().getLocaleForLog()).getLabel();
    if (aContextOrNull == null)
      VM.log.kernelError("Can not apply default view ["
              + (StringUtils.isEmpty(tableViewLabel) ? tableViewId.format() : tableViewLabel)
              + "]  on table [" + parentContext.getTable().getTablePath().format() + "] because : " + message, e,
              getMainCfContext().getSession().getUserSession());
    else {
      if(userMessage != null) {
        aContextOrNull.addErrorMessage(userMessage);
      } else {
        aContextOrNull.addErrorMessage(UiMessages.get_UIViews_Hierarchy_Display_Error());
      }
    }
  }

  public void setAppliedFilterPredicateToCurrentHierarchy()
  {
    if (hierarchyDefinition == null)
      return;
    HierarchyFacade h = getHierarchy();
    if(h == null)
      return;
    // The filter is taken without the find part, because find is handled by the hierarchy's Finder
    // and not as a filter.
    AdaptationFilter filter = getTableSettings().getCurrentAdaptationFilterWithoutFind();
    if (filter != null)
      h.applyUserFilter(filter);
  }

  public void setCurrentAction(AjaxTreeActions anAction)
  {
    currentAction = anAction;
  }

  /**
   * A null level is ignored and leaves the current action unchanged.
   */
  public void setForCreate(DimensionLevel whatToCreate)
  {
    if (whatToCreate != null)
    {
      currentAction = AjaxTreeActions.CREATE;
      levelOfRecordToCreate = whatToCreate;
    }
  }

  /**
   * Change the status (open or close) of a specified hierarchy node.
   * 
   * @param memberPath
   *          the {@link MemberPath} of the record which node has to be changed.
   * @param isOpen
   *          If <tt>true</tt> the node will be open, otherwise closed.
   */
  public void setHierarchyNodeOpen(MemberPath memberPath, boolean isOpen, boolean isRecursive)
  {
    if (memberPath == null)
      return;
    HierarchyFacade h = getHierarchy();
    if( h == null)
      return;
    synchronized (hierarchy_lock)
    {
      if (isRecursive)
      {
        if (isOpen)
          h.expand(memberPath);
        else
          h.collapseRecursively(memberPath);
      }
      else
      {
        if (isOpen)
          h.open(memberPath);
        else
          h.collapse(memberPath);
      }
    }
  }

  /**
   * Builds the table's default hierarchy definition, then overrides it with the given dimension
   * reference or XML expression. The optional specifics are set first.
   */
  public void setHierarchy(String dimensionReferenceOrXmlDefinition, boolean isXmlDefinition, HSpecifics specificsOrNull, ExpressionContext context)
  {

    ManagerContext managerContext = getMainCfContext();
    CfContent instance = managerContext.getCurrentInstance();
    AdaptationTable table = parentContext.getTable();
    HierarchyDefinition defaultHierarchyDefinition = HierarchyHelper.getDefaultHierarchyDefinitionForTable(
            managerContext.getUserReference(),
            managerContext.getCurrentSchemaOrNull().getCanonicalUniqueName(), table, instance, parentContext.getSession());
    if(specificsOrNull != null) {
      defaultHierarchyDefinition.setSpecifics(specificsOrNull);
    }
    if (isXmlDefinition)
    {
      defaultHierarchyDefinition.setHierarchyExpression(dimensionReferenceOrXmlDefinition);
    }
    else
    {
      defaultHierarchyDefinition.setDimensionReference(dimensionReferenceOrXmlDefinition);
    }
    setHierarchy(defaultHierarchyDefinition, true, context);
  }
  
  /**
   * The default key counts as applied either when the tabular view's key is the default or when no
   * view at all is applied.
   */
  public boolean isViewApplied(CustomViewKey viewKey)
  {
    if (viewKey == null)
      return false;
    
    if (viewKey.isDefault())
    {
      if (tabularViewDefinition != null && tabularViewDefinition.getPerspectiveKey().isDefault())
        return true;
      
      return tabularViewDefinition == null && hierarchyDefinition == null;
    }
    
    if (viewKey.isTabularView())
    {
      return tabularViewDefinition != null && tabularViewDefinition.getPerspectiveKey().equals(viewKey);
    }

    if (viewKey.isHierarchy())
    {
      return hierarchyDefinition != null && hierarchyDefinition.getPerspectiveKey().equals(viewKey);
    }
    return false;
  }

  public boolean isEditingHierarchyNode()
  {
    if (hierarchyDefinition == null)
      return false;

    return getMainCfContext().getHesSessionSelection().isHriNodeSelected();
  }

  /**
   * Indicates if a view is applied on the result list.
   * 
   * @return <tt>true</tt> if a view is applied, <tt>false</tt> otherwise.
   */
  public boolean isViewApplied()
  {
    return isTabularViewApplied() || isCustomHierarchyApplied();
  }

  /**
   * Indicates if a tabular view is currently applied on the result list.
   * 
   * @return <tt>true</tt> if a tabular view is applied, <tt>false</tt> otherwise.
   */
  public boolean isTabularViewApplied()
  {
    return getTabularViewDefinition() != null;
  }

  /**
   * Indicates if a hierarchy is currently applied.
   * 
   * @return <tt>true</tt> if a hierarchy is currently applied.
   */
  public boolean isHierarchyApplied()
  {
    return getHierarchyDefinition()!=null;
  }

  public boolean isCustomHierarchyApplied()
  {
    return isHierarchyApplied() && getHierarchyDefinition().getPerspectiveKey().isCustomizedHierarchy();
  }
  
  /**
   * When both a tabular view and a hierarchy are set, the state is mixed and never counts as the
   * default.
   */
  public boolean isCurrentViewDefault()
  {
    if(tabularViewDefinition != null && hierarchyDefinition != null)
      return false;
    
    CustomViewKey currentViewKey = CustomViewKey.forDefault();
    if(tabularViewDefinition != null)
      currentViewKey = tabularViewDefinition.getPerspectiveKey();
    if(hierarchyDefinition != null)
      currentViewKey = hierarchyDefinition.getPerspectiveKey();
    return currentViewKey.equals(getDefaultViewKey());
  } 
  
  public void applyView(CustomViewKey aViewKey) {
    applyView(aViewKey, true, null);
  }

  public void applyView(CustomViewKey aViewKey, ExpressionContext aContextOrNull) {
    applyView(aViewKey, true, aContextOrNull);
  }
  /**
   * Apply the view corresponding to the specified perspective key.
   * 
   * @param aViewKey
   *          Key of the view.
   * @param mustRefreshAfterBuild
   *          Indicates if the build view has to be refreshed after build or not
   * @param aContextOrNull
   *          The expression error context.
   */
  public void applyView(CustomViewKey aViewKey, boolean  mustRefreshAfterBuild, ExpressionContext aContextOrNull)
  {
    if (aViewKey == null)
    {
      setLastAppliedViewKey(null);
      return;
    }
    
    resetViews();
    
    if (aViewKey.isDefault())
    {
      setLastAppliedViewKey(CustomViewKey.forDefault());
      return;
    }
    
    if (aViewKey.isTabularView())
    {
      TabularViewOnSingleTableDefinition viewToApply = getMainCfContext().getTableViewFactory().findTabularViewOnSingleTableDefinition(aViewKey);
      
      if (viewToApply == null)
        return;
      
      if(!viewToApply.isViewAllowedForUser(getMainCfContext().getSession()))
        return;
      
      setTabularViewDefinition(viewToApply, aContextOrNull);
      
      return;
    }

    if (aViewKey.isCustomizedHierarchy())
    {
      HierarchyDefinition hierarchyToApply = getMainCfContext().getTableViewFactory().findHierarchy(aViewKey);
      
      if (hierarchyToApply == null)
        return;
      
      // Multi-table tabular hierarchies are not built on large tables, and the view stays empty.
      if(hierarchyToApply.isMultiTableTabular() && AdaptationTableBridge.isLargeTable(parentContext.getTable()))
        return;
      
      SncSpecificParameter.SncAction sncAction = SncSpecificParameter.Helper.getAction(getMainCfContext());
      // Move and attach actions from an association skip the permission check on the hierarchy.
      if(!SncSpecificParameter.SncAction.MOVE.equals(sncAction) && !SncSpecificParameter.SncAction.ATTACH.equals(sncAction)){
       if(!hierarchyToApply.isViewAllowedForUser(getMainCfContext().getSession()))
         return;
      }
      // The table's pre-filter is applied to the hierarchy's targets before it is built, so the
      // hierarchy only lists pre-filtered records.
      hierarchyToApply.setTargetAdaptationFilter(parentContext.getPreFilter());
      setHierarchy(hierarchyToApply,mustRefreshAfterBuild, aContextOrNull);
      setLastAppliedViewKey(aViewKey);
    }
    
    if(aViewKey.isDefaultHierarchy())
    {
      HSpecifics specificsOrNull = getDefaultHierarchySpecificsFromSchemaExtensionOrNull();
      setHierarchy(aViewKey.getName(), aViewKey.isHierarchyDefinitionXml(), specificsOrNull, aContextOrNull);
      setLastAppliedViewKey(aViewKey);
    }
  }
  
  public void resetTreeLineRegister()
  {
    getHierarchyTreeLineRegister().resetRegister();
  }
  
  public AjaxTreeRegisteredLine retrieveRegisteredLine(String nodeIndex)
  {
    return getHierarchyTreeLineRegister().getRegisteredLineAtIndex(nodeIndex);
  }
  
  public MemberPath retrieveRegisteredPath(String nodeIndex)
  {
    AjaxTreeRegisteredLine registeredNode = retrieveRegisteredLine(nodeIndex);
    // Assumes that the node index is registered and that its object is a MemberPath.
    return (MemberPath)registeredNode.getObject();
  }
  
  public Member retrieveNode(MemberPath path)
  {
    HierarchyFacade h =  getHierarchy();
    if(h == null)
      return null;
    return h.getMember(path);
  }
  
  public AjaxTreeActions getCurrentActions()
  {
    return currentAction;
  }
  
  /**
   * Applies the view again only when it is the view currently shown. Default views are never
   * refreshed.
   */
  public void refreshViewIfNeeded(CustomViewKey viewKey, ExpressionContext context)
  {
    if (viewKey == null)
      return;

    if (!isViewApplied(viewKey))
      return;
      

    if (viewKey.isTabularView())
    {
      resetTabularView();
      applyView(viewKey,true, context);
      return;
    }
    
    if (viewKey.isCustomizedHierarchy())
    {
      resetHierarchy();
      applyView(viewKey,true, context);
      return;
    }
  }
  
  public void refreshCurrentHierarchyEvenIfNotObsolete(boolean refreshLineRegister)
  {    
    refreshCurrentHierarchy(refreshLineRegister);
  }
  
  public void refreshCurrentHierarchy(boolean refreshLineRegister)
  {
    if(hierarchyDefinition == null)
      return;
    HierarchyFacade h = getHierarchy();
    if(h == null)
      return;
    setAppliedFilterPredicateToCurrentHierarchy();
    AdaptationFilter currentAdaptationFilter = getTableSettings().getCurrentAdaptationFilter();
    getMainCfContext().getHesSessionSelection().resetCache();
    if (refreshLineRegister) {
      refreshTreeLineRegister();
    }
    // An active, set find collapses the tree to the root and then opens only the branch of the
    // found member. The find is unset afterwards, so the next refresh does not jump again.
    Finder finder = h.getFinder();
    boolean findSet = finder.isActive() && finder.isSet();
    if(findSet) {
      h.collapse(MemberPath.getRoot());
      positionHierarchyOnFindMember();
      finder.unset();
    }
    parentContext.setRecordsSelectionForHierarchy(h, currentAdaptationFilter);
    
  }
  
  private void refreshTreeLineRegister()
  {
        getHierarchyTreeLineRegister().resetRegisteredLinesIsOpen();
  }
  
  public void initCurrentHierarchyTree()
  {
    HierarchyFacade h = getHierarchy();
    if(h == null)
      return;
    // Workflow modeling and first calls that ask for an expanded hierarchy start in expand-all
    // mode.
    boolean isWorkflow = getMainCfContext().getSelectedFunctionalCategory().isModelingWorkflow();
    boolean firstCallDisplayHierarchyExpanded = getMainCfContext().getInitialRequestSessionSelection().isFirstCallDisplayHierarchyExpanded();
    if (isWorkflow || firstCallDisplayHierarchyExpanded)
    {
      recursivlyExpandAllChildrenNode(true);
    }
  }
  
  public void positionHierarchyOnFindMember() {
    HierarchyFacade h = getHierarchy();
    if(h == null)
      return;
    
    Finder finder = h.getFinder();
    MemberPath path = finder.find(); 
    if (path != null)
    {
      openBranch(path, h);
    }
    // This call has no effect.
    hashCode();
  }
  
  /**
   * Opens each non-leaf node along the path, and marks each parent so that the page containing the
   * child is shown. The root and the orphans parent are not marked. Assumes that every path step
   * resolves to a member.
   */
  private void openBranch(MemberPath aPath, HierarchyFacade h){
    if(aPath == null)
      return;
    
    MemberPath parentPath = MemberPath.getRoot();
    for (Iterator<MemberPath> it = aPath.iterator(); it.hasNext(); ) {
      MemberPath p = (MemberPath) it.next();
      Member member = h.getMember(p);
      if(!h.isOpen(p) && !h.isLeaf(p))
        h.open(p);
      if (!member.isRoot() && !member.isOrphansParent())
        h.setContainsPageAction(parentPath,p);
      parentPath = member.getPath();
    }
  }

  /**
   * Switches the current hierarchy, if any, to the expand-all mode.
   * 
   * @param isInit
   *        not used
   */
  public void recursivlyExpandAllChildrenNode(boolean isInit)
  {
    HierarchyFacade h = getHierarchy();
    if(h == null)
      return;
    h.setExpandAllMode(true);
  }
  
  public void recursivlyExpandAllChildrenNode(HierarchyFacade h, Member member)
  {
    recursivlyExpandAllChildrenNode(h, member, false);
  }

  /**
   * When the expand-all threshold is positive, the limited expansion is used instead. Otherwise
   * the method recurses into every non-looping child, which stops cycles. It also stops when the
   * current process is cancelled.
   */
  public void recursivlyExpandAllChildrenNode(HierarchyFacade h, Member member, boolean isInit)
  {
    if (member == null)
      return;
    if (ProcessContext.forCurrentProcess().isCancelled())
    {
      return;
    }
    int omax = getMainCfContext().getSessionSettings().getErgonomicSettings().getHierarchyExpandAllThreshold();
    if (omax > 0)
    {
      recursivlyExpandAllChildrenNodeWithLimit(member, omax, isInit);
      return;
    }
    List<Member> pageMembers = h.getChildren(member.getPath(),h.getMaximumListSize());
    if (ProcessContext.forCurrentProcess().isCancelled())
    {
      return;
    }
    for (Iterator<Member> iter = pageMembers.iterator(); iter.hasNext();)
    {
      Member childNode = (Member) iter.next();
      if (!childNode.isLooping())
      {
        recursivlyExpandAllChildrenNode(h, childNode, isInit);
      }
    }
  }
  
  /**
   * Expands all children nodes of parent node only if the number of children nodes displayed (regardless of whether these nodes match
   * the filter or not) is less than the threshold specified in <tt>Hierarchy Expand All Threshold</tt> of the session/home settings.
   * Also this methods collapse nodes that contain no matching nodes if filter is just applied(i.e this a first call, boolean isInit is
   * set to true).
   * 
   * @param nodeToExpand
   *          the parent node. If null, then nothing is expanded
   * @param isInit
   *          boolean to know if it an initialization
   * @return <tt>false</tt> if <tt>nodeToExpand</tt> contains no matching nodes, <tt>true</tt> otherwise.
   */
  public boolean recursivlyExpandAllChildrenNodeAndCollapseIfDoNotContainMatchingNodes(HierarchyFacade h, Member nodeToExpand, boolean isInit)
  {

    if (nodeToExpand == null)
    {
      return false;
    }
    // With a threshold set on an initial call, a node that matches the filter is returned as is.
    // Only a node that does not match is walked, and then it is expanded under the limit.
    int omax = getMainCfContext().getSessionSettings().getErgonomicSettings().getHierarchyExpandAllThreshold();
    // if thershold is specified
    if (omax > 0)
    {
      if (isInit)
      {
        boolean matchTargetFilter = nodeToExpand.matchTargetFilter();
        if (!matchTargetFilter)
        {
          recursivlyExpandAllChildrenNodeAndCollapseIfDoNotContainMatchingNodes(h, nodeToExpand, omax, isInit);
        }
        return matchTargetFilter;
      }
      else
      {
        recursivlyExpandAllChildrenNodeAndCollapseIfDoNotContainMatchingNodes(h, nodeToExpand, omax, isInit);
        return nodeToExpand.matchTargetFilter();
      }
    }
    else
    {

      // Without a threshold, a subtree that contains no matching member is collapsed. The result
      // tells the parent whether anything below matched.
      List<Member> pageMembers = h.getChildren(nodeToExpand.getPath(), h.getMaximumListSize());
      boolean match = false;

      for (Member childNode : pageMembers)
      {
        if (childNode.matchTargetFilter())
        {
          match = true;
        }
        if (!childNode.isLooping())
        {
          boolean b = recursivlyExpandAllChildrenNodeAndCollapseIfDoNotContainMatchingNodes(h, childNode, isInit);
          if (b)
          {
            match = true;
          }
        }
      }
      if (!match)
      {
        h.collapse(nodeToExpand.getPath());
      }
      return match;
    }

  }

  /**
   * Method to expand all descendants nodes of parent node until the number of children nodes displayed (regardless of whether these
   * nodes match the filter or not) is less than the threshold specified.Also this methods collapse nodes that contain no matching
   * nodes if at least one filter is applied.
   * 
   * @param nodeToExpand
   *          the parent node
   * @param limit
   *          Number of nodes to displayed.
   * @return the number of nodes counted as displayed.
   */
  public int recursivlyExpandAllChildrenNodeAndCollapseIfDoNotContainMatchingNodes(HierarchyFacade h, Member nodeToExpand, int limit, boolean isInit)
  {
    if (nodeToExpand == null)
      return 0;

    // On an initial call, a matching node is collapsed and counts as one displayed line, and its
    // children are not expanded.
    if (isInit)
    {
      boolean matchTargetFilter = nodeToExpand.matchTargetFilter();
      if (matchTargetFilter)
      {
        h.collapse(nodeToExpand.getPath());
        return 1;
      }
    }
    List<Member> pageMembers = h.getChildren(nodeToExpand.getPath(), h.getMaximumListSize());
    
    // One unit of the limit is taken by the node itself. For example, a limit of 5 leaves 4 for
    // the descendants, and the loop stops once that many are counted.
    int childLimit = limit - 1;
    int displayedChildren = 0;

    for (Iterator<Member> iter = pageMembers.iterator(); displayedChildren < childLimit && iter.hasNext();)
    {
      int childCount = 0;
      Member childNode = iter.next();
      if (childNode.matchTargetFilter())
      {
        childCount = 1;
      }
      // For non-looping children, the recursive count replaces the match count of 1, so a matching
      // child whose subtree returns 0 counts as not displayed.
      if (!childNode.isLooping())
      {
        childCount = recursivlyExpandAllChildrenNodeAndCollapseIfDoNotContainMatchingNodes(h, childNode, childLimit - displayedChildren,isInit);
      }
      displayedChildren = displayedChildren + childCount;
    }
    if (displayedChildren == 0)
    {
      h.collapse(nodeToExpand.getPath());
      // On an initial call, an empty subtree reports 0 so its parent can collapse too. Otherwise
      // the collapsed node still counts as one line.
      return isInit ? 0 : 1;
    }
    return displayedChildren + 1;

  }

  /**
   * method to expand all descendant nodes of parent node until the number of children nodes displayed (regardless of whether these
   * nodes match the filter or not) doesn't reach the threshold.
   * 
   * @param memberToExpand
   *          the parent node
   * @param left
   *          Number of nodes left to displayed.
   * @return left, the number of children nodes left.
   */
  public int recursivlyExpandAllChildrenNodeWithLimit(Member memberToExpand, int left, boolean isInit)
  {
    if (left <= 0)
      return left;

    if (ProcessContext.forCurrentProcess().isCancelled())
    {
      return 0;
    }

    if (isInit)
    {
      boolean matchTargetFilter = memberToExpand.matchTargetFilter();
      if (matchTargetFilter)
      {
        return left;
      }
    }
    HierarchyFacade h = getHierarchy();
    List<Member> pageMembers = h.getPage(memberToExpand.getPath()).getMembers();
    if (ProcessContext.forCurrentProcess().isCancelled())
    {
      return 0;
    }
    if (!pageMembers.isEmpty())
    {
      h.open(memberToExpand.getPath());
    }
    left -= pageMembers.size();

    if (left <= 0)
      return left;

    for (Iterator<Member> iter = pageMembers.iterator(); iter.hasNext();)
    {
      Member childNode = (Member) iter.next();

      if (!childNode.isLooping())
      {
        left = recursivlyExpandAllChildrenNodeWithLimit(childNode, left, isInit);
        if (left <= 0)
        {
          return left;
        }
      }
    }
    return left;
  }
  
  /**
   * Registers the missing ancestors from the root downwards before the node itself, so every line
   * has a registered parent index. A node that is already registered returns its existing index.
   */
  public String registerCurrentNodeBranchIfNeeded(Member aNode)
  {
    String retrievedNodeIndex = UICommonAjaxTreeUtils.retrieveNodeIndexInTreeLineRegister(aNode, getHierarchyTreeLineRegister());
    if(retrievedNodeIndex != null)
    {
      return retrievedNodeIndex;
    }
    Member parentHriNode = aNode.getParent();
    
    String parentLineIndex;
    if(parentHriNode == null)
    {
      parentLineIndex = null;
    }
    else
    {
      parentLineIndex = registerCurrentNodeBranchIfNeeded(parentHriNode);
    }
    
    return getHierarchyTreeLineRegister().registerLineIfNeeded(aNode.getPath(), parentLineIndex);
  }
  
  public void resetForFindNext() {
    HierarchyFacade h = getHierarchy();
    if (h != null) {
     h.getFinder().reset();
    }
  }

  public boolean isHierarchyFiltered()
  {
    HierarchyFacade h = getHierarchy();
    if(h == null)
      return false;
    return h.getSpecificFilters().isUserFilterApplied();
  }

  public boolean isViewingWorkflowModelHierarchy() {
    if(getHierarchy() == null)
      return false;

    ManagerContext managerContext = getMainCfContext();
    HesSessionSelection currentSelection = managerContext.getHesSessionSelection();
    if(!currentSelection.getSelectedFunctionalCategory().isModelingWorkflow())
    {
      return false;
    }
    if(!RepositoryConstants.isWorkflowDefinitionSchema(currentSelection.getSelectedDataSet().getDataset().getSchemaName()) )
    {
      return false;
    }
    
    // Not viewing workflow model hierachy when another node is being
    // selected.
    if(!WfsPaths._Pnode.getPathInSchema().equals(currentSelection.getNodePath()))
    {
      return false;
    }

    // A selected record, a new record or a selected hierarchy node means a form is shown and not
    // the model tree.
    if(currentSelection.isRecordSelectedOrCreatingNew() || (currentSelection.isHriNodeSelected() ))
    {
      return false;
    }
    return true;
  }
  
  
  /**
   * Root and non-table nodes are never hidden. The tabular view's field list decides in the table
   * list and in sub-tables, and the schema's default-view flag decides in a record form and when
   * no view is applied.
   */
  public boolean isHiddenView(TNode tNode)
  {
    if (!tNode.isTableOccurrenceNode())
      return false;

    if (tNode.isTableOccurrenceRootNode())
      return false;

    if (!isTabularViewApplied()) 
      return tNode.isHiddenInDefaultView();

    if (!getMainCfContext().getHesSessionSelection().isRecordSelectedOrCreatingNew())
      return !getTabularViewDefinition().isDisplayableField(tNode);
    
    if (parentContext.isSubTableContext())
      return !getTabularViewDefinition().isDisplayableField(tNode);
  
    return tNode.isHiddenInDefaultView();
  }
  
  public boolean isProgrammaticView()
  {
    return isProgrammaticView;
  }

  public void setProgrammaticView(boolean isProgrammaticView)
  {
    this.isProgrammaticView = isProgrammaticView;
  }
  
  /**
   * When a hierarchy is applied, the customizer's filters are added only in the incremental search
   * selector. Otherwise the customizer's built view becomes the programmatic tabular view. Its
   * filters are added before setTabularViewDefinition, which would otherwise reset filters added
   * later.
   */
  public void applyTabularViewCustomizer(TabularViewCustomizationSpec tabularViewCustomizerSpec)
  {
    this.tabularViewCustomizerSpec = tabularViewCustomizerSpec;
    if(isHierarchyApplied()) {
      ISSSpecificParameters comboBoxSpecificParameter = FECUtils.getISSLocalParameter(getMainCfContext());
      if(comboBoxSpecificParameter != null)
      {
        getTableSettings().addTabularViewCustomizerFilters(tabularViewCustomizerSpec.getSpecificAdaptationFilters());
        parentContext.setCurrentFilterToRequest(false);
      }
      return;
    }

    setProgrammaticView(true);
    getTableSettings().addTabularViewCustomizerFilters(tabularViewCustomizerSpec.getSpecificAdaptationFilters());
    setTabularViewDefinition(tabularViewCustomizerSpec.getBuildedCustomView(), null);
    if(tabularViewCustomizerSpec.getPagedView() != null)
      parentContext.replacePagedView(tabularViewCustomizerSpec.getPagedView());
    
    if(tabularViewCustomizerSpec.getPageSize() != null)
      parentContext.setTablePageSize(tabularViewCustomizerSpec.getPageSize());

    parentContext.setCurrentFilterToRequest(false);
  }

  public TabularViewCustomizationSpec getTabularViewCustomizerSpec()
  {
    return tabularViewCustomizerSpec;
  }
  
  public boolean isTabularViewCustomizerApplied()
  {
    return tabularViewCustomizerSpec != null;
  }

  /**
   * A key with no module, an unknown module or an unknown customizer only logs a front-end error
   * and changes nothing.
   */
  public void applyTabularViewCustomizer(TabularViewCustomizerKey tabularViewCustomizerKey)
  {
    if(tabularViewCustomizerKey == null)
      return;
    
    ModuleName moduleName = tabularViewCustomizerKey.getModuleName();

    ManagerContext managerContext = getMainCfContext();
    SessionImpl session = managerContext.getSession();
    UserSession userSession = session.getUserSession();
    if(moduleName == null) 
    {
      VM.log.frontEndError("Malformed tabular view key : missing module name", userSession);
      return;
    }
    
    Module module = moduleName.resolveOrNull();
    if(module == null)
    {
      VM.log.frontEndError("Unknown module [" + moduleName.getStringName() + "] for 'TabularViewCustomizerKey="+ tabularViewCustomizerKey.format() +"'.", userSession);
      return;
    }
    String customizerName = tabularViewCustomizerKey.getCustomizerName();
    TabularViewCustomizer viewCustomizer = module.getViewCustomizer(customizerName);
    if(viewCustomizer == null)
    {
      VM.log.frontEndError("Unknown view customizer [" + customizerName + "] for 'TabularViewCustomizerKey="+ tabularViewCustomizerKey.format() +"'.", userSession);
      return;
    }
    
    TabularViewCustomizerContext  tabularViewCustomizerContext = TabularViewCustomizerHelper.getContext(
                            tabularViewCustomizerKey,
                            parentContext.getTable(),
                            parentContext.getSortCriteria(), 
                            getTabularViewDefinition(),
                            managerContext.getRepository(),
                            managerContext.getDisplayPolicy(),
                            session);
    viewCustomizer.customize(tabularViewCustomizerContext);

    applyTabularViewCustomizer(TabularViewCustomizerHelper.getTabularViewCustomizerSpec(tabularViewCustomizerContext));
    
  }

  public void setLastAppliedViewKey(CustomViewKey perspectiveKey) {
    this.lastAppliedViewKey = perspectiveKey;
    
  }
  public CustomViewKey getLastAppliedViewKey() {
    return this.lastAppliedViewKey;
  }

  /**
   * Modeling never offers the default view, and the schema must enable custom views.
   */
  public static boolean isDefaultViewAvailable(FunctionalCategory functionalCategory, Schema currentSchema)
  {
    if (functionalCategory.isModeling()) {
      return false;
    }

    if (!currentSchema.getExtensions().isCustomViewEnabled()) 
      return false;
    
    return true;
  }
  
  /**
   * Created lazily, from a copy of the quick search filter's object when there is one, so edits
   * here do not change the applied filter until it is set again.
   */
  public QSAObject getQsaObject() {
    if (qsaObject == null) 
    {
      TableManagerContext tableManagerContext = parentContext;
      ManagerContext managerContext = tableManagerContext.getMainCfContext();
      UIQSASearchFilter uiFilter = getTableSettings().getUIQSASearchFilter();
      QSAObject qsaObject = Optional.ofNullable(uiFilter).map(UIQSASearchFilter::getQsaObject).orElse(null);
      if (qsaObject == null) {
        this.qsaObject = new QSAObject(managerContext, managerContext.getNewUniqueId(),
                tableManagerContext.getTable().getTableNode());
      }
      else {
        this.qsaObject = qsaObject.getCopy();
      }
    }

    return this.qsaObject;
  }

  public void setQsaObject(QSAObject qsaObject) {
    this.qsaObject = qsaObject;
  }
}
