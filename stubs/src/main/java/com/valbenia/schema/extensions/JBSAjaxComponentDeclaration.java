// Stand-in for the host's JBSAjaxComponentDeclaration: only the members this module calls.
package com.valbenia.schema.extensions;

public class JBSAjaxComponentDeclaration
{
	public com.valbenia.ui.UIAjaxComponent getAjaxComponent()
	{
		return null;
	}
}
