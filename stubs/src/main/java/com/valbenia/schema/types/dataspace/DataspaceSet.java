// Stand-in for the host's DataspaceSet: only the members this module calls.
package com.valbenia.schema.types.dataspace;

public class DataspaceSet
{
	public static class DataspaceType
	{
		public static final DataspaceType ALL = new DataspaceType("ALL");

		private final String name;

		private DataspaceType(String name)
		{
			this.name = name;
		}

		public String format()
		{
			return this.name;
		}

		@Override
		public String toString()
		{
			return this.name;
		}
	}
}
