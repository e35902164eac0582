// Stand-in for the host's PpvFavoriteAdaptationTable: only the members this module calls.
package com.valbenia.ui.perspective.favorite;

import com.valbenia.instance.Repository;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.service.UserReference;
import java.util.Optional;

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

	public Optional<com.onwbp.adaptation.Adaptation> getByUserReference(UserReference aUserReference)
	{
		return Optional.empty();
	}
}
