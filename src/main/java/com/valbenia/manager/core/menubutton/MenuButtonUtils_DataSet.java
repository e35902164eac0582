/*
 * Builds the menu item groups behind a dataset's menu button: general actions, validation,
 * replication refresh, development tools, data-model life cycle, data-model import/export and
 * services. Each public method reads the current selection, functional category and permissions
 * from the ManagerContext, builds links, request links or pop-up URIs through the UIBuilder, and
 * returns a MenuItemGroup for the caller to assemble. Some methods return null instead of a group
 * when nothing applies. Permission checks and service lookups share getServiceContext, which
 * builds a dataset service-invocation context for the navigation-pane toolbar location. A dataset
 * with a severe error gets fewer or no items in several of these groups.
 */
package com.valbenia.manager.core.menubutton;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.validation.ExtendedValidationSummary;
import com.onwbp.base.misc.LocaleComparator;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.AccessRightsSchemaDefinition;
import com.onwbp.base.schema.definition.HeaderSchemaDefinition;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.text.DisplayPolicyHelper;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.NomenclatureItem;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand;
import com.onwbp.core.ui.component.menu.MenuActionLink;
import com.onwbp.core.ui.component.menu.MenuItemGroup;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.onwbp.core.ui.component.menu.SubMenu;
import com.valbenia.addon.AddonDevelopment;
import com.valbenia.addon.AddonModuleBridge;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.d3.D3HomeSpecForSlaveReference;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.services.exportXSD.TServiceSpec_ExportXSD;
import com.valbenia.dma.services.importXSD.TServiceSpec_ImportXSD;
import com.valbenia.dma.services.managePublications.TServiceSpec_ManagePublications;
import com.valbenia.dma.services.manageVersions.TServiceSpec_ManageVersions;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.data.fsm.DataEventNames;
import com.valbenia.manager.data.replication.FSMReplication;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.permissions.internal.AcfDatasetPermissions;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceGroupKey;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.service.extensions.ReplicationUnitBridge;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponent.CloseButtonSpec;
import com.valbenia.ui.UIHttpManagerComponent.Scope;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.service.definition.UsdGroup;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.service.definition.builtin.UslReplication;
import com.valbenia.ui.service.definition.builtin.UslTreeOptimizeAndRefactor;
import com.valbenia.ui.service.definition.builtin.UslValidation;
import com.valbenia.ui.service.definition.dataModel.UsdDataModelService;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.userservice.permission.UserServicePermission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Builds the menu button groups for a dataset. */
final class MenuButtonUtils_DataSet
{

