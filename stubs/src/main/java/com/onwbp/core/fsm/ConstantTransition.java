// Stand-in for the host's ConstantTransition: only the members this module calls.
package com.onwbp.core.fsm;

public class ConstantTransition extends Transition
{
	private final StatePath target;

	public ConstantTransition(StatePath target)
	{
		this.target = target;
	}

	@Override
	public String toString()
	{
		return "ConstantTransition(" + this.target + ")";
	}

	public StatePath getTarget()
	{
		return this.target;
	}
}
