// Stand-in for the host's CfContentHolderForCreateStateful: only the members this module calls.
package com.onwbp.adaptation.uifacade;

public interface CfContentHolderForCreateStateful extends com.onwbp.adaptation.ICfContent
{
	public class CfContentHolderBuilder
	{
		public CfContentHolderBuilder()
		{
		}

		public CfContentHolderBuilder(com.onwbp.adaptation.AdaptationTable aTable, com.onwbp.adaptation.SessionImpl aSession)
		{
		}

		public Object setCreationContext_tableRef(com.onwbp.adaptation.uifacade.CfContentHolder a0, com.onwbp.base.schema.definition.TNode a1)
		{
			return null;
		}

		public com.onwbp.adaptation.uifacade.CfContentHolder buildContentHolderForCreate(com.onwbp.base.schema.path._PathServices a0)
		{
			return null;
		}

		public Object setCreationContext_association(com.valbenia.cce.cache.table.CfOccurrence a0, Object a1, com.valbenia.schema.info.AssociationLink a2)
		{
			return null;
		}
	}

	default java.lang.String getRootNodeId()
	{
		return null;
	}

	default void setValue(Object a0, com.valbenia.schema.Path a1)
	{
	}

	default com.onwbp.adaptation.AdaptationTable getTable()
	{
		return null;
	}
}
