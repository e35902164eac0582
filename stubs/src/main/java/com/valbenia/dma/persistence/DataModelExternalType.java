// Stand-in for the host's DataModelExternalType: only the members this module calls.
package com.valbenia.dma.persistence;

public class DataModelExternalType
{
}
