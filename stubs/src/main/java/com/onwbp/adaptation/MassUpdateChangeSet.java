// Stand-in for the host's MassUpdateChangeSet: only the members this module calls.
package com.onwbp.adaptation;

public class MassUpdateChangeSet
{
	public CfnChangeSet getLastChangeSet()
	{
		return null;
	}

	public MassUpdateChangeSet(com.onwbp.adaptation.PrimaryKey primaryKey, com.onwbp.adaptation.CfnChangeSet cfnChangeSet)
	{
	}

	public PrimaryKey getOccurrencePK()
	{
		return null;
	}
}
