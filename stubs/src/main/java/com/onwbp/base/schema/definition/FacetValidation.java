// Stand-in for the host's FacetValidation: only the members this module calls.
package com.onwbp.base.schema.definition;

public class FacetValidation
{
	public com.valbenia.schema.info.SchemaFacetBlocksCommit getValidationMode()
	{
		return null;
	}
}
