// Stand-in for the host's FsmBuildFacade: only the members this module calls.
package com.onwbp.core.fsm;

import java.util.ArrayList;
import java.util.List;

import com.onwbp.core.ui.PaneName;
import com.onwbp.core.ui.component.UIHttpResponse;

public class FsmBuildFacade
{
	public static final class StateEntry
	{
		private final StatePath parent;
		private final StateKey key;
		private final PaneName pane;
		private final boolean composite;

		StateEntry(StatePath parent, StateKey key, PaneName pane, boolean composite)
		{
			this.parent = parent;
			this.key = key;
			this.pane = pane;
			this.composite = composite;
		}

		public StatePath getParent()
		{
			return this.parent;
		}

		public StateKey getKey()
		{
			return this.key;
		}

		public PaneName getPane()
		{
			return this.pane;
		}

		public boolean isComposite()
		{
			return this.composite;
		}
	}

	public static final class TransitionEntry
	{
		private final StatePath source;
		private final EventName event;
		private final EventParameters parameters;
		private final ValidationGuard guard;
		private final Transition transition;

		TransitionEntry(StatePath source, EventName event, EventParameters parameters, ValidationGuard guard, Transition transition)
		{
			this.source = source;
			this.event = event;
			this.parameters = parameters;
			this.guard = guard;
			this.transition = transition;
		}

		public StatePath getSource()
		{
			return this.source;
		}

		public EventName getEvent()
		{
			return this.event;
		}

		public EventParameters getParameters()
		{
			return this.parameters;
		}

		public ValidationGuard getGuard()
		{
			return this.guard;
		}

		public Transition getTransition()
		{
			return this.transition;
		}

		@Override
		public String toString()
		{
			return this.source + " : " + this.event + " " + this.parameters + " guard " + this.guard + " -> " + this.transition;
		}
	}

	public static final class UIHttpRequestEntry
	{
		private final StatePath source;
		private final EventName event;
		private final EventParameters parameters;
		private final Action action;
		private final UIHttpResponse response;

		UIHttpRequestEntry(StatePath source, EventName event, EventParameters parameters, Action action, UIHttpResponse response)
		{
			this.source = source;
			this.event = event;
			this.parameters = parameters;
			this.action = action;
			this.response = response;
		}

		public StatePath getSource()
		{
			return this.source;
		}

		public EventName getEvent()
		{
			return this.event;
		}

		public EventParameters getParameters()
		{
			return this.parameters;
		}

		public Action getAction()
		{
			return this.action;
		}

		public UIHttpResponse getResponse()
		{
			return this.response;
		}

		@Override
		public String toString()
		{
			return this.source + " : " + this.event + " " + this.parameters
				+ (this.action == null ? "" : " action " + this.action.getClass().getSimpleName())
				+ " -> " + (this.response == null ? null : this.response.getClass().getSimpleName());
		}
	}

	private final List<StateEntry> states = new ArrayList<>();
	private final List<TransitionEntry> transitions = new ArrayList<>();
	private final List<UIHttpRequestEntry> uiHttpRequests = new ArrayList<>();
	private StatePath position = StatePath.Top;

	public void positionToStateVertex(StatePath path)
	{
		this.position = path;
	}

	public void addCompositeState(StateKey key)
	{
		this.states.add(new StateEntry(this.position, key, null, true));
	}

	public void addSimpleState(StateKey key, PaneName pane)
	{
		this.states.add(new StateEntry(this.position, key, pane, false));
	}

	public void addTransition(EventName event, EventParameters parameters, ValidationGuard guard, Transition transition)
	{
		this.transitions.add(new TransitionEntry(this.position, event, parameters, guard, transition));
	}

	public void acceptUIHttpRequest(EventName event, EventParameters parameters, UIHttpResponse response)
	{
		this.uiHttpRequests.add(new UIHttpRequestEntry(this.position, event, parameters, null, response));
	}

	public void acceptUIHttpRequest(EventName event, EventParameters parameters, Action action, UIHttpResponse response)
	{
		this.uiHttpRequests.add(new UIHttpRequestEntry(this.position, event, parameters, action, response));
	}

	public List<StateEntry> getStates()
	{
		return this.states;
	}

	public List<TransitionEntry> getTransitions()
	{
		return this.transitions;
	}

	public List<UIHttpRequestEntry> getUIHttpRequests()
	{
		return this.uiHttpRequests;
	}
}
