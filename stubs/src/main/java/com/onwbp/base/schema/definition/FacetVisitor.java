// Stand-in for the host's FacetVisitor: only the members this module calls.
package com.onwbp.base.schema.definition;

public class FacetVisitor
{
}
