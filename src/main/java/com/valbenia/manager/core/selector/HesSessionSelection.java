package com.valbenia.manager.core.selector;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.CfRepository;
import com.onwbp.adaptation.CfSlotTimestamps;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.TablePagedView;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.adaptation.uifacade.CfContentHolderRegistry;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.adaptation.validation.RecordUpdates;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.table.AdaptationTableBridge;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssDataSetSettings;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.SessionSelection;
import com.valbenia.ui.FirstCallDisplay;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.HttpRequestParameterHelper;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.base.Activity;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.header.HeaderMenuItemKey;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.view.ViewPublicationName;
import com.valbenia.userservice.internal.UserServiceInstance;
import com.valbenia.userservice.internal.UserServiceSelection;
import com.valbenia.userservice.internal.UserServiceTypedExtensionsHelper;
import com.valbenia.view.hierarchy.HierarchyFacade;
import com.valbenia.workflow.WorkflowMode;

/**
 * Define and store a data model entity selection.
 * <p>
 * This selection represents an entity selection in a dataspace, together with cached objects
 * derived from it.
 * </p>
 */
public final class HesSessionSelection
{
    /*
     * The selection spec stores the selection information. The session selection also keeps a set of
     * cached objects (dataspace, content holders, etc.) derived from it.
     */
    private final HesSelectionSpec selectionSpec;

    private final ManagerContext managerContext;

    private DspDataspace home;
    private MemberPath hriNode;
    private UserServiceInstance serviceInstance;
    private TableRecordsSelection specificRecordsSelectionForService;
    private RecordUpdates recordUpdates;
    private CfContentHolderRegistry contentHolderRegistry_;
    private Boolean isRecordSelected;
    private Boolean isRecordSelectedOrCreatingNew;

    // BUILDER & CONSTRUCTOR
    public static HesSessionSelection buildFromRequest(String parameterPrefix,
            ExpressionContext context,
            ManagerContext managerContext)
    {
        HesSelectionSpec spec =
                HesSelectionSpec.buildFromParameterMap(parameterPrefix,
                        HttpRequestParameterHelper.getParameterMap(_rulePackageBridge.getUIBuilder(context)),
                        managerContext.getServiceManager());
        return new HesSessionSelection(spec, managerContext);
    }

    public HesSessionSelection(ManagerContext managerContext)
    {
        this(new HesSelectionSpec(), managerContext);
    }

    /**
     * A session is required, because the dataspace lookup and the silent state checks use it.
     */
    public HesSessionSelection(HesSelectionSpec selectionSpec, ManagerContext managerContext)
    {
        if (managerContext.getSession() == null)
        {
            throw new IllegalArgumentException("Can not create session selection since session is null");
        }
        this.selectionSpec = selectionSpec;
        this.managerContext = managerContext;
    }

    // QUERY
    public FunctionalCategory getFunctionalCategory()
    {
        return this.selectionSpec.getFunctionalCategory();
    }

    @SuppressWarnings("deprecation")
    public Activity getActivity()
    {
        return this.selectionSpec.getActivity();
    }

    /**
     * Returns null unless a table is selected and a hierarchy is applied to it.
     */
    protected final HierarchyFacade getUpToDateHierarchyOrNull()
    {
        if (!this.isTableSelected())
        {
            // The current action need a table to be selected
            return null;
        }
        ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
        // get hierarchy info on current dataset
        if (!viewsContext.isHierarchyApplied())
        {
            // Action is not applied to a hierarchy
            return null;
        }
        return viewsContext.getUpToDateHierarchy();
    }

    public HomeKey getDataSpaceKey()
    {
        return this.selectionSpec.getHomeKey();
    }

    public MemberPath getHriNodePath()
    {
        return this.selectionSpec.getHriNodePath();
    }

    public CfContentType getDataSetContentType()
    {
        return this.selectionSpec.getInstanceContentType();
    }

    public AdaptationReference getDataSetReference()
    {
        return this.selectionSpec.getInstanceReference();
    }

    /**
     * Reads timestamps only from an existing registry and never creates one. Returns null before
     * the first holder is registered.
     */
    public CfSlotTimestamps getDataSetTimestamp()
    {
        if (this.contentHolderRegistry_ == null)
        {
            return null;
        }
        return this.contentHolderRegistry_.getTimestamps("I");
    }

    public String getNodeCategory()
    {
        return this.selectionSpec.getNodeCategory();
    }

    public Path getNodePath()
    {
        return this.selectionSpec.getNodePath();
    }

    public Path getRecordNodePath()
    {
        return this.selectionSpec.getRecordNodePath();
    }

    public String getRecordPredicate()
    {
        return this.selectionSpec.getRecordPredicate();
    }

    /**
     * Like getDataSetTimestamp, but for the record slot. Returns null when no registry exists.
     */
    public CfSlotTimestamps getRecordTimestamp()
    {
        if (this.contentHolderRegistry_ == null)
        {
            return null;
        }
        return this.contentHolderRegistry_.getTimestamps("O");
    }

    public String getXPath()
    {
        return this.selectionSpec.getXPath();
    }

    /**
     * Resolves the dataset in the selected dataspace. Returns null when no dataset is selected or
     * the dataspace cannot be found.
     */
    public CfContent getSelectedDataSet()
    {
        if (!this.selectionSpec.isInstanceSelected())
        {
            return null;
        }
        DspDataspace currentCfHome = this.getSelectedDataSpace();
        if (currentCfHome == null)
        {
            return null;
        }

        AdaptationReference adaName = this.selectionSpec.getInstanceReference();
        CfContentType ctType = this.selectionSpec.getInstanceContentType();

        return currentCfHome._findContentOrNull(adaName, ctType);
    }

