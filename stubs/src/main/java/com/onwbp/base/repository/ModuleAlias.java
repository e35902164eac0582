// Stand-in for the host's ModuleAlias: only the members this module calls.
package com.onwbp.base.repository;

public class ModuleAlias
{
	public static final ModuleAlias CurrentWebApp = new ModuleAlias("CurrentWebApp");

	private final String name;

	private ModuleAlias(String name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		return this.name;
	}
}
