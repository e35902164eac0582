/*
 * Decides which state the manager's state machine enters on the initial, login or change-password
 * event, by resolving a copy of the request's initial selection step by step: theme, perspective,
 * then functional category, data space, data set and node, and finally the service. The selection
 * steps write their choices into the session selection held by ManagerContext. When a step fails
 * it adds an error to the expression context, and the pipeline returns the shared sp_accessDenied
 * state, after which getStatePath resets the user unless the selection is hybrid. A non-advanced
 * perspective ends at a perspective action and the root state for the current selection. The
 * advanced path runs _performSelection and then routes the service through the nested Services
 * class, whose methods check preconditions and permissions and return a target state or null. The
 * nested Comparator class fills the shared CompareContext with differences or a merge spec for the
 * compare and merge services.
 */
package com.valbenia.manager.core.selector;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.DcsHelper;
import com.onwbp.adaptation.DuplicateNameException;
import com.onwbp.adaptation.MassUpdateChangeSet;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.UnavailableContentError;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.adaptation.xpath.XPathUtils;
import com.onwbp.base.misc.ShouldNotBeCalledException;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.onwbp.core.session.RequestContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.cce.cache.dataspace.DspBridge;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.d3.D3HomeSpecForSlaveReference;
import com.valbenia.device.DeviceBuiltin;
import com.valbenia.hierarchy.Member;
import com.valbenia.history.repository.HvmHomeSpec;
import com.valbenia.history.tableview.HvmHistoryMode;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.DataMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.interactions.InteractionHelper;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssDataSetSettings;
import com.valbenia.manager.core.context.MssManagerSessionSettings;
import com.valbenia.manager.core.context.MssTableSettings;
import com.valbenia.manager.core.context.PrepareRecordTrigger;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.perspectives.PpvPerspectiveHelper;
import com.valbenia.manager.core.rules.actions._selectService;
import com.valbenia.manager.core.rules.conditions._initialCheckServicePermission;
import com.valbenia.manager.core.rules.dynamics.ManagerDynamicRule;
import com.valbenia.manager.core.uicomponent.UINodeDisplayUtils;
import com.valbenia.manager.core.uicomponent.main.UICommonAdaptationUtils;
import com.valbenia.manager.core.utils.ServiceUtils;
import com.valbenia.manager.core.validation.UIValidationUtils;
import com.valbenia.manager.data.fsm.DataFsmStates;
import com.valbenia.manager.data.replication.FSMReplication;
import com.valbenia.manager.userservice.UserServiceController;
import com.valbenia.manager.userservice.UserServiceNextDisplay;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.manager.workflow.fsm.WorkflowFsmStates;
import com.valbenia.permissions.internal.AcfDatasetPermissions;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.permissions.internal.AcfRecordPermissions;
import com.valbenia.permissions.internal.AcfTablePermissions;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.service.UserReference;
import com.valbenia.service.comparison.CompareFilter;
import com.valbenia.service.comparison.CompareFilterBridge;
import com.valbenia.service.comparison.Difference;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.DifferenceHelper;
import com.valbenia.service.comparison.merge.FourPointsMergeSpec;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionState;
import com.valbenia.service.comparison.merge.decisions.MergeDecisions;
import com.valbenia.service.extensions.ReplicationUnitBridge;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.ManagerRescue;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIHttpManagerComponentReturnCode;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.perspective.PerspectiveActionItem;
import com.valbenia.ui.perspective.internal.PpvActionMenuItem;
import com.valbenia.ui.perspective.internal.PpvPerspective;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.service.definition.builtin.UslReplication;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.userservice.internal.UserServiceControllerUtils;
import com.valbenia.userservice.permission.UserServicePermission;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.impl.configuration.WfsCPaths;
import com.valbenia.workflow.impl.definition.WfsPaths;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.List;

/**
 * Rule called on initial or login events. Resolves the initial selection (theme, perspective,
 * entity, then service) and jumps to the matching state, or to the access denied state when the
 * selection cannot be applied.
 */
public class _performInitialSelection extends ManagerDynamicRule
{

    /*
     * Resolution order: Perspective, then Entity, then Service.
     */
    @Override
    public final StatePath getStatePath(
        final StatePathFunctionContext context,
        final ManagerContext mc)
    {
        // Guard: isInitialOrLoginEvent accepts only the initial event, submitLogin and
        // submitChangePassword; any other incoming event throws ShouldNotBeCalledException instead
        // of resolving a selection again.
        if (!isInitialOrLoginEvent(context))
        {
            throw new ShouldNotBeCalledException(
                    "This transition should be called only on initial or login event");
        }
        // All resolution happens in getStatePathInternal; this method only post-processes a
        // denial. The comparison is by identity with the shared sp_accessDenied constant, which
        // every failing step below returns.
        StatePath sp = getStatePathInternal(context, mc);
        if (sp_accessDenied == sp)
        {
            // The test goes through the overridable isInitialHybridSelection, so a subclass that
            // returns true changes this branch as well as the entity and service steps further
            // down.
            if (isInitialHybridSelection())
            {
                // Keep user authentified on hybrid error, to work nice for hybrid services (typically
                // UIUserMenu),
                // that need a user logged in.
                return sp_accessDenied;
            }
            else
            {
                // On exit service, prevents auto reauthentification
                if (!mc.getSession().isSubSession())
                {
                    // Only a top-level session clears the input parameters of the initial request
                    // before the user is reset; a sub-session skips the clearing and goes straight
                    // to resetUser.
                    UIHttpManagerComponent uiParams = mc.getInitialRequestParameters();
                    UIHttpManagerComponentBridge.resetInputParameters(uiParams);
                }
                // In the non-hybrid case resetUser runs for both session kinds, after any
                // parameter clearing, and only then is the access-denied state returned.
                mc.resetUser(context);
                return sp_accessDenied;
            }
        }
        else
        {
            return sp;
        }
    }

    /**
     * Returns true for a hybrid initial selection; false by default.
     */
    protected boolean isInitialHybridSelection()
    {
        // Hook for subclasses. With the default false, a denial resets the user, a simple
        // perspective resolves a perspective action, defaults are filled into the selection, and
        // selectEntity registers no service origin.
        return false;
    }

    /**
     * Runs the resolution pipeline on a copy of the initial selection and returns a failing state,
     * the root state of the current selection, or the state chosen by the service step. Theme and
     * perspective are validated first because the applied perspective decides whether the
     * action-based path or the entity and service path follows.
     */
    private StatePath getStatePathInternal(
        final StatePathFunctionContext context,
        final ManagerContext mc)
    {
        // Work on a copy of the initial session selection
        HesSessionSelection initialEntitySelection = mc.getInitialRequestSessionSelection()
            .getCopy();

        // selectTheme fails only when a non-empty theme name matches no perspective, in a
        // top-level session; its error message is already in the context when this returns.
        if (!selectTheme(initialEntitySelection, context, mc))
        {
            return sp_accessDenied;
        }

        // Validate the Perspective before further checks
        if (!selectPerspective(initialEntitySelection, context, mc))
        {
            // When every perspective fallback fails, selectPerspective has added the NoDefault
            // error before this denial.
            return sp_accessDenied;
        }

        // Fills in the missing parts of the copy (category, data space, data set, node). A null
        // result comes only from the history service branch when its data space check is KO.
        HesSessionSelection resolvedEntitySelection = resolveEntitySelection(
            initialEntitySelection, mc, context);

        // test for error and report it !
        if (resolvedEntitySelection == null)
        {
            // A null resolution carries no extra message here; any message comes from the data
            // space check inside resolveEntitySelection.
            return sp_accessDenied;
        }

        // Read after selectPerspective has stored a perspective name in the session selection, so
        // it reflects the resolved perspective rather than only the request.
        PpvPerspective selectedPerspective = mc.getCurrentPerspectiveOrNull();

        /*
         * 'Classic' flow ?
         */
        // first case : Advanced mode. Make base Entity / Service resolution
        if (selectedPerspective == null || selectedPerspective.isAdvanced() || isInitialHybridSelection())
        {
            // Missing, advanced or hybrid perspective: the resolved selection continues through
            // the entity and service steps below.
            initialEntitySelection = resolvedEntitySelection;
        }
        // simple mode
        else
        {
            // Simple perspective: the action is resolved and the root state for the current
            // selection is returned, so selectEntity and selectService never run on this path.
            HesSessionSelection hss = resolvedEntitySelection;

            // be sure we will select a valid perspective action
            if (!selectPerspectiveAction(hss, context, mc))
            {
                return sp_accessDenied;
            }

            return getRootStatePathForCurrentSelection(mc, context);
        }

        // Select given Entity
        StatePath spForEntity = selectEntity(initialEntitySelection, context, mc);
        // selectEntity returns null on success; any non-null state is a selection problem and is
        // returned as it is, so no service is routed on an unusable entity.
        if (spForEntity != null)
        {
            // report a selection problem
            return spForEntity;
        }

        // Select given Service
        StatePath spForService = selectService(initialEntitySelection, context, mc);

        // The flag is true when the session selection holds no service instance after
        // selectService has run; the name is used as it stands.
        boolean fromDMA = mc.getHesSessionSelection().getSelectedServiceInstance() == null;
        if (fromDMA)
        {
            // Without a service instance, a non-null service state wins; a null one falls back to
            // the root state of the current selection.
            if (spForService != null)
            {
                return spForService;
            }
            // Example: no service requested and no override of the default service makes
            // selectService return null, so this root state is the result.
            return getRootStatePathForCurrentSelection(mc, context);
        }
        else
        {
            // A user service instance is selected: the request must carry a selection spec
            RequestContext rc = context.getRequestContext();
            // With a user service instance selected, the request must carry a selection spec; a
            // new HesSelectionSpec is set only when none exists, so an existing spec is kept. The
            // service state is returned even when it is null.
            if (rc.getSelectionSpec() == null)
            {
                rc.setSelectionSpec(new HesSelectionSpec());
            }
            return spForService;
        }
    }

