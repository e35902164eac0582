// Stand-in for the host's FacetLengthBound: only the members this module calls.
package com.onwbp.base.schema.definition;

public class FacetLengthBound
{
}
