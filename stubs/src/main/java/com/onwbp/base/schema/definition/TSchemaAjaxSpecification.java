// Stand-in for the host's TSchemaAjaxSpecification: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TSchemaAjaxSpecification
{
	public com.valbenia.ui.UIAjaxComponent getAjaxComponent()
	{
		return null;
	}

	public com.onwbp.base.repository.Module getModule()
	{
		return null;
	}
}
