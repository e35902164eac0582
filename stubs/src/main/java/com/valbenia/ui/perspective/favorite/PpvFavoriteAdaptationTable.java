// Stand-in for the host's PpvFavoriteAdaptationTable: only the members this module calls.
package com.valbenia.ui.perspective.favorite;

import com.valbenia.instance.Repository;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.service.UserReference;

public class PpvFavoriteAdaptationTable
{
	public static PpvFavoriteAdaptationTable forRepository(Repository aRepository)
	{
		return null;
	}

	public AdaptationTable getAdaptationTable()
	{
		return null;
	}

	public Object getByUserReference(UserReference aUserReference)
	{
		return null;
	}
}
