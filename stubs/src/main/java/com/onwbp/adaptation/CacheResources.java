// Stand-in for the host's CacheResources: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.service.preferences.UserPreferencesFactory;

import com.valbenia.service.preferences.TableViewFactory;

public class CacheResources
{
	public TableViewFactory getTableViewFactory()
	{
		return null;
	}

	public UserPreferencesFactory getUserPreferences()
	{
		return null;
	}

	public com.valbenia.service.preferences.TableViewPreferenceFactory getViewsPreferences()
	{
		return null;
	}

	public com.valbenia.ui.form.FormSubmitActionCustomizer getFormSubmitActionCustomizer()
	{
		return null;
	}
}