  /**
   * Builds the untitled group of general dataset actions, adding each item only when its own
   * conditions hold, so the order of the blocks below is the order of the menu. The content-type
   * checks hide the action that would open the view already being shown, and the DMA checks drop
   * actions that don't apply to a DMA extension.
   */
  public static MenuItemGroup getDataSetActionsGroup(
      CfContent dataSet,
      ManagerContext managerContext,
      UIBuilder builder)
  {
    MenuItemGroup groupGeneralActions = new MenuItemGroup();
    HesLinkFactory hesLinkFactory = builder.getLinkFactory();

    CfContentType instanceContentType = managerContext.getSelectedInstanceContentType();
    FunctionalCategory selectedFunctionalCategory =
        managerContext.getSelectedFunctionalCategory();
    // Offered unless the values view is already shown; the link targets the same home and dataset
    // reference with the VALUES content type and no further argument.
    if (!instanceContentType.equals(CfContentType.VALUES))
    {
      // Standard "Edit values" action
      groupGeneralActions.addMenuItemWithAction(
          new MenuItemWithAction(
              UiMessages.get_UIAdaptationInformation_Actions_EditValues(),
              new MenuActionLink(
                  hesLinkFactory.getLink(
                      selectedFunctionalCategory,
                      managerContext.getSelectedHomeKey(),
                      managerContext.getSelectedInstanceReference(),
                      CfContentType.VALUES,
                      null))));
    }
    if (!instanceContentType.equals(CfContentType.HEADER))
    {
      // Standard "Edit information" action, not offered for DMA extensions
      boolean modelingDMAExtension =
          selectedFunctionalCategory.isModelingDMA()
              && !RepositoryConstants.isDMASchema(
                  managerContext.getCurrentInstance().getDataset().getSchemaName());
      // True when the user works in DMA modeling but the current dataset's schema is not a DMA
      // schema; the same test is computed again further down to gate delete and duplicate.
      if (!modelingDMAExtension)
      {
        // Create modal pop-up window with dedicated system component
        UIHttpManagerComponent managerComponent =
            UIHttpManagerComponentBridge.createWebComponentForSubSession(builder);

        // Points the sub-session component at the header root path; the HEADER content type and
        // the NODE scope set next make the pop-up open the information view of that node.
        managerComponent.select(
            managerContext.getSelectedHomeKey(),
            managerContext.getSelectedInstanceReference(),
            HeaderSchemaDefinition._headRootPath);
        UIHttpManagerComponentBridge.setContentType(CfContentType.HEADER, managerComponent);
        managerComponent.setScope(Scope.NODE);
        managerComponent.setCloseButtonSpec(CloseButtonSpec.CROSS);
        // Closing the modal refreshes the parent window, so edited information shows on the page
        // underneath.
        managerComponent.setRedirectionURI(UICSSCatalog.getWindowModalRefreshParentUrl(builder));

        // The item runs a JavaScript command that opens a large hosted pop-up with a close
        // control; the component URI is read only after the component has been fully configured
        // above.
        groupGeneralActions.addMenuItemWithAction(
            new MenuItemWithAction(
                UiMessages.get_UIAdaptationInformation_Actions_EditInformations(),
                new MenuActionJavascriptCommand(
                    UIInternalPopupFactory.getSystemLargeSizeHostedClose(
                        managerComponent.getURIWithParameters()))));
      }
    }
    // Permissions are offered only when the rights view isn't already shown, the dataset has no
    // severe error, and the user owns the head or is an administrator; a user who is neither never
    // sees this item.
    if (!instanceContentType.equals(CfContentType.RIGHTS)
        && !dataSet.hasSevereError()
        && (managerContext.isHeadOwner(managerContext.getHead())
            || managerContext.isUserAdministrator()))
    {
      // Create modal pop-up window with dedicated system component
      UIHttpManagerComponent managerComponent =
          UIHttpManagerComponentBridge.createWebComponentForSubSession(builder);

      // Same pop-up setup as for information, but selecting the access-rights table path with the
      // RIGHTS content type.
      managerComponent.select(
          managerContext.getSelectedHomeKey(),
          managerContext.getSelectedInstanceReference(),
          AccessRightsSchemaDefinition._accessRightTablePath);
      UIHttpManagerComponentBridge.setContentType(CfContentType.RIGHTS, managerComponent);
      managerComponent.setScope(Scope.NODE);
      managerComponent.setCloseButtonSpec(CloseButtonSpec.CROSS);
      managerComponent.setRedirectionURI(UICSSCatalog.getWindowModalRefreshParentUrl(builder));

      groupGeneralActions.addMenuItemWithAction(
          new MenuItemWithAction(
              UiMessages.get_UIAdaptationInformation_Actions_EditPermissions(),
              new MenuActionJavascriptCommand(
                  UIInternalPopupFactory.getSystemLargeSizeHostedClose(
                      managerComponent.getURIWithParameters()))));
    }
    // Unlike modelingDMAExtension, this tests only the current dataset's schema, whatever the
    // functional category.
    boolean isModelingDMA =
        RepositoryConstants.isDMASchema(
            managerContext.getCurrentInstance().getDataset().getSchemaName());
    // Permissions are taken for the dataset's adaptation instance, which is cast to Adaptation for
    // the permission manager.
    AcfDatasetPermissions datasetPermissions = managerContext.getPermissionManager()
        .getDatasetPermissions((Adaptation) dataSet.getAdaptationInstance());

    // The configuration item appears only for a DMA schema whose schema root node is not hidden
    // for this user.
    if (isModelingDMA
        && !datasetPermissions.getNodePermission(dataSet
            .getTNode(MetaModel_All._Root_Schema)).isHidden())
    {
      // Links straight to the schema root node of the dataset.
      String linkToConfiguration =
          hesLinkFactory.getLink(
              dataSet.getAdaptationInstance(),
              MetaModel_All._Root_Schema);
      MenuItemWithAction configurationItem =
          new MenuItemWithAction(
              DMAMessages.get_Dma_Actions_Menu_Configuration_Label(),
              new MenuActionLink(linkToConfiguration));
      groupGeneralActions.addMenuItemWithAction(configurationItem);
    }
    // History management
    if (!instanceContentType.equals(CfContentType.HISTORY)
        && !dataSet.hasSevereError()
        && managerContext.getCurrentInstance().getDataset().hasTablesWithActivatedHistory())
    {
      // Asks whether the view-history service is enabled in the dataset's service context; the
      // item is skipped when it isn't.
      UserServicePermission servicePermission =
          managerContext
              .getSessionPermissions()
              .getUserServicePermissionForContext(
                  null,
                  ServiceKey.VIEW_HISTORY,
                  getServiceContext(dataSet, managerContext));
      if (servicePermission.isEnabled())
      {
        UIHttpManagerComponent managerComponent =
            UIHttpManagerComponentBridge.createWebComponentForSubSession(builder);

        // History selects the whole dataset instead of a node path, hence the DATASET scope rather
        // than NODE.
        managerComponent.selectInstance(
            managerContext.getSelectedHomeKey(),
            managerContext.getSelectedInstanceReference());
        UIHttpManagerComponentBridge.setContentType(CfContentType.HISTORY, managerComponent);
        managerComponent.setScope(Scope.DATASET);
        managerComponent.setCloseButtonSpec(CloseButtonSpec.CROSS);
        // Closing this modal only closes it, with no refresh of the parent window, unlike the
        // information and permissions pop-ups.
        managerComponent.setRedirectionURI(UICSSCatalog.getUniqueModalClose(builder));
        groupGeneralActions.addMenuItemWithAction(
            new MenuItemWithAction(
                UiMessages.get_UIAdaptationInformation_Actions_EditHistory(),
                new MenuActionJavascriptCommand(
                    UIInternalPopupFactory.getSystemLargeSizeHostedClose(
                        managerComponent.getURIWithParameters()))));
      }
    }
    // Schema locales
    boolean displaySchemaLocaleSwitcher =
        DisplayPolicyHelper.isSchemaLocalesManageable(dataSet.getSchema().getSchemaName());
    // The locale switcher is added only when the schema's locales are manageable for its schema
    // name.
    if (displaySchemaLocaleSwitcher)
    {
      groupGeneralActions.addMenuItemWithAction(
          getDataSetLocaleSwitcher(dataSet, managerContext, builder));
    }
    // Delete adaptation
    boolean deleteEnabled =
        managerContext.getSessionPermissions().getInstanceActionPermissionToDeleteInstance(dataSet)
            .isEnabled()
            && !dataSet.hasChildren()
            && builder.getHead() != dataSet.getDataset();
    // Delete needs the delete permission, no child datasets, and a dataset that is not the
    // builder's head, compared by reference; a DMA extension never gets it.
    boolean modelingDMAExtension =
        selectedFunctionalCategory.isModelingDMA()
            && !RepositoryConstants.isDMASchema(
                managerContext.getCurrentInstance().getDataset().getSchemaName());

    if (deleteEnabled && !modelingDMAExtension)
    {
      // The delete action asks for confirmation, with a question that embeds the dataset's label
      // and reference, before sending the deleteInstance request.
      groupGeneralActions.addMenuItemWithAction(
          new MenuItemWithAction(
              CommonMessages.get_AdaptationTree_Actions_DeleteAdaptation_Hover(),
              MenuButtonUtils.buildMenuActionForTable(
                  builder
                      .getMessageLocalized(
                          CommonMessages.get_AdaptationTree_Actions_DeleteAdaptation_Hover()),
                  builder.getRequestLink(MainEventNames.deleteInstance),
                  builder
                      .getMessageLocalized(
                          CommonMessages.get_AdaptationTree_Actions_DeleteAdaptation_Question(
                              builder
                                  .getDisplayPolicy()
                                  .getAdaptationLabelAndReference(dataSet))))));
    }
    // Duplicate Action
    boolean duplicateEnabled = true;
    // Duplicate starts enabled and is switched off by a severe error or by a missing duplicate
    // permission; either one alone is enough.
    if (dataSet.hasSevereError())
    {
      duplicateEnabled = false;
    }
    if (!managerContext
        .getSessionPermissions()
        .getInstanceActionPermissionToCreateDuplicate(dataSet)
        .isEnabled())
    {
      duplicateEnabled = false;
    }
    // Duplicate is not offered for DMA extensions nor in workflow modeling
    if (duplicateEnabled && !modelingDMAExtension && !selectedFunctionalCategory.isModelingWorkflow())
    {
      // The event depends on the category: DMA modeling duplicates the model, anything else
      // duplicates the dataset.
      EventName event = getDuplicateEvent(managerContext);
      groupGeneralActions.addMenuItemWithAction(
          new MenuItemWithAction(
              CommonMessages.get_AdaptationTree_Actions_Duplicate_Hover(),
              new MenuActionLink(builder.getRequestLink(event))));
    }

    // Category filtering
    MenuItemWithAction dataSetCategorySelection =
        getDataSetCategorySelection(dataSet, managerContext, builder);
    // The category item is null when the context has no node categories, and is then left out.
    if (dataSetCategorySelection != null)
    {
      groupGeneralActions.addMenuItemWithAction(dataSetCategorySelection);
    }
    return groupGeneralActions;
  }

