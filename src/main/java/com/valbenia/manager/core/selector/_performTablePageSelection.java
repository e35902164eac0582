/*
 * Lets the first- and last-record events jump to the table's edge. The table cursor moves to the
 * first or last page, and that page's first or last row becomes the record predicate of the
 * selection built from the request. Other events, or a missing table context, leave that selection
 * unchanged.
 */
package com.valbenia.manager.core.selector;

import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;

public final class _performTablePageSelection
  extends _performSelection
{

  @Override
  protected HesSessionSelection getNewSessionSelection(StatePathFunctionContext context, ManagerContext managerContext)
  {
    final HesSessionSelection newSessionSelection = super.getNewSessionSelection(context, managerContext);

    final CfOccurrence targetRow = getTargetRow(context, managerContext);
    if (targetRow == null)
    {
      return newSessionSelection;
    }

    // The predicate is the row's XPath predicate string, replacing any record predicate taken from
    // the request.
    newSessionSelection.setNewRecordPredicate(targetRow.toXPathPredicateString());
    return newSessionSelection;
  }
  
  private CfOccurrence getTargetRow(StatePathFunctionContext context, ManagerContext managerContext)
  {
    final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    if (tableManagerContext == null)
    {
      return null;
    }
    
    final EventName incomingEventName = context.getIncomingEventName();
    if (MainEventNames.select_first_record.equals(incomingEventName))
    {
      // The cursor is moved before the row is read, so the row comes from the new page. The cursor
      // keeps this position even if the later selection fails.
      tableManagerContext.getCursor().positionToFirstPage();
      
      return tableManagerContext.getCursor().getRow_firstInPage();
    }
    
    if (MainEventNames.select_last_record.equals(incomingEventName))
    {
      tableManagerContext.getCursor().positionToLastPage();
      
      return tableManagerContext.getCursor().getRow_lastInPage();
    }
    
    return null;
  }

}
