// Stand-in for the host's ImportResultImpl: only the members this module calls.
package com.onwbp.adaptation.ximport;

public class ImportResultImpl
{

	public int getImportQty()
	{
		return 0;
	}

	public String getCreationQty()
	{
		return null;
	}

	public String getUpdateQty()
	{
		return null;
	}

	public String getUnchangeQty()
	{
		return null;
	}

	public String getDeletionQty()
	{
		return null;
	}
}