    /**
     * Completes the selection in place and returns it, or returns a separate copy for the history
     * service, or null when the history data space check is KO. Each level is resolved only if
     * missing, in the order category, data space, data set, node, because later steps read the
     * levels set before them.
     */
    private HesSessionSelection resolveEntitySelection(
        final HesSessionSelection initialSelection,
        final ManagerContext mc,
        final ExpressionContext context)
    {
        // Perspective and action given: nothing to resolve
        if (!StringUtils.isEmpty(initialSelection.getPerspectiveName())
            && !StringUtils.isEmpty(initialSelection.getPerspectiveActionID()))
        {
            // A perspective name and an action ID together are returned untouched: no category,
            // data space, data set or node defaults are filled in.
            return initialSelection;
        }

        // History service: a history mode given on the URL is stored in the session settings, and
        // when no data set was given the selection is redirected to the history repository.
        if (initialSelection.isServiceSelected()
            && ServiceKey.VIEW_HISTORY.equals(initialSelection.getSelectedService()))
        {
            HvmHistoryMode historyMode = UIHttpManagerComponentBridge
                .getHistoryMode(mc.getInitialRequestParameters());
            MssManagerSessionSettings sessionSettings = mc.getSessionSettings();

            // if the historyMode is given on the URL
            if (historyMode != null)
            {
                // The mode is stored only when present; a null mode leaves the session's current
                // history mode as it was.
                sessionSettings.setHistoryMode(historyMode);
            }

            // Check selection in order to apply default history parameters
            // if user provide the instance selection part, never touch it
            if (!initialSelection.isDataSetSelected())
            {
                // test if given or change-Dataspace mode is OK
                HesSessionSelection stmpSelection = initialSelection.getCopy();
                // The data space check runs on a throwaway copy, so a KO result leaves the input
                // selection untouched and makes the whole initial selection fail with null.
                HesSelectionState selectionState = stmpSelection
                    .getSelectionStateForDataSpace(context, false);
                if (selectionState.isKO())
                {
                    return null;
                }
                else
                {
                    // set DataSpace & DataSet for History, always in admin
                    stmpSelection.setNewFunctionalCategory(FunctionalCategory.getAdmin());
                    // Once the check passed, the history branch and instance replace whatever data
                    // space the request gave, with the admin category forced just before.
                    stmpSelection.setNewDataSpaceKey(HvmHomeSpec.BRANCH);
                    stmpSelection.setNewDataSet(HvmHomeSpec.INSTANCE, CfContentType.VALUES);
                    // build the default node
                    if (historyMode == null)
                    {
                        // Without a mode from the URL, CURRENT_DATASPACE_ONLY is used, so the node
                        // path below is always the transaction table of some mode.
                        historyMode = HvmHistoryMode.CURRENT_DATASPACE_ONLY;
                    }
                    // The formatted transaction table path of the mode becomes the node; the
                    // modified copy is returned, so the caller works on it instead of the original
                    // input.
                    stmpSelection.setNewXPath(historyMode.getPathToTransactionTable().format());
                    return stmpSelection;
                }
            }
        }

        // Resolve Entity
        if (isInitialHybridSelection())
        {
            // Hybrid selections skip all defaulting and keep the request selection exactly as
            // given.
            return initialSelection;
        }

        if (!initialSelection.hasAnEntitySelected())
        {
            // A request without any entity widens the UI scope to FULL on the manager context
            // before defaults are filled in.
            UIHttpManagerComponentBridge.setScope(UIHttpManagerComponent.Scope.FULL, mc);
        }
        if (!initialSelection.isFunctionalCategorySelected())
        {
            // Missing category: admin in rescue mode, data otherwise. It is set before the data
            // space and data set steps because they consult a functional category.
            FunctionalCategory fc = ManagerRescue.isRescue(context) ? FunctionalCategory.getAdmin()
                    : FunctionalCategory.getData();
            initialSelection.setNewFunctionalCategory(fc);
        }
        if (!initialSelection.isDataSpaceSelected())
        {
            // Each resolver may leave its level unset when no candidate passes the checks, which
            // is why the next test asks again whether a data set is selected.
            resolveEntitySelectionDataSpace(initialSelection, context, mc);
        }

        if (!initialSelection.isDataSetSelected())
        {
            // resolveEntitySelectionDataSet returns without change when the data space is still
            // missing, so a failed data space step also leaves the data set unset.
            resolveEntitySelectionDataSet(initialSelection, context, mc);
        }

        // Node defaults and the tab index are applied only to a selected data set without a severe
        // error.
        if (initialSelection.isDataSetSelected() && !initialSelection.hasDataSetSevereError())
        {
            // data set is selected
            if (!initialSelection.isNodeSelected())
            {
                resolveEntitySelectionDataSetNode(initialSelection, context, mc);
            }
            // We use the last working Node path (in performSelection)
            // But we need here to resolve the tab selection for this path.
            if (initialSelection.isRecordNodeSelected())
            {
                // For a record node whose default view shows in tab mode, its index in the tree is
                // stored as the selected tab in the table settings of the selected table; null
                // table settings skip this.
                CfNodeHolder selectedNode = initialSelection.getSelectedRecordNodeHolder();
                if (selectedNode.getTNode().getDefaultViewProperties()
                    .getNodeDisplayModeOnDisplayMode().isTabMode())
                {
                    MssTableSettings ts = mc.getSessionSettings()
                        .getTableSettings(initialSelection.getSelectedTable(), mc);
                    if (ts != null)
                    {
                        ts.setSelectedTabNodeIndex(selectedNode.getIndexInTree());
                    }
                }
            }
        }
        return initialSelection;
    }

    //
    // DataSpace selection
    //
    private static void resolveEntitySelectionDataSpace(
        final HesSessionSelection IN_OUT_hss,
        final ExpressionContext context,
        final ManagerContext mc)
    {
        // 1. last used dataSpace for the selected functional category (must be alive, else continue to 2.)
        HomeKey initialHomeKey = mc.getSessionSettings()
            .getLastWorkingHomeKey(mc.getSelectedFunctionalCategory());

        // Tries up to three candidate data spaces and keeps the first whose check on a scratch
        // copy reports OK_ReadyToSelect: the last working home of the selected category, the last
        // working data space unless it is a reserved branch, then the reference branch. If none
        // passes, the data space stays unset. The scratch copy is reused because each attempt
        // overwrites its data space key.
        HesSessionSelection tmpSelection = IN_OUT_hss.getCopy();
        // One checker bound to the session checks all candidates, each with the same true flag.
        HesSelectionChecker testChecker = new HesSelectionChecker(mc.getSession());

        if (initialHomeKey != null)
        {
            tmpSelection.setNewDataSpaceKey(initialHomeKey);
            HesSelectionState selectionState = testChecker.checkDataSpace(tmpSelection, true);
            if (selectionState.isOK_ReadyToSelect())
            {
                // Only a passing candidate is written to the real selection, and the method
                // returns at once so later candidates are not tried.
                IN_OUT_hss.setNewDataSpaceKey(initialHomeKey);
                return;
            }
        }

        // 2. last used dataSpace (must be alive, else continue to 3.)
        //    Reserved branches are excluded
        initialHomeKey = mc.getDataSpaceContext().getLastWorkingDataSpace();
        // Reserved branches are skipped even when they pass, so this step never auto-selects one.
        if (initialHomeKey != null && !HomeSpecs.SINGLETON.isReservedBranch(initialHomeKey))
        {
            tmpSelection.setNewDataSpaceKey(initialHomeKey);
            HesSelectionState selectionState = testChecker.checkDataSpace(tmpSelection, true);
            if (selectionState.isOK_ReadyToSelect())
            {
                IN_OUT_hss.setNewDataSpaceKey(initialHomeKey);
                return;
            }
        }

        // 3. If nothing else, fall back to the reference data space
        tmpSelection.setNewDataSpaceKey(mc.getReferenceBranch().getKey());
        // If the reference branch also fails its check, the method returns with no data space, and
        // the data set step then returns at once on the null data space.
        HesSelectionState selectionState = testChecker.checkDataSpace(tmpSelection, true);
        if (selectionState.isOK_ReadyToSelect())
        {
            IN_OUT_hss.setNewDataSpaceKey(mc.getReferenceBranch().getKey());
        }
    }

    //
    // DataSet selection
    //
    private static void resolveEntitySelectionDataSet(
        final HesSessionSelection IN_OUT_hss,
        final ExpressionContext context,
        final ManagerContext mc)
    {
        // Picks a default data set in the selected data space. A missing data space, or a selected
        // service other than the default or data space selection services, leaves the data set
        // unset.
        DspDataspace currentAdaptationHome = IN_OUT_hss.getSelectedDataSpace();
        if (currentAdaptationHome == null)
        {
            return;
        }

        // Selected Service is not Default or Data space
        if (IN_OUT_hss.isServiceSelected())
        {
            ServiceKey selectedService = IN_OUT_hss.getSelectedService();
            if (!ServiceKey.DEFAULT_SERVICE.equals(selectedService)
                && !ServiceKey.SELECT_DATASPACE.equals(selectedService))
            {
                return;
            }
        }

        // Get all data set roots.
        List<CfContent> roots = UICommonAdaptationUtils.getDataSetRoots(currentAdaptationHome,
            mc.getSession(), mc.getDisplayPolicy(), true);

        // Candidates are checked on a scratch copy; only an OK_ReadyToSelect result is written to
        // the real selection.
        HesSessionSelection tmpSelection = IN_OUT_hss.getCopy();
        HesSelectionChecker dataSetChecker = new HesSelectionChecker(mc.getSession());

        // Exactly one root: it is auto-selected, except in the admin category when its data model
        // is not dependent on a reserved home. Example: admin category, one root whose schema has
        // no built-in extension, gives valueToCheck false, so nothing is selected.
        if (roots.size() == 1)
        {
            CfContent root = roots.get(0);

            // Select the unique root, except in admin for non technical data models
            boolean valueToCheck = false;

            SchemaExtensionsForAdvancedIntegration extension = root.getSchema()
                .getExtensionsForBuiltInDataModel();
            if (extension != null)
            {
                // Only a built-in data model extension can set the flag; any other schema keeps it
                // false.
                valueToCheck = extension.isDependentOnReservedHome();
            }
            FunctionalCategory c = mc.getSelectedFunctionalCategory();
            // Outside the admin category this return is never taken, so a single root is always
            // tried there.
            if (c.isAdmin() && !valueToCheck)
            {
                return;
            }

            tmpSelection.setNewDataSet(root.getDatasetReference(), CfContentType.VALUES);
            if (dataSetChecker.checkDataSet(tmpSelection).isOK_ReadyToSelect())
            {
                IN_OUT_hss.setNewDataSet(root.getDatasetReference(), CfContentType.VALUES);
            }
        }
        else
        {
            // find the last working data set for this functional category
            AdaptationReference dataSetRef = mc.getSessionSettings()
                .getLastWorkingDataSetReference(IN_OUT_hss.getFunctionalCategory());
            // Zero or several roots: only the last working data set of the selection's category is
            // tried; with none remembered, or a failed check, the data set stays unset. An empty
            // root list also lands here.
            if (dataSetRef != null)
            {
                tmpSelection.setNewDataSet(dataSetRef, CfContentType.VALUES);
                if (dataSetChecker.checkDataSet(tmpSelection).isOK_ReadyToSelect())
                {
                    IN_OUT_hss.setNewDataSet(dataSetRef, CfContentType.VALUES);
                }
            }
        }
    }

