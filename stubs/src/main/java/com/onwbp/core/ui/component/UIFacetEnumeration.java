// Stand-in for the host's UIFacetEnumeration: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIFacetEnumeration implements com.onwbp.core.ui.component.UIComponentChangingValue, com.onwbp.core.ui.component.UIEnumerationBased
{
	public boolean hasSpecificNomenclature()
	{
		return false;
	}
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
	public String formatOccurrence(com.onwbp.base.misc.ValueToHTMLEscaping a, com.onwbp.core.ui.UIBuilder b)
	{
		return null;
	}
}
