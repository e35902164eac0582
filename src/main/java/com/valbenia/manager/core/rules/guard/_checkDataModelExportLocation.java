/*
 * Validates the location entered in the data model XSD export form. The path read from the guard
 * context is resolved with ResourcesLocator.getArchive, and an OperationException from that call
 * becomes an error message on the context instead of propagating.
 */
package com.valbenia.manager.core.rules.guard;

import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.ResourcesLocator;
import com.onwbp.core.fsm.GuardContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;
import com.valbenia.service.OperationException;

public final class _checkDataModelExportLocation extends ManagerValidationGuard
{
    @Override
    public void check(GuardContext context, ManagerContext managerContext)
    {
        String location = context.getString(DataModelImportExportXSDContext._modelExportXSD_location_Path);
        try
        {
            ResourcesLocator.getArchive(location);
        }
        catch (OperationException ex)
        {
            // The error text is taken from the exception itself, rendered in the current locale of
            // the request.
            context.addErrorMessage(UserMessage.createError(ex.getMessageForLocale(context.getCurrentLocale())));
        }
    }
}
