/*
 * Deletes the members selected in the current hierarchy view. It then clears the current node and
 * refreshes the hierarchy whatever the outcome. Only on success does it remove the deleted
 * members' tree lines and refresh the table's records selection.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.manager.core.ajax.tree.AjaxTreeLineRegister;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.view.hierarchy.HierarchyFacade;
import com.valbenia.view.hierarchy.HierarchySelection;

import java.util.List;

public final class _recordMassDeleteForHierarchy extends ManagerActionRule
{


  @Override
  public void execute(ActionContext context,
                      ManagerContext managerContext)
  {
    TableManagerContext tableManagerContext=managerContext.getTableManagerContext();
    // The table context is used without a null check, so this action expects a table node.
    ViewsContext viewsContext=tableManagerContext.getViewsContext();

    HierarchyFacade h=viewsContext.getUpToDateHierarchy();

    // With no up-to-date hierarchy there is nothing to delete, and nothing is refreshed.
    if (h==null)
      return;

    boolean succeed=true;
    HierarchySelection selection=h.getSelection();
    List<MemberPath> selectedMembers=selection.getSelectedMembers();
    try
    {
      h.getActionManager().delete(selectedMembers,null);
    }
    catch(Exception e)
    {
      // Any exception ends here, and its only effect is to skip the tree-line and selection
      // cleanup below.
      succeed=false;
    }

    viewsContext.setCurrentHierarchyNode(null);

    viewsContext.resetForFindNext();
    // The hierarchy is refreshed on failure too, so the view shows whatever state the delete left
    // behind.
    viewsContext.refreshCurrentHierarchy(true);

    AjaxTreeLineRegister lineRegister=viewsContext.getHierarchyTreeLineRegister();

    if (succeed)
      {
        lineRegister.unregisterLinesWithAnyObject(selectedMembers);
        tableManagerContext.getRecordsSelection().refreshSelectedRecords();
      }

  }


}
