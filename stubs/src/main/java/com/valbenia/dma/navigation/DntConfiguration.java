// Stand-in for the host's DntConfiguration: only the members this module calls.
package com.valbenia.dma.navigation;

public class DntConfiguration
{
}