  /**
   * Convenience overload that takes the session from the manager context.
   */
  protected static ServiceInvocationContextImpl<? extends EntitySelection> getServiceContext(
      CfContent dataSet, ManagerContext managerContext)
  {
    return getServiceContext(dataSet, managerContext.getSession());
  }

  protected static ServiceInvocationContextImpl<? extends EntitySelection> getServiceContext(
      CfContent dataset, SessionImpl session)
  {
    // Creates a dataset context for the navigation-pane toolbar location and returns its
    // default-menu clone; each call builds a new context, so callers asking several times get
    // separate objects.
    return ServiceInvocationContextFactory.createContextForDataset(
            dataset,
            session,
            ToolbarLocation.DATASET_VIEW_NAVIGATION_PANE)
        .cloneForDefaultMenu();
  }

  private static EventName getDuplicateEvent(ManagerContext managerContext)
  {
    if (managerContext.getSelectedFunctionalCategory().isModelingDMA())
    {
      return ModelingEventNames.DMA.duplicateModel;
    }
    return DataEventNames.duplicateDataSet;
  }

  /**
   * Builds the validation group in three cases: severe error (report only), never validated
   * (validate only), and partially validated (optional revalidate plus report).
   */
  public static MenuItemGroup getDataSetValidationMenuButtonGroup(
      CfContent dataSet, ManagerContext managerContext, UIBuilder builder)
  {
    MenuItemGroup groupValidationServices =
        new MenuItemGroup(UiMessages.get_Validation_Common_Group_Label());
    HesLinkFactory linkFactory = builder.getLinkFactory();
    HesSessionSelection hesSessionSelection = managerContext.getHesSessionSelection();
    // With a severe error the summary is never read; only a report link without content type is
    // returned.
    if (dataSet.hasSevereError())
    {
      String viewValidationReportLink =
          linkFactory.getLink(
              UslValidation.validateOrRevalidateInstance_viewReport,
              hesSessionSelection.getFunctionalCategory(),
              hesSessionSelection.getDataSpaceKey(),
              hesSessionSelection.getDataSetReference());
      groupValidationServices.addMenuItemWithAction(
          new MenuItemWithAction(
              UiMessages.get_Validation_Common_Action_ViewReport_Label(),
              new MenuActionLink(viewValidationReportLink)));
      return groupValidationServices;
    }
    // The summary drives the cases below: whether any validation has run and whether its result
    // may be out of date.
    ExtendedValidationSummary summary = dataSet.getDataset().vfrSummary();
    // Validation
    UserServicePermission serviceValidationPermission =
        managerContext
            .getSessionPermissions()
            .getUserServicePermissionForContext(
                null,
                ServiceKey.VALIDATION,
                getServiceContext(dataSet, managerContext));
    boolean validationEnabled = serviceValidationPermission.isEnabled();
    // CASE 1: dataset not validated
    if (!summary.hasBeenPartiallyValidated())
    {
      // With no validation yet, the group holds Validate if the service is enabled, and is
      // otherwise returned empty; no report is offered in this case.
      if (validationEnabled)
      {
        String requestLink =
            linkFactory.getLink(
                UslValidation.validateOrRevalidateInstance_Wait,
                hesSessionSelection.getFunctionalCategory(),
                hesSessionSelection.getDataSpaceKey(),
                hesSessionSelection.getDataSetReference());
        groupValidationServices.addMenuItemWithAction(
            new MenuItemWithAction(
                UiMessages.get_Validation_Common_Action_Validate_Label(),
                new MenuActionLink(requestLink)));
      }
      return groupValidationServices;
    }
    // CASE 2: dataset partially validated
    if (validationEnabled && summary.isValidationResultPotentiallyOutOfDate())
    {
      // Revalidate needs both the enabled service and a summary flagged as potentially out of
      // date; a current result shows the report alone.
      String requestLink =
          linkFactory.getLink(
              UslValidation.validateOrRevalidateInstance_Wait,
              hesSessionSelection.getFunctionalCategory(),
              hesSessionSelection.getDataSpaceKey(),
              hesSessionSelection.getDataSetReference());
      groupValidationServices.addMenuItemWithAction(
          new MenuItemWithAction(
              UiMessages.get_Validation_Common_Action_Revalidate_Label(),
              new MenuActionLink(requestLink)));
    }
    // Always offer the validation report
    String viewValidationReportLink =
        linkFactory.getLink(
            UslValidation.validateOrRevalidateInstance_viewReport,
            hesSessionSelection.getFunctionalCategory(),
            hesSessionSelection.getDataSpaceKey(),
            hesSessionSelection.getDataSetReference(),
            hesSessionSelection.getDataSetContentType(),
            null);
    // This report link carries the selection's content type and a null last argument, unlike the
    // severe-error link.
    groupValidationServices.addMenuItemWithAction(
        new MenuItemWithAction(
            UiMessages.get_Validation_Common_Action_ViewReport_Label(),
            new MenuActionLink(viewValidationReportLink)));
    return groupValidationServices;
  }

