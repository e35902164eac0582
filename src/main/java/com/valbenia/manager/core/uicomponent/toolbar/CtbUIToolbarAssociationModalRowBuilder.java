/*
 * Builds the toolbar for one association row displayed in a modal. The constructor fixes the
 * parent record, association node, row record and specific parameter, and takes the association
 * table from the builder's sub-table manager context. An anonymous action builder answers its
 * location, category, builder, record, node and parent lookups by calling back into this object.
 * As a result, service lookup, invocation contexts and schema come from the action builder, while
 * the choice of action for each service key is made here. Built-in services go through the
 * four-argument getActionForBuiltInService, which handles association-specific keys and otherwise
 * runs the action builder's inherited logic through a supplier. Custom services become JavaScript
 * menu items aimed at "ebx_workspaceTable".
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncPermissionHelper;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.manager.core.association.SncMenuButtonUtils;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.service.ServiceGroupKey;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyBridge;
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
 * Toolbar builder for an association row displayed in a modal.
 */
public final class CtbUIToolbarAssociationModalRowBuilder extends CtbUIToolbarManagerBuilder
{
    /**
     * Like the four fields below, this is set once in the constructor and read through the getters
     * the anonymous action builder calls.
     */
    private final TNode                                       associationNode;
    private final Adaptation                                  parentRecord;
    /**
     * This table comes from the builder's sub-table manager context, not from the row record's
     * container.
     */
    private final AdaptationTable                             associationTable;
    private final Adaptation                                  associationRowRecord;
    private final SncSpecificParameter                        sncParameter;

    /**
     * This field is initialised after the superclass constructor returns, so it is still null if
     * used from that constructor. Its overrides read outer state only when they are called. That
     * lets them see the final field values and this toolbar's fixed ASSOCIATION_ROW location.
     */
    private final CtbUIActionAssociationRowBuilder            actionBuilder = new CtbUIActionAssociationRowBuilder()
                                                                            {

                                                                                @Override
                                                                                protected ToolbarLocation getToolbarLocation()
                                                                                {
                                                                                    return CtbUIToolbarAssociationModalRowBuilder.this
                                                                                            .getLocation();
                                                                                }

                                                                                @Override
                                                                                protected FunctionalCategory getTargetFunctionalCategory()
                                                                                {
                                                                                    return CtbUIToolbarAssociationModalRowBuilder.this
                                                                                            .getTargetFunctionalCategory();
                                                                                }

                                                                                @Override
                                                                                protected UIBuilder getBuilder()
                                                                                {
                                                                                    return CtbUIToolbarAssociationModalRowBuilder.this
                                                                                            .getBuilder();
                                                                                }

                                                                                @Override
                                                                                protected Adaptation getTargetRecord()
                                                                                {
                                                                                    return CtbUIToolbarAssociationModalRowBuilder.this
                                                                                            .getTargetRecord();
                                                                                }

                                                                                @Override
                                                                                protected TNode getAssociationNode()
                                                                                {
                                                                                    return CtbUIToolbarAssociationModalRowBuilder.this
                                                                                            .getAssociationNode();
                                                                                }

                                                                                @Override
                                                                                protected Adaptation getParentRecord()
                                                                                {
                                                                                    return CtbUIToolbarAssociationModalRowBuilder.this
                                                                                            .getParentRecord();
                                                                                }

                                                                                @Override
                                                                                protected CtbAction getActionForBuiltInService(
                                                                                        UsdService service,
                                                                                        Map<String, String> parameters,
                                                                                        String serviceLabel)
                                                                                {
                                                                                    // The lambda captures the anonymous class's super
                                                                                    // call, so the fallback is the action builder's
                                                                                    // inherited behaviour. It runs only when the outer
                                                                                    // method matches none of its own keys.
                                                                                    return CtbUIToolbarAssociationModalRowBuilder.this
                                                                                            .getActionForBuiltInService(service,
                                                                                                    parameters, serviceLabel, () -> (super
                                                                                                            .getActionForBuiltInService(
                                                                                                            service, parameters,
                                                                                                            serviceLabel)));
                                                                                }

                                                                                @Override
                                                                                protected CtbAction getActionForCustomService(
                                                                                        UsdService service,
                                                                                        Map<String, String> parameters,
                                                                                        String serviceLabel)
                                                                                {
                                                                                    // Every custom service is routed to the outer
                                                                                    // method, so the JavaScript menu item format is
                                                                                    // decided in one place.
                                                                                    return CtbUIToolbarAssociationModalRowBuilder.this
                                                                                            .getActionForCustomService(service,
                                                                                                    parameters, serviceLabel);
                                                                                }

                                                                            };

