// Stand-in for the host's TNodeRootForOccurrence: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TNodeRootForOccurrence
{
}
