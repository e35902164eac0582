// Stand-in for the host's ResourceFile: only the members this module calls.
package com.onwbp.base.repository;

public class ResourceFile
{
	public void doResponse(com.onwbp.core.ui.UIBuilder aUIBuilder, com.onwbp.core.ui.StyleSheetModel aStyleSheetModel)
	{
	}
}
