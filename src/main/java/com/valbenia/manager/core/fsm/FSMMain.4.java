package com.valbenia.manager.core.fsm;

import static com.onwbp.base.rule.RuleName.forRuleNameInWebProcess;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateChangingContentTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.ValidationGuard;
import com.valbenia.manager.core.rules.actions._changeDisplayDensity;
import com.valbenia.manager.core.rules.actions._refreshDataspaceTree;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._isUserServiceReplacingForm;
import com.valbenia.manager.core.selector._performPostSelection;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._performTablePageSelection;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.selector._replaceFormByUserService;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpConstants;

public final class FSMMain extends AbstractSubFSM
{
	/**
	 * Defines the selector transitions of the finite state machine: how refresh,
	 * record selection, and display density events lead to their actions and
	 * conditional paths.
	 */
	private void defineFsm_Selector(FsmBuildFacade fsmFacade) {

        {
            fsmFacade.positionToStateVertex(sp_sessionIn);
            fsmFacade.addTransition(globalManagerRefresh, EventParameters.voidParameters(), ValidationGuard.Void,
                    new ActionTransition(new _refreshDataspaceTree(), new ConditionalTransition(
                            new _refreshSelection(true),
                            CurrentStateChangingContentTransition.getSingleton(),
                            FSMTransitionsHelper.getTransition_PositionSafe())
            ));
            fsmFacade.addTransition(UIHttpConstants.EVENT_SELECT_DATAS,
                    EventParameters
                    .withParameters(new ParameterName[]{UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                        UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_VERSION,
                                                        UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                        UIHttpConstants.PNAME_SELECT_XPATH, UIHttpConstants.PNAME_SELECT_HRIPATH,
                                                        UIHttpConstants.PNAME_SELECT_VIEWPUBLICATION, UIHttpConstants.PNAME_SELECT_WORKFLOW_MODE}),
                    ValidationGuard.Void,
                    new DynamicTransition(forRuleNameInWebProcess(_performSelection.class), new ConditionalTransition(
                            new _isUserServiceReplacingForm(ServiceKey.DEFAULT_SERVICE),
                            new ConditionalTransition(
                                    new _replaceFormByUserService(ServiceKey.DEFAULT_SERVICE),
                                    new ConstantTransition(sp_user_service),
                                    new DynamicTransition(forRuleNameInWebProcess(_performPostSelection.class), new DynamicTransition(
                                            forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), new ConstantTransition(sp_accessDenied))))
                            ,
                            new DynamicTransition(forRuleNameInWebProcess(_performPostSelection.class), new DynamicTransition(
                                    forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), new ConstantTransition(sp_accessDenied)))
                    )));

            fsmFacade
            .addTransition(
            		select_last_record,
                    EventParameters
                    .withParameters(new ParameterName[]{UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                        UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_VERSION,
                                                        UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                        UIHttpConstants.PNAME_SELECT_XPATH, UIHttpConstants.PNAME_SELECT_HRIPATH}),

                    ValidationGuard.Void,
                    new DynamicTransition(forRuleNameInWebProcess(_performTablePageSelection.class), new DynamicTransition(
                            forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), new ConstantTransition(sp_accessDenied))));

            fsmFacade.addTransition(select_first_record,
                    EventParameters
                    .withParameters(new ParameterName[]{UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                                                        UIHttpConstants.PNAME_SELECT_BRANCH, UIHttpConstants.PNAME_SELECT_VERSION,
                                                        UIHttpConstants.PNAME_SELECT_INSTANCE, UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
                                                        UIHttpConstants.PNAME_SELECT_XPATH, UIHttpConstants.PNAME_SELECT_HRIPATH}),

                    ValidationGuard.Void,
                    new DynamicTransition(forRuleNameInWebProcess(_performTablePageSelection.class), new DynamicTransition(
                            forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), new ConstantTransition(sp_accessDenied))));

            fsmFacade
            .addTransition(
            		changeDisplayDensity,
            		EventParameters.withOneParameter(displayDensity),
            		ValidationGuard.Void,
            		new ActionTransition(
            				new _changeDisplayDensity(),
            				new ConditionalTransition(
            						forRuleNameInWebProcess(_refreshSelection.class),
            						CurrentStateChangingContentTransition.getSingleton(),
            						FSMTransitionsHelper.getTransition_PositionSafe())
            		));
        }
	}
}
