// Stand-in for the host's TypeLocale: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TypeLocale extends com.onwbp.base.schema.definition.Type
{
}
