// Stand-in for the host's DmcPrimaryKey: only the members this module calls.
package com.valbenia.dma.schema.diff;

import com.valbenia.schema.Path;
import java.util.List;

public class DmcPrimaryKey
{
	public List<Path> getPreviousValue()
	{
		return null;
	}

	public List<Path> getNewValue()
	{
		return null;
	}

	public boolean isRollBack()
	{
		return false;
	}

	public Path getTablePath()
	{
		return null;
	}
}
