// Stand-in for the host's BeanElement: only the members this module calls.
package com.valbenia.schema.dynamic;

import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.bean.Label;

public class BeanElement
{
	public void setLabel(String aString)
	{
	}

	public void setMinOccurs(int iValue)
	{
	}

	public BeanFacet addFacetEnumeration(Nomenclature aNomenclature)
	{
		return null;
	}

	public void setDefaultValue(Object aValue)
	{
	}

	public void setMaxOccursAsUnbounded()
	{
	}

	public void setWidget(Class aClass)
	{
	}

	public void setDescription(String aString)
	{
	}

	public Object setDefaultCollapseMode(boolean bValue)
	{
		return null;
	}

	public void setLabel(com.onwbp.base.text.UserMessage userMessage)
	{
	}

	public void setDescription(com.onwbp.base.text.UserMessage userMessage)
	{
	}

	public void setMaxOccurs(int aInt)
	{
	}

	public void addFacetMin(int aInt, boolean aBoolean)
	{
	}

	public void setLabel(Label aLabel)
	{
	}
}
