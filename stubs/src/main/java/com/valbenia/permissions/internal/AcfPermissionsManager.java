// Stand-in for the host's AcfPermissionsManager: only the members this module calls.
package com.valbenia.permissions.internal;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.ui.selection.EntitySelection;

public class AcfPermissionsManager
{
	public AcfDatasetPermissions getDatasetPermissions(Adaptation adaptation)
	{
		return null;
	}

	public AcfDataspacePermissions getDataspacePermissions(DspDataspace aDspDataspace)
	{
		return null;
	}

	public AcfUserServicePermissions<? extends EntitySelection> getServicePermissions(Object aObject)
	{
		return null;
	}

	public AcfRecordPermissions getRecordPermissions(Adaptation aAdaptation)
	{
		return null;
	}

	public boolean isExpandable(com.valbenia.cce.cache.dataspace.DspDataspace dspDataspace)
	{
		return false;
	}
	public com.valbenia.permissions.internal.AcfTablePermissions getTablePermissions(com.onwbp.adaptation.AdaptationTable a)
	{
		return null;
	}

	public com.valbenia.permissions.internal.AcfTablePermissions getTablePermissions(com.valbenia.cce.cache.table.TblTable aTblTable)
	{
		return null;
	}
}
