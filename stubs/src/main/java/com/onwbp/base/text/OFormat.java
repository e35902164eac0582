// Stand-in for the host's OFormat: only the members this module calls.
package com.onwbp.base.text;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.validation.ValidationContext;

public class OFormat
{
	public Object parse(String aString, TNode aTNode, ValidationContext aValidationContext)
	{
		return null;
	}

	public String toDisplayString()
	{
		return null;
	}
}
