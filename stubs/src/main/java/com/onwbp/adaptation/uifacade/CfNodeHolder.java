// Stand-in for the host's CfNodeHolder: only the members this module calls.
package com.onwbp.adaptation.uifacade;

import com.valbenia.schema.Path;
import com.onwbp.base.schema.definition.TNode;

public class CfNodeHolder
{
	public Path getAbsolutePathToActualValue()
	{
		return null;
	}

	public boolean isRootInAdaptation()
	{
		return false;
	}

	public TNode getTNode()
	{
		return null;
	}

	public CfContentHolderForUpdate getContentHolder()
	{
		return null;
	}

	public CfNodeHolder getContainer()
	{
		return null;
	}
	public boolean isTerminalValue()
	{
		return false;
	}
	public int getIndexInTree()
	{
		return 0;
	}
	public com.onwbp.adaptation.uifacade.CfNodeHolderChildrenIterator getChildrenIterator()
	{
		return null;
	}
	public com.valbenia.schema.Path getPathInAdaptation()
	{
		return null;
	}
	public com.onwbp.adaptation.uifacade.CfNodeHolder getNodeHolder(com.valbenia.schema.Path a)
	{
		return null;
	}
	public com.onwbp.base.schema.definition.TNode getSchemaNode()
	{
		return null;
	}
	public static final String _actualValueKey = null;
	public boolean isOwnValuePresent()
	{
		return false;
	}
	public com.onwbp.adaptation.uifacade.CfNodeHolder getNodeHolderOrNull(com.valbenia.schema.Path a)
	{
		return null;
	}
	public static final String PRESENT_NOT_NULL = null;
	public static final String PRESENT_AND_NULL = null;
	public static final String ABSENT = null;
	public Object getInheritedValue()
	{
		return null;
	}
	public boolean isForCreate()
	{
		return false;
	}
	public com.onwbp.base.schema.definition.Type getType()
	{
		return null;
	}

	public boolean isSimple()
	{
		return false;
	}

	public boolean isList()
	{
		return false;
	}

	public Object getOwnValue()
	{
		return null;
	}

	public Object toStringDetail()
	{
		return null;
	}

	public void setOwnValue(Object value)
	{
	}
	public com.valbenia.schema.Path getAbsolutePathToInheritedValue()
	{
		return null;
	}

	public CfNodeHolder getHorizontalParent()
	{
		return null;
	}
}
