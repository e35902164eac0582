/*
 * Clears the table export state once an export is finished. It deletes the temporary archive if a
 * location is recorded, clears the current hierarchy node when a hierarchy is applied, and finally
 * resets the export context. Without a table context it returns at once.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;

import java.io.File;

public final class _tableExport_resetContext extends ManagerActionRule
{

  public void execute(ActionContext context, ManagerContext managerContext)
  {

    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();

    if (tableManagerContext == null)
    {
      // No table context : nothing to reset.
      return;
    }
    
    // Erase locally exported file
    if(tableManagerContext.getTableExport_resultingArchiveLocation() != null)
    {
      // A failure while deleting is logged rather than rethrown, so the reset still completes. A
      // delete that simply returns false is not reported.
      try
      {
        File tempArchiveFile = new File(tableManagerContext.getTableExport_resultingArchiveLocation());
        tempArchiveFile.delete();
      }
      catch (Exception e)
      {
        context.logError("Error deleting temporary archive file",e);
      }
    }

    ViewsContext viewsContext = tableManagerContext.getViewsContext();
    if (viewsContext != null && viewsContext.isHierarchyApplied())
    {
      // close all the nodes
      viewsContext.setCurrentHierarchyNode(null);
    }

    // The reset runs last because the archive location is read from this same context before it is
    // cleared.
    tableManagerContext.resetExportContext();

  }

}
