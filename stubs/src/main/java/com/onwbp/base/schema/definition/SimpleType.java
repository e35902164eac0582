// Stand-in for the host's SimpleType: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SimpleType extends com.onwbp.base.schema.definition.Type
{
	public com.onwbp.base.text.UserMessage getUserLabel()
	{
		return null;
	}
}
