/*
 * Adapts a service specification context, a manager context and a UI builder into the
 * ServiceContext API seen by a running service. The specification's call mode decides which
 * accessors work: dataspace mode rejects path and adaptation lookups, while table-selection and
 * hierarchy-node modes take the current record from the manager's table context. URL builders add
 * the service name, resource path, node path and call mode as request parameters, then hand off to
 * the builder's link factory or to ServiceURLHelper. Procedures run inside a unit of work executed
 * by the manager. One UI component writer is created lazily and cached; the JSP variant binds it
 * to the first JspWriter and refuses any other afterwards.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestBridge;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.adaptation.UnitOfWork;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.base.misc.CollectionUtils;
import com.onwbp.base.misc.ShouldNotBeThrownException;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.OResourceTypeExternal;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIJspWriter;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.perspectives.UIPerspectiveServiceHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ParameterList;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.URLQuery;
import com.valbenia.ui.ModuleNotFoundException;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIResourceLocatorUtils;
import com.valbenia.ui.UIServiceComponentWriter;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.perspective.internal.PpvPerspective;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.view.hierarchy.HierarchyFacade;
import com.valbenia.workflow.WorkItemKey;
import com.valbenia.workflow.WorkItemKeyBridge;
import com.valbenia.workflow.WorkflowView;
import com.valbenia.workflow.WorkflowViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.jsp.JspWriter;

/**
 * Final implementation whose three collaborators are fixed at construction; only the cached
 * component writer and the JSP writer it is bound to change later.
 */
public final class ServiceContextImpl extends ServiceContext {

    /**
     * Source of the module, home, service, call mode, path in adaptation, current content and
     * resource path used throughout.
     */
    private final TServiceSpecificationContext  serviceSpecificationContext;
    /**
     * Gives access to the table manager context, session, selected table and hierarchy node, and
     * runs units of work.
     */
    private final ManagerContext                manager;
    /**
     * Supplies locale, display policy, link factory and validation context, and builds every
     * request link returned here.
     */
    private final UIBuilder                     builder;
    
    /**
     * Null until the first call to either writer getter; both getters then return this same
     * instance.
     */
    private UIServiceComponentWriter            uiServiceResponseContext;
    /**
     * JspWriter the cached component writer was created for, compared by identity on later JSP
     * calls; stays null if the writer was first created without JSP.
     */
    private JspWriter                           firstAndOnlyJSPWriter;

    /**
     * Does no null checks; both writer fields start empty and are filled on demand.
     */
    public ServiceContextImpl(
        TServiceSpecificationContext serviceSpecificationContext,
        ManagerContext manager,
        UIBuilder builder)
    {

        this.serviceSpecificationContext = serviceSpecificationContext;
        this.manager = manager;
        this.builder = builder;
        this.uiServiceResponseContext = null;
        this.firstAndOnlyJSPWriter = null;
    }