    /**
     * Returns the registry's dataset holder for update. The holder is re-registered when it is
     * missing or points to a different dataset than the current selection. If the selected dataset
     * cannot be resolved, the existing holder (possibly null) is returned unchanged. Calling this
     * creates the registry if it does not exist yet.
     */
    public CfContentHolderForUpdate getSelectedDataSetContentHolder()
    {
        if (!this.selectionSpec.isInstanceSelected())
        {
            return null;
        }
        CfContentHolderRegistry contentHolderRegistry = this.getContentHolderRegistry();
        CfContentHolderForUpdate dataSetContentHolder = (CfContentHolderForUpdate) contentHolderRegistry
                .getContentHolder("I");
        CfContent instance = this.getSelectedDataSet();

        // The comparison uses equalsToAdaptation rather than identity, so a holder for the same
        // dataset is reused even when the content object was looked up again.
        boolean shouldUpdateRegistry = instance != null
                && (dataSetContentHolder == null
                        || !instance.equalsToAdaptation(dataSetContentHolder.getAdaptationInstance()));
        if (shouldUpdateRegistry)
        {
            dataSetContentHolder = contentHolderRegistry.addDefaultDataSetContentHolderForUpdate(instance);
        }
        return dataSetContentHolder;
    }

    /**
     * Returns false when no registry exists yet, because there is nothing cached to be obsolete.
     */
    public boolean isObsoleteCache()
    {

        if (this.contentHolderRegistry_ == null)
        {
            return false;
        }
        return this.contentHolderRegistry_.isSchemaObsolete();

    }

    /**
     * Looks up the dataspace once and caches it. A failed lookup is not cached, so each later call
     * retries while a home key is selected. resetCache() drops the cached value.
     */
    public DspDataspace getSelectedDataSpace()
    {
        if (home == null && this.selectionSpec.isHomeSelected())
        {
            CfRepository repository = this.managerContext.getSession().getRepository();
            DspDataspace adaptationHome = repository.lookupHome(this.selectionSpec.getHomeKey());

            if (adaptationHome != null)
            {
                home = adaptationHome;
            }
        }
        return home;
    }

    public FunctionalCategory getSelectedFunctionalCategory()
    {
        return this.selectionSpec.getFunctionalCategory();
    }

    /**
     * Caches the path taken from the spec. A null path is not cached, so later calls read the spec
     * again.
     */
    public final MemberPath getSelectedHriNode()
    {
        if (this.hriNode == null)
        {
            // get hierarchy path from the selection
            MemberPath memberPath = this.selectionSpec.getHriNodePath();
            if (memberPath == null)
            {
                return null;
            }
            else
            {
                this.hriNode = memberPath;
            }
        }
        return this.hriNode;
    }

    /**
     * Returns null for no node selection, a missing dataset holder, or a dataset whose content is
     * unavailable.
     */
    public CfNodeHolder getSelectedNodeHolder()
    {

        if (!this.selectionSpec.isNodeSelected())
        {
            return null;
        }
        CfContentHolderForUpdate selectedInstanceContentHolder = this.getSelectedDataSetContentHolder();

        if (selectedInstanceContentHolder == null)
        {
            return null;
        }

        if (selectedInstanceContentHolder.isUnavailableContentError())
        {
            return null;
        }

        return selectedInstanceContentHolder.getNodeHolderOrNull(this.selectionSpec.getNodePath());

    }

    public ServiceKey getSelectedService()
    {
        return this.selectionSpec.getService();
    }

    public UsdServiceCallMode getSelectedServiceMode()
    {
        return this.selectionSpec.getServiceMode();
    }

    /**
     * Returns the service instance currently attached to this selection.
     * 
     * @return the service instance or null if no instance is available.
     */
    public UserServiceInstance getSelectedServiceInstance()
    {
        return this.serviceInstance;
    }

    /**
     * Replacing the attached instance closes the previous one first and drops the records
     * selection that belonged to it. Passing null therefore detaches and closes the current
     * service. With no previous instance, the specific records selection is left untouched.
     */
    private void setSelectedServiceInstance(UserServiceInstance aUserServiceInstance)
    {
        if (this.serviceInstance != null)
        {
            this.serviceInstance.close();
            this.specificRecordsSelectionForService = null;
        }
        this.serviceInstance = aUserServiceInstance;
    }

    public final TableRecordsSelection getSpecificRecordsSelectionForService()
    {
        return this.specificRecordsSelectionForService;
    }

    public final void setSpecificRecordsSelectionForService(TableRecordsSelection specificSelection)
    {
        this.specificRecordsSelectionForService = specificSelection;
    }

    /**
     * Reads the node definition from the dataset content, without going through a content holder.
     */
    public TNode getSelectedTNode()
    {
        if (!this.selectionSpec.isNodeSelected())
        {
            return null;
        }
        CfContent selectedInstance = this.getSelectedDataSet();
        if (selectedInstance == null)
        {
            return null;
        }
        return selectedInstance.getTNodeOrNull(this.selectionSpec.getNodePath());
    }

    /**
     * Resolves the table through the dataset holder, so it returns null when no node is selected,
     * the dataset holder cannot be obtained, or its content is unavailable.
     */
    public TblTable getSelectedTable()
    {
        CfNodeHolder selectedNodeHolder = this.getSelectedNodeHolder();
        if (selectedNodeHolder == null)
        {
            return null;
        }

        // If node selected is not table then, return null
        if (!selectedNodeHolder.getTNode().isTableNode())
        {
            return null;
        }

        // A non-table value or a failure while reading the node value is reported as "no table"
        // rather than propagated.
        try
        {
            return (TblTable) selectedNodeHolder.getOwnValue();
        }
        catch (Exception e)
        {
            // Node selected is not a table
            return null;
        }
    }

    /**
     * Returns the record holder for update and builds it lazily from the selected record. A holder
     * of another type in the same slot is replaced, not cast. Returns null when no record is
     * selected or the predicate matches no row.
     */
    public CfContentHolderForUpdate getSelectedRecordContentHolder()
    {

        if (!this.isRecordSelected())
        {
            return null;
        }

        CfContentHolderRegistry contentHolderRegistry = this.getContentHolderRegistry();
        CfContentHolder recordContentHolder = contentHolderRegistry.getContentHolder("O");
        // The instanceof test also covers null, so one branch handles both "no holder yet" and
        // "read-only holder".
        if (!(recordContentHolder instanceof CfContentHolderForUpdate))
        {
            // No record content holder for update registered yet: build one from the selected record
            CfOccurrence record = this.getSelectedRecord();
            if (record == null)
            {
                return null;
            }
            recordContentHolder = contentHolderRegistry.addDefaultRecordContentHolderForUpdate(record);
        }
        return (CfContentHolderForUpdate) recordContentHolder;
    }

