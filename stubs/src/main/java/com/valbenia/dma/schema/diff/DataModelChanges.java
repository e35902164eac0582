// Stand-in for the host's DataModelChanges: only the members this module calls.
package com.valbenia.dma.schema.diff;

public class DataModelChanges
{
}
