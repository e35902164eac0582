// Stand-in for the host's MoveToPositionProcedure: only the members this module calls.
package com.valbenia.dma.procedure;

public class MoveToPositionProcedure
{
}
