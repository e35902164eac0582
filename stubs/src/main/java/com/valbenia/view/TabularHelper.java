// Stand-in for the host's TabularHelper: only the members this module calls.
package com.valbenia.view;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.schema.definition.Schema;
import com.valbenia.instance.Repository;
import com.valbenia.ui.base.Activity;
import com.valbenia.schema.Path;
import com.valbenia.service.preferences.HierarchyDefinition;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.ui.CustomViewKey;
import java.util.List;

public class TabularHelper
{
	public TabularHelper(Repository aRepository, Schema aSchema, Activity anActivity, Adaptation anAdaptation, SessionImpl aSessionImpl)
	{
	}

	public com.valbenia.service.preferences.TableViewDefinition findView(com.valbenia.ui.CustomViewKey aCustomViewKey)
	{
		return null;
	}

	public TabularViewOnSingleTableDefinition findTabularView(CustomViewKey aCustomViewKey)
	{
		return null;
	}

	public HierarchyDefinition findHierarchy(CustomViewKey aCustomViewKey)
	{
		return null;
	}

	public List<TableViewDefinition> findCustomViewsForTable(Path aPath, SessionImpl aSessionImpl, boolean aBoolean)
	{
		return null;
	}
}