    /**
     * An empty or null predicate means no record selection. Otherwise the first record matching
     * the predicate in the selected table is used. If several rows match, only the first is taken.
     */
    public CfOccurrence getSelectedRecord()
    {
        if (StringUtils.isEmpty(this.selectionSpec.getRecordPredicate()))
        {
            return null;
        }
        Adaptation adaptationRecord = AdaptationTableBridge.lookupFirstRecordMatchingPredicateString(
                this.selectionSpec.getRecordPredicate(), true, this.getSelectedTable());
        if (adaptationRecord == null)
        {
            return null;
        }
        return AdaptationBridge.toCfOccurrence(adaptationRecord);
    }

    /**
     * A holder for create has no stored node yet, so null is returned instead of its TNode.
     */
    public SchemaNode getSelectedRecordNode()
    {
        CfNodeHolder nodeHolder = this.getSelectedRecordNodeHolder();

        // No node is returned for a missing holder or a holder being created
        if (nodeHolder == null || nodeHolder.isForCreate())
        {
            return null;
        }
        else
        {
            return nodeHolder.getTNode();
        }
    }

    /**
     * With no record node selected, the record's root node stands for the whole record. With a
     * record node selected, an unknown path yields null.
     */
    public CfNodeHolder getSelectedRecordNodeHolder()
    {
        CfContentHolder theRecord = this.getSelectedRecordContentHolder();
        if (theRecord == null)
        {
            return null;
        }

        if (!this.selectionSpec.isRecordNodeSelected())
        {
            return theRecord.getRootNode();
        }

        return theRecord.getNodeHolderOrNull(this.selectionSpec.getRecordNodePath());
    }

    public WorkflowMode getDataWorkflowMode()
    {
        return this.selectionSpec.getWorkflowMode();
    }

    public String getRecordFormattedPK()
    {
        return this.selectionSpec.getRecordFormattedPK();
    }

    public String getRecordSelectionForService()
    {
        return this.selectionSpec.getRecordSelectionForService();
    }

    public UIHttpManagerComponent.Scope getSelectionLevel()
    {
        return this.selectionSpec.getSelectionLevel();
    }

    protected HesSelectionSpec getSelectionSpec()
    {
        return this.selectionSpec;
    }

    /**
     * Returns a code state to check if current selection point to a valid dataset.
     * 
     * @param context
     *            allow to define context to control messages to user or get human readable
     *            messages; if null, the check is done in silent mode.
     */
    public HesSelectionState getSelectionStateForDataSet(ExpressionContext context)
    {
        if (context == null)
        {
            return this.getSelectionStateForDataSetSilent(managerContext.getSession());
        }
        else
        {
            return new HesSelectionChecker(context).checkDataSet(this);
        }
    }

    /**
     * Returns a code state to check if current selection point to a valid dataset in silent mode.
     * <p>
     * See {@link #getSelectionStateForDataSet(ExpressionContext)} for more informations.
     * </p>
     */
    public HesSelectionState getSelectionStateForDataSetSilent(SessionImpl session)
    {
        return new HesSelectionChecker(session).checkDataSet(this);
    }

    /**
     * Returns a code state to check if current selection point to a valid dataset node.
     */
    public HesSelectionState getSelectionStateForDataSetNode(ExpressionContext context)
    {
        if (context == null)
        {
            return this.getSelectionStateForDataSetNodeSilent(managerContext.getSession());
        }
        else
        {
            return new HesSelectionChecker(context).checkDataSetNode(this);
        }
    }

    /**
     * Returns a code state to check if current selection point to a valid dataset node in silent mode.
     */
    public HesSelectionState getSelectionStateForDataSetNodeSilent(SessionImpl session)
    {
        return new HesSelectionChecker(session).checkDataSetNode(this);
    }

    /**
     * Returns a code state to check if current selection point to a valid home.
     */
    public HesSelectionState getSelectionStateForDataSpace(ExpressionContext context)
    {
        return this.getSelectionStateForDataSpace(context, false);
    }

    /**
     * Returns a code state to check if current selection point to a valid home.
     */
    public HesSelectionState getSelectionStateForDataSpace(ExpressionContext context, boolean checkClosedHome)
    {
        if (context == null)
        {
            return this.getSelectionStateForDataSpaceSilent(managerContext.getSession(), checkClosedHome);
        }
        else
        {
            return new HesSelectionChecker(context).checkDataSpace(this, checkClosedHome);
        }
    }

    /**
     * Returns a code state to check if current selection point to a valid home in silent mode.
     */
    public HesSelectionState getSelectionStateForDataSpaceSilent(SessionImpl session)
    {
        return this.getSelectionStateForDataSpaceSilent(session, false);
    }

    /**
     * Returns a code state to check if current selection point to a valid home in silent mode.
     */
    public HesSelectionState getSelectionStateForDataSpaceSilent(SessionImpl session, boolean checkClosedHome)
    {
        return new HesSelectionChecker(session).checkDataSpace(this, checkClosedHome);
    }

    /**
     * Returns a code state to check if current selection point to a perspective the session has access
     * to.
     */
    public HesSelectionState getSelectionStateForPerspective(ExpressionContext context)
    {
        if (context == null)
        {
            return this.getSelectionStateForPerspectiveSilent(managerContext.getSession());
        }
        else
        {
            return new HesSelectionChecker(context).checkPerspective(this);
        }
    }

