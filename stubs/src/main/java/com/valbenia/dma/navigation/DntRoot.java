// Stand-in for the host's DntRoot: only the members this module calls.
package com.valbenia.dma.navigation;

public class DntRoot implements com.valbenia.dma.navigation.DntNode
{
}
