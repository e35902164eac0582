// Stand-in for the host's DataspaceSetFilter: only the members this module calls.
package com.valbenia.schema.types.dataspace;

public interface DataspaceSetFilter
{
}
