// Stand-in for the host's DataModelExternalType: only the members this module calls.
package com.valbenia.dma.persistence;

import java.util.Locale;

public class DataModelExternalType implements com.valbenia.dma.persistence.DataModelType
{
	public String getLabelOrName(Locale locale)
	{
		return null;
	}
}
