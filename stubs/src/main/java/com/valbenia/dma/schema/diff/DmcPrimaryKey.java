// Stand-in for the host's DmcPrimaryKey: only the members this module calls.
package com.valbenia.dma.schema.diff;

public class DmcPrimaryKey
{
}
