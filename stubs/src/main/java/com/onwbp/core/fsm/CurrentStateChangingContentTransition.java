// Stand-in for the host's CurrentStateChangingContentTransition: only the members this module calls.
package com.onwbp.core.fsm;

public class CurrentStateChangingContentTransition extends Transition
{
	private static final CurrentStateChangingContentTransition SINGLETON = new CurrentStateChangingContentTransition();

	public CurrentStateChangingContentTransition()
	{
	}

	public static CurrentStateChangingContentTransition getSingleton()
	{
		return SINGLETON;
	}

	@Override
	public String toString()
	{
		return "CurrentStateChangingContentTransition";
	}
}
