package com.valbenia.manager.core.ajax.tree;

/**
 * One line of an Ajax tree: the member shown on the line and the index of its parent line, with
 * the line's open state. Two lines are equal when member and parent index are equal; the open
 * state is left out, so a line can be found again whether it is open or not.
 */
public final class AjaxTreeRegisteredLine
{
	private final Object object;

	private final String parentLineIndex;

	/**
	 * Mutable and left out of equals and hashCode, so opening or closing a line keeps its place in
	 * a hash set or map.
	 */
	private boolean isOpen;

	public AjaxTreeRegisteredLine(Object object, String parentLineIndex)
	{
		this.object = object;
		this.parentLineIndex = parentLineIndex;
		// A new line always starts closed.
		this.isOpen = false;
	}

	public Object getObject()
	{
		return this.object;
	}

	public String getParentLineIndex()
	{
		return this.parentLineIndex;
	}

	public boolean isOpen()
	{
		return this.isOpen;
	}

	public void setIsOpen(boolean isOpen)
	{
		this.isOpen = isOpen;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// The usual 31-based combination of the two fields equals compares. A null field counts as
		// 0.
		result = prime * result + ((this.object == null) ? 0 : this.object.hashCode());
		result = prime * result + ((this.parentLineIndex == null) ? 0 : this.parentLineIndex.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so instances of any other class are never equal.
		if (getClass() != obj.getClass())
			return false;
		AjaxTreeRegisteredLine other = (AjaxTreeRegisteredLine) obj;
		if (this.object == null)
		{
			if (other.object != null)
				return false;
		}
		else if (!this.object.equals(other.object))
			return false;
		if (this.parentLineIndex == null)
		{
			if (other.parentLineIndex != null)
				return false;
		}
		else if (!this.parentLineIndex.equals(other.parentLineIndex))
			return false;
		return true;
	}
}
