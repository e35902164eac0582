// Stand-in for the host's DntExtensions: only the members this module calls.
package com.valbenia.dma.navigation;

public interface DntExtensions extends com.valbenia.dma.navigation.DntNode
{
}
