// Stand-in for the host's Type_boolean: only the members this module calls.
package com.onwbp.base.schema.definition;

public class Type_boolean extends com.onwbp.base.schema.definition.Type
{
}
