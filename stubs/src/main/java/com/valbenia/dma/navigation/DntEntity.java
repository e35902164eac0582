// Stand-in for the host's DntEntity: only the members this module calls.
package com.valbenia.dma.navigation;

public interface DntEntity extends com.valbenia.dma.navigation.DntNode
{
}
