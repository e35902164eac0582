// Stand-in for the host's SchemaLocation: only the members this module calls.
package com.valbenia.schema;

import com.onwbp.base.schema.definition.SchemaName;
import java.util.Locale;

public interface SchemaLocation
{
	public static SchemaName forPathInModule(String string, String string2)
	{
		return null;
	}

	default boolean isPackagedInModule()
	{
		return false;
	}

	default String toStringInfo(Locale locale)
	{
		return null;
	}

	default String format()
	{
		return null;
	}
}
