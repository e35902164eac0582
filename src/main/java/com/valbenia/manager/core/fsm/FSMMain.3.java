package com.valbenia.manager.core.fsm;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateChangingContentTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.PaneTransition;
import com.onwbp.core.fsm.Transition;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.valbenia.manager.core.ajax.panes.UISelectRecordForServices;
import com.valbenia.manager.core.ajax.table.AjaxTableCustomFormSelectTab;
import com.valbenia.manager.core.ajax.table.AjaxTableRecordSelectTab;
import com.valbenia.manager.core.association._SncJoinTableHasAdditionalNode;
import com.valbenia.manager.core.rules.actions._prepareRecordDuplicate;
import com.valbenia.manager.core.rules.actions._resetUserIfNotRootOrNotHybrid;
import com.valbenia.manager.core.rules.actions._selectService;
import com.valbenia.manager.core.rules.actions._submitRecordForm_ComputeNextStep;
import com.valbenia.manager.core.rules.conditions._isExitWithRedirection;
import com.valbenia.manager.core.rules.conditions._prepareRecordCreate;
import com.valbenia.manager.core.rules.conditions._submitRecordForm;
import com.valbenia.manager.core.rules.conditions._submitRecordForm_IsClosingForm;
import com.valbenia.manager.core.rules.conditions._submitRecordForm_IsRedirectingToService;
import com.valbenia.manager.core.rules.dynamics._recordClose;
import com.valbenia.manager.core.rules.dynamics._submitInstanceForm;
import com.valbenia.manager.core.rules.guard._checkRecordSelectedBeforeSubmit;
import com.valbenia.manager.core.selector._checkSelection;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._isUserServiceReplacingForm;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.selector._replaceFormByUserService;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECAjaxFetcher;
import com.valbenia.manager.core.uicomponent.facetenumeration.ISSAjaxFetcher;
import com.valbenia.manager.core.uicomponent.facetenumeration.ISSSaveSizeHandler;
import com.valbenia.manager.core.uicomponent.facetenumeration.MesLoadDataHandler;
import com.valbenia.manager.core.uicomponent.facetenumeration.MesSaveDimensionHandler;
import com.valbenia.manager.core.uicomponent.facetenumeration._ISSSelectRecordFromTablePage;
import com.valbenia.manager.core.uicomponent.form.UIFormGroupSaveStateHandler;
import com.valbenia.manager.core.uicomponent.form.UIFormLastElementFocusedHandler;
import com.valbenia.manager.core.uicomponent.layout.UIChangeFullscreenHandler;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.service.definition.builtin.UslCreate;
import com.valbenia.ui.service.definition.builtin.UslDuplicate;

