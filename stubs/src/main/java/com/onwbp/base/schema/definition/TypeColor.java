// Stand-in for the host's TypeColor: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypeColor extends com.onwbp.base.schema.definition.Type
{
}
