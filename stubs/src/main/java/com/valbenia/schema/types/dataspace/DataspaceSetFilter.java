// Stand-in for the host's DataspaceSetFilter: only the members this module calls.
package com.valbenia.schema.types.dataspace;

import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import java.util.Locale;

public interface DataspaceSetFilter
{
	default boolean accept(HomeKey aHomeKey, DataspaceSetFilterContext aContext)
	{
		return false;
	}

	default void setup(DataspaceSetFilterSetupContext aContext)
	{
	}

	default String toUserDocumentation(Locale userLocale, ValueContext aContext)
	{
		return null;
	}
}
