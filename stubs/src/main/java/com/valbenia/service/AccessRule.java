// Stand-in for the host's AccessRule: only the members this module calls.
package com.valbenia.service;

public class AccessRule
{
	public AccessPermission getPermission(com.onwbp.adaptation.Adaptation aDataSetOrRecord, Session aSession, com.valbenia.schema.SchemaNode aNode)
	{
		return null;
	}
}
