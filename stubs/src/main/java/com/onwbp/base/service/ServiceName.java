// Stand-in for the host's ServiceName: only the members this module calls.
package com.onwbp.base.service;

public class ServiceName
{
	private final String name;

	private ServiceName(String name)
	{
		this.name = name;
	}

	public static ServiceName forName(String name)
	{
		return new ServiceName(name);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof ServiceName && java.util.Objects.equals(this.name, ((ServiceName) o).name);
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

	public java.lang.String getString()
	{
		return this.name;
	}

	public Object getOperation(Object operationName)
	{
		return null;
	}
}
