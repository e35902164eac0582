package com.valbenia.manager.data.replication;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;

/**
 * Sub-machine for refreshing replication units; a single shared instance since the constructor is
 * private.
 */
public final class FSMReplication extends AbstractSubFSM
{
	public static interface PARAMETERS
	{
		/**
		 * Selected ReplicationUnit as ParameterValue (End of state refreshReplicationUnit_selection)
		 */
		public static final ParameterName replicationUnits = ParameterName.forName("$replicationUnits");
	}

	public static interface STATES
	{
		/**
		 * Start state for data refresh of replicated data rule
		 */
		public static final StateKey sk_refreshReplicationUnit = StateKey.forName("refreshReplicationUnit");
		/**
		 * Entry composite directly under the session state; the five step states below are its
		 * children.
		 */
		public static final StatePath sp_refreshReplicationUnit = MainFsmStates.sp_sessionIn.addKey(sk_refreshReplicationUnit);

		/**
		 * Selection of the replication unit states
		 */
		public static final StateKey sk_refreshReplicationUnit_selection = StateKey.forName("refreshReplicationUnit_selection");
		public static final StatePath sp_refreshReplicationUnit_selection = sp_refreshReplicationUnit.addKey(sk_refreshReplicationUnit_selection);

		/**
		 * Change replication selection states
		 */
		public static final StateKey sk_refreshReplicationUnit_changeSelection = StateKey.forName("refreshReplicationUnit_changeSelection");
		public static final StatePath sp_refreshReplicationUnit_changeSelection = sp_refreshReplicationUnit.addKey(sk_refreshReplicationUnit_changeSelection);

		/**
		 * Summary of the replication unit refresh states
		 */
		public static final StateKey sk_refreshReplicationUnit_summary = StateKey.forName("refreshReplicationUnit_summary");
		public static final StatePath sp_refreshReplicationUnit_summary = sp_refreshReplicationUnit.addKey(sk_refreshReplicationUnit_summary);

		/**
		 * Wait states
		 */
		public static final StateKey sk_refreshReplicationUnit_wait = StateKey.forName("refreshReplicationUnit_wait");
		public static final StatePath sp_refreshReplicationUnit_wait = sp_refreshReplicationUnit.addKey(sk_refreshReplicationUnit_wait);

		/**
		 * Final states : to show the final screen if needed
		 */
		public static final StateKey sk_refreshReplicationUnit_finish = StateKey.forName("refreshReplicationUnit_finish");
		public static final StatePath sp_refreshReplicationUnit_finish = sp_refreshReplicationUnit.addKey(sk_refreshReplicationUnit_finish);

	}

	public static interface EVENTS
	{
		/**
		 * Start transition for replication data rule refresh process
		 */
		public static final EventName refreshReplicationUnit_prepare = EventName.forName("refreshReplicationUnit_prepare");

		/**
		 * Wait transition for replication data rule refresh process
		 */
		public static final EventName refreshReplicationUnit_wait = EventName.forName("refreshReplicationUnit_wait");

		/**
		 * Cancel transition for replication data rule refresh process
		 */
		public static final EventName refreshReplicationUnit_cancel = EventName.forName("refreshReplicationUnit_cancel");

		/**
		 * Submit Selection transition for replication data rule refresh process
		 */
		public static final EventName refreshReplicationUnit_submit = EventName.forName("refreshReplicationUnit_submit");

		/**
		 * Execution transition for replication data rule refresh process
		 */
		public static final EventName refreshReplicationUnit_execute = EventName.forName("refreshReplicationUnit_execute");

		/**
		 * Change transition for replication data rule refresh process
		 */
		public static final EventName refreshReplicationUnit_changeSelection = EventName.forName("refreshReplicationUnit_changeSelection");

	}

	/**
	 * Private; use SINGLETON.
	 */
	private FSMReplication()
	{
		super();
	}

	public static final FSMReplication SINGLETON = new FSMReplication();

