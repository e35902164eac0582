// Stand-in for the host's ConstraintEnumeration: only the members this module calls.
package com.valbenia.schema;

public interface ConstraintEnumeration<T>
{
}
