// Stand-in for the host's Finder: only the members this module calls.
package com.valbenia.view.hierarchy;

public class Finder
{
	public boolean isActive()
	{
		return false;
	}

	public boolean isEmpty()
	{
		return false;
	}

	public boolean match(com.valbenia.hierarchy.MemberPath aMemberPath)
	{
		return false;
	}

	public void set(String aCriteria)
	{
	}

	public void setPrevious(boolean aPrevious)
	{
	}

	public boolean isSet()
	{
		return false;
	}

	public void unset()
	{
	}

	public com.valbenia.hierarchy.MemberPath find()
	{
		return null;
	}

	public void reset()
	{
	}
}
