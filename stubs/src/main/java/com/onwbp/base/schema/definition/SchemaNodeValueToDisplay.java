// Stand-in for the host's SchemaNodeValueToDisplay: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaNodeValueToDisplay
{

	public String displayValue(boolean a0, com.onwbp.base.text.DisplayPolicyOnUIBuilder a1, com.onwbp.base.validation.ValidationContext a2)
	{
		return null;
	}
}
