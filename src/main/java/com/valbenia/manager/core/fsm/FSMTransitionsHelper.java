/*
 * Builds reusable transition chains for state-machine definitions and answers whether an incoming
 * event is an initial or login event. getTransition_PositionSafe is the shared fallback used by
 * the archive and validation transitions: after a safe selection, the _refreshSelection check
 * picks one of two branches, and both run _resetUserIfNotRootOrNotHybrid and end in the logged-out
 * session state, one first running _getCurrentFunctionalCategoryRootState. The event checks each
 * have UIBuilder and ExpressionContext overloads that extract the event name and delegate to the
 * EventName form. getTransition_Error wraps a message-setting action around a caller-supplied next
 * transition.
 */
package com.valbenia.manager.core.fsm;

import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule.RuleName;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.Transition;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.rules.actions._resetUserIfNotRootOrNotHybrid;
import com.valbenia.manager.core.rules.actions._setErrorPageMessages;
import com.valbenia.manager.core.rules.dynamics._importArchiveSearchDifferences;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSafeSelection;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.data.fsm.DataEventNames;
import com.valbenia.manager.data.fsm.DataFsmStates;
import com.valbenia.manager.data.rules.action._resetTreeOptimizationContext;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesFsmStates;
import com.valbenia.manager.dataSpaces.rules.guard._checkArchiveLocation;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.service.definition.builtin.UslValidation;

/**
 * Implementing the name interfaces lets unqualified constants such as EventName_submitLogin
 * resolve inside this class.
 */
public final class FSMTransitionsHelper implements MainEventNames, MainParameterNames, MainFsmStates
{
	public static final class DataSpacesFSM
	{
		public static final class ArchivesFSM
		{
			public static void addImportSearchDifferences(FsmBuildFacade fsmFacade)
			{
				// The archive-location guard runs first; then the _refreshSelection check picks
				// between computing the import differences, which also falls back to the
				// safe-position chain, and going to the safe-position chain directly.
				fsmFacade.addTransition(MainEventNames.archive_import_searchDifferences, 
						EventParameters.implicitFromPage(), 
						new ValidationGuardSequence().add(RuleName.forRuleNameInWebProcess(_checkArchiveLocation.class)), 
						new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class), 
								new DynamicTransition(RuleName.forRuleNameInWebProcess(_importArchiveSearchDifferences.class), 
										getTransition_PositionSafe()), 
								getTransition_PositionSafe()));
			}
			
		}
	}
	
	public static final void addValidationDataSpaceStartTransition(FsmBuildFacade fsmFacade)
	{
		// Performing selection first, then going to the validation report.
		fsmFacade.addTransition(UslValidation.validateHome_wait, 
				EventParameters.withParameters(new ParameterName[] {
						UIHttpConstants.PNAME_SELECT_BRANCH,
						UIHttpConstants.PNAME_SELECT_VERSION
				}), 
				ValidationGuard.Void, 
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), 
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
							new ConstantTransition(DataSpacesFsmStates.sp_dataSpaces_homeValidationReport), 
							getTransition_PositionSafe())));
	}


	public static final void addOptimizeAndRefactorStartTransition(FsmBuildFacade fsmFacade) 
	{
		// The event takes no parameters; selection is performed, the tree optimization context
		// reset, and the machine enters the optimize-and-refactor main state.
		fsmFacade.addTransition(DataEventNames.instanceOptimizeAndRefactor, 
				EventParameters.voidParameters(),
				ValidationGuard.Void,
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSelection.class), 
				new ActionTransition(RuleName.forRuleNameInWebProcess(_resetTreeOptimizationContext.class), 
				new ConstantTransition(DataFsmStates.sp_data_instanceOptimizeAndRefactorMain))));
						
	}
	
	public static Transition getTransition_PositionSafe()
	{
		// Performing safe selection before refreshing the selection.
		return new DynamicTransition(RuleName.forRuleNameInWebProcess(_performSafeSelection.class), 
				new ConditionalTransition(new _refreshSelection(true), 
				new DynamicTransition(RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class), 
				new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserIfNotRootOrNotHybrid.class), 
				new ConstantTransition(MainFsmStates.sp_sessionOutLoggedOut))),
				new ActionTransition(RuleName.forRuleNameInWebProcess(_resetUserIfNotRootOrNotHybrid.class), 
				new ConstantTransition(MainFsmStates.sp_sessionOutLoggedOut))));
	}
	
	public static boolean isInitialEvent(UIBuilder builder) 
	{
		return isInitialEvent(builder.getIncomingEvent().getEventName());
	}
	
	public static boolean isInitialEvent(ExpressionContext context) 
	{
		return isInitialEvent(context.getIncomingEventName());
	}
	
	public static boolean isInitialEvent(EventName eventName)
	{
		// Exactly three event names count as initial: the default initial event, the profile
		// initial event and the hybrid initial event.
		return EventName.InitialDefault.equals(eventName) ||
			   EventName.InitialMyProfile.equals(eventName) ||
			   UIHttpConstants.EVENT_INITIAL_HYBRID.equals(eventName);
	}

	public static boolean isInitialOrLoginEvent(UIBuilder builder) 
	{
		return isInitialOrLoginEvent(builder.getIncomingEvent().getEventName());
	}
	public static boolean isInitialOrLoginEvent(ExpressionContext context) 
	{
		return isInitialOrLoginEvent(context.getIncomingEventName());
	}
	
	public static boolean isInitialOrLoginEvent(EventName eventName)
	{
		if(isInitialEvent(eventName))
		{
			return true;
		}

		// Login submission is the only event added on top of the initial ones.
		return EventName_submitLogin.equals(eventName);
	}
	
	public static Transition getTransition_Error(UserMessage title, UserMessage[] content, Transition transitionAfter)
	{
		// A new _setErrorPageMessages action carries the title and content, then control continues
		// with transitionAfter.
		return new ActionTransition(new _setErrorPageMessages(title, content), transitionAfter);
	}
}
