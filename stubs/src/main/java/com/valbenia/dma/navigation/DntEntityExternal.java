// Stand-in for the host's DntEntityExternal: only the members this module calls.
package com.valbenia.dma.navigation;

public class DntEntityExternal implements com.valbenia.dma.navigation.DntEntity
{
}
