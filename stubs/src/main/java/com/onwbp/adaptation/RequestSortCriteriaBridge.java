// Stand-in for the host's RequestSortCriteriaBridge: only the members this module calls.
package com.onwbp.adaptation;

import java.util.List;
import com.valbenia.schema.Path;

public class RequestSortCriteriaBridge
{
	public static List<RequestSortCriterion> getElements(RequestSortCriteria requestSortCriteria)
	{
		return new java.util.ArrayList<>();
	}

	public static List<Path> getNodePathElements(RequestSortCriteria requestSortCriteria)
	{
		return new java.util.ArrayList<>();
	}
	public static void addFieldToSortOnLabel(com.valbenia.schema.Path a, boolean b, com.onwbp.adaptation.RequestSortCriteria c)
	{
	}

	public static com.onwbp.adaptation.RequestSortCriteria getSortCriteriaOrPrimaryKeySortCriteria(com.onwbp.adaptation.Request request)
	{
		return null;
	}

	public static com.onwbp.adaptation.RequestSortCriteria copyRequestSortCriteria(com.onwbp.adaptation.RequestSortCriteria criteria)
	{
		return null;
	}

	public static void pushColumnInUI(com.valbenia.schema.Path path, com.onwbp.adaptation.RequestSortCriteria criteria)
	{
	}

	public static RequestSortCriteria createSortCriteriaOnScore()
	{
		return null;
	}
}
