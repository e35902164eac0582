// Stand-in for the host's TypedExtensionsHelper: only the members this module calls.
package com.valbenia.ui.dynamictyping;

public class TypedExtensionsHelper
{
}
