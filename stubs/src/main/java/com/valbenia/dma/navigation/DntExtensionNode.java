// Stand-in for the host's DntExtensionNode: only the members this module calls.
package com.valbenia.dma.navigation;

public interface DntExtensionNode extends com.valbenia.dma.navigation.DntNode
{
}
