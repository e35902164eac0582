// Stand-in for the host's CurrentStateAndPaneTransition: only the members this module calls.
package com.onwbp.core.fsm;

public class CurrentStateAndPaneTransition extends Transition
{
	private static final CurrentStateAndPaneTransition SINGLETON = new CurrentStateAndPaneTransition();

	private CurrentStateAndPaneTransition()
	{
	}

	public static CurrentStateAndPaneTransition getSingleton()
	{
		return SINGLETON;
	}

	@Override
	public String toString()
	{
		return "CurrentStateAndPaneTransition";
	}
}
