// Stand-in for the host's DntElement: only the members this module calls.
package com.valbenia.dma.navigation;

public interface DntElement extends com.onwbp.base.schema.definition.TNode, com.valbenia.dma.navigation.DntEntity, com.valbenia.dma.navigation.DntNode
{
}
