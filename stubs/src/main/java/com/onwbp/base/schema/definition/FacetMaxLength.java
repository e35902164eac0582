// Stand-in for the host's FacetMaxLength: only the members this module calls.
package com.onwbp.base.schema.definition;

public class FacetMaxLength extends com.onwbp.base.schema.definition.FacetLengthBound
{
}
