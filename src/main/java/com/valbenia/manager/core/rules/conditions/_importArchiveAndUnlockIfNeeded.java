package com.valbenia.manager.core.rules.conditions;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.dataSpaces.context.DataSpaceContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.extensions.LockSpec;
import com.valbenia.service.extensions.LockSpecBridge;

/**
 * Imports the selected archive, with or without its change set, then releases any lock on the
 * selected home.
 */
public final class _importArchiveAndUnlockIfNeeded
	extends
	ManagerConditionRule

{

	@Override
	public boolean execute(ConditionContext context, ManagerContext managerContext)
	{
		DataSpaceContext dataSpaceContext = managerContext.getDataSpaceContext();

		CompareContext compareContext = managerContext.getCompareContext();

		boolean importResult = false;

		if (dataSpaceContext.isImportIncludesChangeSet())
		{
			//Perform import of the archive including the change set
			importResult = dataSpaceContext.handleImportArchiveWithChangeSet(compareContext.getChangeSet(), compareContext.getMergeDecision(), context);

			// A failed change-set import returns false after trying to unlock, so the
			// transition stops; unlock failures only add an error message.
			if (!importResult)
			{
				//Unlock the current model if required

				try
				{
					if (managerContext.getSelectedHome().isLockedBranch())
					{
						LockSpec lockSpecChild = LockSpecBridge.createLockForImport(UserMessage.createInfo(""));
						lockSpecChild.unlock(managerContext.getSelectedHome(), managerContext.getSession());
					}
				}
				catch (OperationException exception)
				{
					context.addErrorMessage(UiMessages.get_UIDataSpaceLocked_UnlockError(managerContext.getSelectedHome().getLabelOrName(context.getCurrentLocale())));
				}

				return false;
			}

			// The prepared comparison is cleared only after a successful change-set import.
			compareContext.resetContext();
		}
		else
		{
			// The plain import path takes its own import lock, because the lock from the compare
			// step applies only to the change-set path.
			dataSpaceContext.lockForImport(context);

			if (context.hasErrors())
				return false;

			//Perform import of the archive (Not including the change set)
			importResult = dataSpaceContext.handleImportArchive(context);
		}

		//Unlock the current model if required
		AdaptationHome currentBranch = managerContext.getSelectedHome();

		// The unlock is attempted whatever the import result, so a failed plain import does not
		// leave the home locked.
		try
		{
			if (currentBranch.isLockedBranch())
			{
				LockSpec lockSpecChild = LockSpecBridge.createLockForImport(UserMessage.createInfo(""));
				lockSpecChild.unlock(currentBranch, managerContext.getSession());
			}
		}
		catch (OperationException oe)
		{
			context.addErrorMessage(UiMessages.get_UIDataSpaceLocked_UnlockError(currentBranch.getLabelOrName(context.getCurrentLocale())));
		}

		// In the modeling workflow an applied hierarchy view is refreshed so it shows the imported
		// state.
		if (managerContext.getSelectedFunctionalCategory().isModelingWorkflow())
		{
			//Refresh the view context to the new state.
			TableManagerContext tableManagerContext = managerContext.getTableManagerContext();

			if (tableManagerContext != null && tableManagerContext.getViewsContext().isHierarchyApplied())
			{
				tableManagerContext.getViewsContext().refreshCurrentHierarchyEvenIfNotObsolete(true);
			}
		}

		if (importResult == false)
		{
			return false;
		}

		return importResult;
	}

}
