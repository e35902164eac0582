/*
 * Builds the top toolbar of a modal that lists the records of an association table for one parent
 * record. The constructor reads the association table, its cursor request and its record selection
 * from the builder's table manager context. An inner action builder routes its context queries
 * back to this instance, so services, invocation context and schema all refer to the association.
 * buildInstrumentation lays out the right-hand controls in a fixed order.
 * getActionForBuiltInService turns known built-in service keys into links specific to the
 * association and falls back to a supplied default for every other key.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.valbenia.cce.association.SncPermissionHelper;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.menubutton.MenuButtonUtils;
import com.valbenia.manager.core.uicomponent.main.UIConstantsJS;
import com.valbenia.manager.core.uicomponent.table.AjaxTabularViewWidgets;
import com.valbenia.service.ServiceGroupKey;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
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
import com.valbenia.ui.toolbar.internal.CtbUIToolbarHTMLChunk;
import com.valbenia.ui.toolbar.menubuilder.CtbMenuBuilder;
import com.valbenia.ui.toolbar.menubuilder.CtbMenuBuilderManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Specialises the manager toolbar builder for the ASSOCIATION_TOP location; the left-hand
 * definitions, service lookups and menu groups all go through actionBuilder and the association
 * fields below.
 */
public final class CtbUIToolbarAssociationModalTopBuilder extends CtbUIToolbarManagerBuilder
{
  /**
   * Passed to the mass update, mass delete, move and detach links, and its component index is
   * passed to the attach link.
   */
  private final SncSpecificParameter sncParameter;
  private final String associationTableKey;
  private final TNode associationNode;
  /**
   * These three values are captured once in the constructor, so the toolbar reflects the table,
   * cursor request and selection as they were when the builder was created.
   */
  private final AdaptationTable associationTable;
  private final TableRecordsSelection associationRecordsSelection;
  private final Request associationRequest;
  private final Adaptation parentRecord;

  /**
   * When true, addDefinitionToLeft drops every left-side definition, so no action items or menus
   * appear on that side.
   */
  private final boolean hideActions;

  /**
   * Each override reads the enclosing instance or its fields at call time rather than copying
   * them, so the association fields assigned later in the constructor are visible whenever these
   * methods run after construction.
   */
  private final CtbUIActionAssociationTableViewBuilder actionBuilder = new CtbUIActionAssociationTableViewBuilder()
  {

    @Override
    protected ToolbarLocation getToolbarLocation()
    {
      return getLocation();
    }

    @Override
    protected FunctionalCategory getTargetFunctionalCategory()
    {
      return CtbUIToolbarAssociationModalTopBuilder.this.getTargetFunctionalCategory();
    }

    @Override
    protected UIBuilder getBuilder()
    {
      return CtbUIToolbarAssociationModalTopBuilder.this.getBuilder();
    }

    @Override
    protected AdaptationTable getTargetTable()
    {
      return CtbUIToolbarAssociationModalTopBuilder.this.getTargetTable();
    }

    @Override
    protected Request getRequestOnSelectedRecords()
    {
      // Uses the current selection's request, so actions on selected records act on the records
      // checked in this modal's table.
      return associationRecordsSelection.getRequestOnSelectedRecords();
    }

    @Override
    protected Adaptation getParentRecord()
    {
      return CtbUIToolbarAssociationModalTopBuilder.this.getParentRecord();
    }

    @Override
    protected Request getAssociationRequest()
    {
      return associationRequest;
    }

    @Override
    protected TNode getAssociationNode()
    {
      // Goes through getTargetRecordNode, which returns associationNode.
      return getTargetRecordNode();
    }

    @Override
    protected CtbAction getActionForBuiltInService(UsdService service, Map<String, String> parameters, String serviceLabel)
    {
      // Inside the lambda, super refers to the anonymous class's parent, so the supplier yields
      // the generic association action and the outer method uses it only for keys it does not
      // handle itself.
      return CtbUIToolbarAssociationModalTopBuilder.this.getActionForBuiltInService(service, parameters, serviceLabel,
          () -> super.getActionForBuiltInService(service, parameters, serviceLabel));
    }

  };

