// Stand-in for the host's FacetBridge: only the members this module calls.
package com.onwbp.base.schema.definition;

public class FacetBridge
{
}