  /** Replication. */
  public static MenuItemGroup getReplicationRefreshMenuButtonGroupOrNull(
      CfContent dataSet,
      ManagerContext managerContext,
      UIBuilder builder)
  {
    // Returns null, so that no group is shown, on any of four grounds: severe error, disabled
    // replication permission, no replication unit refreshable on demand, or a dataset whose home
    // is a child of a slave reference.
    if (dataSet.hasSevereError())
    {
      return null;
    }
    UserServicePermission permission =
        managerContext
            .getSessionPermissions()
            .getUserServicePermissionForContext(
                UslReplication.SINGLETON.getServiceKey(),
                getServiceContext(dataSet, managerContext));
    if (permission.isDisabled())
    {
      return null;
    }
    // Indirection to replication refresh sub-session entry point
    List<String> replications =
        ReplicationUnitBridge.getReplicationUnitNamesForRefreshOnDemand(dataSet);
    // An empty list of replication units refreshable on demand leaves nothing to refresh.
    if (replications.isEmpty())
    {
      return null;
    }
    if (D3HomeSpecForSlaveReference.isChildOfSlaveReference(dataSet.getHome()))
    {
      return null;
    }
    MenuItemGroup replicationRefreshGroup =
        new MenuItemGroup(UiMessages.get_UIRefreshReplication_Menu_Group());
    // One action that sends the prepare event of the replication refresh sub-session.
    replicationRefreshGroup.addMenuItemWithAction(
        new MenuItemWithAction(
            UiMessages.get_UIRefreshReplication_Menu_Action(),
            new MenuActionLink(
                builder.getRequestLink(FSMReplication.EVENTS.refreshReplicationUnit_prepare))));
    return replicationRefreshGroup;
  }

