// Stand-in for the host's DataLineage_1_0: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

import com.valbenia.schema.Path;

public class DataLineage_1_0
{


	public static final class _Lineage_History
	{
		public static Path getPathInSchema()
		{
			return Path.parse("/root/Lineage/History");
		}
	}

	public static final class _Lineage_Profiles
	{
		public static final Path _Profile = Path.parse("./Profile");

		public static Path getPathInSchema()
		{
			return Path.parse("/root/Lineage/Profiles");
		}
	}
}
