// Stand-in for the host's SessionPermissions: only the members this module calls.
package com.valbenia.service;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.AdaptationHome;

public class SessionPermissions
{
	public AccessPermission getAdaptationAccessPermission(Adaptation aAdaptation)
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getNodeAccessPermission(TNode tNode, Adaptation adaptation)
	{
		return null;
	}
	public AccessPermission getNodeAccessPermission(com.valbenia.schema.SchemaNode a, com.onwbp.adaptation.Adaptation b)
	{
		return null;
	}

	public ActionPermission getInstanceActionPermissionForService(ServiceKey aServiceKey, CfContent aCfContent)
	{
		return null;
	}

	public ActionPermission getHomeActionPermissionToExportArchive(AdaptationHome adaptationHome)
	{
		return null;
	}

	public ActionPermission getHomeActionPermissionToImportArchive(AdaptationHome adaptationHome)
	{
		return null;
	}

	public com.valbenia.service.ActionPermission getHomeActionPermissionToInitializeMerge(com.valbenia.cce.cache.dataspace.DspDataspace aDspDataspace)
	{
		return null;
	}

	public com.valbenia.service.ActionPermission getTableActionPermissionForService(com.valbenia.service.ServiceKey aServiceKey, com.onwbp.adaptation.AdaptationTable anAdaptationTable)
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getHomeActionPermissionToCreateChildBranch(com.valbenia.cce.cache.dataspace.DspDataspace aDspDataspace)
	{
		return null;
	}

	public ActionPermission getInstanceActionPermissionForService(ServiceKey aServiceKey, com.onwbp.adaptation.Adaptation anAdaptation)
	{
		return null;
	}
}
