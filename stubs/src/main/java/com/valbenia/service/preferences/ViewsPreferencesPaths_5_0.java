// Stand-in for the host's ViewsPreferencesPaths_5_0: only the members this module calls.
package com.valbenia.service.preferences;

import com.valbenia.schema.Path;

public class ViewsPreferencesPaths_5_0
{
	public static class _Preferences_TableFilters
	{
		public static final Path _Id = Path.parse("_Id");
		public static final Path _Label = Path.parse("_Label");
		public static final Path _DataSetReference = Path.parse("_DataSetReference");
		public static final Path _Owner = Path.parse("_Owner");
		public static final Path _Predicate = Path.parse("_Predicate");
		public static final Path _Predicate_FilterExpression = Path.parse("_Predicate_FilterExpression");
		public static final Path _QuickSearch = Path.parse("_QuickSearch");
		public static final Path _SchemaKey = Path.parse("_SchemaKey");
		public static final Path _SimpleFilterMode = Path.parse("_SimpleFilterMode");
		public static final Path _TablePath = Path.parse("_TablePath");

		public static Path getPathInSchema()
		{
			return null;
		}
	}

	public static class _Preferences_TableViewsGroup
	{
		public static final Path _Label = Path.parse("_Label");
		public static final Path _Name = Path.parse("_Name");
	}
}
