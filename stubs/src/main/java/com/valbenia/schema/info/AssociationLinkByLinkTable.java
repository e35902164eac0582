// Stand-in for the host's AssociationLinkByLinkTable: only the members this module calls.
package com.valbenia.schema.info;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.schema.Path;

public class AssociationLinkByLinkTable extends com.valbenia.schema.info.AssociationLink
{
	public AdaptationTable getLinkTable(CfOccurrence aCfOccurrence)
	{
		return null;
	}

	public Path getLinkTablePath()
	{
		return null;
	}

	public Object getFieldToSourcePath()
	{
		return null;
	}

	public Object getFieldToTargetPath()
	{
		return null;
	}
}
