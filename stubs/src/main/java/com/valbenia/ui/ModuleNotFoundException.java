// Stand-in for the host's ModuleNotFoundException: only the members this module calls.
package com.valbenia.ui;

public class ModuleNotFoundException extends RuntimeException
{
	public ModuleNotFoundException(java.lang.String string)
	{
	}
}
