// Stand-in for the host's DmeSearchSchemaDefinition: only the members this module calls.
package com.onwbp.base.schema.search.extension;

import com.valbenia.schema.Path;
import com.valbenia.schema.Step;

public class DmeSearchSchemaDefinition
{
	public static final Path _association_searchStrategyPath = null;

	public static final Path _searchStrategy_namePath = null;

	public static final Path _association_fieldPath = null;

	public static final Step _searchTemplateKey = null;
}
