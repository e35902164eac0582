// Stand-in for the host's AssociationLinkByTableRefInverse: only the members this module calls.
package com.valbenia.schema.info;

public class AssociationLinkByTableRefInverse extends com.valbenia.schema.info.AssociationLink
{

	public Object getFieldToSourcePath()
	{
		return null;
	}
}
