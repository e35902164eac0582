/*
 * Adapts one manager context and the UIBuilder of the current request into the form-context API
 * that form customizations call. Record, dataset, table and functional-category questions go to
 * the manager context. URLs, locale, session and request parameters go through the builder, mostly
 * via its link factory. Module-relative resource URLs resolve against the module that owns the
 * current dataset. Remembered tab selection reads the session form settings captured when the
 * context is built.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.base.misc.ShouldNotBeThrownException;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.OResourceTypeExternal;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.session.settings.FormSettings;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.instance.ValueContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.service.URLQuery;
import com.valbenia.ui.ModuleNotFoundException;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIResourceLocatorUtils;
import com.valbenia.ui.dynamictyping.TypedExtensionsRegistryBridge;
import com.valbenia.ui.dynamictyping.TypedObject;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormContextAbstract;
import com.valbenia.ui.perspective.Perspective;
import com.valbenia.ui.perspective.PerspectiveHandler;
import com.valbenia.ui.perspective.internal.PpvPerspective;
import com.valbenia.workflow.WorkItemKey;
import com.valbenia.workflow.WorkItemKeyBridge;
import com.valbenia.workflow.WorkflowView;
import com.valbenia.workflow.WorkflowViewHelper;

import java.util.Locale;
import java.util.Map;

/**
 * 
 * Implementation for the form context for this webapplication.
 * 
 */
public final class UIFormContextImpl extends UIFormContextAbstract implements UIFormContext
{
    /**
     * Source of the current dataset, selected record and record node, the record content holder,
     * the table context and the root-session functional category.
     */
    private final ManagerContext    managerContext;
    /** The current builder for the rendering of the current request. */
    private final UIBuilder        builder;
    /**
     * Fetched once in the constructor, so getPreviousTabSelected always reads this same object
     * rather than asking the session again.
     */
    private final FormSettings     settings;

    /**
     * Main constructor.
     * 
     * @param managerContext the current manager context.
     * @param aBuilder the current builder.
     */
    public UIFormContextImpl(ManagerContext managerContext, UIBuilder aBuilder)
    {
        super();
        this.managerContext = managerContext;
        this.builder = aBuilder;
        // The builder must already have a session here, because the settings are read eagerly
        // rather than on first use.
        this.settings = aBuilder.getSession().getFormSettings();
    }

    /* (non-Javadoc)
     * @see com.valbenia.ui.form.UIFormContext#getCurrentDataSet()
     */
    @Override
    public final Adaptation getCurrentDataSet()
    {

        return this.managerContext.getCurrentInstance();
    }

    /* (non-Javadoc)
     * @see com.valbenia.ui.form.UIFormContext#getCurrentRecord()
     */
    @Override
    public final Adaptation getCurrentRecord()
    {

        // Returns whatever record the manager context has selected; the record content holder used
        // by isCreatingRecord and getValueWrapper is a separate object on the same context.
        return this.managerContext.getSelectedRecordAdaptation();
    }

    /**
     * 
     * {@inheritDoc}
     *
     * 
     * @see com.valbenia.ui.form.UIFormContext#getCurrentRecordNode()
     */
    public SchemaNode getCurrentRecordNode() {
        return this.managerContext.getSelectedRecordNodeAdaptation();
    }

