// Stand-in for the host's RepositoryConstants: only the members this module calls.
package com.valbenia.instance;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.schema.definition.SchemaName;

public class RepositoryConstants
{
	public static boolean isDataSpacesBranch(HomeKey aHomeKey)
	{
		return false;
	}

	public static boolean isDataSpacesAdaptationRef(com.onwbp.adaptation.AdaptationName aAdaptationReference)
	{
		return false;
	}

	public static boolean isDMASchema(SchemaName schemaName)
	{
		return false;
	}

	public static boolean isDMABranch(HomeKey homeKey)
	{
		return false;
	}

	public static boolean isWorkflowDefinitionSchema(SchemaName aSchemaName)
	{
		return false;
	}

	public static boolean isWorkflowDefinitionBranch(HomeKey homeKey)
	{
		return false;
	}

	public static boolean isHistoryBranch(com.valbenia.instance.HomeKey homeKey)
	{
		return false;
	}

	public static boolean isWorkflowDefinitionHome(com.onwbp.adaptation.AdaptationHome adaptationHome)
	{
		return false;
	}

	public static boolean isHistoryAdaptation(com.valbenia.cce.cache.dataset.DstDataset dataset)
	{
		return false;
	}
	public static boolean isHistoryAdaptation(com.onwbp.adaptation.AdaptationReference a)
	{
		return false;
	}

	public static class _SDG
	{
		public static final com.onwbp.adaptation.AdaptationName SDG_PORTAL = null;
	}
}
