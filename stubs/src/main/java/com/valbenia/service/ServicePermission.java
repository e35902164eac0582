// Stand-in for the host's ServicePermission: only the members this module calls.
package com.valbenia.service;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.schema.definition.TNode;

public class ServicePermission
{
	public ActionPermission getPermission(TNode aTNode, Adaptation aAdaptation, SessionImpl aSessionImpl)
	{
		return null;
	}
}