    /* (non-Javadoc)
     * @see com.valbenia.ui.form.UIFormContext#getValueContext()
     */
    @Override
    public final ValueContext getValueContext()
    {
        ValueWrapper vw = getValueWrapper();
        // A new ValidationContext is built on every call around the value wrapper of the record
        // being edited, so callers get a fresh object each time and share only the wrapper and the
        // builder's session context.
        return new ValidationContext(this.builder, this.builder.getSessionContext(), vw, builder.getRepository());
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.valbenia.ui.form.UIFormContext#isCreatingRecord()
     */
    public final boolean isCreatingRecord()
    {
        // Create and duplicate are both read from the record content holder, so they describe the
        // record form currently held rather than the selected record.
        return this.getManagerContext().getRecordContentHolder().isForCreate();
    }

    /**
     * {@inheritDoc}
     *
     * @see com.valbenia.ui.form.UIFormContext#isDuplicatingRecord()
     */
    public final boolean isDuplicatingRecord()
    {
        return this.getManagerContext().getRecordContentHolder().isForDuplicate();
    }

    /* (non-Javadoc)
     * @see com.valbenia.ui.form.UIFormContext#getOptionalRequestParameterValue(java.lang.String)
     */
    public String getOptionalRequestParameterValue(String aParameterName)
    {
        return this.builder.getOptionalRequestParameterValue(aParameterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.valbenia.ui.UIContext#getOptionalRequestParameterValues(java.lang.String)
     */
    public String[] getOptionalRequestParameterValues(String aParameterName) {
      return this.builder.getOptionalRequestParameterValues(aParameterName);
    }
    /**
     * {@inheritDoc}
     * 
     * @see com.valbenia.ui.UIContext#getURLForAjaxComponent(java.lang.String)
     */
    public final String getURLForAjaxComponent(String ajaxComponentName)
    {

        // A null parameter map means the link carries no extra parameters beyond what the link
        // factory adds itself.
        return getURLForAjaxComponent(ajaxComponentName, null);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.valbenia.ui.UIContext#getURLForAjaxComponent(java.lang.String, java.util.Map)
     */
    public final String getURLForAjaxComponent(String ajaxComponentName, Map<String, String> parameters)
    {

        HesLinkFactory linkFactory = this.builder.getLinkFactory();
        return linkFactory.getLinkToAjaxComponent(ajaxComponentName, parameters);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.valbenia.ui.UIContext#getURLForResource(java.lang.String)
     */
    public final String getURLForResource(String aResourcePath)
    {
        // Unlike the ResourceType overloads, this path is treated as not localized and is always
        // located in the current dataset's module.
        return this.builder.getURLForNotLocalizedResource(this.getCurrentModule(), aResourcePath);
    }

    /**
     * Returns a reference for the current module in which the context was called.
     * 
     * @return the reference to the current module.
     */
    private final Module getCurrentModule()
    {
        // The module is taken from the internal content behind the current dataset, so every
        // module-relative URL below depends on a current dataset being available.
        return AdaptationBridge.toCfContent(getCurrentDataSet()).getModule();
    }

    /**
     * Returns the module alias in which this context was created.
     * 
     * @return the curent module alias
     */
    private final String getCurrentModuleAliasOrName()
    {
        // The module's own name is used as the alias-or-name, so resolveReference in the
        // four-argument overload maps it back to this same module.
        return getCurrentModule().getModuleName().getStringName();
    }

    /* (non-Javadoc)
     * @see com.onwbp.adaptation.AdaptationContext#getURLForSelection(com.onwbp.adaptation.Adaptation
     * )
     */
    public final String getURLForSelection(Adaptation anAdaptation)
    {
        // A null path asks the link factory for a link to the adaptation itself rather than to a
        // node inside it.
        return getURLForSelection(anAdaptation, null);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.valbenia.ui.UIContext#getURLForSelection(com.onwbp.adaptation.Adaptation,
     *      com.valbenia.schema.Path)
     */
    public final String getURLForSelection(Adaptation anAdaptation, Path aPath)
    {
        final HesLinkFactory _factory = this.builder.getLinkFactory();
        return _factory.getLink(anAdaptation, aPath);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.valbenia.ui.UIContext#getURLForSelection(com.onwbp.adaptation.AdaptationHome)
     */
    public final String getURLForSelection(AdaptationHome aHome)
    {
        return this.builder.getLinkFactory().getLink(aHome);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.valbenia.ui.UIContext#getSession()
     */
    @Override
    public final Session getSession()
    {
        return this.builder.getSession();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.valbenia.ui.UIContext#getURLForResource(com.valbenia.ui.ResourceType,
     *      java.lang.String)
     */
    public final String getURLForResource(ResourceType aResourceType, String aResourceName)
    {
        // Falls back to the builder's request locale when the caller gives none.
        return getURLForResource(aResourceType, aResourceName, this.builder.getLocale());
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.valbenia.ui.UIContext#getURLForResource(com.valbenia.ui.ResourceType,
     *      java.lang.String, java.util.Locale)
     */
    public final String getURLForResource(ResourceType aResourceType, String aResourceName, Locale aLocale)
    {
        try
        {
            // The module name passed here comes from getCurrentModule itself, which is why a
            // ModuleNotFoundException is not expected and is rethrown unchecked instead of
            // declared.
            return getURLForResource(getCurrentModuleAliasOrName(), aResourceType, aResourceName, aLocale);
        }
        catch (ModuleNotFoundException e)
        {
            // Should not happen as current module is found
            throw new ShouldNotBeThrownException(e);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.valbenia.ui.UIContext#getURLForResource(String, com.valbenia.ui.ResourceType, java.lang.String,
     *      java.util.Locale)
     */
    public final String getURLForResource(String aModuleAliasOrName, ResourceType aResourceType, String aResourceName, Locale aLocale)
            throws ModuleNotFoundException
    {
        // Internal resource types are rejected before the module is resolved, so an internal type
        // fails with UnsupportedOperationException even when the module alias is unknown.
        if (aResourceType.isInternal())
        {
            throw new UnsupportedOperationException("Resource type " + aResourceType + " is not accessible from HTTP (it is internal).");
        }

        // The alias or name is resolved relative to the current module; an unknown one raises the
        // declared ModuleNotFoundException.
        Module resolvedModule = getCurrentModule().resolveReference(aModuleAliasOrName);

        // Relies on every non-internal ResourceType being an OResourceTypeExternal; any other
        // non-internal implementation would fail here with ClassCastException.
        OResourceTypeExternal externalType = (OResourceTypeExternal) aResourceType;
        return this.builder.getURLForResourceDynamically(resolvedModule, externalType, aResourceName, aLocale);
    }

    public String getURLForResource(SchemaNode aSchemaNode, Object aValue) throws IllegalArgumentException {
        // Passes this context itself, so the helper can call back into the URL methods above.
        return UIResourceLocatorUtils.getUrlForResource(this, aSchemaNode, aValue);
    }

    /* (non-Javadoc)
     * @see com.valbenia.ui.UIContext#getURLForSelection(com.valbenia.workflow.WorkItemKey)
     */
    public final String getURLForSelection(WorkItemKey aWorkItemKey)
    {
        // The single-argument form never asks for the work item to be allocated and started.
        return getURLForSelection(aWorkItemKey, false);
    }

    /* (non-Javadoc)
     * @see com.valbenia.ui.UIContext#getURLForSelection(com.valbenia.workflow.WorkItemKey,
     * boolean)
     */
    public final String getURLForSelection(WorkItemKey aWorkItemKey, boolean shouldAllocateAndStart)
    {
        return WorkItemKeyBridge.getURLForSelection(aWorkItemKey, shouldAllocateAndStart, getBuilder());
    }

    /* (non-Javadoc)
     * @see com.valbenia.ui.UIContext#getURLForSelection(com.valbenia.workflow.WorkflowView)
     */
    public final String getURLForSelection(WorkflowView aWorkflowView)
    {
        // Only the workflow mode derived from the view reaches the link factory, so two views with
        // the same mode yield the same link.
        return this.builder.getLinkFactory().getLinkToWorkflow(WorkflowViewHelper.getWorkflowMode(aWorkflowView));
    }

    /* (non-Javadoc)
     * @see com.valbenia.ui.UIContext#getURLForPerspectiveSelection(java.lang.String)
     */
    public String getURLForPerspectiveSelection(String aPerspectiveName)
    {
        // A null action name selects the perspective without a specific action.
        return getURLForPerspectiveSelection(aPerspectiveName, null);
    }

    /* (non-Javadoc)
     * @see com.valbenia.ui.UIContext#getURLForPerspectiveSelection(java.lang.String,
     * java.lang.String)
     */
    public final String getURLForPerspectiveSelection(String aPerspectiveName, String aPerspectiveActionName)
    {
        // The helper takes the action name before the perspective name, the reverse of this
        // method's parameter order.
        return PpvPerspective.getRequestLinkToSelectPerspectiveAction(aPerspectiveActionName, aPerspectiveName, getBuilder());
    }

    /* (non-Javadoc)
     * @see com.valbenia.ui.UIContext#getURLForRest(java.lang.String,
     * com.valbenia.service.URLQuery)
     */
    public String getURLForRest(String aPath, URLQuery aQuery) throws IllegalArgumentException
    {
        // Uses the builder directly rather than this context, unlike the schema-node resource
        // overload.
        return UIResourceLocatorUtils.getURLForRest(this.builder, aPath, aQuery);
    }

    /* (non-Javadoc)
     * @see com.valbenia.ui.UIContext#getLocale()
     */
    public final Locale getLocale()
    {
        return this.builder.getLocale();
    }

    /**
     * Returns the CF value object instance from the content holder.
     * 
     * @return the values object instance of the current content holder
     */
    private final ValueWrapper getValueWrapper()
    {
        CfContentHolder recordHolder = this.managerContext.getRecordContentHolder();
        ValidationContext vc = builder.getValidationContext();
        // The wrapper is looked up in the builder's validation context at the absolute path of the
        // content holder's root node, so it reflects the values the form is currently editing,
        // including unsaved input held there.
        ValueWrapper vw = vc.getValueWrapper(recordHolder.getRootNode().getAbsolutePathToActualValue());
        return vw;
    }

    public String getURLForViewSelection(Adaptation instance, String viewPublication) {
        // Links to a named view publication of the given instance, using the instance's own home
        // as the dataspace.
        return this.builder.getLinkFactory().getLink( instance.getHome(), instance, viewPublication);
    }

    /**
     * Returns the context of the current manager module.
     * 
     * @return the context
     */
    final protected ManagerContext getManagerContext()
    {
        return this.managerContext;
    }

    /**
     * Returns the UIBuilder used in this implementation.
     * 
     * @return the builder
     */
    final protected UIBuilder getBuilder()
    {
        return this.builder;
    }

    /**
     * 
     * @return the current functional category
     */
    private FunctionalCategory getSelectedFunctionalCategory() {
        // The category is read from the manager context of the root session, so a form opened in a
        // sub-session reports the category selected in the root session.
        ManagerContext _rootManagerContext = managerContext.getManagerContextInRootSession();
        return _rootManagerContext.getSelectedFunctionalCategory();
    }

    /**
     *
     * @see com.valbenia.ui.form.UIFormContext#isCalledFromWorkflowContext()
     */
    public boolean isCalledFromWorkflowContext() {
        // Both the workflow and admin checks derive from that same root-session category.
        return this.getSelectedFunctionalCategory().isWorkflow();
    }

    /**
     *
     * @see com.valbenia.ui.form.UIFormContext#isCalledFromAdminContext()
     */
    public boolean isCalledFromAdminContext() {
        return this.getSelectedFunctionalCategory().isAdmin();
    }

    /**
     * {@inheritDoc}
     * @see com.valbenia.ui.UIContext#createWebComponentForRootSession()
     */
    public UIHttpManagerComponent createWebComponentForRootSession() {
        // Root and sub-session components differ only in which bridge factory is called with the
        // same builder.
        return UIHttpManagerComponentBridge.createWebComponentForRootSession(this.getBuilder());
    }

    /**
     * {@inheritDoc}
     * @see com.valbenia.ui.UIContext#createWebComponentForSubSession()
     */
    public UIHttpManagerComponent createWebComponentForSubSession() {
        return UIHttpManagerComponentBridge.createWebComponentForSubSession(this.getBuilder());
    }

    /**
     * {@inheritDoc}
     * @see com.valbenia.ui.form.UIFormContext#getCurrentTable()
     */
    public AdaptationTable getCurrentTable() {
        // The table comes from the table-level manager context, not from the current record.
        return this.managerContext.getTableManagerContext().getTable();
    }

    /**
     * Registers the typed object and compiles its entry with the current builder.
     */
    protected void registerTypedObject(TypedObject aTypedObject) {
        // Registration and compilation both use this request's builder, so the entry is tied to
        // the current rendering.
        TypedExtensionsRegistryBridge.registerAndCompileEntry(aTypedObject, this.builder);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.ui.form.UIFormContext#getPreviousTabSelected(java.lang.
     * String)
     */
    public String getPreviousTabSelected(String aFormPaneWithTabsId) {
        // Keyed by the id of the pane holding the tabs, so each tabbed pane remembers its own last
        // selection in the session.
        return settings.getLastTabSelected(aFormPaneWithTabsId);
    }

    public Perspective getCurrentPerspective()
    {
        // A new handler is built on each call from the builder's repository and this session, so
        // nothing is cached between calls.
        PerspectiveHandler handler = PerspectiveHandler.newInstance(this.builder.getRepository(), getSession());
        return handler.getCurrentPerspective(true);
    }
}
