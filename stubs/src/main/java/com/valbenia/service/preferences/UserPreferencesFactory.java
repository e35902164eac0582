// Stand-in for the host's UserPreferencesFactory: only the members this module calls.
package com.valbenia.service.preferences;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.service.UserReference;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.base.Activity;
import com.valbenia.cce.cache.table.TblTable;

public class UserPreferencesFactory
{
	public CustomViewKey getUserFavoriteViewKey(AdaptationTable aAdaptationTable, Activity aActivity, UserReference aUserReference)
	{
		return null;
	}

	public UserFavoriteView getUserFavoriteView(AdaptationTable aAdaptationTable, Activity aActivity, UserReference aUserReference)
	{
		return null;
	}

	public com.valbenia.instance.HomeKey getUserLastWorkingBranch(com.valbenia.service.UserReference userReference)
	{
		return null;
	}

	public com.valbenia.service.preferences.UserPreferencesNavigationPaneSize getUserNavigationPaneSize(com.valbenia.service.UserReference aUserReference)
	{
		return null;
	}

	public void setUserNavigationPaneSize(com.valbenia.service.preferences.UserPreferencesNavigationPaneSize aNavigationPaneSize, com.valbenia.service.UserReference aUserReference, com.onwbp.adaptation.SessionImpl aSession)
	{
	}

	public java.util.Locale getUserLocale(com.valbenia.service.UserReference aUserReference)
	{
		return null;
	}

	public void setUserLocale(java.util.Locale aLocale, com.valbenia.service.UserReference aUserReference, com.valbenia.service.Session aSession)
	{
	}

	public String getDisplayDensity(com.valbenia.service.UserReference aUserReference)
	{
		return null;
	}

	public void setDisplayDensity(String aDisplayDensity, com.valbenia.service.UserReference aUserReference, com.onwbp.adaptation.SessionImpl aSession)
	{
	}

	public int getUserTableMaxDisplay(com.valbenia.service.UserReference aUserReference)
	{
		return 0;
	}

	public void setUserTableMaxDisplay(int aMaxDisplay, com.valbenia.service.UserReference aUserReference, com.onwbp.adaptation.SessionImpl aSession)
	{
	}

	public CustomViewKey getUserFavoriteViewKey(TblTable aTblTable, UserReference aUserReference)
	{
		return null;
	}

	public Object setUserLastWorkingBranch(com.valbenia.instance.HomeKey homeKey, com.valbenia.service.UserReference userReference, com.onwbp.adaptation.SessionImpl sessionImpl)
	{
		return null;
	}

	public void deleteUserFavoriteView(com.onwbp.adaptation.AdaptationTable aTable, com.valbenia.ui.base.Activity anActivity, com.onwbp.adaptation.SessionImpl aSession, java.util.function.Consumer<com.onwbp.base.text.UserMessage> anErrorHandler)
	{
	}

	public void setViewAsFavoriteForUser(com.onwbp.adaptation.AdaptationTable aTable, com.valbenia.ui.base.Activity anActivity, com.onwbp.adaptation.SessionImpl aSession, com.valbenia.ui.CustomViewKey aViewKey, java.util.function.Consumer<com.onwbp.base.text.UserMessage> anErrorHandler)
	{
	}
}
