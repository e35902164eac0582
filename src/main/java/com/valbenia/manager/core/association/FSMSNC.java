/*
 * Wires the events of an association node's sub-navigation controls into the manager state machine
 * through one shared instance. Transitions added after each positionToStateVertex call belong to
 * that state: the Ajax detach, mass delete and duplicate requests, attach, move and both
 * views-configuration saves hang on the session state, and the dialog close hangs on
 * sp_snc_link_record, so moving a registration across the second positioning changes which state
 * answers it. Save-and-quit runs a selection check, the save rule, a context reset and a selection
 * refresh, then moves to the functional category's root state; a failing save stays on the current
 * state, and other failures take the position-safe transition. Closing the link dialog either
 * reselects from the request and heads to that root state, or shows the full refresh-table pane.
 */
package com.valbenia.manager.core.association;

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
import com.onwbp.core.fsm.PaneTransition;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.ui.ContentTypeUtils;
import com.onwbp.core.ui.PaneName;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.rules.actions._resetUserIfNotRootOrNotHybrid;
import com.valbenia.manager.core.selector._checkSelection;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.views._viewsConfigurationContextReset;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.service.definition.builtin.UslAssociationAttach;
import com.valbenia.ui.service.definition.builtin.UslAssociationDetach;
import com.valbenia.ui.service.definition.builtin.UslAssociationMove;
import com.valbenia.ui.service.definition.builtin.UslDuplicate;
import com.valbenia.ui.service.definition.builtin.UslMassDelete;

/**
 * Class to hold Sub Navigation Controls for Association Node (AssociationNode view) 
 *
 */
public final class FSMSNC extends AbstractSubFSM {
	
		/**
		 * The only instance: the constructor is private, so the state machine definition is shared
		 * through this field.
		 */
		public static final FSMSNC SINGLETON = new FSMSNC();

		private FSMSNC() {}
		
		/** ------------------------------ EVENTS, PANES, PARAMETERS (specific to this FSM) ------------------ */

		public static interface EVENTS {

			/**
			 * Names this FSM's own events; the two views-configuration saves are accepted in the
			 * session state, while closeSncLinkRecord is added only while positioned on the
			 * link-record dialog state.
			 */
			public static final EventName snc_viewsConfiguration_save = EventName.forName("snc_viewsConfiguration_save");
			/**
			 * Unlike plain save, which ends either on the current state or on the position-safe
			 * transition, this event leaves toward the functional category root once the check,
			 * save and refresh succeed.
			 */
			public static final EventName snc_viewsConfiguration_saveAndQuit = EventName.forName("snc_viewsConfiguration_saveAndQuit");
			public static final EventName closeSncLinkRecord = EventName.forName("closeSncLinkRecord");


		}
		/**
		 * Both entries render the same close-modal-and-refresh-parent-table page; the sub-pane
		 * form ends attach and move, and the full-pane form is the false branch when the link
		 * dialog closes.
		 */
		private static interface PANES {

			public static final PaneName refreshTableSubPane = PaneName.inWebProcessForSubPane("ebx_closeUniqueModalAndRefreshParentTable.html", ContentTypeUtils.HTML);
			public static final PaneName refreshTablePane = PaneName.inWebProcess("ebx_closeUniqueModalAndRefreshParentTable.html", ContentTypeUtils.HTML);
			
		}

		public static interface PARAMETERS {
			

		}

		
		/** ----------------------------------- FSM DEFINITION ------------------------------------------------------------------- */

