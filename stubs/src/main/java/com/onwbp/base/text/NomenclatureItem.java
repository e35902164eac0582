// Stand-in for the host's NomenclatureItem: only the members this module calls.
package com.onwbp.base.text;

import java.util.Locale;

public class NomenclatureItem<T>
{
	public Locale getValue()
	{
		return null;
	}

	public boolean getDefaultLabel()
	{
		return false;
	}
}
