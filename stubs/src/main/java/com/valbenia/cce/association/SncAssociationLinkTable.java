// Stand-in for the host's SncAssociationLinkTable: only the members this module calls.
package com.valbenia.cce.association;

import com.valbenia.instance.HomeKey;

public class SncAssociationLinkTable extends com.valbenia.schema.info.AssociationLink
{
	public HomeKey getTargetDataSpace()
	{
		return null;
	}
}