  public CtbUIToolbarAssociationModalTopBuilder(CtbBeanToolbar toolbar, String associationTableKey,
      SncSpecificParameter aSncParameter, Adaptation parentRecord, TNode associationNode, FunctionalCategory functionalCategory,
      boolean hideActions, UIBuilder builder)
  {
    super(toolbar, functionalCategory, builder);
    this.parentRecord = parentRecord;
    this.associationTableKey = associationTableKey;
    this.associationNode = associationNode;
    this.sncParameter = aSncParameter;
    this.hideActions = hideActions;

    // The manager context comes from the builder; table, cursor request and selection are taken
    // from its table manager context.
    ManagerContext managerContext = ManagerContext.getManagerContext(builder);

    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();

    associationTable = tableManagerContext.getTable();
    associationRequest = tableManagerContext.getCursor().getRequest();
    associationRecordsSelection = tableManagerContext.getRecordsSelection();
  }

  @Override
  protected CtbUIToolbar createToolbar(String toolbarID)
  {
    // The id "ebx_workspaceTable" is the same table id passed to the page report, pager, views
    // menu and service links below, so all of them address one table widget.
    return CtbUIToolbarImpl.create(toolbarID, "ebx_workspaceTable");
  }

  @Override
  protected void buildInstrumentation(CtbBeanToolbar toolbarDefinition, CtbUIToolbar aToolbar)
  {

    CtbUIToolbarSearchBuilder ctbUIToolbarSearchBuilder = new CtbUIToolbarSearchBuilder(aToolbar, getBuilder());

    // Adds the register button on the left when the conditions in the search builder allow it; the
    // flag is true only on tablets, where one click opens a record.
    ctbUIToolbarSearchBuilder.addConditionalLeftRegisterButton(this, isOpeningRecordSimpleClick());

    ctbUIToolbarSearchBuilder.buildSearchTable();

    // Shows how many records are currently selected in the association table.
    UIToolbarHelper.addSelection(associationRecordsSelection.getNumberOfSelectedRecords(), getBuilder(), aToolbar);

    UIRichComponentAppender pageReport = AjaxTabularViewWidgets.buildPageReport("ebx_workspaceTable", getBuilder());
    aToolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(pageReport.getHTML(), pageReport.getJS()));

    // old pane filter
    if (getManagerContext().getTableManagerContext() != null && getManagerContext().getTableManagerContext().doDisplayOldPaneFilter())
    {
      UIToolbarHelper.addToggleFiltersButton(getManagerContext(), getBuilder(), aToolbar);
    }

    // Views menu
    aToolbar.addToolToTheRight(UIToolbarUtils.getMenuButton(MenuButtonUtils.getViewMenuButtonItemListForTable(getActivity(),
        getTargetFunctionalCategory(), "ebx_workspaceTable", getTargetTable(), getBuilder()),
        UIConstantsJS.WORKSPACE.TABLE.ID_VIEWS_BUTTON, UiMessages.get_UIViews_Main_Root(), getBuilder(), true));

    // Receives both the full association request and the request on the selected records.
    aToolbar.addToolToTheRight(UIToolbarUtils.getGridEditActionButton(getTargetTable(), associationRequest,
        associationRecordsSelection.getRequestOnSelectedRecords(), getBuilder()));

