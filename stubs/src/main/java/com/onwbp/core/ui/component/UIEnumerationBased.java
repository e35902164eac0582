// Stand-in for the host's UIEnumerationBased: only the members this module calls.
package com.onwbp.core.ui.component;

public interface UIEnumerationBased extends com.onwbp.core.ui.component.UIComponentChangingValue, com.onwbp.core.ui.component.UIComponentOnOneAspect
{
	public boolean hasSpecificNomenclature();
	public com.onwbp.base.text.Nomenclature<?> getSpecificNomenclature();
	public com.onwbp.base.text.DisplayCursor<?> cursor(com.onwbp.core.ui.UIBuilder a);
}
