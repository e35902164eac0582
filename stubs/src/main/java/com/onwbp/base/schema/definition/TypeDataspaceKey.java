// Stand-in for the host's TypeDataspaceKey: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypeDataspaceKey
{
}
