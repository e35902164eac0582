// Stand-in for the host's NodePermissionException: only the members this module calls.
package com.onwbp.adaptation;

public interface NodePermissionException
{
	default Object getNodeRef()
	{
		return null;
	}
}
