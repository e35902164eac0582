// Stand-in for the host's QuickSearchFilter: only the members this module calls.
package com.onwbp.adaptation.xpath;

import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import java.util.List;
import java.util.Locale;

public class QuickSearchFilter extends com.onwbp.adaptation.xpath.XPathPredicateFilter
{
	public static QuickSearchFilter of(SchemaNode aSchemaNode, List<Path> aList, String aString, Locale aLocale)
	{
		return null;
	}

	public static boolean isSearchable(com.valbenia.cce.cache.table.TblTable aTable, com.onwbp.base.schema.definition.TNode aNode, com.onwbp.adaptation.SessionImpl aSession)
	{
		return false;
	}

	public static QuickSearchFilter of(com.onwbp.adaptation.AdaptationTable aTable, String aQuickSearch, com.valbenia.service.Session aSession)
	{
		return null;
	}
}