    /**
     * Returns a code state to check if current selection point to a perspective the session has access to,
     * in silent mode.
     */
    public HesSelectionState getSelectionStateForPerspectiveSilent(SessionImpl session)
    {
        return new HesSelectionChecker(session).checkPerspective(this);
    }

    /**
     * Returns a code state to check if current selection navigates to a properly defined perspective action.
     */
    public HesSelectionState getSelectionStateForPerspectiveAction(ExpressionContext context)
    {
        if (context == null)
        {
            return this.getSelectionStateForPerspectiveActionSilent(managerContext.getSession());
        }
        else
        {
            return new HesSelectionChecker(context).checkPerspectiveAction(this);
        }
    }

    /**
     * Returns a code state to check if current selection navigates to a properly defined perspective action, in
     * silent mode.
     */
    public HesSelectionState getSelectionStateForPerspectiveActionSilent(SessionImpl session)
    {
        return new HesSelectionChecker(session).checkPerspectiveAction(this);
    }

    /**
     * Returns a code state to check if current selection point to a valid functional category.
     */
    public HesSelectionState getSelectionStateForFunctionalCategory(ExpressionContext context)
    {
        if (context == null)
        {
            return this.getSelectionStateForFunctionalCategorySilent(managerContext.getSession());
        }
        else
        {
            return new HesSelectionChecker(context).checkFunctionalCategory(this);
        }
    }

    /**
     * Returns a code state to check if current selection point to a valid functional category in silent
     * mode.
     */
    public HesSelectionState getSelectionStateForFunctionalCategorySilent(SessionImpl session)
    {
        return new HesSelectionChecker(session).checkFunctionalCategory(this);
    }

    /**
     * Returns a code state to check if current selection point to a valid work item as proposed in mail
     * notification.
     */
    public HesSelectionState getSelectionStateForWorkItem(ExpressionContext context)
    {
        if (context == null)
        {
            return this.getSelectionStateForWorkItemSilent(managerContext.getSession());
        }
        else
        {
            return new HesSelectionChecker(context).checkWorkItemFromNotificationMail(this);
        }
    }

    /**
     * Returns a code state to check if current selection point to a valid work item as proposed in mail
     * notification, in silent mode.
     */
    public HesSelectionState getSelectionStateForWorkItemSilent(SessionImpl session)
    {
        return new HesSelectionChecker(session).checkWorkItemFromNotificationMail(this);
    }

    /**
     * Returns a code state to check if current selection point to a valid HRI node.
     */
    public HesSelectionState getSelectionStateForHriNode(ExpressionContext context)
    {
        if (context == null)
        {
            return this.getSelectionStateForHriNodeSilent(managerContext.getSession());
        }
        else
        {
            return new HesSelectionChecker(context).checkHriNode(this);
        }
    }

    /**
     * Returns a code state to check if current selection point to a valid HRI node in silent mode.
     */
    public HesSelectionState getSelectionStateForHriNodeSilent(SessionImpl session)
    {
        return new HesSelectionChecker(session).checkHriNode(this);
    }

    /**
     * Returns a code state to check the workflow mode of the current selection.
     */
    public HesSelectionState getSelectionStateForWorkflowMode(ExpressionContext context)
    {
        if (context == null)
        {
            return this.getSelectionStateForWorkflowModeSilent(managerContext.getSession());
        }
        else
        {
            return new HesSelectionChecker(context).checkWorkflowMode(this);
        }
    }

    /**
     * Returns a code state to check the workflow mode of the current selection, in silent mode.
     */
    public HesSelectionState getSelectionStateForWorkflowModeSilent(SessionImpl session)
    {
        return new HesSelectionChecker(session).checkWorkflowMode(this);
    }

    /**
     * Returns a code state to check if current selection point to a valid record in a table.
     */
    public HesSelectionState getSelectionStateForRecord(ExpressionContext context)
    {
        if (context == null)
        {
            return this.getSelectionStateForRecordSilent(managerContext.getSession());
        }
        else
        {
            return new HesSelectionChecker(context).checkRecord(this);
        }
    }

    /**
     * Returns a code state to check if current selection point to a valid record in a table, in silent
     * mode.
     */
    private HesSelectionState getSelectionStateForRecordSilent(SessionImpl session)
    {
        return new HesSelectionChecker(session).checkRecord(this);
    }

    /**
     * Returns a code state to check if current selection point to a valid record node in a table
     * occurrence.
     */
    public HesSelectionState getSelectionStateForRecordNode(ExpressionContext context)
    {
        if (context == null)
        {
            return this.getSelectionStateForRecordNodeSilent(managerContext.getSession());
        }
        else
        {
            return new HesSelectionChecker(context).checkRecordNode(this);
        }
    }

    /**
     * Returns a code state to check if current selection point to a valid record node in a table
     * occurrence, in silent mode.
     */
    private HesSelectionState getSelectionStateForRecordNodeSilent(SessionImpl session)
    {
        return new HesSelectionChecker(session).checkRecordNode(this);
    }

    public SessionSelection getSessionSelection()
    {
        return this.selectionSpec;
    }

    protected HesSelectionSpec getSessionSelectionSpec()
    {
        return this.selectionSpec;
    }

    /**
     * @return the current table cursor in the table defined by the current selection as a
     *         {@link TablePagedView} object or null if no table is selected.
     */
    public TablePagedView getTablePagedView()
    {
        if (!this.isTableSelected())
        {
            return null;
        }
        return this.managerContext.getTableManagerContext().getCursor();
    }

    public boolean hasDataSetBeenModified()
    {
        CfContent selectedInstance = this.getSelectedDataSet();
        CfSlotTimestamps timestampsNow = selectedInstance.getTimestampsNow();
        return timestampsNow.hasBeenModified(this.getDataSetTimestamp());
    }

    public boolean hasSchemaBeenRecompiled()
    {
        CfContent selectedInstance = this.getSelectedDataSet();
        CfSlotTimestamps timestampsNow = selectedInstance.getTimestampsNow();
        return timestampsNow.hasSchemaBeenRecompiled(this.getDataSetTimestamp());
    }

