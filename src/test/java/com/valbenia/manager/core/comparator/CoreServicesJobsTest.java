/*
 * Checks the core service flows that the start defines: compare and merge, the Ajax handlers for
 * trees, panes, associations and prevalidation, MDM components and perspectives. Most tests look
 * up a transition by source state and event through StartDefinitions, then compare its rule
 * classes in order and its targets. One test renders the comparator menu with a UIBuilder that
 * records link values. The local guards helper reads a transition's validation guard from the
 * build facade.
 */
package com.valbenia.manager.core.comparator;

import static com.valbenia.manager.StartDefinitions.facade;
import static com.valbenia.manager.StartDefinitions.handler;
import static com.valbenia.manager.StartDefinitions.hasState;
import static com.valbenia.manager.StartDefinitions.rules;
import static com.valbenia.manager.StartDefinitions.targets;
import static com.valbenia.manager.StartDefinitions.transition;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.onwbp.base.rule.RuleName;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.Transition;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.ajax.panes.AjaxUserPreferenceNavigatorWidth;
import com.valbenia.manager.core.ajax.panes.UIAjaxSessionAlive;
import com.valbenia.manager.core.ajax.tree.AjaxInstanceContentTreeExpander;
import com.valbenia.manager.core.apv.AjaxGetNodePathToUpdate;
import com.valbenia.manager.core.apv.AjaxUpdate;
import com.valbenia.manager.core.apv.AjaxValidateInputReport;
import com.valbenia.manager.core.association.SncAjaxDuplicateURL;
import com.valbenia.manager.core.association._sncCloseLinkRecord;
import com.valbenia.manager.core.comparator.rules._branchMerge;
import com.valbenia.manager.core.comparator.rules._checkAllDecisionTaken;
import com.valbenia.manager.core.comparator.rules._checkBranchIsLocked;
import com.valbenia.manager.core.comparator.rules._computeHomesDifferences;
import com.valbenia.manager.core.comparator.rules._isMergeToSafeParent;
import com.valbenia.manager.core.comparator.rules._prepareForMerge;
import com.valbenia.manager.core.comparator.rules._resetCompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.mdmcomponent.UIMDMComponent_isFinished;
import com.valbenia.manager.core.mdmcomponent._mdmComponent_accept;
import com.valbenia.manager.core.mdmcomponent._mdmComponent_isCommentEmpty;
import com.valbenia.manager.core.mdmcomponent._mdmComponent_setComment;
import com.valbenia.manager.core.menubutton.MenuButtonUtils;
import com.valbenia.manager.core.perspectives.FSMPpv;
import com.valbenia.manager.core.perspectives._setDefaultPerspective;
import com.valbenia.manager.core.rules.actions._resetUserIfNotRootOrNotHybrid;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._performSelection;
import com.valbenia.manager.core.selector._performSelectionFromRequestContext;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesFsmStates;
import com.valbenia.manager.dataSpaces.rules.action._unlockDataSpace;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.service.definition.builtin.UslAssociationAttach;
import com.valbenia.ui.service.definition.builtin.UslAssociationDetach;
import com.valbenia.ui.service.definition.builtin.UslDuplicate;
import com.valbenia.ui.service.definition.builtin.UslMerge;

/**
 * The core services' flows as the start defines them: compare and merge, the Ajax handlers,
 * associations, prevalidation, MDM components and perspectives.
 */
class CoreServicesJobsTest
{
	@Test
	void mergeServicePreparesThenComparesInTheComparatorState() throws Exception
	{
		Transition start = transition(MainFsmStates.sp_sessionIn, UslMerge.start_home_merge);
		// Starting a merge selects the data first, then prepares the merge, and lands in the
		// comparator state.
		assertEquals(List.of(_performSelection.class, _prepareForMerge.class), rules(start));
		assertEquals(List.of(MainFsmStates.sp_comparator_main), targets(start));
		assertTrue(hasState(MainFsmStates.sp_comparator_main));

		Transition compute = transition(MainFsmStates.sp_comparator_main, MainEventNames.compute_homes_differences);
		// Only the first three rules are fixed: compute the differences, reset the compare
		// context, then pick the root state.
		assertEquals(List.of(_computeHomesDifferences.class, _resetCompareContext.class, _getCurrentFunctionalCategoryRootState.class),
			rules(compute).subList(0, 3));
	}

	@Test
	void mergeNeedsEveryDecisionThenMergesUnlocksAndResets() throws Exception
	{
		// Waiting for a merge is guarded: the branch lock is checked before checking that every
		// decision has been taken.
		assertEquals(List.of(_checkBranchIsLocked.class, _checkAllDecisionTaken.class),
			guards(MainFsmStates.sp_comparator_main, MainEventNames.comparator_doMerge_wait));

		Transition merge = transition(MainFsmStates.sp_comparator_main, MainEventNames.comparator_doMerge);
		List<Class<?>> rules = rules(merge);
		// The merge runs before the selection is restored, the dataspace unlocked and the compare
		// context reset.
		assertEquals(List.of(_branchMerge.class, _performSelectionFromRequestContext.class, _unlockDataSpace.class, _resetCompareContext.class),
			rules.subList(0, 4));
		// Whatever lies between, the last rule must be the safe-parent check.
		assertEquals(_isMergeToSafeParent.class, rules.get(rules.size() - 1));
		// The home validation report must be one of the possible targets.
		assertTrue(targets(merge).contains(DataSpacesFsmStates.sp_dataSpaces_homeValidationReport));
	}

