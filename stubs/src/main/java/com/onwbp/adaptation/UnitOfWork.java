// Stand-in for the host's UnitOfWork: only the members this module calls.
package com.onwbp.adaptation;

import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.service.OperationException;
import com.valbenia.ui.toolbar.procedures.CtbCreateNodeProcedure;
import com.valbenia.ui.toolbar.procedures.CtbDuplicateNodeProcedure;
import com.valbenia.service.Procedure;
import com.valbenia.persistence.MdpUpdateRecordEntity;

public class UnitOfWork
{
	public static OperationException execute(CtbCreateNodeProcedure ctbCreateNodeProcedure, String string, DspDataspace dspDataspace)
	{
		return null;
	}

	public static OperationException execute(CtbDuplicateNodeProcedure ctbDuplicateNodeProcedure, String string, DspDataspace dspDataspace)
	{
		return null;
	}

	public static OperationException execute(Procedure procedure, String string, AdaptationHome adaptationHome)
	{
		return null;
	}

	public UowError exec_getError()
	{
		return null;
	}

	public static OperationException execute(Procedure aProcedure, String aString, DspDataspace aDspDataspace)
	{
		return null;
	}

	public static void execute(MdpUpdateRecordEntity aMdpUpdateRecordEntity, String aString, AdaptationHome anAdaptationHome)
	{
	}

	public void execute(com.onwbp.adaptation.SessionImpl sessionImpl, com.valbenia.cce.cache.dataspace.DspDataspace dspDataspace)
	{
	}

	public boolean exec_hasFailed()
	{
		return false;
	}

	public com.valbenia.service.ProcedureResult getProcedureResult()
	{
		return null;
	}

	public boolean exec_isSuccess()
	{
		return false;
	}

	public void setTimestampsAtReadTime(com.onwbp.adaptation.CfSlotTimestamps timestamps)
	{
	}
}
