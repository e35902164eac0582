// Stand-in for the host's SchemaNode: only the members this module calls.
package com.valbenia.schema;

public interface SchemaNode
{
}
