// Stand-in for the host's InternalResourcesRepository: only the members this module calls.
package com.onwbp.base.repository;

public class InternalResourcesRepository
{
	public java.io.File getResourceExistingFile(String aRelativePath)
	{
		return null;
	}
}
