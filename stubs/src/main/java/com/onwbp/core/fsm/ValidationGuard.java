// Stand-in for the host's ValidationGuard: only the members this module calls.
package com.onwbp.core.fsm;

public class ValidationGuard
{
	public static final ValidationGuard Void = new ValidationGuard();

	protected ValidationGuard()
	{
	}

	@Override
	public String toString()
	{
		return "Void";
	}
}
