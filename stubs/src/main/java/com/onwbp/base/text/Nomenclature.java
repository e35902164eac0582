// Stand-in for the host's Nomenclature: only the members this module calls.
package com.onwbp.base.text;

import java.util.List;
import java.util.Iterator;
import java.util.Locale;

public class Nomenclature<T>
{
	public int getSize()
	{
		return 0;
	}

	public List<NomenclatureItem<String>> getItems()
	{
		return new java.util.ArrayList<>();
	}

	public Iterator<NomenclatureItem<String>> getItemsIterator()
	{
		return java.util.Collections.emptyIterator();
	}

	public void addItemValue(String aString, String aString2)
	{
	}

	public void sortByLabel()
	{
	}

	public List<String> getAllValues()
	{
		return null;
	}

	public void addItemWithMessage(String aString, UserMessageRef anUserMessageRef)
	{
	}

	public void addItemValue(java.lang.Boolean aBoolean, java.lang.String string)
	{
	}

	public void addItem(com.onwbp.base.text.NomenclatureItemValue<java.lang.String> nomenclatureItemValue)
	{
	}

	public com.onwbp.base.text.NomenclatureItem<String> findNomenclatureItemWithValue(String string)
	{
		return null;
	}
	public com.onwbp.base.text.NomenclatureItem<Object> findNomenclatureItemWithValue(Object a)
	{
		return null;
	}

	public void addItemValue(String aString, Object aObject)
	{
	}

	public void addItemValue(Locale aLocale, String aString)
	{
	}
}
