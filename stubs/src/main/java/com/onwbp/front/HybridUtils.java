// Stand-in for the host's HybridUtils: only the members this module calls.
package com.onwbp.front;

public class HybridUtils
{

	public static boolean isHybridLogin(com.onwbp.core.fsm.ConditionContext context)
	{
		return false;
	}
}
