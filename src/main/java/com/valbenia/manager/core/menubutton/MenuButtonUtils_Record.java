/*
 * Builds three menu item groups for the record currently selected in a manager session: record
 * actions, record user services, and a history entry. Each method reads the selected record from
 * the context's HesSessionSelection and builds a single-record ServiceInvocationContextImpl at
 * ToolbarLocation.RECORD_VIEW_TOP. Session permissions are checked against that context before an
 * item is added, and MenuButtonUtils builds the item actions. The action and service methods
 * return an empty group when services are hidden or no record is selected, while the history
 * method returns null when no record is selected or history viewing is disabled.
 */
package com.valbenia.manager.core.menubutton;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.Severity;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand;
import com.onwbp.core.ui.component.menu.MenuItemGroup;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.onwbp.core.ui.component.menu.SubMenu;
import com.valbenia.addon.AddonModuleBridge;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.cce.rdb.dms.DmsUpdateMode;
import com.valbenia.hierarchy.Member;
import com.valbenia.history.tableview.HvmHistoryMode;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.admin.repositorymetadata.FSMRepositoryMetadata;
import com.valbenia.manager.admin.scheduler.FSMScheduler;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.mappingDefinition.DmsHomeSpec;
import com.valbenia.mappingDefinition.DmsMappingDefinition_1_0;
import com.valbenia.scheduler.TaskScheduler;
import com.valbenia.scheduler.repository.SchedulerAdaptationPaths;
import com.valbenia.scheduler.repository.SchedulerHomeSpec;
import com.valbenia.scheduler.repository.TaskStatus;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.FirstCallDisplay;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.service.definition.builtin.UslHierarchyEditJoinRecord;
import com.valbenia.ui.service.definition.builtin.UslInherit;
import com.valbenia.ui.service.definition.builtin.UslMassDelete;
import com.valbenia.ui.service.definition.builtin.UslOverwrite;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.userservice.permission.UserServicePermission;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Package-private final class with only static methods, so it is never instantiated and is reached
 * from code in the same package.
 */
final class MenuButtonUtils_Record {