    //
    // DataSet Node selection
    //
    private static void resolveEntitySelectionDataSetNode(
        final HesSessionSelection IN_OUT_hss,
        final ExpressionContext context,
        final ManagerContext mc)
    {
        // Picks a default node for the selected data set. Priority: the node last selected in this
        // data set's settings, workflow-specific nodes in the workflow modeling category,
        // otherwise a table found by walking the schema from the root. The node is set only when a
        // path was found and its default view is not hidden.
        CfContent dataset = IN_OUT_hss.getSelectedDataSet();
        if (dataset == null)
        {
            return;
        }

        // Do never store here the selected Node, because it serves each time a new DataSet is selected
        // Each DataSet has a different selected Node
        MssDataSetSettings mainTableSettings = mc.getDataSetSettings(dataset);
        Path nodePath = null;

        DstDataset ds = dataset.getDataset();
        // When the schema name is a DMA schema and the category is the modeling DMA category, no
        // node is preselected.
        boolean isDefinition = (RepositoryConstants.isDMASchema(ds.getSchemaName()));

        // No node preselection for DMA definitions in the Modeling DMA category
        FunctionalCategory fc = mc.getSelectedFunctionalCategory();
        if (fc.isModelingDMA() && isDefinition)
        {
            return;
        }

        // A remembered node takes the first branch whenever one exists, but it is used only with
        // no service or the default service; otherwise nodePath stays null and the method returns
        // without a node, as the workflow and schema-walk branches are not tried.
        if (mainTableSettings != null && mainTableSettings.getLastSelectedNodePath() != null)
        {
            // Bypass if you only want to resolve a category
            if (IN_OUT_hss.getSelectedService() == null
                || IN_OUT_hss.getSelectedService() == ServiceKey.DEFAULT_SERVICE)
            {
                nodePath = mainTableSettings.getLastSelectedNodePath();
            }
        }
        // Specific Workflow DataModel
        else if (fc.isModelingWorkflow())
        {
            // Workflow modeling: definition data sets open on the WfsPaths node and configuration
            // data sets on the notification message node; a data set that is neither gets no node.
            // If both tests held, the configuration path would win since it is assigned second.
            boolean isWorkflowDefinition = RepositoryConstants.isWorkflowDefinitionSchema(ds
                .getSchemaName());
            boolean isWorkflowConfiguration = WorkflowDefinitionsHomeSpec
                .isWorkflowConfigurationInstance(ds);

            if (isWorkflowDefinition)
            {
                nodePath = WfsPaths._Pnode.getPathInSchema();
            }
            if (isWorkflowConfiguration)
            {
                nodePath = WfsCPaths._NotificationMessage.getPathInSchema();
            }
        }
        else
        {
            SchemaNode root = dataset.getSchemaNode();

            /*
             * loop to check the first node of the datamodel
             */
            SchemaNode activeNode = null;
            // Descends while a node has exactly one child that is not a terminal value, stopping
            // at a node with zero or several children or whose only child is a terminal value.
            // Example: root, then one group, then a table with several fields, stops at the table.
            SchemaNode tempNode = root;
            TNode curTNode;
            // resolve the first table node, maybe several table nodes are sons of this node
            while (true)
            {
                SchemaNode[] children = tempNode.getNodeChildren();

                // If there are more than one children continue to display this node
                if (children.length != 1)
                {
                    break;
                }
                // Found the first non value TNode
                if (children[0].isTerminalValue())
                {
                    break;
                }
                tempNode = children[0];
            }
            // Must always have a table node
            if (tempNode.isTerminalValue() && !tempNode.isTableNode())
            {
                // A walk that ended on a terminal value that is not a table is replaced by its
                // parent.
                tempNode = ((TNode) tempNode).getParent();
            }

            // the table node is a son of this node
            if (!tempNode.isTableNode())
            {
                // For a stop node that is not a table, its children are scanned in order; the
                // first child that is a terminal value, is not a table node and is displayed for
                // this session and selection makes the stop node itself the active node. If no
                // child qualifies, no node is chosen.
                SchemaNode[] children = tempNode.getNodeChildren();
                for (SchemaNode sn : children)
                {
                    curTNode = (TNode) sn;
                    // the first displayable table child is here
                    if (curTNode.isTerminalValue() && !curTNode.isTableNode())
                    {
                        if (UINodeDisplayUtils.isDisplayingTNode(curTNode, true,
                            false,
                            mc.getSession(), IN_OUT_hss, mc))
                        {
                            activeNode = tempNode;
                            break;
                        }
                    }
                }
            }
            // no, the current node is a table node. Activate it.
            else
            {
                // A table stop node is activated directly without scanning its children.
                activeNode = tempNode;
            }
            if (activeNode != null)
            {
                // The active node's path in the adaptation becomes the candidate node path.
                nodePath = activeNode.getPathInAdaptation();
            }
        }

        // Every branch that found nothing leaves nodePath null, so the selection keeps no node.
        if (nodePath == null)
        {
            return;
        }

        // test if node is displayable
        TNode tnode = dataset.getTNode(nodePath);
        // A node whose default view is hidden is never preselected.
        if (tnode.getDefaultViewProperties().isHidden())
        {
            return;
        }

        // The only write to the selection in this method, reached with a non-null path to a node
        // that is not hidden.
        IN_OUT_hss.setNewNodePath(nodePath);
    }

    /**
     * Validates an optional theme name against the repository's perspectives and stores it in the
     * session selection. Sub-sessions and empty names succeed without changes; only an unknown
     * name fails, after adding the invalid theme error.
     */
    private boolean selectTheme(
        final HesSessionSelection initialEntitySelection,
        final ExpressionContext context,
        final ManagerContext mc)
    {
        SessionImpl session = mc.getSession();

        // Use of this rule for embedded session is out of scope
        if (session.isSubSession())
        {
            return true;
        }

        String name = initialEntitySelection.getThemeName();
        if (StringUtils.isEmpty(name))
        {
            return true;
        }

        // First check if input is a valid perspective
        PpvPerspective perspective = PpvPerspective.getInstance(name, mc.getRepository());
        if (perspective == null)
        {
            context.addErrorMessage(RulesMessages.get_Theme_Select_Error_Invalid());
            return false;
        }
        else
        {
            // The theme is written to the session selection held by the manager context, not to
            // the initial copy passed in.
            mc.getHesSessionSelection().setNewTheme(name);
            return true;
        }
    }

    /**
     * Select a proper Perspective for the initial selection.
     */
    private boolean selectPerspective(
        final HesSessionSelection initialEntitySelection,
        final ExpressionContext context,
        final ManagerContext mc)
    {
        // Resolution: an explicit name is looked up; without a name, the advanced perspective for
        // selection is used unless a top-level session has no entity in the request or asks for
        // full scope. If that leaves no perspective, fallbacks run in order: favorite,
        // recommended, advanced for display, first for session. Example: a given but unknown name
        // with a favorite present picks the favorite and adds the DefaultIsFavorite message.
        SessionImpl session = mc.getSession();
        Repository repository = mc.getRepository();
        PpvPerspective p = null;

        String pName = initialEntitySelection.getPerspectiveName();
        if (StringUtils.isEmpty(pName))
        {
            // The scope comes from the initial request parameters and may be null, which counts as
            // not full.
            UIHttpManagerComponent.Scope s = mc.getInitialRequestParameters().getScope();
            boolean resolvePerspective = false;

            // Sub-sessions never set resolvePerspective, so without a name they always take the
            // advanced perspective for selection.
            if (!session.isSubSession())
            {
                if (!mc.getInitialRequestSessionSelection().hasAnEntitySelected())
                {
                    resolvePerspective = true;
                }
                if (s != null && s.isFull())
                {
                    resolvePerspective = true;
                }
            }
            // Entity given without full scope: use the Advanced perspective
            if (!resolvePerspective)
            {
                p = (PpvPerspective) PpvPerspective.getAdvancedPerspectiveForSelection(session, repository);
            }
        }
        else
        {
            p = PpvPerspective.getInstance(pName, session, repository);
        }

        // Try to resolve a user perspective
        // 1- Try in Favorites ?
        if (p == null)
        {
            // Favorite and recommended lookups are for the desktop device; an empty Optional
            // becomes null so the next fallback runs.
            p = (PpvPerspective) PpvPerspective.getFavoritePerspective(session.getUserReference(),
                DeviceBuiltin.DESKTOP.getId(), repository).orElse(null);
            // The replacement message is added only when a name was requested; a nameless request
            // falls back silently.
            if (!StringUtils.isEmpty(pName) && p != null)
            {
                context.addErrorMessage(RulesMessages.get_Perspective_Select_Error_DefaultIsFavorite());
            }
        }

        // 2- Try in Recommended ?
        if (p == null)
        {
            p = (PpvPerspective) PpvPerspective.getRecommendedPerspective(mc.getSession().getUserReference(), DeviceBuiltin.DESKTOP.getId(),
                repository).orElse(null);
            if (!StringUtils.isEmpty(pName) && p != null)
            {
                context.addErrorMessage(RulesMessages.get_Perspective_Select_Error_DefaultIsRecommended());
            }
        }

        // 3- Try to resolve the Advanced perspective for display ?
        if (p == null)
        {
            p = (PpvPerspective) PpvPerspective.getAdvancedPerspectiveForDisplay(session, repository);
            if (!StringUtils.isEmpty(pName) && p != null)
            {
                context.addErrorMessage(RulesMessages.get_Perspective_Select_Error_DefaultIsAdvanced());
            }
        }

        // 4- Last chance, resolve a Perspective for session ?
        if (p == null)
        {
            p = (PpvPerspective) PpvPerspective.getFirstPerspectiveForSession(session, repository);
            if (!StringUtils.isEmpty(pName) && p != null)
            {
                context.addErrorMessage(RulesMessages.get_Perspective_Select_Error_DefaultIsFirst());
            }
        }

        // Nothing to do !
        if (p == null)
        {
            // All fallbacks failed: the caller denies access.
            context.addErrorMessage(RulesMessages.get_Perspective_Select_Error_NoDefault());
            return false;
        }
        else
        {
            // The chosen name is stored with false as second argument, and the ergonomic settings
            // are reset each time a perspective is applied here.
            mc.getHesSessionSelection().setNewPerspectiveName(p.getName(), false);
            mc.getSessionSettings().resetErgonomicSettings();
            return true;
        }
    }

