// Stand-in for the host's StateKey: only the members this module calls.
package com.onwbp.core.fsm;

public class StateKey
{
	public static final StateKey FatalError = new StateKey("FatalError");
	public static final StateKey OutOfSequence = new StateKey("OutOfSequence");
	public static final StateKey TimeOut = new StateKey("TimeOut");

	private final String name;

	private StateKey(String name)
	{
		this.name = name;
	}

	public static StateKey forName(String name)
	{
		return new StateKey(name);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof StateKey && java.util.Objects.equals(this.name, ((StateKey) o).name);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hashCode(this.name);
	}

	@Override
	public String toString()
	{
		return this.name;
	}
}
