// Stand-in for the host's FacetGeneric: only the members this module calls.
package com.onwbp.base.schema.definition;

public class FacetGeneric
{
}
