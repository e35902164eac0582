// Stand-in for the host's ParameterName: only the members this module calls.
package com.onwbp.base.schema.path;

import com.valbenia.schema.Path;

public class ParameterName
{
	public static final ParameterName nameOfResourceInPane = new ParameterName("nameOfResourceInPane", null);
	public static final ParameterName typeOfResourceInPane = new ParameterName("typeOfResourceInPane", null);

	private final String name;
	private final Path path;

	private ParameterName(String name, Path path)
	{
		this.name = name;
		this.path = path;
	}

	public static ParameterName forName(String name)
	{
		return new ParameterName(name, null);
	}

	public static ParameterName forPath(Path path)
	{
		return new ParameterName(String.valueOf(path), path);
	}

	public String getName()
	{
		return this.name;
	}

	public Path toAspectPath()
	{
		return this.path;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof ParameterName && java.util.Objects.equals(this.name, ((ParameterName) o).name);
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
