/*
 * Builds the toolbar at the top of a table's hierarchical view. The constructor reads the table
 * name, the current tree actions and the record selection from the UIBuilder's table manager
 * context, and computes the allowed workflow launchers once. buildInstrumentation adds fixed
 * tools: a cancel button while a move is in progress, hierarchical search, the selection count, an
 * optional filter toggle, the Views menu and the hierarchy actions menu. Service lookup and action
 * building go to an anonymous CtbUIActionHierarchyNodeBuilder whose callbacks read this builder's
 * state. Built-in services are routed back here so the hierarchy mass-move service can use its own
 * link.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.menubutton.MenuButtonUtils;
import com.valbenia.manager.core.uicomponent.main.UIConstantsJS;
import com.valbenia.manager.workflowLauncher.customToolbar.CtbUIToolbarBuilderHelper;
import com.valbenia.service.ServiceGroupKey;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.service.definition.builtin.UsdAbstractBuiltInService;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbAction;
import com.valbenia.ui.toolbar.internal.CtbBeanAbstract;
import com.valbenia.ui.toolbar.internal.CtbBeanMenuBuilder;
import com.valbenia.ui.toolbar.internal.CtbBeanMenuGroup;
import com.valbenia.ui.toolbar.internal.CtbBeanService;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.ui.toolbar.menubuilder.CtbMenuBuilder;
import com.valbenia.ui.toolbar.menubuilder.CtbMenuBuilderManager;
import com.valbenia.workflowLauncher.common.beans.UserServiceBean;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/*
 * This class is used to build the CTB of the Hierarchical View Top
 *
 * It is used to build CTB on the top of the Hierarchical View of a table.
 *
 * This builder computes CTB entries based on the CTB File description.
 *
 */
public final class CtbUIToolbarHierarchyTopBuilder extends CtbUIToolbarManagerBuilder
{
	// Delegate actions
	private final CtbUIActionHierarchyNodeBuilder actionBuilder ;

	// State of Table view
	private final AjaxTreeActions hierarchyAction ;
	/**
	 * Selection of records in the current table view; its selected count is refreshed and shown on
	 * every instrumentation build.
	 */
	private final TableRecordsSelection recordsSelection ;

	// Table context
	private final AdaptationTable targetTable ;
	/**
	 * Copied once from the table manager context at construction.
	 */
	private final String           tableName ;
	/**
	 * Computed once in the constructor. getAllowedWorkflowLaunchers and
	 * overloadGroupItemsIfWorkflowLauncher reuse this list instead of querying again.
	 */
	private final List<UserServiceBean> allowedWorkflowLaunchers;

  // ===================================
  //
  // Constructor
  //
  // ===================================
	
	public CtbUIToolbarHierarchyTopBuilder(CtbBeanAbstract ctbBean,AdaptationTable aTable,FunctionalCategory aFunctionalCategory,UIBuilder ui)
	{
		super(ctbBean,aFunctionalCategory,ui) ;

	    // The callbacks read targetTable and tableName through getters when called, so assigning
	    // those fields after this point is fine as long as nothing calls the delegate before the
	    // constructor ends.
	    this.actionBuilder = new CtbUIActionHierarchyNodeBuilder()
		{
			@Override
			protected ToolbarLocation getToolbarLocation()
			{
				return CtbUIToolbarHierarchyTopBuilder.this.getLocation() ;
			}

			@Override
			protected FunctionalCategory getTargetFunctionalCategory()
			{
				return CtbUIToolbarHierarchyTopBuilder.this.getTargetFunctionalCategory() ;
			}

			@Override
			protected UIBuilder getBuilder()
			{
				return CtbUIToolbarHierarchyTopBuilder.this.getBuilder() ;
			}

			@Override
			protected AdaptationTable getTargetTable()
			{
				return CtbUIToolbarHierarchyTopBuilder.this.getTargetTable() ;
			}

			@Override
			protected String getTableName()
			{
				return CtbUIToolbarHierarchyTopBuilder.this.getTableName() ;
			}

			@Override
			protected CtbAction getActionForBuiltInService(UsdService service, Map<String, String> parameters, String serviceLabel) {
				// The delegate's inherited handling is wrapped in a Supplier, where super means
				// CtbUIActionHierarchyNodeBuilder's own method. That default only runs if the
				// outer getActionForBuiltInService calls get().
				return CtbUIToolbarHierarchyTopBuilder.this.getActionForBuiltInService(service, parameters, serviceLabel, () -> super.getActionForBuiltInService(service, parameters, serviceLabel));
			}
		} ;

		this.targetTable = aTable;

		// The table manager context is used here without a null check, so this builder must be
		// created while a table context is present in the manager context.
		TableManagerContext context    = ManagerContext.getManagerContext(ui).getTableManagerContext() ;
		ViewsContext        viewContext = context.getViewsContext() ;

		this.tableName  = context.getTableName() ;
		this.hierarchyAction  = viewContext.getCurrentActions();
		this.recordsSelection = context.getRecordsSelection() ;

		// This call goes through getTargetTable(), so it must stay after targetTable is assigned
		// above; called earlier, it would dereference null. The schema location and table path are
		// passed as formatted strings.
		this.allowedWorkflowLaunchers = CtbUIToolbarBuilderHelper.getWorkflowLaunchers(getBuilder(),
        false,
        getTargetTable().getContainerAdaptation().getSchemaLocation().format(),
        getTargetTable().getTablePath().format(),
        getSession());

	}
	
