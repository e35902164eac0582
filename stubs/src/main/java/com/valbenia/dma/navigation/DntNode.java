// Stand-in for the host's DntNode: only the members this module calls.
package com.valbenia.dma.navigation;

public interface DntNode
{
}