  /**
   * Always returns the titled group, which stays empty outside development mode or on a workflow
   * definition branch version.
   */
  public static MenuItemGroup getDataSetDeveloppementToolsMenuButtonGroup(
      CfContent instance,
      ManagerContext managerContext,
      UIBuilder builder)
  {
    MenuItemGroup developmentToolsGroup =
        new MenuItemGroup(UiMessages.get_Services_Menu_Category_DevTools());
    // True only when the category is workflow modeling and the selected home is a version.
    boolean isADefinitionBranchVersion =
        managerContext.getSelectedFunctionalCategory().isModelingWorkflow()
            && managerContext.getSelectedHome().isVersion();
    if (VM.properties.isDevelopmentMode() && !isADefinitionBranchVersion)
    {
      // Bindings
      if (isGenerateBindingsAllowed(instance.getSchema()))
      {
        // Generating bindings asks for confirmation before sending the generateBindings request.
        developmentToolsGroup.addMenuItemWithAction(
            new MenuItemWithAction(
                UiMessages.get_UIDevelopmentTools_Button_GenerateJava(),
                MenuButtonUtils.buildMenuActionForTable(
                    builder.getMessageLocalized(
                        UiMessages.get_UIDevelopmentTools_Button_GenerateJava()),
                    builder.getRequestLink(MainEventNames.generateBindings),
                    builder.getMessageLocalized(
                        UiMessages.get_UIDevelopmentTools_Button_GenerateJava_Confirm()))));
      }
      // The web component generator is looked up by its internal key; when no such service is
      // registered, it is skipped.
      UsdService wcgService =
          managerContext
              .getServiceManager()
              .findService(ServiceKeyInternal.WEB_COMPONENT_GENERATOR_ON_DATASET);
      if (wcgService != null)
      {
        addServiceToMenu(instance, managerContext, builder, developmentToolsGroup, wcgService);
      }
    }

    return developmentToolsGroup;
  }

  /**
   * Returns null for a schema that is not a DMA schema, and an empty titled group when the
   * category is not DMA modeling.
   */
  public static MenuItemGroup getDataModelLifeCycleMenuButtonGroup(
      CfContent instance, ManagerContext managerContext, UIBuilder builder)
  {
    if (!RepositoryConstants.isDMASchema(instance.getDataset().getSchemaName()))
    {
      return null;
    }
    MenuItemGroup group =
        new MenuItemGroup(DMAMessages.get_Dma_Actions_Menu_LifeCycle_Label());
    if (managerContext.getSelectedFunctionalCategory().isModelingDMA())
    {
      Schema schema = instance.getDataset().getSchema();
      UsdServiceManager serviceManager = managerContext.getServiceManager();
      // getServiceForContext gives null when the service isn't available in this context, and the
      // matching item is then left out; the versions service below follows the same rule.
      UsdService serviceManagePublications =
          serviceManager.getServiceForContext(
              schema,
              TServiceSpec_ManagePublications.SINGLETON.getServiceKey(),
              getServiceContext(instance, managerContext));
      if (serviceManagePublications != null)
      {
        group.addMenuItemWithAction(new MenuItemWithAction(
            DMAMessages.get_Dma_Actions_Menu_LifeCycle_Publication_Label(),
            new MenuActionLink(builder.getRequestLink(ModelingEventNames.DMA.view_dataModelPublications))));
      }
      UsdService serviceManageVersions =
          serviceManager.getServiceForContext(
              schema,
              TServiceSpec_ManageVersions.SINGLETON.getServiceKey(),
              getServiceContext(instance, managerContext));
      if (serviceManageVersions != null)
      {
        group.addMenuItemWithAction(new MenuItemWithAction(
            DMAMessages.get_Dma_Actions_Menu_LifeCycle_Versions_Label(),
            new MenuActionLink(builder.getRequestLink(ModelingEventNames.DMA.view_dataModelVersions))));
      }
    }
    return group;
  }

