// Stand-in for the host's NomenclatureItem: only the members this module calls.
package com.onwbp.base.text;

import java.util.Locale;

public class NomenclatureItem<T>
{
	public T getValue()
	{
		return null;
	}

	public String getDefaultLabel()
	{
		return null;
	}

	public String getLabel(Locale aLocale)
	{
		return null;
	}
}
