/*
 * Defines the state machine for restoring a record from its history, nested under the logged-in
 * session state, and picks the screen shown in each of its states. defineFsm adds a composite
 * state with two child states, summary and wait. It wires four events: one that takes the selected
 * history record, one that resets the context and leaves, one that runs the restore, and one that
 * moves from summary to wait. The summary page's Proceed button fires the wait event, and the wait
 * page then requests the execute event. Each positionToStateVertex call decides where the
 * following add calls attach, so the order of calls matters.
 */
package com.valbenia.manager.data.restoreFromHistory;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;

public final class FSMRestore extends AbstractSubFSM {

    /**
     * Shared instance; the class shown holds no instance fields, so a single object can serve
     * every session.
     */
    public static final FSMRestore SINGLETON = new FSMRestore();

    // **************************************** PARAMETERS DEFINITIONS ***********************************************

    public interface PARAMETERS {

        /**
         * Name of the single parameter carried by the restoreFromHistory event: the history record
         * the user picked.
         */
        ParameterName selectedHistoryRecord = ParameterName.forName("$selectedHistoryRecord");

    }

    // **************************************** EVENTS DEFINITIONS ***********************************************

    public interface EVENTS {

        /**
         * Entry event, declared at session level so it can be fired from any state under the
         * logged-in state.
         */
        EventName restoreFromHistory = EventName.forName("restoreFromHistory");
        /**
         * Shared exit for cancel and for the end of a run; it clears the restore context before
         * leaving.
         */
        EventName restoreFromHistory_cancelOrFinish = EventName.forName("restoreFromHistory_cancelOrFinish");
        /**
         * Requested by the wait page; it runs the restore itself.
         */
        EventName restoreFromHistory_execute = EventName.forName("restoreFromHistory_execute");
        /**
         * Fired by the summary's Proceed button; its only effect is to switch to the wait state.
         */
        EventName restoreFromHistory_wait = EventName.forName("restoreFromHistory_wait");

    }

    // **************************************** STATES DEFINITIONS ***********************************************

    public interface STATES {

        // **************************************** RESTORE FROM HISTORY **************************************************

        StateKey sk_restoreFromHistory = StateKey.forName("restoreFromHistory");
        /**
         * The composite sits directly under the session state, so its children's paths are
         * session/restoreFromHistory/child.
         */
        StatePath sp_restoreFromHistory = MainFsmStates.sp_sessionIn.addKey(sk_restoreFromHistory);

        StateKey sk_restoreFromHistory_summary = StateKey.forName("restoreFromHistory_summary");
        // sp = state path
        StatePath sp_restoreFromHistory_summary = sp_restoreFromHistory.addKey(sk_restoreFromHistory_summary);

        StateKey sk_restoreFromHistory_wait = StateKey.forName("restoreFromHistory_wait");
        StatePath sp_restoreFromHistory_wait = sp_restoreFromHistory.addKey(sk_restoreFromHistory_wait);

    }

    // **************************************** DEFINITION *******************************************************
    @Override
    public void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException {

        // Every add call from here until the next positionToStateVertex attaches at the session
        // state, including the composite and the two session-level transitions below.
        fsmFacade.positionToStateVertex(MainFsmStates.sp_sessionIn);

        // DefineFsm is attached to a state of the selector (logged in state)
        // get back to it

        // **************************************** RESTORE FROM HISTORY **************************************************

        fsmFacade.addCompositeState(STATES.sk_restoreFromHistory);

        // The single parameter is the selected history record; _restoreFromHistory_prepare is
        // passed with the current-state transition as the second argument of the dynamic
        // transition.
        fsmFacade.addTransition(EVENTS.restoreFromHistory, //
                EventParameters.withOneParameter(PARAMETERS.selectedHistoryRecord), //
                ValidationGuard.Void, //
                new DynamicTransition(new _restoreFromHistory_prepare(), CurrentStateTransition.getSingleton()));

        // Runs _restoreFromHistory_resetContext first; the conditional then chooses, by the
        // _refreshSelection rule, between the state given by
        // _getCurrentFunctionalCategoryRootState and staying in the current state.
        fsmFacade.addTransition(EVENTS.restoreFromHistory_cancelOrFinish, //
                EventParameters.voidParameters(), //
                ValidationGuard.Void, //
                new ActionTransition(new _restoreFromHistory_resetContext(), //
                        new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), //
                                new DynamicTransition(new _getCurrentFunctionalCategoryRootState(),
                                        CurrentStateTransition.getSingleton()), //
                                CurrentStateTransition.getSingleton())));

        // Moves inside the composite so that both child states and the execute transition belong
        // to it rather than to the session state.
        fsmFacade.positionToStateVertex(STATES.sp_restoreFromHistory);

        // Both child states use the inherited Pane_Manager pane; getComponentForDisplay supplies
        // their content.
        fsmFacade.addSimpleState(STATES.sk_restoreFromHistory_summary, Pane_Manager);
        fsmFacade.addSimpleState(STATES.sk_restoreFromHistory_wait, Pane_Manager);

        // Attached to the composite, so it can fire from either child; the wait page fires it from
        // the wait state. After _restoreFromHistory it exits the same way as cancelOrFinish.
        fsmFacade.addTransition(EVENTS.restoreFromHistory_execute, //
                EventParameters.voidParameters(), //
                ValidationGuard.Void, //
                new ActionTransition(new _restoreFromHistory(), //
                        new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), //
                                new DynamicTransition(new _getCurrentFunctionalCategoryRootState(),
                                        CurrentStateTransition.getSingleton()), //
                                CurrentStateTransition.getSingleton())));

        // The wait transition is attached only to the summary state, so it cannot fire from the
        // wait state.
        fsmFacade.positionToStateVertex(STATES.sp_restoreFromHistory_summary);

        // Fixed target: the wait state, whose page then requests the execute event.
        fsmFacade.addTransition(EVENTS.restoreFromHistory_wait, //
                EventParameters.voidParameters(), //
                ValidationGuard.Void, //
                new ConstantTransition(STATES.sp_restoreFromHistory_wait));

    }

    /**
     * Returns a component only for the two child paths and only when the validation context has
     * zero errors; for example, the wait path with one error, or any other path, gives null.
     */
    public UIAbstractComponentInWorkspace getComponentForDisplay(StatePath statePath, ManagerContext managerContext, UIBuilder builder) {

        if (STATES.sp_restoreFromHistory_wait.equals(statePath) && (builder.getValidationContext().getErrorQuantity() == 0)) {
            return new UIRestoreFromHistoryWait();
        }

        else if (STATES.sp_restoreFromHistory_summary.equals(statePath) && (builder.getValidationContext().getErrorQuantity() == 0)) {
            return new UIRestoreFromHistorySummary();
        }

        return null;

    }

}