  /**
   * Returns null for a non-DMA schema; a null or non-DMA-modeling category gives an empty untitled
   * group, otherwise export and import items for the services found.
   */
  public static MenuItemGroup getDataModelMenuButtonGroup(
      CfContent instance, ManagerContext managerContext, UIBuilder builder)
  {
    if (!RepositoryConstants.isDMASchema(instance.getDataset().getSchemaName()))
    {
      return null;
    }
    MenuItemGroup group = new MenuItemGroup();

    FunctionalCategory selectedFunctionalCategory =
        managerContext.getSelectedFunctionalCategory();
    if (selectedFunctionalCategory == null)
    {
      return group;
    }
    if (!selectedFunctionalCategory.isModelingDMA())
    {
      return group;
    }
    Schema schema = instance.getDataset().getSchema();
    UsdServiceManager serviceManager = managerContext.getServiceManager();
    // Export and import are each offered only when getServiceForContext returns the service for
    // this schema and context.
    UsdService serviceExportXsd =
        serviceManager.getServiceForContext(
            schema,
            TServiceSpec_ExportXSD.SINGLETON.getServiceKey(),
            getServiceContext(instance, managerContext));
    if (serviceExportXsd != null)
    {
      MenuItemWithAction exportItem =
          new MenuItemWithAction(
              DMAMessages.get_DataModel_Export(),
              new MenuActionLink(
                  builder.getRequestLink(ModelingEventNames.DMA.dataModel_export)));
      group.addMenuItemWithAction(exportItem);
    }
    UsdService reverseService =
        serviceManager.getServiceForContext(
            schema,
            TServiceSpec_ImportXSD.SINGLETON.getServiceKey(),
            getServiceContext(instance, managerContext));
    if (reverseService != null)
    {
      MenuItemWithAction importItem =
          new MenuItemWithAction(
              DMAMessages.get_DataModel_Import(),
              new MenuActionLink(
                  builder.getRequestLink(ModelingEventNames.DMA.dataModel_import_local)));
      group.addMenuItemWithAction(importItem);
    }

    return group;
  }

  /* Other methods */

  private static MenuItemWithAction getDataSetLocaleSwitcher(
      CfContent dataSet, ManagerContext managerContext, UIBuilder builder)
  {
    // Returns the Switch locale item, which has no submenu when no locale is found for the
    // schema's module.
    MenuItemWithAction localeSwitcher =
        new MenuItemWithAction(UiMessages.get_MenuButton_SwitchLocale());

    final DstDataset head = dataSet.getDataset();
    // Locales come from the schema's module and session, ordered by a comparator for the builder's
    // locale.
    List<Locale> locales =
        DisplayPolicyHelper.getAllLocalesForModuleAndSession(
            head.getSchema().getModule(), new LocaleComparator(builder.getLocale()));

    if (locales.size() == 0)
    {
      return localeSwitcher;
    }

    Locale preferredLocaleForSchema =
        DisplayPolicyHelper.getPreferredLocaleForSchema(
            builder.getSession(), head.getSchema());
    // The current locale is the session's preferred locale for this schema, or the builder's
    // locale when none is set.
    Locale currentLocale =
        preferredLocaleForSchema == null ? builder.getLocale() : preferredLocaleForSchema;

    SubMenu subMenu = new SubMenu();
    // Labels are locale names in the builder's locale; sorting by label then sets the final
    // submenu order.
    Nomenclature<Locale> nomenc = new Nomenclature<>();
    for (int i = 0; i < locales.size(); i++)
    {
      Locale aLocale = locales.get(i);
      nomenc.addItemValue(aLocale, aLocale.getDisplayName(builder.getLocale()));
    }
    nomenc.sortByLabel();
    Iterator<NomenclatureItem<Locale>> iter = nomenc.getItemsIterator();
    while (iter.hasNext())
    {
      NomenclatureItem<Locale> item = iter.next();
      Locale aLocale = item.getValue();
      // The current locale shows its plain label; every other locale wraps its label in a span
      // whose title is the locale's name in its own language, so in an English interface the
      // French item reads French with the tooltip français.
      MenuItemWithAction localeItem =
          new MenuItemWithAction(
              aLocale.equals(currentLocale)
                  ? item.getDefaultLabel()
                  : "<span title=\""
                      + aLocale.getDisplayName(aLocale)
                      + "\">"
                      + item.getDefaultLabel()
                      + "</span>",
              new MenuActionLink(
                  builder.getRequestLink(
                      MainEventNames.switchSchemaLocale,
                      MainParameterNames.localeCode,
                      aLocale.toString())));

      // Marks exactly the item equal to the current locale; if none matches, no item is checked.
      if (aLocale.equals(currentLocale))
      {
        localeItem.setChecked();
      }
      subMenu.addMenuItem(localeItem);
    }
    localeSwitcher.setSubMenu(subMenu);
    return localeSwitcher;
  }


  /**
   * Returns null when the context has no category nomenclature or it is empty; otherwise one
   * checked-or-unchecked item per category, each sending the selectCategory event with its value.
   */
  private static MenuItemWithAction getDataSetCategorySelection(
      CfContent dataSet, ManagerContext managerContext, UIBuilder builder)
  {
    Nomenclature<String> categories = managerContext.getNodeCategoryNomenclature();
    MenuItemWithAction categoryMenu =
        new MenuItemWithAction(UiMessages.get_MenuButton_CategoryFiltering());

    if (categories == null || categories.getSize() <= 0)
    {
      return null;
    }

    String currentCategory = managerContext.getSelectedNodeCategory();
    SubMenu subMenu = new SubMenu();

    Iterator<NomenclatureItem<String>> iterator = categories.getItemsIterator();
    while (iterator.hasNext())
    {
      NomenclatureItem<String> type = iterator.next();
      String category = type.getValue();
      // Category labels are HTML-escaped before use, and the category value goes into the request
      // as the selAdaptationCategory parameter.
      MenuItemWithAction item =
          new MenuItemWithAction(
              ValueToHTMLEscaping.INNER_HTML.escape(type.getDefaultLabel()),
              new MenuActionLink(
                  builder.getRequestLink(
                      MainEventNames.EventName_selectCategory,
                      MainParameterNames.selAdaptationCategory,
                      category)));
      if (isCurrentNodeCategory(category, currentCategory))
      {
        item.setChecked();
      }
      subMenu.addMenuItem(item);
    }

    categoryMenu.setSubMenu(subMenu);

    return categoryMenu;
  }

