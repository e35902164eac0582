// Stand-in for the host's RequestSortCriterionBeanBridge: only the members this module calls.
package com.valbenia.service.preferences;

import com.onwbp.adaptation.RequestSortCriteria;
import java.util.List;

public class RequestSortCriterionBeanBridge
{
	public static List<RequestSortCriterionBean> getBeansForSortCriteria(RequestSortCriteria aRequestSortCriteria)
	{
		return null;
	}
}
