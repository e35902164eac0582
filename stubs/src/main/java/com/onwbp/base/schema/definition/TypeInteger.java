// Stand-in for the host's TypeInteger: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypeInteger extends com.onwbp.base.schema.definition.Type
{
}
