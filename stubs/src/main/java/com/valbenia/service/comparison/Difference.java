// Stand-in for the host's Difference: only the members this module calls.
package com.valbenia.service.comparison;

public class Difference
{
	public boolean isEmpty()
	{
		return false;
	}
}
