package com.valbenia.manager.core.fsm;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateChangingContentTransition;
import com.onwbp.core.fsm.CurrentStateTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.valbenia.manager.core.ajax.CancelRequest;
import com.valbenia.manager.core.ajax.UIForwardToResource;
import com.valbenia.manager.core.ajax.log.AjaxLog;
import com.valbenia.manager.core.ajax.panes.AjaxUserPreferenceNavigatorWidth;
import com.valbenia.manager.core.ajax.panes.AjaxUserPreferenceScreenLayout;
import com.valbenia.manager.core.ajax.panes.UIGenericPermalinkPanel;
import com.valbenia.manager.core.ajax.table.AjaxUserPreferenceFilterPanelDisplayed;
import com.valbenia.manager.core.ajax.table.AjaxUserPreferenceFilterPanelWidth;
import com.valbenia.manager.core.ajax.tree.AjaxInstanceContentTreeExpander;
import com.valbenia.manager.core.comparator.rules._branchMerge;
import com.valbenia.manager.core.comparator.rules._branchSafeMerge;
import com.valbenia.manager.core.comparator.rules._cancelSafeMergeInProgress;
import com.valbenia.manager.core.comparator.rules._checkAllDecisionTaken;
import com.valbenia.manager.core.comparator.rules._checkBranchIsLocked;
import com.valbenia.manager.core.comparator.rules._comparatorCancel;
import com.valbenia.manager.core.comparator.rules._compare_markAsDecided;
import com.valbenia.manager.core.comparator.rules._compare_setFilter;
import com.valbenia.manager.core.comparator.rules._computeHomesDifferences;
import com.valbenia.manager.core.comparator.rules._isMergeToSafeParent;
import com.valbenia.manager.core.comparator.rules._prepareForMerge;
import com.valbenia.manager.core.comparator.rules._resetCompareContext;
import com.valbenia.manager.core.comparator.rules._saveDecision;
import com.valbenia.manager.core.comparator.rules._selectDifferenceStuff;
import com.valbenia.manager.core.comparator.rules._setComparatorIndex_begin;
import com.valbenia.manager.core.comparator.rules._setComparatorIndex_end;
import com.valbenia.manager.core.comparator.rules._setComparatorIndex_next;
import com.valbenia.manager.core.comparator.rules._setComparatorIndex_previous;
import com.valbenia.manager.core.rules.actions._resetAdaptationContext;
import com.valbenia.manager.core.rules.actions._resetUserAlways;
import com.valbenia.manager.core.rules.actions._selectLegacyServiceForForwardOrAjax;
import com.valbenia.manager.core.rules.actions._setNewCategory;
import com.valbenia.manager.core.rules.actions._switchManagerLocale;
import com.valbenia.manager.core.rules.actions._switchSchemaLocale;
import com.valbenia.manager.core.rules.conditions._exportArchive;
import com.valbenia.manager.core.rules.conditions._importArchiveAndUnlockIfNeeded;
import com.valbenia.manager.core.rules.conditions._isCompareForImport;
import com.valbenia.manager.core.rules.dynamics._deleteInstance;
import com.valbenia.manager.core.rules.dynamics._getStatePathAfterArchiveImport;
import com.valbenia.manager.core.rules.dynamics._getStatePathForCreateDataSetChild;
import com.valbenia.manager.core.rules.guard._checkSafeMergeInProgress;
import com.valbenia.manager.core.selector._checkDataSpace;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.uicomponent.AjaxCallFromUIForm;
import com.valbenia.manager.core.uicomponent.AjaxCallFromUIService;
import com.valbenia.manager.core.uicomponent.AjaxNodeDocumentation;
import com.valbenia.manager.data.ajax.AjaxInstanceSelector;
import com.valbenia.manager.data.rules.action._prepareDataSetChildCreation;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesEventNames;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesFsmStates;
import com.valbenia.manager.dataSpaces.rules.action._unlockDataSpace;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.service.definition.builtin.UslMerge;

