/*
 * Decides whether the service named in the manager's initial request may start. check looks the
 * service key up against the current schema and rejects keys that are neither defined nor a
 * service extension. For built-in keys, the call mode picks a private helper. Each helper builds a
 * service invocation context for the matching selection (data space, dataset, table, hierarchy,
 * hierarchy node, record or association) and asks the session permissions for that context's
 * UserServicePermission. A disabled permission ends the check. Any service that gets that far must
 * then be allowed by the session together with its interaction. execute only delegates to check.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.selection.AssociationEntitySelection;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.ui.selection.HierarchyNodeEntitySelection;
import com.valbenia.ui.selection.TableEntitySelection;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.userservice.permission.UserServicePermission;
import com.valbenia.view.HriSpecificParameter;

public final class _initialCheckServicePermission extends ManagerConditionRule {

    @Override
    public boolean execute(ConditionContext ruleContext, ManagerContext aContext) {
        // Delegating lets the same check run from any ExpressionContext, not only from the FSM
        // condition context.
        return check(ruleContext, aContext);
    }


    public boolean check(ExpressionContext ruleContext, ManagerContext aContext) {

        SessionImpl session = aContext.getSession();

        UIHttpManagerComponent managerParameters = aContext.getInitialRequestParameters();

        // The call mode read from the initial parameters selects which permission helper applies
        // in the switch below.
        UsdServiceCallMode serviceMode = UIHttpManagerComponentBridge.getServiceMode(managerParameters);

        UsdService aService;

        UsdServiceManager serviceManager = aContext.getServiceManager();

        ServiceKey serviceKey = managerParameters.getService();

        Schema schemaOrNull = aContext.getCurrentSchemaOrNull();
        // The lookup uses the current schema, which may be null. The same possibly null schema is
        // passed to the extension test.
        aService = serviceManager.findService(schemaOrNull, serviceKey);

        // An unknown key is still accepted when it is a service extension. Only when both tests
        // fail is an error reported. For example, findService returning null while
        // isServiceExtension returns true skips this block.
        if (aService == null && !serviceManager.isServiceExtension(schemaOrNull, serviceKey)) {
            ruleContext.addErrorMessage(RulesMessages.get__selectUsdService_ServiceNotDefined(serviceKey.format()));
            return false;
        }

        // Only built-in services go through the mode-specific permission evaluation. Other
        // services go straight to the interaction check at the end.
        if (serviceKey.isBuiltInService()) {
            UIBuilder builder = _rulePackageBridge.getUIBuilder(ruleContext);

            // The permission starts disabled, and the default branch keeps it disabled, so any
            // call mode not listed denies the service.
            UserServicePermission permission = UserServicePermission.getDisabled();

            switch (serviceMode) {
            case DATA_SPACE:
                permission = getPermissionForDataSpace(serviceKey, aContext);
                break;
            case DATA_SET:
                permission = getPermissionForDataSet(serviceKey, aContext);
                break;
            case TABLE_VIEW:
                permission = getPermissionForTableView(serviceKey, aContext, builder);
                break;
            case TABLE_SELECTION:
                permission = getPermissionForTableSelection(serviceKey, aContext, builder);
                break;
            case HIERARCHY_NODE:
                permission = getPermissionForHierarchyNode(serviceKey, aContext);
                break;
            case RECORD:
                permission = getPermissionForRecord(serviceKey, aContext, builder);
                break;
            case ASSOCIATION_TABLE_VIEW:
                permission = getPermissionForAssociationTable(serviceKey, aContext);
                break;

            default:
                permission = UserServicePermission.getDisabled();
            }

            // A denial here returns false without adding an error message, unlike the two other
            // failing branches.
            if (!permission.isEnabled()) {
                return false;
            }

        }

        // Reached by every service that passed the checks above, built-in or not. The session must
        // accept the key for its current interaction.
        if (!session.isServiceKeyAllowedWithAnInteraction(serviceKey)) {
            ruleContext.addErrorMessage(RulesMessages.get__servicesRouting_InteractionId_ServiceKeyNotAllowed(serviceKey));
            return false;
        }

        return true;
    }

    /**
     * With no data space selected, the service is disabled rather than evaluated. Otherwise the
     * permission is asked for a data space context built on the selected home.
     */
    private UserServicePermission getPermissionForDataSpace(ServiceKey serviceKey, ManagerContext aContext) {
        SessionPermissionsImpl sessionPermissions = aContext.getSessionPermissions();
        AdaptationHome currentDataSpace = aContext.getSelectedHome();

        if (currentDataSpace == null) {
            return UserServicePermission.getDisabled();
        }

        return sessionPermissions.getUserServicePermissionForContext(serviceKey,
                ServiceInvocationContextFactory.createContextForDataspace(currentDataSpace, aContext.getSession(),
                        null));
    }

    /**
     * Same pattern on the current dataset: no dataset means disabled, otherwise the permission
     * comes from a dataset context.
     */
    private UserServicePermission getPermissionForDataSet(ServiceKey serviceKey, ManagerContext aContext) {
        Adaptation instance = aContext.getCurrentInstance();
        if (instance == null) {
            return UserServicePermission.getDisabled();
        }

        SessionPermissionsImpl sessionPermissions = aContext.getSessionPermissions();

        ServiceInvocationContextImpl<DatasetEntitySelection> serviceInvocationContext = ServiceInvocationContextFactory.createContextForDataset(
                instance, aContext.getSession(), null);

        return sessionPermissions.getUserServicePermissionForContext(serviceKey, serviceInvocationContext);
    }

    /**
     * For a table view, the hierarchy local parameter decides between a hierarchy context and a
     * plain table context. Both are built on the table found at the selected node's path in the
     * current dataset.
     */
    private UserServicePermission getPermissionForTableView(ServiceKey serviceKey, ManagerContext aContext,
            UIBuilder builder) {
        Adaptation instance = aContext.getCurrentInstance();
        if (instance == null) {
            return UserServicePermission.getDisabled();
        }

        // A non-null hierarchy local parameter is taken to mean the view was opened from a
        // hierarchy.
        boolean isCalledFromHierarchy = HriSpecificParameter.getHriLocalParameter(aContext, builder) != null;

        SessionPermissionsImpl sessionPermissions = aContext.getSessionPermissions();

        ServiceInvocationContextImpl<? extends TableEntitySelection> serviceInvocationContext = null;
        if (isCalledFromHierarchy) {
            serviceInvocationContext = ServiceInvocationContextFactory.createContextForHierarchy(
                    instance.getTable(aContext.getSelectedTNode().getPathInAdaptation()), aContext.getSession(), null);
        } else {
            serviceInvocationContext = ServiceInvocationContextFactory.createContextForTable(
                    instance.getTable(aContext.getSelectedTNode().getPathInAdaptation()), aContext.getSession(), null);
        }
        return sessionPermissions.getUserServicePermissionForContext(serviceKey, serviceInvocationContext);
    }

    /**
     * For a table selection, the hierarchy case uses the table at the selected node's path. The
     * other case uses the table held by the table manager context, through the two-argument
     * factory overload.
     */
    private UserServicePermission getPermissionForTableSelection(ServiceKey serviceKey, ManagerContext aContext,
            UIBuilder builder) {
        Adaptation instance = aContext.getCurrentInstance();
        if (instance == null) {
            return UserServicePermission.getDisabled();
        }

        boolean isCalledFromHierarchy = HriSpecificParameter.getHriLocalParameter(aContext, builder) != null;

        SessionPermissionsImpl sessionPermissions = aContext.getSessionPermissions();

        ServiceInvocationContextImpl<? extends TableEntitySelection> serviceInvocationContext = null;
        if (isCalledFromHierarchy) {
            serviceInvocationContext = ServiceInvocationContextFactory.createContextForHierarchy(
                    instance.getTable(aContext.getSelectedTNode().getPathInAdaptation()), aContext.getSession(), null);
        } else {
            serviceInvocationContext = ServiceInvocationContextFactory.createContextForTable(
                    aContext.getTableManagerContext().getTable(), aContext.getSession());
        }
        return sessionPermissions.getUserServicePermissionForContext(serviceKey, serviceInvocationContext);

    }

    /**
     * For a record, the hierarchy case builds a context for the selected hierarchy node of the
     * table manager context's table. Otherwise it uses a table context on the table at the
     * selected node's path.
     */
    private UserServicePermission getPermissionForRecord(ServiceKey serviceKey, ManagerContext aContext, UIBuilder builder) {
        Adaptation instance = aContext.getCurrentInstance();
        if (instance == null) {
            return UserServicePermission.getDisabled();
        }

        boolean isCalledFromHierarchy = HriSpecificParameter.getHriLocalParameter(aContext, builder) != null;

        SessionPermissionsImpl sessionPermissions = aContext.getSessionPermissions();

        ServiceInvocationContextImpl<? extends TableEntitySelection> serviceInvocationContext = null;
        if (isCalledFromHierarchy) {
            serviceInvocationContext = ServiceInvocationContextFactory.createContextForHierarchyNode(
                    aContext.getTableManagerContext().getTable(), aContext.getSelectedHierarchyNode(),
                    aContext.getSession(), null);
        } else {
            serviceInvocationContext = ServiceInvocationContextFactory.createContextForTable(
                    instance.getTable(aContext.getSelectedTNode().getPathInAdaptation()), aContext.getSession(), null);
        }
        return sessionPermissions.getUserServicePermissionForContext(serviceKey, serviceInvocationContext);
    }

    /**
     * For a hierarchy node, the permission is evaluated on the selected hierarchy node of the
     * table manager context's table, once a current dataset exists.
     */
    private UserServicePermission getPermissionForHierarchyNode(ServiceKey serviceKey, ManagerContext aContext) {
        Adaptation instance = aContext.getCurrentInstance();
        if (instance == null) {
            return UserServicePermission.getDisabled();
        }

        SessionPermissionsImpl sessionPermissions = aContext.getSessionPermissions();

        ServiceInvocationContextImpl<HierarchyNodeEntitySelection> serviceInvocationContext = ServiceInvocationContextFactory.createContextForHierarchyNode(
                aContext.getTableManagerContext().getTable(), aContext.getSelectedHierarchyNode(),
                aContext.getSession(), null);
        return sessionPermissions.getUserServicePermissionForContext(serviceKey, serviceInvocationContext);

    }

    /**
     * For an association, the selection lives in the parent session's manager context. It is
     * located by the table name carried by the association-specific parameter.
     */
    private UserServicePermission getPermissionForAssociationTable(ServiceKey serviceKey, ManagerContext aContext) {
        Adaptation instance = aContext.getCurrentInstance();
        if (instance == null) {
            return UserServicePermission.getDisabled();
        }

        TableManagerContext localTableContext = aContext.getTableManagerContext();

        SessionPermissionsImpl sessionPermissions = aContext.getSessionPermissions();

        // Supplies the table name used below to find the sub-table context in the parent session.
        SncSpecificParameter sncLocalParameter = SncSpecificParameter.Helper.getParameterFromContext(aContext);

        // Récupérer le subContext
        ManagerContext managerContextInParentSession = aContext.getManagerContextInParentSession();

        // The sub-table context provides the association node, the cursor's request and the
        // request on the selected records used to build the invocation context.
        SubTableManagerContext associationTableContext = managerContextInParentSession.getSubTableManagerContext(sncLocalParameter
                .getTableName());

        // Combines the local table, the parent's selected record and the sub-table's two requests.
        // The toolbar location is fixed to the top of the association view.
        ServiceInvocationContextImpl<AssociationEntitySelection> serviceInvocationContext = ServiceInvocationContextFactory.createContextForAssociation(
                localTableContext.getTable(), associationTableContext.getAssociationNode(),
                managerContextInParentSession.getSelectedRecordAdaptation(), associationTableContext.getCursor()
                        .getRequest(), associationTableContext.getRecordsSelection().getRequestOnSelectedRecords(),
                aContext.getSession(), ToolbarLocation.ASSOCIATION_TOP);

        return sessionPermissions.getUserServicePermissionForContext(serviceKey, serviceInvocationContext);
    }
}
