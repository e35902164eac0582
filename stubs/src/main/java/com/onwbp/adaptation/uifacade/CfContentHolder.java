// Stand-in for the host's CfContentHolder: only the members this module calls.
package com.onwbp.adaptation.uifacade;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.schema.Path;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Schema;

public interface CfContentHolder extends com.onwbp.adaptation.ICfContent, com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful, com.valbenia.instance.ValueContext
{
	default boolean isForCreate()
	{
		return false;
	}

	default CfNodeHolder getNodeHolder(Path path)
	{
		return null;
	}

	default Object getValue(Path path)
	{
		return null;
	}

	default TNode getNode(Path path)
	{
		return null;
	}

	default Schema getSchema()
	{
		return null;
	}

	default com.onwbp.adaptation.uifacade.CfNodeHolder getRootNode()
	{
		return null;
	}

	default boolean isInstance()
	{
		return false;
	}

	default com.valbenia.cce.cache.dataspace.DspDataspace getHome()
	{
		return null;
	}

	default java.lang.String getRootNodeId()
	{
		return null;
	}

	default Object getOwnValue(Path path)
	{
		return null;
	}

	default void setValue(Object object, Path path)
	{
	}
	default boolean isForDuplicate()
	{
		return false;
	}
	default com.onwbp.adaptation.uifacade.CfNodeHolder getNodeHolderOrNull(com.valbenia.schema.Path a)
	{
		return null;
	}
	default boolean isForCreateInRootDefinitionMode()
	{
		return false;
	}
	default com.onwbp.adaptation.uifacade.CfContentHolder getParentContent()
	{
		return null;
	}

	default boolean isForSearch()
	{
		return false;
	}

	default boolean isOccurrence()
	{
		return false;
	}

	default String toXPathExpressionAsString()
	{
		return null;
	}

	default boolean isUnavailableContentError()
	{
		return false;
	}

	default com.onwbp.adaptation.uifacade.CfNodeHolder getTableNode()
	{
		return null;
	}

	default void resetModifications()
	{
	}

	default com.onwbp.base.schema.definition.TNode getTNode()
	{
		return null;
	}

	default CfOccurrence getContent()
	{
		return null;
	}

	default com.onwbp.adaptation.CfContent getAdaptation()
	{
		return null;
	}

	default boolean hasNodeModifications(TNode tNode)
	{
		return false;
	}

	default void resetNodeModifications(TNode aTNode)
	{
	}

	default String toStringId()
	{
		return null;
	}

	default com.onwbp.adaptation.AdaptationName getSelectedAdaptationName()
	{
		return null;
	}

	default com.onwbp.adaptation.CfContentType getContentType()
	{
		return null;
	}

	default com.onwbp.adaptation.Adaptation getAdaptationInstance()
	{
		return null;
	}
}
