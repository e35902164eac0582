// Stand-in for the host's TypeString: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypeString extends com.onwbp.base.schema.definition.Type
{
}
