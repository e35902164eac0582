// Stand-in for the host's StyleSheetModel: only the members this module calls.
package com.onwbp.core.ui;

public class StyleSheetModel
{
	public StyleSheetModel(com.onwbp.base.repository.OResourceInternal aResource, java.util.List<?> aList)
	{
	}
}
