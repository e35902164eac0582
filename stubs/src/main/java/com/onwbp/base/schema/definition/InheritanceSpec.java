// Stand-in for the host's InheritanceSpec: only the members this module calls.
package com.onwbp.base.schema.definition;

public class InheritanceSpec
{
	public com.onwbp.base.schema.definition.TNode getSourcePoint()
	{
		return null;
	}

	public com.onwbp.adaptation.Adaptation getSourceRecord()
	{
		return null;
	}
}