    /**
     * Resolve the initial perspective action to select
     */
    private boolean selectPerspectiveAction(
        final HesSessionSelection initialEntitySelection,
        final ExpressionContext context,
        final ManagerContext mc)
    {
        // Precondition: only the simple path calls this, so a missing or advanced perspective
        // throws ShouldNotBeCalledException.
        PpvPerspective currentPerspective = mc.getCurrentPerspectiveOrNull();
        if (currentPerspective == null)
        {
            throw new ShouldNotBeCalledException(
                    "This method should not be called if no perspective is applied.");
        }
        if (currentPerspective.isAdvanced())
        {
            throw new ShouldNotBeCalledException(
                    "This method should not be called if applied perspective is the advanced one.");
        }

        // The initial action ID and name are honoured only when the initial perspective name
        // equals the applied perspective's name; otherwise the entity-based and default fallbacks
        // decide.
        String initialPerspectiveName = initialEntitySelection.getPerspectiveName();
        String initialPerspectiveActionId = initialEntitySelection.getPerspectiveActionID();
        String initialPerspectiveActionName = initialEntitySelection.getPerspectiveActionName();

        // Both id and name given: report the conflict
        if (StringUtils.isNotEmpty(initialPerspectiveActionId)
            && StringUtils.isNotEmpty(initialPerspectiveActionName))
        {
            // ID and name together: an error is reported and both are cleared in the session
            // selection, yet true is returned, so the caller still continues to the root state.
            context.addErrorMessage(RulesMessages
                .get_Perspective_Action_Select_Error_IdAndName());
            mc.getHesSessionSelection().setNewPerspectiveActionID(null);
            mc.getHesSessionSelection().setNewPerspectiveActionName(null);
            return true;
        }

        PerspectiveActionItem action = null;
        if (currentPerspective.getName().equals(initialPerspectiveName))
        {
            // 1st - Get selected action by Id
            if (!StringUtils.isEmpty(initialPerspectiveActionId))
            {
                // The ID string is parsed with Integer.parseInt and looked up among the
                // perspective's menu items; a null item continues to the fallbacks.
                action = currentPerspective
                    .getActionMenuItem(Integer.parseInt(initialPerspectiveActionId));
            }
            // 2nd - Get selected action by name
            else if (StringUtils.isNotEmpty(initialPerspectiveActionName))
            {
                try
                {
                    action = currentPerspective
                        .getActionMenuItemByName(initialPerspectiveActionName);
                }
                catch (DuplicateNameException e)
                {
                    // A name shared by several actions adds an error and returns true without
                    // writing any action ID.
                    context.addErrorMessage(RulesMessages
                        .get_Perspective_Action_Select_Error_NonUniqueName());
                    return true;
                }
            }
        }

        // 3rd - No action yet and an entity is selected: use the first action matching the selection
        if (action == null && initialEntitySelection.hasAnEntitySelected())
        {

            // With an entity selected and no action yet, the first action that
            // PpvPerspectiveHelper finds for the selection is used; list order decides between
            // several matches.
            List<PpvActionMenuItem> availableActions = PpvPerspectiveHelper.findActionsForSelection(
                initialEntitySelection, currentPerspective);
            if (availableActions.size() > 0)
            {
                action = (PerspectiveActionItem) availableActions.get(0);
            }
        }


        // 4th, fallback resolution
        if (action == null)
        {
            // Last fallback: the perspective's default action item; if that is null too, no action
            // ID is written.
            action = currentPerspective.getDefaultActionItem();
        }

        if (action != null)
        {
            // Only the ID is stored, as a decimal string, in the same form that the initial ID is
            // parsed from above.
            mc.getHesSessionSelection().setNewPerspectiveActionID(Integer.toString(action.getId()));
        }


        return true;
    }

    private StatePath selectEntity(
        final HesSessionSelection resolvedEntitySelection,
        final ExpressionContext context,
        final ManagerContext mc)
    {
        // Delegates to a new _performSelection with the resolved selection; its state is returned
        // as it is, where null means success.
        _performSelection performSel = new _performSelection();
        StatePath sp = performSel.getStatePath(resolvedEntitySelection, context, mc);

        // registers category used by hybrid services
        if (isInitialHybridSelection())
        {
            // for return to hybrid service
            performSel.registerServiceOrigin(mc);

            // For a hybrid selection, the service origin is registered and the resolved call mode
            // and node category are copied into the session selection and its selection spec.
            UsdServiceCallMode mode = resolvedEntitySelection.getSelectedServiceMode();
            mc.getHesSessionSelection().setNewServiceMode(mode);
            mc.getHesSessionSelection().getSelectionSpec().setNodeCategory(resolvedEntitySelection.getNodeCategory());
        }

        if (sp != null)
        {
            return sp; // report a selection problem
        }

        return null;
    }

    /**
     * Three cases: no service, where only a user service overriding the default service applies;
     * built-in services routed through Services; and custom services run through permission checks
     * and the user service controller. Returns a target state, or null for the caller's fallback.
     */
    private StatePath selectService(
        final HesSessionSelection resolvedEntitySelection,
        final ExpressionContext context,
        final ManagerContext mc)
    {
        // 1. No service selected: the default service may be replaced by a user service
        if (!resolvedEntitySelection.isServiceSelected())
        {

            // Without an override of the default service nothing happens, and null lets the caller
            // choose the root state.
            if (!ServiceUtils.isOverriding(ServiceKey.DEFAULT_SERVICE, mc, _rulePackageBridge
                .getUIBuilder(context)))
            {
                return null;
            }

            _replaceFormByUserService replaceFormByUserServices = new _replaceFormByUserService(
                ServiceKey.DEFAULT_SERVICE);
            // replace returns true when a user service takes over the default form; the user
            // service state is returned then.
            if (replaceFormByUserServices.replace(context, mc))
            {
                return sp_user_service;
            }
            return null;
        }
        // resolve const/dyn services
        else
        {
            // The schema used for service resolution is the current one, unless a hierarchy node
            // keyed by a record is selected; then the schema of that record's node is used. A null
            // record keeps the current schema.
            Schema currentSchema = mc.getCurrentSchemaOrNull();
            Member hriNode = mc.getSelectedHierarchyNode();
            if (hriNode != null && hriNode.getMemberValue().isRecordKey())
            {
                if (hriNode.getRecord() != null)
                {
                    currentSchema = ((TNode) hriNode.getRecord().getSchemaNode()).getSchema();
                }
            }
            ServiceKey selectedService = resolvedEntitySelection.getSelectedService();
            UsdServiceManager manager = mc.getServiceManager();

            // Try to resolve here the extension to a built-in service
            if (manager.isServiceExtension(currentSchema, selectedService))
            {
                // An extension is mapped to the built-in service it extends before routing, so the
                // built-in branch handles it.
                selectedService = manager.getExtendedService(currentSchema, selectedService);
            }

            // 2. Built in / Extension
            if (selectedService.isBuiltInService()
                && !ServiceKeyInternal.SNC_GRID_EDIT.equals(selectedService)
                && !ServiceKeyInternal.WEB_COMPONENT_GENERATOR_ON_DATASET.equals(selectedService)
                && !ServiceKey.MY_PROFILE.equals(selectedService)
                && !ServiceKeyInternal.SEARCH_TEMPLATES_CONFIGURATOR.equals(selectedService))
            {
                // Built-in services except the four keys excluded above are set on the session
                // selection and routed here; the excluded keys go to the custom branch with its
                // permission checks. A key with no matching block below falls through to null.
                mc.getHesSessionSelection().setNewService(selectedService);
                // Sous services préparatoires : CREATION, ...
                // Create content
                if (ServiceKey.CREATE.equals(selectedService))
                {
                    // Each block returns its state only when non-null; a null result skips the
                    // remaining tests, since each compares against a different key, and ends at
                    // the final null.
                    StatePath sp = Services.selectServiceCreate(context, mc);
                    if (sp != null)
                    {
                        return sp;
                    }
                }
                // Duplicate content
                if (ServiceKey.DUPLICATE.equals(selectedService))
                {
                    StatePath sp = Services.selectServiceDuplicate(context, mc);
                    if (sp != null)
                    {
                        return sp;
                    }
                }
                // Workflow
                if (ServiceKey.WORKFLOW.equals(selectedService))
                {
                    StatePath sp = Services.selectServiceWorkflow(context, mc);
                    if (sp != null)
                    {
                        return sp;
                    }
                }
                // Compare data spaces
                if (ServiceKey.COMPARE.equals(selectedService))
                {
                    StatePath sp = Services.selectServiceCompare(context, mc);
                    if (sp != null)
                    {
                        return sp;
                    }
                }
                // Merge data spaces
                if (ServiceKey.MERGE.equals(selectedService)
                    || ServiceKey.MERGE_VIEW.equals(selectedService))
                {
                    StatePath sp = Services.selectServiceMerge(context, mc);
                    if (sp != null)
                    {
                        return sp;
                    }
                }
                // Data set validation
                if (ServiceKey.VALIDATION.equals(selectedService))
                {
                    StatePath sp = Services.selectServiceValidation(resolvedEntitySelection,
                        context, mc);
                    if (sp != null)
                    {
                        return sp;
                    }
                }
                // Data set validation report
                if (ServiceKeyInternal.VALIDATION_REPORT.equals(selectedService))
                {
                    // The validation report needs no preparation and goes straight to its state.
                    return MainFsmStates.sp_validation_dataSet_report;
                }
                // Data : Mass update
                if (ServiceKey.MASS_UPDATE.equals(selectedService))
                {
                    StatePath sp = Services.selectServiceMassUpdate(context, mc);
                    if (sp != null)
                    {
                        return sp;
                    }
                }
                // Data set optimize
                if (ServiceKey.OPTIMIZE.equals(selectedService))
                {
                    StatePath sp = Services.selectServiceOptimize(context, mc);
                    if (sp != null)
                    {
                        return sp;
                    }
                }
                if (ServiceKey.REFRESH_REPLICAS.equals(selectedService))
                {
                    StatePath sp = Services.selectServiceRefreshReplicat(context, mc);
                    if (sp != null)
                    {
                        return sp;
                    }
                }
                // Selected service is an import or export service
                if (Services.isExportService(selectedService)
                    || Services.isImportService(selectedService))
                {
                    // Import and export are checked together; selectServiceImportExport splits
                    // them after the shared table and permission checks.
                    StatePath sp = Services.selectServiceImportExport(selectedService, context, mc);
                    if (sp != null)
                    {
                        return sp;
                    }
                }
            }
            // 3. Custom services, user or admin
            else
            {
                // Custom branch: the permission check rule runs first, and its failure denies
                // access before any attempt to select the service.
                _initialCheckServicePermission checkRule = new _initialCheckServicePermission();
                if (!checkRule.check(context, mc))
                {
                    return sp_accessDenied;
                }

                // Check permission and trigger service
                _selectService selectServiceRule = new _selectService(false);
                // _selectService is given false and reports problems through context errors, so
                // the error check right after decides.
                selectServiceRule.selectService(context, mc);
                if (context.hasErrors())
                {
                    return sp_accessDenied;
                }

                // Start the user service directly
                if (mc.getHesSessionSelection().getSelectedServiceInstance() != null)
                {
                    // A selected service instance gets a controller from the UI builder, created
                    // if needed, and is initialized. Continue enters the user service state;
                    // otherwise the request context is prepared from the next display, the
                    // controller is closed and unregistered, and null is returned.
                    UIBuilder uiBuilder = _rulePackageBridge.getUIBuilder(context);
                    UserServiceController userServiceCtrl = (UserServiceController) UserServiceControllerUtils
                        .getOrCreateController(uiBuilder);
                    UserServiceNextDisplay nextDisplay = userServiceCtrl.initialize();
                    if (nextDisplay.isContinue())
                    {
                        return sp_user_service;
                    }
                    else
                    {
                        nextDisplay.initRequestContext(context);
                        userServiceCtrl.onClose();
                        UserServiceControllerUtils.unregisterConroller(uiBuilder);
                    }
                }
            }
        }
        return null;
    }

