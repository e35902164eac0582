// Stand-in for the host's ComputationRuleSaveProcedure: only the members this module calls.
package com.valbenia.dma.procedure;

import com.onwbp.base.schema.scripting.DMAComputationRule;
import com.valbenia.dma.persistence.DmpElement;

public class ComputationRuleSaveProcedure
{
	public static void executeSaveProcedure(DmpElement dmpElement, DMAComputationRule dMAComputationRule)
	{
	}

	public static void executeDeleteProcedure(DmpElement dmpElement, DMAComputationRule dMAComputationRule)
	{
	}
}
