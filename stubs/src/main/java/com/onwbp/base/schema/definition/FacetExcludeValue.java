// Stand-in for the host's FacetExcludeValue: only the members this module calls.
package com.onwbp.base.schema.definition;

public class FacetExcludeValue
{
}
