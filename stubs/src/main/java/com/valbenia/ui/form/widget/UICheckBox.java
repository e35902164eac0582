// Stand-in for the host's UICheckBox: only the members this module calls.
package com.valbenia.ui.form.widget;

import com.onwbp.base.text.Nomenclature;

public class UICheckBox implements com.valbenia.ui.form.widget.UIAtomicWidget
{
	public void setSpecificNomenclature(Nomenclature nomenclature)
	{
	}

	public void setLabelEnabled(boolean flag)
	{
	}

	public void setIndex(int index)
	{
	}

	public void setAjaxPrevalidationEnabled(boolean aBoolean)
	{
	}

	public void setAjaxValueSynchEnabled(boolean aBoolean)
	{
	}
}
