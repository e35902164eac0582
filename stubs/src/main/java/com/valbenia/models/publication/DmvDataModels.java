// Stand-in for the host's DmvDataModels: only the members this module calls.
package com.valbenia.models.publication;

import com.onwbp.adaptation.Adaptation;
import java.util.List;
import com.valbenia.instance.HomeKey;

public class DmvDataModels
{
	public DmvPublication lookupPublication(String string)
	{
		return null;
	}

	public List<DmvPublication> getPublicationsOfDMAModel(Adaptation adaptation)
	{
		return null;
	}

	public DmvVersion lookupVersion(HomeKey homeKey, String string)
	{
		return null;
	}

	public DmvVersion lookupVersion(String string, String string2)
	{
		return null;
	}

	public java.util.List<com.valbenia.models.publication.DmvPublication> getAllPublications()
	{
		return null;
	}
}
