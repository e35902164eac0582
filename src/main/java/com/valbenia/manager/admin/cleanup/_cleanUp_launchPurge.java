/*
 * Starts an asynchronous purge of the whole repository unless one is already running. It reports
 * the outcome only through warning and info messages on the action context, which the launched
 * page later displays.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.cce.cache.dataspace.CfRepositoryPurgeContext;
import com.valbenia.cce.cache.dataspace.RepositoryPurgeBridge;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

final class _cleanUp_launchPurge extends ManagerActionRule { // package scope

// === execute =================================================================================
@Override
public void execute(
    ActionContext actionContext,
    ManagerContext managerContext)
{
    SessionImpl session = managerContext.getSession();
    Repository repository = managerContext.getRepository();
    CfRepositoryPurgeContext runningPurge = RepositoryPurgeBridge.getRunningPurge(managerContext.
        getRepository());
    // Utiliser ces messages pour entrer dans la 'Page' de resultat finale, mais ne pas lancer la
    // syncho.
    if (runningPurge != null) {
        actionContext.addWarningMessage(
            AdminMessages.get_Admin_CleanUp_LaunchCleanUp_RunningSince(runningPurge.getStartTime()));
        String logFilePath = runningPurge.getLogFileName();
        if (logFilePath != null) {
            actionContext.addInfoMessage(
                AdminMessages.get_Admin_CleanUp_LogFileLocation_AlreadyRunning(logFilePath));
        }
    }
    else {
        // The purge runs asynchronously using the current session, and the returned log path may
        // be null.
        String logFilePath = RepositoryPurgeBridge.purgeAllAsynchronously(session, repository);
        actionContext.addInfoMessage(AdminMessages.get_Admin_CleanUp_LaunchCleanUp_Success());
        // The log location is shown only when a path exists and the VM is not a cloud deployment.
        if (logFilePath != null && !VM.isCloud()) {
            actionContext.addInfoMessage(AdminMessages.get_Admin_CleanUp_LogFileLocation(logFilePath));
        }
    }
}
}
