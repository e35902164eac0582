// Stand-in for the host's ValidationRuleSaveProcedure: only the members this module calls.
package com.valbenia.dma.procedure;

public class ValidationRuleSaveProcedure
{
}
