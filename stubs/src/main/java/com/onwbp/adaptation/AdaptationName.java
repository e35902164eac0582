// Stand-in for the host's AdaptationName: only the members this module calls.
package com.onwbp.adaptation;

public class AdaptationName
{
	private final String name;

	protected AdaptationName(String name)
	{
		this.name = name;
	}

	public String getStringName()
	{
		return this.name;
	}

	public static AdaptationName forName(String aString)
	{
		return new AdaptationName(aString);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof AdaptationName && java.util.Objects.equals(this.name, ((AdaptationName) o).name);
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