public final class FSMMain extends AbstractSubFSM
{
  /**
   * Registers the form states, the UI HTTP request handlers and the transitions
   * run when a record form is submitted, closed, reverted, created or duplicated.
   */
  private void defineFsm_Form(FsmBuildFacade fsmFacade) throws ModuleException
  {
    fsmFacade.positionToStateVertex(sp_sessionIn);

    // ________________ Simple State ________________

    fsmFacade.addSimpleState(sk_record_unavailable, Pane_Manager);
    fsmFacade.addSimpleState(sk_snc_link_record, Pane_Manager);

    // ________________ UI speficic requests ________________

    fsmFacade.acceptUIHttpRequest( //
        tableRecord_selectTab, //
        EventParameters.withOneParameter(ajaxTableRecord_selectedTabNodeIndex), //
        new AjaxTableRecordSelectTab());

    fsmFacade.acceptUIHttpRequest( //
        tableRecord_customFormSelectTab, //
        EventParameters //
            .withParameters( //
                ajaxTableRecord_selectedTabbedPaneId, //
                ajaxTableRecord_selectedTabId),
        new AjaxTableCustomFormSelectTab());

    fsmFacade.addTransition(facetEnum_openSelector, //
        EventParameters.voidParameters(), //
        ValidationGuard.Void, //
        new PaneTransition(SubPane_componentInPane));

    fsmFacade.addTransition(fec_updateOrSelectNew,
        EventParameters.withOneParameter(facetEnum_nodePath), //
        ValidationGuard.Void, //
        new PaneTransition(Pane_comboBoxUpdate));

    fsmFacade.addTransition(iss_selectRecord, EventParameters.voidParameters(), ValidationGuard.Void,
        new ConditionalTransition( //
            new _ISSSelectRecordFromTablePage(), //
            new ActionTransition( //
                new _resetUserIfNotRootOrNotHybrid(), //
                new ConditionalTransition( //
                    RuleName.forRuleNameInWebProcess(_isExitWithRedirection.class), //
                    new ConstantTransition(sp_externalSession_ExitNormal), //
                    new PaneTransition(Pane_closeUniqueModal))), //
            CurrentStateChangingContentTransition.getSingleton()));

    fsmFacade.acceptUIHttpRequest( //
        facetEnum_getRows, //
        EventParameters.withParameters( //
            facetEnum_nodePath, //
            facetEnum_userInput, //
            facetEnum_paginPageIndex), //
        new FECAjaxFetcher());

    // Ajax
    fsmFacade.acceptUIHttpRequest( //
        iss_getChoices, //
        EventParameters.withParameters( //
            ajaxComponentIndex, //
            iss_key, //
            iss_userInput, //
            iss_firstItemIndex, //
            iss_maxItemsByPage), //
        new ISSAjaxFetcher());

    fsmFacade.acceptUIHttpRequest( //
        iss_saveSizeRequest, //
        EventParameters //
            .withParameters( //
                ajaxComponentIndex, //
                iss_popupWidth, //
                iss_popupHeight), //
        new ISSSaveSizeHandler());

    fsmFacade.acceptUIHttpRequest( //
        mes_loadDatas, //
        EventParameters.implicitFromRequest(), //
        new MesLoadDataHandler());

    fsmFacade.acceptUIHttpRequest( //
        mes_saveDimension, //
        EventParameters.withParameters( //
            ajaxComponentIndex, //
            iss_popupWidth, //
            iss_popupHeight), //
        new MesSaveDimensionHandler());

    // form groups
    fsmFacade.acceptUIHttpRequest( //
        ufg_saveStateRequest, //
        EventParameters //
            .withParameters( //
                formgGroup_path, //
                formGroup_id, //
                formGroup_stateCollapsed), //
        new UIFormGroupSaveStateHandler());

    // Last element focused
    fsmFacade.acceptUIHttpRequest( //
        form_saveLastElemFocused, //
        EventParameters //
            .withParameters( //
                form_elementPath), //
        new UIFormLastElementFocusedHandler());

    // Layout
    fsmFacade.acceptUIHttpRequest( //
        ui_changeFullscreen, //
        EventParameters //
            .withParameters( //
                fullscreenOn, //
                fullscreenSaveRequestId), //
        new UIChangeFullscreenHandler());

    // ________________ Others Transition ________________

    fsmFacade.addTransition(submitInstanceForm, //
        EventParameters.implicitFromPage(), //
        ValidationGuard.Void, //
        new ConditionalTransition( //
            new _checkSelection( //
                false, //
                true), //
            new DynamicTransition( //
                RuleName.forRuleNameInWebProcess(_submitInstanceForm.class), //
                new ConditionalTransition( //
                    RuleName.forRuleNameInWebProcess(_refreshSelection.class), //
                    CurrentStateChangingContentTransition.getSingleton(), //
                    FSMTransitionsHelper.getTransition_PositionSafe())), //
            FSMTransitionsHelper.getTransition_PositionSafe()));

    fsmFacade.addTransition(UslCreate.startRecordCreation, //
        EventParameters.voidParameters(), //
        ValidationGuard.Void, //
        new DynamicTransition( //
            RuleName.forRuleNameInWebProcess(_performSelection.class), //
            new ConditionalTransition( //
                new _isUserServiceReplacingForm( //
                    ServiceKey.CREATE), //
                new ConditionalTransition( //
                    new _replaceFormByUserService( //
                        ServiceKey.CREATE), //
                    new ConstantTransition(sp_user_service), //
                    new ConditionalTransition( //
                        RuleName.forRuleNameInWebProcess(_prepareRecordCreate.class), //
                        CurrentStateChangingContentTransition.getSingleton(), //
                        CurrentStateChangingContentTransition.getSingleton())), //
                new ConditionalTransition( //
                    RuleName.forRuleNameInWebProcess(_prepareRecordCreate.class), //
                    CurrentStateChangingContentTransition.getSingleton(), //
                    CurrentStateChangingContentTransition.getSingleton()))));

    final Transition closeRecordTransition = //
        new ConditionalTransition( //
            new _SncJoinTableHasAdditionalNode(), //
            new ConstantTransition(sp_snc_link_record), //
            new DynamicTransition( //
                RuleName.forRuleNameInWebProcess(_recordClose.class), //
                new ConditionalTransition( //
                    RuleName.forRuleNameInWebProcess(_refreshSelection.class), //
                    new DynamicTransition( //
                        RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), //
                        FSMTransitionsHelper.getTransition_PositionSafe()),
                    FSMTransitionsHelper.getTransition_PositionSafe())));

