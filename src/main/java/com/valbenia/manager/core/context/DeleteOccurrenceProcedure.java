/*
 * Wraps one record as a built-in procedure that deletes or occults it through the procedure
 * context implementation. The constructor chosen decides whether history settings are applied
 * before that call. The reported action type depends on the record's occurrence mode.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.ProcedureContextImpl;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.service.ActionType;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Procedure_BuiltIn;

public final class DeleteOccurrenceProcedure implements Procedure_BuiltIn
{	
	public DeleteOccurrenceProcedure(Adaptation record)
	{
		this.record = record;
		this.isHistorySet = false;
		this.executionInfo = null;
	}

	/**
	 * Also sets the history of this delete: a null execution info turns it off, any other value
	 * turns it on and records the value.
	 */
	public DeleteOccurrenceProcedure(Adaptation record, String executionInfo)
	{
		this.record = record;
		this.isHistorySet = true;
		this.executionInfo = executionInfo;
	}
	
	@Override
	public void execute(ProcedureContext aContext) throws Exception 
	{	
		// The cast assumes the caller supplies a ProcedureContextImpl; any other ProcedureContext
		// fails here with a ClassCastException before anything is changed.
		ProcedureContextImpl lProcedureContext = (ProcedureContextImpl)aContext;		
		// Only the two-argument constructor sets this flag, so the one-argument form leaves the
		// context's history activation and execution information as they were.
		if (this.isHistorySet)
		{
			aContext.setHistoryActivation(this.executionInfo != null);
			if (this.executionInfo != null)
			{
				aContext.setExecutionInformation(this.executionInfo);
			}
		}
		lProcedureContext.doDeleteOrOccultInUI(record);		
	}

	public ActionType getBuiltInActionName() 
	{		
		CfOccurrence occurrence = AdaptationBridge.toCfOccurrence(record);
		// Inherit or overwriting mode reports an occult action; every other mode reports a delete.
		if(occurrence.isModeInherit() || occurrence.isModeOverwriting())
			return ActionType.getUIOccult();
		else
			return ActionType.getUIDelete();
	}
	
	private final Adaptation record;

	private final boolean isHistorySet;

	private final String executionInfo;

}
