// Stand-in for the host's Declaration: only the members this module calls.
package com.onwbp.adaptation;

public class Declaration
{
	public String getRepositoryLabel()
	{
		return null;
	}
}
