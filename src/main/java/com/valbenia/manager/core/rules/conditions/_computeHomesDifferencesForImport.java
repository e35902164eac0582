/*
 * Reads the selected archive into a change set inside a built-in procedure, diffs it against the
 * selected home, locks the data space for import and stores the differences, change set and an
 * all-apply merge decision in the compare context. It returns false when no import spec is
 * selected, when reading or diffing fails, or when locking reports errors.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.adaptation.DcsChangeSet;
import com.onwbp.adaptation.DcsHelper;
import com.onwbp.adaptation.ProcedureContextImpl;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.dataSpaces.context.DataSpaceContext;
import com.valbenia.service.ActionType;
import com.valbenia.service.Archive;
import com.valbenia.service.ArchiveImportSpec;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Procedure_BuiltIn;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionState;
import com.valbenia.service.comparison.merge.decisions.MergeDecisions;

public final class _computeHomesDifferencesForImport
	extends
	ManagerConditionRule

{

	@Override
	public boolean execute(ConditionContext context, ManagerContext managerContext)
	{
		CompareContext compareContext = managerContext.getCompareContext();

		DataSpaceContext dataSpaceContext = managerContext.getDataSpaceContext();

		// Cleared first so differences from an earlier comparison do not survive a run that fails
		// below.
		compareContext.resetDifferences();

		final ArchiveImportSpec selectedArchiveImportSpec = dataSpaceContext.getSelectedArchiveImportSpec(context);

		if (selectedArchiveImportSpec == null)
			return false;

		// The change set is filled inside the procedure and read after it finishes, so it and the
		// archive are shared through final locals.
		final DcsChangeSet changeSet = new DcsChangeSet();

		final Archive archive = selectedArchiveImportSpec.getArchive();

		Procedure proc = new Procedure_BuiltIn()
		{
			@Override
			public void execute(ProcedureContext aContext) throws Exception
			{
				aContext.setExecutionInformation("Computing difference for import from archive " + selectedArchiveImportSpec.getArchive().getLocationInfo());

				aContext.setAllPrivileges(true);

				((ProcedureContextImpl) aContext).doImportChangeSet(archive, changeSet);

			}

			@Override
			public ActionType getBuiltInActionName()
			{
				return ActionType.getArchiveImportChangeset();
			}

		};

		// Failure of the wrapped procedure is read back from exec_hasFailed after the manager
		// context runs it.
		UowCfProcedure uowProc = new UowCfProcedure(proc);

		managerContext.execute(uowProc, context);

		if (uowProc.exec_hasFailed())
		{
			context.addErrorMessage(UiMessages.get_UIDataSpace_Archive_Import_Compare_UnableToRead(dataSpaceContext.getArchiveLocation()));
			return false;
		}

		//Compute difference between the current repository home and the changeset.
		changeSet.setLeftHome(managerContext.getSelectedHome());

		// The left home is set just before the diff is read so the diff is taken against the
		// selected home.
		DifferenceBetweenHomes differences = changeSet.getDcsDiffHome();

		if (differences.isEmpty())
		{
			context.addErrorMessage(UiMessages.get_UIDataSpace_Archive_Import_Compare_NoChangeSet());
			return false;
		}

		try
		{
			// A failure here is logged as missing headers on both sides and shown to the user as
			// an unreadable archive.
			DcsHelper.ensureHomesFirstLevelLoading(differences);
		}
		catch (Exception e)
		{
			context.logError("Inconsistency on import : Missing Header on both sides (Repository and archive)", e);
			context.addErrorMessage(UiMessages.get_UIDataSpace_Archive_Import_Compare_UnableToRead(dataSpaceContext.getArchiveLocation()));
			return false;
		}

		// The lock is taken only after the diff succeeds; any error it adds to the context stops
		// the transition before anything is stored.
		dataSpaceContext.lockForImport(context);

		if (context.hasErrors())
			return false;

		compareContext.setDifferences(differences);
		compareContext.setChangeSet(changeSet);

		// Each difference starts with the APPLY decision.
		MergeDecisions mergeDecision = DcsHelper.buildMergeDecision(differences, MergeDecisionState.APPLY);
		compareContext.setMergeDecision(mergeDecision);

		return true;

	}
}
