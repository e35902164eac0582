// Stand-in for the host's DntIncludedSchema: only the members this module calls.
package com.valbenia.dma.navigation;

public class DntIncludedSchema extends com.valbenia.dma.navigation.DntSection
{
}