    /**
     * Adds items section by section, so menu order follows the sections: scheduler task controls,
     * mapping-definition metadata updates, the hierarchy link record, then the inheritance items.
     * The inheritance section can end the method early, but every earlier section has already
     * added its items by then. Each section checks its own context flags, so most records get
     * items from only some sections.
     */
    public static final MenuItemGroup getRecordActionsMenuItemGroup(ManagerContext _context, UIBuilder _builder) {

        // Create
        MenuItemGroup _recordGroup = new MenuItemGroup();

        // If Wcf is hiding services we stop here
        if (UIHttpManagerComponentBridge.wcfRecord_isHiddingServices(_context.getInitialRequestParameters()))
            return _recordGroup;

        // If no selected in the context: stop here
        CfOccurrence _currentRecord = _context.getHesSessionSelection().getSelectedRecord();
        // Every later step dereferences the selected record, so a missing selection yields an
        // empty but non-null group.
        if (_currentRecord == null)
            return _recordGroup;

        // ------------------------------------------
        // Specific : Scheduler
        // ------------------------------------------

        // Special context
        boolean _isSchedulerContext = (SchedulerHomeSpec.isDedicatedBranch(_currentRecord.getHome()));
        // All three scheduler checks plus the branch check must hold before any scheduler item is
        // added. Record-level checks use the record's own home, dataset and table, not the session
        // selection.
        boolean _isSchedulerConfigurationInstance = (SchedulerHomeSpec.INSTANCE.equals(_currentRecord.getDataset().getReference()));
        // The result table and the task table select different item sets below: interrupt, pause
        // and resume for results, and run once for tasks.
        boolean _isSchedulerResultTableSelected = (SchedulerAdaptationPaths._resultTablePath.equals(_currentRecord.getAdaptationTable().getTablePath()));
        boolean _isSchedulerTaskTableSelected = (SchedulerAdaptationPaths._taskTablePath.equals(_currentRecord.getAdaptationTable().getTablePath()));

        // Scheduler : Interrupt, Pause, Resume
        if (_isSchedulerContext && _isSchedulerConfigurationInstance && _isSchedulerResultTableSelected) {
            // Status and start date come from the selected result record. The start date is what
            // the repository's scheduler uses to decide whether the run can still be interrupted
            // or paused.
            String _status = _currentRecord.getString(SchedulerAdaptationPaths._statusPath);
            Date _startDate = _currentRecord.getDate(SchedulerAdaptationPaths._startPath);
            // Interrupt is offered for a running or a paused task when the scheduler allows it. A
            // paused task can therefore show both Interrupt and Resume, and a running one both
            // Interrupt and Pause.
            if (TaskStatus.isRunningOrPaused(_status) && TaskScheduler.getScheduler(_builder.getRepository()).isInterrupable(_startDate))
                _recordGroup.addMenuItemWithAction(new MenuItemWithAction(CoreMessages.get_Scheduler_Task_Interrupt_Title(), MenuButtonUtils.buildMenuActionForTable(_builder.getMessageLocalized(CoreMessages.get_Scheduler_Task_Interrupt_Title()), _builder
                        .getRequestLink(FSMScheduler.EVENTS.scheduler_task_interrupt), _builder.getMessageLocalized(CoreMessages.get_Scheduler_Task_Interrupt_Confirm()))));
            // Pause applies only to a running task, never to a paused one, and still needs the
            // scheduler's isPausable check on the start date.
            if (TaskStatus.isRunning(_status) && TaskScheduler.getScheduler(_builder.getRepository()).isPausable(_startDate))
                _recordGroup.addMenuItemWithAction(new MenuItemWithAction(CoreMessages.get_Scheduler_Task_Pause_Title(), MenuButtonUtils.buildMenuActionForTable(_builder.getMessageLocalized(CoreMessages.get_Scheduler_Task_Pause_Title()), _builder
                        .getRequestLink(FSMScheduler.EVENTS.scheduler_task_pause), _builder.getMessageLocalized(CoreMessages.get_Scheduler_Task_Pause_Confirm()))));
            // Resume is only checked against the PAUSED status, with no scheduler call. A task
            // whose status is neither running nor paused gets no control item at all.
            if (TaskStatus.PAUSED.equals(_status))
                _recordGroup.addMenuItemWithAction(new MenuItemWithAction(CoreMessages.get_Scheduler_Task_Resume_Title(), MenuButtonUtils.buildMenuActionForTable(_builder.getMessageLocalized(CoreMessages.get_Scheduler_Task_Resume_Title()), _builder
                        .getRequestLink(FSMScheduler.EVENTS.scheduler_task_resume), _builder.getMessageLocalized(CoreMessages.get_Scheduler_Task_Resume_Confirm()))));
        }

        // Scheduler : Run once task
        if (_isSchedulerContext && _isSchedulerConfigurationInstance && _isSchedulerTaskTableSelected) {
            // Run once is blocked only by validation items of ERROR severity or higher, so a task
            // record with warnings alone still gets the item.
            if (_currentRecord.getValidationReport().hasItemsOfSeverityOrMore(Severity.ERROR) == false) {
                _recordGroup.addMenuItemWithAction(new MenuItemWithAction(CoreMessages.get_Scheduler_Task_RunOnce_Title(), MenuButtonUtils.buildMenuActionForTable(_builder.getMessageLocalized(CoreMessages.get_Scheduler_Task_RunOnce_Title()), _builder
                        .getRequestLink(FSMScheduler.EVENTS.scheduler_task_runOnce), _builder.getMessageLocalized(CoreMessages.get_Scheduler_Task_RunOnce_Confirm()))));
            }
        }

        // ------------------------------------------
        // Specific : Mapping Definition
        // ------------------------------------------

        // Special context
        HesSessionSelection _hesSelection = _context.getHesSessionSelection();
        // Unlike the scheduler flags, these use the session selection's dataspace key and node
        // path plus the context's selected instance, rather than values read from the record.
        boolean _isMappingDefinitionContext = (DmsHomeSpec.isMappingDefinitionBranch(_hesSelection.getDataSpaceKey()));
        boolean _isMappingDefinitionInstance = (DmsHomeSpec.isMappingDefinitionAdaptation(_context.getSelectedInstanceReference()));
        // Only one of the Cxs and Txs flags can match for a given node path, as long as the two
        // schema paths differ.
        boolean _isMappingDefinitionCxsTable = (DmsMappingDefinition_1_0._MappingDefinition_Cxs.getPathInSchema().equals(_hesSelection.getNodePath()));
        boolean _isMappingDefinitionTxsTable = (DmsMappingDefinition_1_0._MappingDefinition_Txs.getPathInSchema().equals(_hesSelection.getNodePath()));

        // Cxs Record : Rename Column, Purge Column
        if (_isMappingDefinitionContext && _isMappingDefinitionInstance) {
            // Both column items need the Cxs table and a record with no ERROR-level validation
            // items. They post the same cxs_record_updateMetadata event and differ only in the
            // metadata_update_mode parameter, which carries the DmsUpdateMode constant's name.
            if (_isMappingDefinitionCxsTable && _currentRecord.getValidationReport().hasItemsOfSeverityOrMore(Severity.ERROR) == false) {
                // Menu Item : Rename Column
                _recordGroup.addMenuItemWithAction(new MenuItemWithAction(AdminMessages.get_Admin_MappingDefinition_RenameColumn_Action(), MenuButtonUtils.buildMenuActionForTable(_builder.getMessageLocalized(AdminMessages
                        .get_Admin_MappingDefinition_RenameColumn_Action()), _builder.getRequestLink(FSMRepositoryMetadata.EVENTS.cxs_record_updateMetadata, FSMRepositoryMetadata.PARAMETERS.metadata_update_mode, DmsUpdateMode.RENAME_COLUMN.name())
                        , 0)));
                // Menu Item : Purge Column
                _recordGroup.addMenuItemWithAction(new MenuItemWithAction(AdminMessages.get_Admin_MappingDefinition_PurgeColumn_Action(), MenuButtonUtils.buildMenuActionForTable(_builder.getMessageLocalized(AdminMessages
                        .get_Admin_MappingDefinition_PurgeColumn_Action()), _builder.getRequestLink(FSMRepositoryMetadata.EVENTS.cxs_record_updateMetadata, FSMRepositoryMetadata.PARAMETERS.metadata_update_mode, DmsUpdateMode.PURGE_COLUMN.name())
                        , 0)));
            }

            // The five table items are not gated on validation errors, unlike the column items.
            // They all post table_record_updateMetadata and differ only in the DmsUpdateMode name
            // passed as metadata_update_mode, so a new mode means one more item of the same shape.
            if (_isMappingDefinitionTxsTable) {
                // Menu Item : Rename Auxiliary Table (HV)
                _recordGroup.addMenuItemWithAction(new MenuItemWithAction(AdminMessages.get_Admin_MappingDefinition_RenameAuxiliaryTable_Action(), MenuButtonUtils.buildMenuActionForTable(_builder.getMessageLocalized(AdminMessages
                        .get_Admin_MappingDefinition_RenameAuxiliaryTable_Action()), _builder.getRequestLink(FSMRepositoryMetadata.EVENTS.table_record_updateMetadata, FSMRepositoryMetadata.PARAMETERS.metadata_update_mode,
                        DmsUpdateMode.RENAME_AUX_TABLE_FOR_HV.name()), 0)));
                // Menu Item : Rename History Table
                _recordGroup.addMenuItemWithAction(new MenuItemWithAction(AdminMessages.get_Admin_MappingDefinition_RenameHistoryTable_Action(), MenuButtonUtils.buildMenuActionForTable(_builder.getMessageLocalized(AdminMessages
                        .get_Admin_MappingDefinition_RenameHistoryTable_Action()), _builder.getRequestLink(FSMRepositoryMetadata.EVENTS.table_record_updateMetadata, FSMRepositoryMetadata.PARAMETERS.metadata_update_mode, DmsUpdateMode.RENAME_HG_TABLE
                        .name()), 0)));
                // Menu Item : Rename Relational Table
                _recordGroup.addMenuItemWithAction(new MenuItemWithAction(AdminMessages.get_Admin_MappingDefinition_RenameRelationalTable_Action(), MenuButtonUtils.buildMenuActionForTable(_builder.getMessageLocalized(AdminMessages
                        .get_Admin_MappingDefinition_RenameRelationalTable_Action()), _builder.getRequestLink(FSMRepositoryMetadata.EVENTS.table_record_updateMetadata, FSMRepositoryMetadata.PARAMETERS.metadata_update_mode, DmsUpdateMode.RENAME_RM_TABLE
                        .name()), 0)));
                // Menu Item : Purge History Table
                _recordGroup.addMenuItemWithAction(new MenuItemWithAction(AdminMessages.get_Admin_MappingDefinition_PurgeHGTable_Action(), MenuButtonUtils.buildMenuActionForTable(_builder.getMessageLocalized(AdminMessages
                        .get_Admin_MappingDefinition_PurgeHGTable_Action()), _builder.getRequestLink(FSMRepositoryMetadata.EVENTS.table_record_updateMetadata, FSMRepositoryMetadata.PARAMETERS.metadata_update_mode, DmsUpdateMode.PURGE_HG_TABLE.name())
                        , 0)));
                // Menu Item : Purge Relational Table
                _recordGroup.addMenuItemWithAction(new MenuItemWithAction(AdminMessages.get_Admin_MappingDefinition_PurgeRMTable_Action(), MenuButtonUtils.buildMenuActionForTable(_builder.getMessageLocalized(AdminMessages
                        .get_Admin_MappingDefinition_PurgeRMTable_Action()), _builder.getRequestLink(FSMRepositoryMetadata.EVENTS.table_record_updateMetadata, FSMRepositoryMetadata.PARAMETERS.metadata_update_mode, DmsUpdateMode.PURGE_RM_TABLE
                        .name()), 0)));
            }
        }

        // ------------------------------------------
        // Specific : Inherit / Overwrite / Delete
        // ------------------------------------------
        SessionPermissionsImpl _permissionsImpl = _builder.getSession().getPermissionsImpl();
        // Kept for the occurrence-level permission checks below, which take the record together
        // with its table.
        AdaptationTable _currentTable = _currentRecord.getAdaptationTable();
        // Stays null outside a sub session, which suppresses the link-record item.
        Member _currentHierarchyNode = null;

        //
        // Special Case : when the session is a manager Sub Session, retrieve the hierarchy node selected in the parent session
        //
        if (_context.getSession().isSubSession()) {
            // In a sub session the hierarchy node comes from the manager context of the parent
            // session, and it may still be null if nothing is selected there.
            _currentHierarchyNode = _context.getManagerContextInParentSession().getSelectedHierarchyNode();
        }
        // Built once and reused for every user-service permission check in the rest of the method:
        // link record, overwrite, inherit and mass delete.
        ServiceInvocationContextImpl<? extends EntitySelection> serviceInvocationContext = ServiceInvocationContextFactory.createContextForSingleRecord(_currentRecord, _context.getSession(), ToolbarLocation.RECORD_VIEW_TOP).cloneForDefaultMenu();

        // The link-record item depends only on the parent session's node and the
        // HIERARCHY_EDIT_LINK_RECORD permission, not on the inheritance settings checked
        // afterwards.
        if (_currentHierarchyNode != null) {
            // Add "open record in Link mode" if ((session is SubManagerSession) && connectorPermitted)
            UserServicePermission _editLinkPermission = _permissionsImpl.getUserServicePermissionForContext(null, ServiceKey.HIERARCHY_EDIT_LINK_RECORD, serviceInvocationContext);
            // The action is taken from the UslHierarchyEditJoinRecord link for the node's link
            // record, not from a request link, and has no confirmation message.
            if (_editLinkPermission.isEnabled())
                _recordGroup.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_UIViews_Main_OpenLinkRecord_Hierarchy_Label(), MenuButtonUtils
                                .buildMenuActionForTable(_builder.getMessageLocalized(UiMessages.get_UIViews_Main_OpenLinkRecord_Hierarchy_Label()),
                                        UslHierarchyEditJoinRecord.SINGLETON.getLink(_builder.getMessageLocalized(UiMessages.get_UIViews_Main_OpenLinkRecord_Hierarchy_Label()),
                                                _currentHierarchyNode.getLinkRecord(), _builder).getAction(), null, 0, true)));

        }

        // Add Inherit / Overwrite / Delete
        // If inheritance is not activated for this table, then return these menu items
        if (!TableManagerContext.isInheritanceActivatedForTable(_currentRecord.getAdaptationTable()))
            return _recordGroup;

        // Try to add switch mode menu item so that to allow user to switch to Overwriting or Inherit mode whenever possible
        if (_currentRecord.isModeInherit()) {
            // Overwrite
            UserServicePermission _overwritePermission = _permissionsImpl.getUserServicePermissionForContext(null, ServiceKey.OVERWRITE, serviceInvocationContext);
            // Overwriting needs two permissions: the occurrence-level overwrite permission on this
            // record and table, and the OVERWRITE user-service permission. If either is disabled
            // the item is left out.
            if (_permissionsImpl.getOccurrenceActionPermissionToOverwrite(_currentRecord, _currentTable).isEnabled() && _overwritePermission.isEnabled())
                _recordGroup.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_Table_Inheritance_Overwrite_Action(), MenuButtonUtils.buildMenuActionForTable(_builder.getMessageLocalized(UiMessages
                        .get_Table_Inheritance_Overwrite_Action()), _builder.getRequestLink(UslOverwrite.table_records_setOverwrite_fromRecordEdition), _builder.getMessageLocalized(UiMessages
                        .get_Table_Inheritance_Overwrite_Confirm()))));
        } else if (_currentRecord.isModeOverwriting()) {
            // Inherit
            UserServicePermission _inheritPermission = _permissionsImpl.getUserServicePermissionForContext(null, ServiceKey.INHERIT, serviceInvocationContext);
            // Inheriting also requires the permission to delete the record
            if (_permissionsImpl.getOccurrenceActionPermissionToDelete(_currentRecord, _currentTable).isEnabled() && _inheritPermission.isEnabled())
                _recordGroup.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_Table_Inheritance_Inherit_Action(), MenuButtonUtils.buildMenuActionForTable(_builder.getMessageLocalized(UiMessages
                        .get_Table_Inheritance_Inherit_Action()), _builder.getRequestLink(UslInherit.table_records_setInherit_fromRecordEdition), _builder.getMessageLocalized(UiMessages
                        .get_Table_Inheritance_Inherit_Confirm()))));
        } else // isOcculting
            if (_currentRecord.isModeOcculting()) {
                // For an occulting record the occurrence-level delete permission gates both
                // possible items. Without it, neither Inherit nor Delete is shown.
                if (_permissionsImpl.getOccurrenceActionPermissionToDelete(_currentRecord, _currentTable).isEnabled()) {
                    // If this is a occulting record and this record has a parent, we can add the "Inherit from parent" service
                    // as its a xxx@child@parent occurence in our table (a record which overrides the parent record)
                    if (_currentRecord.getParentOccurrence() != null) {
                        // Reached only when a parent occurrence exists. Inheriting from the parent
                        // then replaces the occulting record, so this uses the same INHERIT
                        // permission and event as the overwriting branch.
                        UserServicePermission _inheritPermission = _permissionsImpl.getUserServicePermissionForContext(null, ServiceKey.INHERIT, serviceInvocationContext);
                        // When INHERIT is disabled nothing is added, and the method does not fall
                        // back to a Delete item.
                        if (_inheritPermission.isEnabled()) {
                            // Identical to the Inherit item of the overwriting branch, so both
                            // modes lead to the same setInherit_fromRecordEdition event.
                            _recordGroup.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_Table_Inheritance_Inherit_Action(), MenuButtonUtils.buildMenuActionForTable(_builder.getMessageLocalized(UiMessages
                                    .get_Table_Inheritance_Inherit_Action()), _builder.getRequestLink(UslInherit.table_records_setInherit_fromRecordEdition), _builder.getMessageLocalized(UiMessages
                                    .get_Table_Inheritance_Inherit_Confirm()))));
                        }                    // If this is a occulting record and this record has no parent, we can add the "Delete" service
                        // as its a xxx@child occurence in our table (a record which doesn't override the parent record)
                    } else {
                        // With no parent occurrence there is nothing to inherit from, so deletion
                        // is offered instead, gated by MASSDELETE rather than a dedicated
                        // single-delete key.
                        UserServicePermission _massDeletePermission = _permissionsImpl.getUserServicePermissionForContext(null, ServiceKey.MASSDELETE, serviceInvocationContext);
                        // The delete link is built by the link factory for this record, not as a
                        // request link, so it targets the record explicitly.
                        if (_massDeletePermission.isEnabled())
                            // Delete
                            _recordGroup.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_Table_DeleteRecord_Action(), MenuButtonUtils.buildMenuActionForTable(_builder.getMessageLocalized(UiMessages
                                    .get_Table_DeleteRecord_Action()), _builder.getLinkFactory().getLink(UslMassDelete.table_records_delete_record, _currentRecord), _builder.getMessageLocalized(UiMessages
                                    .get_Table_DeleteRecord_Confirm()))));
                    }
                }
            }

        // The mode checks run in the order inherit, overwriting, occulting, so at most one
        // inheritance item is added. A record in none of these modes gets none.
        return _recordGroup;
    }

    // Fill sub menu for record
    public static final MenuItemGroup getRecordServicesMenuItemGroup(ManagerContext _context, UIBuilder _builder) {

        // Create
        MenuItemGroup _servicesSubMenu = new MenuItemGroup();

        // If Wcf is hiding services we stop here
        if (UIHttpManagerComponentBridge.wcfRecord_isHiddingServices(_context.getInitialRequestParameters()))
            return _servicesSubMenu;

        // Context Services
        HesSessionSelection _hesSessionSelection = _context.getHesSessionSelection();
        // Same rule as the actions group: no selected record gives an empty group rather than
        // null.
        CfOccurrence _record = _hesSessionSelection.getSelectedRecord();
        if (_record == null)
            return _servicesSubMenu;

        // Retrieve services for current table
        TNode _tableNode = _record.getAdaptationTable().getTableNode();
        // The table node is used for the activation check, and the occurrence root node's path in
        // the adaptation is passed to each built item.
        TNode _recordNode = _tableNode.getOccurrenceRootNode();
        UsdServiceManager _serviceManager = _context.getServiceManager();
        // Built the same way as in the actions group, so both menus query the service manager and
        // the permissions with an equal context.
        ServiceInvocationContextImpl<? extends EntitySelection> serviceInvocationContext = ServiceInvocationContextFactory.createContextForSingleRecord(_record, _context.getSession(), ToolbarLocation.RECORD_VIEW_TOP).cloneForDefaultMenu();
        // The manager returns services for this UI context; the loop below filters them further.
        List<UsdService> _services = _serviceManager.getAllServicesForUIContext(serviceInvocationContext);
        // Fill menu
        if (_services.isEmpty())
            return _servicesSubMenu;

        // Maps each add-on module name to its sub menu so that all services of one add-on share a
        // single entry.
        Map<ModuleName, SubMenu> _addonSubMenus = new HashMap<ModuleName, SubMenu>();

        // Items keep the order in which the service manager returned the services.
        for (UsdService _service : _services) {
            // Check: service is displayed in menu
            if (_service.getServiceKey().isBuiltInService())
                continue;
            // Built-in services are skipped first, then any service not flagged for menu display.
            if (_service.isDisplayInMenu() == false)
                continue;

            // Check: service is activated on the node
            boolean _isServiceActivatedOnSingleRecord = _service.isActivatedOnSingleRecord(_tableNode);
            // Services that are not activated on a single record of this table are left out, even
            // if they are displayed in menus.
            if (_isServiceActivatedOnSingleRecord == false)
                continue;

            // Add service
            if ((_service.isModuleService()) && (_service.getModuleName().isAddonModule())) {
                // Add-on Service

                ModuleName _newAddonName = _service.getModuleName();
                // The first service of an add-on creates a header item named after the add-on's
                // short product name and attaches a new sub menu to it. Later services of that
                // add-on reuse the stored sub menu. For services A (add-on X), B (native) and C
                // (add-on X), the group shows the X header holding A and C, then B.
                SubMenu _subAddOnMenu;
                if (_addonSubMenus.containsKey(_newAddonName) == false) {
                    MenuItemWithAction _addonItem = new MenuItemWithAction(AddonModuleBridge.getAddonModuleInfo(_newAddonName).getAddonShortProductName());
                    _subAddOnMenu = new SubMenu();
                    _addonSubMenus.put(_newAddonName, _subAddOnMenu);
                    _addonItem.setSubMenu(_subAddOnMenu);
                    // The header is added at the position of the add-on's first service, so add-on
                    // entries sit among the native items and not at the end.
                    _servicesSubMenu.addMenuItemWithAction(_addonItem);
                } else {
                    _subAddOnMenu = _addonSubMenus.get(_newAddonName);
                }

                // Add service to its parent sub menu
                _subAddOnMenu.addMenuItem(MenuButtonUtils.buildMenuButtonItemImpl(_service, _recordNode.getPathInAdaptation(), _builder));

            } else {
                // Native/Module Service
                _servicesSubMenu.addMenuItemWithAction(MenuButtonUtils.buildMenuButtonItemImpl(_service, _recordNode.getPathInAdaptation(), _builder));
            }
        }
        // Can still be empty if every service was filtered out, for example when all are built-in.
        return _servicesSubMenu;
    }

    // Fill sub menu for history
    public static final MenuItemGroup getRecordActionsMenuItemGroupForHistory(ManagerContext _context, UIBuilder _builder) {
        // Check Selection
        HesSessionSelection _currentSelection = _context.getHesSessionSelection();
        // Returns null rather than an empty group, so callers must handle a missing history group.
        if (!_currentSelection.isRecordSelected())
            return null;

        // The context is built for the selected record here, unlike the other methods, which first
        // null-check the record.
        ServiceInvocationContextImpl<? extends EntitySelection> serviceInvocationContext = ServiceInvocationContextFactory.createContextForSingleRecord(_currentSelection.getSelectedRecord(), _context.getSession(), ToolbarLocation.RECORD_VIEW_TOP).cloneForDefaultMenu();

        SessionPermissionsImpl _permissions = _builder.getSession().getPermissionsImpl();
        UserServicePermission _viewHistoryPermission = _permissions.getUserServicePermissionForContext(null, ServiceKey.VIEW_HISTORY, serviceInvocationContext);
        // A disabled VIEW_HISTORY permission also returns null, so no empty history group is ever
        // produced.
        if (_viewHistoryPermission.isDisabled())
            return null;

        // Create the group
        MenuItemGroup _displayGroup = new MenuItemGroup(UiMessages.get_UIViews_Main_History_Group_Label());

        // Create the component
        UIHttpManagerComponent _factory = UIHttpManagerComponentBridge.create(_context.getSession(), _builder);

        // -> Select the dataSpace/dataset
        _factory.select(_context.getSelectedHomeKey(), _context.getSelectedInstanceReference(), _currentSelection.getSelectedRecord().toXPathExpressionAsString());

        // -> Set the service
        _factory.setService(ServiceKey.VIEW_HISTORY);

        // -> Ask for a close button
        _factory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
        // After the history service closes, it redirects to the unique modal-close URI, so the
        // hosted popup below can close itself.
        _factory.setRedirectionURI(UICSSCatalog.getUniqueModalClose(_builder));

        // -> Set history mode if it was defined by the user
        HvmHistoryMode _historyModeSpec = _context.getSessionSettings().getHistoryModeOrNull();
        // The history mode is only set when the user has saved a setting that is not limited to
        // the current dataspace. Otherwise the component is left with its own default.
        if (_historyModeSpec != null && !_historyModeSpec.isCurrentDataSpaceOnly())
            UIHttpManagerComponentBridge.setHistoryMode(_factory, _historyModeSpec);

        // -> Display the view on first call
        _factory.setFirstCallDisplay(FirstCallDisplay.view);

        // Get the URI
        String _url = _factory.getURIWithParameters();

        // Get an action to open a modal
        MenuActionJavascriptCommand _jsAction = new MenuActionJavascriptCommand(UIInternalPopupFactory.getLargeSizeHostedClose(_url));

        // Action : view history
        MenuItemWithAction _actionItem = new MenuItemWithAction(UiMessages.get_UIViews_Main_History_Item_Label(), _jsAction);

        // Assemble it all
        _displayGroup.addMenuItemWithAction(_actionItem);
        // Return
        return _displayGroup;
    }

}
