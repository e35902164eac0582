// Stand-in for the host's ModuleHome: only the members this module calls.
package com.onwbp.base.repository;

public class ModuleHome
{
	public static class CompareModuleByName
	{
	}
	public static class CompareModuleByNatureAndName
	{
	}
}
