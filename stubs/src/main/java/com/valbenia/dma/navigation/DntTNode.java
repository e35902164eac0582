// Stand-in for the host's DntTNode: only the members this module calls.
package com.valbenia.dma.navigation;

public class DntTNode implements com.valbenia.dma.navigation.DntNode
{
}
