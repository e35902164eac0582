// Stand-in for the host's TableViewFactory: only the members this module calls.
package com.valbenia.service.preferences;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.service.Session;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.view.ViewPublicationName;
import java.util.List;
import com.valbenia.schema.Path;

public class TableViewFactory
{
	public TableViewDefinition findTableViewDefinition(String string)
	{
		return null;
	}

	public TabularViewOnSingleTableDefinition getTabularViewOnSingleTableDefinitionForCreate(Session aSession)
	{
		return null;
	}

	public void saveTableView(TabularViewOnSingleTableDefinition aTabularViewOnSingleTableDefinition, ExpressionContext anExpressionContext)
	{
	}

	public HierarchyDefinition getHierarchyDefinitionForCreate(Session aSession)
	{
		return null;
	}

	public void saveTableView(HierarchyDefinition aHierarchyDefinition, ExpressionContext anExpressionContext)
	{
	}

	public void saveTableView(TabularViewOnSingleTableDefinition aTabularViewOnSingleTableDefinition, ConditionContext aConditionContext)
	{
	}

	public void saveTableView(HierarchyDefinition aHierarchyDefinition, ConditionContext aConditionContext)
	{
	}

	public void deleteViews(CustomViewKey aCustomViewKey)
	{
	}

	public com.valbenia.service.preferences.HierarchyDefinition findHierarchy(CustomViewKey aCustomViewKey)
	{
		return null;
	}

	public AdvancedFilterDefinition findAdvancedFilter(CustomViewKey aCustomViewKey)
	{
		return null;
	}

	public AdvancedFilterDefinition getAdvancedFilterDefinitionForCreate(SessionImpl aSessionImpl)
	{
		return null;
	}

	public void saveTableFilter(AdvancedFilterDefinition anAdvancedFilterDefinition, ExpressionContext anExpressionContext)
	{
	}

	public void deleteTableFilter(CustomViewKey aCustomViewKey)
	{
	}

	public TabularViewOnSingleTableDefinition findTabularViewOnSingleTableDefinition(CustomViewKey aCustomViewKey)
	{
		return null;
	}

	public List<Adaptation> getAllCustomViewGroupsForDataSet(Adaptation anAdaptation)
	{
		return null;
	}

	public TableViewDefinition findCustomViewFromPublicationName(ViewPublicationName aViewPublicationName)
	{
		return null;
	}

	public TableView findCustomViewFromId(String aString)
	{
		return null;
	}

	public List<AdvancedFilterDefinition> getAdvancedFilterDefinitionsForTable(Path aPath, String aString, Adaptation anAdaptation, SessionImpl aSessionImpl)
	{
		return null;
	}

	public TableViewFactory(com.valbenia.instance.Repository aRepository)
	{
	}

	public com.onwbp.adaptation.Adaptation findCurrentPreferencesAdaptation()
	{
		return null;
	}
}
