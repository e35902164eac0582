// Stand-in for the host's TypeName: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypeName
{
}
