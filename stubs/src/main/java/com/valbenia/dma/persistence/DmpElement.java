// Stand-in for the host's DmpElement: only the members this module calls.
package com.valbenia.dma.persistence;

import com.onwbp.base.text.bean.LabelDescription;

public class DmpElement extends com.valbenia.dma.persistence.DmpEntity implements com.valbenia.dma.persistence.DataModelElement
{
	public boolean isSameAs(DmpElement dmpElement)
	{
		return false;
	}

	public DmpType getContainer()
	{
		return null;
	}

	public int getOrder()
	{
		return 0;
	}

	public String getTypeName()
	{
		return null;
	}

	public String getElementName()
	{
		return null;
	}

	public LabelDescription getDocumentation()
	{
		return null;
	}

	public DmpEntity getTableContainer()
	{
		return null;
	}

	public String getPathFromContainer(DmpEntity dmpEntity)
	{
		return null;
	}

	public String getPath()
	{
		return null;
	}

	public boolean hasAncestorWithComplexNamedType(DmpType dmpType)
	{
		return false;
	}

	public String getNodeId()
	{
		return null;
	}
}
