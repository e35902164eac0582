// Stand-in for the host's TypedExtensionsRegistryBridge: only the members this module calls.
package com.valbenia.ui.dynamictyping;

public class TypedExtensionsRegistryBridge
{
	public static void registerAndCompileEntry(com.valbenia.ui.dynamictyping.TypedObject a, com.onwbp.core.ui.UIBuilder b)
	{
	}

	public static void unregisterEntry(String aKey, com.onwbp.core.ui.UIBuilder aBuilder)
	{
	}
}
