// Stand-in for the host's OccurrenceDefinitionMode: only the members this module calls.
package com.onwbp.adaptation;

public class OccurrenceDefinitionMode
{
	public boolean isInherit()
	{
		return false;
	}

	public boolean isOcculting()
	{
		return false;
	}
}
