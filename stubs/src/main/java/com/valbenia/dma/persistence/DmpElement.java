// Stand-in for the host's DmpElement: only the members this module calls.
package com.valbenia.dma.persistence;

import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.adaptation.Adaptation;
import java.util.Locale;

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

	public boolean isRoot()
	{
		return false;
	}

	public int getOrder()
	{
		return 0;
	}

	public boolean isUsingComplexNamedType()
	{
		return false;
	}

	public DataModelType getType()
	{
		return null;
	}

	public String getTypeName()
	{
		return null;
	}

	public DmpModel getDataModel()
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

	public boolean isList()
	{
		return false;
	}

	public boolean isSimple()
	{
		return false;
	}

	public Adaptation getRecord()
	{
		return null;
	}

	public String getName()
	{
		return null;
	}

	public String getPath()
	{
		return null;
	}

	public boolean isTable()
	{
		return false;
	}

	public boolean hasAncestorWithComplexNamedType(DmpType dmpType)
	{
		return false;
	}

	public String getNodeId()
	{
		return null;
	}

	public String getLabelOrName(Locale locale)
	{
		return null;
	}
}