    // Pager goto first page
    UIRichComponentAppender firstPageButton = AjaxTabularViewWidgets.buildFirstPageButton("ebx_workspaceTable", false, getBuilder());
    // First and last page buttons sit outside the button group; only previous and next are grouped
    // together between the start and end markers.
    aToolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(firstPageButton.getHTML(), firstPageButton.getJS()));

    // Start Group Button
    aToolbar.addButtonGroupStartToTheRight();
    // Pager Previous
    UIRichComponentAppender previousPageButton = AjaxTabularViewWidgets.buildPreviousPageButton("ebx_workspaceTable", false,
        getBuilder());
    aToolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(previousPageButton.getHTML(), previousPageButton.getJS()));
    // Pager Next
    UIRichComponentAppender nextPageButton = AjaxTabularViewWidgets.buildNextPageButton("ebx_workspaceTable", false, getBuilder());
    aToolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(nextPageButton.getHTML(), nextPageButton.getJS()));
    // End Group Button
    aToolbar.addButtonGroupEndToTheRight();
    // Pager goto Last Page
    UIRichComponentAppender lastPageButton = AjaxTabularViewWidgets.buildLastPageButton("ebx_workspaceTable", false, getBuilder());
    aToolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(lastPageButton.getHTML(), lastPageButton.getJS()));
  }

  protected boolean isOpeningRecordSimpleClick()
  {
    // True only when the end user's platform reports itself as a tablet.
    return getBuilder().getEndUserTechnicalSettings().getPlatform().isTablet();
  }

  /**
   * Looks up the menu builder by the key of the group's definition, then builds the groups using
   * the invocation context of the association. Services the definition excludes for the table's
   * schema and any excluded service groups are left out of the result.
   */
  @Override
  protected final List<CtbBeanMenuGroup> getMenuBuilderGroups(CtbBeanMenuGroup aChildGroup)
  {
    TNode tableNode = getTargetTableNode();
    UsdServiceManager serviceManager = this.getServiceManager();
    CtbBeanMenuBuilder menuBuilderDefinition = aChildGroup.getMenuBuilder();
    CtbMenuBuilder menuBuilder = CtbMenuBuilderManager.getMenuBuilder(menuBuilderDefinition.getKey());
    ServiceInvocationContextImpl<?> tableContext = actionBuilder.getServiceInvocationContext();
    // The declared table services are excluded from the menu builder
    List<ServiceKey> excludedServices = menuBuilderDefinition.getExcludedServices(tableNode.getSchema(), serviceManager);
    // When the group is filtered, services already declared as action items are also excluded, so
    // a service does not appear both as a button and in the menu.
    if (menuBuilderDefinition.isGroupFiltered())
    {
      excludedServices.addAll(getServicesDeclaredInActionItem());
    }
    List<ServiceGroupKey> excludedServiceGroups = menuBuilderDefinition.getExcludedServiceGroups(serviceManager);
    List<CtbBeanMenuGroup> menuGroups = menuBuilder.buildMenuGroups(serviceManager, this.getBuilder().getDisplayPolicy(),
        excludedServiceGroups, excludedServices, tableContext, getAdditionalServicesBeanByGroupsKey(menuBuilderDefinition.isGroupFiltered()));
    return menuGroups;
  }

  /**
   * Dispatches on the service key; each branch casts to the built-in service type and calls the
   * getLink overload that matches that key. A null return means the service gets no action.
   */
  protected CtbAction getActionForBuiltInService(UsdService service, Map<String, String> parameters, String serviceLabel, Supplier<CtbAction> defaultValue)
  {
    ServiceKey serviceKey = service.getServiceKey();
    String tableName = associationTableKey;
    if (ServiceKey.MASS_UPDATE.equals(serviceKey))
    {
      // Mass update is the only branch that also passes the association table.
      return ((UsdAbstractBuiltInService) service).getLink(serviceLabel, "ebx_workspaceTable", sncParameter, associationTable, getBuilder());
    }
    else if (ServiceKey.MASSDELETE.equals(serviceKey))
    {
      return ((UsdAbstractBuiltInService) service).getLink(serviceLabel, "ebx_workspaceTable", sncParameter, getBuilder());
    }
    else if (ServiceKey.CREATE.equals(serviceKey))
    {
      Adaptation selectedRecordAdaptation = getParentRecord();
      // Create is offered only if the association link allows creation for the parent record in
      // the current session; otherwise null is returned and the service gets no action.
      if (!SncPermissionHelper.getSncActionPermissionToCreate(associationNode.getAssociationLink(), selectedRecordAdaptation,
          getBuilder().getSession()).isEnabled())
      {
        return null;
      }
      return ((UsdAbstractBuiltInService) service).getLink(serviceLabel, getBuilder());
    }
    else if (ServiceKey.DUPLICATE.equals(serviceKey))
    {
      Adaptation selectedRecordAdaptation = getParentRecord();
      // Duplicate applies the same check as create, using the duplicate permission instead.
      if (!SncPermissionHelper.getSncActionPermissionToDuplicate(associationNode.getAssociationLink(), selectedRecordAdaptation,
          getBuilder().getSession()).isEnabled())
      {
        return null;
      }
      return ((UsdAbstractBuiltInService) service).getLink(serviceLabel, getBuilder());
    }
    else if (ServiceKey.ASSOCIATION_ATTACH.equals(serviceKey))
    {
      // Attach identifies the table by associationTableKey rather than the shared table id, and
      // also receives the component index, the association node, the table and the parent record.
      return ((UsdAbstractBuiltInService) service).getLink(serviceLabel, tableName, sncParameter.getComponentIndex(), associationNode,
          associationTable, getParentRecord(), getBuilder());
    }
    else if (ServiceKey.ASSOCIATION_MOVE.equals(serviceKey))
    {
      Adaptation selectedRecordAdaptation = getParentRecord();
      return ((UsdAbstractBuiltInService) service).getLink(serviceLabel, "ebx_workspaceTable", sncParameter, associationNode,
          selectedRecordAdaptation, getBuilder());
    }
    else if (ServiceKey.ASSOCIATION_DETACH.equals(serviceKey))
    {
      return ((UsdAbstractBuiltInService) service).getLink(serviceLabel, "ebx_workspaceTable", sncParameter, getBuilder());
    }
    else if (ServiceKey.IMPORT_FROM_CSV.equals(serviceKey) || ServiceKey.IMPORT_FROM_XML.equals(serviceKey)
        || ServiceKey.EXPORT_TO_CSV.equals(serviceKey) || ServiceKey.EXPORT_TO_XML.equals(serviceKey))
    {
      // Import and export need only the label and the builder.
      return ((UsdAbstractBuiltInService) service).getLink(serviceLabel, getBuilder());
    }
    else if (ServiceKeyInternal.SNC_GRID_EDIT.equals(serviceKey))
    {
      // Grid edit for associations is built through the inner builder's custom-service path
      // instead of a built-in link.
      return actionBuilder.getActionForCustomService(service, parameters, serviceLabel);
    }
    // Every key not matched above uses the generic action from the supplier.
    return defaultValue.get();
  }

  protected TNode getTargetRecordNode()
  {
    return associationNode;
  }

  @Override
  protected final UsdService getServiceInCurrentContext(CtbBeanService serviceBean)
  {
    // Resolves the service through actionBuilder, so the lookup uses the association context
    // rather than a plain table context.
    return actionBuilder.getService(serviceBean.getServiceKeyValue());
  }

  protected AdaptationTable getTargetTable()
  {
    return associationTable;
  }

  private TNode getTargetTableNode()
  {
    // The cast assumes that the table node of the association table is a TNode.
    return (TNode) this.associationTable.getTableNode();
  }

  @Override
  protected final Collection<UsdService> getServicesInGroup(ServiceGroupKey parentGroupKey)
  {
    UsdServiceManager serviceManager = getBuilder().getServiceManager();
    ServiceInvocationContextImpl<?> invocationContext = actionBuilder.getServiceInvocationContext();
    // Lists the services of the group that can be shown for the association invocation context.
    Collection<UsdService> servicesInGroup = serviceManager.getAllServicesInGroupForUI(parentGroupKey, invocationContext);
    for (Iterator<UsdService> iterator = servicesInGroup.iterator(); iterator.hasNext();)
    {
      UsdService usdService = iterator.next();
      if (!servicesInGroup.contains(usdService))
      {
        servicesInGroup.add(usdService);
      }
    }
    return servicesInGroup;
  }

  @Override
  protected final ToolbarLocation getLocation()
  {
    // The inner builder also reports this location, so its actions are built for the top of the
    // association view.
    return ToolbarLocation.ASSOCIATION_TOP;
  }

  protected Adaptation getParentRecord()
  {
    return parentRecord;
  }

  @Override
  protected CtbAction buildServiceActionInCurrentContext(CtbBeanService aBeanService, String serviceLabel)
  {
    return actionBuilder.buildServiceAction(aBeanService.getServiceKeyValue(), aBeanService.getServiceParameterMap(), serviceLabel);
  }

  @Override
  protected void addDefinitionToLeft(CtbBeanAbstract definition, CtbUIToolbar toolbar)
  {
    if (!hideActions)
    {
      // Left-side definitions are added only when actions are not hidden.
      super.addDefinitionToLeft(definition, toolbar);
    }
  }

  @Override
  protected Schema getTargetSchema()
  {
    // The schema comes from the inner builder, so menu exclusions and services see the
    // association's schema.
    return actionBuilder.getTargetSchema();
  }

  @Override
  protected String getDefaultWebComponentRedirectUrl()
  {
    // Web component redirects default to the URL that the CSS catalog builds for the shared table
    // id, which by its name closes the modal and refreshes the parent table.
    return UICSSCatalog.getUniqueModalCloseAndForceRefreshParentTable("ebx_workspaceTable", getBuilder());
  }
}
