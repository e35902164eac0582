// Stand-in for the host's MdwCheckBoxGroup: only the members this module calls.
package com.valbenia.ui.form.internal;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.schema.Path;

public class MdwCheckBoxGroup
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
	public int getColumnsNumber()
	{
		return 0;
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
