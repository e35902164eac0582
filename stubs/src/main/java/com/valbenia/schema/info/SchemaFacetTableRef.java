// Stand-in for the host's SchemaFacetTableRef: only the members this module calls.
package com.valbenia.schema.info;

public class SchemaFacetTableRef extends com.valbenia.schema.info.SchemaFacetEnumeration
{
	public com.valbenia.schema.SchemaNode getTableNode()
	{
		return null;
	}
	public com.valbenia.instance.HomeKey getContainerHome()
	{
		return null;
	}
	public com.onwbp.adaptation.AdaptationReference getContainerReference()
	{
		return null;
	}
}
