// Stand-in for the host's DntHelper: only the members this module calls.
package com.valbenia.dma.navigation;

public class DntHelper
{
}
