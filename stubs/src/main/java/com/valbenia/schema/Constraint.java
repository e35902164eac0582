// Stand-in for the host's Constraint: only the members this module calls.
package com.valbenia.schema;

public interface Constraint<T>
{
}
