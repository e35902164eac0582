// Stand-in for the host's PpvFavorite: only the members this module calls.
package com.valbenia.ui.perspective.favorite;

public class PpvFavorite
{
	public Object factory()
	{
		return null;
	}
}
