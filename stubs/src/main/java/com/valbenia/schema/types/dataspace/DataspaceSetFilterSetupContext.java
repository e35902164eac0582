// Stand-in for the host's DataspaceSetFilterSetupContext: only the members this module calls.
package com.valbenia.schema.types.dataspace;

public class DataspaceSetFilterSetupContext
{
}
