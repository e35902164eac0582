// Stand-in for the host's DataspaceSetRestrictionImpl: only the members this module calls.
package com.valbenia.schema.types.dataspace;

public class DataspaceSetRestrictionImpl
{
}
