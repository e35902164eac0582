// Stand-in for the host's TypedExtensionsUIHelper: only the members this module calls.
package com.valbenia.ui.dynamictyping;

public class TypedExtensionsUIHelper
{
}
