// Stand-in for the host's RequestSortCriterionBean: only the members this module calls.
package com.valbenia.service.preferences;

import java.util.List;

public class RequestSortCriterionBean
{
	public static RequestSortCriterionBean createSortCriteriaFromListOfBeans(List aList)
	{
		return null;
	}

	public String getNodePath()
	{
		return null;
	}

	public Boolean getIsAscending()
	{
		return null;
	}
}
