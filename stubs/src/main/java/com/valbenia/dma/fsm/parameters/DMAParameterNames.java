// Stand-in for the host's DMAParameterNames: only the members this module calls.
package com.valbenia.dma.fsm.parameters;

public class DMAParameterNames
{
}
