// Stand-in for the host's DmeSearchSchemaDefinition: only the members this module calls.
package com.onwbp.base.schema.search.extension;

import com.valbenia.schema.Path;

public class DmeSearchSchemaDefinition
{
	public static final Path _association_searchStrategyPath = null;

	public static final Path _searchStrategy_namePath = null;
}
