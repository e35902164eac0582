// Stand-in for the host's ConstraintContext: only the members this module calls.
package com.valbenia.schema;

public class ConstraintContext
{
	public com.valbenia.schema.SchemaNode getSchemaNode()
	{
		return null;
	}
}
