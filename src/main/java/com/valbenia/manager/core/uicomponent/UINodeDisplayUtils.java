package com.valbenia.manager.core.uicomponent;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TNodeChild;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.text.DisplayPolicy;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.permissions.internal.AcfDatasetPermissions;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.permissions.internal.AcfTablePermissions;

/**
 * Static helpers deciding whether a schema node is shown. The decision combines views,
 * hidden-in-views policy, category filter and node permissions.
 */
public final class UINodeDisplayUtils
{
  
  /* --------------------------------------- Public API --------------------------------------- */
  /** Returns <code>true</code> if node should be displayed.
   *  This method uses information from {@link ViewsContext ViewsContext} and {@link HesSessionSelection HesSessionSelection}.
   */
  public static boolean isDisplayingTNode(TNode tNode,boolean isCategoryFiltering,ManagerContext managerContext)
  {
    // This overload falls back to the workspace table context.
    return isDisplayingTNode(tNode,isCategoryFiltering,"ebx_workspaceTable",managerContext);
  }

  public static boolean isDisplayingTNode(TNode tNode,boolean isCategoryFiltering,String aTableName,ManagerContext managerContext)
  {
    return isDisplayingTNode(tNode,isCategoryFiltering,false,aTableName,managerContext.getSession(),managerContext.getHesSessionSelection(),managerContext);
  }
  
  public static boolean isDisplayingTNodeForSearch(TNode tNode,boolean isCategoryFiltering,ManagerContext managerContext)
  {
    // Search mode skips the hidden-view and hidden-in-views checks. Category and permission checks
    // still apply.
    return isDisplayingTNode(tNode,isCategoryFiltering,true,"ebx_workspaceTable",managerContext.getSession(),managerContext.getHesSessionSelection(),managerContext);
  }
  

  /** Same as <code>isDisplayingTNode(tNode,isCategoryFiltering,isForSearch,"ebx_workspaceTable",session,currentSessionSelection,managerContext)</code> */
  public static boolean isDisplayingTNode(TNode tNode,boolean isCategoryFiltering,boolean isForSearch,SessionImpl session,HesSessionSelection currentSessionSelection,ManagerContext managerContext)
  {
    return isDisplayingTNode(tNode,isCategoryFiltering,isForSearch,"ebx_workspaceTable",session,currentSessionSelection,managerContext);
  }

  /**
   * Returns <code>true</code> if the given node should be displayed.
   * This method accepts information the <code>session</code> and <code>currentSessionSelection</code> parameters.
   * @param tNode : a TNode
   * @param isCategoryFiltering : a boolean to specify if the category filter is enabled
   * @param isForSearch : a boolean to specify if node is displayed for search
   * @param tableName : the name of the table manager context
   * @param session : the current session
   * @param currentSessionSelection : the current state of the HES session
   * @param managerContext : the current manager context
   * @return <code>true</code> if the given node should be displayed
   */
  public static boolean isDisplayingTNode(TNode tNode,boolean isCategoryFiltering,boolean isForSearch,String tableName,SessionImpl session,HesSessionSelection currentSessionSelection,ManagerContext managerContext)
  {
    TableManagerContext tableManagerContext=managerContext.getTableManagerContext(tableName);
    // A node hidden in the current table view is never shown outside search. A missing table
    // context or views context skips this check.
    if(tableManagerContext!=null && !isForSearch)
    {
      ViewsContext viewsContext = tableManagerContext.getViewsContext();
      if(viewsContext!=null && viewsContext.isHiddenView(tNode))
        return false;
    }
    
    // While no record is selected or being created, nodes marked always hidden in views are
    // dropped. This check uses the context's own selection, not the selection parameter.
    if(!isForSearch && !managerContext.getHesSessionSelection().isRecordSelectedOrCreatingNew() && tNode.getDefaultViewProperties().getHiddenInViewsPolicy().isAlwaysHiddenInViews())
      return false;

    // Terminal values and their descendants go through permission checks. Complex nodes are shown
    // when any child is shown, and any other node is hidden.
    if(tNode.isTerminalValue() || tNode.isTerminalValueDescendant())
    {
      return isDisplayingTerminalNode(tNode,isCategoryFiltering,isForSearch,tableName,session,currentSessionSelection);
    }
    else if(tNode.isComplex())
    {
      return isDisplayingComplexNode(tNode,isCategoryFiltering,isForSearch,tableName,session,currentSessionSelection,managerContext);
    }
    
    return false;
  }
  
  /**
   * Return <code>true</code> if the given terminal node should be displayed,
   * according to the session's permissions context.
   * @param terminalNode The terminal node for which visibility has to be checked.
   * @param isFilterActivated Set if the category filter is enabled.
   * @param isForSearch Set if the node is displayed for search.
   * @param tableName The name of the table manager context.
   * @param session The actual session.
   * @param currentSessionSelection The actual HES session.
   * @return <code>true</code> if the given terminal node is visible.
   */
  private static boolean isDisplayingTerminalNode(TNode terminalNode,boolean isFilterActivated,boolean isForSearch,String tableName,SessionImpl session,HesSessionSelection currentSessionSelection)
  {
    // A node that can be neither read nor written is hidden before any permission lookup.
    if((!terminalNode.isAdaptationRead() && !terminalNode.isAdaptationWrite()))
      return false;
    if(isNodeFilteredByCategory(terminalNode,isFilterActivated,isForSearch,currentSessionSelection))
      return false;
    return isNodeViewAllowed(terminalNode,tableName,session,currentSessionSelection);
  }
  
