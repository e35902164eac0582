// Stand-in for the host's SlaveRepository: only the members this module calls.
package com.valbenia.d3.slave;

import com.valbenia.instance.HomeKey;

public class SlaveRepository
{
	public boolean isD3Home(HomeKey homeKey)
	{
		return false;
	}
}
