// Stand-in for the host's TypeBridge: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypeBridge
{
}
