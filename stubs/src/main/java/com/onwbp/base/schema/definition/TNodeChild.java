// Stand-in for the host's TNodeChild: only the members this module calls.
package com.onwbp.base.schema.definition;

public interface TNodeChild extends com.onwbp.base.schema.definition.TNode
{
}
