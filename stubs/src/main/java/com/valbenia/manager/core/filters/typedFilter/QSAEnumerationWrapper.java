// Stand-in for the host's QSAEnumerationWrapper: only the members this module calls.
package com.valbenia.manager.core.filters.typedFilter;

public class QSAEnumerationWrapper
{
}
