/*
 * Decides where the archive import wizard goes after comparing the selected archive with the
 * selected home. A built-in procedure, run as a unit of work, reads the archive into a change set.
 * The code then computes the differences against the selected home and checks data set states. A
 * version home, a missing spec, a read failure or no differences leads to the final step. Check
 * errors lead back to location selection, and otherwise the flow records import flags and moves to
 * change set definition.
 */
package com.valbenia.manager.core.rules.dynamics;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.DcsChangeSet;
import com.onwbp.adaptation.ProcedureContextImpl;
import com.onwbp.adaptation.RepositoryBridge;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.onwbp.core.session.AbstractBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.comparator.DifferencesUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.dataSpaces.context.DataSpaceContext;
import com.valbenia.service.ActionType;
import com.valbenia.service.Archive;
import com.valbenia.service.ArchiveImportSpec;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Procedure_BuiltIn;
import com.valbenia.service.comparison.DifferenceBetweenHomes;

public final class _importArchiveSearchDifferences extends ManagerDynamicRule
{
    @Override
    public StatePath getStatePath(final StatePathFunctionContext iCtx, final ManagerContext iContext)
    {
        final DataSpaceContext dataSpaceContext = iContext.getDataSpaceContext();
        // When the selected home is a version, the comparison is skipped and the flow goes
        // straight to the final step.
        if (iContext.getSelectedHome().isVersion())
        {
            return MainFsmStates.sp_archive_import_finalStep;
        }
        final ArchiveImportSpec selectedArchiveImportSpec = dataSpaceContext.getSelectedArchiveImportSpec(iCtx);
        if (selectedArchiveImportSpec == null)
        {
            return MainFsmStates.sp_archive_import_finalStep;
        }
        // The change set is created outside the procedure because the anonymous class fills it and
        // the code after the unit of work reads it; it is final so that it can be captured.
        final DcsChangeSet changeSet = new DcsChangeSet();
        final Archive archive = selectedArchiveImportSpec.getArchive();

        Procedure proc = new Procedure_BuiltIn()
        {
            @Override
            public void execute(ProcedureContext iCtx) throws Exception
            {
                iCtx.setExecutionInformation("Computing difference for import from archive "
                        + selectedArchiveImportSpec.getArchive().getLocationInfo());
                // All privileges are enabled inside this procedure only. The next line's cast
                // assumes the runtime context is a ProcedureContextImpl.
                iCtx.setAllPrivileges(true);
                ((ProcedureContextImpl) iCtx).doImportChangeSet(archive, changeSet);
            }

            @Override
            public ActionType getBuiltInActionName()
            {
                return ActionType.getArchiveImportChangeset();
            }
				
        };
        UowCfProcedure uowProc = new UowCfProcedure(proc);
        AbstractBuilder builder = _rulePackageBridge.getBuilder(iCtx);
        // Failure is read back from the unit of work, not from iCtx, and a failure sends the user
        // to the final step with an unreadable-archive error.
        iContext.execute(false, uowProc, builder);
        if (uowProc.exec_hasFailed())
        {
            iCtx.addErrorMessage(UiMessages.get_UIDataSpace_Archive_Import_Compare_UnableToRead(dataSpaceContext
                    .getArchiveLocation()));
            // Only the cause of the stored error is added as a detail message; with no cause, the
            // generic message stands alone.
            final Throwable cause = uowProc.exec_getError().getCause();
            if (cause != null)
            {
                builder.addErrorMessage(cause.getLocalizedMessage());
            }
            return MainFsmStates.sp_archive_import_finalStep;
        }
        // The selected home must be set as the left side before the differences are requested, so
        // that the comparison is made against it.
        changeSet.setLeftHome(iContext.getSelectedHome());
        final DifferenceBetweenHomes differences = changeSet.getDcsDiffHome();
        DifferencesUtils.checkDataSetStatesBeforeImport(differences, iContext, iCtx);
        if (iCtx.hasErrors())
        {
            return MainFsmStates.sp_archive_import_selectLocation;
        }
        if (differences.isEmpty())
        {
            // When there are no differences, the cache of the right-hand home's repository is shut
            // down before leaving.
            RepositoryBridge.shutDownRepositoryCache(differences.getHomeOnRight().getRepository());
            return MainFsmStates.sp_archive_import_finalStep;
        }

        final AdaptationHome rightHome = changeSet.getRightHome();
        dataSpaceContext.setImportIncludesChangeSet(true);
        dataSpaceContext.setImportingWithMinimalContent(RepositoryBridge.isMinimalArchive(rightHome
                .getRepository()));
        // The minimal-content flag is read from the right-hand repository before its cache is shut
        // down.
        RepositoryBridge.shutDownRepositoryCache(rightHome.getRepository());
        return MainFsmStates.sp_archive_import_defineChangeSet;
    }
}
