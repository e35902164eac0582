// Stand-in for the host's SPRAbstractTablePermissionsContext: only the members this module calls.
package com.valbenia.permissions;

public class SPRAbstractTablePermissionsContext
{

	public com.valbenia.cce.cache.table.TblTable getTable()
	{
		return null;
	}

	public com.valbenia.cce.cache.dataspace.DspDataspace getHome()
	{
		return null;
	}

	public com.onwbp.adaptation.CfContent getContent()
	{
		return null;
	}

	public boolean isFilteredByOtherThan(String filterId)
	{
		return false;
	}

	protected com.onwbp.adaptation.Request getRequest()
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getOccurrenceNodePermission(com.onwbp.base.schema.definition.TNode node, com.onwbp.adaptation.Adaptation occurrence)
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getNodePermission(com.onwbp.base.schema.definition.TNode node)
	{
		return null;
	}

	public com.onwbp.adaptation.SessionImpl getSession()
	{
		return null;
	}
}
