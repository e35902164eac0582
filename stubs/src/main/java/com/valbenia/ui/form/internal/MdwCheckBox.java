// Stand-in for the host's MdwCheckBox: only the members this module calls.
package com.valbenia.ui.form.internal;

import com.valbenia.schema.Path;

public class MdwCheckBox extends com.valbenia.ui.form.widget.UICheckBox
{
	public void setId(String string)
	{
	}

	public static MdwCheckBox newInstance(Path path)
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
	public boolean isLabelEnabled()
	{
		return false;
	}
	public boolean isLabelAtLeft()
	{
		return false;
	}
	public com.onwbp.base.text.Nomenclature<Boolean> getSpecificNomenclature()
	{
		return null;
	}
}
