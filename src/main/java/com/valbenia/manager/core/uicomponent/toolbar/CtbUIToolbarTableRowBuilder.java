/*
 * Builds the toolbar attached to each row of a table view. It is a plain button list with no
 * paging or other instrumentation, holding services and menus resolved for that row's record. The
 * inner table-row action builder does service lookup, action building and schema resolution,
 * reading location, category, UI builder and record back from this object on each call. Built-in
 * XML and CSV export services become links that run in table-row call mode, while other built-in
 * services fall back to the inner builder's default. By default, components opened from the row
 * close their modal and refresh the parent table.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceGroupKey;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.service.definition.builtin.UsdAbstractBuiltInService;
import com.valbenia.ui.service.definition.builtin.UslAbstractImportExport;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbAction;
import com.valbenia.ui.toolbar.internal.CtbBeanMenuBuilder;
import com.valbenia.ui.toolbar.internal.CtbBeanMenuGroup;
import com.valbenia.ui.toolbar.internal.CtbBeanService;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.ui.toolbar.menubuilder.CtbMenuBuilder;
import com.valbenia.ui.toolbar.menubuilder.CtbMenuBuilderManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * {@link CtbUIToolbarBuilder} implementation which builds toolbar instances
 * containing buttons (actions and services) defined at the <code>Table Row
 * View</code> toolbar, as defined in the EBX Studio.<br>
 */
public final class CtbUIToolbarTableRowBuilder extends CtbUIToolbarManagerBuilder
{
  /**
   * The row's record, fixed at construction; it is the target of the service actions built for
   * this toolbar.
   */
  private final Adaptation targetRecord;

  /**
   * Each override forwards to the outer object, so the action builder always sees this toolbar's
   * current state rather than copies taken at creation.
   */
  private final CtbUIActionTableViewRowBuilder actionBuilder = new CtbUIActionTableViewRowBuilder()
  {

    @Override
    protected ToolbarLocation getToolbarLocation()
    {
      return CtbUIToolbarTableRowBuilder.this.getLocation();
    }

    @Override
    protected FunctionalCategory getTargetFunctionalCategory()
    {
      return CtbUIToolbarTableRowBuilder.this.getTargetFunctionalCategory();
    }

    @Override
    protected UIBuilder getBuilder()
    {
      return CtbUIToolbarTableRowBuilder.this.getBuilder();
    }

    @Override
    protected Adaptation getTargetRecord()
    {
      return CtbUIToolbarTableRowBuilder.this.getTargetRecord();
    }

    @Override
    protected CtbAction getActionForBuiltInService(UsdService service, Map<String,String> jspPortletPreference,String serviceLabel)
    {
      // Calls the outer method with a supplier of the inner builder's own implementation. The
      // supplier runs only for services outside the export branch, and using super avoids calling
      // back into this override.
      return CtbUIToolbarTableRowBuilder.this.getActionForBuiltInService(service,jspPortletPreference, serviceLabel,
          ()->super.getActionForBuiltInService(service,jspPortletPreference,serviceLabel));
    }
  };

  /**
   *  Constructor.
   */
  public CtbUIToolbarTableRowBuilder(CtbBeanToolbar toolbar, Adaptation record, FunctionalCategory functionalCategory, UIBuilder builder)
  {
    super(toolbar, functionalCategory, builder);
    this.targetRecord = record ;
  }

  /**
   * @see com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarManagerBuilder#createToolbar(java.lang.String)
   */
  @Override
  protected CtbUIToolbar createToolbar(String toolbarID)
  {
    // Row toolbars use the same flat button-list form as the record top toolbar.
    return CtbUIToolbarImpl.createAsButtonList();
  }

    /*
     * ====================================================== MAIN
     * CONSTRUCTION METHOD ======================================================
     */


  /**
   * Table rows get no instrumentation buttons.
   *
   * @param toolbarDefinition the definition of the toolbar to use
   * @param aToolbar the target toolbar
   */
  @Override
  protected void buildInstrumentation(CtbBeanToolbar toolbarDefinition, CtbUIToolbar aToolbar)
  {
    // Do nothing
  }

  /**
   * Build a hyperlink {@link CtbAction} for a built-in service containing the
   * URL. XML and CSV exports are called in table view row mode; any other
   * service gets the action supplied by <code>defaultValue</code>.
   *
   * @param service
   *          the built-in service
   * @param jspPortletPreference
   *          the parameters defined for this action.
   * @return a hyperlink {@link CtbAction}
   */
  protected CtbAction getActionForBuiltInService(UsdService service, Map<String, String> jspPortletPreference,
      String serviceLabel, Supplier<CtbAction> defaultValue)
  {
    // Add management for {@link ServiceKey#EXPORT_TO_XML}and {@link ServiceKey#EXPORT_TO_CSV}
    final ServiceKey serviceKey = service.getServiceKey();
    // Both export formats take the same branch. The parameter map built here holds just the call
    // mode entry, set to the enum constant's name, "TABLE_VIEW_ROW".
    if (ServiceKey.EXPORT_TO_XML.equals(serviceKey) || ServiceKey.EXPORT_TO_CSV.equals(serviceKey))
    {
      // Specify the special parameters
      Map<ParameterName, String> params = new HashMap<>();
      // #1 set the EXPORT_CALL_MODE to table_view_row
      params.put(UslAbstractImportExport.IMPORTEXPORT_CALL_MODE, UsdServiceCallMode.TABLE_VIEW_ROW.name());

      // #2 Get a service for import/export with the formatted label
      return ((UsdAbstractBuiltInService)service)
          .getLink(serviceLabel,
              this.getTargetRecord(),
              params, this.getBuilder());
    }

    // Any other built-in service defers to the supplier, so the inner builder's default action is
    // computed only here.
    return defaultValue.get();
  }

