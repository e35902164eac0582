package com.valbenia.manager.core.views;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.text.bean.Label;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.hierarchy.Page;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.views.CustomViewGroup;
import com.valbenia.schema.Path;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.service.preferences.ViewsPreferencesPaths_5_0;
import com.valbenia.ui.base.Activity;
import com.valbenia.view.TabularHelper;
import com.valbenia.view.hierarchy.HierarchyFacade;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * This is a helper class for handling views.
 * 
 */
public final class ViewsHelper extends TabularHelper
{

  public ViewsHelper(ManagerContext managerContext)
  {
    this(managerContext.getRepository(), managerContext.getCurrentSchemaOrNull(), managerContext.getActivity(), managerContext.getCurrentInstance(), managerContext.getSession());
  }
  
  /**
   * Constructor.
   * 
   * @param aRepository the repository.
   * @param aSchema informations on the schema.
   * @param anActivity information on the activity.
   * @param aDataSet the data set.
   * @param aSession information on the user session.
   */
  public ViewsHelper(Repository aRepository,
                     Schema aSchema,
                     Activity anActivity,
                     Adaptation aDataSet,
                     SessionImpl aSession)
  {
    super(
        aRepository,
        aSchema,
        anActivity,
        aDataSet,
        aSession);
  }
  
  /**
   * Relative link for selecting a view.
   * 
   * @param viewDefinition view information.
   * @param builder the UI builder.
   * @return the link.
   */
  public final String getRequestLinkToSelectView(
      TableViewDefinition viewDefinition,
      UIBuilder builder)
  {
    // Multi-table views are selected directly; single-table views go through the wait event.
    if (viewDefinition.isMultiTableTabular())
		{
      return builder.getRequestLink(MainEventNames.views_select, MainParameterNames.views_key, viewDefinition.getPerspectiveKey().format());
    }
		return builder.getRequestLink(MainEventNames.views_select_wait, MainParameterNames.views_key, viewDefinition.getPerspectiveKey().format());
  }
  
  /**
   * Position an attached node in the hierarchy.
   * 
   * @param h the current hierarchy.
   * @param parentMember its parent member.
   * @param node the attached member.
   * @param context the expression context.
   * @param viewsContext the perspective context.
   */
  public final void positionAttachedNode(
      HierarchyFacade h,
      Member parentMember,
      Member node,
      ExpressionContext context,
      ViewsContext viewsContext)
  {
    // get the member path
    MemberPath newPath = MemberPath.build(
        parentMember, node);
    // open the correct page
    MemberPath parentMemberPath = parentMember.getPath();
    // The parent page must be open before the new member can be resolved from its path.
    h.open(parentMemberPath);

    Member attachedMember = h.getMember(newPath);

    if(attachedMember != null)
    {
      // If the level has an ordering field, the node is moved to the end of the list: moveBefore
      // with a null target.
      boolean ordering = attachedMember.getLevel()
          .getOrderingFieldPath() != null;
      if(ordering)
      {
        h.getActionManager()
            .moveBefore(newPath, null);
      }
      
      // Reopened after the move so the page reflects the new order.
      h.open(parentMemberPath);
      Page page = h.getPage(parentMemberPath);
      
      if(page != null)
      {
        // An ordered node was placed last, so the last page shows it; otherwise the page
        // containing it is loaded.
        if(ordering)
        {
          h.getLastPage(parentMemberPath);
        }
        else
        {
          h.getPageContaining(parentMemberPath, newPath);
        }
        
      }
      // select the newly attached node
      viewsContext.setCurrentHierarchyPath(newPath);
    }
    // reset view
    viewsContext.refreshCurrentHierarchy(true);
    viewsContext.setCurrentHierarchyNode(null);
    viewsContext.setCurrentAction(AjaxTreeActions.NONE);
  }
  
  /**
   * Create a map of all custom view groups for the given data set,
   * sorted by group UI label.
   * 
   * @param aDataSet the data set.
   * @param session the user session.
   * @param tableViewFactory the table view factory.
   * @return a map of all custom view groups, sorted by group UI label.
   */
  public static LinkedHashMap<String,CustomViewGroup> getGroupsForDataSet(
      Adaptation aDataSet, 
      SessionImpl session, 
      TableViewFactory tableViewFactory)
  {

    List<Adaptation> groupsForDataSet = tableViewFactory.getAllCustomViewGroupsForDataSet(aDataSet);
    LinkedHashMap<String, CustomViewGroup> viewGroupsMap = new LinkedHashMap<String, CustomViewGroup>();

    // We need two maps:
    // - One map to sort the groups by label.
    // - One map to keep the group name.
    TreeMap<String, String> uiViewGroups = new TreeMap<String, String>();
    CustomViewGroup viewGroup;
    
    for (Adaptation group : groupsForDataSet)
    {
      String groupName = (String) group.get(ViewsPreferencesPaths_5_0._Preferences_TableViewsGroup._Name);
      Label groupLabel = (Label) group.get(ViewsPreferencesPaths_5_0._Preferences_TableViewsGroup._Label);

      viewGroup = new CustomViewGroup(groupName, groupLabel);
      // Sorting uses the session locale, so the order can change with the user's language.
      String viewGroupLabel = viewGroup.getActualLabel(session.getLocale());
      uiViewGroups.put(viewGroupLabel + '\u0000' + groupName, groupName);
      viewGroupsMap.put(groupName, viewGroup);
    }

    // Iterating the TreeMap gives label order; the LinkedHashMap keeps that order while keying by
    // group name.
    LinkedHashMap<String, CustomViewGroup> viewGroupsSortedMap = new LinkedHashMap<String, CustomViewGroup>();
    String entryGroupName;
    for (Map.Entry<String, String> sortedEntry : uiViewGroups.entrySet()) 
    {
      entryGroupName = sortedEntry.getValue();
      viewGroupsSortedMap.put(entryGroupName, viewGroupsMap.get(entryGroupName));
    }
    
    return viewGroupsSortedMap;
  }

  /**
   * Tells whether the given table has at least one custom view.
   */
  public final boolean isCustomViewsDefinedForTable(
      Path aTablePath,
      SessionImpl aSession,
      boolean aFlag)
  {
    return !findCustomViewsForTable(aTablePath, aSession, aFlag).isEmpty();
  }

  /**
   * Keeps, in their order, the views that belong to the given group.
   */
  public static List<TableViewDefinition> extractCustomViewsForGroup(
      String aGroupName,
      List<TableViewDefinition> allViews)
  {
    List<TableViewDefinition> viewsForGroup = new ArrayList<TableViewDefinition>();
    for (TableViewDefinition view : allViews)
    {
      if (aGroupName.equals(view.getViewGroup()))
      {
        viewsForGroup.add(view);
      }
    }
    return viewsForGroup;
  }

}
