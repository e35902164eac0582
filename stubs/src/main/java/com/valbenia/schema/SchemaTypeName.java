// Stand-in for the host's SchemaTypeName: only the members this module calls.
package com.valbenia.schema;

public class SchemaTypeName
{
}