    /**
     * True for the initial FSM event and for the submitLogin and submitChangePassword events; any
     * other event, including a null name, gives false.
     */
    private boolean isInitialOrLoginEvent(
        final ExpressionContext context)
    {
        if (FSMTransitionsHelper.isInitialEvent(context))
        {
            return true;
        }
        EventName originalEvent = context.getIncomingEventName();

        if (MainEventNames.EventName_submitLogin.equals(originalEvent))
        {
            return true;
        }
        if (MainEventNames.EventName_submitChangePassword.equals(originalEvent))
        {
            return true;
        }
        return false;
    }

    //
    // Manage differents services
    //
    private static final class Services
    {
        // private Constructor
        private Services()
        {
            // Empty
        }

        // CREATE.
        static StatePath selectServiceCreate(final ExpressionContext context, final ManagerContext mc)
        {
            // checkCreate adds its own error messages, except for a disabled permission; a false
            // result denies access.
            if (!checkCreate(context, mc))
            {
                return sp_accessDenied;
            }

            _replaceFormByUserService replaceFormByUserServices = new _replaceFormByUserService(
                ServiceKey.CREATE);
            // A user service replacing the create form takes precedence over the built-in form.
            if (replaceFormByUserServices.replace(context, mc))
            {
                return sp_user_service;
            }
            else
            {
                TableManagerContext tableContext = mc.getTableManagerContext();
                // Called from an association: delayed creation gets a PrepareRecordTrigger built
                // from the manager context, and no prefilter is set. Otherwise creation is delayed
                // without trigger and the prefilter trigger is set. Both return null, so routing
                // goes on with the caller's fallback.
                if (SncSpecificParameter.Helper.isCalledFromAssociation(_rulePackageBridge.getUIBuilder(context)))
                {
                    tableContext.setForDelayedContentCreation(new PrepareRecordTrigger(mc));
                }
                else
                {
                    tableContext.setForDelayedContentCreation();
                    applyPrefilter(context, tableContext);
                }
                return null;
            }
        }

        // DUPLICATE
        static StatePath selectServiceDuplicate(final ExpressionContext context,
            final ManagerContext mc)
        {
            // checkDuplicate follows checkCreate but also needs a record occurrence in the table
            // context.
            if (!checkDuplicate(context, mc))
            {
                return sp_accessDenied;
            }

            _replaceFormByUserService replaceFormByUserServices = new _replaceFormByUserService(
                ServiceKey.DUPLICATE);
            if (replaceFormByUserServices.replace(context, mc))
            {
                return sp_user_service;
            }
            else
            {
                TableManagerContext tableContext = mc.getTableManagerContext();
                // The delayed copy receives the expression context, and the prefilter trigger is
                // set whenever the form is not replaced.
                tableContext.setForDelayedContentCopy(context);
                applyPrefilter(context, tableContext);
                return null;
            }
        }

        // COMPARE
        static StatePath selectServiceCompare(final ExpressionContext context, final ManagerContext mc)
        {
            // Differences are computed from the initial request parameters into the shared
            // CompareContext; a false result or any error in the context denies access.
            UIHttpManagerComponent component = mc.getInitialRequestParameters();

            if (!Comparator.computeForCompare(context, component, mc))
            {
                return sp_accessDenied;
            }

            if (context.hasErrors())
            {
                return sp_accessDenied;
            }

            CompareContext cc = mc.getCompareContext();
            // Both branches return the comparator state; only a comparison that is not between
            // occurrences first narrows the scope to DATASET.
            if (cc.isOccurrenceCompare())
            {
                return MainFsmStates.sp_comparator_main;
            }

            UIHttpManagerComponentBridge.setScope(UIHttpManagerComponent.Scope.DATASET, mc);
            return MainFsmStates.sp_comparator_main;
        }

        // MERGE
        static StatePath selectServiceMerge(final ExpressionContext context, final ManagerContext mc)
        {
            UIHttpManagerComponent component = mc.getInitialRequestParameters();

            // Merge validates the selected data space, may switch to the branch returned by
            // _getCurrentSafeMergeBranch, checks the permission to initialize a merge, computes
            // the merge, then locks unless in merge view.
            DspDataspace currentBranch = mc.getSelectedHome();
            SessionImpl session = mc.getSession();

            // Merge initialization
            if (currentBranch == null)
            {
                // The literal "null" fills the message when no data space is selected.
                context.addErrorMessage(RulesMessages.get__servicesRouting_CannotMerge("null"));
                return sp_accessDenied;
            }
            // A reference branch is refused with its own name in the message.
            if (currentBranch.isBranchReference())
            {
                context.addErrorMessage(RulesMessages.get__servicesRouting_CannotMerge(currentBranch
                    .getKey().getName()));
                return sp_accessDenied;
            }
            DspDataspace currentBranchParent = currentBranch.getParentBranch();
            // When the parent requires validation of child merges, the work moves to the branch
            // returned by _getCurrentSafeMergeBranch, which also becomes the selected data space;
            // without such a branch, access is denied.
            if (currentBranchParent.isChildMergePolicyEnsureValidation())
            {
                // Safe merge policy: work on the current safe merge branch
                currentBranch = currentBranch._getCurrentSafeMergeBranch();

                if (currentBranch == null)
                {
                    context.addErrorMessage(RulesMessages.get__servicesRouting_CannotMerge(mc
                        .getInitialRequestHomeKey().getName()));
                    return sp_accessDenied;
                }
                mc.selectDataSpace(currentBranch.getKey(), context);
            }
            // The permission is checked on the branch actually merged, which is the switched
            // branch when one was selected above.
            ActionPermission ap = session.getPermissions()
                .getHomeActionPermissionToInitializeMerge(currentBranch);
            if (!ap.isEnabled())
            {
                // A disabled reason, when present, is formatted into the error; both messages name
                // the initial request home key.
                UserMessage disabledReason = ap.getDisabledReason();
                if (disabledReason != null)
                {
                    context.addErrorMessage(RulesMessages.get__servicesRouting_CannotMerge_WithReason(
                        mc.getInitialRequestHomeKey().getName(), mc.getDisplayPolicy().formatUserMessage(disabledReason)));

                }
                else
                {
                    context.addErrorMessage(RulesMessages.get__servicesRouting_CannotMerge(mc
                        .getInitialRequestHomeKey().getName()));
                }
                return sp_accessDenied;
            }

            CompareContext compareContext = mc.getCompareContext();
            // computeForMerge adds its own messages; a false result denies access here.
            if (!Comparator.computeForMerge(context, compareContext, mc))
            {
                return sp_accessDenied;
            }
            // Empty differences: the NOTHING_TO_MERGE return code is set on the request
            // parameters, and an open interaction is completed with merge result false and that
            // state.
            if (compareContext.getDifferences().isEmpty())
            {
                UIHttpManagerComponentBridge.setReturnCode(component,
                    UIHttpManagerComponentReturnCode.NOTHING_TO_MERGE);
                if (mc.getInteraction() != null)
                {
                    InteractionHelper.ParametersMap response = new InteractionHelper.ParametersMap();
                    response.setVariableString(UIHttpConstants.MERGE_RESULT,
                        Boolean.toString(false));
                    response.setVariableString(UIHttpConstants.MERGE_STATE,
                        UIHttpManagerComponentReturnCode.NOTHING_TO_MERGE.format());
                    mc.completeOrUpdateInteraction(response, context);
                }
            }
            else
            {
                // Lock the DataSpace for the merge
                if (ServiceKey.MERGE_VIEW.equals(mc.getInitialRequestService()))
                {
                    // Merge view: do not lock
                }
                else
                {
                    // Merge view takes no lock; other merges lock here and warn with the labels of
                    // the branch and its parent in the current locale.
                    compareContext.lockForMerge(context);
                    String branchLabel = currentBranch
                        .getLabelOrName(context.getCurrentLocale());
                    String branchParentLabel = currentBranch.getParentBranch().getLabelOrName(
                        context.getCurrentLocale());
                    context.addWarningMessage(UiMessages.get_UIDataSpaceLocked_ForMerge_Warning(
                        branchLabel, branchParentLabel));
                }
            }
            // Errors added by locking or by completing the interaction still deny access.
            if (context.hasErrors())
            {
                return sp_accessDenied;
            }

            return MainFsmStates.sp_comparator_main;
        }

