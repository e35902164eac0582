// Stand-in for the host's HomeSpec: only the members this module calls.
package com.valbenia.instance;

public class HomeSpec
{
	public boolean isForbiddenToCloseDataspace()
	{
		return false;
	}
}
