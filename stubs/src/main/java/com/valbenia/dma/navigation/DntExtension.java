// Stand-in for the host's DntExtension: only the members this module calls.
package com.valbenia.dma.navigation;

public interface DntExtension extends com.valbenia.dma.navigation.DntNode
{
}
