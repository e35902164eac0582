// Stand-in for the host's DMAHelper: only the members this module calls.
package com.valbenia.dma;

public class DMAHelper
{
}
