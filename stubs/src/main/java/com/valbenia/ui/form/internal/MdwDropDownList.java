// Stand-in for the host's MdwDropDownList: only the members this module calls.
package com.valbenia.ui.form.internal;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.schema.Path;
import com.valbenia.ui.base.Size;

public class MdwDropDownList extends com.valbenia.ui.form.widget.UIDropDownList
{
	public static MdwDropDownList newInstance(Path aPath)
	{
		return null;
	}

	public void setSpecificNomenclature(Nomenclature<String> aNomenclature)
	{
	}

	public void setWidth(Size aSize)
	{
	}

	public Nomenclature getSpecificNomenclature()
	{
		return null;
	}
}
