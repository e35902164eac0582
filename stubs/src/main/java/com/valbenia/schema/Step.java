// Stand-in for the host's Step: only the members this module calls.
package com.valbenia.schema;

public class Step
{
	private final String name;

	protected Step(String name)
	{
		this.name = name;
	}

	public static Step parse(String name)
	{
		return new Step(name);
	}

	public String format()
	{
		return this.name;
	}

	public boolean isIndexed()
	{
		return this.name.endsWith("]");
	}

	public Path toAbsolutePath()
	{
		return Path.ROOT.add(this);
	}

	public Path toSelfPath()
	{
		return Path.SELF.add(this);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof Step && this.name.equals(((Step) o).name);
	}

	@Override
	public int hashCode()
	{
		return this.name.hashCode();
	}

	@Override
	public String toString()
	{
		return this.name;
	}

	public boolean isRelative()
	{
		return false;
	}

	public Step toStepWithoutIndex()
	{
		int bracket = this.name.indexOf('[');
		return bracket < 0 ? this : new Step(this.name.substring(0, bracket));
	}
}
