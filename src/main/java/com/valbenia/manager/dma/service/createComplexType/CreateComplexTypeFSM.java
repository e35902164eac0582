/*
 * Builds the state machine of the complex-type creation service: a composite state under the DMA
 * modeling state, one main page state inside it, and three transitions. Cancel runs the selection
 * rule with the selection parameters, with the DMA main state as its constant transition. Both
 * create events run a creation condition and then a selection refresh. Execute then goes to the
 * DMA main state. Execute-and-edit instead chains selection from the request context, then the
 * functional category's root state, then access denied. A failure at either the create step or the
 * refresh step takes the position-safe transition.
 */
package com.valbenia.manager.dma.service.createComplexType;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.ValidationGuard;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMModelingTransitionsHelper;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;
import com.valbenia.ui.UIHttpConstants;

/**
 * Implementing ModelingFsmStates lets the code refer to its constants, such as sp_modeling_dma,
 * without qualifying them.
 */
public final class CreateComplexTypeFSM extends AbstractSubFSM implements ModelingFsmStates, ModelingEventNames {

  /**
   * Cancel declares six selection parameters, although the cancel link built by the form fills
   * only category, branch and instance. Execute and execute-and-edit take their parameters
   * implicitly from the submitted page and use ValidationGuard.Void. Each create transition nests
   * its steps in order: the creation condition first, the refresh second, and only then the
   * redirection.
   */
  @Override
  public void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException {
    // Composite state under the DMA state
    fsmFacade.positionToStateVertex(sp_modeling_dma);
    // The start transition is registered right after the composite state, while the facade is
    // still positioned at the DMA state.
    fsmFacade.addCompositeState(CreateComplexTypeFSMStates.sk_modeling_dma_create_complexType);
    FSMModelingTransitionsHelper.addCreateComplexTypeStartTransition(fsmFacade);

    // Main state of the service
    fsmFacade.positionToStateVertex(CreateComplexTypeFSMStates.sp_modeling_dma_create_complexType);
    fsmFacade.addSimpleState(CreateComplexTypeFSMStates.sk_modeling_dma_create_complexType_main, Pane_Manager);

    // Click on Cancel button
    fsmFacade.addTransition(//
        CreateComplexTypeEventNames.dataModel_create_complexType_cancel,//
        EventParameters.withParameters(new ParameterName[] {
            UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
            UIHttpConstants.PNAME_SELECT_BRANCH,
            UIHttpConstants.PNAME_SELECT_VERSION,
            UIHttpConstants.PNAME_SELECT_INSTANCE,
            UIHttpConstants.PNAME_SELECT_CONTENT_TYPE,
            UIHttpConstants.PNAME_SELECT_XPATH }),//
        ValidationGuard.Void,//
        new DynamicTransition(//
            RuleName.forRuleNameInWebProcess(_performSelection.class),//
            new ConstantTransition(ModelingFsmStates.DMA_States.sp_modeling_dma_main)));

    // ----------------------
    // -- Create complexType
    // ----------------------

    // Create the type, then go back to the DMA main state
    fsmFacade.addTransition(//
        CreateComplexTypeEventNames.dataModel_create_complexType_execute,//
        EventParameters.implicitFromPage(),//
        ValidationGuard.Void,//
        new ConditionalTransition(//
            new _dataModel_createComplexType_execute(),// If Execute ok
            new ConditionalTransition(//
                RuleName.forRuleNameInWebProcess(_refreshSelection.class),// RefreshSelection
                new ConstantTransition(ModelingFsmStates.DMA_States.sp_modeling_dma_main),// If Refresh Selection ok -> redirection to DMA main state
                FSMTransitionsHelper.getTransition_PositionSafe()// If refresh Selection KO
                ),
            FSMTransitionsHelper.getTransition_PositionSafe()));// If Execute KO

    // Create the type, then go to the created type
    fsmFacade.addTransition(//
        CreateComplexTypeEventNames.dataModel_create_complexType_executeAndEdit,//
        EventParameters.implicitFromPage(),//
        ValidationGuard.Void,//
        new ConditionalTransition(//
            new _dataModel_createComplexType_executeAndEdit(),// If Execute ok
            new ConditionalTransition(//
                RuleName.forRuleNameInWebProcess(_refreshSelection.class),// RefreshSelection
                new DynamicTransition(//
                    RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),// PerformSelection from URL
                    new DynamicTransition(//
                        RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
                        new ConstantTransition(sp_accessDenied)//
                        )//
                    ),
                FSMTransitionsHelper.getTransition_PositionSafe()// If refresh Selection KO
                ),
            FSMTransitionsHelper.getTransition_PositionSafe()));// If Execute KO
  }
}
