// Stand-in for the host's TypeTime: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypeTime extends com.onwbp.base.schema.definition.Type
{
}
