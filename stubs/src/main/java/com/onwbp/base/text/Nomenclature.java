// Stand-in for the host's Nomenclature: only the members this module calls.
package com.onwbp.base.text;

import java.util.List;
import java.util.Iterator;

public class Nomenclature<T>
{
	public int getSize()
	{
		return 0;
	}

	public List<NomenclatureItem<T>> getItems()
	{
		return new java.util.ArrayList<>();
	}

	public Iterator<NomenclatureItem<T>> getItemsIterator()
	{
		return java.util.Collections.emptyIterator();
	}

	public void sortByLabel()
	{
	}

	public List<String> getAllValues()
	{
		return null;
	}

	public void addItemWithMessage(String aString, com.onwbp.base.text.UserMessage anUserMessageRef)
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

	public Nomenclature()
	{
	}

	public Nomenclature(int aSize)
	{
	}
	public NomenclatureItem<T> getItems(int index)
	{
		return null;
	}
	public void addItemValue(T aValue, String aLabel)
	{
	}

	public void addItem(NomenclatureItem<T> anItem)
	{
	}
}