        static StatePath selectServiceMassUpdate(final ExpressionContext context,
            final ManagerContext mc)
        {
            // Mass update needs a sub-session and a table context that allows it; each failure
            // adds the forbidden error and returns null while the message stays in the context.
            SessionImpl session = mc.getSession();
            if (!session.isSubSession())
            {
                context.addErrorMessage(UiMessages.get_UITableEditor_Action_MassUpdate_Forbidden());
                return null;
            }
            TableManagerContext tc = mc.getTableManagerContextForMassUpdate();
            if (tc == null)
            {
                context.addErrorMessage(UiMessages.get_UITableEditor_Action_MassUpdate_Forbidden());
                return null;
            }
            if (!tc.isMassUpdateAllowed())
            {
                context.addErrorMessage(UiMessages.get_UITableEditor_Action_MassUpdate_Forbidden());
                // A disallowed mass update is also reset on the table context before returning.
                tc.resetMassUpdate();
                return null;
            }

            int selectedRecord = tc.getRecordsSelection().getNumberOfSelectedRecords();
            MassUpdateChangeSet changeSet = tc.getMassUpdateChangeSet();
            Nomenclature<String> selectedValues = tc.getMassUpdateSelectionNomenclature();

            // At least one selected record and a change set with a non-empty value nomenclature
            // are required. Example: three records selected but no values chosen gives the
            // no-changes error.
            if (selectedRecord == 0)
            {
                context.addErrorMessage(UiMessages.get_UITableEditor_Action_Qty_Number_Error());
                return null;
            }
            if (changeSet == null || selectedValues == null || selectedValues.getSize() <= 0)
            {
                context.addErrorMessage(UiMessages.get_UITableEditor_Action_MassUpdate_NoChanges_Error());
                return null;
            }

            return MainFsmStates.sp_table_massUpdate;
        }

        static StatePath selectServiceValidation(final HesSessionSelection hss,
            final ExpressionContext context, final ManagerContext mc)
        {
            // An explicit call mode picks the state: record, table view and data set go to their
            // wait states, data space validates at once. Without such a mode, the most specific
            // selected level wins: record, then table, then data set, else data space.
            UsdServiceCallMode execMode = hss.getSelectedServiceMode();
            if (execMode == UsdServiceCallMode.RECORD)
            {
                return MainFsmStates.sp_validation_record_wait;
            }
            else if (execMode == UsdServiceCallMode.TABLE_VIEW)
            {
                return MainFsmStates.sp_validation_table_wait;
            }
            else if (execMode == UsdServiceCallMode.DATA_SET)
            {
                return MainFsmStates.sp_validation_dataset_wait;
            }
            else if (execMode == UsdServiceCallMode.DATA_SPACE)
            {
                return UIValidationUtils.validateDataSpace(context, mc);
            }

            // Default mode
            if (hss.isRecordSelected())
            {
                return MainFsmStates.sp_validation_record_wait;
            }
            else if (hss.isTableSelected())
            {
                return MainFsmStates.sp_validation_table_wait;
            }
            else if (hss.isDataSetSelected())
            {
                return MainFsmStates.sp_validation_dataset_wait;
            }

            return UIValidationUtils.validateDataSpace(context, mc);
        }

        static StatePath selectServiceWorkflow(ExpressionContext context, ManagerContext mc)
        {
            // A current work item is required; without one null is returned.
            WorkflowContext wc = mc.getWorkflowContext();
            WfiWorkItem workItem = wc.getCurrentWorkItemOrNull();
            if (workItem == null)
            {
                return null;
            }
            UserReference currentUser = mc.getUserReference();
            WorkflowMode mode = wc.getWorkflowMode();
            WfiWorkItem.State s = workItem.getState();
            // Only incoming mode can open the work item. When the initial request starts it, an
            // offered item is taken and started, an allocated one is started, and errors deny
            // access.
            if (mode.isIncomingMode())
            {
                if (mc.isInitialRequestStartingWorkItem())
                {
                    // The initial state may be OFFERED or ALLOCATED
                    if (s.isOffered())
                    {
                        wc.handleTakeAndStartWorkItem(currentUser, context);
                    }
                    if (s.isAllocated())
                    {
                        wc.handleStartWorkItem(context);
                    }

                    if (context.hasErrors())
                    {
                        return sp_accessDenied;
                    }
                }
                // Here it must be STARTED and for the current user allocator
                if (workItem.getState().isStarted()
                    && workItem.getAllocatedTo().equals(currentUser))
                {
                    // The item opens only if it is now started and allocated to the current user;
                    // otherwise null is returned.
                    return WorkflowFsmStates.sp_workflow_workItem_opened;
                }
            }

            return null;
        }

        static StatePath selectServiceImportExport(ServiceKey service, ExpressionContext context,
            ManagerContext mc)
        {
            // Import and export need a selected table; the error names export or import by service
            // kind.
            if (!mc.getHesSessionSelection().isTableSelected())
            {
                UserMessage errorMsg = isExportService(service) ? RulesMessages
                    .get__servicesRouting_CannotExport_NotTableContext() : RulesMessages
                    .get__servicesRouting_CannotImport_NotTableContext();

                context.addErrorMessage(errorMsg);
                return sp_accessDenied;
            }

            ServiceInvocationContextImpl<? extends EntitySelection> ctx;
            // Permission is checked for the specific service on a table invocation context; a
            // disabled permission denies access without a message.
            ctx = ServiceInvocationContextFactory.createContextForTable(mc.getHesSessionSelection().getSelectedTable(),
                mc.getSession(), null);

            UserServicePermission perm = mc.getSessionPermissions().getUserServicePermissionForContext(service, ctx);
            if (!perm.isEnabled())
            {
                return sp_accessDenied;
            }

            if (isExportService(service))
            {
                return selectServiceExport(service, context, mc);
            }
            if (isImportService(service))
            {
                return selectServiceImport(service, context, mc);
            }
            // Unreached for the four import and export keys, which are the only ones routed here.
            return sp_accessDenied;
        }

        static void applyPrefilter(final ExpressionContext context, TableManagerContext tc)
        {
            // The prefilter trigger is built from the table context's main context.
            tc.setPrefilterTrigger(new PrepareRecordTrigger(tc.getMainCfContext()));
        }

        // Local service checkers
        static boolean checkCreate(final ExpressionContext context, final ManagerContext mc)
        {
            // Requires a selected node and a table manager context, adding an error for each
            // missing one; a disabled create permission fails without a message.
            HesSessionSelection selection = mc.getHesSessionSelection();
            if (!selection.isNodeSelected())
            {
                context.addErrorMessage(RulesMessages.get__isInitialServiceCreate_Create_NoSelectedTable());
                return false;
            }
            TableManagerContext tc = mc.getTableManagerContext();
            if (tc == null)
            {
                context.addErrorMessage(RulesMessages.get__isInitialServiceCreate_Create_NotATable());
                return false;
            }
            UserServicePermission perm = getCreateUserServicePermission(mc, tc);
            if (!perm.isEnabled())
            {
                return false;
            }
            return true;
        }

        static boolean checkDuplicate(final ExpressionContext context, final ManagerContext mc)
        {
            HesSessionSelection selection = mc.getHesSessionSelection();
            if (!selection.isNodeSelected())
            {
                context.addErrorMessage(RulesMessages.get__isInitialServiceCreate_Duplicate_NoSelectedTable());
                return false;
            }
            TableManagerContext tc = mc.getTableManagerContext();
            if (tc == null)
            {
                context.addErrorMessage(RulesMessages.get__isInitialServiceCreate_Duplicate_NotATable());
                return false;
            }
            // Duplicating needs a content occurrence, so a table without a current record is
            // refused.
            CfOccurrence occurrence = tc.getContentOccurrence();
            if (occurrence == null)
            {
                context.addErrorMessage(RulesMessages.get__isInitialServiceCreate_Duplicate_NotARecord());
                return false;
            }
            UserServicePermission perm = getDuplicateUserServicePermission(mc, tc);
            if (!perm.isEnabled())
            {
                return false;
            }
            return true;
        }

        static boolean isExportService(ServiceKey service)
        {
            // Exactly two export keys count, CSV and XML; imports below likewise.
            return ServiceKey.EXPORT_TO_CSV.equals(service) || ServiceKey.EXPORT_TO_XML.equals(service);
        }

        static boolean isImportService(ServiceKey service)
        {
            return ServiceKey.IMPORT_FROM_XML.equals(service)
                || ServiceKey.IMPORT_FROM_CSV.equals(service);
        }

        static StatePath selectServiceExport(ServiceKey service, ExpressionContext context,
            ManagerContext mc)
        {
            TableManagerContext tc = mc.getTableManagerContext();
            // Any export that is not XML is set up as CSV; imports below use the same rule.
            if (ServiceKey.EXPORT_TO_XML.equals(service))
            {
                tc.setTableImportExportToXML();
            }
            else
            {
                tc.setTableImportExportToCSV();
            }

            // A selected record exports that record; otherwise a non-empty record selection
            // exports the selection, else the table view. Example: zero selected records gives
            // TABLE_VIEW.
            if ((mc).isRecordSelected())
            {
                ((TableManagerContext) tc).setExportMode(UsdServiceCallMode.RECORD);
            }
            else
            {
                // Ensure table selection export behaves according to the GUI
                int selectionSize = ((TableManagerContext) tc).getRecordsSelection()
                    .getNumberOfSelectedRecords();
                if (selectionSize > 0)
                {
                    ((TableManagerContext) tc).setExportMode(UsdServiceCallMode.TABLE_SELECTION);
                }
                else
                {
                    ((TableManagerContext) tc).setExportMode(UsdServiceCallMode.TABLE_VIEW);
                }
            }

            // set the default file name for export
            ((TableManagerContext) tc).setExportDefaultFileName(context);
            return MainFsmStates.sp_table_export_main;
        }

        static StatePath selectServiceImport(ServiceKey service, ExpressionContext context,
            ManagerContext mc)
        {
            TableManagerContext tc = mc.getTableManagerContext();
            if (ServiceKey.IMPORT_FROM_XML.equals(service))
            {
                tc.setTableImportExportToXML();
            }
            else
            {
                tc.setTableImportExportToCSV();
            }
            return MainFsmStates.sp_table_import;
        }

