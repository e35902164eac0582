// Stand-in for the host's OResourceInternalUseFacade: only the members this module calls.
package com.onwbp.base.repository;

public class OResourceInternalUseFacade
{

	public void useResourceInternal(com.onwbp.base.text.UserMessage message)
	{
	}

	public void useOperation(Object operation)
	{
	}
}
