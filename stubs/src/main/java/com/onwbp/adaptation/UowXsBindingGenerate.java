// Stand-in for the host's UowXsBindingGenerate: only the members this module calls.
package com.onwbp.adaptation;

public class UowXsBindingGenerate extends com.onwbp.adaptation.UnitOfWork
{

	public void setSchema(com.onwbp.base.schema.definition.Schema schema)
	{
	}

	public java.util.List<String> getGeneratedTypes()
	{
		return null;
	}
}
