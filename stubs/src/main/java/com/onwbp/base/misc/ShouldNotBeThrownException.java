// Stand-in for the host's ShouldNotBeThrownException: only the members this module calls.
package com.onwbp.base.misc;

public class ShouldNotBeThrownException extends RuntimeException
{
	public ShouldNotBeThrownException(com.valbenia.ui.ModuleNotFoundException cause)
	{
	}
}
