// Stand-in for the host's SchemaExtensions: only the members this module calls.
package com.valbenia.schema;

public interface SchemaExtensions
{
}
