// Stand-in for the host's DmeSearchSchemaDefinition: only the members this module calls.
package com.onwbp.base.schema.search.extension;

public class DmeSearchSchemaDefinition
{
}