	@Override
	public final void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
	{
		// Declaration of state path position in the region's state
		fsmFacade.positionToStateVertex(MainFsmStates.sp_sessionIn);

		// main entry state
		fsmFacade.addCompositeState(STATES.sk_refreshReplicationUnit);

		// Transition from main page to replication refresh prepare
		fsmFacade.addTransition(EVENTS.refreshReplicationUnit_prepare,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new DynamicTransition(new _refreshReplicationUnit_prepare(), CurrentStateTransition.getSingleton()));

		// Cancel of the replication refresh, back to the current functional category root state
		fsmFacade.addTransition(EVENTS.refreshReplicationUnit_cancel,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ActionTransition(new _refreshReplicationUnit_cancel(),
				new DynamicTransition(new _getCurrentFunctionalCategoryRootState(), CurrentStateTransition.getSingleton())));

		// Declaration of state path position in the region's state
		fsmFacade.positionToStateVertex(STATES.sp_refreshReplicationUnit);

		// internal states
		fsmFacade.addSimpleState(STATES.sk_refreshReplicationUnit_selection, Pane_Manager);
		// All steps use the manager pane; getComponentForDisplay picks the component per state.
		fsmFacade.addSimpleState(STATES.sk_refreshReplicationUnit_summary, Pane_Manager);
		fsmFacade.addSimpleState(STATES.sk_refreshReplicationUnit_changeSelection, Pane_Manager);
		fsmFacade.addSimpleState(STATES.sk_refreshReplicationUnit_wait, Pane_Manager);
		// Submit and execute are declared on the composite, so they fire from any step state.
		fsmFacade.addSimpleState(STATES.sk_refreshReplicationUnit_finish, Pane_Manager);

		// Replication Unit selection : select the replication units which must be refresh in the DataSpace
		fsmFacade.addTransition(EVENTS.refreshReplicationUnit_submit,
			EventParameters.withOneParameter(PARAMETERS.replicationUnits),
			ValidationGuard.Void,
			new DynamicTransition(new _refreshReplicationUnit_select(), CurrentStateTransition.getSingleton()));

		// Data refresh for selected replication units
		fsmFacade.addTransition(EVENTS.refreshReplicationUnit_execute,
			EventParameters.voidParameters(),
			ValidationGuard.Void,
			new ActionTransition(new _refreshReplicationUnit(), new ConstantTransition(STATES.sp_refreshReplicationUnit_finish)));

		// transitions from the summary state
		fsmFacade.positionToStateVertex(STATES.sp_refreshReplicationUnit_summary);

		// wait
		fsmFacade.addTransition(EVENTS.refreshReplicationUnit_wait,
			EventParameters.voidParameters(),
			ValidationGuardSequence.Void,
			new ConstantTransition(STATES.sp_refreshReplicationUnit_wait));

		// change selection
		fsmFacade.addTransition(EVENTS.refreshReplicationUnit_changeSelection,
			EventParameters.voidParameters(),
			ValidationGuardSequence.Void,
			new ConstantTransition(STATES.sp_refreshReplicationUnit_selection));
	}

	/**
	 * Returns null for any other state and whenever the validation context holds at least one
	 * error, so errors are shown instead of the step screen.
	 */
	public final UIAbstractComponentInWorkspace getComponentForDisplay(final StatePath statePath,
		final ManagerContext mainContext,
		final UIBuilder uiBuilder)
	{
		if( STATES.sp_refreshReplicationUnit_selection.equals(statePath)
			&& uiBuilder.getValidationContext().getErrorQuantity() == 0 )
		{
			return new UIRefreshReplicationSelection();
		}
		// The change-selection step reuses the selection screen.
		if( STATES.sp_refreshReplicationUnit_changeSelection.equals(statePath)
			&& uiBuilder.getValidationContext().getErrorQuantity() == 0 )
		{
			return new UIRefreshReplicationSelection();
		}
		if( STATES.sp_refreshReplicationUnit_wait.equals(statePath) && uiBuilder.getValidationContext().getErrorQuantity() == 0 )
		{
			return new UIRefreshReplicationWait();
		}
		if( STATES.sp_refreshReplicationUnit_summary.equals(statePath) && uiBuilder.getValidationContext().getErrorQuantity() == 0 )
		{
			return new UIRefreshReplicationSummary();
		}
		if( STATES.sp_refreshReplicationUnit_finish.equals(statePath) && uiBuilder.getValidationContext().getErrorQuantity() == 0 )
		{
			return new UIRefreshReplicationFinish();
		}

		return null;
	}

}