  /** Returns <code>true</code> if specified node should not be displayed, or <code>false</code> else. */
  private static boolean isNodeFilteredByCategory(TNode tNode,boolean isFilterActivated,boolean isForSearch,HesSessionSelection selection)
  {
    String nodeCategory=tNode.getCategory();
    String filter=selection.getNodeCategory();
    // With the filter on and a category selected, only nodes of exactly that category pass. A node
    // with no category is therefore filtered out.
    if(isFilterActivated && filter!=null)
    {
      if(!filter.equals(nodeCategory))
      {
        return true;
      }
    }
    else
    {
      // Without an active filter, hidden-category nodes only show when the selection's category is
      // the hidden category. Hidden table occurrence nodes never show.
      if(tNode.isOfCategory(Type.HIDDEN_CATEGORY))
      {
        if(tNode.isTableOccurrenceNode())
        {
          // Hidden table occurrence nodes are never displayed
          return true;
        }
        
        if(Type.HIDDEN_CATEGORY.equals(filter))
        {
          /* Display */
        }
        else
        {
          // Not display
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Walks through adaptation dataset or record (depending on the current HES browsing mode)
   * and asks the view permission of the given node for those objects.
   */
  private static boolean isNodeViewAllowed(TNode tNode,String tableName,SessionImpl session,HesSessionSelection currentSessionSelection)
  {
    // Table occurrence nodes are checked against the table or record. Other nodes are checked
    // against the selected dataset.
    boolean isTableOccurrenceNode=tNode.isTableOccurrenceNode();
    AcfPermissionsManager permissionMgr=session.getPermissionsManager();
    if(isTableOccurrenceNode)
    {
      ManagerContext managerContext=ManagerContext.getManagerContext(session);
      TableManagerContext tableManagerContext=managerContext.getTableManagerContext(tableName);
      // A sub-session may lack the table context, so the parent session's context is tried next.
      // If neither has it, the node is hidden.
      if((tableManagerContext==null) && managerContext.getSession().isSubSession())
        tableManagerContext=managerContext.getManagerContextInParentSession().getTableManagerContext(tableName);
      if(tableManagerContext==null)
      {
        return false;
      }
      if(tableManagerContext.isSubTableContext())
      {
        return isNodeViewAllowedInSubTableManagerContext(tNode,(SubTableManagerContext)tableManagerContext);
      }
      
      // With no record selected, table-level node permissions decide visibility.
      if(!managerContext.getHesSessionSelection().isRecordSelectedOrCreatingNew())
      {
        return !tableManagerContext.getNodePermission(tNode).isHidden();
      }
      
      CfContentHolder selectedRecordContentHolder=tableManagerContext.getContentHolder();
      Adaptation record;
      // Create and duplicate have no stored record yet, so permissions come from the table for the
      // pending content. Otherwise the holder is cast to the update holder, and that record's
      // permissions are used.
      if(selectedRecordContentHolder.isForCreate() || selectedRecordContentHolder.isForDuplicate())
      {
        TblTable selectedTable=currentSessionSelection.getSelectedTable();
        AcfTablePermissions tablePermissions=permissionMgr.getTablePermissions(selectedTable);
        return !tablePermissions.getNodePermissionForCreate((CfContentHolderForCreateStateful)selectedRecordContentHolder,tNode).isHidden();
      }
      else
      {
        record=((CfContentHolderForUpdate)selectedRecordContentHolder).getAdaptation();
        return !permissionMgr.getRecordPermissions(record).getNodePermission(tNode).isHidden();
      }
    }
    else
    {
      Adaptation dataSet=currentSessionSelection.getSelectedDataSet();
      // With no dataset selected, a non-table node is hidden.
      if(dataSet==null)
        return false;
      AcfDatasetPermissions datasetPermissions=permissionMgr.getDatasetPermissions(dataSet);
      return !datasetPermissions.getNodePermission(tNode).isHidden();
    }
  }
  
  private static boolean isNodeViewAllowedInSubTableManagerContext(TNode tNode,SubTableManagerContext aSubTableManagerContext)
  {
    return !aSubTableManagerContext.getNodePermission(tNode).isHidden();
  }
  
  /**
   * Returns <code>true</code> if the given complex node is visible, <code>false</code> otherwise.
   * A complex node is visible if and only if at least one of its children nodes is visible.
   */
  private static boolean isDisplayingComplexNode(final TNode complexNode,boolean isEditing,boolean isForSearch,String tableName,SessionImpl session,HesSessionSelection currentSessionSelection,ManagerContext managerContext)
  {
    // Special case for root.
    if(complexNode.isRoot())
      return true;
    // A complex node that is not an adaptation node is hidden without checking its children.
    if(!complexNode.isAdaptationNode())
      return false;
    TNodeChild[] children=complexNode.getChildren();
    for(int i=0;i<children.length;i++)
    {
      // The category-filter flag is passed as the child's filter flag. The loop stops at the first
      // visible child, so a node with no children is hidden.
      if(isDisplayingTNode(children[i],isEditing,isForSearch,tableName,session,currentSessionSelection,managerContext))
      {
        // If there is at least one visible child, complex node is also visible.
        return true;
      }
    }
    // No child is visible.
    return false;
  }

  /* --------------------------------------- Label --------------------------------------- */
  public static String getLabel(TNode node,DisplayPolicy policy)
  {
    // Returns the schema node's label, or its name, as resolved by the display policy.
    return policy.getSchemaNodeLabelOrName(node);
  }
  
}
