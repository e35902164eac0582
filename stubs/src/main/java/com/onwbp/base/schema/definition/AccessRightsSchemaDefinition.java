// Stand-in for the host's AccessRightsSchemaDefinition: only the members this module calls.
package com.onwbp.base.schema.definition;

public class AccessRightsSchemaDefinition
{
}
