// Stand-in for the host's StatePath: only the members this module calls.
package com.onwbp.core.fsm;

public class StatePath
{
	public static final StatePath Top = new StatePath(null, null);

	private final StatePath parent;
	private final StateKey key;

	private StatePath(StatePath parent, StateKey key)
	{
		this.parent = parent;
		this.key = key;
	}

	public StatePath addKey(StateKey key)
	{
		return new StatePath(this, key);
	}

	public StatePath getParent()
	{
		return this.parent;
	}

	public String getPathString()
	{
		if (this.parent == null)
		{
			return "";
		}
		return this.parent.getPathString() + "/" + this.key;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof StatePath))
		{
			return false;
		}
		StatePath other = (StatePath) o;
		return java.util.Objects.equals(this.key, other.key) && java.util.Objects.equals(this.parent, other.parent);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hash(this.parent, this.key);
	}

	@Override
	public String toString()
	{
		return this.parent == null ? "/" : getPathString();
	}
}
