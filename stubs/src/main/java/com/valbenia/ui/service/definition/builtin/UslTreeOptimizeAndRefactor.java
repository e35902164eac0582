// Stand-in for the host's UslTreeOptimizeAndRefactor: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

public class UslTreeOptimizeAndRefactor implements com.valbenia.ui.service.definition.UsdService
{
	public static final UslTreeOptimizeAndRefactor SINGLETON = new UslTreeOptimizeAndRefactor();
}
