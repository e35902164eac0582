// Stand-in for the host's DntNamedTypeCategory: only the members this module calls.
package com.valbenia.dma.navigation;

public interface DntNamedTypeCategory extends com.valbenia.dma.navigation.DntNode
{
}
