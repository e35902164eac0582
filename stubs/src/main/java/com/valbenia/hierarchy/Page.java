// Stand-in for the host's Page: only the members this module calls.
package com.valbenia.hierarchy;

import java.util.List;

public class Page
{
	public boolean mustDisplayPageInfo()
	{
		return false;
	}

	public boolean isEmpty()
	{
		return false;
	}

	public List<Member> getMembers()
	{
		return new java.util.ArrayList<>();
	}

	public boolean isFirstPage()
	{
		return false;
	}

	public boolean isLastPage()
	{
		return false;
	}

	public int getRowsSize()
	{
		return 0;
	}
}
