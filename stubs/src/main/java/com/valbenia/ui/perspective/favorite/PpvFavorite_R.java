// Stand-in for the host's PpvFavorite_R: only the members this module calls.
package com.valbenia.ui.perspective.favorite;

public class PpvFavorite_R
{
	public String getPerspectiveName()
	{
		return null;
	}
}
