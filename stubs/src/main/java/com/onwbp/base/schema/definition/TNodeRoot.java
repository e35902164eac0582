// Stand-in for the host's TNodeRoot: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TNodeRoot implements com.onwbp.base.schema.definition.TNode
{
}
