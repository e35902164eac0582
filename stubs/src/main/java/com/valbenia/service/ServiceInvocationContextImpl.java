// Stand-in for the host's ServiceInvocationContextImpl: only the members this module calls.
package com.valbenia.service;

public class ServiceInvocationContextImpl<T>
{
	public Object cloneForDefaultMenu()
	{
		return null;
	}

	public com.valbenia.ui.selection.EntitySelection getEntitySelection()
	{
		return null;
	}
}
