// Stand-in for the host's CfContentHolderForCreateStateful: only the members this module calls.
package com.onwbp.adaptation.uifacade;

public interface CfContentHolderForCreateStateful
{
	public class CfContentHolderBuilder
	{
	}

	default com.onwbp.base.schema.definition.Schema getSchema()
	{
		return null;
	}

	default com.onwbp.adaptation.AdaptationHome getHome()
	{
		return null;
	}

	default java.lang.String getRootNodeId()
	{
		return null;
	}

	default void setValue(Object a0, com.valbenia.schema.Path a1)
	{
	}
}
