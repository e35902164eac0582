// Stand-in for the host's EntityLabelRenderer: only the members this module calls.
package com.valbenia.dma.navigation.renderer;

public class EntityLabelRenderer
{
}
