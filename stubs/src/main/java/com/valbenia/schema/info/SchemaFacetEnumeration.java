// Stand-in for the host's SchemaFacetEnumeration: only the members this module calls.
package com.valbenia.schema.info;

public class SchemaFacetEnumeration
{
}
