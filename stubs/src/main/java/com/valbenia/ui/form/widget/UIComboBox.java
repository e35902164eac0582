// Stand-in for the host's UIComboBox: only the members this module calls.
package com.valbenia.ui.form.widget;

import com.onwbp.base.text.Nomenclature;

public class UIComboBox implements com.valbenia.ui.form.widget.UIAtomicWidget
{
	public void setAjaxPrevalidationEnabled(boolean aBoolean)
	{
	}

	public void setAjaxValueSynchEnabled(boolean aBoolean)
	{
	}

	public void setSpecificNomenclature(Nomenclature<String> aNomenclature)
	{
	}
	public com.valbenia.ui.base.Size getWidth()
	{
		return null;
	}
	public Integer getPageSize()
	{
		return null;
	}
	public boolean isPreviewButtonDisplayable()
	{
		return false;
	}
	public boolean isCreateButtonDisplayable()
	{
		return false;
	}
	public boolean isAdvancedSelectorDisplayable()
	{
		return false;
	}
	public String getViewForAdvancedSelection()
	{
		return null;
	}
}
