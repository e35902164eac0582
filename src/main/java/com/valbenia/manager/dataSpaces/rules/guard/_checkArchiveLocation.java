package com.valbenia.manager.dataSpaces.rules.guard;

import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.ResourcesLocator;
import com.onwbp.core.fsm.GuardContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.guard.ManagerValidationGuard;
import com.valbenia.manager.dataSpaces.context.DataSpaceContext;
import com.valbenia.service.OperationException;

/**
 * A guard that checks if the specified archive location (either for import or export process),<br>
 * denoted by an URI, can be resolved as an archive.
 */
public final class _checkArchiveLocation extends ManagerValidationGuard
{

  /**
   * The location field read depends on the import/export mode, so only the archive path for the
   * current direction is validated.
   */
  @Override
  public void check(GuardContext guardContext, ManagerContext context)
  {
    String location;
    DataSpaceContext dataSpaceContext = context.getDataSpaceContext();

    if (dataSpaceContext.isImporting())
    {
      location = guardContext.getString(DataSpaceContext._archiveLocationForImport_Path);
    }
    else
    {
      location = guardContext.getString(DataSpaceContext._archiveLocationForExport_Path);
    }
    
    try
    {
      // The result is discarded: the call is made only to find out whether it throws, and success
      // adds no message.
      ResourcesLocator.getArchive(location);
    }
    catch (OperationException e)
    {
      
      // A failed resolution becomes a guard error in the user's locale instead of propagating, so
      // the transition is blocked with a readable reason.
      guardContext.addErrorMessage(UserMessage.createError(e.getMessageForLocale(guardContext.getCurrentLocale())));

    }
  }
}
