/*
 * Test helper that answers questions about the manager's state machines from one shared recorded
 * facade. It can tell whether a state exists, find the transition of an event on a state, and find
 * the Ajax handler class of an event. It can also walk a transition chain to list the rule classes
 * it runs or the constant states it can reach. Every lookup goes through facade(), so the
 * definitions are built on the first call only.
 */
package com.valbenia.manager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.onwbp.base.rule.RuleName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.Transition;
import com.valbenia.manager.core.Installer;

/**
 * The state machines as the start defines them: Installer.defineFsm run once on a recording facade.
 */
public final class StartDefinitions
{
	/**
	 * Shared by every test in the JVM; it is read and written only inside the synchronized
	 * facade().
	 */
	private static FsmBuildFacade facade;

	private StartDefinitions()
	{
	}

	public static synchronized FsmBuildFacade facade() throws Exception
	{
		if (facade == null)
		{
			// The facade is filled in a local variable and cached only after defineFsm returns, so
			// a failing definition leaves the cache null and the next call tries again instead of
			// using a half-filled facade.
			FsmBuildFacade recorded = new FsmBuildFacade();
			new Installer().defineFsm(recorded);
			facade = recorded;
		}
		return facade;
	}

	public static boolean hasState(StatePath path) throws Exception
	{
		// Each recorded state's full path is rebuilt as its parent path plus its own key, then
		// compared with the given path.
		return facade().getStates().stream()
			.anyMatch(state -> path.equals(state.getParent().addKey(state.getKey())));
	}

	/** The transition of the event defined on the given state. */
	public static Transition transition(StatePath source, EventName event) throws Exception
	{
		// When several entries match, the first recorded one wins; if none matches, the test fails
		// with an AssertionError that names the event and the source state.
		return facade().getTransitions().stream()
			.filter(entry -> source.equals(entry.getSource()) && event.equals(entry.getEvent()))
			.map(FsmBuildFacade.TransitionEntry::getTransition)
			.findFirst()
			.orElseThrow(() -> new AssertionError("no transition " + event + " on " + source));
	}

	/** The handler class of the Ajax request accepted for the event, wherever it is defined. */
	public static Class<?> handler(EventName event) throws Exception
	{
		// Searches the requests of all states and returns the runtime class of the first matching
		// response object.
		return facade().getUIHttpRequests().stream()
			.filter(entry -> event.equals(entry.getEvent()))
			.map(entry -> (Class) entry.getResponse().getClass())
			.findFirst()
			.orElseThrow(() -> new AssertionError("no handler for " + event));
	}

	/** The rule classes a transition runs, in the order it names them. */
	public static List<Class<?>> rules(Transition transition)
	{
		List<Object> rules = new ArrayList<>();
		collect(transition, rules, new ArrayList<>());
		// Entries given as a RuleName resolve to the class they name; any other entry is a rule
		// instance, and its runtime class is used.
		return rules.stream()
			.map(rule -> rule instanceof RuleName ? ((RuleName) rule).getRuleClass() : rule.getClass())
			.collect(Collectors.toList());
	}

	/** The states a transition may lead to by a constant target. */
	public static List<StatePath> targets(Transition transition)
	{
		List<StatePath> targets = new ArrayList<>();
		// The rule list is filled only because collect needs one, and it is then discarded.
		collect(transition, new ArrayList<>(), targets);
		return targets;
	}

	private static void collect(Transition transition, List<Object> rules, List<StatePath> targets)
	{
		// Walks the chain depth-first: a conditional adds its rule and then its true branch before
		// its false branch; an action adds its rule and then its next transition; a dynamic adds
		// its rule and then only its otherwise branch, because the state it picks at run time is
		// not known here. A constant adds only its target, and any other transition type adds
		// nothing.
		if (transition instanceof ConditionalTransition)
		{
			ConditionalTransition conditional = (ConditionalTransition) transition;
			rules.add(conditional.getRule());
			collect(conditional.getIfTrue(), rules, targets);
			collect(conditional.getIfFalse(), rules, targets);
		}
		else if (transition instanceof ActionTransition)
		{
			ActionTransition action = (ActionTransition) transition;
			rules.add(action.getRule());
			collect(action.getNext(), rules, targets);
		}
		else if (transition instanceof DynamicTransition)
		{
			DynamicTransition dynamic = (DynamicTransition) transition;
			rules.add(dynamic.getRule());
			collect(dynamic.getOtherwise(), rules, targets);
		}
		else if (transition instanceof ConstantTransition)
		{
			targets.add(((ConstantTransition) transition).getTarget());
		}
	}
}
