// Stand-in for the host's TableViewPreferenceFactory: only the members this module calls.
package com.valbenia.service.preferences;

import com.valbenia.ui.base.Activity;
import com.valbenia.schema.Path;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.adaptation.SessionImpl;

public class TableViewPreferenceFactory
{
	public java.util.TreeMap<Integer, com.valbenia.service.preferences.TableViewPreference> getTableViewsPreferencesForTable(AdaptationName adaptationName, String string, Path path, Activity activity)
	{
		return null;
	}

	public TableViewPreference getTableViewPreferenceForRead(String aString)
	{
		return null;
	}

	public void saveTableViewPreference(TableViewPreference aTableViewPreference, ExpressionContext anExpressionContext)
	{
	}

	public TableViewPreference getTableViewPreferenceForCreate(SessionImpl aSessionImpl)
	{
		return null;
	}

	public com.onwbp.adaptation.AdaptationHome getAdaptationHome()
	{
		return null;
	}

	public com.valbenia.ui.CustomViewKey findViewAssignementPreferencesForProfile(com.valbenia.cce.cache.table.TblTable a0, com.valbenia.ui.base.Activity a1, com.onwbp.adaptation.SessionImpl a2, com.valbenia.service.preferences.TableViewFactory a3)
	{
		return null;
	}

	public com.valbenia.ui.CustomViewKey getPerspectiveKeyForTable(String a0, com.onwbp.adaptation.AdaptationName a1, com.valbenia.schema.Path a2)
	{
		return null;
	}
}
