/*
 * Builds the toolbar shown above an association table nested in a parent record's view,
 * specialising the shared manager toolbar builder for that context. The constructor resolves the
 * association's table, cursor request and record selection from the manager context under the
 * association table key. Those values drive both the right-side instrumentation (selection, pager,
 * filters, views, grid edit, page navigation) and the services offered on the left. Service lookup
 * and action building go through an inner action builder whose hooks point back at this instance,
 * so built-in services pass first through getActionForBuiltInService here and reach the inherited
 * defaults only for keys it has no branch for. Left-side definitions are dropped when the
 * association request reports forbidden nodes or when actions are hidden.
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
import com.valbenia.manager.core.association.SncMenuButtonUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.menubutton.MenuButtonUtils;
import com.valbenia.manager.core.uicomponent.main.UIConstantsJS;
import com.valbenia.manager.core.uicomponent.table.AjaxTabularViewWidgets;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceGroupKey;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecMenu;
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
import com.valbenia.ui.toolbar.internal.ToolbarUtils;
import com.valbenia.ui.toolbar.menubuilder.CtbMenuBuilder;
import com.valbenia.ui.toolbar.menubuilder.CtbMenuBuilderManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public final class CtbUIToolbarAssociationTopBuilder extends CtbUIToolbarManagerBuilder
{

    /**
     * Record that owns the association; used by the create and duplicate permission checks and by
     * the links built for mass update, create, attach, move, import/export, grid edit and custom
     * services.
     */
    private final Adaptation parentRecord;
    /**
     * Key of the nested table in the manager context; it also names the toolbar, the selection and
     * pager widgets, and the table targeted by JavaScript menu actions.
     */
    private final String associationTableKey;
    private final TNode associationNode;
    /**
     * Component position, forwarded alongside the key to the filter, view-menu, grid-edit and
     * service link builders.
     */
    private final int associationComponentIndex;
    /**
     * Table, cursor request and selection are read once in the constructor from the sub-table
     * context, while the request on selected records is asked of the selection at each use.
     */
    private final Request associationRequest;
    private final TableRecordsSelection associationRecordsSelection;
    private final AdaptationTable associationTable;
    /**
     * When true, addDefinitionToLeft skips left-side definitions even if the forbidden-node check
     * passes.
     */
    private final boolean hideActions;

    /**
     * Inner action builder whose context hooks all delegate to this outer builder, so service
     * lookup, schema resolution and action creation see the association's table, node, parent
     * record and requests.
     */
    private final CtbUIActionAssociationTableViewBuilder actionBuilder = new CtbUIActionAssociationTableViewBuilder()
    {

        @Override
        protected ToolbarLocation getToolbarLocation()
        {
            return CtbUIToolbarAssociationTopBuilder.this.getLocation();
        }

        @Override
        protected FunctionalCategory getTargetFunctionalCategory()
        {
            return CtbUIToolbarAssociationTopBuilder.this.getTargetFunctionalCategory();
        }

        @Override
        protected UIBuilder getBuilder()
        {
            return CtbUIToolbarAssociationTopBuilder.this.getBuilder();
        }

        @Override
        protected AdaptationTable getTargetTable()
        {
            return CtbUIToolbarAssociationTopBuilder.this.getTargetTable();
        }

        // Queried from the selection on every call rather than kept in a field.
        @Override
        protected Request getRequestOnSelectedRecords()
        {
            return CtbUIToolbarAssociationTopBuilder.this.associationRecordsSelection
                    .getRequestOnSelectedRecords();
        }

        @Override
        protected Adaptation getParentRecord()
        {
            return CtbUIToolbarAssociationTopBuilder.this.getParentRecord();
        }

        @Override
        protected Request getAssociationRequest()
        {
            return CtbUIToolbarAssociationTopBuilder.this.associationRequest;
        }

        @Override
        protected TNode getAssociationNode()
        {
            return CtbUIToolbarAssociationTopBuilder.this.getAssociationNode();
        }
		
        // Routes to the outer method and passes the inherited implementation as a lazy fallback,
        // which the outer method invokes only for service keys it does not handle itself.
        @Override
		protected CtbAction getActionForBuiltInService(
				UsdService service,
				Map<String, String> parameters,
				String serviceLabel) {
        	return CtbUIToolbarAssociationTopBuilder.this.getActionForBuiltInService(service, parameters, serviceLabel, () ->
					{
						return super.getActionForBuiltInService(service, parameters,
								serviceLabel);
					}
					);
        }
		
		// Custom services always get the outer popup-based JS action; no inherited fallback is
		// offered for them.
		@Override
		protected CtbAction getActionForCustomService(
				UsdService service,
				Map<String, String> parameters,
				String serviceLabel) {
			return CtbUIToolbarAssociationTopBuilder.this.getActionForCustomService(service, parameters, serviceLabel);
		}
    };

    /**
     * The sub-table context is looked up by the association table key and dereferenced without a
     * null check, so a key with no registered context makes construction fail with a
     * NullPointerException.
     */
    public CtbUIToolbarAssociationTopBuilder(
            CtbBeanToolbar toolbar,
            String associationTableKey,
            int index,
            Adaptation parentRecord,
            TNode associationNode,
            FunctionalCategory functionalCategory,
            boolean hideActions,
            UIBuilder builder)
    {
        super(toolbar, functionalCategory, builder);
        this.parentRecord = parentRecord;
        this.associationTableKey = associationTableKey;
        this.associationNode = associationNode;
        this.associationComponentIndex = index;
        SubTableManagerContext assoTableContext = ManagerContext.getManagerContext(builder)
                .getSubTableManagerContext(associationTableKey);
        this.associationTable = assoTableContext.getTable();
        this.associationRequest = assoTableContext.getCursor().getRequest();
        this.associationRecordsSelection = assoTableContext.getRecordsSelection();
        this.hideActions = hideActions;
    }

    @Override
    protected CtbUIToolbar createToolbar(String toolbarID)
    {
        // The toolbar is created with the association table key alongside the generated ID.
        return CtbUIToolbarImpl.create(toolbarID, associationTableKey);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void buildInstrumentation(CtbBeanToolbar toolbarDefinition, CtbUIToolbar aToolbar)
    {

        // Widgets are added in call order: selection, page report, filters, view menu, grid edit,
        // then first, grouped previous/next, last; reordering these calls reorders the toolbar.
        UIBuilder builder = getBuilder();

        // Record selection
        UIToolbarHelper.addSelection(
                this.associationRecordsSelection.getNumberOfSelectedRecords(),
                builder,
                aToolbar,
                this.associationTableKey);

        // Pager
        UIRichComponentAppender pageReport = AjaxTabularViewWidgets.buildPageReport(
                this.associationTableKey,
                builder);
        // Each pager or navigation widget comes back as HTML plus script, and both parts are
        // wrapped together in one chunk.
        aToolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(pageReport.getHTML(), pageReport
                .getJS()));

        // Filters button
        UIToolbarUtils.addOpenFiltersButton(
                getTargetTable(),
                this.associationTableKey,
                this.associationComponentIndex,
                getManagerContext(),
                getBuilder(),
                aToolbar);

        // Selection of the view
        UIButtonSpecMenu viewMenuButton = UIToolbarUtils.getMenuButton(
                MenuButtonUtils.getViewMenuButtonItemListForAssociationTable(
                        associationTableKey,
                        associationComponentIndex,
                        getParentRecord(),
                        this.associationNode,
                        this.associationRequest,
                        this.associationRecordsSelection.getRequestOnSelectedRecords(),
                        builder.getSession(),
                        builder),
                UIConstantsJS.WORKSPACE.TABLE.ID_VIEWS_BUTTON,
                UiMessages.get_UIViews_Main_Root(),
                builder,
                true);
        // The null check guards setRelief against getMenuButton returning null; the result is
        // passed to addToolToTheRight in both cases.
        if (viewMenuButton != null)
            viewMenuButton.setRelief(UIButtonRelief.FLAT);
        aToolbar.addToolToTheRight(viewMenuButton);
        // The grid-edit button is built from the same table, node, parent record and requests as
        // the view menu.
        aToolbar.addToolToTheRight(UIToolbarUtils.getSncGridEditActionButton(
                getTargetTable(),
                this.associationNode,
                getParentRecord(),
                this.associationRequest,
                this.associationRecordsSelection.getRequestOnSelectedRecords(),
                null,
                this.associationTableKey,
                this.associationComponentIndex,
                getBuilder()));

        // Navigation
        UIRichComponentAppender firstPageButton = AjaxTabularViewWidgets.buildFirstPageButton(
                associationTableKey,
                true,
                builder);
        aToolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(firstPageButton.getHTML(),
                firstPageButton.getJS()));

        // The group start and end calls must stay paired around previous and next, leaving first
        // and last as standalone tools on either side.
        aToolbar.addButtonGroupStartToTheRight();
        UIRichComponentAppender previousPageButton = AjaxTabularViewWidgets
                .buildPreviousPageButton(associationTableKey, true, builder);
        aToolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(previousPageButton.getHTML(),
                previousPageButton.getJS()));
        UIRichComponentAppender nextPageButton = AjaxTabularViewWidgets.buildNextPageButton(
                associationTableKey,
                true,
                builder);
        aToolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(nextPageButton.getHTML(),
                nextPageButton.getJS()));
        aToolbar.addButtonGroupEndToTheRight();

        UIRichComponentAppender lastPageButton = AjaxTabularViewWidgets.buildLastPageButton(
                associationTableKey,
                true,
                builder);
        aToolbar.addHTMLChunkToTheRight(new CtbUIToolbarHTMLChunk(lastPageButton.getHTML(),
                lastPageButton.getJS()));
    }

	/**
	 * Builds a popup command for the service against this association (key, index, parent record,
	 * association link), then wraps it in a JS menu action on the association table; both calls
	 * get the selection modes the service allows for the target table node's view.
	 */
	protected CtbAction getActionForCustomService(UsdService service, Map<String, String> parameters,
			String serviceLabel) {
        TNode tNode = getTargetTableNode();
        String popupCommand = SncMenuButtonUtils.getPopupCommand(this.associationTableKey,
                this.associationComponentIndex,
                getParentRecord(), this.associationNode.getAssociationLink(), service,
                service.getAllSelectionModeForTableView(tNode),
                getBuilder());
	        return CtbAction.getJSAction(
	                ToolbarUtils.buildJSMenuActionForTable(
	                        serviceLabel,
	                        popupCommand,
	                        this.associationTableKey,
	                        null,
	                        service.getAllSelectionModeForTableView(tNode),
	                        true));
	}

    /**
     * Looks up the menu builder registered under the definition's key and asks it for groups,
     * giving it the inner builder's invocation context, the display policy and the excluded
     * services and groups taken from the definition. For a filtered group the exclusion list
     * returned by getExcludedServices is extended in place with addAll, so that list has to be
     * modifiable.
     */
    @Override
    protected final List<CtbBeanMenuGroup> getMenuBuilderGroups(CtbBeanMenuGroup aChildGroup)
    {
        TNode tableNode = getTargetTableNode();
        UsdServiceManager serviceManager = getServiceManager();
        CtbBeanMenuBuilder menuBuilderDefinition = aChildGroup.getMenuBuilder();
        CtbMenuBuilder menuBuilder = CtbMenuBuilderManager.getMenuBuilder(menuBuilderDefinition
                .getKey());

        ServiceInvocationContextImpl<?> tableContext = this.actionBuilder
                .getServiceInvocationContext();
        List<ServiceKey> excludedServices = menuBuilderDefinition.getExcludedServices(tableNode
                .getSchema(), serviceManager);

        if (menuBuilderDefinition.isGroupFiltered())
        {
            // exclude the services already declared in action items
            excludedServices.addAll(getServicesDeclaredInActionItem());
        }

        List<ServiceGroupKey> excludedServiceGroups = menuBuilderDefinition
                .getExcludedServiceGroups(serviceManager);

        List<CtbBeanMenuGroup> menuGroups = menuBuilder.buildMenuGroups(
                serviceManager,
                getBuilder().getDisplayPolicy(),
                excludedServiceGroups,
                excludedServices,
                tableContext,
                getAdditionalServicesBeanByGroupsKey(menuBuilderDefinition.isGroupFiltered()));

        return menuGroups;
    }
    
	/**
	 * Dispatches on the service key to build links bound to the association context. CREATE and
	 * DUPLICATE return null when the association permission for the parent record is not enabled,
	 * COMPARE returns null, and any key without a branch falls through to defaultValue. For
	 * example, VIEW_HISTORY yields a link carrying an SncSpecificParameter with the HISTORY
	 * action, a new page index, the component index and the session path.
	 */
	protected CtbAction getActionForBuiltInService(UsdService service, Map<String, String> parameters,
			String serviceLabel, Supplier<CtbAction> defaultValue) {

        ServiceKey serviceKey = service.getServiceKey();
        String tableName = this.associationTableKey;

        // Mass update links receive the association link, target table and parent record in
        // addition to key and index.
        if (ServiceKey.MASS_UPDATE.equals(serviceKey))
        {
            return ((UsdAbstractBuiltInService) service).getLink(serviceLabel, tableName,
                    this.associationComponentIndex,
                    this.associationNode.getAssociationLink(), getTargetTable(), getParentRecord(), getBuilder());
        }
        else if (ServiceKey.VIEW_HISTORY.equals(serviceKey))
        {
            return ((UsdAbstractBuiltInService) service).getLink(serviceLabel, tableName,
                    new SncSpecificParameter(
                            tableName,
                            SncSpecificParameter.SncAction.HISTORY,
                            getBuilder().getNewPageIndex(),
                            this.associationComponentIndex,
                            getBuilder().getUserSession().getPathInHttpSession()),
                    getBuilder());
        }
        else if (ServiceKey.MASSDELETE.equals(serviceKey))
        {
            // Mass delete passes null where other branches pass association data, so only key,
            // index and builder go with it.
            return ((UsdAbstractBuiltInService) service).getLink(
                    serviceLabel,
                    tableName,
                    this.associationComponentIndex,
                    null, getBuilder());
        }
        else if (ServiceKey.CREATE.equals(serviceKey))
        {
            Adaptation selectedRecordAdaptation = getParentRecord();

            // Permission is evaluated for the association link, parent record and session; a
            // disabled result removes the create action instead of building a link.
            if (!SncPermissionHelper
                    .getSncActionPermissionToCreate(this.associationNode.getAssociationLink(),
                            selectedRecordAdaptation, getBuilder().getSession()).isEnabled())
            {
                return null;
            }
            return ((UsdAbstractBuiltInService) service).getLink(
                    serviceLabel,
                    tableName,
                    this.associationComponentIndex,
                    this.associationNode.getAssociationLink(),
                    getTargetTable(),
                    selectedRecordAdaptation,
                    getBuilder());
        }
        else if (ServiceKey.DUPLICATE.equals(serviceKey))
        {
            Adaptation selectedRecordAdaptation = getParentRecord();
            // Duplicate is gated the same way, but its link, unlike create's, is built without the
            // association link or parent record.
            if (!SncPermissionHelper
                    .getSncActionPermissionToDuplicate(this.associationNode.getAssociationLink(),
                            selectedRecordAdaptation, getBuilder().getSession()).isEnabled())
            {
                return null;
            }
            return ((UsdAbstractBuiltInService) service).getLink(
                    serviceLabel,
                    tableName,
                    this.associationComponentIndex,
                    null,
                    getBuilder());
        }
        else if (ServiceKey.ASSOCIATION_ATTACH.equals(serviceKey))
        {
            Adaptation selectedRecordAdaptation = getParentRecord();

            // Attach and move receive the association node itself rather than its link, together
            // with the target table and parent record.
            return ((UsdAbstractBuiltInService) service).getLink(
                    serviceLabel,
                    tableName,
                    this.associationComponentIndex,
                    this.getAssociationNode(),
                    this.getTargetTable(),
                    selectedRecordAdaptation,
                    getBuilder());
        }
        else if (ServiceKey.ASSOCIATION_MOVE.equals(serviceKey))
        {
            Adaptation selectedRecordAdaptation = getParentRecord();

            return ((UsdAbstractBuiltInService) service).getLink(
                    serviceLabel,
                    tableName,
                    this.associationComponentIndex,
                    this.getAssociationNode(),
                    this.getTargetTable(),
                    selectedRecordAdaptation,
                    getBuilder());
        }
        else if (ServiceKey.ASSOCIATION_DETACH.equals(serviceKey))
        {
            // Detach, like mass delete, passes null in place of association data.
            return ((UsdAbstractBuiltInService) service).getLink(
                    serviceLabel,
                    tableName,
                    this.associationComponentIndex,
                    null, getBuilder());
        }
        // Export/Import
        else if (ServiceKey.IMPORT_FROM_CSV.equals(serviceKey)
                || ServiceKey.IMPORT_FROM_XML.equals(serviceKey)
                || ServiceKey.EXPORT_TO_CSV.equals(serviceKey)
                || ServiceKey.EXPORT_TO_XML.equals(serviceKey))
        {
            Adaptation selectedRecordAdaptation = getParentRecord();

            // All four CSV/XML import and export keys share one link built from the node, the
            // association table field and the parent record.
            return ((UsdAbstractBuiltInService) service).getLink(
                    serviceLabel,
                    tableName,
                    this.associationComponentIndex,
                    this.associationNode,
                    this.associationTable,
                    selectedRecordAdaptation,
                    getBuilder());
        }
        // Comparison
        else if (ServiceKey.COMPARE.equals(serviceKey))
        {
            // No comparison action is built here; null is returned rather than the default.
            return null;
        }
        // Grid edit
        else if (ServiceKeyInternal.SNC_GRID_EDIT.equals(serviceKey)) {
            // The popup command is tagged with the GRID_EDIT action and uses selection modes of
            // the association node, unlike custom services which use the table node; both mode
            // lookups below resolve that same node, once directly and once through the action
            // builder.
            String popupCommand = SncMenuButtonUtils.getPopupCommand(this.associationTableKey,
                    this.associationComponentIndex,
                    getParentRecord(), this.associationNode.getAssociationLink(), service,
                    service.getAllSelectionModeForTableView(this.associationNode),
                    getBuilder(),
                    SncSpecificParameter.SncAction.GRID_EDIT);
            return CtbAction.getJSAction(
                    ToolbarUtils.buildJSMenuActionForTable(
                            serviceLabel,
                            popupCommand,
                            this.associationTableKey,
                            null,
                            service.getAllSelectionModeForTableView(this.actionBuilder
                                    .getAssociationNode()),
                            true));
        }
        // Only keys with no branch above reach the caller-supplied default, which from the inner
        // builder is its inherited behaviour.
        return defaultValue.get();
	}

    protected TNode getAssociationNode()
    {
        return this.associationNode;
    }

    /**
     * The service is resolved by key value through the inner builder, so the lookup uses the
     * association context.
     */
    @Override
    protected final UsdService getServiceInCurrentContext(CtbBeanService serviceBean)
    {
        return this.actionBuilder.getService(serviceBean.getServiceKeyValue());
    }

    protected AdaptationTable getTargetTable()
    {
        return this.associationTable;
    }

    /**
     * The cast requires the table node to be a TNode; any other type fails with a
     * ClassCastException.
     */
    private TNode getTargetTableNode()
    {
        return (TNode) this.associationTable.getTableNode();
    }

    /**
     * Services of the group are fetched from the builder's service manager for UI use, evaluated
     * against the inner builder's invocation context.
     */
    @Override
    protected final Collection<UsdService> getServicesInGroup(ServiceGroupKey parentGroupKey)
    {
        UsdServiceManager serviceManager = getBuilder().getServiceManager();
        ServiceInvocationContextImpl<?> invocationContext = this.actionBuilder
                .getServiceInvocationContext();
        Collection<UsdService> servicesInGroup = serviceManager.getAllServicesInGroupForUI(
                parentGroupKey,
                invocationContext);

        for (Iterator<UsdService> iterator = servicesInGroup.iterator(); iterator.hasNext();)
        {
            UsdService usdService = iterator.next();
            // check if already present
            if (servicesInGroup.contains(usdService)) {
                continue;
            }
            servicesInGroup.add(usdService);
        }
        return servicesInGroup;
    }

    /**
     * The inner builder reports this same location through getToolbarLocation.
     */
    @Override
    protected final ToolbarLocation getLocation()
    {
        return ToolbarLocation.ASSOCIATION_TOP;
    }

    protected Adaptation getParentRecord()
    {
        return this.parentRecord;
    }

    /**
     * Delegates to the inner builder with the bean's key value and parameter map; its overrides
     * route built-in and custom services back to this class.
     */
    @Override
    protected CtbAction buildServiceActionInCurrentContext(
            CtbBeanService aBeanService,
            String serviceLabel)
    {
        return this.actionBuilder.buildServiceAction(
                aBeanService.getServiceKeyValue(),
                aBeanService.getServiceParameterMap(),
                serviceLabel);
    }

    @Override
    protected Schema getTargetSchema()
    {
        return this.actionBuilder.getTargetSchema();
    }

    /**
     * The redirect URL comes from UICSSCatalog for the association table key.
     */
    @Override
    protected String getDefaultWebComponentRedirectUrl()
    {
        return UICSSCatalog.getUniqueModalCloseAndForceRefreshParentTable(associationTableKey,
                getBuilder());
    }

    /**
     * Both conditions must pass before delegating to the parent: checkForbiddenNodes is called on
     * the association request for each definition, and only an empty map together with hideActions
     * being false reaches super.
     */
    @Override
    protected void addDefinitionToLeft(
            CtbBeanAbstract definition,
            CtbUIToolbar toolbar)
    {
        /*
         * If the association request has forbidden nodes, do not display action buttons.
         */
        Map<SchemaNode, Adaptation> schemaNodeAdaptationMap = associationRequest
                .checkForbiddenNodes();
        if (!schemaNodeAdaptationMap.isEmpty())
        {
            return;
        }
        if (!hideActions)
            super.addDefinitionToLeft(definition, toolbar);
    }

}
