// Stand-in for the host's ValidationRuleSaveProcedure: only the members this module calls.
package com.valbenia.dma.procedure;

import com.onwbp.base.schema.scripting.ValidationRule;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpElement;

public class ValidationRuleSaveProcedure
{
	public static void executeDuplicateProcedure(DmpEntity dmpEntity, ValidationRule validationRule)
	{
	}

	public static void executeSaveProcedure(DmpElement dmpElement, ValidationRule validationRule, boolean flag)
	{
	}

	public static void executeDeleteProcedure(DmpEntity dmpEntity, ValidationRule validationRule)
	{
	}
}
