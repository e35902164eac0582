// Stand-in for the host's MdwCheckBoxGroup: only the members this module calls.
package com.valbenia.ui.form.internal;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.schema.Path;

public class MdwCheckBoxGroup extends com.valbenia.ui.form.widget.UICheckBoxGroup
{
	public static MdwCheckBoxGroup newInstance(Path aPath)
	{
		return null;
	}

	public void setSpecificNomenclature(Nomenclature<String> aNomenclature)
	{
	}

	public void setColumnsNumber(int anInt)
	{
	}

	public void setSelectAllDisabled(boolean aBoolean)
	{
	}
	public Integer getColumnsNumber()
	{
		return null;
	}
	public boolean isSelectAllDisabled()
	{
		return false;
	}
	public java.util.Map<String, com.valbenia.ui.form.internal.MdwAtomicWithEnumerationWithSpecificities.UISpecificity> getSpecificities()
	{
		return null;
	}
}
