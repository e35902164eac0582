// Stand-in for the host's ValidationGuardSequence: only the members this module calls.
package com.onwbp.core.fsm;

public class ValidationGuardSequence
{
	public static class Void
	{
	}
}
