// Stand-in for the host's CfRepository: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.instance.HomeCreationSpec;

public class CfRepository extends com.valbenia.instance.Repository
{
	public DspDataspace createHome(HomeCreationSpec aHomeCreationSpec, SessionImpl aSessionImpl)
	{
		return null;
	}

	public CfCacheDependenciesRegistry getDependenciesRegistry()
	{
		return null;
	}

	public <T> T getFromCacheResourcesOrNull(java.util.function.Function<CacheResources, T> aFunction)
	{
		return null;
	}

	public boolean isVirtual()
	{
		return false;
	}

	public Declaration getDeclaration()
	{
		return null;
	}
}