    public CtbUIToolbarAssociationModalRowBuilder(CtbBeanToolbar toolbar,
            SncSpecificParameter aSncParameter,
            Adaptation parentRecord,
            TNode associationNode,
            Adaptation associationRowRecord,
            FunctionalCategory functionalCategory,
            UIBuilder builder)
    {
        super(toolbar, functionalCategory, builder);
        this.parentRecord = parentRecord;
        this.associationNode = associationNode;
        this.sncParameter = aSncParameter;
        // The builder must carry a sub-table manager context, because getTable is called on it
        // without a check.
        SubTableManagerContext assoTableContext = SncUtils.getSubTableManagerContext(builder);
        this.associationRowRecord = associationRowRecord;
        this.associationTable = assoTableContext.getTable();

    }

    @Override
    protected CtbUIToolbar createToolbar(String toolbarID)
    {
        // The toolbar is always rendered as a list of buttons.
        return CtbUIToolbarImpl.createAsButtonList();
    }

    /**
     * No instrumentation is added for this toolbar; the body is intentionally empty.
     */
    @Override
    protected void buildInstrumentation(CtbBeanToolbar toolbarDefinition, CtbUIToolbar aToolbar)
    {
    }

    protected CtbAction getActionForCustomService(UsdService service, Map<String, String> parameters, String serviceLabel)
    {
        // The menu item is built from the association link, the specific parameter, the row record
        // and the service, aimed at the "ebx_workspaceTable" target.
        return CtbAction.getJSAction(SncMenuButtonUtils.buildJSActionMenuItem(serviceLabel,
                "ebx_workspaceTable", this.associationNode.getAssociationLink(), this.sncParameter,
                getTargetRecord(), service, 0, getBuilder()));
    }

    @Override
    protected final List<CtbBeanMenuGroup> getMenuBuilderGroups(CtbBeanMenuGroup aChildGroup)
    {
        UsdServiceManager serviceManager = getServiceManager();
        CtbBeanMenuBuilder menuBuilderDefinition = aChildGroup.getMenuBuilder();
        CtbMenuBuilder menuBuilder = CtbMenuBuilderManager.getMenuBuilder(menuBuilderDefinition.getKey());
        // The record context from the action builder decides which services the menu builder
        // treats as available for this row.
        ServiceInvocationContextImpl<?> recordContext = this.actionBuilder.getServiceInvocationContext();
        // This list is extended with addAll below, so getExcludedServices must return a modifiable
        // list.
        List<ServiceKey> excludedServices = menuBuilderDefinition.getExcludedServices(this.actionBuilder.getTargetSchema(),
                serviceManager);
        // When groups are filtered, services already declared as action items are excluded.
        if (menuBuilderDefinition.isGroupFiltered())
        {
            excludedServices.addAll(getServicesDeclaredInActionItem());
        }
        List<ServiceGroupKey> excludedServiceGroups = menuBuilderDefinition.getExcludedServiceGroups(serviceManager);
        // The menu is built from the exclusions, the display policy and the record context. It
        // also receives the additional services for each group, selected using the same
        // group-filtered flag.
        List<CtbBeanMenuGroup> menuGroups = menuBuilder.buildMenuGroups(serviceManager, getBuilder().getDisplayPolicy(),
                excludedServiceGroups, excludedServices, recordContext,
                getAdditionalServicesBeanByGroupsKey(menuBuilderDefinition.isGroupFiltered()));
        return menuGroups;
    }

