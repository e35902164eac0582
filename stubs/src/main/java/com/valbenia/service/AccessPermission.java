// Stand-in for the host's AccessPermission: only the members this module calls.
package com.valbenia.service;

public class AccessPermission
{
	public boolean isHidden()
	{
		return false;
	}

	public boolean isReadOnly()
	{
		return false;
	}

	public boolean isReadWrite()
	{
		return false;
	}
	public static com.valbenia.service.AccessPermission getReadWrite()
	{
		return null;
	}
	public static com.valbenia.service.AccessPermission getHidden()
	{
		return null;
	}

	public static com.valbenia.service.AccessPermission getReadOnly()
	{
		return null;
	}

	public boolean isEnabled()
	{
		return false;
	}

	public boolean isDisabled()
	{
		return false;
	}

	public boolean isDisabledOrHidden()
	{
		return false;
	}
}
