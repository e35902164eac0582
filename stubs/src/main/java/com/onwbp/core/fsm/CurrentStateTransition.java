// Stand-in for the host's CurrentStateTransition: only the members this module calls.
package com.onwbp.core.fsm;

public class CurrentStateTransition extends Transition
{
	private static final CurrentStateTransition SINGLETON = new CurrentStateTransition();

	public CurrentStateTransition()
	{
	}

	public static CurrentStateTransition getSingleton()
	{
		return SINGLETON;
	}

	@Override
	public String toString()
	{
		return "CurrentStateTransition";
	}
}
