// Stand-in for the host's UIFacetEnumeration: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIFacetEnumeration extends com.onwbp.core.ui.component.UIEnumerationBased
{
	public com.onwbp.adaptation.TablePagedView getTablePagedView(com.onwbp.base.validation.ValidationContext a, com.onwbp.adaptation.SessionImpl b, int c)
	{
		return null;
	}
	public com.onwbp.adaptation.TablePagedView getNewTablePagedViewForRequest(com.onwbp.adaptation.Request a, com.onwbp.adaptation.SessionImpl b, int c)
	{
		return null;
	}
	public String getDefaultInputId(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}
	public String getWebName()
	{
		return null;
	}
	public boolean isTableRef()
	{
		return false;
	}

	public UIFacetEnumeration()
	{
	}

	public UIFacetEnumeration(com.onwbp.base.schema.path.ParameterName aName, com.valbenia.schema.Path aPath, String anHtmlAttributes, com.onwbp.base.schema.instance.Context aContext)
	{
	}
}