    /**
     * Returns false when no dataset is selected or the dataset cannot be resolved.
     */
    public boolean hasDataSetSevereError()
    {
        if (!this.isDataSetSelected())
        {
            return false;
        }
        CfContent selectedDataSet = this.getSelectedDataSet();
        if (selectedDataSet == null)
        {
            return false;
        }
        return selectedDataSet.hasSevereError();
    }

    public boolean isCreatingRecord()
    {
        return this.selectionSpec.isCreatingRecord();
    }

    public boolean isDataSetSelected()
    {
        return this.selectionSpec.isInstanceSelected();
    }

    public boolean isDataSpaceSelected()
    {
        return this.selectionSpec.isHomeSelected();
    }

    public boolean isDuplicatingRecord()
    {
        return this.selectionSpec.isDuplicatingRecord();
    }

    public boolean isFunctionalCategorySelected()
    {
        return this.selectionSpec.isFunctionalCategorySelected();
    }

    public final boolean isPerspectiveSelected()
    {
        return this.selectionSpec.isPerspectiveSelected();
    }

    public boolean isHriNodeSelected()
    {
        return this.selectionSpec.isHriNodeSelected();
    }

    public boolean isNodeSelected()
    {
        return this.selectionSpec.isNodeSelected();
    }

    public boolean isRecordNodeSelected()
    {
        return this.selectionSpec.isRecordNodeSelected();
    }

    /**
     * The result is memoized as a Boolean, and null means not yet computed. It depends on the
     * selected table, so every reset path clears it through resetCache().
     */
    public boolean isRecordSelected()
    {
        if (this.isRecordSelected == null)
        {
            isRecordSelected = Boolean.valueOf(this.selectionSpec.isRecordSelected(this.getSelectedTable()));
        }
        return isRecordSelected;
    }

    /**
     * Memoized like isRecordSelected and cleared by resetCache(). Both flags must be invalidated
     * together whenever the table or predicate changes.
     */
    public boolean isRecordSelectedOrCreatingNew()
    {
        if (this.isRecordSelectedOrCreatingNew == null)
        {
            isRecordSelectedOrCreatingNew = Boolean.valueOf(
                    this.selectionSpec.isRecordSelectedOrCreatingNew(this.getSelectedTable()));
        }
        return isRecordSelectedOrCreatingNew;
    }

    /**
     * Checks availability in silent mode, because no context is given.
     */
    public boolean isSelectionAvailable(boolean checkClosedHome)
    {
        return this.isSelectionAvailable(null, checkClosedHome);
    }

    /**
     * Get the availability of the selection considering current state of data model and record.
     * <p>
     * This method tests the selected criteria for availability, therefore is KO even if only
     * one criteria is KO. This method should be used only when the OK/KO answer is needed, when details
     * are needed, please use specific methods.
     * </p>
     * 
     * @see #getSelectionStateForDataSet(ExpressionContext)
     * @see #getSelectionStateForDataSetNode(ExpressionContext)
     * @see #getSelectionStateForDataSpace(ExpressionContext, boolean)
     * @see #getSelectionStateForFunctionalCategory(ExpressionContext)
     * @see #getSelectionStateForHriNode(ExpressionContext)
     * @see #getSelectionStateForRecord(ExpressionContext)
     * @see #getSelectionStateForRecordNode(ExpressionContext)
     * @return true is current selection is available and do not navigate to an invalid state.
     */
    public boolean isSelectionAvailable(ExpressionContext context, boolean checkClosedHome)
    {
        if (this.getSelectionStateForFunctionalCategory(context).isKO())
        {
            return false;
        }
        if (this.isDataSpaceSelected())
        {
            if (this.getSelectionStateForDataSpace(context, checkClosedHome).isKO())
            {
                return false;
            }
        }
        if (this.isDataSetSelected())
        {
            if (this.getSelectionStateForDataSet(context).isKO())
            {
                return false;
            }
        }
        if (this.isNodeSelected())
        {
            if (this.getSelectionStateForDataSetNode(context).isKO())
            {
                return false;
            }
        }

        if (this.isHriNodeSelected())
        {
            if (this.getSelectionStateForHriNode(context).isKO())
            {
                return false;
            }
        }
        // isRecordSelected() resolves the selected table and caches the result.
        if (this.isRecordSelected())
        {
            if (this.getSelectionStateForRecord(context).isKO())
            {
                return false;
            }
        }
        if (this.isRecordNodeSelected())
        {
            if (this.getSelectionStateForRecordNode(context).isKO())
            {
                return false;
            }

        }

        // Service availability is not checked here
        return true;
    }

    public boolean isServiceSelected()
    {
        return this.selectionSpec.isServiceSelected();
    }

    /**
     * True only when the selected node resolves to a table node in the selected dataset.
     */
    public boolean isTableSelected()
    {
        TNode selectedTNode = this.getSelectedTNode();
        if (selectedTNode == null)
        {
            return false;
        }
        return selectedTNode.isTableNode();
    }

    public boolean isViewPublicationSelected()
    {
        return this.selectionSpec.isViewPublicationSelected();
    }

    /**
     * Returns <code>true</code> if a view customizer has been selected Tabular view.
     */
    public boolean isTabularViewCustomizerSelected()
    {
        return this.selectionSpec.isTabularViewCustomizerSelected();
    }

    // MUTATOR
    public void refreshAll(ExpressionContext context)
    {
        this.refreshDataSet();
        this.refreshTable(context);
        this.refreshRecord();
        this.refreshHierarchy();
    }

    /**
     * Does nothing without a dataset selection. Otherwise the caches are reset and, if the dataset
     * can be resolved, its settings are refreshed against its current timestamps.
     */
    public void refreshDataSet()
    {
        if (!this.isDataSetSelected())
        {
            return;
        }
        this.resetCache();
        CfContent selectedDataSet = this.getSelectedDataSet();
        if (selectedDataSet == null)
        {
            return;
        }
        this.managerContext.getSessionSettings().getDataSetSettings(selectedDataSet)
                .refreshDataSetSettingsIfNeeded(selectedDataSet.getTimestampsNow());
    }

