// Stand-in for the host's TabularViewCustomizerHelper: only the members this module calls.
package com.valbenia.ui.view;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.instance.Repository;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;

public class TabularViewCustomizerHelper
{
	public static TabularViewCustomizerContext getContext(TabularViewCustomizerKey aTabularViewCustomizerKey, TblTable aTblTable, Object aObject, TabularViewOnSingleTableDefinition aTabularViewOnSingleTableDefinition, Repository aRepository, DisplayPolicyImpl aDisplayPolicyImpl, SessionImpl aSessionImpl)
	{
		return null;
	}

	public static TabularViewCustomizationSpec getTabularViewCustomizerSpec(TabularViewCustomizerContext aTabularViewCustomizerContext)
	{
		return null;
	}

	public static TabularViewCustomizerContext getContext(TabularViewCustomizerKey aTabularViewCustomizerKey, com.onwbp.adaptation.AdaptationTable anAdaptationTable, Object aObject, TabularViewOnSingleTableDefinition aTabularViewOnSingleTableDefinition, Repository aRepository, com.onwbp.base.text.DisplayPolicy aDisplayPolicy, SessionImpl aSessionImpl)
	{
		return null;
	}
}
