// Stand-in for the host's ConstraintOnNull: only the members this module calls.
package com.valbenia.schema;

public interface ConstraintOnNull
{
}
