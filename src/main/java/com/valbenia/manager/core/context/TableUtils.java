package com.valbenia.manager.core.context;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.valbenia.manager.core.uicomponent.UINodeDisplayUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class for table.
 * <p>
 * Allows to get columns for a record or a dataset by taking into account
 * the context and the presence of a view
 */
public final class TableUtils
  {

  /**
   * Return all displayable descendant terminal values.
   * Fixed columns are before all the other ones.
   * 
   * @param aTableContext the {@link TableManagerContext}
   * @return all displayable descendant terminal values, fixed columns first.
   */
  public static List<TNode> getAllChildrenFixedColumnsFirst(TableManagerContext aTableContext)
    {
    // Fixed columns come first, then main columns; the main columns never repeat a fixed one,
    // because getAllChildrenInTwoParts removes duplicates.
    TableColumnsList allChildrenInTwoParts = getAllChildrenInTwoParts(aTableContext);
    List<TNode> ret = new ArrayList<TNode>();
    ret.addAll(allChildrenInTwoParts.getFixedColumns());
    ret.addAll(allChildrenInTwoParts.getMainColumns());
    return ret;
    }

  
  /**
   * Gets the table columns in two parts (fixed/main)
   * 
   * @param aTableContext the {@link TableManagerContext}
   * @return a TableColumnsList representing the columns to display in grid view
   * 
   */
  public static TableColumnsList getAllChildrenInTwoParts(TableManagerContext aTableContext)
  {
    // POPULATE THE LIST OF ALL COLUMNS TO DISPLAY
    List<TNode> tNodeList = new ArrayList<TNode>();
    ViewsContext viewsContext = aTableContext.getViewsContext();
    if (viewsContext.isTabularViewApplied())
    {
      // When a tabular view is applied, the columns are the view's field paths, in the view's
      // order. If the view definition is null, the result is null, and the copy below would throw.
      tNodeList = getAllChildrenFromView(aTableContext);
    }
    else
    {
      // When no tabular view is applied, the whole table tree is walked from the root in schema
      // order, with the display filter applied.
      addAllChildren(null, tNodeList, false, aTableContext);
    }

    // BUILD THE FIXED/OTHER COLUMNS
    List<TNode> otherColumns = new ArrayList<TNode>(tNodeList);
    // The fixed columns are resolved against the full list before trimming, so a fixed column is
    // only kept if it is also displayable.
    List<TNode> fixedColumns = populateFixedColumns(aTableContext, tNodeList);

    // This removes each fixed column from the main part, so a column never shows in both parts.
    for (int i = 0; i < fixedColumns.size(); i++)
    {
      if (otherColumns.contains(fixedColumns.get(i)))
      {
        otherColumns.remove(fixedColumns.get(i));
      }
    }
    // If a view is applied, then do nothing
    // If no view is applied, then remove the
    // columns exceeding the maximum allowed
    if (!viewsContext.isViewApplied())
    {
      // A value of zero or less means there is no limit.
      int nbMaxColumnsToDisplay = aTableContext.getMainCfContext().getSessionSettings().getErgonomicSettings().getTableRecordColumnsMaxPolicy();
      boolean limitColumnDisplay = (nbMaxColumnsToDisplay > 0);

      // Limits the number of columns to nbMaxColumns
      if (limitColumnDisplay)
      {
        int sum = fixedColumns.size() + otherColumns.size();

        // The main columns are trimmed before the fixed ones, which keep their place as long as
        // the limit allows.
        if (sum > nbMaxColumnsToDisplay) // Only if number of columns
        // greater
        {
          int nbColumnsToRemove = sum - nbMaxColumnsToDisplay;
          // otherColumns will lose some columns
          if (nbColumnsToRemove <= otherColumns.size())
          {
            // Columns are dropped from the end. For example, with a limit of 10, 3 fixed columns
            // and 12 others, 5 are removed and the first 7 others are kept.
            otherColumns = otherColumns.subList(0, otherColumns.size() - nbColumnsToRemove);
          }
          else
          { // otherColumns will lose everything and fixedColumns some columns
            // For example, with a limit of 2, 4 fixed columns and 1 other, 3 are to be removed.
            // The 1 other goes, leaving 2 to be taken off the fixed columns.
            nbColumnsToRemove = nbColumnsToRemove - otherColumns.size();

            // There are already too many fixed columns since there are more
            // displayed columns than the maximum allowed.
            otherColumns = new ArrayList<TNode>();
            if (nbColumnsToRemove > 0)
            {
              // The fixed columns are cut from the end. subList returns a view over the list, not
              // a copy.
              fixedColumns = fixedColumns.subList(0, fixedColumns.size() - nbColumnsToRemove);
            }
          }
        }
      }
    }

    // With a view applied, no limit is used, so every column in the view stays.
    return new TableColumnsList(fixedColumns, otherColumns);
  }
  
  /**
   * Returns the primary key nodes if setted in tables (retrieved from the
   * TNode). The order of primary keys is the same than defined in the data
   * model.
   * 
   * @param aTableContext
   *          the {@link TableManagerContext}
   * 
   * @return the List of primary keys {@link TNode}
   */
  public static List<TNode> getPrimaryKeys(TableManagerContext aTableContext)
  {
    // The key is read from the table's root node, so the order follows the data model.
    return getPrimaryKeys(aTableContext.getRootTNode(), aTableContext);
  }

  /**
   * Gets the primary key nodes if setted in tables (retrieved from the TNode)
   * 
   * @param aTNode
   *          the {@link TNode} from which to retrieve the primary key
   * @param aTableContext
   *          the {@link TableManagerContext}
   * @return the List of primary keys {@link TNode}
   */
  public static List<TNode> getPrimaryKeys(TNode aTNode, TableManagerContext aTableContext)
  {
    // The context argument is not used. The result is a new ArrayList, so the caller may change
    // it.
    TNode[] pkArray = aTNode.getTableFunction().getPrimaryKeyNodes();
    return new ArrayList<TNode>(Arrays.asList(pkArray));
  }

  /**
   * Gets the primary key nodes if setted in tables (retrieved from the TNode)
   * 
   * @param aTNode
   *          the {@link TNode} from which to retrieve the primary key
   * @return the List of primary keys {@link TNode}
   */
  public static List<TNode> getPrimaryKeys(TNode aTNode)
  {
    TNode[] pkArray = aTNode.getTableFunction().getPrimaryKeyNodes();
    return new ArrayList<TNode>(Arrays.asList(pkArray));
  }

  /**
   * Gets the field paths of the fixed columns defined in the tabular view definition or NULL if no view is applied.
   * Returns an empty List if no fixed columns were specified, in the view.
   *
   * @param aTableContext the {@link TableManagerContext}
   * @return the List of all the fixed columns path
   */
  private static List<String> getFixedColumns(TableManagerContext aTableContext)
  {
    // A null result means there is no view. An empty list means there is a view without fixed
    // columns. Callers use this difference to tell the two cases apart.
    TabularViewOnSingleTableDefinition definition = aTableContext.getViewsContext().getTabularViewDefinition();
    if (definition == null)
    {
      return null;
    }
    List<String> fixedColumns = definition.getFixedColumns();
    if (fixedColumns == null)
    {
      fixedColumns = new ArrayList<String>();
    }
    return fixedColumns;
  }

  /**
   * Gets the fixed columns as a list of {@link TNode}. This method sets up 2 differents modes :
   * with or without the use of the view
   * <ul>
   * <li>With view - retrieve the {@link TNode} from the view definition</li>
   * <li>Without view - search the node based on the primary keys</li>
   * </ul>
   *
   * @param aTableContext the {@link TableManagerContext}
   * @param tNodeList a complete list of displayable {@link TNode}
   * @return the List of all the fixed columns as {@link TNode} objects
   */
  private static List<TNode> populateFixedColumns(TableManagerContext aTableContext, List<TNode> tNodeList)
  {
    // RETRIEVE THE FIXED COLUMNS
    List<TNode> fixedColumns = new ArrayList<TNode>();

    List<String> fixedColumnsPathStrings = getFixedColumns(aTableContext);

    // No view set on table
    if (fixedColumnsPathStrings == null)
    {
      // Without a view, the fixed columns are the displayable primary key fields.
      fixedColumns = getPrimaryKeys(aTableContext);

      Iterator<TNode> iter = fixedColumns.iterator();
      while (iter.hasNext())
      {
        TNode tNode = iter.next();
        if (!UINodeDisplayUtils.isDisplayingTNode(tNode, true, aTableContext.getTableName(), aTableContext.getMainCfContext()))
          iter.remove();
      }

    }
    // A view was set on the table
    else
    {
      // The view's fixed-column order is kept. Paths that match no displayable column are skipped
      // without notice, and only the first match for each path is added.
      for (int j = 0; j < fixedColumnsPathStrings.size(); j++)
      {
        Path currentPath = Path.parse(fixedColumnsPathStrings.get(j));
        for (int i = 0; i < tNodeList.size(); i++)
        {
          TNode currentNode = tNodeList.get(i);
          if (currentPath.equals(currentNode.getPathInAdaptation()))
          {
            fixedColumns.add(currentNode);
            break;
          }
        }
      }
    }
    return fixedColumns;
  }

  /**
   * Gets all the displayable descendant terminal value nodes listed
   * in the tabular view.
   *
   * @param aTableContext the {@link TableManagerContext}
   * @return All the {@link TNode}s of the Table if we take the view in consideration.
   */
  public static List<TNode> getAllChildrenFromView(TableManagerContext aTableContext)
  {
    ViewsContext viewsContext = aTableContext.getViewsContext();
    TabularViewOnSingleTableDefinition tabularViewDefinition = viewsContext.getTabularViewDefinition();
    if (tabularViewDefinition == null)
    {
      return null;
    }
    List<String> fieldPaths = tabularViewDefinition.getFieldPaths();
    List<TNode> nodeList = new ArrayList<TNode>();

    for (String fieldPath : fieldPaths)
    {
      Path nodePath = Path.parse(fieldPath);
      // A path that does not resolve, is not a terminal value, or is not displayed is dropped, so
      // the result can be shorter than the view's field list.
      TNode node = aTableContext.getRootTNode().getTNode(nodePath, true, true);
      if (node != null && node.isTerminalValue() && UINodeDisplayUtils.isDisplayingTNode(node, true, aTableContext.getTableName(), aTableContext.getMainCfContext()))
      {
        nodeList.add(node);
      }
    }

    return nodeList;
  }

  /**
   * Recursively adds all the displayable    descendant terminal value to the list. 
   * 
   * @param aTNodeOrNullIfRoot {@link TNode} (or null if it is the root)
   * @param tNodeList list of {@link TNode} to which to add new {@link TNode}s
   * @param isForCustomView boolean indicating if the users wants to retrieve
   *          columns for a custom view (this method does a pre-filter).
   * @param aTableContext the {@link TableManagerContext}
   */
  private static void addAllChildren(TNode aTNodeOrNullIfRoot, List<TNode> tNodeList, boolean isForCustomView, TableManagerContext aTableContext)
  {
    // A null node stands for the table root, so callers do not need to look it up.
    final TNode aTNode = aTNodeOrNullIfRoot==null ? aTableContext.getRootTNode() : aTNodeOrNullIfRoot;
    // Step 1 : Filtering of irrelevant nodes
    if (aTNode.getDefaultViewProperties().getHiddenInViewsPolicy().isAlwaysHiddenInViews())
    {
      return;
    }
    // For a custom view, the per-node display check is skipped and only the always-hidden policy
    // filters nodes.
    if ((!isForCustomView) && (!UINodeDisplayUtils.isDisplayingTNode(aTNode, false, aTableContext.getTableName(), aTableContext.getMainCfContext())))
    {
      return;
    }

    // Step 2 : Decide if node is selected or unselected
    // or
    // we go further since it has many descendants
    if (aTNode.isTerminalValue())
    {
      // hidden columns are skipped, except primary keys
      if (aTNode.isOfCategory(Type.HIDDEN_CATEGORY) && (!aTNode.isPrimaryKey()))
      {
        // Hidden terminal fields are skipped, but a hidden primary key is still listed so the
        // record can be identified.
        return;
      }

      tNodeList.add(aTNode);
    }
    else
    {
      for (int i = 0; i < aTNode.getChildren().length; i++)
      {
        // Only adaptation nodes are walked, so other kinds of child node never become columns.
        if (aTNode.getChildren()[i].isAdaptationNode())
        {
          TableUtils.addAllChildren(aTNode.getChildren()[i], tNodeList, isForCustomView, aTableContext);
        }
      }
    }
  }

  
  /**
   * This returns the displayable terminal fields under a node, or under the root when the node is
   * null, with select and association nodes removed.
   */
  public static List<TNode> getDisplayableColumns(TNode aTNode, boolean isForCustomView,TableManagerContext aTableContext)
  {
    // POPULATE THE LIST OF ALL COLUMNS TO DISPLAY
    List<TNode> displayableColumns = new ArrayList<TNode>();
    
    addAllChildren(aTNode, displayableColumns,isForCustomView, aTableContext);
    
   
    Iterator<TNode> it = displayableColumns.iterator();
    while(it.hasNext())
    {
      TNode currentNode = it.next();
      
      if(currentNode.isSelectNode() || currentNode.isAssociationNode())
      {
        it.remove();
      }
    }
    
    return displayableColumns;  
  }

  }
