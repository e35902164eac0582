// Stand-in for the host's DataModelNavigationTreeBuilder: only the members this module calls.
package com.valbenia.dma.navigation;

public class DataModelNavigationTreeBuilder
{
}
