// Stand-in for the host's DmpType: only the members this module calls.
package com.valbenia.dma.persistence;

import java.util.List;
import java.util.Locale;
import com.onwbp.base.text.bean.LabelDescription;

public class DmpType extends com.valbenia.dma.persistence.DmpEntity implements com.valbenia.dma.persistence.DataModelType
{
	public boolean isNamedType()
	{
		return false;
	}

	public List<DmpElement> getElementsReferencingType()
	{
		return null;
	}

	public String getLabelOrName(Locale locale)
	{
		return null;
	}

	public boolean isSameType(DmpType dmpType)
	{
		return false;
	}

	public boolean hasChilrenOfType(DataModelType dataModelType)
	{
		return false;
	}

	public LabelDescription getDocumentation()
	{
		return null;
	}

	public boolean isSameAs(DmpType dmpType)
	{
		return false;
	}
}