  /**
   * With an empty current category, only an empty item category counts as current; otherwise an
   * exact equals match is needed, so current A matches only A.
   */
  private static boolean isCurrentNodeCategory(String aCategory, String currentCategory)
  {
    if (StringUtils.isEmpty(currentCategory))
    {
      return StringUtils.isEmpty(aCategory);
    }

    return currentCategory.equals(aCategory);
  }

  /**
   * Builds the services group, placing built-in, add-on module, other module and data-model
   * services, with named groups shown as submenus added last.
   */
  public static MenuItemGroup getDataSetServicesMenuButtonItem(
      CfContent dataSet, ManagerContext managerContext, UIBuilder builder)
  {
    // Services
    MenuItemGroup groupSpecificServices =
        new MenuItemGroup(UiMessages.get_Services_Menu_Category_Common());
    // A severe error returns the titled group with no services.
    if (dataSet.hasSevereError())
    {
      return groupSpecificServices;
    }
    UsdServiceManager serviceManager = managerContext.getServiceManager();
    List<UsdService> services =
        serviceManager.getAllServicesForUIContext(getServiceContext(dataSet, managerContext));
    // Services are bucketed by group using the builder's display policy.
    Map<UsdGroup, Collection<UsdService>> servicesByGroup =
        serviceManager.sortServicesByGroup(services, builder.getDisplayPolicy());

    // One shared submenu per add-on module, created on first use; group items are collected apart
    // so empty ones can be dropped at the end.
    final Map<ModuleName, SubMenu> addonSubMenus = new HashMap<>();
    final List<MenuItemWithAction> subMenus = new ArrayList<>();

    for (Map.Entry<UsdGroup, Collection<UsdService>> servicesByGroupEntry :
        servicesByGroup.entrySet())
    {

      final UsdGroup aGroup = servicesByGroupEntry.getKey();
      SubMenu groupSubMenu = null;
      // no submenu for services without a group
      if (!ServiceGroupKey.EBX_SERVICES_WITHOUT_GROUP.equals(aGroup.getKey())
          && (!ServiceGroupKey.CUSTOM_SERVICES_WITHOUT_GROUP.equals(aGroup.getKey())))
      {
        // Each named group gets its own submenu; the two without-group keys leave groupSubMenu
        // null so their services go to the top level.
        groupSubMenu = new SubMenu();
        MenuItemWithAction groupItem = new MenuItemWithAction(aGroup.getLabel());
        groupItem.setSubMenu(groupSubMenu);
        subMenus.add(groupItem);
      }
      Collection<UsdService> servicesInGroup = servicesByGroupEntry.getValue();
      for (Iterator<UsdService> serviceIterator = servicesInGroup.iterator();
          serviceIterator.hasNext(); )
      {
        final UsdService service = serviceIterator.next();
        // Services not meant for menus are skipped before any placement.
        if (!service.isDisplayInMenu())
        {
          continue;
        }
        // Built-in services go through addSpecificServices, which only adds the
        // optimize-and-refactor item; other built-in services add nothing.
        if (service.getServiceKey().isBuiltInService())
        {
          addSpecificServices(service, groupSpecificServices, builder);
          continue;
        }
        if (service.isModuleService())
        {
          ModuleName moduleName = service.getModuleName();
          // Add-on module services go into their module's submenu whatever their group, and that
          // submenu is added to the top level the first time the module appears, before any group
          // submenu.
          if (moduleName.isAddonModule())
          {
            SubMenu subAddOnMenu;
            if (!addonSubMenus.containsKey(moduleName))
            {
              MenuItemWithAction addonItem =
                  new MenuItemWithAction(
                      AddonModuleBridge.getAddonModuleInfo(moduleName)
                          .getAddonShortProductName());
              subAddOnMenu = new SubMenu();
              addonSubMenus.put(moduleName, subAddOnMenu);
              addonItem.setSubMenu(subAddOnMenu);
              groupSpecificServices.addMenuItemWithAction(addonItem);
            }
            else
            {
              subAddOnMenu = addonSubMenus.get(moduleName);
            }
            subAddOnMenu.addMenuItem(
                MenuButtonUtils.buildMenuButtonItemImpl(
                    service, Path.ROOT, 0, UsdServiceCallMode.DATA_SET, builder));
            continue;
          }
          // Other module services go into their group's submenu, or to the top level for ungrouped
          // ones.
          if (groupSubMenu != null)
          {
            groupSubMenu.addMenuItem(
                MenuButtonUtils.buildMenuButtonItemImpl(
                    service, Path.ROOT, 0, UsdServiceCallMode.DATA_SET, builder));
          }
          else
          {
            groupSpecificServices.addMenuItemWithAction(
                MenuButtonUtils.buildMenuButtonItemImpl(
                    service, Path.ROOT, 0, UsdServiceCallMode.DATA_SET, builder));
          }
          continue;
        }
        // Every service reaching this point is cast to UsdDataModelService; any other type would
        // throw ClassCastException.
        UsdDataModelService schemaServiceSpecification = (UsdDataModelService) service;
        // Data-model services failing additionalCheck are left out for the current category.
        if (!additionalCheck(schemaServiceSpecification, managerContext))
        {
          continue;
        }
        if (groupSubMenu != null)
        {
          groupSubMenu.addMenuItem(
              MenuButtonUtils.buildMenuButtonItemImpl(
                  schemaServiceSpecification,
                  Path.ROOT,
                  0,
                  UsdServiceCallMode.DATA_SET,
                  builder));
        }
        else
        {
          groupSpecificServices.addMenuItemWithAction(
              MenuButtonUtils.buildMenuButtonItemImpl(
                  schemaServiceSpecification,
                  Path.ROOT,
                  0,
                  UsdServiceCallMode.DATA_SET,
                  builder));
        }
      }
    }
    // at the end to avoid empty submenus
    for (Iterator<MenuItemWithAction> iterator = subMenus.iterator(); iterator.hasNext(); )
    {
      MenuItemWithAction subMenu = iterator.next();
      // Group submenus are added last and only when they received at least one item, so a group
      // whose services were all filtered out leaves no empty entry.
      if (!subMenu.getSubMenu().isEmpty())
      {
        groupSpecificServices.addMenuItemWithAction(subMenu);
      }
    }
    return groupSpecificServices;
  }

