// Stand-in for the host's XPpTableReferenceAccessor: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPpTableReferenceAccessor
{

	public boolean isDirectAccess()
	{
		return false;
	}

	public com.onwbp.base.schema.definition.TNode getTableRefNode()
	{
		return null;
	}
}