    fsmFacade.addTransition(returnToTableRecordForm, EventParameters.voidParameters(), ValidationGuard.Void,
        closeRecordTransition);

    final ActionTransition submitRecordFormNextStep = new ActionTransition( //
        RuleName.forRuleNameInWebProcess(_submitRecordForm_ComputeNextStep.class),
        new ConditionalTransition( //
            RuleName.forRuleNameInWebProcess(_submitRecordForm_IsRedirectingToService.class),
            new DynamicTransition( //
                RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
                new ActionTransition( //
                    RuleName.forRuleNameInWebProcess(_selectService.class),
                    CurrentStateChangingContentTransition.getSingleton())),
            new ConditionalTransition( //
                RuleName.forRuleNameInWebProcess(_submitRecordForm_IsClosingForm.class),
                closeRecordTransition,
                new ConditionalTransition( //
                    RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                    new ConditionalTransition( //
                        new _isUserServiceReplacingForm( //
                            ServiceKey.DEFAULT_SERVICE),
                        new ConditionalTransition( //
                            new _replaceFormByUserService( //
                                ServiceKey.DEFAULT_SERVICE), //
                            new ConstantTransition(sp_user_service), //
                            new DynamicTransition( //
                                RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                                CurrentStateChangingContentTransition.getSingleton())),
                        new DynamicTransition( //
                            RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                            CurrentStateChangingContentTransition.getSingleton())),
                    new ConstantTransition(sp_record_unavailable)))));

    final ConditionalTransition submitRecordFormTransition = //
        new ConditionalTransition( //
            new _checkSelection( //
                false, //
                true), //
            new ConditionalTransition( //
                RuleName.forRuleNameInWebProcess(_submitRecordForm.class),
                submitRecordFormNextStep,
                CurrentStateChangingContentTransition.getSingleton()),
            FSMTransitionsHelper.getTransition_PositionSafe());

    fsmFacade.addTransition(submitRecordForm, EventParameters.implicitFromPage(),
        new ValidationGuardSequence() //
            .add(RuleName.forRuleNameInWebProcess(_checkRecordSelectedBeforeSubmit.class)),
        submitRecordFormTransition);

    fsmFacade.addTransition(submitRecordFormAndClose, EventParameters.implicitFromPage(),
        new ValidationGuardSequence() //
            .add(RuleName.forRuleNameInWebProcess(_checkRecordSelectedBeforeSubmit.class)),
        submitRecordFormTransition);

    fsmFacade.addTransition(revertForm, //
        EventParameters.voidParameters(), // no event Parameter
        ValidationGuard.Void, //
        new ConditionalTransition( //
            RuleName.forRuleNameInWebProcess(_refreshSelection.class),
            CurrentStateChangingContentTransition.getSingleton(),
            FSMTransitionsHelper.getTransition_PositionSafe()));

    fsmFacade.addTransition(UslDuplicate.startRecordDuplicate, //
        EventParameters.voidParameters(), // no event Parameter
        ValidationGuard.Void, //
        new DynamicTransition( //
            RuleName.forRuleNameInWebProcess(_performSelection.class), //
            new ConditionalTransition( //
                new _isUserServiceReplacingForm( //
                    ServiceKey.DUPLICATE), //
                new ConditionalTransition( //
                    new _replaceFormByUserService( //
                        ServiceKey.DUPLICATE), //
                    new ConstantTransition(sp_user_service), //
                    new ActionTransition( //
                        RuleName.forRuleNameInWebProcess(_prepareRecordDuplicate.class), //
                        CurrentStateChangingContentTransition.getSingleton())),
                new ActionTransition( //
                    RuleName.forRuleNameInWebProcess(_prepareRecordDuplicate.class), //
                    CurrentStateChangingContentTransition.getSingleton()))));

    fsmFacade.acceptUIHttpRequest( //
        table_records_select, //
        EventParameters //
            .withOneParameter(tableRow_service_select_recordKey), //
        new UISelectRecordForServices(true));

    fsmFacade.acceptUIHttpRequest( //
        table_records_unselect, //
        EventParameters //
            .withOneParameter(tableRow_service_select_recordKey), //
        new UISelectRecordForServices(false));


    // ####################
    // Record Unavailable
    // ####################

    fsmFacade.positionToStateVertex(sp_record_unavailable);

    fsmFacade.addTransition(returnToTableRecordForm, EventParameters.voidParameters(), ValidationGuard.Void,
        closeRecordTransition);
  }
}
