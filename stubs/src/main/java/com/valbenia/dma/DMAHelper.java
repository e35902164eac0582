// Stand-in for the host's DMAHelper: only the members this module calls.
package com.valbenia.dma;

import com.onwbp.base.text.Nomenclature;

public class DMAHelper
{
	public static Nomenclature getSchemaFileNamesNomenclature()
	{
		return null;
	}
}
