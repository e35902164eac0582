// Stand-in for the host's TNode: only the members this module calls.
package com.onwbp.base.schema.definition;

public interface TNode extends com.onwbp.base.schema.definition.TNodeChild, com.valbenia.schema.SchemaNode
{
}
