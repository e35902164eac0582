// Stand-in for the host's CfNodeRef: only the members this module calls.
package com.onwbp.adaptation;

public class CfNodeRef extends com.valbenia.service.ValidationReportItemSubjectTNodeAware
{

	public com.onwbp.adaptation.CfContent lookupContent(com.onwbp.adaptation.AdaptationHome home)
	{
		return null;
	}

	public String getXPathPredicateOfRecords()
	{
		return null;
	}

	public boolean isTableNodeRef()
	{
		return false;
	}

	public com.onwbp.adaptation.RequestResult getRecords()
	{
		return null;
	}

	public com.valbenia.schema.SchemaNode getSchemaNode()
	{
		return null;
	}

	public String toXPathExpression()
	{
		return null;
	}
}
