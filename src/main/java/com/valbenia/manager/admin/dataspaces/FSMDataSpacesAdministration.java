/*
 * Builds the manager's state machine for administering data spaces. It covers six operations:
 * reopen homes, close homes, delete homes, delete homes and history, delete history, and delete
 * history for deleted homes. Each operation is a composite state under the session root with main,
 * wait and finish steps. An operation is entered from the session root through _refreshSelection
 * and _dataSpaceAdmin_Prepare, moves from main to wait on its _wait event, and has its execute
 * action paired with the move from wait to finish. getComponentForDisplay maps each step's path to
 * a pane, and isManagingDataSpaces tells whether the state being entered lies inside any
 * operation. checkDataSpaceForAction picks the eligibility rules for a home record from the
 * incoming event and returns a warning, or null when the record may be acted on.
 */
package com.valbenia.manager.admin.dataspaces;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateChangingContentTransition;
import com.onwbp.core.fsm.CurrentStateTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.StateKey;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataspace.DspBridge;
import com.valbenia.cce.cache.dataspace.RtaFilterOnStatus;
import com.valbenia.cce.cache.dataspace.RtaPurgeHistoryBean;
import com.valbenia.cce.cache.dataspace.RtaRepositoryAdaptationPaths;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMMain;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;

import java.util.ArrayList;
import java.util.List;

