// Stand-in for the host's PpvFavorite: only the members this module calls.
package com.valbenia.ui.perspective.favorite;

public class PpvFavorite
{
	public static PpvFavorite factory()
	{
		return null;
	}

	public Object newInstance(com.valbenia.service.ValueContextForUpdate aValueContext)
	{
		return null;
	}
}
