// Stand-in for the host's RecordUpdates: only the members this module calls.
package com.onwbp.adaptation.validation;

public class RecordUpdates
{
	public boolean isConcurrentUpdate()
	{
		return false;
	}

	public com.onwbp.adaptation.CfnChangeSet getChangeSet()
	{
		return null;
	}
}
