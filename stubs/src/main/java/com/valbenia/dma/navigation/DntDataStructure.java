// Stand-in for the host's DntDataStructure: only the members this module calls.
package com.valbenia.dma.navigation;

public interface DntDataStructure extends com.valbenia.dma.navigation.DntNode
{
}
