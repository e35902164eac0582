// Stand-in for the host's ServiceInvocationContextImpl: only the members this module calls.
package com.valbenia.service;

import com.valbenia.ui.selection.EntitySelection;

public class ServiceInvocationContextImpl<T extends EntitySelection>
{
	public ServiceInvocationContextImpl<? extends EntitySelection> cloneForDefaultMenu()
	{
		return null;
	}

	public T getEntitySelection()
	{
		return null;
	}
}
