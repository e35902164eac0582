/*
 * Builds the toolbar at the top of a table view. The constructor picks the request and records
 * selection from the table manager context when it targets the same table, otherwise it creates a
 * fresh request with no selection, and it caches the workflow launchers for the table.
 * buildInstrumentation then adds search controls, the selection count, page report, filter toggle,
 * views menu, grid edit button and AJAX paging buttons. Service lookup and action building go
 * through an anonymous CtbUIActionTableViewBuilder whose hooks call back into this builder, so
 * five built-in service keys get their own links. Menu groups come from a registered menu builder
 * with excluded services and groups applied.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.menubutton.MenuButtonUtils;
import com.valbenia.manager.core.uicomponent.main.UIConstantsJS;
import com.valbenia.manager.core.uicomponent.table.AjaxTabularViewWidgets;
import com.valbenia.manager.workflowLauncher.customToolbar.CtbUIToolbarBuilderHelper;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceGroupKey;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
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
import com.valbenia.workflowLauncher.common.beans.UserServiceBean;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Custom toolbar builder for the top of table views
 */
public class CtbUIToolbarTableTopBuilder extends CtbUIToolbarManagerBuilder
{
  /**
   * Set in the constructor before the workflow launchers are computed, because that computation
   * reads it through getTargetTable.
   */
  private final AdaptationTable                  targetTable;

  /**
   * Null when there is no matching table context or the view is shown in a user service; a null
   * value hides the selection count and makes the grid edit button act on the whole table.
   */
  private final TableRecordsSelection            recordsSelection;
  /**
   * Either the cursor's request from the matching table context or a new request on the target
   * table; it also serves the forbidden-node check in addDefinitionToLeft.
   */
  private final Request                          request;
  private final List<UserServiceBean>            allowedWorkflowLaunchers; // Cache workflow
                                                                           // Launchers to avoid
                                                                           // multiple calls

  private final CtbUIActionTableViewBuilder      actionBuilder = new CtbUIActionTableViewBuilder()
                                                               {
                                                                 // The hooks of this anonymous builder read the outer
                                                                 // builder's state at call time, so location,
                                                                 // category, builder and table always reflect the
                                                                 // enclosing instance.
                                                                 @Override
                                                                 protected ToolbarLocation getToolbarLocation()
                                                                 {
                                                                   return CtbUIToolbarTableTopBuilder.this.getLocation();
                                                                 }

                                                                 @Override
                                                                 protected FunctionalCategory getTargetFunctionalCategory()
                                                                 {
                                                                   return CtbUIToolbarTableTopBuilder.this.getTargetFunctionalCategory();
                                                                 }

                                                                 @Override
                                                                 protected UIBuilder getBuilder()
                                                                 {
                                                                   return CtbUIToolbarTableTopBuilder.this.getBuilder();
                                                                 }

                                                                 @Override
                                                                 protected AdaptationTable getTargetTable()
                                                                 {
                                                                   return CtbUIToolbarTableTopBuilder.this.getTargetTable();
                                                                 }

                                                                 // Routes every built-in service through the outer
                                                                 // getActionForBuiltInService. The lambda's super
                                                                 // call refers to CtbUIActionTableViewBuilder's own
                                                                 // implementation and serves as the fallback for keys
                                                                 // the outer method does not handle.
                                                                 @Override
                                                                 protected CtbAction getActionForBuiltInService(final UsdService service,
                                                                                                                final Map<String, String> parameters,
                                                                                                                final String serviceLabel)
                                                                 {
                                                                   return CtbUIToolbarTableTopBuilder.this.getActionForBuiltInService(service,
                                                                                                                                      parameters,
                                                                                                                                      serviceLabel,
                                                                                                                                      () -> super.getActionForBuiltInService(service,
                                                                                                                                                                             parameters,
                                                                                                                                                                             serviceLabel));
                                                                 }
                                                               };

  /**
   * Same as the five-argument constructor with isDisplayingInUserService set to false.
   */
  public CtbUIToolbarTableTopBuilder(final CtbBeanAbstract toolbar,
                                     final AdaptationTable table,
                                     final FunctionalCategory functionalCategory,
                                     final UIBuilder builder)
  {
    this(toolbar,
         table,
         functionalCategory,
         false,
         builder);
  }