        // Optimize
        public static StatePath selectServiceOptimize(final ExpressionContext context,
            final ManagerContext mc)
        {
            // The permission is checked with the data set's schema; denial adds a forbidden error
            // naming the service label and the data set label.
            CfContent dataset = mc.getCurrentInstance();
            ServiceInvocationContextImpl<? extends EntitySelection> ctx = ServiceInvocationContextFactory.createContextForDataset(dataset,
                    mc.getSession(), null);
            UserServicePermission perm = mc.getSessionPermissions()
                    .getUserServicePermissionForContext(dataset.getSchema(), ServiceKey.OPTIMIZE, ctx);
            if (!perm.isEnabled())
            {
                context.addErrorMessage(DataMessages.get_DataSet_OptimizeAndRefactor_Error_Forbidden(
                        CompilationMessages.get_Service_OptimizeAndRefactor_Label(Severity.INFO), dataset.getLabelOrName(
                                context.getCurrentLocale())));
                return sp_accessDenied;
            }

            // The optimization context is reset before the optimize state is entered.
            mc.resetTreeOptimizationContext();
            return DataFsmStates.sp_data_instanceOptimizeAndRefactorMain;
        }

        // Refresh replicat
        public static StatePath selectServiceRefreshReplicat(final ExpressionContext context,
            final ManagerContext mc)
        {
            // Access is denied with the same forbidden message when the permission is off, when no
            // replication unit can be refreshed on demand, or when the data space is a child of a
            // slave reference.
            CfContent dataset = mc.getCurrentInstance();
            ServiceInvocationContextImpl<? extends EntitySelection> ctx = ServiceInvocationContextFactory.createContextForDataset(dataset,
                    mc.getSession(), null);
            UserServicePermission perm = mc.getSessionPermissions()
                    .getUserServicePermissionForContext(UslReplication.SINGLETON.getServiceKey(), ctx);
            if (!perm.isEnabled())
            {
                context.addErrorMessage(UiMessages.get_UIRefreshReplication_Error_Forbidden(
                        UiMessages.get_UIRefreshReplication_Menu_Action(), dataset.getLabelOrName(
                                context.getCurrentLocale())));
                return sp_accessDenied;
            }

            List<String> names = ReplicationUnitBridge.getReplicationUnitNamesForRefreshOnDemand(
                    dataset);
            if (names.isEmpty())
            {
                context.addErrorMessage(UiMessages.get_UIRefreshReplication_Error_Forbidden(
                        UiMessages.get_UIRefreshReplication_Menu_Action(), dataset.getLabelOrName(
                                context.getCurrentLocale())));
                return sp_accessDenied;
            }

            // Not available under a slave reference
            if (D3HomeSpecForSlaveReference.isChildOfSlaveReference(dataset.getHome()))
            {
                context.addErrorMessage(UiMessages.get_UIRefreshReplication_Error_Forbidden(
                    UiMessages.get_UIRefreshReplication_Menu_Action(),
                    dataset.getLabelOrName(context.getCurrentLocale())));
                return sp_accessDenied;
            }

            // The refresh context is reset only after all three checks passed.
            mc.resetRefreshReplicationContext();
            return FSMReplication.STATES.sp_refreshReplicationUnit_selection;
        }
    }

    /**
     * Create and duplicate permissions are built the same way: a table invocation context for the
     * table context's table, with a null schema argument.
     */
    private static UserServicePermission getCreateUserServicePermission(
        final ManagerContext mc,
        final TableManagerContext tc)
    {
        ServiceKey sKey = ServiceKey.CREATE;
        ServiceInvocationContextImpl<? extends EntitySelection> ctx = ServiceInvocationContextFactory.createContextForTable(tc.getTable(),
            mc.getSession(), null);
        return mc.getSessionPermissions().getUserServicePermissionForContext(null, sKey, ctx);
    }

    private static UserServicePermission getDuplicateUserServicePermission(
        final ManagerContext mc,
        final TableManagerContext tc)
    {
        ServiceKey sKey = ServiceKey.DUPLICATE;
        ServiceInvocationContextImpl<? extends EntitySelection> ctx = ServiceInvocationContextFactory.createContextForTable(tc.getTable(),
            mc.getSession(), null);
        return mc.getSessionPermissions().getUserServicePermissionForContext(null, sKey, ctx);
    }

    //
    // Comparator
    //
    final static class Comparator
    {
        private Comparator()
        {
            // nothing
        }

        /**
         * Computes the differences for the compare service, from the initial request parameters.
         */
        static boolean computeForCompare(final ExpressionContext context,
            final UIHttpManagerComponent uiParams, final ManagerContext mc)
        {
            // Compare needs a target data space key that exists and is visible to the user; the
            // compare context is reset only after the key check.
            if (uiParams.getHomeKeyToCompareWith() == null)
            {
                context.addErrorMessage(UiMessages.get_UICompare_Computing_Error_TargetNotFound(
                        "null"));
                return false;
            }

            CompareContext cc = mc.getCompareContext();
            // The reset drops differences from an earlier comparison; a failure below returns with
            // the context reset and no differences.
            cc.resetContext();

            /* Home Objects */
            DspDataspace sourceHome = mc.getSelectedHome();
            Repository repo = mc.getRepository();
            DspDataspace targetHome = repo.lookupHome(uiParams.getHomeKeyToCompareWith());

            if (targetHome == null)
            {
                context.addErrorMessage(UiMessages.get_UICompare_Computing_Error_TargetNotFound(uiParams
                    .getHomeKeyToCompareWith().getName()));
                return false;
            }

            // Check permissions on the target data space
            AcfPermissionsManager apm = mc.getSession().getPermissionsManager();
            AccessPermission ap = apm.getDataspacePermissions(targetHome).access();

            // A hidden target is refused with a branch or snapshot message depending on its kind.
            if (ap.isHidden())
            {
                String label = mc.getDisplayPolicy().getAdaptationHomeLabelOrName(targetHome);
                if (targetHome.isBranch())
                {
                    context.addErrorMessage(RulesMessages.get_HesChecker_DataSpace_NotAllowed(
                        label, targetHome.getKey().getName()));
                }
                else
                {
                    context.addErrorMessage(RulesMessages.get_HesChecker_Snapshot_NotAllowed(label,
                        targetHome.getKey().getName()));
                }
                return false;
            }

            AdaptationReference instanceReferenceToCompareWith = uiParams.getInstanceReferenceToCompareWith();
            CfContentType instanceContentTypeToCompareWith = UIHttpManagerComponentBridge.getInstanceContentTypeToCompareWith(uiParams);

            // Compare filter
            CompareFilter initialRequestFilter = mc.getInitialRequestCompareFilter();
            // The request's compare filter is stored and also decides resolved mode for every
            // comparison below.
            cc.setCompareFilter(initialRequestFilter);
            boolean isResolved = CompareFilterBridge.isResolvedMode(initialRequestFilter);

            /* Compare Home */
            Difference differences;
            // Three levels: no instance reference compares whole data spaces; a reference without
            // an XPath compares the current instance with the target instance; a reference with an
            // XPath compares a table or a single record.
            if (instanceReferenceToCompareWith == null)
            {
                differences = DifferenceHelper.compareHomes(sourceHome, targetHome, isResolved);
            }
            /* Compare Instances */
            else
            {
                Adaptation targetInstance = targetHome.findAdaptationOrNull(instanceReferenceToCompareWith);

                if (targetInstance == null)
                {
                    context.addErrorMessage(RulesMessages.get__servicesRouting_CannotCompare_TargetAdaptationNotFound(instanceReferenceToCompareWith.getStringName()));
                    return false;
                }
                // The content type selects the dataset adaptation to compare with
                if (!instanceContentTypeToCompareWith.isValues())
                {
                    // For a content type other than values, the adaptation of that type is taken
                    // from the target's data set instead of the looked-up adaptation.
                    CfContent targetCi = AdaptationBridge.toCfContent(targetInstance);
                    DstDataset d = targetCi.getDataset();

                    targetInstance = d.getAdaptation(instanceContentTypeToCompareWith);
                }

                /* Compare Instances */
                // Rely only on parameters.
                // Do never compare with sibling occurrence table node that are unknown to the parameters.
                String xpathStringToCompareWith = uiParams.getXPathStringToCompareWith();
                if (xpathStringToCompareWith == null)
                {
                    differences = DifferenceHelper.compareInstances(mc.getCurrentInstance(),
                        targetInstance, isResolved);
                }
                /* Compare Tables */
                else
                {
                    differences = computeTablesDifferences(targetHome, targetInstance,
                        xpathStringToCompareWith, context, mc, isResolved);
                    // A null table result is a failure only when it added an error; otherwise the
                    // null is stored as the differences.
                    if (differences == null && context.hasErrors())
                    {
                        return false;
                    }
                }
            }
            cc.setDifferences(differences);

            return true;
        }

        /**
         * Merges to the parent branch directly, or via a safe merge branch when the parent
         * requires validation of child merges.
         */
        static boolean computeForMerge(final ExpressionContext context,
            final CompareContext cc, final ManagerContext mc)
        {
            // Chooses between merging into the parent and computeForSafeMergeViaMergeBranch. When
            // the parent requires validation, a home already meant for that merge into a locked
            // parent is compared with its own parent; an empty difference goes straight to the
            // parent. Any exception in that comparison falls back to the merge branch.
            cc.resetContext();

            DspDataspace currentHome = mc.getSelectedHome();
            if (currentHome == null)
            {
                context.addErrorMessage(CommonMessages.get_DataSpace_Unknown(null));
                return false;
            }

            DspDataspace currentParent = currentHome.getParentBranch();
            if (currentParent.isChildMergePolicyEnsureValidation())
            {
                // If current home is already the safe merge form && the parent is currently in a
                // LOCKED state
                if (currentHome.isForSafeMergeTo(currentParent))
                {
                    if (currentParent.isLockedBranch())
                    {
                        try
                        {
                            DifferenceBetweenHomes differences = DifferenceHelper.compareHomes(
                                currentHome.getParent(), currentParent, false);
                            // No need for using safe merge when diff is empty
                            if (differences.isEmpty())
                            {
                                return computeForMergeToParent(context, cc, mc);
                            }
                        }
                        catch (Exception e)
                        {
                            // fall back to the safe merge branch
                        }
                    }
                }
                // OK for previous or new safe merge home...
                return computeForSafeMergeViaMergeBranch(context, cc, mc);
            }
            else
            {

                return computeForMergeToParent(context, cc, mc);
            }
        }

