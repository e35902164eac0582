package com.valbenia.manager.core.filters.typedFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean instantiated for the group of an enumerated field in a structured search line: it holds
 * the values chosen in the list widget, read back when the line is turned into a predicate.
 */
public final class QSAEnumerationWrapper
{
	/**
	 * Starts empty, so it is not null until setList is called. setList keeps the list it is given.
	 */
	private List<Object> list = new ArrayList<Object>();

	public List<Object> getList()
	{
		return this.list;
	}

	public void setList(List<Object> list)
	{
		this.list = list;
	}
}
