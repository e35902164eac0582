// Stand-in for the host's SessionSelection: only the members this module calls.
package com.valbenia.service;

public class SessionSelection
{
	public com.valbenia.ui.focus.FunctionalCategory getFunctionalCategory()
	{
		return null;
	}

	public com.valbenia.instance.HomeKey getHomeKey()
	{
		return null;
	}
	public com.valbenia.schema.Path getNodePath()
	{
		return null;
	}
	public String getRecordPredicate()
	{
		return null;
	}
	public boolean isCreatingRecord()
	{
		return false;
	}
	public boolean isDuplicatingRecord()
	{
		return false;
	}
	public com.valbenia.service.ServiceKey getService()
	{
		return null;
	}

	public com.onwbp.adaptation.CfContentType getInstanceContentType()
	{
		return null;
	}

	public com.valbenia.schema.Path getRecordNodePath()
	{
		return null;
	}
	public com.onwbp.adaptation.AdaptationReference getInstanceReference()
	{
		return null;
	}
}
