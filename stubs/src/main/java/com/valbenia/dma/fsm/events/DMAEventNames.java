// Stand-in for the host's DMAEventNames: only the members this module calls.
package com.valbenia.dma.fsm.events;

public class DMAEventNames
{
}
