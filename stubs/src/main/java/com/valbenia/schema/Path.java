// Stand-in for the host's Path: only the members this module calls.
package com.valbenia.schema;

public interface Path
{
}
