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

	public com.valbenia.ui.CustomViewKey findViewAssignementPreferencesForProfile(com.valbenia.cce.cache.table.TblTable aTblTable, com.valbenia.ui.base.Activity anActivity, com.onwbp.adaptation.SessionImpl aSessionImpl, com.valbenia.service.preferences.TableViewFactory aTableViewFactory)
	{
		return null;
	}

	public com.valbenia.ui.CustomViewKey getPerspectiveKeyForTable(String aSchemaName, com.onwbp.adaptation.AdaptationName anAdaptationName, com.valbenia.schema.Path aPath)
	{
		return null;
	}
}