    @SuppressWarnings("unused")
    protected CtbAction getActionForBuiltInService(UsdService service,
            Map<String, String> parameters, String serviceLabel, Supplier<CtbAction> defaultValue)
    {
        // Keys are checked in order. Duplicate, access data, mass delete, detach, move and the
        // exports get association-aware actions, and any other key uses defaultValue.
        ServiceKey serviceKey = service.getServiceKey();
        if (ServiceKey.DUPLICATE.equals(serviceKey))
        {
            // Duplicate is hidden when the association does not permit it
            if (!SncPermissionHelper
                    .getSncActionPermissionToDuplicate(this.associationNode.getAssociationLink(),
                            getParentRecord(), getBuilder().getSession()).isEnabled())
            {
                // Returning null here, instead of calling defaultValue, means no duplicate action
                // is produced for this row.
                return null;
            }

            return ((UsdAbstractBuiltInService<?>) service).getLink(serviceLabel, getTargetRecord(), getBuilder());
        }

        if (ServiceKeyBridge.ACCESS_DATA.equals(serviceKey))
        {
            // Access data, mass delete and detach build the same kind of link. It carries the
            // workspace-table target and the specific parameter, so the service acts inside the
            // association view.
            return ((UsdAbstractBuiltInService<?>) service).getLink(serviceLabel, "ebx_workspaceTable",
                    this.sncParameter, getTargetRecord(), getBuilder());
        }

        if (ServiceKey.MASSDELETE.equals(serviceKey))
        {
            return ((UsdAbstractBuiltInService<?>) service).getLink(serviceLabel, "ebx_workspaceTable",
                    this.sncParameter, getTargetRecord(), getBuilder());
        }

        if (ServiceKey.ASSOCIATION_DETACH.equals(serviceKey))
        {
            return ((UsdAbstractBuiltInService<?>) service).getLink(serviceLabel, "ebx_workspaceTable",
                    this.sncParameter, getTargetRecord(), getBuilder());
        }

        if (ServiceKey.ASSOCIATION_MOVE.equals(serviceKey))
        {
            // Moving also needs the association node and the parent record, in addition to the row
            // record.
            return ((UsdAbstractBuiltInService<?>) service).getLink(serviceLabel, "ebx_workspaceTable",
                    this.sncParameter, this.associationNode, getParentRecord(), getTargetRecord(), getBuilder());
        }

        if (ServiceKey.EXPORT_TO_XML.equals(serviceKey) || ServiceKey.EXPORT_TO_CSV.equals(serviceKey))
        {
            Map<ParameterName, String> params = new HashMap<>();
            params.put(UslAbstractImportExport.IMPORTEXPORT_CALL_MODE, UsdServiceCallMode.TABLE_VIEW_ROW.name());
            // The export link is bound to the association row record, which is the same record
            // getTargetRecord returns.
            return ((UsdAbstractBuiltInService<?>) service).getLink(serviceLabel, this.associationRowRecord, getBuilder());

        }
        // The supplier is only evaluated here, so the inherited action is built only for unmatched
        // keys.
        return defaultValue.get();
    }

    /**
     * The anonymous action builder reads this getter to find the association node.
     */
    protected TNode getAssociationNode()
    {
        return this.associationNode;
    }

    protected Adaptation getTargetRecord()
    {
        return this.associationRowRecord;
    }

    @Override
    protected final UsdService getServiceInCurrentContext(CtbBeanService serviceBean)
    {
        // Services are resolved by the action builder, not by the toolbar builder, so the lookup
        // uses that builder's schema and context.
        return this.actionBuilder.getService(serviceBean.getServiceKeyValue());
    }

    protected AdaptationTable getTargetTable()
    {
        return this.associationTable;
    }

    @Override
    protected final Collection<UsdService> getServicesInGroup(ServiceGroupKey parentGroupKey)
    {
        UsdServiceManager serviceManager = getBuilder().getServiceManager();
        // Group members are filtered for display using the action builder's invocation context,
        // the same context used for the menu groups.
        Collection<UsdService> servicesInGroup = serviceManager.getAllServicesInGroupForUI(parentGroupKey,
                this.actionBuilder.getServiceInvocationContext());
        return servicesInGroup;
    }

    @Override
    protected final ToolbarLocation getLocation()
    {
        // This fixed location is also what the anonymous action builder reports as its toolbar
        // location.
        return ToolbarLocation.ASSOCIATION_ROW;
    }

    /**
     * The action builder uses this getter, and the duplicate check uses it when evaluating
     * association permissions.
     */
    protected Adaptation getParentRecord()
    {
        return this.parentRecord;
    }

    @Override
    protected CtbAction buildServiceActionInCurrentContext(CtbBeanService aBeanService, String serviceLabel)
    {
        // The service key and parameter map from the bean go to the action builder, which then
        // calls back into the overrides above.
        return this.actionBuilder.buildServiceAction(aBeanService.getServiceKeyValue(),
                aBeanService.getServiceParameterMap(), serviceLabel);
    }

    @Override
    protected Schema getTargetSchema()
    {
        // The schema comes from the action builder, so exclusions and lookups agree on the same
        // schema.
        return this.actionBuilder.getTargetSchema();
    }
    
    @Override
    protected String getDefaultWebComponentRedirectUrl() {
    	// The redirect is built by UICSSCatalog for the same "ebx_workspaceTable" target that the
    	// row actions use.
    	return UICSSCatalog.getUniqueModalCloseAndForceRefreshParentTable("ebx_workspaceTable", getBuilder());
    }

}
