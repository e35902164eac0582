// Stand-in for the host's TypeHTML: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypeHTML extends com.onwbp.base.schema.definition.Type
{
}