    public void refreshWorkflow()
    {

    }

    /**
     * Acts only when a table is selected and a hierarchy is applied to it. The caches are reset
     * before the hierarchy is rebuilt.
     */
    public void refreshHierarchy()
    {
        if (!this.isTableSelected())
        {
            // No table selected, abort the refresh of the hierarchy view on a table
            return;
        }
        ViewsContext viewsContext = this.managerContext.getTableManagerContext().getViewsContext();
        if (!viewsContext.isHierarchyApplied())
        {
            // Hierarchy action is not applied on this table.
            return;
        }
        this.resetCache();

        viewsContext.refreshCurrentHierarchy(true);

    }

    /**
     * Same guards as refreshHierarchy(), but the rebuild does not depend on the hierarchy being
     * obsolete.
     */
    public void refreshHierarchyEvenIfNotObsolete()
    {
        if (!this.isTableSelected())
        {
            // No table selected, abort the refresh of the hierarchy view on a table
            return;
        }
        ViewsContext viewsContext = this.managerContext.getTableManagerContext().getViewsContext();
        if (!viewsContext.isHierarchyApplied())
        {
            // Hierarchy action is not applied on this table.
            return;
        }
        this.resetCache();

        viewsContext.refreshCurrentHierarchyEvenIfNotObsolete(true);

    }

    /**
     * Resets the caches and then resets them again through updateTimestamps(true).
     */
    public void refreshRecord()
    {
        this.resetCache();
        this.updateTimestamps();
    }

    /**
     * The cursor, the record selection and the quick search are refreshed in place. A quick-search
     * refresh that returns false produces a warning on the given context, so context must be
     * non-null when a table is selected.
     */
    public void refreshTable(ExpressionContext context)
    {
        if (!this.isTableSelected())
        {
            return;
        }
        this.resetCache();
        TableManagerContext tableManagerContext = this.managerContext.getTableManagerContext();
        tableManagerContext.getCursor().refreshIfNeeded();
        tableManagerContext.getRecordsSelection().refreshSelectedRecords();
        if (!tableManagerContext.getQsaObject().refresh())
        {
            context.addWarningMessage(UiMessages.get_AdvancedQuickSearch_Criterion_HiddenField());
        }
        // refreshHierarchy() makes its own table and hierarchy checks, and this check only avoids
        // an extra call.
        if (tableManagerContext.getViewsContext().isHierarchyApplied())
        {
            this.refreshHierarchy();
        }
    }

    public void resetAll()
    {
        this.selectionSpec.resetFunctionalCategory();
        this.resetCache();
    }

    public void resetCache()
    {
        this.resetCache(false);
    }

    /**
     * Clears the derived caches. The cached dataspace, hierarchy path and both record flags are
     * always dropped. The content holder registry is kept while a service instance is attached,
     * because the running service still works on those holders. When isRegisteringSlotTimestamps
     * is true, a record holder that is for create is also kept, so pending new-record data
     * survives the reset.
     */
    public void resetCache(boolean isRegisteringSlotTimestamps)
    {
        home = null;
        hriNode = null;
        isRecordSelected = null;
        isRecordSelectedOrCreatingNew = null;
        // This early return must stay after the four field resets. A service in progress still
        // gets a fresh dataspace lookup and fresh record flags, but it keeps its content holders.
        if (this.getSelectedServiceInstance() != null)
        {
            // Keep the caches because they are being used for service.
            return;
        }
        if (this.contentHolderRegistry_ != null)
        {
            // The for-create check applies only when timestamps are being registered. A plain
            // resetCache() clears the registry even while a record is being created.
            if (isRegisteringSlotTimestamps)
            {
                CfContentHolder recordContentHolder = this.contentHolderRegistry_
                        .getContentHolder("O");
                if (recordContentHolder != null && recordContentHolder.isForCreate())
                {
                    // Returning without clearing the content holder since it contains data to be created.
                    return;
                }
            }
            // Clearing empties the registry without discarding it, so getContentHolderRegistry()
            // reuses the same instance and rebuilds holders on demand.
            this.contentHolderRegistry_.clear();
        }
    }

    public void resetDataSet()
    {
        this.selectionSpec.resetDataSet();
        this.resetCache();
    }

    public void resetDataSpace()
    {
        this.selectionSpec.resetDataSpace();
        this.resetCache();
    }

    /**
     * The views context action is reset only when a table context and a views context exist.
     */
    public void resetHriNode()
    {
        this.selectionSpec.resetHriNode();
        TableManagerContext tableManagerContext = this.managerContext.getTableManagerContext();
        if (tableManagerContext != null)
        {
            if (tableManagerContext.getViewsContext() != null)
            {
                tableManagerContext.getViewsContext().resetCurrentAction();
            }
        }
        this.resetCache();
    }

    public void resetNode()
    {
        this.selectionSpec.resetNode();
        this.resetCache();
    }

    /**
     * The pending record updates are dropped together with the record selection.
     */
    public void resetRecord()
    {
        this.selectionSpec.resetRecord();
        this.recordUpdates = null;
        this.resetCache();
    }

    public void resetRecordNode()
    {
        this.selectionSpec.resetRecordNode();
        this.resetCache();
    }

    /**
     * The order matters. The instance is detached (and closed) before the registry is cleared,
     * because resetCache() keeps the registry for as long as an instance is attached.
     */
    public void resetService()
    {
        this.selectionSpec.setService(null);

        this.setSelectedServiceInstance(null);
        UserServiceTypedExtensionsHelper.unregisterAllExtensionEntries(this.managerContext);
        // This explicit clear is needed even though resetCache() follows. resetCache() may still
        // return early for a record being created when called with true, while leaving a service
        // must always discard the holders.
        if (this.contentHolderRegistry_ != null)
        {
            this.contentHolderRegistry_.clear();
        }
        this.resetCache();
    }

