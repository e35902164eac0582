// Stand-in for the host's GroupTypeCreationSpec: only the members this module calls.
package com.valbenia.dma.services.createElement;

public class GroupTypeCreationSpec
{
	public GroupTypeCreationSpec(boolean flag, boolean flag2, Object object, String string, boolean flag3, boolean flag4)
	{
	}
}
