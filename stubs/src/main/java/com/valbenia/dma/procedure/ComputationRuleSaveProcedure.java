// Stand-in for the host's ComputationRuleSaveProcedure: only the members this module calls.
package com.valbenia.dma.procedure;

public class ComputationRuleSaveProcedure
{
}
