// Stand-in for the host's StatePath: only the members this module calls.
package com.onwbp.core.fsm;

public class StatePath
{
	public static class Top
	{
	}
}
