// Stand-in for the host's TabularViewOnSingleTable: only the members this module calls.
package com.valbenia.service.preferences;

import java.util.List;
import com.onwbp.adaptation.perspective.views.ViewCriteria;

public class TabularViewOnSingleTable
{
	public boolean isAllowGridEditing()
	{
		return false;
	}

	public boolean isDisableCreateAndDuplicateInGridEditing()
	{
		return false;
	}

	public String getToolbarTableTop()
	{
		return null;
	}

	public String getToolbarTableRow()
	{
		return null;
	}

	public List<String> getColumns()
	{
		return null;
	}

	public List<String> getFixedColumns()
	{
		return null;
	}

	public List<RequestSortCriterionBean> getOrder()
	{
		return null;
	}

	public ViewCriteria getPredicate()
	{
		return null;
	}

	public void setColumns(List<String> aList)
	{
	}

	public void setOrder(List<RequestSortCriterionBean> aList)
	{
	}

	public void setFixedColumns(List<String> aList)
	{
	}

	public void setToolbarTableRow(String aString)
	{
	}

	public void setToolbarTableTop(String aString)
	{
	}

	public void setInitialQueryEnabled(boolean aBoolean)
	{
	}

	public void setPaginationLimit(Integer anInteger)
	{
	}

	public void setAllowGridEditing(boolean aBoolean)
	{
	}

	public void setDisableCreateAndDuplicateInGridEditing(boolean aBoolean)
	{
	}

	public void setUsingDataModelOrdering(Boolean aBoolean)
	{
	}

	public Integer getPaginationLimit()
	{
		return null;
	}

	public void setPredicate(ViewCriteria aViewCriteria)
	{
	}

	public Boolean getUsingDataModelOrdering()
	{
		return null;
	}

	public Boolean getInitialQueryEnabled()
	{
		return null;
	}
}
