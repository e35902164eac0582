/*
 * Validates the file name entered for a table export by resolving it with
 * ResourcesLocator.getArchive, and turns an OperationException into an error message on the
 * context.
 */
package com.valbenia.manager.core.rules.guard;

import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.ResourcesLocator;
import com.onwbp.core.fsm.GuardContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.service.OperationException;

public final class _checkTableExportLocation extends ManagerValidationGuard
{
    @Override
    public void check(GuardContext context, ManagerContext managerContext)
    {
        String location = context.getString(TableManagerContext._tableExport_fileName_Path);
        try
        {
            ResourcesLocator.getArchive(location);
        }
        catch (OperationException ex)
        {
            // The error text comes from the exception, in the current locale of the request.
            context.addErrorMessage(UserMessage.createError(ex.getMessageForLocale(context.getCurrentLocale())));
        }
    }
}
