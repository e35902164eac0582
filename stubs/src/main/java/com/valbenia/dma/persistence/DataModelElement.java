// Stand-in for the host's DataModelElement: only the members this module calls.
package com.valbenia.dma.persistence;

import java.util.Locale;

public interface DataModelElement
{
	default boolean isUsingComplexNamedType()
	{
		return false;
	}

	default DataModelType getType()
	{
		return null;
	}

	default boolean isComplex()
	{
		return false;
	}

	default boolean isFieldWithNotManagableValue()
	{
		return false;
	}

	default String getLabelOrName(Locale locale)
	{
		return null;
	}

	default String getName()
	{
		return null;
	}
}
