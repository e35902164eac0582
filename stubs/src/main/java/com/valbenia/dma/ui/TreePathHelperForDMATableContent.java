// Stand-in for the host's TreePathHelperForDMATableContent: only the members this module calls.
package com.valbenia.dma.ui;

public class TreePathHelperForDMATableContent
{
}
