// Stand-in for the host's HeaderSchemaDefinition: only the members this module calls.
package com.onwbp.base.schema.definition;

public class HeaderSchemaDefinition
{
}
