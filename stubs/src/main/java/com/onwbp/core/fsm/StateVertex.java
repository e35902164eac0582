// Stand-in for the host's StateVertex: only the members this module calls.
package com.onwbp.core.fsm;

public class StateVertex
{
	public StatePath getStatePath()
	{
		return null;
	}

	public boolean hasAncestor(StatePath statePath)
	{
		return false;
	}
}
