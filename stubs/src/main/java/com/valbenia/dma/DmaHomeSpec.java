// Stand-in for the host's DmaHomeSpec: only the members this module calls.
package com.valbenia.dma;

public class DmaHomeSpec
{
}
