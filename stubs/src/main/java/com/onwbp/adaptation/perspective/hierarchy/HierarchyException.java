// Stand-in for the host's HierarchyException: only the members this module calls.
package com.onwbp.adaptation.perspective.hierarchy;

import com.onwbp.base.text.UserMessageRef;

public class HierarchyException extends RuntimeException
{
	public UserMessageRef getUserMessage()
	{
		return null;
	}
}
