/*
 * Wraps a fixed list of records as a built-in procedure that deletes or hides them in one pass and
 * reports itself as the table mass-delete action.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.ProcedureContextImpl;
import com.valbenia.service.ActionType;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Procedure_BuiltIn;

import java.util.List;

final class MassDeleteOccurrenceProcedure implements Procedure_BuiltIn {
	
	// Properties
	private final List<Adaptation> recordsToDelete;

	public MassDeleteOccurrenceProcedure(final List<Adaptation> recordsToDelete) {
		super();
		this.recordsToDelete=recordsToDelete;
	}
	
	/**
	 * The context must be a ProcedureContextImpl: any other implementation makes the cast throw
	 * ClassCastException before anything is deleted.
	 */
	@Override
	public void execute(ProcedureContext aContext) throws Exception {
		// Delete records
		((ProcedureContextImpl) aContext).doMassDeleteOrOccultInUI(this.recordsToDelete);
	}
	
	public ActionType getBuiltInActionName() {
		return ActionType.getTableMassDelete();
	}
}
