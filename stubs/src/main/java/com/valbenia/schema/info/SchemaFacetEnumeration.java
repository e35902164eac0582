// Stand-in for the host's SchemaFacetEnumeration: only the members this module calls.
package com.valbenia.schema.info;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.instance.ValueContextForValidation;

public class SchemaFacetEnumeration
{
	public boolean isEnumerationStatic()
	{
		return false;
	}

	public <T> Nomenclature<T> getNomenclature()
	{
		return null;
	}

	public boolean isEnumerationTableRef()
	{
		return false;
	}

	public boolean isConstraintEnumeration()
	{
		return false;
	}

	public boolean containsValue(String aString, ValueContextForValidation aValueContextForValidation)
	{
		return false;
	}

	public boolean isFacetOResource()
	{
		return false;
	}
}
