/*
 * Builds the duplicate-toolbar-node part of the state machine on the data model modeling state.
 * After positioning at that vertex, it adds the shared duplicate transition through the helper. It
 * then adds a transition for the duplicate execute event, taken only when a record is selected.
 * That transition chains rules in order: submit the duplicate form, close the record, refresh the
 * selection, then move to the current functional category root state.
 */
package com.valbenia.manager.dma.service.toolbars.duplicateToolbarNode;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.CurrentStateChangingContentTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMModelingTransitionsHelper;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.rules.dynamics._recordClose;
import com.valbenia.manager.core.rules.guard._checkRecordSelectedBeforeSubmit;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;
import com.valbenia.ui.toolbar.internal.CtbEventNames;

public final class DuplicateToolbarNodeFSM
		extends AbstractSubFSM
		implements ModelingFsmStates, ModelingEventNames
{
    /////////////
    // methods //
    /////////////

    @Override
    public void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
    {
        fsmFacade.positionToStateVertex(sp_modeling_dma); // Always 1st line

        // In the execute transition below, each conditional transition runs its rule and picks its
        // first nested transition when the rule holds and its second otherwise. If the submit
        // holds, the record is closed. If refreshing the selection then holds, a dynamic rule
        // chooses the functional category root state. Otherwise the position-safe transition is
        // used. If the submit fails, the machine stays in the current state with its content
        // changed.
        FSMModelingTransitionsHelper.addDuplicateToolbarNodeTransition(fsmFacade);

        // DuplicateToolbarNodeFSM
        //
        fsmFacade.addTransition(
                // Event
                CtbEventNames.dataModel_duplicate_toolbarNode_execute,
                // Parameters
                EventParameters.implicitFromPage(),
                // Guard
                new ValidationGuardSequence()
                		.add(RuleName.forRuleNameInWebProcess(_checkRecordSelectedBeforeSubmit.class)),
				// Transition
                new ConditionalTransition(
						RuleName.forRuleNameInWebProcess(_submitToolbarNodeDuplicateForm.class),
                        new DynamicTransition(
								RuleName.forRuleNameInWebProcess(_recordClose.class),
								new ConditionalTransition(
										RuleName.forRuleNameInWebProcess(_refreshSelection.class),
										new DynamicTransition(
												RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
												FSMTransitionsHelper.getTransition_PositionSafe()
										),
										FSMTransitionsHelper.getTransition_PositionSafe()
								)
                        ),
                        CurrentStateChangingContentTransition.getSingleton()
                )
        );

    }

}