        static boolean computeForMergeToParent(final ExpressionContext context,
            final CompareContext cc, final ManagerContext mc)
        {
            // Source changes are the differences to merge; target changes are kept for conflict
            // detection. Unavailable content is logged and fails.
            CompareContext compareContext = mc.getCompareContext();
            FourPointsMergeSpec mergeSpec = compareContext.getMergeToParentBranchSpec();

            DifferenceBetweenHomes diff;
            DifferenceBetweenHomes diffForConflict;

            try
            {
                diff = mergeSpec.getSourceChanges();
                diffForConflict = mergeSpec.getTargetChanges();
            }
            catch (UnavailableContentError e)
            {
                context.logError(e.getMessage(), e);
                context.addErrorMessage(RulesMessages
                    .get__computeHomesDifferences_Error_UnavailableContent());
                return false;
            }

            // No source changes gives a warning, not an error, and false; selectServiceMerge then
            // denies access.
            if (diff.isEmpty())
            {
                context.addWarningMessage(UiMessages.get_UICompare_NoDiff_Merge());
                return false;
            }

            if (context.hasErrors())
            {
                return false;
            }

            // Lock before accepting the merge spec
            cc.lockForMerge(context);
            // Locking happens only once the spec is known to carry changes, and a lock error stops
            // before the spec is accepted.
            if (context.hasErrors())
            {
                return false;
            }

            // Accept it finally !
            cc.setMergeSpec(mergeSpec);
            cc.setDifferences(diff);

            // Merge view gets no decision tree; other merges start with every difference set to
            // APPLY.
            if (!mc.getInitialRequestService().equals(ServiceKey.MERGE_VIEW))
            {
                // Initialize the decision tree
                MergeDecisions md;
                md = DcsHelper.buildMergeDecision(diff, MergeDecisionState.APPLY);
                cc.setMergeDecision(md);
            }

            cc.setDifferencesForDetectingConflict(diffForConflict);
            cc.setForMerge();

            return true;
        }

        static boolean computeForSafeMergeViaMergeBranch(final ExpressionContext context,
            final CompareContext cc, final ManagerContext mc)
        {
            AdaptationHome currentHome = mc.getSelectedHome();
            AdaptationHome currentParent = currentHome.getParentBranch();

            // A parent with a severe error is refused before any spec is built.
            if (DspBridge.hasSevereError(currentParent))
            {
                context.addErrorMessage(RulesMessages.get__computeHomesDifferences_Error_CannotCreateSafeMergeDataSpace(currentParent.getKey()));
                return false;
            }

            CompareContext compareContext = mc.getCompareContext();
            FourPointsMergeSpec mergeSpec = compareContext.getSafeMergeToBranchSpec();

            DifferenceBetweenHomes diff;
            DifferenceBetweenHomes diffForConflict;

            try
            {
                diff = mergeSpec.getSourceChanges();
                diffForConflict = mergeSpec.getTargetChanges();
            }
            catch (UnavailableContentError e)
            {
                context.logError(e.getMessage(), e);
                context.addErrorMessage(RulesMessages
                    .get__computeHomesDifferences_Error_UnavailableContent());
                return false;
            }

            if (diff.isEmpty())
            {
                context.addWarningMessage(UiMessages.get_UICompare_NoDiff_Merge());
                return false;
            }

            if (context.hasErrors())
            {
                return false;
            }

            // Lock before accepting the merge spec
            cc.lockForSafeMerge(context);
            // The same lock-then-accept order as the direct merge, with its own lock call.
            if (context.hasErrors())
            {
                return false;
            }

            // Accept it finally !
            cc.setMergeSpec(mergeSpec);
            cc.setDifferences(diff);

            // Initialize the decision tree
            MergeDecisions md;
            // Unlike the direct merge, this path always builds the APPLY decision tree, merge view
            // included.
            md = DcsHelper.buildMergeDecision(diff, MergeDecisionState.APPLY);
            cc.setMergeDecision(md);

            cc.setDifferencesForDetectingConflict(diffForConflict);
            cc.setForMerge();

            return true;
        }

        /**
         * Compare the selected occurrence with the target occurrence matching the predicate.
         */
        static Difference computeOccurrencesDifferences(final AdaptationHome targetHome,
            final Adaptation targetInstance, final String compareValue,
            final ExpressionContext context, final ManagerContext mc, boolean isResolved)
        {

            // Permissions
            AcfPermissionsManager mgr = mc.getPermissionManager();

            // Table occurence
            TableManagerContext tc = mc.getTableManagerContext();
            // The source must be a table occurrence of the current table context; each missing
            // part adds its own error and returns null.
            if (tc == null)
            {
                context.addErrorMessage(RulesMessages.get__servicesRouting_CannotCompare_SourceTableNotSelected());
                return null;
            }
            Adaptation sourceOccurrence = tc.getOccurrenceOrContainer();
            if (!sourceOccurrence.isTableOccurrence())
            {
                context.addErrorMessage(RulesMessages.get__servicesRouting_CannotCompare_SourceOccurrenceNotSelected());
                return null;
            }

            //
            // Compare with the other table
            //
            Path tablePath = XPathUtils.getTablePath(compareValue);
            // The table path comes from the compare value, which carries a predicate here.
            AdaptationTable targetTable = targetInstance.getTable(tablePath);
            if (targetTable == null)
            {
                context.addErrorMessage(RulesMessages.get__servicesRouting_CannotCompare_TargetTableNotFound(tablePath.format()));
                return null;
            }

            TNode tnode = (TNode) targetTable.getTableOccurrenceRootNode();
            AcfTablePermissions tp = mgr.getTablePermissions(targetTable);
            // A hidden target table is refused with the node label and the table path.
            if (tp.access().isHidden())
            {
                context.addErrorMessage(RulesMessages.get_HesChecker_Node_NotAllowed(mc
                    .getDisplayPolicy().getSchemaNodeLabelOrName(tnode), targetTable
                    .getTablePath().format()));
                return null;
            }

            // Filter the target table with the predicate
            Request xpathRequest = TableManagerContext.getTableRequest(targetTable, mc);
            // A predicate that cannot be extracted or applied is reported as malformed.
            try
            {
                xpathRequest.setXPathFilter(XPathExpressionUtils
                    .extractPredicateExpression(compareValue));
            }
            catch (Exception e)
            {
                context.addErrorMessage(RulesMessages.get__servicesRouting_CannotCompare_TargetMalformedPredicate(compareValue));
                return null;
            }

            Adaptation targetOccurrence;
            RequestResult res = xpathRequest.execute();
            try
            {
                // The first result is the candidate; reading a second one detects a predicate
                // matching several records. The result is closed in every case, including the
                // early return.
                targetOccurrence = res.nextAdaptation();
                // the predicate must match a single record
                if (res.nextAdaptation() != null)
                {
                    context.addErrorMessage(RulesMessages.get__servicesRouting_CannotCompare_TargetPredicateOnMoreThanOneRecord(compareValue));
                    return null;
                }
            }
            finally
            {
                res.close();
            }

            // No match is reported after the result has been closed.
            if (targetOccurrence == null)
            {
                context.addErrorMessage(RulesMessages.get__servicesRouting_CannotCompare_TargetOccurrenceNotFound(compareValue));
                return null;
            }

            // A hidden target record is refused, naming its label and predicate.
            AcfRecordPermissions rp2 = mgr.getRecordPermissions(targetOccurrence);
            if (rp2.access().isHidden())
            {
                context.addErrorMessage(RulesMessages.get_HesChecker_Record_NotAllowed(mc
                    .getDisplayPolicy().getAdaptationLabelOrName(targetOccurrence),
                    targetOccurrence.toXPathPredicateString()));
                return null;
            }

            Difference diff = DifferenceHelper.compareOccurrences(sourceOccurrence,
                targetOccurrence, isResolved, true);
            return diff;
        }

        /**
         * Compare Table
         */
        static Difference computeTablesDifferences(final AdaptationHome targetHome,
            final Adaptation targetInstance, final String compareWith,
            final ExpressionContext context, final ManagerContext mc, boolean isResolved)
        {
            // Test dataset permissions
            AcfPermissionsManager mgr = mc.getPermissionManager();
            // Data set access is checked first, since both the table and the record comparison
            // read inside the target instance.
            AcfDatasetPermissions dp = mgr.getDatasetPermissions(targetInstance);
            if (dp.access().isHidden())
            {
                String label = mc.getDisplayPolicy().getAdaptationLabelOrName(targetInstance);
                context.addErrorMessage(RulesMessages.get_HesChecker_Instance_NotAllowed(
                    label, targetInstance.getAdaptationName().getStringName()));
                return null;
            }

            // A predicate targets a single record
            if (XPathExpressionUtils.extractPredicateExpression(compareWith) != null)
            {
                // A predicate in the compare path means a single record comparison; a plain path
                // compares whole tables below.
                return computeOccurrencesDifferences(targetHome, targetInstance, compareWith,
                    context, mc, isResolved);
            }

            Path xPathToCompare = Path.parse(compareWith);
            AdaptationTable compareWithTable = targetInstance.getTable(xPathToCompare);
            if (compareWithTable == null)
            {
                context.addErrorMessage(RulesMessages.get__servicesRouting_CannotCompare_TargetTableNotFound(xPathToCompare.format()));
                return null;
            }

            //  Test table permissions
            TNode tnode = (TNode) compareWithTable.getTableOccurrenceRootNode();
            // A hidden target table is refused before the source table context is consulted.
            AcfTablePermissions tp = mgr.getTablePermissions(compareWithTable);
            if (tp.access().isHidden())
            {
                context.addErrorMessage(RulesMessages.get_HesChecker_TableNode_NotAllowed(mc
                    .getDisplayPolicy().getSchemaNodeLabelOrName(tnode), compareWithTable
                    .getTablePath().format()));
                return null;
            }

            TableManagerContext tc = mc.getTableManagerContext();
            if (tc == null)
            {
                context.addErrorMessage(RulesMessages.get__servicesRouting_CannotCompare_SourceTableNotSelected());
                return null;
            }
            DifferenceBetweenTables diff;

            try
            {
                // An IllegalArgumentException from the table comparison is logged and reported
                // with the PrimaryKeySpecDifferent message, returning null.
                diff = DifferenceHelper.compareAdaptationTables(tc.getTable(), compareWithTable, isResolved);
            }
            catch (IllegalArgumentException e)
            {
                context.logError(e.getMessage(), e);
                context.addErrorMessage(RulesMessages
                    .get__servicesRouting_CannotCompare_PrimaryKeySpecDifferent());
                return null;
            }
            return diff;
        }
    }
}
