// Stand-in for the host's CfContentHolderForUpdate: only the members this module calls.
package com.onwbp.adaptation.uifacade;

import com.valbenia.cce.cache.table.CfOccurrence;
import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.schema.Path;

public interface CfContentHolderForUpdate extends com.onwbp.adaptation.uifacade.CfContentHolder
{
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

	default java.lang.String getRootNodeId()
	{
		return null;
	}

	default com.valbenia.cce.cache.dataspace.DspDataspace getHome()
	{
		return null;
	}

	default CfNodeHolder getNodeHolder(Path aPath)
	{
		return null;
	}
	public boolean isForCreate();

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

	default void resetModifications()
	{
	}

	default com.onwbp.adaptation.Adaptation getAdaptationInstance()
	{
		return null;
	}

	default boolean isUnavailableContentError()
	{
		return false;
	}

	default com.onwbp.adaptation.uifacade.CfNodeHolder getNodeHolderOrNull(Object a0)
	{
		return null;
	}
}
