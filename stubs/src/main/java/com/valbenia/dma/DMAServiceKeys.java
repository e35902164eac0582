// Stand-in for the host's DMAServiceKeys: only the members this module calls.
package com.valbenia.dma;

public class DMAServiceKeys
{
}
