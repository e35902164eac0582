// Stand-in for the host's DMAConstants: only the members this module calls.
package com.valbenia.dma;

public class DMAConstants
{
}
