/*
 * Runs a history-enabled mass update over the selected records of a table and keeps its result, so
 * permission errors can be read afterwards. Call execute first; getPermissionExceptions then
 * reports either the update's own permission exceptions or, if it never produced a result, the
 * single error of the failed unit of work.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.CfnChangeSet;
import com.onwbp.adaptation.ProcedureContextImpl;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.adaptation.UnitOfWork;
import com.onwbp.adaptation.UowCfMassUpdate;
import com.onwbp.adaptation.UowError;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.service.ActionType;
import com.valbenia.service.ProcedureImpl;
import com.valbenia.service.Procedure_BuiltIn;

import java.util.ArrayList;
import java.util.List;

final class MassUpdateOccurrencesProcedure extends ProcedureImpl implements Procedure_BuiltIn {
	
	// Properties
	private final TableRecordsSelection records;
	private final CfnChangeSet lastChangeSet;
	private final TblTable adaptationTable;
	// Execution result
	private UowCfMassUpdate uowMassUpdate;
	
	// Constructor
	public MassUpdateOccurrencesProcedure(final TableRecordsSelection records,final CfnChangeSet lastChangeSet,final TblTable adaptationTable) {
		super();
		this.records=records;
		this.lastChangeSet=lastChangeSet;
		this.adaptationTable=adaptationTable;
	}
	
	public void execute(final ProcedureContextImpl aContext) throws Exception {
		// Enable history in a mass update context.
		aContext.setHistoryActivation(true);
		// Proceed with the mass update
		aContext.setExecutionInformation("Updated "+this.records.getNumberOfSelectedRecords()+" record(s)");
		// The stored result is what getPermissionExceptions reads; it stays null if doMassUpdate
		// throws or execute is never called.
		this.uowMassUpdate=aContext.doMassUpdate(this.records.getRequestOnSelectedRecords(),this.lastChangeSet,this.adaptationTable);
	}
	
	public List<UowError> getPermissionExceptions(final UnitOfWork uow) {
		// A null result with a unit of work that has not failed means execute has not run, which
		// is treated as a call-order error.
		if(this.uowMassUpdate==null) {
			// No mass update result: only valid if the execution has failed
			if(uow.exec_hasFailed()==true) {
				// Permission exceptions ?
				final List<UowError> aPermissionExceptions=new ArrayList<UowError>();
				// The one failure error is returned as a single-element list, so callers handle
				// both branches as a list.
				aPermissionExceptions.add(uow.exec_getError());
				return aPermissionExceptions;
			} else throw new IllegalStateException();
		} else {
			// Executed: return the mass update permission exceptions
			return this.uowMassUpdate.getPermissionExceptions();
		}
	}
	
	
	public ActionType getBuiltInActionName() {
		return ActionType.getTableMassUpdate();
	}
}
