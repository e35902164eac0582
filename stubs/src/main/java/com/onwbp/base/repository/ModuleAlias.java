// Stand-in for the host's ModuleAlias: only the members this module calls.
package com.onwbp.base.repository;

public class ModuleAlias
{
	public static class CurrentWebApp
	{
	}
}
