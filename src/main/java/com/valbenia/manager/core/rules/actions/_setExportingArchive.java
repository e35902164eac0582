/*
 * Prepares an archive export. The dataspace context's import and export specifications are cleared
 * first, then the dataspace context, given the action context, and the compare context are both
 * switched to export.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.dataSpaces.context.DataSpaceContext;

public final class _setExportingArchive extends ManagerActionRule
{

  public void execute(ActionContext   context
                     ,ManagerContext  managerContext
                     )
  {

    DataSpaceContext branchContext = managerContext.getDataSpaceContext();
    CompareContext   compareContext = managerContext.getCompareContext();
    
    // The reset comes before the export switches, so specifications left over from an earlier
    // import or export do not carry into this one.
    branchContext.resetImportExportSpecs();
        
    branchContext.setForExport(context);
    compareContext.setForExport();
    
  }

}
