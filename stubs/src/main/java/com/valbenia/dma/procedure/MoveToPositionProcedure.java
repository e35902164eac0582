// Stand-in for the host's MoveToPositionProcedure: only the members this module calls.
package com.valbenia.dma.procedure;

import com.valbenia.dma.persistence.DmpElement;

public class MoveToPositionProcedure implements com.valbenia.service.Procedure
{
	public MoveToPositionProcedure(DmpElement dmpElement, DmpElement dmpElement2, boolean flag)
	{
	}

	@Override
	public void execute(com.valbenia.service.ProcedureContext aContext) throws Exception
	{
	}
}
