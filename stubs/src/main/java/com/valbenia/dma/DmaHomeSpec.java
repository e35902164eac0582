// Stand-in for the host's DmaHomeSpec: only the members this module calls.
package com.valbenia.dma;

import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.instance.Repository;

public class DmaHomeSpec
{
	public static final com.valbenia.instance.BranchKey BRANCH = null;

	public static boolean isDMAHome(com.onwbp.adaptation.AdaptationHome adaptationHome)
	{
		return false;
	}

	public static final com.onwbp.base.schema.definition.SchemaInModuleName SCHEMA_NAME = null;

	public static final String SCHEMA_PATH = null;

	public static DspDataspace getOrCreateDMABranch(Repository repository)
	{
		return null;
	}

	public static boolean isDMADataModel(com.onwbp.adaptation.CfContent instance)
	{
		return false;
	}
}
