// Stand-in for the host's AssociationLink: only the members this module calls.
package com.valbenia.schema.info;

import com.valbenia.instance.HomeKey;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Adaptation;

public class AssociationLink
{
	public HomeKey getDataSpaceReference()
	{
		return null;
	}

	public AdaptationTable getTargetTable(Adaptation aCfOccurrence)
	{
		return null;
	}

	public boolean isTableRefInverse()
	{
		return false;
	}

	public boolean isLinkTable()
	{
		return false;
	}

	public Object getTableNode()
	{
		return null;
	}

	public int getMaxOccurs()
	{
		return 0;
	}

	public int getMinOccurs()
	{
		return 0;
	}

	public boolean isXPathLink()
	{
		return false;
	}
}
