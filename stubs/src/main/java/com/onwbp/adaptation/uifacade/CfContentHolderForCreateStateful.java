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

		public Object setCreationContext_tableRef(com.onwbp.adaptation.uifacade.CfContentHolder aSourceRecordContentHolder, com.onwbp.base.schema.definition.TNode aTableReferenceNode)
		{
			return null;
		}

		public com.onwbp.adaptation.uifacade.CfContentHolder buildContentHolderForCreate(com.onwbp.base.schema.path._PathServices aPathServices)
		{
			return null;
		}

		public Object setCreationContext_association(com.valbenia.cce.cache.table.CfOccurrence aParentRecord, Object aObject, com.valbenia.schema.info.AssociationLink aAssociation)
		{
			return null;
		}
	}

	default java.lang.String getRootNodeId()
	{
		return null;
	}

	default void setValue(Object aValue, com.valbenia.schema.Path aPath)
	{
	}

	default com.onwbp.adaptation.AdaptationTable getTable()
	{
		return null;
	}
}
