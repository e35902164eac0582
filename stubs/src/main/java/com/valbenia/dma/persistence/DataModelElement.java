// Stand-in for the host's DataModelElement: only the members this module calls.
package com.valbenia.dma.persistence;

import java.util.Locale;

public class DataModelElement
{
	public boolean isUsingComplexNamedType()
	{
		return false;
	}

	public DataModelType getType()
	{
		return null;
	}

	public boolean isComplex()
	{
		return false;
	}

	public boolean isFieldWithNotManagableValue()
	{
		return false;
	}

	public String getLabelOrName(Locale locale)
	{
		return null;
	}

	public String getName()
	{
		return null;
	}
}
