/*
 * Guards a version export by checking that an archive can be obtained at the export location given
 * in the guard context. If it cannot, the failure's message is added as an error in the user's
 * locale.
 */
package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.ResourcesLocator;
import com.onwbp.core.fsm.GuardContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.guard.ManagerValidationGuard;
import com.valbenia.manager.modeling.context.DataModelVersionImportExportContext;
import com.valbenia.service.OperationException;

public final class _dmv_exportVersionCheckArchive extends ManagerValidationGuard
{
  @Override
  public void check(GuardContext context, ManagerContext managerContext)
  {
    String location = context.getString(DataModelVersionImportExportContext._archiveLocationForExport_Path);
    try
    {
      // The returned archive is not kept; the call only checks that the location resolves to an
      // archive.
      ResourcesLocator.getArchive(true, location);
    }
    catch (OperationException ex)
    {
      // Only OperationException is caught here. When the call returns normally, the guard adds
      // nothing.
      context.addErrorMessage(UserMessage.createError(ex.getMessageForLocale(context.getCurrentLocale())));
    }
  }
}
