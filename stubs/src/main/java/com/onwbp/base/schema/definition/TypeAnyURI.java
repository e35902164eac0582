// Stand-in for the host's TypeAnyURI: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypeAnyURI extends com.onwbp.base.schema.definition.Type
{
}
