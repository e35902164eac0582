// Stand-in for the host's UIEnumerationBased: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIEnumerationBased extends com.onwbp.core.ui.component.UIComponentChangingValue
{
	public boolean hasSpecificNomenclature()
	{
		return false;
	}
	public com.onwbp.base.text.Nomenclature<?> getSpecificNomenclature()
	{
		return null;
	}
	public com.onwbp.base.text.DisplayCursor<?> cursor(com.onwbp.core.ui.UIBuilder a)
	{
		return null;
	}
}
