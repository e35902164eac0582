// Stand-in for the host's ModuleCompiler: only the members this module calls.
package com.onwbp.base.repository;

import com.onwbp.base.validation.RootCompiler;
import java.util.List;

public class ModuleCompiler extends com.onwbp.base.validation.RootThreadSafeCompiler
{
	public List<RootCompiler> getRootCompilersUsedTransitively()
	{
		return null;
	}

	public boolean isCompilationNotDone()
	{
		return false;
	}

	public boolean isCompilationDone()
	{
		return false;
	}

	public void ensureCompilationDone()
	{
	}

	public Module getModule()
	{
		return null;
	}
}
