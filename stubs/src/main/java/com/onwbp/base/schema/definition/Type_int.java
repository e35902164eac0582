// Stand-in for the host's Type_int: only the members this module calls.
package com.onwbp.base.schema.definition;

public class Type_int extends com.onwbp.base.schema.definition.Type
{
}