	@Test
	void eachFilterItemOfAMergeSendsItsOwnFlag()
	{
		ManagerContext context = new ManagerContext();
		// The compare context is switched to merge mode before the menu is built.
		context.getCompareContext().setForMerge();
		List<String> flags = new ArrayList<>();
		// The builder records each link value instead of building a link, and returns an empty
		// string.
		UIBuilder builder = new UIBuilder(null)
		{
			@Override
			public String getRequestLink(EventName anEvent, ParameterName aName, String aValue)
			{
				flags.add(aValue);
				return "";
			}
		};
		MenuButtonUtils.getMenuButtonItemListForComparator(context, builder);
		// Six filter items, each sending its own one-letter flag, in menu order.
		assertEquals(List.of("n", "r", "d", "l", "c", "s"), flags);
	}

	@Test
	void ajaxRequestsAreServedByTheTreeAndPaneHandlers() throws Exception
	{
		assertEquals(AjaxInstanceContentTreeExpander.class, handler(MainEventNames.instanceContentTree_expand));
		assertEquals(AjaxUserPreferenceNavigatorWidth.class, handler(MainEventNames.user_preference_navigatorWidth));
		assertEquals(UIAjaxSessionAlive.class, handler(MainEventNames.EventName_sessionAlive));
	}

	@Test
	void associationsAttachThenRefreshAndCloseTheLinkDialog() throws Exception
	{
		// Classes not imported here are resolved by their fully qualified names.
		assertEquals(Class.forName("com.valbenia.manager.core.association.SncAjaxDetach"), handler(UslAssociationDetach.snc_detach));
		assertEquals(SncAjaxDuplicateURL.class, handler(UslDuplicate.snc_duplicateURL));
		assertEquals(List.of(Class.forName("com.valbenia.manager.core.association._SncDoAttach"), _resetUserIfNotRootOrNotHybrid.class),
			rules(transition(MainFsmStates.sp_sessionIn, UslAssociationAttach.snc_doAttach)));

		// Closing the link dialog closes the link record, restores the selection from the request
		// and picks the root state, in that order.
		Transition close = transition(MainFsmStates.sp_snc_link_record, com.valbenia.manager.core.association.FSMSNC.EVENTS.closeSncLinkRecord);
		assertEquals(List.of(_sncCloseLinkRecord.class, _performSelectionFromRequestContext.class, _getCurrentFunctionalCategoryRootState.class),
			rules(close));
		assertTrue(hasState(MainFsmStates.sp_snc_link_record));
	}

	@Test
	void prevalidationRequestsAreServedByTheirHandlers() throws Exception
	{
		assertEquals(AjaxValidateInputReport.class, handler(UIHttpConstants.EVENT_AJAX_PREVALIDATION));
		assertEquals(AjaxUpdate.class, handler(UIHttpConstants.EVENT_AJAX_UPDATE));
		assertEquals(Class.forName("com.valbenia.manager.core.apv.AjaxReset"), handler(UIHttpConstants.EVENT_AJAX_RESET));
		assertEquals(AjaxGetNodePathToUpdate.class, handler(UIHttpConstants.EVENT_AJAX_UPDATE_FROM_SUBSESSION));
	}

	@Test
	void mdmComponentAcceptsOnlyWithACommentThenLogsOut() throws Exception
	{
		assertTrue(hasState(MainFsmStates.sp_mdmComponent));
		// The finished check is served by an Ajax handler of its own.
		assertEquals(UIMDMComponent_isFinished.class, handler(MainEventNames.mdmComponent_isFinished));
		// Accepting with a comment first checks whether the comment is empty, then stores it.
		assertEquals(List.of(_mdmComponent_isCommentEmpty.class, _mdmComponent_setComment.class),
			rules(transition(MainFsmStates.sp_mdmComponent, MainEventNames.mdmComponent_setComment_accept)));

		// Accepting from the session runs the accept rule, resets the user, and ends in the
		// logged-out state.
		Transition accept = transition(MainFsmStates.sp_sessionIn, MainEventNames.mdmComponent_accept);
		assertEquals(List.of(_mdmComponent_accept.class, _resetUserIfNotRootOrNotHybrid.class), rules(accept));
		assertEquals(List.of(MainFsmStates.sp_sessionOutLoggedOut), targets(accept));
	}

	@Test
	void perspectiveSelectionPicksTheStateOrDeniesAccess() throws Exception
	{
		assertTrue(hasState(FSMPpv.States.sp_perspective_main));
		assertEquals(_setDefaultPerspective.class, handler(UIHttpConstants.EVENT_PPV_SET_DEFAULT));
		Transition select = transition(MainFsmStates.sp_sessionIn, UIHttpConstants.EVENT_SELECT_PPV);
		assertEquals(List.of(Class.forName("com.valbenia.manager.core.perspectives._performPerspectiveSelection"), _resetUserIfNotRootOrNotHybrid.class),
			rules(select));
		// The access denied state is the only constant target of a perspective selection.
		assertEquals(List.of(MainFsmStates.sp_accessDenied), targets(select));
	}

	/**
	 * Finds the first transition entry for the source and event, throwing NoSuchElementException
	 * when there is none. The guard must be a validation guard sequence, or the cast fails; its
	 * rules are returned as classes in their order.
	 */
	private static List<Class<?>> guards(StatePath source, EventName event) throws Exception
	{
		FsmBuildFacade.TransitionEntry entry = facade().getTransitions().stream()
			.filter(each -> source.equals(each.getSource()) && event.equals(each.getEvent()))
			.findFirst().orElseThrow();
		return ((ValidationGuardSequence) entry.getGuard()).getRules().stream().map(RuleName::getRuleClass).collect(Collectors.toList());
	}
}
