// Stand-in for the host's DmsHomeSpec: only the members this module calls.
package com.valbenia.mappingDefinition;

import com.valbenia.instance.HomeKey;
import com.onwbp.adaptation.AdaptationReference;

public class DmsHomeSpec
{
	public static boolean isMappingDefinitionBranch(HomeKey aHomeKey)
	{
		return false;
	}

	public static boolean isMappingDefinitionAdaptation(AdaptationReference aAdaptationReference)
	{
		return false;
	}
	public static final com.valbenia.mappingDefinition.DmsHomeSpec BRANCH = new com.valbenia.mappingDefinition.DmsHomeSpec();
}
