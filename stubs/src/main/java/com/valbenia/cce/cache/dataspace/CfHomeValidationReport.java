// Stand-in for the host's CfHomeValidationReport: only the members this module calls.
package com.valbenia.cce.cache.dataspace;

public class CfHomeValidationReport
{
	public int countFatals()
	{
		return 0;
	}

	public int countErrors()
	{
		return 0;
	}

	public int countWarnings()
	{
		return 0;
	}
}