  public CtbUIToolbarTableTopBuilder(final CtbBeanAbstract toolbar,
                                     final AdaptationTable table,
                                     final FunctionalCategory functionalCategory,
                                     final boolean isDisplayingInUserService,
                                     final UIBuilder builder)
  {
    super(toolbar,
          functionalCategory,
          builder);
    this.targetTable = table;

    final ManagerContext managerContext = ManagerContext.getManagerContext(builder);
    final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    // A fresh request is used when no table is open in the manager context or when that table
    // differs from the target. For example, a toolbar for table B built while table A is displayed
    // gets B's own request and no selection.
    if (tableManagerContext == null || !tableManagerContext.getTable().equals(table))
    {
      this.request = table.createRequest();
      this.recordsSelection = null;
    }
    else
    {
      // Reusing the cursor's request keeps the toolbar's request aligned with the rows the view is
      // showing.
      this.request = tableManagerContext.getCursor().getRequest();
      // Inside a user service the selection is ignored, so the selection count and the
      // selection-based grid edit are not offered.
      if (isDisplayingInUserService)
      {
        this.recordsSelection = null;
      }
      else
      {
        this.recordsSelection = tableManagerContext.getRecordsSelection();
      }
    }
    // Runs on whichever request was chosen above, so both branches end with a request bound to the
    // builder's session.
    this.request.setSession(builder.getSession());

    // Computed once per builder from the schema location and table path, both formatted as
    // strings, and then reused by getAllowedWorkflowLaunchers and the menu overloads.
    this.allowedWorkflowLaunchers = CtbUIToolbarBuilderHelper.getWorkflowLaunchers(getBuilder(),
                                                                                   false,
                                                                                   getTargetTable().getContainerAdaptation()
                                                                                                   .getSchemaLocation()
                                                                                                   .format(),
                                                                                   getTargetTable().getTablePath()
                                                                                                   .format(),
                                                                                   getSession());
  }

  /**
   * Provides a specific link when the service key is {@link ServiceKey#VIEW_HISTORY},
   * {@link ServiceKey#INHERIT}, {@link ServiceKey#OVERWRITE}, {@link ServiceKey#MASS_UPDATE} or
   * {@link ServiceKey#CREATE}. Otherwise the given {@link Supplier} value is returned.
   *
   * @param service
   *          can't be {@code null}
   * @param parameters
   *          can't be {@code null}
   * @param serviceLabel
   *          can't be {@code null}
   * @param defaultValue
   *          computed when default statements must be returned, can't be {@code null}
   *
   * @return one of the customization
   */
  protected final CtbAction getActionForBuiltInService(final UsdService service,
                                                       final Map<String, String> parameters,
                                                       final String serviceLabel,
                                                       final Supplier<CtbAction> defaultValue)
  {
    // All five handled keys take the same path: the service is cast to UsdAbstractBuiltInService
    // and asked for a link with the label and builder. A service of any other type under one of
    // these keys would throw ClassCastException.
    final ServiceKey serviceKey = service.getServiceKey();
    if (ServiceKey.VIEW_HISTORY.equals(serviceKey))
    {
      return ((UsdAbstractBuiltInService) service).getLink(serviceLabel,
                                                           getBuilder());
    }
    if (ServiceKey.INHERIT.equals(serviceKey))
    {
      return ((UsdAbstractBuiltInService) service).getLink(serviceLabel,
                                                           getBuilder());
    }
    if (ServiceKey.OVERWRITE.equals(serviceKey))
    {
      return ((UsdAbstractBuiltInService) service).getLink(serviceLabel,
                                                           getBuilder());
    }
    if (ServiceKey.MASS_UPDATE.equals(serviceKey))
    {
      return ((UsdAbstractBuiltInService) service).getLink(serviceLabel,
                                                           getBuilder());
    }
    if (ServiceKey.CREATE.equals(serviceKey))
    {
      return ((UsdAbstractBuiltInService) service).getLink(serviceLabel,
                                                           getBuilder());
    }
    // The supplier is evaluated only here, so the default action is computed only for keys that
    // none of the checks above matched.
    return defaultValue.get();
  }

