// Stand-in for the host's SchemaFacetOResource: only the members this module calls.
package com.valbenia.schema.info;

public class SchemaFacetOResource
{
}
