// Stand-in for the host's AssociationMode: only the members this module calls.
package com.onwbp.base.schema.definition;

public class AssociationMode
{
	public static AssociationMode parse(String string)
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

	public static final String TOKEN_TABLEREF_INVERSE = null;
}
