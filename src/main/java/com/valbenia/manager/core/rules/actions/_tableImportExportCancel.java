package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpManagerComponent;

/**
 * Cancel import / export wizard, the target of the cancel wizard button
 */

public final class _tableImportExportCancel extends ManagerConditionRule
{

  /**
   * Always resets both wizard contexts, then tells the caller whether the cancel should go on in
   * the normal way.
   */
  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext)
  {

    // Reset the import and export contexts
    managerContext.getTableManagerContext().resetImportContext();
    managerContext.getTableManagerContext().resetExportContext();    

    // When the initial request was a CSV / XML import or export service without a scope or on a node scope,
    // the condition is not met.

    ServiceKey initialRequestService = managerContext.getInitialRequestService();

    // Returns false for CSV or XML import and export services started with no scope or with a node
    // scope. Other services, and scoped calls, return true.
    if (  ServiceKey.IMPORT_FROM_CSV.equals(initialRequestService)
       || ServiceKey.IMPORT_FROM_XML.equals(initialRequestService)
       || ServiceKey.EXPORT_TO_CSV.equals(initialRequestService)
       || ServiceKey.EXPORT_TO_XML.equals(initialRequestService)
       )
    {
      UIHttpManagerComponent.Scope initialScope = managerContext.getInitialRequestParameters().getScope();
      if( initialScope == null || initialScope.isNode() )
      {
        return false;
      }
    }

    return true;
  }


}
