// Stand-in for the host's FacetGenericOnEnumeration: only the members this module calls.
package com.onwbp.base.schema.definition;

public class FacetGenericOnEnumeration
{
}
