// Stand-in for the host's UserFavoriteView: only the members this module calls.
package com.valbenia.service.preferences;

public class UserFavoriteView
{
	public String getViewId()
	{
		return null;
	}
}
