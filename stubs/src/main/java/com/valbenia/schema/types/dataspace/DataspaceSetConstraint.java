// Stand-in for the host's DataspaceSetConstraint: only the members this module calls.
package com.valbenia.schema.types.dataspace;

public class DataspaceSetConstraint
{
}