		@Override
		public final void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
		{
			// Position on the session state
			fsmFacade.positionToStateVertex(sp_sessionIn);
			
			// --- ajax services requests (detach record, mass delete, duplicate record) -----------
			fsmFacade.acceptUIHttpRequest(
					UslAssociationDetach.snc_detach,
					EventParameters.withParameters(new ParameterName[]{UIHttpConstants.PNAME_SELECT_TABLE_NAME, ajaxComponentIndex, UIHttpConstants.PNAME_SELECT_XPATH}),
					new SncAjaxDetach());
			// Mass delete takes the same table name, component index and record xpath as detach;
			// SncAjaxDelete reads them back through SncSpecificParameter and checks permissions
			// before deleting.
			fsmFacade.acceptUIHttpRequest(
					UslMassDelete.snc_delete,
					EventParameters.withParameters(new ParameterName[]{UIHttpConstants.PNAME_SELECT_TABLE_NAME, ajaxComponentIndex, UIHttpConstants.PNAME_SELECT_XPATH}),
					new SncAjaxDelete());
			// The duplicate request only answers with a URL for a sub session; the record copy
			// itself is left to the duplicate service that URL opens.
			fsmFacade.acceptUIHttpRequest(
					UslDuplicate.snc_duplicateURL,
					EventParameters.withParameters(new ParameterName[]{UIHttpConstants.PNAME_SELECT_TABLE_NAME, ajaxComponentIndex, UIHttpConstants.PNAME_SELECT_XPATH}),
					new SncAjaxDuplicateURL());
			

			// --- Standard requests (do attach, do move) -------
			fsmFacade.addTransition(UslAssociationAttach.snc_doAttach, EventParameters.voidParameters(), ValidationGuard.Void,
					
					new ActionTransition(
							new _SncDoAttach(), new ActionTransition(
									RuleName.forRuleNameInWebProcess(_resetUserIfNotRootOrNotHybrid.class),
									new PaneTransition(PANES.refreshTableSubPane))));
			// Move mirrors attach step for step: its own action rule, then the user reset rule,
			// then the sub-pane refresh; both declare void parameters and use the void guard.
			fsmFacade.addTransition(UslAssociationMove.snc_doMove, EventParameters.voidParameters(), ValidationGuard.Void,
					
					new ActionTransition(
							new _SncDoMove(), new ActionTransition(
									RuleName.forRuleNameInWebProcess(_resetUserIfNotRootOrNotHybrid.class),
									new PaneTransition(PANES.refreshTableSubPane))));

			
			// --- views configuration actions  ------------------------------------------------------------------
			
			// save and quit
			fsmFacade.addTransition(EVENTS.snc_viewsConfiguration_saveAndQuit, EventParameters.implicitFromPage(), ValidationGuard.Void,
					
					new ConditionalTransition(
							new _checkSelection(false, true),
							new ConditionalTransition(
									RuleName.forRuleNameInWebProcess(_snc_viewsConfiguration_save.class), 
									new ActionTransition(
											RuleName.forRuleNameInWebProcess(_viewsConfigurationContextReset.class),
											new ConditionalTransition(
													new _refreshSelection(),
													new DynamicTransition(
															RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
															FSMTransitionsHelper.getTransition_PositionSafe()
															
														),
													FSMTransitionsHelper.getTransition_PositionSafe())),
									CurrentStateTransition.getSingleton()),
							FSMTransitionsHelper.getTransition_PositionSafe()
						));
			
			
			// save (no quit): stay in the current state
			fsmFacade.addTransition(EVENTS.snc_viewsConfiguration_save, EventParameters.implicitFromPage(), ValidationGuard.Void,
					
					new ConditionalTransition(
							RuleName.forRuleNameInWebProcess(_refreshSelection.class),
							new ConditionalTransition(
									RuleName.forRuleNameInWebProcess(_snc_viewsConfiguration_save.class), 
									CurrentStateTransition.getSingleton(),
									CurrentStateTransition.getSingleton()),
							FSMTransitionsHelper.getTransition_PositionSafe()
						));
			
		
			
			// -- the record link dialog view -----
			fsmFacade.positionToStateVertex(sp_snc_link_record);
			// user closed link record dialog: she might have linked a record
			fsmFacade.addTransition(EVENTS.closeSncLinkRecord, EventParameters.voidParameters(), ValidationGuard.Void,
					
					new ConditionalTransition(
							new _sncCloseLinkRecord(), // check user linked something or not
							// reselect the tableRecords for navigation
							new DynamicTransition(
									RuleName.forRuleNameInWebProcess(_performSelectionFromRequestContext.class),
									// get back to the root state of the current functional category
									new DynamicTransition(
											RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), 
											new ConstantTransition(sp_accessDenied)
									)
							), new PaneTransition(PANES.refreshTablePane)
					)
					);
			
			
		}
		
		

}