  /**
   * Builds a service link for the given key, dataset location, XPath, record selection, call mode
   * and node path, using the UI builder's link factory.
   */
  protected String getURL(ServiceKey aServiceKey,
      FunctionalCategory functionalCategory, HomeKey homeKey,
      AdaptationReference dataSetRef, CfContentType dataSetContentType,
      String xPath, String recordSelectionForService,
      UsdServiceCallMode serviceMode, Path nodePath)
  {
    final HesLinkFactory linkFactory = this.getBuilder().getLinkFactory();
    // The event name is fixed, so each URL built here starts the service with a selection.
    return linkFactory.getLinkForService(
        MainEventNames.serviceStartWithSelection,
        functionalCategory,
        homeKey,
        dataSetRef,
        dataSetContentType,
        xPath,
        recordSelectionForService,
        aServiceKey,
        serviceMode,
        nodePath);
  }


  /**
   * Delegate action filtering, ordering, label management to {@link CtbUIActionTableViewRowBuilder} class.
   */
  @Override
  final protected UsdService getServiceInCurrentContext(CtbBeanService aService)
  {

    // Only the bean's key value is used here; its parameters matter only when the action is built.
    return this.actionBuilder.getService(aService.getServiceKeyValue());
  }

  @Override
  final protected Collection<UsdService> getServicesInGroup(ServiceGroupKey parentGroupKey)
  {
    final UsdServiceManager serviceManager = this.getBuilder().getServiceManager();
    // Group contents are evaluated with the same invocation context as single service lookups,
    // which keeps both views consistent.
    final Collection<UsdService> servicesInGroup =
        serviceManager.getAllServicesInGroupForUI(parentGroupKey, this.actionBuilder.getServiceInvocationContext());
    return servicesInGroup;
  }

  @Override
  final protected List<CtbBeanMenuGroup> getMenuBuilderGroups(CtbBeanMenuGroup aChildGroup)
  {
    final UsdServiceManager serviceManager = this.getServiceManager();
    final CtbBeanMenuBuilder menuBuilderDefinition = aChildGroup.getMenuBuilder();
    final CtbMenuBuilder menuBuilder = CtbMenuBuilderManager.getMenuBuilder(menuBuilderDefinition.getKey());
    final ServiceInvocationContextImpl<?> tableContext = this.actionBuilder.getServiceInvocationContext();
    List<ServiceKey> excludedServices = menuBuilderDefinition.getExcludedServices(this.actionBuilder.getTargetSchema(),
        serviceManager);
    // Group-filtered menus drop services already declared as action items so they do not appear
    // twice; addAll writes into the list returned by the definition.
    if ( menuBuilderDefinition.isGroupFiltered() )
    {
      excludedServices.addAll(this.getServicesDeclaredInActionItem());
    }
    List<ServiceGroupKey> excludedServiceGroups = menuBuilderDefinition.getExcludedServiceGroups(serviceManager);

    // The additional services map follows the same filter flag as the exclusion step.
    final List<CtbBeanMenuGroup> menuGroups = menuBuilder.buildMenuGroups(serviceManager,
        this.getBuilder().getDisplayPolicy(),
        excludedServiceGroups,
        excludedServices,
        tableContext,getAdditionalServicesBeanByGroupsKey(menuBuilderDefinition.isGroupFiltered()));
    return menuGroups;
  }

  /*
   * ====================================================== ADDITIONAL
   * COMPUTATION/GETTERS
   * ======================================================
   */

  @Override
  final protected ToolbarLocation getLocation()
  {
    // Identifies this builder as the table row location to the inner action builder and the parent
    // class.
    return ToolbarLocation.TABLE_VIEW_ROW;
  }

  /**
   * Returns the record instance impacted by the end-user action.
   *
   * @return the current record.
   */
  protected Adaptation getTargetRecord()
  {
    return this.targetRecord;
  }

  /**
   * Delegate action filtering, ordering, label management to {@link CtbUIActionTableViewRowBuilder} class.
   */
  @Override
  protected CtbAction buildServiceActionInCurrentContext(CtbBeanService aBeanService, String serviceLabel)
  {
    // Forwards the key, parameter map and label. Export services are intercepted by
    // getActionForBuiltInService through the inner builder's override.
    return this.actionBuilder.buildServiceAction(
        aBeanService.getServiceKeyValue(),
        aBeanService.getServiceParameterMap(),
        serviceLabel);
  }

  @Override
  protected Schema getTargetSchema()
  {
    // This schema also drives the excluded services computed in getMenuBuilderGroups.
    return this.actionBuilder.getTargetSchema();
  }

  @Override
  protected String getDefaultWebComponentRedirectUrl()
  {
    // The default redirect closes the unique modal and forces a refresh of the parent table, named
    // by the same table id the Open button script uses.
    return UICSSCatalog.getUniqueModalCloseAndForceRefreshParentTable("ebx_workspaceTable",
        this.getBuilder());
  }

}
