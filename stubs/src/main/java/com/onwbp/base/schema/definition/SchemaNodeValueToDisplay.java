// Stand-in for the host's SchemaNodeValueToDisplay: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaNodeValueToDisplay
{

	public String displayValue(boolean flag, com.onwbp.base.text.DisplayPolicyOnUIBuilder displayPolicy, com.onwbp.base.validation.ValidationContext validationContext)
	{
		return null;
	}
}
