// Stand-in for the host's TypeDateTime: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypeDateTime extends com.onwbp.base.schema.definition.Type
{
}
