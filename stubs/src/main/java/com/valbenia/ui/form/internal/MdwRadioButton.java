// Stand-in for the host's MdwRadioButton: only the members this module calls.
package com.valbenia.ui.form.internal;

import com.onwbp.base.text.Nomenclature;

public class MdwRadioButton extends com.valbenia.ui.form.widget.UIRadioButton
{
	public void setSpecificNomenclature(Nomenclature<String> nomenclature)
	{
	}

	public void setIgnoreFormCheck(boolean flag)
	{
	}
	public static com.valbenia.ui.form.widget.UIRadioButton newInstance(com.valbenia.schema.Path a)
	{
		return null;
	}
	public int getIndex()
	{
		return 0;
	}
	public String getId()
	{
		return null;
	}
	public boolean isIgnoreFormCheck()
	{
		return false;
	}
	public boolean isLabelEnabled()
	{
		return false;
	}
}
