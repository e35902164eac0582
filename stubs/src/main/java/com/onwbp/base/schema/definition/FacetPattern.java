// Stand-in for the host's FacetPattern: only the members this module calls.
package com.onwbp.base.schema.definition;

public class FacetPattern
{
}
