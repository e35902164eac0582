// Stand-in for the host's FacetVisitorOnTypedFilter: only the members this module calls.
package com.valbenia.ui.dynamictyping.typedfilter;

public class FacetVisitorOnTypedFilter
{
}
