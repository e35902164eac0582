// Stand-in for the host's DntEntityInternal: only the members this module calls.
package com.valbenia.dma.navigation;

public interface DntEntityInternal extends com.valbenia.dma.navigation.DntEntity, com.valbenia.dma.navigation.DntNode
{
}
