// Stand-in for the host's PpvFavoriteTable: only the members this module calls.
package com.valbenia.ui.perspective.favorite;

import com.valbenia.instance.Repository;
import com.valbenia.service.UserReference;
import java.util.Optional;

public class PpvFavoriteTable
{
	public static PpvFavoriteTable forRepository(Repository aRepository)
	{
		return null;
	}

	public Optional<PpvFavorite_R> getByUserReference(UserReference aUserReference)
	{
		return null;
	}
}