    /**
     * The copy gets a copy of the spec and the same manager context, but none of the cached
     * objects, the service instance or the registry.
     */
    public HesSessionSelection getCopy()
    {
        return new HesSessionSelection(this.selectionSpec.getCopy(), this.managerContext);
    }

    /**
     * Changing the functional category always clears the dataspace selection. resetDataSpace()
     * also resets the caches again after the spec has changed.
     */
    public void setNewFunctionalCategory(FunctionalCategory functionalCategory)
    {
        this.resetCache();
        this.selectionSpec.setFunctionalCategory(functionalCategory);
        // Always reset the dataspace
        this.resetDataSpace();

    }

    /**
     * A new dataspace always clears the dataset selection. The key is saved as the last working
     * home for the current functional category before the dataset is reset.
     */
    public void setNewDataSpaceKey(HomeKey newHomeKey)
    {
        this.resetCache();
        this.selectionSpec.setHomeKey(newHomeKey);
        this.managerContext.getSessionSettings().setLastWorkingHomeKey(newHomeKey,
                this.getFunctionalCategory());
        this.resetDataSet();
    }

    /**
     * A null member clears the hierarchy node selection.
     */
    public void setNewHriNode(Member node)
    {
        if (node == null)
        {
            this.selectionSpec.resetHriNode();
        }
        else
        {
            this.selectionSpec.setHriNodePath(node.getPath());
        }
        this.resetCache();
    }

    public void setNewHriNodePath(MemberPath hriNodePath)
    {
        this.selectionSpec.setHriNodePath(hriNodePath);
        this.resetCache();
    }

    public void setNewContentType(CfContentType contentType)
    {
        this.setNewDataSet(this.selectionSpec.getInstanceReference(), contentType);
    }

    /**
     * A new dataset clears the node selection, the node category nomenclature and the data model
     * context. It also records the dataset as the last working one for the current functional
     * category.
     */
    public void setNewDataSet(AdaptationReference instanceRef, CfContentType contentType)
    {
        this.selectionSpec.setInstanceRef(instanceRef);
        this.selectionSpec.setInstanceContentType(contentType);
        this.resetNode();
        this.resetCache();
        this.managerContext.resetNodeCategoryNomenclature();
        this.managerContext.getSessionSettings().setLastWorkingDataSet(instanceRef,
                this.getFunctionalCategory());
        this.managerContext.resetDataModelContext();
    }

    /**
     * The node is reset before the category is set, so the new category is not cleared by the
     * reset.
     */
    public void setNewNodeCategory(String category)
    {
        this.resetNode();
        this.selectionSpec.setNodeCategory(category);
    }

    /**
     * Path in current data set from root to node.
     */
    public void setNewNodePath(Path newNodePath)
    {
        // The node path is stored before the settings update and the resets. resetRecord() and
        // resetCache() then work on the new node. Only values content remembers the last selected
        // node.
        this.selectionSpec.setNodePath(newNodePath);
        if (this.getDataSetContentType().isValues())
        {
            // Remember the node selection as the last selected one.
            MssDataSetSettings dataSetSettings = this.managerContext.getDataSetSettings();
            if (dataSetSettings != null)
            {
                dataSetSettings.setLastSelectedNodePath(newNodePath);
            }
        }
        this.resetRecord();
        this.managerContext.getPredicateEditorContext().reset();
        this.resetCache();
    }

    /**
     * Path in current record from root to node.
     */
    public void setNewRecordNode(Path recordNodePath)
    {
        this.selectionSpec.setRecordNodePath(recordNodePath);
        this.resetCache();
    }

    public void setNewRecordNode(CfNodeHolder recordNodeHolder)
    {
        this.setNewRecordNode(recordNodeHolder.getPathInAdaptation());
    }

    /**
     * The order matters. The service and record node are reset and the adaptation context is
     * cleared before the new predicate is stored. The record is then resolved from the new
     * predicate, so the table view can focus on its primary key.
     */
    public void setNewRecordPredicate(String predicate)
    {
        this.resetService();
        this.resetRecordNode();
        managerContext.getTableManagerContext().resetAdaptationContext();
        this.selectionSpec.setRecordPredicate(predicate);
        CfOccurrence selectedRecord = this.getSelectedRecord();
        if (null != selectedRecord)
        {
            PrimaryKey primaryKey = selectedRecord.getPrimaryKey();
            // This runs only when a record was found. The record was resolved through the selected
            // table, so a table is selected here and the paged view is non-null.
            getTablePagedView().setFocusedPrimaryKey(primaryKey);
        }
    }

    /**
     * Selecting a service detaches and closes any running service instance.
     */
    public void setNewService(ServiceKey serviceKey)
    {
        this.selectionSpec.setService(serviceKey);
        this.setSelectedServiceInstance(null);
        this.resetCache();

    }

    public void setNewXPath(String xPath)
    {
        this.selectionSpec.setXPath(xPath);
        this.resetCache();
    }

    /**
     * Changing the mode detaches and closes any running service instance.
     */
    public void setNewServiceMode(UsdServiceCallMode serviceMode)
    {
        this.selectionSpec.setServiceMode(serviceMode);
        this.setSelectedServiceInstance(null);
        this.resetCache();
    }

    /**
     * Service key and call mode are taken from the instance's own selection, so the spec always
     * matches the attached instance. The registry is cleared here directly, because resetCache()
     * would keep it once an instance is attached.
     */
    public void setNewServiceInstance(UserServiceInstance aServiceInstance)
    {
        UserServiceSelection selection = aServiceInstance.getSelection();
        this.selectionSpec.setService(selection.getDefinition().getServiceKey());
        this.selectionSpec.setServiceMode(selection.getCallMode());
        // The instance is attached before the registry is cleared. From now on, resetCache()
        // leaves the registry alone until the service is reset.
        this.setSelectedServiceInstance(aServiceInstance);
        UserServiceTypedExtensionsHelper.unregisterAllExtensionEntries(this.managerContext);
        if (this.contentHolderRegistry_ != null)
        {
            this.contentHolderRegistry_.clear();
        }
        this.resetCache();
    }

