// Stand-in for the host's StatePathFunctionInClass: only the members this module calls.
package com.onwbp.core.fsm;

public abstract class StatePathFunctionInClass
{
	public abstract StatePath getStatePath(StatePathFunctionContext context);
}
