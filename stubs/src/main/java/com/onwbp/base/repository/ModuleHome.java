// Stand-in for the host's ModuleHome: only the members this module calls.
package com.onwbp.base.repository;

import java.util.List;

public class ModuleHome
{
	public static class CompareModuleByName
	{
	}
	public static class CompareModuleByNatureAndName
	{
	}

	public static final ModuleHome CompareModuleByName = new ModuleHome();

	public List<Module> findAllEnabledModules(ModuleHome moduleHome)
	{
		return null;
	}

	public boolean isDataModelAssistantModule(ModuleName moduleName)
	{
		return false;
	}

	public static final java.util.Comparator<com.onwbp.base.repository.Module> CompareModuleByNatureAndName = null;

	public java.util.List<com.onwbp.base.repository.Module> findAllEnabledModules(java.util.Comparator<com.onwbp.base.repository.Module> comparator)
	{
		return null;
	}

	public boolean isRegisteredModule(com.onwbp.base.repository.ModuleName aModuleName)
	{
		return false;
	}

	public java.util.List<com.onwbp.base.repository.Module> findAllEnabledModules()
	{
		return null;
	}
}
