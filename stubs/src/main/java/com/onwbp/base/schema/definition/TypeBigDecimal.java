// Stand-in for the host's TypeBigDecimal: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypeBigDecimal extends com.onwbp.base.schema.definition.Type
{
}