  /**
   * The left-side definition is added only when the request reports no forbidden nodes; a single
   * forbidden node leaves the left side without this definition.
   */
  @Override
  protected void addDefinitionToLeft(final CtbBeanAbstract definition,
                                     final CtbUIToolbar toolbar)
  {
    final Map<SchemaNode, Adaptation> schemaNodeAdaptationMap = this.request.checkForbiddenNodes();

    if (schemaNodeAdaptationMap.isEmpty())
    {
      super.addDefinitionToLeft(definition,
                                toolbar);
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void buildInstrumentation(final CtbBeanToolbar toolbarDefinition,
                                      final CtbUIToolbar aToolbar)
  {
    // The register button is added on the left only under a condition that receives the tablet
    // flag from isOpeningRecordSimpleClick; then the table search is built.
    final CtbUIToolbarSearchBuilder ctbUIToolbarSearchBuilder = new CtbUIToolbarSearchBuilder(aToolbar,
                                                                                              getBuilder());
    ctbUIToolbarSearchBuilder.addConditionalLeftRegisterButton(this,
                                                               isOpeningRecordSimpleClick());
    ctbUIToolbarSearchBuilder.buildSearchTable();

    // Display nb selected items
    if (this.recordsSelection != null)
    {
      // Shows the number of selected records; skipped when recordsSelection is null.
      UIToolbarHelper.addSelection(this.recordsSelection.getNumberOfSelectedRecords(),
                                   getBuilder(),
                                   aToolbar);
    }

    // This one identifier ties the page report, views menu and paging buttons to the same
    // workspace table element; getDefaultWebComponentRedirectUrl repeats the same literal.
    final String targetWorkspaceTable = "ebx_workspaceTable";

    // The page report's HTML and JavaScript are wrapped together as one chunk placed on the right.
    final UIRichComponentAppender pageReport = AjaxTabularViewWidgets.buildPageReport(targetWorkspaceTable,
                                                                                      getBuilder());
    aToolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(pageReport.getHTML(),
                                                              pageReport.getJS()));

    // The context is null-checked before doDisplayOldPaneFilter is called, so views without a
    // table context never get the filter toggle.
    if (getManagerContext().getTableManagerContext() != null &&
        getManagerContext().getTableManagerContext().doDisplayOldPaneFilter())
    {
      UIToolbarHelper.addToggleFiltersButton(getManagerContext(),
                                             getBuilder(),
                                             aToolbar);
    }

    // The views menu lists the items computed for this activity, category, workspace table and
    // target table under the main views label.
    aToolbar.addToolToTheRight(UIToolbarUtils.getMenuButton(// @formatter:off
                                                            MenuButtonUtils.getViewMenuButtonItemListForTable(getActivity(),
                                                                                                              getTargetFunctionalCategory(),
                                                                                                              targetWorkspaceTable,
                                                                                                              getTargetTable(),
                                                                                                              getBuilder()),
                                                            // @formatter:on
                                                            UIConstantsJS.WORKSPACE.TABLE.ID_VIEWS_BUTTON,
                                                            UiMessages.get_UIViews_Main_Root(),
                                                            getBuilder(),
                                                            true));

    // Quick edit button, on the whole table when there is no selection
    aToolbar.addToolToTheRight(this.recordsSelection == null
      ? UIToolbarUtils.getGridEditActionButton(getTargetTable(), getBuilder())
      : UIToolbarUtils.getGridEditActionButton(getTargetTable(),
                                               this.request,
                                               this.recordsSelection.getRequestOnSelectedRecords(),
                                               getBuilder()));

    // First
    UIRichComponentAppender button = AjaxTabularViewWidgets.buildFirstPageButton(targetWorkspaceTable,
                                                                                 false,
                                                                                 getBuilder());
    aToolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(button.getHTML(),
                                                              button.getJS()));

    // Back and Next
    aToolbar.addButtonGroupStartToTheRight();
    button = AjaxTabularViewWidgets.buildPreviousPageButton(targetWorkspaceTable,
                                                            false,
                                                            getBuilder());
    aToolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(button.getHTML(),
                                                              button.getJS()));
    button = AjaxTabularViewWidgets.buildNextPageButton(targetWorkspaceTable,
                                                        false,
                                                        getBuilder());
    aToolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(button.getHTML(),
                                                              button.getJS()));
    aToolbar.addButtonGroupEndToTheRight();

    // Last
    button = AjaxTabularViewWidgets.buildLastPageButton(targetWorkspaceTable,
                                                        false,
                                                        getBuilder());
    aToolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(button.getHTML(),
                                                              button.getJS()));
  }

  /**
   * True on tablet platforms, where a single click opens a record; the value is passed on to the
   * search builder.
   */
  protected final boolean isOpeningRecordSimpleClick()
  {
    return getBuilder().getEndUserTechnicalSettings().getPlatform().isTablet();
  }

  @Override
  protected CtbAction buildServiceActionInCurrentContext(final CtbBeanService aBeanService,
                                                         final String serviceLabel)
  {
    // Delegates to the anonymous action builder with the bean's key and parameter map, so built-in
    // keys pass through getActionForBuiltInService.
    return this.actionBuilder.buildServiceAction(aBeanService.getServiceKeyValue(),
                                                 aBeanService.getServiceParameterMap(),
                                                 serviceLabel);
  }

  @Override
  protected UsdService getServiceInCurrentContext(final CtbBeanService serviceBean)
  {
    // Returns whatever the action builder resolves for the key, which may be null; subclasses can
    // filter this result further.
    return this.actionBuilder.getService(serviceBean.getServiceKeyValue());
  }

  /**
   * Builds the menu groups of a child group through the menu builder registered under the
   * definition's key, using the table's service invocation context.
   */
  @Override
  protected final List<CtbBeanMenuGroup> getMenuBuilderGroups(final CtbBeanMenuGroup aChildGroup)
  {
    final UsdServiceManager serviceManager = getServiceManager();
    final CtbBeanMenuBuilder menuBuilderDefinition = aChildGroup.getMenuBuilder();
    final CtbMenuBuilder menuBuilder = CtbMenuBuilderManager.getMenuBuilder(menuBuilderDefinition.getKey());
    final ServiceInvocationContextImpl<?> tableContext = this.actionBuilder.getServiceInvocationContext();
    // This list receives addAll just below, so the definition must return a mutable list.
    final List<ServiceKey> excludedServices = menuBuilderDefinition.getExcludedServices(this.actionBuilder.getTargetSchema(),
                                                                                        serviceManager);

    // For a filtered group, services already declared as action items are also excluded so they do
    // not appear twice; the same flag filters the workflow launchers passed below.
    if (menuBuilderDefinition.isGroupFiltered())
    {
      excludedServices.addAll(getServicesDeclaredInActionItem());
    }

    final List<ServiceGroupKey> excludedServiceGroups = menuBuilderDefinition.getExcludedServiceGroups(serviceManager);

    final List<CtbBeanMenuGroup> menuGroups = menuBuilder.buildMenuGroups(serviceManager,
                                                                          getBuilder()
                                                                                       .getDisplayPolicy(),
                                                                          excludedServiceGroups,
                                                                          excludedServices,
                                                                          tableContext,
                                                                          getAdditionalServicesBeanByGroupsKey(menuBuilderDefinition.isGroupFiltered()));
    return menuGroups;
  }

  /**
   * The raw cast widens the manager's result to a collection of UsdService; the unchecked warning
   * is suppressed because the element type is not verified.
   */
  @Override
  @SuppressWarnings({ "unchecked", "rawtypes" })
  protected Collection<UsdService> getServicesInGroup(final ServiceGroupKey parentGroupKey)
  {
    final UsdServiceManager serviceManager = getBuilder().getServiceManager();
    final ServiceInvocationContextImpl<?> invocationContext = this.actionBuilder.getServiceInvocationContext();
    // Lists services of the parent group that the manager allows in the UI for the table's
    // invocation context.
    final Collection<UsdService> servicesInGroup = (Collection) serviceManager.getAllServicesInGroupForUI(parentGroupKey,
                                                                                                          invocationContext);
    return servicesInGroup;
  }

  @Override
  public final List<UserServiceBean> getAllowedWorkflowLaunchers()
  {
    // Returns the list cached in the constructor, so repeated menu building does not fetch
    // launchers again.
    return this.allowedWorkflowLaunchers;
  }

  @Override
  protected void overloadGroupItemsIfWorkflowLauncher(final CtbBeanMenuGroup aMenuGroup)
  {
    // Lets the helper overload group items that match an allowed launcher, using the user's
    // locale.
    CtbUIToolbarBuilderHelper.overloadGroupItemsIfWorkflowLauncher(aMenuGroup,
                                                                   getAllowedWorkflowLaunchers(),
                                                                   getLocale());
  }

  @Override
  protected final Map<ServiceGroupKey, Collection<UserServiceBean>> getAdditionalServicesBeanByGroupsKey(final boolean isGroupFiltered)
  {
    // Launchers are filtered by the group-filtered flag before being grouped by service group key.
    return CtbUIToolbarBuilderHelper.getAdditionalServicesBeanByGroupsKey(getFilteredWorkflowLaunchers(isGroupFiltered));
  }

  @Override
  protected final ToolbarLocation getLocation()
  {
    // The anonymous action builder reports this location too, through its getToolbarLocation hook.
    return ToolbarLocation.TABLE_VIEW_TOP;
  }

  protected final AdaptationTable getTargetTable()
  {
    return this.targetTable;
  }

  @Override
  protected Schema getTargetSchema()
  {
    // The schema is resolved by the action builder rather than read from the table here.
    return this.actionBuilder.getTargetSchema();
  }

  @Override
  protected String getDefaultWebComponentRedirectUrl()
  {
    // Used as the default redirect so a modal is closed and the workspace table refreshed; the
    // service subclass overrides it with null.
    return UICSSCatalog.getUniqueModalCloseAndForceRefreshParentTable("ebx_workspaceTable",
                                                                      getBuilder());
  }
}