    protected UIBuilder getBuilder() {

        return this.builder;
    }
    protected Module getCurrentModule () {

        return this.serviceSpecificationContext.getModule();
    }
    public String getModuleName () {

        return this.getCurrentModule().getModuleName().getStringName();
    }
    public AdaptationHome getCurrentHome() {

        return this.serviceSpecificationContext.getCurrentHome();
    }
    public Locale getLocale() {

        return this.builder.getLocale();
    }
    /**
     * Null when the specification carries no service, and that null is what the URL builders below
     * send as the service parameter.
     */
    protected String getServiceName() {

        if (this.serviceSpecificationContext.getService() == null)
            return null;
        return this.serviceSpecificationContext.getService().getName();
    }
    public String getServiceLabelOrNull() {

        if (this.serviceSpecificationContext.getService() == null)
            return null;
        return this.builder.getDisplayPolicy().getServiceLabelOrNull(this.serviceSpecificationContext.getService());
    }
    /**
     * Same null rule as the label-or-null variant; only the display policy method used differs.
     */
    @Override
    public String getServiceLabel() {

        if (this.serviceSpecificationContext.getService() == null)
            return null;
        return this.builder.getDisplayPolicy().getServiceLabel(this.serviceSpecificationContext.getService());
    }
    public ServiceKey getServiceKey() {

        UsdService service = this.serviceSpecificationContext.getService();
        if (service == null)
            return null;
        return service.getServiceKey();
    }
    public String getServiceDescription() {

        if (this.serviceSpecificationContext.getService() == null)
            return null;
        return this.builder.getDisplayPolicy().getServiceDescription(this.serviceSpecificationContext.getService());
    }
    /**
     * Dataspace mode is checked first and throws. Table-selection mode returns the table node
     * whether or not a record is selected. Otherwise the path from the specification is resolved
     * against the schema node of the current adaptation, so this also depends on
     * getCurrentAdaptation's mode rules.
     */
    public SchemaNode getCurrentNode () throws IllegalStateException {

        if (this.isCalledOnHome())
            throw new IllegalStateException("This method cannot be called if the service is on a branch or on a version.");
        if (this.isCalledOnTableSelection())
            return this.getCurrentTable();
        Adaptation currentAdaptation = this.getCurrentAdaptation();
        SchemaNode schemaNode = currentAdaptation.getSchemaNode();
        return schemaNode.getNode(this.getCurrentPathInAdaptation(), true, true);
    }
    /**
     * Allowed in record, table-selection, table-view and hierarchy-node modes; the node comes from
     * the manager's selected table, not from the specification.
     */
    public SchemaNode getCurrentTable () throws IllegalStateException {

        if (this.isCalledOnInstance() || this.isCalledOnHome())
            throw new IllegalStateException("This method cannot be called outside a table context.");
        return this.manager.getSelectedTNode();
    }
    public Path getCurrentPathInAdaptation () throws IllegalStateException {

        if (this.isCalledOnHome())
            throw new IllegalStateException("This method cannot be called if the service is on a branch or on a version.");
        return this.serviceSpecificationContext.getPathInAdaptation();
    }
    /**
     * Precedence: dataspace mode throws; in table-selection mode exactly one selected record wins,
     * while zero or several fall through to the specification's content; hierarchy-node mode
     * returns the node's record; every other mode returns the specification's content.
     */
    public Adaptation getCurrentAdaptation() throws IllegalStateException {

        if (this.isCalledOnHome())
            throw new IllegalStateException("This method cannot be called if the service is on a branch or on a version.");
        if (this.isCalledOnTableSelection()) {
            TableRecordsSelection selection = this.getRecordsSelection();
            // Selection is null when there is no table context, so that case also falls through to
            // the specification's content.
            if ((selection != null) && selection.isOneRecordSelected())
                return this.getSelectedOccurrences().get(0);
        }
        if (this.isCalledOnHierarchyNode()) {
            TableManagerContext tableManagerContext = manager.getTableManagerContext();
            // Hierarchy-node mode has no fallback: a missing table context, a missing node or a
            // node without a record all throw instead of using the specification's content.
            if (tableManagerContext == null)
                throw new IllegalStateException("Internal error : no table context in current hierarchy.");
            Member currentHierarchyNode = tableManagerContext.getViewsContext().getCurrentHierarchyNode();
            if ((currentHierarchyNode == null) || (currentHierarchyNode.getRecord() == null))
                throw new IllegalStateException("Internal error : no node selected in current hierarchy.");
            return currentHierarchyNode.getRecord(); 
        }
        return this.serviceSpecificationContext.getCurrentContent();
    }
    public String getURLForIncludingResource(String aResourcePath) {
        return getURLForIncludingResource(aResourcePath, null);
    }
    /**
     * Adds the service name, the caller's resource path (via addUnsafe, unlike the other values),
     * the node path and the call mode name, and links them to the serviceContinue event. The node
     * path is skipped in dataspace mode because getCurrentPathInAdaptation would throw there; for
     * example, a dataspace call yields only service, path and mode parameters.
     */
    protected String getURLForIncludingResource(String aResourcePath, ParameterList parameters) {

        ParameterList params = ParameterList.create(parameters);
        params.add(UIHttpConstants.PNAME_SELECT_SERVICE, getServiceName());
        params.addUnsafe(UIHttpConstants.PNAME_SELECT_SERVICE_PATH, aResourcePath);
        if (!this.isCalledOnHome())
            params.add(UIHttpConstants.PNAME_SELECT_SERVICE_NODE, this.getCurrentPathInAdaptation().format());
        params.add(UIHttpConstants.PNAME_SELECT_SERVICE_MODE, this.serviceSpecificationContext.getCallMode().name());
        return this.getBuilder().getRequestLink(MainEventNames.serviceContinue, params);
    }
    /**
     * Builds the same parameters as the include URL, but with no caller-supplied list, and targets
     * the forward event instead of serviceContinue.
     */
    public String getURLForForwardingToResource(String aResourcePath) {

        ParameterList params = ParameterList.create();
        params.add(UIHttpConstants.PNAME_SELECT_SERVICE, getServiceName());
        params.addUnsafe(UIHttpConstants.PNAME_SELECT_SERVICE_PATH, aResourcePath);
        if (!this.isCalledOnHome())
            params.add(UIHttpConstants.PNAME_SELECT_SERVICE_NODE, this.getCurrentPathInAdaptation().format());
        params.add(UIHttpConstants.PNAME_SELECT_SERVICE_MODE, this.serviceSpecificationContext.getCallMode().name());
        return this.getBuilder().getRequestLink(UIHttpConstants.UISERVICE_FORWARD, params);
    }
    public UIHttpManagerComponent createWebComponentForRootSession() {
        return UIHttpManagerComponentBridge.createWebComponentForRootSession(this.getBuilder());
    }
    public UIHttpManagerComponent createWebComponentForSubSession() {
        return UIHttpManagerComponentBridge.createWebComponentForSubSession(this.getBuilder());
    }
    public String getURLForSelection(AdaptationHome aHome) {

        return this.getBuilder().getLinkFactory().getLink(aHome);
    }
    public String getURLForSelection(Adaptation anAdaptation) {

        return getURLForSelection(anAdaptation, null);
    }
    public String getURLForViewSelection(Adaptation instance, String viewPublication) {

        return this.getBuilder().getLinkFactory().getLink(instance.getHome(), instance, viewPublication);
    }
    public String getURLForSelection(Adaptation anAdaptation, Path aPath) {

        return this.getBuilder().getLinkFactory().getLink(anAdaptation, aPath);
    }
    protected String getURLForSelection(FunctionalCategory functionalCategory, Adaptation anAdaptation, Path aPath) {

        return this.getBuilder().getLinkFactory().getLink(functionalCategory, anAdaptation, aPath);
    }
    /**
     * Formats the member path and parses the text back before asking the link factory for the
     * link.
     */
    protected String getURLForSelection(MemberPath hierarchyNodePath) {

        return this.getBuilder().getLinkFactory().getLink(MemberPath.parse(hierarchyNodePath.format()));
    }    
    /**
     * Delegates with shouldAllocateAndStart set to false.
     */
    public final String getURLForSelection(WorkItemKey aWorkItemKey) {

        return getURLForSelection(aWorkItemKey, false);
    }
    public final String getURLForSelection(WorkItemKey aWorkItemKey, boolean shouldAllocateAndStart) {

        return WorkItemKeyBridge.getURLForSelection(aWorkItemKey, shouldAllocateAndStart, this.getBuilder());
    }
    public final String getURLForSelection(WorkflowView aWorkflowView) {

        return this.builder.getLinkFactory().getLinkToWorkflow(WorkflowViewHelper.getWorkflowMode(aWorkflowView));
    }
    public final String getURLForServiceSelection(Adaptation recordOrInstance,ServiceKey serviceKey){

        return getURLForServiceSelection(null, recordOrInstance, serviceKey);
    }
    public final String getURLForServiceSelection(AdaptationHome aHome, ServiceKey aServiceKey)
    {

        return ServiceURLHelper.getURLForServiceSelection(aHome, aServiceKey, this.getBuilder());
    }
     /**
      * A key with a non-empty module name always yields a dataspace-mode module service link on
      * the current home, whatever this service's call mode. Otherwise, outside dataspace mode the
      * current adaptation and node are resolved first, so their mode rules and exceptions apply
      * here too.
      */
     public final String getURLForServiceSelection(ServiceKey serviceKey) {
        AdaptationHome currentHome = this.getCurrentHome();
        HesLinkFactory linkFactory = this.getBuilder().getLinkFactory();
        if (!StringUtils.isEmpty(serviceKey.getModuleName()))
            return linkFactory.getLinkForModuleService(MainEventNames.serviceStartWithSelection, FunctionalCategory.getDataSpaces(), currentHome.getKey(), serviceKey, UsdServiceCallMode.DATA_SPACE);
        Adaptation currentAdaptation = null;
        SchemaNode currentNode = null;
        if (!this.isCalledOnHome()) {
            currentAdaptation = this.getCurrentAdaptation();
            currentNode = this.getCurrentNode();
        }
        // Built-in services accept the home alone, so in dataspace mode they get null adaptation
        // and node.
        if (serviceKey.isBuiltInService())
            return ServiceURLHelper.getURLForServiceSelection(currentHome, currentAdaptation, currentNode, serviceKey, this.getBuilder());
        // Schema services need a record or dataset context, which dataspace mode lacks.
        if (this.isCalledOnHome())
            throw new IllegalArgumentException("Cannot call a schema service on a dataspace");
        return ServiceURLHelper.getURLForServiceSelection(currentAdaptation, currentNode, serviceKey, this.getBuilder());
    }
    public final String getURLForServiceSelection(AdaptationHome aHome, Adaptation aRecordOrInstance,ServiceKey aServiceKey){

        return ServiceURLHelper.getURLForServiceSelection(aHome, aRecordOrInstance, null, aServiceKey, this.getBuilder());
    }
    public final String getURLForServiceSelection(Adaptation aRecordOrInstance, SchemaNode aNode, ServiceKey aServiceKey) {
        return ServiceURLHelper.getURLForServiceSelection(aRecordOrInstance, aNode, aServiceKey, this.getBuilder());
    }
    public final String getURLForServiceSelection(AdaptationHome aHome, Adaptation aRecordOrInstance,SchemaNode aNode,ServiceKey aServiceKey){

        return ServiceURLHelper.getURLForServiceSelection(aHome, aRecordOrInstance, aNode, aServiceKey, this.getBuilder());
    }
    public String getURLForPerspectiveSelection(String aPerspectiveName) {

        return this.getURLForPerspectiveSelection(aPerspectiveName, null);
    }
    public String getURLForPerspectiveSelection(String aPerspectiveName, String aPerspectiveActionName) {

        return PpvPerspective.getRequestLinkToSelectPerspectiveAction(aPerspectiveActionName, aPerspectiveName, this.getBuilder());       
    }
    public String getURLForRest(String aPath, URLQuery aQuery) throws IllegalArgumentException {

        return UIResourceLocatorUtils.getURLForRest(this.builder, aPath, aQuery);
    }
    public Session getSession() {

        return this.manager.getSession();
    }
    public void addMessage (UserMessage aMessage) {

        this.builder.getValidationContext().getValidationResult().addMessage(aMessage);
    }
    /**
     * In a perspective workspace whose initial request selected the SELECT_DATASPACE service,
     * ending uses the popup event; a null initial service or any other service gives the normal
     * end event.
     */
    public String getURLForEndingService () {

        if (UIPerspectiveServiceHelper.isPerspectiveWorkspace(manager)) {
            UIHttpManagerComponent initialRequestParameters = manager.getInitialRequestParameters();
            ServiceKey service = initialRequestParameters.getService();
            if (service != null && ServiceKey.SELECT_DATASPACE.equals(service))
                return this.getBuilder().getRequestLink(MainEventNames.serviceEndInPopup);
        }
        return this.getBuilder().getRequestLink(MainEventNames.serviceEnd);
    }
    public String getURLForEndingServiceInPopup () {

        return this.getBuilder().getRequestLink(MainEventNames.serviceEndInPopup);
    }
    /**
     * Delegates with the flag set to true.
     */
    public ProcedureResult execute(Procedure aProcedure) {

        return execute(true, aProcedure);
    }
    /**
     * Wraps the procedure in a UowCfProcedure, lets the manager run it with the builder and the
     * flag unchanged, then reads the result back from the unit of work once execution has
     * returned.
     */
    public ProcedureResult execute(boolean addErrorMessageIfException, Procedure aProcedure) {

        UnitOfWork unitOfWork = new UowCfProcedure(aProcedure);
        this.manager.execute(addErrorMessageIfException, unitOfWork, this.getBuilder());
        ProcedureResult result = unitOfWork.getProcedureResult();
        return result;
    }
    public String getURLForResource(String aResourcePath) {

        return this.getBuilder().getURLForNotLocalizedResource(getCurrentModule(), aResourcePath);
    }
    /**
     * A caller-supplied map is filled in place; null gets a new map. Keys are the parameter names,
     * the resource path comes from the specification rather than an argument, and the node path is
     * omitted in dataspace mode.
     */
    public String getURLForAjaxComponent(String ajaxResourceName, Map<String, String> params) {

        if (params == null)
            params = new HashMap<String, String>();
        params.put(UIHttpConstants.PNAME_SELECT_SERVICE.getName(), getServiceName());
        params.put(UIHttpConstants.PNAME_SELECT_SERVICE_PATH.getName(), this.serviceSpecificationContext.getRessourcePath());
        if (!this.isCalledOnHome())
            params.put(UIHttpConstants.PNAME_SELECT_SERVICE_NODE.getName(), this.getCurrentPathInAdaptation().format());
        params.put(UIHttpConstants.PNAME_SELECT_SERVICE_MODE.getName(), this.serviceSpecificationContext.getCallMode().name());
        HesLinkFactory linkFactory = this.builder.getLinkFactory();
        return linkFactory.getLinkToAjaxLegacyServiceComponent(ajaxResourceName, params);
    }
    public String getURLForAjaxComponent(String ajaxResourceName) {
        return getURLForAjaxComponent(ajaxResourceName, (Map<String, String>) null);
    }
    public String getURLForResource(ResourceType aResourceType, String aResourceName) {

        return getURLForResource(aResourceType, aResourceName, getLocale());
    }
    /**
     * The name looked up is this service's own module, so a ModuleNotFoundException is rethrown as
     * ShouldNotBeThrownException instead of being declared.
     */
    public String getURLForResource(ResourceType aResourceType, String aResourceName, Locale aLocale) {

        try {
            return getURLForResource(this.getModuleName(), aResourceType, aResourceName, aLocale);
        } catch (ModuleNotFoundException ex) {
            throw new ShouldNotBeThrownException(ex);
        }
    }
    /**
     * Internal types are rejected before the module is resolved; any other type is cast to
     * OResourceTypeExternal, so non-internal types must be of that class.
     */
    public String getURLForResource(String aModuleAliasOrName, ResourceType aResourceType, String aResourceName, Locale aLocale) throws ModuleNotFoundException {

        if (aResourceType.isInternal())
            throw new UnsupportedOperationException("Resource type " + aResourceType + " is not accessible from HTTP (it is internal).");
        Module module = this.getCurrentModule().resolveReference(aModuleAliasOrName);
        return this.builder.getURLForResourceDynamically(module, (OResourceTypeExternal) aResourceType, aResourceName, aLocale);
    }
    public String getURLForResource(SchemaNode aSchemaNode, Object aValue) throws IllegalArgumentException {

        return UIResourceLocatorUtils.getUrlForResource(this, aSchemaNode, aValue);
    }
    /**
     * Null without a table context; otherwise the table context's request goes through
     * RequestBridge.cloneRequest before it is returned.
     */
    public Request getCurrentRequest() {

        TableManagerContext tmc = this.manager.getTableManagerContext();
        if (tmc == null)
            return null;
        return RequestBridge.cloneRequest(tmc.getRequest());
    }
    /**
     * Null without a table context or when no hierarchy is applied to the view; otherwise uses the
     * leaves request of the hierarchy's dimension.
     */
    public Request getCurrentRequestOnHierarchyLeaves() {

        TableManagerContext tmc = this.manager.getTableManagerContext();
        if (tmc == null)
            return null;
        ViewsContext viewsContext = tmc.getViewsContext();
        if(!viewsContext.isHierarchyApplied())
            return null;
        HierarchyFacade h = viewsContext.getHierarchy();
        Request leaveRequest = h.getConfiguration().getDimension().getLeavesRequest();
        return RequestBridge.cloneRequest(leaveRequest);
    }
    /**
     * Returns an empty list, never null, when there is no table context or in hierarchy-node mode.
     * Otherwise reads at most limit plus one records and throws if the selection exceeds the
     * limit. Example with limit 1000: 1000 selected records are returned, while 1001 make the loop
     * stop at count 1001 and throw.
     */
    public List<Adaptation> getSelectedOccurrences() {

        TableManagerContext tmc = this.manager.getTableManagerContext();
        if (tmc == null)
            return new ArrayList<Adaptation>();
        if (isCalledOnHierarchyNode())
            return new ArrayList<Adaptation>();
        Request request = tmc.getRecordsSelection().getRequestOnSelectedRecords();
        List<Adaptation> selectedRecords = new ArrayList<Adaptation>();
        RequestResult result = request.execute();
        int count = 0;
        int limit = VM.getSettingsForDataViews().getLimitForSelectionOnLargeTable();
        try {
            Adaptation record;
            while((record = result.nextAdaptation()) != null) {
                selectedRecords.add(record);
                count++;
                // Stopping right after the record that passes the limit detects overflow without
                // reading the rest of a large result.
                if (count > limit)
                    break;
            }
        } finally {
            // Closing in finally releases the result even when iteration throws or the loop breaks
            // early.
            result.close();
        }
        if (count <= limit)
            return selectedRecords;
        throw new UnsupportedOperationException(
            "The current number of selected records exceeds the limit of " + limit +
            ", that can be accessed with the List implementation (this limit is specified by the property '" + VM.getSettingsForDataViews().getLimitForSelectionOnLargeTable_propertyName() + "').");
    }
    /**
     * Null when there is no table context.
     */
    public Request getCurrentRequestOnSelectedOccurrences() {

        TableRecordsSelection selection = this.getRecordsSelection();
        if (selection == null)
            return null;
        return selection.getRequestOnSelectedRecords();
    }
    /**
     * Null when there is no table context.
     */
    public TableRecordsSelection getRecordsSelection() {

        TableManagerContext tmc = this.manager.getTableManagerContext();
        if (tmc == null)
            return null;
        return tmc.getRecordsSelection();
    }
    public boolean hasError() {

        return this.serviceSpecificationContext.hasError();
    }

    
    
