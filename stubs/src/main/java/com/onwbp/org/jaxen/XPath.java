// Stand-in for the host's XPath: only the members this module calls.
package com.onwbp.org.jaxen;

import com.valbenia.dma.navigation.DntEntity;
import java.util.List;

public class XPath
{
	public void checkPaths(DntEntity dntEntity)
	{
	}

	public void getPaths(List<String> list)
	{
	}
}
