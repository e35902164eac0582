// Stand-in for the host's DntElementInternal: only the members this module calls.
package com.valbenia.dma.navigation;

public class DntElementInternal implements com.valbenia.dma.navigation.DntElement, com.valbenia.dma.navigation.DntEntity, com.valbenia.dma.navigation.DntEntityInternal, com.valbenia.dma.navigation.DntNode
{
}
