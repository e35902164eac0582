// Stand-in for the host's DmvVersion: only the members this module calls.
package com.valbenia.models.publication;

import com.valbenia.permissions.internal.AcfDatasetPermissions;
import java.util.List;
import com.valbenia.persistence.MdpAdapterToOccurrence;

public class DmvVersion
{
	public boolean isDataModelVersionViewAllowed(AcfDatasetPermissions acfDatasetPermissions)
	{
		return false;
	}

	public String getVersionName()
	{
		return null;
	}

	public boolean isSnapshot()
	{
		return false;
	}

	public List<DmvPublication> getPublicationsOfVersion()
	{
		return null;
	}

	public String getComment()
	{
		return null;
	}

	public boolean isCurrentVersion()
	{
		return false;
	}

	public String getVersionKey()
	{
		return null;
	}

	public MdpAdapterToOccurrence mdpAdapter()
	{
		return null;
	}
}
