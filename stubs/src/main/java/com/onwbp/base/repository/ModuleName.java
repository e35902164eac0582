// Stand-in for the host's ModuleName: only the members this module calls.
package com.onwbp.base.repository;

public class ModuleName
{
	public static final ModuleName MANAGER_NAME = new ModuleName();

	public String getStringName()
	{
		return null;
	}

	public boolean isAddonModule()
	{
		return false;
	}

	public boolean isCoreModule()
	{
		return false;
	}

	public static final ModuleName DMA_NAME = new ModuleName();

	public static com.onwbp.base.repository.ModuleName forString(java.lang.String string)
	{
		return null;
	}

	public boolean isCoreOrAddonModule()
	{
		return false;
	}

	public Module resolve()
	{
		return null;
	}

	public com.onwbp.base.repository.Module resolveOrNull()
	{
		return null;
	}

	public static final ModuleName ROOT_NAME = new ModuleName();

	public static final ModuleName SDG_PORTAL_NAME = new ModuleName();

	public com.onwbp.base.text.UserMessage getLabelOrName()
	{
		return null;
	}
}