public final class FSMMain extends AbstractSubFSM
{
  private void defineFsm_Common(
    final FsmBuildFacade fsmFacade)
  {
    fsmFacade.positionToStateVertex(sp_sessionIn);
    fsmFacade.addTransition(
        switchManagerLocale,
        EventParameters.withOneParameter(localeCode), ValidationGuard.Void,
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_refreshSelection.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_switchManagerLocale.class),
                CurrentStateTransition.getSingleton()),
            FSMTransitionsHelper.getTransition_PositionSafe()));
    fsmFacade.addTransition(
        switchSchemaLocale,
        EventParameters.withOneParameter(localeCode), ValidationGuard.Void,
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_refreshSelection.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_switchSchemaLocale.class),
                CurrentStateTransition.getSingleton()),
            FSMTransitionsHelper.getTransition_PositionSafe()));
    fsmFacade.addTransition(
        EventName_login,
        EventParameters.voidParameters(),
        ValidationGuard.Void,
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_resetUserAlways.class),
            new ConstantTransition(sp_sessionOutLogin)));

    /**** Root Pane ****/
    fsmFacade.acceptUIHttpRequest(
        ajaxLog,
        EventParameters.withParameters(new ParameterName[]{
            ajaxLog_severity, ajaxLog_msg}),
        new AjaxLog());
    fsmFacade.acceptUIHttpRequest(
        cancelRequest,
        EventParameters.withParameters(new ParameterName[]{ajaxCancelRequest_id}),
        new CancelRequest());
    fsmFacade.acceptUIHttpRequest(
        AjaxNodeDocumentation,
        EventParameters.withParameters(new ParameterName[]{
            ajaxNodeDocumentationHomeKey,
            ajaxNodeDocumentationAdaptationName,
            UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
            UIHttpConstants.PNAME_SELECT_TABLE_NAME,
            ajaxNodeDocumentationPath,
            ajaxNodeDocumentationAdvancedBlockEnabled}),
        new AjaxNodeDocumentation());
    
    /**** Ajax Instance Selector ****/
    fsmFacade.acceptUIHttpRequest(
        getInstanceSelector,
        EventParameters.voidParameters(),
        new AjaxInstanceSelector());
    
    /**** Component for Form and Service (forward request) ****/
    fsmFacade.acceptUIHttpRequest(
        UIHttpConstants.AJAX_COMPONENT_CALL,
        EventParameters.voidParameters(),
        new AjaxCallFromUIForm());
    
    fsmFacade.acceptUIHttpRequest(
        UIHttpConstants.AJAX_SERVICE_COMPONENT_CALL,
        EventParameters.withParameters(new ParameterName[]{
            UIHttpConstants.PNAME_SELECT_SERVICE,
            UIHttpConstants.PNAME_SELECT_SERVICE_PATH,
            UIHttpConstants.PNAME_SELECT_SERVICE_NODE,
            UIHttpConstants.PNAME_SELECT_SERVICE_MODE}),
        new _selectLegacyServiceForForwardOrAjax(),
        new AjaxCallFromUIService());
        
    fsmFacade.acceptUIHttpRequest(
        UIHttpConstants.UISERVICE_FORWARD,
        EventParameters.withParameters(new ParameterName[]{
            UIHttpConstants.PNAME_SELECT_SERVICE,
            UIHttpConstants.PNAME_SELECT_SERVICE_PATH,
            UIHttpConstants.PNAME_SELECT_SERVICE_NODE,
            UIHttpConstants.PNAME_SELECT_SERVICE_MODE}),
        new _selectLegacyServiceForForwardOrAjax(),
        new UIForwardToResource());
    
    fsmFacade.addTransition(
        deleteInstance,
        EventParameters.voidParameters(),
        ValidationGuard.Void,
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_checkDataSpace.class),
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_deleteInstance.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_resetAdaptationContext.class),
                    new DynamicTransition(
                        RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                        FSMTransitionsHelper.getTransition_PositionSafe()))), 
            FSMTransitionsHelper.getTransition_PositionSafe()));
    fsmFacade.addTransition(
        createDataSetChild,
        EventParameters.withParameters(new ParameterName[]{
            UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
            UIHttpConstants.PNAME_SELECT_BRANCH,
            UIHttpConstants.PNAME_SELECT_INSTANCE}), ValidationGuard.Void,
        new DynamicTransition(
            RuleName.forRuleNameInWebProcess(_performSelection.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_prepareDataSetChildCreation.class),
                new DynamicTransition(
                    RuleName.forRuleNameInWebProcess(_getStatePathForCreateDataSetChild.class),
                    FSMTransitionsHelper.getTransition_PositionSafe()))));

    /**** Instance Content Tree ****/
    fsmFacade.acceptUIHttpRequest(
        instanceContentTree_expand,
        EventParameters.withParameters(new ParameterName[]{
            dataSetNodePath,
            selHriNodePath}),
        new AjaxInstanceContentTreeExpander());
    
    /**** Any state can go to Selected Category (Unselected or any other) ****/
    fsmFacade.addTransition(
        EventName_selectCategory,
        EventParameters.withOneParameter(selAdaptationCategory), ValidationGuard.Void,
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_setNewCategory.class),
            // we go to same state, due to the _refreshSelection rule. Modify the current category state.
            new ConditionalTransition(
                RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                CurrentStateTransition.getSingleton(),
                // Switching category, makes the selection corrupt.
                FSMTransitionsHelper.getTransition_PositionSafe())));
    
    /**** session preference ****/
    fsmFacade.acceptUIHttpRequest(
        user_preference_navigatorWidth,
        EventParameters.withParameters(new ParameterName[]{
            user_preference_width,
            user_preference_reduced}),
        new AjaxUserPreferenceNavigatorWidth());
    fsmFacade.acceptUIHttpRequest(
        user_preference_filterPanelWidth,
        EventParameters.withParameters(new ParameterName[]{
            user_preference_width}),
        new AjaxUserPreferenceFilterPanelWidth());
    fsmFacade.acceptUIHttpRequest(
        user_preference_filterPanelDisplayed,
        EventParameters.withParameters(new ParameterName[]{
            user_preference_displayed}),
        new AjaxUserPreferenceFilterPanelDisplayed());
    fsmFacade.acceptUIHttpRequest(
        user_preference_screenLayout,
        EventParameters.withParameters(new ParameterName[]{
            user_preference_layoutMode}),
        new AjaxUserPreferenceScreenLayout());
    
    /**** hyperlink *****/
    fsmFacade.acceptUIHttpRequest(
        permalink_panelContent,
        EventParameters.voidParameters(),
        new UIGenericPermalinkPanel());
  }

  private void defineFsm_Comparator(
    final FsmBuildFacade fsmFacade)
  throws ModuleException
  {
    fsmFacade.positionToStateVertex(sp_sessionIn);
    fsmFacade.addSimpleState(sk_comparator_main, Pane_Manager);
    fsmFacade.addTransition(
        UslMerge.start_home_merge,
        EventParameters.voidParameters(), ValidationGuard.Void,
        new DynamicTransition(
            RuleName.forRuleNameInWebProcess(_performSelection.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_prepareForMerge.class),
                new ConstantTransition(MainFsmStates.sp_comparator_main))));
    
    fsmFacade.positionToStateVertex(sp_comparator_main);

    // -- compute ajax
    fsmFacade.addTransition(
        compute_homes_differences,
        EventParameters.withParameters(new ParameterName[]{
            comparator_source_homeKey,
            comparator_target_homeKey}), ValidationGuard.Void,
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_computeHomesDifferences.class),
            CurrentStateTransition.getSingleton(),
            // In case of problem, get back to a selected state
            new ActionTransition(
            RuleName.forRuleNameInWebProcess(_resetCompareContext.class),
                new DynamicTransition(
                    RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                    FSMTransitionsHelper.getTransition_PositionSafe()))
            ));
    // -- Decision
    fsmFacade.addTransition(
        comparator_selectDifferencesStuff,
        EventParameters.withParameters(new ParameterName[]{
            comparator_instance_ref,
            comparator_node_path,
            comparator_record_pk,
            comparator_content_type}),
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_selectDifferenceStuff.class),
            // we go to same state
            CurrentStateTransition.getSingleton()));
    fsmFacade.addTransition(
        comparator_setFilter,
        EventParameters.withOneParameter(comparator_filterFlag),
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_compare_setFilter.class),
            // we go to same state
            CurrentStateTransition.getSingleton()));
    
    fsmFacade.addTransition(
        comparator_cancel,
        EventParameters.voidParameters(), ValidationGuard.Void,
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_isCompareForImport.class),
            
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_unlockDataSpace.class),
                new ActionTransition(
                    RuleName.forRuleNameInWebProcess(_comparatorCancel.class),
                    terminateComparator)),

            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_comparatorCancel.class),
                terminateComparator)));

    ///// Safe merge /////
    fsmFacade.addTransition(
        DataSpacesEventNames.cancelSafeMergeInProgress,
        EventParameters.voidParameters(),
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkSafeMergeInProgress.class)),
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_cancelSafeMergeInProgress.class),
            terminateComparator));

    ///// decided /////
    fsmFacade.addTransition(
        comparator_markAsDecided,
        EventParameters.withOneParameter(comparator_decision),
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_saveDecision.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_compare_markAsDecided.class),
                // we go to same state (refresh the pane & content)
                CurrentStateTransition.getSingleton())));

    ///// Importer master /////
    fsmFacade.addTransition(
        comparator_doExport_wait,
        EventParameters.voidParameters(), ValidationGuard.Void,
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_refreshSelection.class),
            // we go to same state (refresh the pane & content)
            CurrentStateChangingContentTransition.getSingleton(),
            FSMTransitionsHelper.getTransition_PositionSafe()));

    fsmFacade.addTransition(
        archive_doExport,
        EventParameters.voidParameters(), ValidationGuard.Void,
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_exportArchive.class),
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                new DynamicTransition(
                    RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                    new ConstantTransition(sp_accessDenied))),
            CurrentStateChangingContentTransition.getSingleton()));

    fsmFacade.addTransition(
        comparator_doImport_wait,
        EventParameters.voidParameters(), new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_refreshSelection.class),
            // we go to same state (refresh the pane & content)
            CurrentStateChangingContentTransition.getSingleton(),
            FSMTransitionsHelper.getTransition_PositionSafe()));

    fsmFacade.addTransition(
        archive_doImport,
        EventParameters.voidParameters(),
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_importArchiveAndUnlockIfNeeded.class),
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_getStatePathAfterArchiveImport.class),
                CurrentStateChangingContentTransition.getSingleton()),
            CurrentStateChangingContentTransition.getSingleton()));

    ///// merge /////
    fsmFacade.addTransition(
        comparator_doMerge_wait,
        EventParameters.voidParameters(), 
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class))
            .add(RuleName.forRuleNameInWebProcess(_checkAllDecisionTaken.class)),
        // we go to same state (refresh the pane & content)
        CurrentStateChangingContentTransition.getSingleton());
    fsmFacade.addTransition(
        comparator_doMerge,
        EventParameters.voidParameters(), 
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ConditionalTransition(
            RuleName.forRuleNameInWebProcess(_branchMerge.class),
            new DynamicTransition(
                RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                    new ActionTransition(
                        RuleName.forRuleNameInWebProcess(_unlockDataSpace.class),
                        new ActionTransition(
                            RuleName.forRuleNameInWebProcess(_resetCompareContext.class),
                            terminateComparator))),
            new ConditionalTransition(
                RuleName.forRuleNameInWebProcess(_isMergeToSafeParent.class),
                // merge to safe done => go to report!
                new ConstantTransition(DataSpacesFsmStates.sp_dataSpaces_homeValidationReport),
                // merge from safe in progress with status still on in Branch.
                CurrentStateTransition.getSingleton()
            )
        ));
    
    ///// Safe merge validate (move to Safe Validation Report) /////
    fsmFacade.addTransition(
        comparator_doSafeMerge,
        EventParameters.voidParameters(), 
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ConditionalTransition(
                RuleName.forRuleNameInWebProcess(_branchSafeMerge.class),
                new DynamicTransition(
                    RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                        new ActionTransition(
                            RuleName.forRuleNameInWebProcess(_unlockDataSpace.class),
                            new ActionTransition(
                                RuleName.forRuleNameInWebProcess(_resetCompareContext.class),
                                terminateComparator))),
                new ConstantTransition(DataSpacesFsmStates.sp_dataSpaces_homeValidationReport)));

    ///// page navigation /////
    fsmFacade.addTransition(
        comparator_page_begin,
        EventParameters.implicitFromPage(), 
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_saveDecision.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_setComparatorIndex_begin.class),
                // we go to same state (refresh the pane & content)
                CurrentStateChangingContentTransition.getSingleton())));
    fsmFacade.addTransition(
        comparator_page_previous,
        EventParameters.implicitFromPage(), 
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_saveDecision.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_setComparatorIndex_previous.class),
                // we go to same state (refresh the pane & content)
                CurrentStateChangingContentTransition.getSingleton())));
    fsmFacade.addTransition(
        comparator_page_next,
        EventParameters.implicitFromPage(), 
        new ValidationGuardSequence()
        .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_saveDecision.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_setComparatorIndex_next.class),
                // we go to same state (refresh the pane & content)
                CurrentStateChangingContentTransition.getSingleton())));
    fsmFacade.addTransition(
        comparator_page_end,
        EventParameters.implicitFromPage(), 
        new ValidationGuardSequence()
            .add(RuleName.forRuleNameInWebProcess(_checkBranchIsLocked.class)),
        new ActionTransition(
            RuleName.forRuleNameInWebProcess(_saveDecision.class),
            new ActionTransition(
                RuleName.forRuleNameInWebProcess(_setComparatorIndex_end.class),
                // we go to same state (refresh the pane & content)
                CurrentStateChangingContentTransition.getSingleton())));
  }
}
