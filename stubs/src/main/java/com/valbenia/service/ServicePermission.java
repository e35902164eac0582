// Stand-in for the host's ServicePermission: only the members this module calls.
package com.valbenia.service;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.valbenia.schema.SchemaNode;

public class ServicePermission
{
	public ActionPermission getPermission(SchemaNode aTNode, Adaptation aAdaptation, SessionImpl aSessionImpl)
	{
		return null;
	}
}
