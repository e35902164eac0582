// Stand-in for the host's TypeGenericDate: only the members this module calls.
package com.onwbp.base.schema.definition;

public interface TypeGenericDate
{
}
