// Stand-in for the host's StateKey: only the members this module calls.
package com.onwbp.core.fsm;

public class StateKey
{
	public static class FatalError
	{
	}
	public static class OutOfSequence
	{
	}
	public static class TimeOut
	{
	}
}
