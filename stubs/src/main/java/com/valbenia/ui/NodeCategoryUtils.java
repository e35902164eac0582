// Stand-in for the host's NodeCategoryUtils: only the members this module calls.
package com.valbenia.ui;

public class NodeCategoryUtils
{

	public static com.onwbp.base.text.Nomenclature<String> getNodeCategoryNomenclature(com.onwbp.adaptation.Adaptation dataSet, com.onwbp.adaptation.SessionImpl session)
	{
		return null;
	}
}
