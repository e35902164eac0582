// Stand-in for the host's DataspaceSetFilterContext: only the members this module calls.
package com.valbenia.schema.types.dataspace;

public class DataspaceSetFilterContext
{
}