    // Internal
    
    public TServiceSpecificationContext getServiceSpecificationContext() {

        return this.serviceSpecificationContext;
    }
    /**
     * Each predicate below compares the specification's call mode to one constant, so at most one
     * of them is true for a given call.
     */
    public boolean isCalledOnHome() {

        return UsdServiceCallMode.DATA_SPACE.equals(this.serviceSpecificationContext.getCallMode());
    }
    public boolean isCalledOnInstance() {

        return UsdServiceCallMode.DATA_SET.equals(this.serviceSpecificationContext.getCallMode());
    }
    public boolean isCalledOnOccurrencePage() {

        return UsdServiceCallMode.RECORD.equals(this.serviceSpecificationContext.getCallMode());
    }
    public boolean isCalledOnTableSelection() {

        return UsdServiceCallMode.TABLE_SELECTION.equals(this.serviceSpecificationContext.getCallMode());
    }
    public boolean isCalledOnTable() {

        return UsdServiceCallMode.TABLE_VIEW.equals(this.serviceSpecificationContext.getCallMode());
    }
    public boolean isCalledOnHierarchyNode() {

        return UsdServiceCallMode.HIERARCHY_NODE.equals(this.serviceSpecificationContext.getCallMode());
    }
    /**
     * Null without a table context, and also null when the context has no viewed node list.
     */
    public List<SchemaNode> getViewedSchemaNodes() {

        TableManagerContext tmc = this.manager.getTableManagerContext();
        if (tmc == null)
            return null;
        return CollectionUtils.unmodifiableListOrNull(tmc.getViewedSchemaNodes());
    }
    /**
     * The cast assumes the manager's selected hierarchy node is a HierarchyNode.
     */
    public HierarchyNode getCurrentHierarchyNode() {

        return (HierarchyNode) this.manager.getSelectedHierarchyNode();
    }
    /**
     * Reads straight through the table manager context to its views context, so a table context
     * must exist.
     */
    public List<HierarchyNode> getSelectedHierarchyNodes() {

        ViewsContext viewsContext = this.manager.getTableManagerContext().getViewsContext();
        return CollectionUtils.unmodifiableListOrNull(viewsContext.getSelectedHierarchyNodes());
    }
    /**
     * Creates the writer on the first call and returns the cached one afterwards. If this runs
     * before the JSP variant, no JspWriter is recorded, so a later JSP call with a non-null writer
     * fails the identity check.
     */
    public UIServiceComponentWriter getUIComponentWriter () {

        if (this.uiServiceResponseContext == null)
             this.uiServiceResponseContext = UIComponentWriterBridge.createUIServiceComponentWriter(this, this.builder);
        return this.uiServiceResponseContext;
    }
    /**
     * On first use, switches the builder to JSP writing with the given writer and then creates the
     * component writer. Later calls must pass the very same JspWriter instance, otherwise
     * IllegalArgumentException is thrown, so a page using jsp:include should ask for the writer
     * only once.
     */
    public UIServiceComponentWriter getUIComponentWriterForJSP(JspWriter jspWriter) {

        if (this.uiServiceResponseContext == null) {
            // The builder is switched to JSP output before the component writer is created from
            // it.
            this.builder.enableJSPWriting(new UIJspWriter(jspWriter));
            this.uiServiceResponseContext = UIComponentWriterBridge.createUIServiceComponentWriter(this, this.builder);
        }
        else if (this.firstAndOnlyJSPWriter != jspWriter)
            throw new IllegalArgumentException("Only one Writer is allowed for an UI Service. To use jsp:include, please call UIServiceResponseContext.getUIServiceResponseContextForJSP only one time (in the target page for instance).");
        // Records the writer on every successful call, so the identity check always compares
        // against the first JspWriter accepted.
        this.firstAndOnlyJSPWriter = jspWriter;
        return this.uiServiceResponseContext;
    }
    
}
