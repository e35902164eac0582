// Stand-in for the host's AcfTablePermissions: only the members this module calls.
package com.valbenia.permissions.internal;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.adaptation.uifacade.CfContentHolderForCreate;
import com.valbenia.service.AccessPermission;

public class AcfTablePermissions
{
	public AccessPermission getNodePermissionForCreate(CfContentHolderForCreate cfContentHolderForCreate, TNode tNode)
	{
		return null;
	}

	public com.valbenia.service.AccessPermission access()
	{
		return null;
	}
	public com.valbenia.permissions.internal.AcfRecordPermissions getRecordPermissions(com.onwbp.adaptation.Adaptation a)
	{
		return null;
	}

	public boolean isMassUpdateAllowed(com.onwbp.adaptation.MassUpdateChangeSet aMassUpdateChangeSet)
	{
		return false;
	}

	public com.valbenia.service.AccessPermission getNodePermission(com.onwbp.base.schema.definition.TNode aTNode)
	{
		return null;
	}

	public com.valbenia.service.AccessPermission getNodePermissionForCreate(com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful aCfContentHolderForCreateStateful, com.onwbp.base.schema.definition.TNode aTNode)
	{
		return null;
	}
}
