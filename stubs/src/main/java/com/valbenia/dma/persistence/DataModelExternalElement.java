// Stand-in for the host's DataModelExternalElement: only the members this module calls.
package com.valbenia.dma.persistence;

public class DataModelExternalElement
{
}
