/*
 * Builds the Filters menu group for the comparator view, with one item per difference filter. Each
 * item links to the comparator_setFilter event and passes a one-letter comparator_filterFlag
 * value. Item labels are chosen from the CompareContext's current DifferenceFilter flags and from
 * whether the comparison is for a merge.
 */
package com.valbenia.manager.core.menubutton;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.menu.MenuActionLink;
import com.onwbp.core.ui.component.menu.MenuItemGroup;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.comparator.DifferenceFilter;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;

final class MenuButtonUtils_Comparator
{
  /**
   * Reads the filter state afresh on every call, so labels match the state at render time; the
   * group holds five items for a plain comparison and six for a merge.
   */
  public static final MenuItemGroup getComparatorFilterMenuButtonGroup(final ManagerContext ctxtManager, final UIBuilder uiBuilder)
  {
    final CompareContext compareContext = ctxtManager.getCompareContext();
    final MenuItemGroup filterGroup = new MenuItemGroup(UiMessages.get_UITableEditor_Filters());

    uiBuilder.getRequestLink(MainEventNames.comparator_setFilter);
    MainParameterNames.comparator_filterFlag.getName();

    // The "n" item comes first, and its label is fixed whatever the current filter state.
    filterGroup.addMenuItemWithAction(new MenuItemWithAction(UiMessages.get_UICompare_Filter_ShowAll(), new MenuActionLink(uiBuilder.getRequestLink(MainEventNames.comparator_setFilter, MainParameterNames.comparator_filterFlag, "n"))));

    final DifferenceFilter differencesFilter = compareContext.getDifferencesFilter();
    UserMessage aLabel;

    // A set flag gets the Show message and an unset one the Hide message; in merge mode,
    // right-side extras are worded as Created, for example isFilterExtraOnRight true with
    // isForMerge true gives Created_Show.
    if (differencesFilter.isFilterExtraOnRight())
    {
      if (compareContext.isForMerge())
      {
        aLabel = UiMessages.get_UICompare_Filter_Created_Show();
      }
      else
      {
        aLabel = UiMessages.get_UICompare_Filter_ExtraOnRight_Show();
      }
    }
    else if (compareContext.isForMerge())
    {
      aLabel = UiMessages.get_UICompare_Filter_Created_Hide();
    }
    else
    {
      aLabel = UiMessages.get_UICompare_Filter_ExtraOnRight_Hide();
    }
    // aLabel is reassigned before each item, so every item uses only the label chosen just above
    // it.
    filterGroup.addMenuItemWithAction(new MenuItemWithAction(aLabel, new MenuActionLink(uiBuilder.getRequestLink(MainEventNames.comparator_setFilter, MainParameterNames.comparator_filterFlag, "r"))));

    if (differencesFilter.isFilterDelta())
    {
      aLabel = UiMessages.get_UICompare_Filter_Delta_Show();
    }
    else
    {
      aLabel = UiMessages.get_UICompare_Filter_Delta_Hide();
    }
    filterGroup.addMenuItemWithAction(new MenuItemWithAction(aLabel, new MenuActionLink(uiBuilder.getRequestLink(MainEventNames.comparator_setFilter, MainParameterNames.comparator_filterFlag, "d"))));

    // The left side mirrors the right, except that merge mode words it as Deleted instead of
    // Created.
    if (differencesFilter.isFilterExtraOnLeft())
    {
      if (compareContext.isForMerge())
      {
        aLabel = UiMessages.get_UICompare_Filter_Deleted_Show();
      }
      else
      {
        aLabel = UiMessages.get_UICompare_Filter_ExtraOnLeft_Show();
      }
    }
    else if (compareContext.isForMerge())
    {
      aLabel = UiMessages.get_UICompare_Filter_Deleted_Hide();
    }
    else
    {
      aLabel = UiMessages.get_UICompare_Filter_ExtraOnLeft_Hide();
    }
    filterGroup.addMenuItemWithAction(new MenuItemWithAction(aLabel, new MenuActionLink(uiBuilder.getRequestLink(MainEventNames.comparator_setFilter, MainParameterNames.comparator_filterFlag, "l"))));

    // The conflict item, with flag "c", is added only in merge mode, which is why a plain
    // comparison menu has one item fewer.
    if (compareContext.isForMerge())
    {
      if (differencesFilter.isFilterConflict())
      {
        aLabel = UiMessages.get_UICompare_Filter_Conflicts_Show();
      }
      else
      {
        aLabel = UiMessages.get_UICompare_Filter_Conflicts_Hide();
      }
      filterGroup.addMenuItemWithAction(new MenuItemWithAction(aLabel, new MenuActionLink(uiBuilder.getRequestLink(MainEventNames.comparator_setFilter, MainParameterNames.comparator_filterFlag, "c"))));
    }

    // The similarities item is always added last, after the optional conflict item.
    if (differencesFilter.isFilterSimilarities())
    {
      aLabel = UiMessages.get_UICompare_Filter_Similarities_Show();
    }
    else
    {
      aLabel = UiMessages.get_UICompare_Filter_Similarities_Hide();
    }
    filterGroup.addMenuItemWithAction(new MenuItemWithAction(aLabel, new MenuActionLink(uiBuilder.getRequestLink(MainEventNames.comparator_setFilter, MainParameterNames.comparator_filterFlag, "s"))));

    return filterGroup;
  }
}
