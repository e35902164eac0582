// Stand-in for the host's ValueContextForUpdate: only the members this module calls.
package com.valbenia.service;

public class ValueContextForUpdate
{
	public void setValue(Object aObject, com.valbenia.schema.Path aPath)
	{
	}

	public com.onwbp.adaptation.Adaptation getAdaptationInstance()
	{
		return null;
	}

	public Object getValue(Object aPath)
	{
		return null;
	}
}
