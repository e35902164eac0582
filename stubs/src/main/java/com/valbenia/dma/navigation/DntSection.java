// Stand-in for the host's DntSection: only the members this module calls.
package com.valbenia.dma.navigation;

public class DntSection implements com.valbenia.dma.navigation.DntExtensions, com.valbenia.dma.navigation.DntNode
{
}
