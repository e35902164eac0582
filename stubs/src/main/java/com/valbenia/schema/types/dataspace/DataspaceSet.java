// Stand-in for the host's DataspaceSet: only the members this module calls.
package com.valbenia.schema.types.dataspace;

public class DataspaceSet
{
	public static class DataspaceType
	{
		public static final DataspaceType ALL = null;

		public String format()
		{
			return null;
		}
	}
}