  /**
   * Rejects every data-model service under DMA modeling, and the publish-instance service under
   * workflow modeling; all others pass.
   */
  private static boolean additionalCheck(
      UsdDataModelService spec, ManagerContext managerContext)
  {
    if (managerContext.getSelectedFunctionalCategory().isModelingDMA())
    {
      return false;
    }
    if (managerContext.getSelectedFunctionalCategory().isModelingWorkflow()
        && spec.getServiceKey().equals(ServiceKeyInternal.PUBLISH_INSTANCE))
    {
      return false;
    }
    return true;
  }

  /**
   * Bindings need a schema with bindings defined; core-module schemas are refused outside the
   * internal development environment, and add-on schemas outside the internal add-on development
   * environment.
   */
  private static boolean isGenerateBindingsAllowed(Schema currentSchema)
  {
    if (currentSchema == null)
    {
      return false;
    }
    if (!currentSchema.isBindingsDefined())
    {
      return false;
    }
    if (!VM.dev.isInternalDevelopmentEnvironment())
    {
      final ModuleName moduleName = currentSchema.getModuleName();
      if (moduleName.isCoreModule())
      {
        return false;
      }
    }
    if (!AddonDevelopment.isInternalAddonDevelopmentEnvironment())
    {
      final ModuleName moduleName = currentSchema.getModuleName();
      if ((moduleName.isAddonModule())
          && (!AddonDevelopment.isInternalAddonDevelopmentEnvironment()))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Only the optimize-and-refactor service yields an item; any other key leaves the group
   * unchanged.
   */
  public static void addSpecificServices(
      UsdService service, MenuItemGroup group, UIBuilder builder)
  {
    ServiceKey serviceKey = service.getServiceKey();
    if (UslTreeOptimizeAndRefactor.SINGLETON.getServiceKey().equals(serviceKey))
    {
      // Optimize and refactor
      MenuItemWithAction menuItemWithAction =
          new MenuItemWithAction(
              builder.getDisplayPolicy().getServiceLabel(service),
              MenuButtonUtils.buildMenuActionForTable(
                  builder.getDisplayPolicy().getServiceLabel(service),
                  builder.getRequestLink(DataEventNames.instanceOptimizeAndRefactor),
                  null,
                  0));
      // A description is shown in the documentation pane only when the display policy gives a
      // non-empty one.
      String serviceDescription = builder.getDisplayPolicy().getServiceDescription(service);
      if (!StringUtils.isEmpty(serviceDescription))
      {
        menuItemWithAction.setDescriptionInADocumentationPane(serviceDescription);
      }
      group.addMenuItemWithAction(menuItemWithAction);
    }
  }

  /* HELPERS */

  private static void addServiceToMenu(
      CfContent instance,
      ManagerContext managerContext,
      UIBuilder builder,
      MenuItemGroup menuItemGroup,
      UsdService service)
  {
    // Adds the service as a dataset-mode item only when the dataset has no severe error and the
    // service permission for this context is enabled.
    if (instance.hasSevereError())
    {
      return;
    }
    UserServicePermission permission =
        managerContext
            .getSessionPermissions()
            .getUserServicePermissionForContext(
                service.getServiceKey(),
                getServiceContext(instance, managerContext));
    if (permission.isEnabled())
    {
      menuItemGroup.addMenuItemWithAction(
          MenuButtonUtils.buildMenuButtonItemImpl(
              service, Path.ROOT, 0, UsdServiceCallMode.DATA_SET, builder));
    }
  }


}
