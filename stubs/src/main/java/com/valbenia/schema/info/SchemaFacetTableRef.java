// Stand-in for the host's SchemaFacetTableRef: only the members this module calls.
package com.valbenia.schema.info;

public class SchemaFacetTableRef extends com.valbenia.schema.info.SchemaFacetEnumeration
{
}