public final class FSMDataSpacesAdministration
	extends AbstractSubFSM
{
	protected interface PARAMETERS
	{
	}

	public interface STATES
	{
		/**
		 * Each operation has a composite path directly under FSMMain.sp_sessionIn and three child
		 * paths, _main, _wait and _finish, derived from it with addKey. defineFsm registers the
		 * states with these same key constants. getComponentForDisplay and isManagingDataSpaces
		 * compare against these exact path instances.
		 */
		StateKey				sk_table_records_reopenHomes									= StateKey
				.forName("table_records_reopenHomes");
		/**
		 * Composite path of the reopen operation. The main, wait and finish paths below extend it,
		 * so a state reached through any of them has this path as an ancestor.
		 */
		StatePath				sp_table_records_reopenHomes									= FSMMain.sp_sessionIn
				.addKey(sk_table_records_reopenHomes);
		StateKey				sk_table_records_reopenHomes_main								= StateKey
				.forName("table_records_reopenHomes_main");
		StatePath				sp_table_records_reopenHomes_main								= sp_table_records_reopenHomes
				.addKey(sk_table_records_reopenHomes_main);
		StateKey				sk_table_records_reopenHomes_wait								= StateKey
				.forName("table_records_reopenHomes_wait");
		StatePath				sp_table_records_reopenHomes_wait								= sp_table_records_reopenHomes
				.addKey(sk_table_records_reopenHomes_wait);
		StateKey				sk_table_records_reopenHomes_finish								= StateKey
				.forName("table_records_reopenHomes_finish");
		StatePath				sp_table_records_reopenHomes_finish								= sp_table_records_reopenHomes
				.addKey(sk_table_records_reopenHomes_finish);

		/**
		 * Close operation, with the same three-step layout as reopen.
		 */
		StateKey				sk_table_records_closeHomes										= StateKey
				.forName("table_records_closeHomes");
		StatePath				sp_table_records_closeHomes										= FSMMain.sp_sessionIn
				.addKey(sk_table_records_closeHomes);
		StateKey				sk_table_records_closeHomes_main								= StateKey
				.forName("table_records_closeHomes_main");
		StatePath				sp_table_records_closeHomes_main								= sp_table_records_closeHomes.addKey(sk_table_records_closeHomes_main);
		StateKey				sk_table_records_closeHomes_wait								= StateKey
				.forName("table_records_closeHomes_wait");
		StatePath				sp_table_records_closeHomes_wait								= sp_table_records_closeHomes.addKey(sk_table_records_closeHomes_wait);
		StateKey				sk_table_records_closeHomes_finish								= StateKey
				.forName("table_records_closeHomes_finish");
		StatePath				sp_table_records_closeHomes_finish								= sp_table_records_closeHomes.addKey(sk_table_records_closeHomes_finish);

		/**
		 * Delete-homes operation, with the same three-step layout.
		 */
		StateKey				sk_table_records_deleteHomes									= StateKey
				.forName("table_records_deleteHomes");
		StatePath				sp_table_records_deleteHomes									= FSMMain.sp_sessionIn
				.addKey(sk_table_records_deleteHomes);
		StateKey				sk_table_records_deleteHomes_main								= StateKey
				.forName("table_records_deleteHomes_main");
		StatePath				sp_table_records_deleteHomes_main								= sp_table_records_deleteHomes.addKey(sk_table_records_deleteHomes_main);
		StateKey				sk_table_records_deleteHomes_wait								= StateKey
				.forName("table_records_deleteHomes_wait");
		StatePath				sp_table_records_deleteHomes_wait								= sp_table_records_deleteHomes.addKey(sk_table_records_deleteHomes_wait);
		StateKey				sk_table_records_deleteHomes_finish								= StateKey
				.forName("table_records_deleteHomes_finish");
		StatePath				sp_table_records_deleteHomes_finish								= sp_table_records_deleteHomes.addKey(sk_table_records_deleteHomes_finish);

		/**
		 * Delete homes and history. At the eligibility check this operation applies the
		 * delete-homes rules.
		 */
		StateKey				sk_table_records_deleteHomesAndHistory							= StateKey
				.forName("table_records_deleteHomesAndHistory");
		StatePath				sp_table_records_deleteHomesAndHistory							= FSMMain.sp_sessionIn
				.addKey(sk_table_records_deleteHomesAndHistory);
		StateKey				sk_table_records_deleteHomesAndHistory_main						= StateKey
				.forName("table_records_deleteHomesAndHistory_main");
		StatePath				sp_table_records_deleteHomesAndHistory_main						= sp_table_records_deleteHomesAndHistory
				.addKey(sk_table_records_deleteHomesAndHistory_main);
		StateKey				sk_table_records_deleteHomesAndHistory_wait						= StateKey
				.forName("table_records_deleteHomesAndHistory_wait");
		StatePath				sp_table_records_deleteHomesAndHistory_wait						= sp_table_records_deleteHomesAndHistory
				.addKey(sk_table_records_deleteHomesAndHistory_wait);
		StateKey				sk_table_records_deleteHomesAndHistory_finish					= StateKey
				.forName("table_records_deleteHomesAndHistory_finish");
		StatePath				sp_table_records_deleteHomesAndHistory_finish					= sp_table_records_deleteHomesAndHistory
				.addKey(sk_table_records_deleteHomesAndHistory_finish);

		/**
		 * Delete-history operation. It is the only one whose move from main to wait reads page
		 * parameters and is guarded by an end-date condition.
		 */
		StateKey				sk_table_records_deleteHistory									= StateKey
				.forName("table_records_deleteHistory");
		StatePath				sp_table_records_deleteHistory									= FSMMain.sp_sessionIn
				.addKey(sk_table_records_deleteHistory);
		StateKey				sk_table_records_deleteHistory_main								= StateKey
				.forName("table_records_deleteHistory_main");
		StatePath				sp_table_records_deleteHistory_main								= sp_table_records_deleteHistory
				.addKey(sk_table_records_deleteHistory_main);
		StateKey				sk_table_records_deleteHistory_wait								= StateKey
				.forName("table_records_deleteHistory_wait");
		StatePath				sp_table_records_deleteHistory_wait								= sp_table_records_deleteHistory
				.addKey(sk_table_records_deleteHistory_wait);
		StateKey				sk_table_records_deleteHistory_finish							= StateKey
				.forName("table_records_deleteHistory_finish");
		StatePath				sp_table_records_deleteHistory_finish							= sp_table_records_deleteHistory
				.addKey(sk_table_records_deleteHistory_finish);

		/**
		 * Delete history for deleted homes. It is the only operation whose eligibility check does
		 * not need a live home.
		 */
		StateKey				sk_table_records_deleteHistoryForDeletedHomes					= StateKey
				.forName("table_records_deleteHistoryForDeletedHomes");
		StatePath				sp_table_records_deleteHistoryForDeletedHomes					= FSMMain.sp_sessionIn
				.addKey(sk_table_records_deleteHistoryForDeletedHomes);
		StateKey				sk_table_records_deleteHistoryForDeletedHomes_main				= StateKey
				.forName("table_records_deleteHistoryForDeletedHomes_main");
		StatePath				sp_table_records_deleteHistoryForDeletedHomes_main				= sp_table_records_deleteHistoryForDeletedHomes
				.addKey(sk_table_records_deleteHistoryForDeletedHomes_main);
		StateKey				sk_table_records_deleteHistoryForDeletedHomes_wait				= StateKey
				.forName("table_records_deleteHistoryForDeletedHomes_wait");
		StatePath				sp_table_records_deleteHistoryForDeletedHomes_wait				= sp_table_records_deleteHistoryForDeletedHomes
				.addKey(sk_table_records_deleteHistoryForDeletedHomes_wait);
		StateKey				sk_table_records_deleteHistoryForDeletedHomes_finish			= StateKey
				.forName("table_records_deleteHistoryForDeletedHomes_finish");
		StatePath				sp_table_records_deleteHistoryForDeletedHomes_finish			= sp_table_records_deleteHistoryForDeletedHomes
				.addKey(sk_table_records_deleteHistoryForDeletedHomes_finish);
	}

	public interface EVENTS
	{
		/**
		 * Handled at the session root. It resets the administration context and then leaves
		 * through a selection refresh.
		 */
		EventName		cancel_admin_feature					= EventName.forName("cancel_admin_feature");

		/**
		 * Each operation has three events: the bare name enters it from the session root, _wait
		 * moves main to wait, and _finish moves wait to finish. The is... helpers below test
		 * membership in one such triple.
		 */
		EventName		table_records_reopenHomes				= EventName.forName("table_records_reopenHomes");
		EventName		table_records_reopenHomes_wait			= EventName.forName("table_records_reopenHomes_wait");
		EventName		table_records_reopenHomes_finish		= EventName.forName("table_records_reopenHomes_finish");

		EventName		table_records_closeHomes				= EventName.forName("table_records_closeHomes");
		EventName		table_records_closeHomes_wait			= EventName.forName("table_records_closeHomes_wait");
		EventName		table_records_closeHomes_finish			= EventName.forName("table_records_closeHomes_finish");

		EventName		table_records_deleteHistory				= EventName.forName("table_records_deleteHistory");
		EventName		table_records_deleteHistory_wait		= EventName.forName("table_records_deleteHistory_wait");
		EventName		table_records_deleteHistory_finish		= EventName.forName("table_records_deleteHistory_finish");

		EventName		table_records_deleteHomes				= EventName.forName("table_records_deleteHomes");
		EventName		table_records_deleteHomes_wait			= EventName.forName("table_records_deleteHomes_wait");
		EventName		table_records_deleteHomes_finish		= EventName.forName("table_records_deleteHomes_finish");

		EventName		table_records_deleteHomesAndHistory				= EventName.forName("table_records_deleteHomesAndHistory");
		EventName		table_records_deleteHomesAndHistory_wait		= EventName.forName("table_records_deleteHomesAndHistory_wait");
		EventName		table_records_deleteHomesAndHistory_finish		= EventName.forName("table_records_deleteHomesAndHistory_finish");

		EventName		table_records_deleteHistoryForDeletedHomes				= EventName.forName("table_records_deleteHistoryForDeletedHomes");
		EventName		table_records_deleteHistoryForDeletedHomes_wait			= EventName.forName("table_records_deleteHistoryForDeletedHomes_wait");
		EventName		table_records_deleteHistoryForDeletedHomes_finish		= EventName.forName("table_records_deleteHistoryForDeletedHomes_finish");

	}

	// ****************************************************************************************************************************
	// Constructor : private
	// ****************************************************************************************************************************
	
	private FSMDataSpacesAdministration(
		)
	{
		// The constructor is private, so SINGLETON is the only instance this class makes.
		super();
	}

	// ****************************************************************************************************************************
	// Singleton
	// ****************************************************************************************************************************
	public static final FSMDataSpacesAdministration	SINGLETON	= new FSMDataSpacesAdministration();

	// ****************************************************************************************************************************
	// FSM definition
	// ****************************************************************************************************************************

	@Override
	public void defineFsm(FsmBuildFacade fsmFacade)
			throws ModuleException
	{
		// Each positionToStateVertex call sets the vertex that the following addCompositeState,
		// addSimpleState and addTransition calls attach to, so every block repositions before
		// adding. Here the six composite states and the cancel transition go under the session
		// root. The cancel transition runs _dataSpaceAdmin_resetContext first. _refreshSelection
		// then chooses between a dynamic move to the current functional category's root state and
		// the position-safe fallback.
		fsmFacade.positionToStateVertex(sp_sessionIn);
		fsmFacade.addCompositeState(STATES.sk_table_records_reopenHomes);
		fsmFacade.addCompositeState(STATES.sk_table_records_closeHomes);
		fsmFacade.addCompositeState(STATES.sk_table_records_deleteHomes);
		fsmFacade.addCompositeState(STATES.sk_table_records_deleteHistory);
		fsmFacade.addCompositeState(STATES.sk_table_records_deleteHomesAndHistory);
		fsmFacade.addCompositeState(STATES.sk_table_records_deleteHistoryForDeletedHomes);

		// General transition
		fsmFacade.addTransition(EVENTS.cancel_admin_feature, EventParameters.voidParameters(),
				ValidationGuardSequence.Void, new ActionTransition(new _dataSpaceAdmin_resetContext(), new ConditionalTransition(new _refreshSelection(),
						new DynamicTransition(new _getCurrentFunctionalCategoryRootState(), CurrentStateTransition.getSingleton()),
						FSMTransitionsHelper.getTransition_PositionSafe())));

		/* Specific Data Spaces administration */
		fsmFacade.positionToStateVertex(sp_sessionIn);

		/*	Administration Division - 1 : Entering in Dataspaces Administration pane	*/
		fsmFacade.addTransition(
				EVENTS.table_records_reopenHomes,
				EventParameters.voidParameters(),
				ValidationGuardSequence.Void,
				new ConditionalTransition(
						new _refreshSelection(),
						new ActionTransition(new _dataSpaceAdmin_Prepare(), new ConstantTransition(STATES.sp_table_records_reopenHomes_main)),
						FSMTransitionsHelper.getTransition_PositionSafe()));
		/*	Administration Division - 2 : State definition	*/
		fsmFacade.positionToStateVertex(STATES.sp_table_records_reopenHomes);
		// The three reopen steps become children of the composite positioned just above, and all
		// are shown in Pane_Manager; what the pane holds comes from getComponentForDisplay for the
		// step's path. The entry transition added just before reaches the main step only on the
		// _refreshSelection branch, together with _dataSpaceAdmin_Prepare. On the other branch it
		// takes the position-safe fallback instead.
		fsmFacade.addSimpleState(STATES.sk_table_records_reopenHomes_main, Pane_Manager);
		fsmFacade.addSimpleState(STATES.sk_table_records_reopenHomes_wait, Pane_Manager);
		fsmFacade.addSimpleState(STATES.sk_table_records_reopenHomes_finish, Pane_Manager);
		/*	Administration Division - 3 : Transition definition	*/
		fsmFacade.positionToStateVertex(STATES.sp_table_records_reopenHomes_main);
		// No action is paired with the move from main to wait. The reopen work is tied only to the
		// wait-to-finish transition below.
		fsmFacade.addTransition(EVENTS.table_records_reopenHomes_wait, EventParameters.voidParameters(),
				ValidationGuardSequence.Void, new ConstantTransition(STATES.sp_table_records_reopenHomes_wait));
		// Repositioning to the wait step is needed so that the _finish event is handled there.
		// Without it, the transition would be attached to main and the wait step would have no way
		// forward.
		fsmFacade.positionToStateVertex(STATES.sp_table_records_reopenHomes_wait);
		// _reopenHomes_execute is paired with the move to finish, so the reopen work happens only
		// when the _finish event arrives in the wait step.
		fsmFacade.addTransition(EVENTS.table_records_reopenHomes_finish, EventParameters.voidParameters(),
				ValidationGuardSequence.Void, new ActionTransition(new _reopenHomes_execute(), new ConstantTransition(STATES.sp_table_records_reopenHomes_finish)));


		/*	Administration Division - 1 : Entering in Dataspaces Administration pane	*/
		fsmFacade.positionToStateVertex(sp_sessionIn);
		// Close entry follows the same pattern: guarded by _refreshSelection, prepared by
		// _dataSpaceAdmin_Prepare, landing on the close main step or the position-safe fallback.
		fsmFacade.addTransition(
				EVENTS.table_records_closeHomes,
				EventParameters.voidParameters(),
				ValidationGuardSequence.Void,
				new ConditionalTransition(
						new _refreshSelection(),
						new ActionTransition(new _dataSpaceAdmin_Prepare(), new ConstantTransition(STATES.sp_table_records_closeHomes_main)),
						FSMTransitionsHelper.getTransition_PositionSafe()));
		/*	Administration Division - 2 : State definition	*/
		fsmFacade.positionToStateVertex(STATES.sp_table_records_closeHomes);
		// Close steps are children of the close composite positioned just above, also shown in
		// Pane_Manager.
		fsmFacade.addSimpleState(STATES.sk_table_records_closeHomes_main, Pane_Manager);
		fsmFacade.addSimpleState(STATES.sk_table_records_closeHomes_wait, Pane_Manager);
		fsmFacade.addSimpleState(STATES.sk_table_records_closeHomes_finish, Pane_Manager);
		/*	Administration Division - 3 : Transition definition	*/
		fsmFacade.positionToStateVertex(STATES.sp_table_records_closeHomes_main);
		// The close main step advances to wait with no action and no guard.
		fsmFacade.addTransition(EVENTS.table_records_closeHomes_wait, EventParameters.voidParameters(), ValidationGuardSequence.Void,
				new ConstantTransition(STATES.sp_table_records_closeHomes_wait));
		// Reposition so that the close _finish event is attached to the wait step, not to main.
		fsmFacade
				.positionToStateVertex(STATES.sp_table_records_closeHomes_wait);
		// _closeHomes_execute is paired with the move from wait to finish.
		fsmFacade.addTransition(EVENTS.table_records_closeHomes_finish, EventParameters.voidParameters(), ValidationGuardSequence.Void,
				new ActionTransition(new _closeHomes_execute(), new ConstantTransition(STATES.sp_table_records_closeHomes_finish)));


		/*	Administration Division - 1 : Entering in Dataspaces Administration pane	*/
		fsmFacade.positionToStateVertex(sp_sessionIn);
		// Delete-homes entry uses the same guard and prepare action, landing on the delete-homes
		// main step.
		fsmFacade.addTransition(
				EVENTS.table_records_deleteHomes,
				EventParameters.voidParameters(),
				ValidationGuardSequence.Void,
				new ConditionalTransition(
						new _refreshSelection(),
						new ActionTransition(new _dataSpaceAdmin_Prepare(), new ConstantTransition(STATES.sp_table_records_deleteHomes_main)),
						FSMTransitionsHelper.getTransition_PositionSafe()));
		/*	Administration Division - 2 : State definition	*/
		fsmFacade.positionToStateVertex(STATES.sp_table_records_deleteHomes);
		// Delete-homes steps sit under their own composite, so isManagingDataSpaces recognises
		// them through that ancestor.
		fsmFacade.addSimpleState(STATES.sk_table_records_deleteHomes_main, Pane_Manager);
		fsmFacade.addSimpleState(STATES.sk_table_records_deleteHomes_wait, Pane_Manager);
		fsmFacade.addSimpleState(STATES.sk_table_records_deleteHomes_finish, Pane_Manager);
		/*	Administration Division - 3 : Transition definition	*/
		fsmFacade.positionToStateVertex(STATES.sp_table_records_deleteHomes_main);
		// Plain move from main to wait; nothing is deleted on this step.
		fsmFacade.addTransition(EVENTS.table_records_deleteHomes_wait, EventParameters.voidParameters(),
				ValidationGuardSequence.Void, new ConstantTransition(STATES.sp_table_records_deleteHomes_wait));
		fsmFacade.positionToStateVertex(STATES.sp_table_records_deleteHomes_wait);
		// _deleteHomes_execute is paired with the move from wait to finish, the only place the
		// delete-homes action is attached.
		fsmFacade.addTransition(EVENTS.table_records_deleteHomes_finish, EventParameters.voidParameters(),
				ValidationGuardSequence.Void,
				new ActionTransition(new _deleteHomes_execute(), new ConstantTransition(STATES.sp_table_records_deleteHomes_finish)));


		/*	Administration Division - 1 : Entering in Dataspaces Administration pane	*/
		fsmFacade.positionToStateVertex(sp_sessionIn);
		// Delete-homes-and-history entry uses the same guard and prepare action, landing on its
		// own main step.
		fsmFacade.addTransition(
				EVENTS.table_records_deleteHomesAndHistory,
				EventParameters.voidParameters(),
				ValidationGuardSequence.Void,
				new ConditionalTransition(
						new _refreshSelection(),
						new ActionTransition(new _dataSpaceAdmin_Prepare(), new ConstantTransition(STATES.sp_table_records_deleteHomesAndHistory_main)),
						FSMTransitionsHelper.getTransition_PositionSafe()));
		/*	Administration Division - 2 : State definition	*/
		fsmFacade.positionToStateVertex(STATES.sp_table_records_deleteHomesAndHistory);
		// Steps of the combined operation, each mapped to its own pane in getComponentForDisplay.
		fsmFacade.addSimpleState(STATES.sk_table_records_deleteHomesAndHistory_main, Pane_Manager);
		fsmFacade.addSimpleState(STATES.sk_table_records_deleteHomesAndHistory_wait, Pane_Manager);
		fsmFacade.addSimpleState(STATES.sk_table_records_deleteHomesAndHistory_finish, Pane_Manager);
		/*	Administration Division - 3 : Transition definition	*/
		fsmFacade.positionToStateVertex(STATES.sp_table_records_deleteHomesAndHistory_main);
		// Plain move from main to wait for the combined operation.
		fsmFacade.addTransition(EVENTS.table_records_deleteHomesAndHistory_wait, EventParameters.voidParameters(),
				ValidationGuardSequence.Void, new ConstantTransition(STATES.sp_table_records_deleteHomesAndHistory_wait));
		fsmFacade.positionToStateVertex(STATES.sp_table_records_deleteHomesAndHistory_wait);
		// _deleteHomesAndHistory_execute is paired with the move from wait to finish.
		fsmFacade.addTransition(EVENTS.table_records_deleteHomesAndHistory_finish, EventParameters.voidParameters(),
				ValidationGuardSequence.Void,
				new ActionTransition(new _deleteHomesAndHistory_execute(), new ConstantTransition(STATES.sp_table_records_deleteHomesAndHistory_finish)));


		/*	Administration Division - 1 : Entering in Dataspaces Administration pane	*/
		fsmFacade.positionToStateVertex(sp_sessionIn);
		// Delete-history entry, with the same guard and prepare action as the other operations.
		fsmFacade.addTransition(
				EVENTS.table_records_deleteHistory,
				EventParameters.voidParameters(),
				ValidationGuardSequence.Void,
				new ConditionalTransition(
						new _refreshSelection(),
						new ActionTransition(new _dataSpaceAdmin_Prepare(), new ConstantTransition(STATES.sp_table_records_deleteHistory_main)),
						FSMTransitionsHelper.getTransition_PositionSafe()));
		/*	Administration Division - 2 : State definition	*/
		fsmFacade.positionToStateVertex(STATES.sp_table_records_deleteHistory);
		// Delete-history steps under their composite, shown in Pane_Manager.
		fsmFacade.addSimpleState(STATES.sk_table_records_deleteHistory_main, Pane_Manager);
		fsmFacade.addSimpleState(STATES.sk_table_records_deleteHistory_wait, Pane_Manager);
		fsmFacade.addSimpleState(STATES.sk_table_records_deleteHistory_finish, Pane_Manager);
		/*	Administration Division - 3 : Transition definition	*/
		fsmFacade.positionToStateVertex(STATES.sp_table_records_deleteHistory_main);
		// Unlike the other operations, this step reads its parameters implicitly from the page and
		// is guarded by _dataSpaceAdmin_checkEndDate. When that condition selects the wait branch,
		// the machine moves to the wait step. Otherwise CurrentStateChangingContentTransition is
		// taken instead, so the user does not reach the wait step.
		fsmFacade.addTransition(EVENTS.table_records_deleteHistory_wait, EventParameters.implicitFromPage(), ValidationGuardSequence.Void, new ConditionalTransition(
				new _dataSpaceAdmin_checkEndDate(), new ConstantTransition(STATES.sp_table_records_deleteHistory_wait),
				new CurrentStateChangingContentTransition()));
		// Reposition to the delete-history wait step before attaching its _finish transition.
		fsmFacade.positionToStateVertex(STATES.sp_table_records_deleteHistory_wait);
		// _deleteHistory_execute is paired with the move from wait to finish.
		fsmFacade.addTransition(EVENTS.table_records_deleteHistory_finish, EventParameters.voidParameters(),
				ValidationGuardSequence.Void, new ActionTransition(new _deleteHistory_execute(), new ConstantTransition(STATES.sp_table_records_deleteHistory_finish)));


		/*	Administration Division - 1 : Entering in Dataspaces Administration pane	*/
		fsmFacade.positionToStateVertex(sp_sessionIn);
		// Entry for deleting history of deleted homes, with the same guard and prepare action as
		// the others.
		fsmFacade.addTransition(
				EVENTS.table_records_deleteHistoryForDeletedHomes,
				EventParameters.voidParameters(),
				ValidationGuardSequence.Void,
				new ConditionalTransition(
						new _refreshSelection(),
						new ActionTransition(new _dataSpaceAdmin_Prepare(), new ConstantTransition(STATES.sp_table_records_deleteHistoryForDeletedHomes_main)),
						FSMTransitionsHelper.getTransition_PositionSafe()));
		/*	Administration Division - 2 : State definition	*/
		fsmFacade.positionToStateVertex(STATES.sp_table_records_deleteHistoryForDeletedHomes);
		// Steps of the deleted-homes history operation, shown in Pane_Manager.
		fsmFacade.addSimpleState(STATES.sk_table_records_deleteHistoryForDeletedHomes_main, Pane_Manager);
		fsmFacade.addSimpleState(STATES.sk_table_records_deleteHistoryForDeletedHomes_wait, Pane_Manager);
		fsmFacade.addSimpleState(STATES.sk_table_records_deleteHistoryForDeletedHomes_finish, Pane_Manager);
		/*	Administration Division - 3 : Transition definition	*/
		fsmFacade.positionToStateVertex(STATES.sp_table_records_deleteHistoryForDeletedHomes_main);
		// Plain move from main to wait.
		fsmFacade.addTransition(EVENTS.table_records_deleteHistoryForDeletedHomes_wait, EventParameters.voidParameters(),
				ValidationGuardSequence.Void, new ConstantTransition(STATES.sp_table_records_deleteHistoryForDeletedHomes_wait));
		fsmFacade.positionToStateVertex(STATES.sp_table_records_deleteHistoryForDeletedHomes_wait);
		// _deleteHistoryForDeletedHomes_execute is paired with the final move to the finish step.
		fsmFacade.addTransition(EVENTS.table_records_deleteHistoryForDeletedHomes_finish, EventParameters.voidParameters(),
				ValidationGuardSequence.Void,
				new ActionTransition(new _deleteHistoryForDeletedHomes_execute(),
						new ConstantTransition(STATES.sp_table_records_deleteHistoryForDeletedHomes_finish)));

	}

	/**
	 * True when the incoming event is one of the three delete-history events, so the answer is the
	 * same at entry, at the wait step and at the finish step. For example,
	 * table_records_deleteHistory_wait gives true, and table_records_deleteHomes gives false. A
	 * fresh list is built on each call and matched through contains, which compares with equals.
	 */
	public static final boolean isDeleteHistory(
		UIBuilder aUIHandle)
	{
		List<EventName> aList = new ArrayList<EventName>();
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_deleteHistory);
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_deleteHistory_wait);
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_deleteHistory_finish);
		return aList.contains(aUIHandle.getIncomingEvent().getEventName());
	}

	/**
	 * True for any of the three reopen events.
	 */
	private static boolean isReopenHomes(
		UIBuilder aUIHandle)
	{
		List<EventName> aList = new ArrayList<EventName>();
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_reopenHomes);
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_reopenHomes_wait);
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_reopenHomes_finish);
		return aList.contains(aUIHandle.getIncomingEvent().getEventName());
	}

	/**
	 * True for any of the three delete-homes-and-history events. These names do not appear in the
	 * delete-homes triple, so isDeleteHomes stays false for them.
	 */
	private static boolean isDeleteHomesAndHistory(
		UIBuilder aUIHandle)
	{
		List<EventName> aList = new ArrayList<EventName>();
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_deleteHomesAndHistory);
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_deleteHomesAndHistory_wait);
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_deleteHomesAndHistory_finish);
		return aList.contains(aUIHandle.getIncomingEvent().getEventName());
	}

	/**
	 * True for any of the three delete-homes events.
	 */
	private static boolean isDeleteHomes(
		UIBuilder aUIHandle)
	{
		List<EventName> aList = new ArrayList<EventName>();
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_deleteHomes);
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_deleteHomes_wait);
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_deleteHomes_finish);
		return aList.contains(aUIHandle.getIncomingEvent().getEventName());
	}

	/**
	 * True for any of the three deleted-homes history events. checkDataSpaceForAction also uses it
	 * to skip the live-home lookup.
	 */
	private static boolean isDeleteHistoryForDeletedHomes(
		UIBuilder aUIHandle)
	{
		List<EventName> aList = new ArrayList<EventName>();
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_deleteHistoryForDeletedHomes);
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_deleteHistoryForDeletedHomes_wait);
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_deleteHistoryForDeletedHomes_finish);
		return aList.contains(aUIHandle.getIncomingEvent().getEventName());
	}

	/**
	 * True for any of the three close-homes events.
	 */
	private static boolean isCloseHomes(
		UIBuilder aUIHandle)
	{
		List<EventName> aList = new ArrayList<EventName>();
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_closeHomes);
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_closeHomes_wait);
		aList.add(FSMDataSpacesAdministration.EVENTS.table_records_closeHomes_finish);
		return aList.contains(aUIHandle.getIncomingEvent().getEventName());
	}

	/**
	 * Tests the state being entered, taken from getNewStateVertex, against the six composite
	 * paths. Any main, wait or finish step of any operation gives true. Every test can only return
	 * true, so the order of the tests does not change the result.
	 */
	public boolean isManagingDataSpaces(
		UIBuilder aUIHandle)
	{
		StateVertex aNewStateVertex = aUIHandle.getNewStateVertex();
		if (aNewStateVertex.hasAncestor(STATES.sp_table_records_closeHomes))
		{
			return true;
		}
		if (aNewStateVertex.hasAncestor(STATES.sp_table_records_reopenHomes))
		{
			return true;
		}
		if (aNewStateVertex.hasAncestor(STATES.sp_table_records_deleteHomes))
		{
			return true;
		}
		if (aNewStateVertex.hasAncestor(STATES.sp_table_records_deleteHomesAndHistory))
		{
			return true;
		}
		if (aNewStateVertex.hasAncestor(STATES.sp_table_records_deleteHistory))
		{
			return true;
		}
		if (aNewStateVertex.hasAncestor(STATES.sp_table_records_deleteHistoryForDeletedHomes))
		{
			return true;
		}
		return false;
	}

	/**
	 * Picks the pane for a step by comparing the path with ==, so only the constant StatePath
	 * instances from STATES match. Each of the 18 steps (six operations times three steps) has its
	 * own component. For example, sp_table_records_closeHomes_wait yields a new UICloseHomesWait
	 * on every call.
	 */
	public UIAbstractComponentInWorkspace getComponentForDisplay(
		StatePath aStatePath, ManagerContext aContext, UIBuilder aUIHandle)
	{

		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_reopenHomes_main)
		{
			return new UIReopenHomes();
		}
		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_reopenHomes_wait)
		{
			return new UIReopenHomesWait();
		}
		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_reopenHomes_finish)
		{
			return new UIReopenHomesFinish();
		}

		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_closeHomes_main)
		{
			return new UICloseHomes();
		}
		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_closeHomes_wait)
		{
			return new UICloseHomesWait();
		}
		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_closeHomes_finish)
		{
			return new UICloseHomesFinish();
		}

		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_deleteHomes_main)
		{
			return new UIDeleteHomes();
		}
		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_deleteHomes_wait)
		{
			return new UIDeleteHomesWait();
		}
		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_deleteHomes_finish)
		{
			return new UIDeleteHomesFinish();
		}

		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_deleteHistory_main)
		{
			return new UIDeleteHistory();
		}
		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_deleteHistory_wait)
		{
			return new UIDeleteHistoryWait();
		}
		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_deleteHistory_finish)
		{
			return new UIDeleteHistoryFinish();
		}

		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_deleteHomesAndHistory_main)
		{
			return new UIDeleteHomesAndHistory();
		}
		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_deleteHomesAndHistory_wait)
		{
			return new UIDeleteHomesAndHistoryWait();
		}
		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_deleteHomesAndHistory_finish)
		{
			return new UIDeleteHomesAndHistoryFinish();
		}

		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_deleteHistoryForDeletedHomes_main)
		{
			return new UIDeleteHistoryForDeletedHomes();
		}
		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_deleteHistoryForDeletedHomes_wait)
		{
			return new UIDeleteHistoryForDeletedHomesWait();
		}
		if (aStatePath == FSMDataSpacesAdministration.STATES.sp_table_records_deleteHistoryForDeletedHomes_finish)
		{
			return new UIDeleteHistoryForDeletedHomesFinish();
		}

		// Any path other than the 18 administration steps, including the composite paths
		// themselves, gives null.
		return null;
	}

	/**
	 * True exactly when checkDataSpaceForAction gives no warning. This also holds when the
	 * incoming event belongs to none of the six operations and the home can be found.
	 */
	public static final boolean isOperationPossible(
		Adaptation aHomeRecord, UIBuilder aUIHandle)
	{
		return FSMDataSpacesAdministration.checkDataSpaceForAction(aHomeRecord, aUIHandle) == null;
	}

	/**
	 * Because && short-circuits, getHome is never called here for the deleted-homes operation. For
	 * the other events the home is looked up here and then again inside the chosen rule method.
	 * Each event belongs to one triple only, so at most one branch below applies. For example, a
	 * close _finish event skips the delete-history test and runs checkDataSpace_closeHome.
	 */
	public static final UserMessage checkDataSpaceForAction(
		Adaptation aHomeRecord, UIBuilder aUIHandle)
	{
		// The incoming event decides which rule set is applied, so the same record can be accepted
		// for one action and refused for another. If the event belongs to none of the six
		// operations, null is returned and the record counts as eligible, unless its home is not
		// found: only the operation on deleted homes works without one.
		if (!FSMDataSpacesAdministration.isDeleteHistoryForDeletedHomes(aUIHandle) && FSMDataSpacesAdministration.getHome(aHomeRecord) == null)
		{
			// The warning is built from the key string stored in the record, because there is no
			// home object to describe.
			return AdminMessages.get_Admin_ActionsOnDataSpaces_Warning_HomeNotFound(aHomeRecord.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath));
		}
		if (FSMDataSpacesAdministration.isDeleteHistory(aUIHandle))
		{
			return FSMDataSpacesAdministration.checkDataSpace_deleteHistory(aHomeRecord);
		}
		if (FSMDataSpacesAdministration.isCloseHomes(aUIHandle))
		{
			return FSMDataSpacesAdministration.checkDataSpace_closeHome(aHomeRecord);
		}
		if (FSMDataSpacesAdministration.isDeleteHistoryForDeletedHomes(aUIHandle))
		{
			return FSMDataSpacesAdministration.checkDataSpace_deleteHistoryForDeletedHomes(aHomeRecord);
		}
		if (FSMDataSpacesAdministration.isDeleteHomes(aUIHandle))
		{
			return FSMDataSpacesAdministration.checkDataSpace_deleteHomes(aHomeRecord);
		}
		if (FSMDataSpacesAdministration.isDeleteHomesAndHistory(aUIHandle))
		{
			return FSMDataSpacesAdministration.checkDataSpace_deleteHomesAndHistory(aHomeRecord);
		}
		if (FSMDataSpacesAdministration.isReopenHomes(aUIHandle))
		{
			return FSMDataSpacesAdministration.checkDataSpace_reopenHomes(aHomeRecord);
		}
		return null;
	}

	/**
	 * Precondition: the record's home must exist, since the overload below calls methods on it
	 * directly. checkDataSpaceForAction ensures this before calling.
	 */
	static final UserMessage checkDataSpace_closeHome(
		Adaptation aHomeRecord)
	{
		AdaptationHome aHome = FSMDataSpacesAdministration.getHome(aHomeRecord);
		return FSMDataSpacesAdministration.checkDataSpace_closeHome(aHome);
	}

	/**
	 * Rules in order, first match wins. A home whose spec forbids closing gets the
	 * technical-branch warning. A reference branch cannot be closed. A home that is already closed
	 * gets the data-space message if it is a branch and the snapshot message otherwise. An open,
	 * ordinary home gives null. Example: a closed non-branch home passes the first two tests and
	 * returns SnapshotAlreadyClosed.
	 */
	private static UserMessage checkDataSpace_closeHome(
		final AdaptationHome aHome)
	{
		if (HomeSpecs.SINGLETON.getHomeSpec(aHome.getKey()).isForbiddenToCloseDataspace())
		{
			return AdminMessages.get_Admin_ActionsOnDataSpaces_Warning_TechnicalBranch();
		}
		if (aHome.isBranchReference())
		{
			return AdminMessages.get_Admin_CloseHomes_Warning_IsReferenceBranch();
		}
		if (!aHome.isOpen())
		{
			if (aHome.isBranch())
			{
				return AdminMessages.get_Admin_CloseHomes_Warning_DataSpaceAlreadyClosed();
			}
			return AdminMessages.get_Admin_CloseHomes_Warning_SnapshotAlreadyClosed();
		}
		return null;
	}

	/**
	 * Works on a deleted-home record rather than a live home, so getHome is not used. The purge
	 * bean is read before any test. The record is refused if DspBridge does not report it as a
	 * deleted home with history. Otherwise it is refused only when its purge status is accepted by
	 * RtaFilterOnStatus and the count after marking is zero or below. Every other case gives null.
	 */
	static final UserMessage checkDataSpace_deleteHistoryForDeletedHomes(
		Adaptation aHomeRecord)
	{

		RtaPurgeHistoryBean aHistoryBean = (RtaPurgeHistoryBean) aHomeRecord.get(RtaRepositoryAdaptationPaths._deletedHomes_HistoryPurgePath);
		if (!DspBridge.isDeletedHomeWithHistory(aHomeRecord))
		{
			return AdminMessages.get_Admin_ActionsOnDataSpaces_Warning_DeletedDataspaceHasNoHistory();
		}
		if (RtaFilterOnStatus.acceptStatusForHistoryPurge(aHistoryBean))
		{
			// For example, a count of 0 returns IsFullyMarkedForHistoryPurge, while a count of 3
			// falls through to null.
			if (DspBridge.getNbHvRecordsAfterMarkingForHistoryPurgeForDeletedHome(aHomeRecord) <= 0)
			{
				return AdminMessages.get_Admin_DeleteHistory_Warning_IsFullyMarkedForHistoryPurge();
			}
		}
		return null;
	}

	/**
	 * Precondition: the record's home must exist. The private overload calls methods on it without
	 * a null check.
	 */
	static final UserMessage checkDataSpace_deleteHistory(
		Adaptation aHomeRecord)
	{
		AdaptationHome aHome = FSMDataSpacesAdministration.getHome(aHomeRecord);
		return FSMDataSpacesAdministration.checkDataSpace_deleteHistory(aHome);
	}

	/**
	 * Rules in order. A technical branch is refused; this uses isTechnicalBranch, whereas close
	 * and reopen use the home spec's forbidden-to-close flag. A version is refused as having no
	 * history. A home without history is refused. A home marked for purge is refused when no
	 * records remain after marking.
	 */
	private static UserMessage checkDataSpace_deleteHistory(
		final AdaptationHome aHome)
	{
		if (aHome.isTechnicalBranch())
		{
			return AdminMessages.get_Admin_ActionsOnDataSpaces_Warning_TechnicalBranch();
		}
		if (aHome.isVersion())
		{
			return AdminMessages.get_Admin_ActionsOnDataSpaces_Warning_SnapshotsHaveNoHistory();
		}
		if (!DspBridge.hasHistory(aHome))
		{
			return AdminMessages.get_Admin_ActionsOnDataSpaces_Warning_DataspaceHasNoHistory();
		}
		// Only a home already marked for purge has its record count checked. An unmarked home that
		// passed the tests above always gives null.
		if (aHome.isMarkedForHistoryPurge())
		{
			if (DspBridge.getNbHvRecordsAfterMarkingForHistoryPurge(aHome) <= 0)
			{
				return AdminMessages.get_Admin_DeleteHistory_Warning_IsFullyMarkedForHistoryPurge();
			}
		}
		return null;
	}

	/**
	 * Precondition: the record's home must exist before the overload below is called.
	 */
	static final UserMessage checkDataSpace_deleteHomes(
		Adaptation aHomeRecord)
	{
		AdaptationHome aHome = FSMDataSpacesAdministration.getHome(aHomeRecord);
		return FSMDataSpacesAdministration.checkDataSpace_deleteHomes(aHome);
	}

	/**
	 * Rules in order. Technical branches and reference branches are refused. Any open home is
	 * refused, with a data-space or snapshot message depending on isBranch. So only a closed,
	 * non-technical, non-reference home passes. Example: an open branch returns DataSpaceOpen.
	 */
	private static UserMessage checkDataSpace_deleteHomes(
		final AdaptationHome aHome)
	{
		if (aHome.isTechnicalBranch())
		{
			return AdminMessages.get_Admin_ActionsOnDataSpaces_Warning_TechnicalBranch();
		}
		if (aHome.isBranchReference())
		{
			return AdminMessages.get_Admin_DeleteHomes_Warning_IsReferenceBranch();
		}
		if (aHome.isOpen())
		{
			if (aHome.isBranch())
			{
				return AdminMessages.get_Admin_DeleteHomes_Warning_DataSpaceOpen();
			}
			return AdminMessages.get_Admin_DeleteHomes_Warning_SnapshotOpen();
		}
		return null;
	}

	/**
	 * Applies exactly the delete-homes rules to the home. No history condition is checked for the
	 * combined operation.
	 */
	static final UserMessage checkDataSpace_deleteHomesAndHistory(
		Adaptation aHomeRecord)
	{
		AdaptationHome aHome = FSMDataSpacesAdministration.getHome(aHomeRecord);
		return FSMDataSpacesAdministration.checkDataSpace_deleteHomes(aHome);
	}

	/**
	 * Finds the repository through the home that contains the record. The key string stored at
	 * _homes_homeKeyPath is parsed into a HomeKey and looked up there. Whatever lookupHome returns
	 * is passed back unchanged; checkDataSpaceForAction treats a null result as the home not being
	 * found.
	 */
	private static AdaptationHome getHome(
		Adaptation aHomeRecord)
	{
		Repository aRepo = aHomeRecord.getContainer().getHome().getRepository();
		String aHomeKeyAsString = aHomeRecord.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath);
		AdaptationHome aHome = aRepo.lookupHome(HomeKey.parse(aHomeKeyAsString));
		return aHome;
	}

	/**
	 * Precondition: the record's home must exist. The overload below calls methods on it directly.
	 */
	static final UserMessage checkDataSpace_reopenHomes(
		Adaptation aHomeRecord)
	{
		AdaptationHome aHome = FSMDataSpacesAdministration.getHome(aHomeRecord);
		return FSMDataSpacesAdministration.checkDataSpace_reopenHomes(aHome);
	}

	/**
	 * Rules in order. A home whose spec forbids closing also cannot be reopened. An open home is
	 * refused with a branch or snapshot message. A closed home under a closed parent branch is
	 * refused. Every other closed home gives null. Example: a closed branch whose parent is open
	 * reaches the end and returns null.
	 */
	private static UserMessage checkDataSpace_reopenHomes(
		final AdaptationHome aHome)
	{
		if (HomeSpecs.SINGLETON.getHomeSpec(aHome.getKey()).isForbiddenToCloseDataspace())
		{
			return AdminMessages.get_Admin_ActionsOnDataSpaces_Warning_TechnicalBranch();
		}
		if (aHome.isOpen())
		{
			if (aHome.isBranch())
			{
				return AdminMessages.get_Admin_ReopenHomes_Warning_DataSpaceAlreadyOpen();
			}
			return AdminMessages.get_Admin_ReopenHomes_Warning_SnapshotAlreadyOpen();
		}
		// Reached only for closed homes, because open ones have already returned above.
		if (DspBridge.hasClosedParentBranch(aHome))
		{
			return AdminMessages.get_Admin_ReopenHomes_Warning_ParentDataSpaceClosed();
		}
		return null;
	}

}
