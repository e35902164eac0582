// Stand-in for the host's NomenclatureItemValue: only the members this module calls.
package com.onwbp.base.text;

public class NomenclatureItemValue<T>
{
	public NomenclatureItemValue(java.lang.String string, java.lang.String string2)
	{
	}

	public NomenclatureItemValue(org.jdom.output.Format format, java.lang.String string)
	{
	}

	public String getDefaultLabel()
	{
		return null;
	}
}