  // ===================================
  //
  // Callback to build CTB
  //
  // ===================================

	@Override
	protected void buildInstrumentation(CtbBeanToolbar toolbarDefinition, CtbUIToolbar aToolbar)
	{
		// Add Cancel button for moving occurrences
		if (this.hierarchyAction.isMovingSelection())
		{
			// Shown only while a selection is being moved in the tree. Clicking it raises the
			// hierarchy_move_cancel event.
			UIButtonSpec cancel = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), MainEventNames.hierarchy_move_cancel);
			aToolbar.addToolToTheLeft(cancel);
		}

		CtbUIToolbarSearchBuilder ctbUIToolbarSearchBuilder = new CtbUIToolbarSearchBuilder(aToolbar, getBuilder(), true);
		ctbUIToolbarSearchBuilder.buildSearchHierarchical();

	    // The cached count is reset first so the number read next is recomputed for this build
	    // rather than reused.
	    this.recordsSelection.resetSelectedRecordCountCache();
	    int numberOfSelectedRecords = this.recordsSelection.getNumberOfSelectedRecords();
	    UIToolbarHelper.addSelection(numberOfSelectedRecords, getBuilder(), aToolbar);

		// Display filters button
	    if(getManagerContext().getTableManagerContext() != null)
	    {
			// The filter toggle needs both a table manager context and the old pane filter display
			// to be enabled.
			if(getManagerContext().getTableManagerContext().doDisplayOldPaneFilter())
			{
				UIToolbarHelper.addToggleFiltersButton(getManagerContext(), getBuilder(), aToolbar);
			}
	    }

		// Add menu Views
		UIButtonSpec buttonMenuView = UIToolbarUtils.getMenuButton(
		    MenuButtonUtils.getViewMenuButtonItemListForTable(getActivity(), getTargetFunctionalCategory(), "ebx_workspaceTable", getTargetTable(), getBuilder()),
		    UIConstantsJS.WORKSPACE.TABLE.ID_VIEWS_BUTTON,
		    UiMessages.get_UIViews_Main_Root(),
		    getBuilder(), true
		);
		// The Views menu is added to the right before the hierarchy actions menu below.
		aToolbar.addToolToTheRight(buttonMenuView);

		// Add menu Hierarchy (actions relatives to a hierarchy rel node)
		UIButtonSpec buttonHierarchyAction = UIToolbarUtils.getHierarchyActionsMenuButton(
	        getTargetFunctionalCategory(),
	        this.tableName,
	        getTargetTable(),
	        getBuilder()
	    );
		// This menu holds actions for a hierarchy relation node, built for this table and its
		// name.
		aToolbar.addToolToTheRight(buttonHierarchyAction);
	}

	@Override
	protected CtbAction buildServiceActionInCurrentContext(CtbBeanService aBeanService,String serviceLabel)
	{
		return this.actionBuilder.buildServiceAction(
			aBeanService.getServiceKeyValue(),
			aBeanService.getServiceParameterMap(),
			serviceLabel
		) ;
	}
	
	@Override
	protected final UsdService getServiceInCurrentContext(CtbBeanService serviceBean)
	{
		// Looks up the bean's service key through the delegate for the hierarchical-view location.
		return this.actionBuilder.getService(serviceBean.getServiceKeyValue()) ;
	}
	
	@Override
	protected final Collection<UsdService> getServicesInGroup(ServiceGroupKey parentGroupKey)
	{
		UsdServiceManager         serviceManager    = getServiceManager() ;
		// Services in the group are filtered for the UI with the delegate's invocation context.
		Collection<UsdService> servicesCollection = serviceManager.getAllServicesInGroupForUI(parentGroupKey, this.actionBuilder.getServiceInvocationContext()) ;
		return servicesCollection ;
	}
	
	@Override
	protected final List<CtbBeanMenuGroup> getMenuBuilderGroups(CtbBeanMenuGroup aChildGroup)
	{
		UsdServiceManager     serviceManager  = getServiceManager() ;
		CtbBeanMenuBuilder    beanMenuBuilder = aChildGroup.getMenuBuilder() ;
		CtbMenuBuilder        menuBuilder     = CtbMenuBuilderManager.getMenuBuilder(beanMenuBuilder.getKey()) ;
		ServiceInvocationContextImpl<?> tableContext    = this.actionBuilder.getServiceInvocationContext() ;

		// Excluded services depend on the target schema. The returned list is extended in place
		// below, so it must be modifiable.
		List<ServiceKey> excludedService = beanMenuBuilder.getExcludedServices(this.actionBuilder.getTargetSchema(), serviceManager) ;

		if(beanMenuBuilder.isGroupFiltered())
		{
			// When the group is filtered, services the toolbar already declares as explicit action
			// items are also excluded from this menu.
			excludedService.addAll(this.getServicesDeclaredInActionItem());
		}

		// Group exclusions come only from the bean, with no filtering added here.
		List<ServiceGroupKey> excludedGroup    = beanMenuBuilder.getExcludedServiceGroups(serviceManager) ;

		// Call service menu builder
		List<CtbBeanMenuGroup>   menuGroup = menuBuilder.buildMenuGroups(
			serviceManager,
			getBuilder().getDisplayPolicy(),
			excludedGroup,
			excludedService,
			tableContext,
			getAdditionalServicesBeanByGroupsKey(beanMenuBuilder.isGroupFiltered())
		);
		
    // The result also merges the additional workflow-launcher services, chosen by the same
    // isGroupFiltered flag.
    return menuGroup ;
	}

	protected final CtbAction getActionForBuiltInService(UsdService service, Map<String, String> parameters, String serviceLabel, Supplier<CtbAction> defaultValue) {

		// Example: HIERARCHY_MASS_MOVE casts the service to UsdAbstractBuiltInService and returns
		// its link for the label. Any other key falls through to defaultValue.get(), the
		// delegate's standard action.
		ServiceKey serviceKey = service.getServiceKey();
		if (ServiceKey.HIERARCHY_MASS_MOVE.equals(serviceKey)) {
			// The cast holds only if the mass-move service is a UsdAbstractBuiltInService; any
			// other type would throw ClassCastException.
			return ((UsdAbstractBuiltInService) service).getLink(serviceLabel, getBuilder());
		} else {
			return defaultValue.get();
		}
	}


	
  // ===================================
  //
  // Helper
  //
  // ===================================

	@Override
  protected final ToolbarLocation getLocation() { return ToolbarLocation.HIERARCHICAL_VIEW_TOP; }
	
	/**
	 * Read by the delegate through its getTargetTable callback.
	 */
	protected final AdaptationTable getTargetTable(){ return this.targetTable; }
	
	protected final String getTableName(){ return this.tableName; }
	
	@Override
	protected Schema getTargetSchema(){ return this.actionBuilder.getTargetSchema(); }

	@Override
	protected String getDefaultWebComponentRedirectUrl()
	{
	  // Web components redirect to a URL that closes the modal and refreshes the parent hierarchy
	  // through the onAjax_hierarchyTree handler.
	  return UICSSCatalog.getUniqueModalCloseAndRefreshParentHierarchy("onAjax_hierarchyTree", this.getBuilder());
	}
	
	@Override
  public final List<UserServiceBean> getAllowedWorkflowLaunchers()
  {
    // Returns the list computed at construction, not a fresh query.
    return this.allowedWorkflowLaunchers;
  }

  @Override
  protected void overloadGroupItemsIfWorkflowLauncher(CtbBeanMenuGroup aMenuGroup)
  {
    // Group items are rewritten against the cached launchers, using the session locale.
    CtbUIToolbarBuilderHelper.overloadGroupItemsIfWorkflowLauncher(aMenuGroup, this.getAllowedWorkflowLaunchers(), this.getLocale());
  }
  
  @Override
  protected final Map<ServiceGroupKey, Collection<UserServiceBean>> getAdditionalServicesBeanByGroupsKey(boolean isGroupFiltered)
  {
    // Launchers are first filtered according to isGroupFiltered, then grouped by service group
    // key.
    return CtbUIToolbarBuilderHelper.getAdditionalServicesBeanByGroupsKey(getFilteredWorkflowLaunchers(isGroupFiltered));
  }

}
