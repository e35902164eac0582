// Stand-in for the host's SchemaTypeNameToDisplay: only the members this module calls.
package com.onwbp.base.text;

public class SchemaTypeNameToDisplay
{
	public SchemaTypeNameToDisplay(java.util.Date date, Object object)
	{
	}
}
