// Stand-in for the host's DataModelElementType: only the members this module calls.
package com.valbenia.dma.ui.form;

public class DataModelElementType
{
	public static DataModelElementType parse(String string)
	{
		return null;
	}

	public boolean isField()
	{
		return false;
	}

	public boolean isAssociation()
	{
		return false;
	}

	public boolean isGroup()
	{
		return false;
	}

	public static final DataModelElementType FIELD = new DataModelElementType();
}
