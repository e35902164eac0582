// Stand-in for the host's TypedExtensionsRegistryBridge: only the members this module calls.
package com.valbenia.ui.dynamictyping;

public class TypedExtensionsRegistryBridge
{
}
