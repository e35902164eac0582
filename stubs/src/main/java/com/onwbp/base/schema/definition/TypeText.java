// Stand-in for the host's TypeText: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypeText extends com.onwbp.base.schema.definition.Type
{
}
