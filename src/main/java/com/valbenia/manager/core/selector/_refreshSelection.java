package com.valbenia.manager.core.selector;

import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.manager.core.context.ManagerContext;

/**
 * Checks the selection and then reloads each selected level from storage.
 */
public final class _refreshSelection
  extends _checkSelection
{
  public _refreshSelection()
  {
    this(false);
  }
  
  public _refreshSelection(boolean isSilent)
  {
    super(isSilent, false);
  }
  
  @Override
  public final boolean execute(ConditionContext context, ManagerContext managerContext)
  {
    // Without a logged-in user there is nothing to check, so the condition passes.
    if (!managerContext.isUserLoggedIn())
    {
      // do nothing when no authenticated user
      return true;
    }

    final HesSessionSelection sessionSelection = managerContext.getHesSessionSelection();

    // check selection
    if (!super.execute(context, managerContext))
    {
      return false;
    }
    
    if (sessionSelection.getSelectedFunctionalCategory().isWorkflow())
    {
      // refresh workflow for current manager context
      sessionSelection.refreshWorkflow();
    }
    
    // Levels are refreshed from top to bottom, so each level is reloaded before the ones beneath
    // it.
    if (sessionSelection.isDataSetSelected())
    {
      // refresh dataset for current manager context
      sessionSelection.refreshDataSet();
    }
    
    if (sessionSelection.isTableSelected())
    {
      // refresh table for current manager context
      sessionSelection.refreshTable(context);
    }

    if (sessionSelection.isRecordSelected())
    {
      // refresh record for current manager context
      sessionSelection.refreshRecord();
    }
    
    if (sessionSelection.isHriNodeSelected())
    {
      // refresh hierarchy node for current manager context
      sessionSelection.refreshHierarchy();
    }
    
    return true;
  }
}
