/*
 * Builds two parallel state machines under the session-in state, one for updating column metadata
 * and one for updating table metadata. Each is a composite state with main, wait and finish
 * children, all shown in Pane_Manager. An entry event that carries the update mode runs through a
 * chain of checks and lands either on main or on a shared cancel transition. From main, a checked
 * page submit moves to wait, and wait's execute event runs the update and moves to finish.
 * isManagingDataSpaces and getComponentForDisplay let the surrounding manager recognise these
 * states and pick the page component for each child path.
 */
package com.valbenia.manager.admin.repositorymetadata;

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
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMMain;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.selector._checkSelection;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;

public final class FSMRepositoryMetadata extends AbstractSubFSM
{

    /**
     * Private so that SINGLETON is the only instance.
     */
    private FSMRepositoryMetadata()
    {
    }

    public static final FSMRepositoryMetadata SINGLETON = new FSMRepositoryMetadata();

    @Override
    public final void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
    {

        // Column flow first, then table flow. Each definer adds its composite at sp_sessionIn and
        // only then positions inside it, and both register a handler for the same
        // record_updateMetadata_cancel event name.
        defineFSM_updateColumnMetaData(fsmFacade);
        defineFSM_updateTableMetaData(fsmFacade);
    }

    private final void defineFSM_updateColumnMetaData(FsmBuildFacade fsmFacade)
            throws ModuleException
    {
        fsmFacade.positionToStateVertex(sp_sessionIn);
        fsmFacade.addCompositeState(STATES.sk_cxs_record_updateMetadata);

        // Built once and reused as the fallback of two entry checks, of the input check and of the
        // explicit cancel event. It runs _updateMetadata_cancel, then moves to the state resolved
        // by _getCurrentFunctionalCategoryRootState if the _refreshSelection rule passes, and to
        // the position-safe transition if it does not.
        ActionTransition _cxs_cancelTransition = new ActionTransition(new _updateMetadata_cancel(),
                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new DynamicTransition(new _getCurrentFunctionalCategoryRootState(),
                                CurrentStateTransition.getSingleton()),
                        FSMTransitionsHelper.getTransition_PositionSafe()));
        // Entry takes exactly one parameter, the update mode, and nests three conditions. If
        // _refreshSelection fails, control goes to the position-safe transition without running
        // the cancel action. If _metadataUpdate_selectMode fails, or if _cxs_checkState fails,
        // control takes the cancel transition. Only when all three pass is main reached.
        fsmFacade.addTransition(EVENTS.cxs_record_updateMetadata,
                EventParameters.withOneParameter(PARAMETERS.metadata_update_mode),
                ValidationGuardSequence.Void,
                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ConditionalTransition(new _metadataUpdate_selectMode(),
                                new ConditionalTransition(new _cxs_checkState(),
                                        new ConstantTransition(STATES.sp_cxs_record_updateMetadata_main),
                                        _cxs_cancelTransition),
                                _cxs_cancelTransition),
                        FSMTransitionsHelper.getTransition_PositionSafe()));

        fsmFacade.addTransition(EVENTS.record_updateMetadata_cancel,
                EventParameters.voidParameters(), ValidationGuard.Void, _cxs_cancelTransition);

        // Position inside the composite so that the three simple states become its children.
        fsmFacade.positionToStateVertex(STATES.sp_cxs_record_updateMetadata);
        fsmFacade.addSimpleState(STATES.sk_cxs_record_updateMetadata_main, Pane_Manager);
        fsmFacade.addSimpleState(STATES.sk_cxs_record_updateMetadata_wait, Pane_Manager);
        fsmFacade.addSimpleState(STATES.sk_cxs_record_updateMetadata_finish, Pane_Manager);
        fsmFacade.positionToStateVertex(STATES.sp_cxs_record_updateMetadata_main);

        // Fired by the Proceed button on the main page. _cxs_checkInputBeforeUpdate decides
        // between the wait state and cancelling the whole flow.
        fsmFacade.addTransition(EVENTS.cxs_record_updateMetadata_wait,
                EventParameters.implicitFromPage(), ValidationGuard.Void,
                new ConditionalTransition(new _cxs_checkInputBeforeUpdate(),
                        new ConstantTransition(STATES.sp_cxs_record_updateMetadata_wait),
                        _cxs_cancelTransition));

        fsmFacade.positionToStateVertex(STATES.sp_cxs_record_updateMetadata_wait);
        // Fired through the wait page's request link. If _checkSelection fails, control goes to
        // the position-safe transition. If the selection passes but _cxs_isLoadableTable fails,
        // finish is reached without running _cxs_updateMetadata_execute, so the finish page is
        // shown in both outcomes.
        fsmFacade.addTransition(EVENTS.cxs_record_updateMetadata_execute,
                EventParameters.voidParameters(), ValidationGuardSequence.Void,
                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_checkSelection.class),
                        new ConditionalTransition(new _cxs_isLoadableTable(),
                                new ActionTransition(new _cxs_updateMetadata_execute(),
                                        new ConstantTransition(
                                                STATES.sp_cxs_record_updateMetadata_finish)),
                                new ConstantTransition(STATES.sp_cxs_record_updateMetadata_finish)),
                        FSMTransitionsHelper.getTransition_PositionSafe()));

    }

    private final void defineFSM_updateTableMetaData(FsmBuildFacade fsmFacade)
            throws ModuleException
    {
        fsmFacade.positionToStateVertex(sp_sessionIn);
        fsmFacade.addCompositeState(STATES.sk_table_record_updateMetadata);
        // Same shape as the column cancel transition, bound to the table flow's entry, input check
        // and cancel event.
        ActionTransition _auxTxr_cancelTransition = new ActionTransition(new _updateMetadata_cancel(),
                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new DynamicTransition(new _getCurrentFunctionalCategoryRootState(),
                                CurrentStateTransition.getSingleton()),
                        FSMTransitionsHelper.getTransition_PositionSafe()));
        // Same three-step chain as the column entry, with _table_checkState as the last check
        // before table main.
        fsmFacade.addTransition(EVENTS.table_record_updateMetadata,
                EventParameters.withOneParameter(PARAMETERS.metadata_update_mode),
                ValidationGuardSequence.Void,
                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
                        new ConditionalTransition(new _metadataUpdate_selectMode(),
                                new ConditionalTransition(new _table_checkState(),
                                        new ConstantTransition(STATES.sp_table_record_updateMetadata_main),
                                        _auxTxr_cancelTransition),
                                _auxTxr_cancelTransition),
                        FSMTransitionsHelper.getTransition_PositionSafe()));
        fsmFacade.addTransition(EVENTS.record_updateMetadata_cancel,
                EventParameters.voidParameters(), ValidationGuard.Void, _auxTxr_cancelTransition);
        fsmFacade.positionToStateVertex(STATES.sp_table_record_updateMetadata);
        fsmFacade.addSimpleState(STATES.sk_table_record_updateMetadata_main, Pane_Manager);
        fsmFacade.addSimpleState(STATES.sk_table_record_updateMetadata_wait, Pane_Manager);
        fsmFacade.addSimpleState(STATES.sk_table_record_updateMetadata_finish, Pane_Manager);
        fsmFacade.positionToStateVertex(STATES.sp_table_record_updateMetadata_main);

        fsmFacade.addTransition(EVENTS.table_record_updateMetadata_wait,
                EventParameters.implicitFromPage(), ValidationGuard.Void,
                new ConditionalTransition(new _table_checkInputBeforeUpdate(),
                        new ConstantTransition(STATES.sp_table_record_updateMetadata_wait),
                        _auxTxr_cancelTransition));

        fsmFacade.positionToStateVertex(STATES.sp_table_record_updateMetadata_wait);
        // Unlike the column flow there is no loadable-table check: once _checkSelection passes,
        // _table_updateMetadata_execute always runs before finish.
        fsmFacade.addTransition(EVENTS.table_record_updateMetadata_execute,
                EventParameters.voidParameters(), ValidationGuardSequence.Void,
                new ConditionalTransition(RuleName.forRuleNameInWebProcess(_checkSelection.class),
                        new ActionTransition(new _table_updateMetadata_execute(),
                                new ConstantTransition(STATES.sp_table_record_updateMetadata_finish)),
                        FSMTransitionsHelper.getTransition_PositionSafe()));
    }

    /**
     * Event names that the pages fire. record_updateMetadata_cancel is shared by both flows and by
     * the Cancel and Close buttons.
     */
    public interface EVENTS
    {
        EventName cxs_record_updateMetadata = EventName.forName("cxs_record_updateMetadata");
        EventName cxs_record_updateMetadata_execute = EventName.forName("cxs_record_updateMetadata_execute");

        EventName cxs_record_updateMetadata_wait = EventName.forName("cxs_record_updateMetadata_wait");

        EventName table_record_updateMetadata = EventName.forName("table_record_updateMetadata");
        EventName table_record_updateMetadata_execute = EventName
                .forName("table_record_updateMetadata_execute");
        EventName table_record_updateMetadata_wait = EventName
                .forName("table_record_updateMetadata_wait");


        EventName record_updateMetadata_cancel = EventName.forName("record_updateMetadata_cancel");


    }

    public interface PARAMETERS
    {
        ParameterName metadata_update_mode = ParameterName.forName("$metadata_update_mode");
    }

    /**
     * Each path is its parent path plus one key. Interface fields initialise in textual order, so
     * a child path declared above its parent would call addKey on null and fail during class
     * initialisation.
     */
    public interface STATES
    {
        StateKey sk_cxs_record_updateMetadata = StateKey.forName("cxs_record_updateMetadata");
        StatePath sp_cxs_record_updateMetadata = FSMMain.sp_sessionIn
                .addKey(sk_cxs_record_updateMetadata);
        StateKey sk_cxs_record_updateMetadata_main = StateKey
                .forName("cxs_record_updateMetadata_main");
        StatePath sp_cxs_record_updateMetadata_main = sp_cxs_record_updateMetadata
                .addKey(sk_cxs_record_updateMetadata_main);
        StateKey sk_cxs_record_updateMetadata_wait = StateKey
                .forName("cxs_record_updateMetadata_wait");
        StatePath sp_cxs_record_updateMetadata_wait = sp_cxs_record_updateMetadata
                .addKey(sk_cxs_record_updateMetadata_wait);
        StateKey sk_cxs_record_updateMetadata_finish = StateKey
                .forName("cxs_record_updateMetadata_finish");
        StatePath sp_cxs_record_updateMetadata_finish = sp_cxs_record_updateMetadata
                .addKey(sk_cxs_record_updateMetadata_finish);
        StateKey sk_table_record_updateMetadata = StateKey.forName("table_record_updateMetadata");
        StatePath sp_table_record_updateMetadata = FSMMain.sp_sessionIn.addKey(sk_table_record_updateMetadata);
        StateKey sk_table_record_updateMetadata_main = StateKey.forName("table_record_updateMetadata_main");
        StatePath sp_table_record_updateMetadata_main = sp_table_record_updateMetadata
                .addKey(sk_table_record_updateMetadata_main);
        StateKey sk_table_record_updateMetadata_wait = StateKey.forName("table_record_updateMetadata_wait");
        StatePath sp_table_record_updateMetadata_wait = sp_table_record_updateMetadata
                .addKey(sk_table_record_updateMetadata_wait);
        StateKey sk_table_record_updateMetadata_finish = StateKey.forName("table_record_updateMetadata_finish");
        StatePath sp_table_record_updateMetadata_finish = sp_table_record_updateMetadata
                .addKey(sk_table_record_updateMetadata_finish);
    }

    /**
     * Returns true for any state that has either composite path as an ancestor, and false
     * otherwise.
     */
    public final boolean isManagingDataSpaces(UIBuilder builder, StateVertex currentState)
    {
        if (currentState.hasAncestor(STATES.sp_cxs_record_updateMetadata))
        {
            return true;
        }
        if (currentState.hasAncestor(STATES.sp_table_record_updateMetadata))
        {
            return true;
        }
        return false;
    }

    /**
     * Compares paths with ==, so only the exact StatePath instances from STATES match. A path
     * built separately, even with equal keys, falls through to null, as do the two composite paths
     * themselves.
     */
    public final UIAbstractComponentInWorkspace getComponentForDisplay(StatePath statePath,
            ManagerContext webContext, UIBuilder builder)
    {
        if (statePath == STATES.sp_cxs_record_updateMetadata_main)
        {
            return new UIUpdateColumnMetadata();
        }
        if (statePath == STATES.sp_cxs_record_updateMetadata_wait)
        {
            return new UIUpdateColumnMetadataWait();
        }
        if (statePath == STATES.sp_cxs_record_updateMetadata_finish)
        {
            return new UIUpdateColumnMetadataFinish();
        }

        if (statePath == STATES.sp_table_record_updateMetadata_main)
        {
            return new UIUpdateTableMetadata();
        }
        if (statePath == STATES.sp_table_record_updateMetadata_wait)
        {
            return new UIUpdateTableMetadataWait();
        }
        if (statePath == STATES.sp_table_record_updateMetadata_finish)
        {
            return new UIUpdateTableMetadataFinish();
        }
        return null;
    }

}
