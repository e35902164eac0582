// Stand-in for the host's UISimpleFilterHelper: only the members this module calls.
package com.valbenia.manager.core.filters.typedFilter;

public class UISimpleFilterHelper
{
}
