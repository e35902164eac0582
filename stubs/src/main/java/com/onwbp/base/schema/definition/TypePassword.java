// Stand-in for the host's TypePassword: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypePassword extends com.onwbp.base.schema.definition.Type
{
}
