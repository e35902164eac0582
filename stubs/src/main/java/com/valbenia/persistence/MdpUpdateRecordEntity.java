// Stand-in for the host's MdpUpdateRecordEntity: only the members this module calls.
package com.valbenia.persistence;

import com.valbenia.dma.persistence.DmpEntity;

public class MdpUpdateRecordEntity implements com.valbenia.service.Procedure
{
	public MdpUpdateRecordEntity(DmpEntity aDmpEntity)
	{
	}

	@Override
	public void execute(com.valbenia.service.ProcedureContext aContext) throws Exception
	{
	}
}