    public void updateTimestamps()
    {
        this.updateTimestamps(true);
    }

    /**
     * With refreshCash true, all caches are reset. With false, the holders are kept and only their
     * default timestamps are reset, if a registry exists.
     */
    public void updateTimestamps(boolean refreshCash)
    {
        if (refreshCash)
        {
            this.resetCache();
        }
        else
        {
            if (this.contentHolderRegistry_ != null)
            {
                this.contentHolderRegistry_.resetDefaultContentHolderTimestamps();
            }
        }
    }

    public void refreshDefaultRecordAfterTriggerError()
    {
        if (this.contentHolderRegistry_ != null)
        {
            this.contentHolderRegistry_.refreshDefaultRecordContentHolder();
        }
    }

    public ViewPublicationName getViewPublication()
    {
        return this.selectionSpec.getViewPublication();
    }

    public void resetRecordFormatedPK()
    {
        this.selectionSpec.setRecordFormattedPK(null);
    }

    public void setNewWorkflowMode(WorkflowMode modeToApply)
    {
        this.selectionSpec.setWorkflowMode(modeToApply);
    }

    public HeaderMenuItemKey getHeaderMenuItemKey()
    {
        return this.selectionSpec.getHeaderMenuItemKey();
    }

    public void setNewHeaderMenuItemKey(HeaderMenuItemKey aKey)
    {
        this.selectionSpec.setHeaderMenuItemKey(aKey);
    }

    public final void resetWorkflowMode()
    {
        this.selectionSpec.resetWorkflowMode();
    }

    public void setViewPublication(ViewPublicationName aViewPublicationName)
    {
        this.selectionSpec.setViewPublication(aViewPublicationName);
    }

    /**
     * Reset the perspective and the ergonomic settings of the session.
     */
    public final void resetPerspective()
    {
        this.selectionSpec.resetPerspective();
        this.managerContext.getSessionSettings().resetErgonomicSettings();
    }

    public String getPerspectiveName()
    {
        return this.selectionSpec.getPerspectiveName();
    }

    /**
     * Set the new perspective, set the functional category of the selection to data and reset the dataspace key.
     */
    public void setNewPerspectiveName(String aPerspectiveName)
    {
        this.setNewPerspectiveName(aPerspectiveName, true);

    }

    /**
     * Set the new perspective, reset the dataspace key optionnaly and set the functional category of the
     * selection to data.
     */
    public void setNewPerspectiveName(String aPerspectiveName, boolean resetDataSpaceSelection)
    {
        this.selectionSpec.setPerspectiveName(aPerspectiveName, resetDataSpaceSelection);
        this.selectionSpec.setFunctionalCategory(FunctionalCategory.getData());
        this.managerContext.getSessionSettings().resetErgonomicSettings();

    }

    public String getPerspectiveActionID()
    {
        return this.selectionSpec.getPerspectiveActionID();
    }

    /**
     * Set the new perspective action ID.
     * @param aPerspectiveActionID
     */
    public void setNewPerspectiveActionID(String aPerspectiveActionID)
    {
        this.selectionSpec.setPerspectiveActionID(aPerspectiveActionID);
    }

    public String getPerspectiveActionName()
    {
        return this.selectionSpec.getPerspectiveActionName();
    }

    /**
     * Set the new perspective action name.
     */
    public void setNewPerspectiveActionName(String aPerspectiveActionName)
    {
        this.selectionSpec.setPerspectiveActionName(aPerspectiveActionName);
    }

    public String getThemeName()
    {
        return this.selectionSpec.getThemeName();
    }

    public void setNewTheme(String aThemeName)
    {
        this.selectionSpec.setThemeName(aThemeName);
    }

    public FirstCallDisplay getFirstCallDisplay()
    {
        return this.selectionSpec.getFirstCallDisplay();
    }

    public String getFirstCallDisplayPredicate()
    {
        return this.selectionSpec.getFirstCallDisplayPredicate();
    }

    public boolean isFirstCallDisplayHierarchyExpanded()
    {
        return this.selectionSpec.isFirstCallDisplayHierarchyExpanded();
    }

    /**
     * Returns the record timestamps if available, otherwise the dataset timestamps.
     */
    public final CfSlotTimestamps getContentHolderTimeStamp()
    {
        // Prefers the record slot and falls back to the dataset slot. Returns null when no
        // registry exists yet, or when neither slot has timestamps.
        if (this.contentHolderRegistry_ == null)
        {
            return null;
        }
        CfSlotTimestamps timestamps = this.contentHolderRegistry_.getTimestamps("O");
        if (timestamps == null)
        {
            timestamps = this.contentHolderRegistry_.getTimestamps("I");
        }
        return timestamps;
    }

    public final void setRecordUpdates(RecordUpdates updates)
    {
        this.recordUpdates = updates;
    }

    public final RecordUpdates getRecordUpdates()
    {
        return this.recordUpdates;
    }

    public void resetRecordUpdate()
    {
        this.recordUpdates = null;
    }

    /**
     * Creates the registry lazily and keeps it for the lifetime of this selection. resetCache()
     * only clears its contents.
     */
    public CfContentHolderRegistry getContentHolderRegistry()
    {
        if (contentHolderRegistry_ == null)
        {
            contentHolderRegistry_ = new CfContentHolderRegistry(this.managerContext);
        }
        return contentHolderRegistry_;
    }

    /**
     * Unlike getContentHolderRegistry(), this never creates the registry.
     */
    public CfContentHolderRegistry getContentHolderRegistryOrNull()
    {
        return this.contentHolderRegistry_;
    }

    public final boolean hasAnEntitySelected()
    {
        return this.selectionSpec.hasAnEntitySelected();
    }

    public final void setNewServiceOriginMode(UsdServiceCallMode mode)
    {
        this.selectionSpec.setServiceOriginMode(mode);
    }

    public final UsdServiceCallMode getServiceOriginMode()
    {
        return this.selectionSpec.getServiceOriginMode();
    }
}
