// Stand-in for the host's TypeDate: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypeDate extends com.onwbp.base.schema.definition.Type
{
}
