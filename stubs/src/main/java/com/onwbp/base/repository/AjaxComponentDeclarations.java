// Stand-in for the host's AjaxComponentDeclarations: only the members this module calls.
package com.onwbp.base.repository;

public class AjaxComponentDeclarations
{
	public com.valbenia.schema.extensions.JBSAjaxComponentDeclaration getAjaxComponent(String anAjaxComponentName)
	{
		return null;
	}
}
