// Stand-in for the host's ConstraintOnTable: only the members this module calls.
package com.valbenia.schema;

public interface ConstraintOnTable
{
}
