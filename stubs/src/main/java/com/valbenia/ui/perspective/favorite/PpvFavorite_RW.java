// Stand-in for the host's PpvFavorite_RW: only the members this module calls.
package com.valbenia.ui.perspective.favorite;

import com.valbenia.service.UserReference;

public class PpvFavorite_RW
{
	public void setUserReference(UserReference aUserReference)
	{
	}

	public void setPerspectiveName(String aString)
	{
	}
}
