// Stand-in for the host's UIAbstractVC: only the members this module calls.
package com.onwbp.core.ui.configuration;

public class UIAbstractVC
{
	public static String displayInstance(Object a, com.valbenia.schema.Path b, com.onwbp.base.schema.definition.TNode c, com.onwbp.core.ui.UIBuilder d)
	{
		return null;
	}
}
