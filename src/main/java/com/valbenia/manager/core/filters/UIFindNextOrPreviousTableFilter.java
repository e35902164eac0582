/*
 * Renders and holds the find-next/previous form for a hierarchy view: a criteria text input, a
 * clear button, a Find submit button and, once a search is active, either a no-result message or
 * previous and next arrow buttons. The criteria string is the only state it keeps. handleApply
 * copies it from the request, handleReset clears it, and addForEdit writes it back into the input
 * value and into a JavaScript variable. Each rendered element is followed by a JavaScript
 * registration call that takes the same id constant, so the id set on an element and the id passed
 * to its registration must stay equal.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.ui.UIBuilder;
import org.apache.commons.text.StringEscapeUtils;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.filters.findInHierarchy.UIFindInHierarchyConstants;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecDummy;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.UITableFilterContextBridge;
import com.valbenia.ui.UITableFilterRequestContext;
import com.valbenia.ui.UITableFilterResponseContext;
import com.valbenia.ui.javascript.JS;
import com.valbenia.view.hierarchy.HierarchyFacade;

/**
 * Find Next and Previous filter
 *
 */
public final class UIFindNextOrPreviousTableFilter extends UITableFilter {

  /**
   * Last submitted criteria text. It is null before any apply and after a reset; addForEdit then
   * writes an empty input value and skips the submittedValue script line.
   */
  private String criteria;
  
  @Override
  public void addForEdit(UITableFilterResponseContext aResponse) {
    UIBuilder builder = UITableFilterContextBridge.getBuilder(aResponse);
    HierarchyFacade hierarchy =
        builder.getManagerContext().getSelectedHierarchy();

    // Criteria input
    aResponse.add("<input");
    aResponse.addSafeAttribute("id", UIFindInHierarchyConstants.ID.CRITERIA_TEXT_INPUT);
    aResponse.addSafeAttribute("type", "text");
    aResponse.addSafeAttribute("name", MainParameterNames.advancedSearch_criteria.getName());
    aResponse.addSafeAttribute("value", criteria == null ? "" : criteria);
    aResponse.add("/>");
    builder.addJS_cr(JS.FindInHierarchyComponents
        .registerFindInHierarchyCriteriaTextInput(UIFindInHierarchyConstants.ID.CRITERIA_TEXT_INPUT));

    // Clear button
    UIButtonSpecDummy clearButton = new UIButtonSpecDummy(UiMessages.get_QuickSearch_ClearSearch());
    clearButton.setId(UIFindInHierarchyConstants.ID.CLEAR_BUTTON);
    clearButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    clearButton.setRelief(UIButtonSpecBridge.FLAT_NO_BORDER);
    clearButton.setButtonIcon(UIButtonIcon.EMPTY);
    builder.addButton(clearButton);
    builder.addJS_cr(JS.FindInHierarchyComponents
        .registerFindInHierarchyClearButton(UIFindInHierarchyConstants.ID.CLEAR_BUTTON));

    // Test if results are found
    boolean isFilterApplied = hierarchy.getFinder() != null && hierarchy.getFinder().isActive()
        && !StringUtils.isEmpty(criteria);
    // A search counts as applied only when the hierarchy has a finder, that finder is active and
    // the criteria is non-empty. When it is not applied, the result is treated as empty and the
    // short-circuit keeps getFinder().isEmpty() from being called.
    boolean isFilterResultEmpty = !isFilterApplied || hierarchy.getFinder().isEmpty();
    builder.addJS("FindInHierarchyComponents.isFilterApplied = " + isFilterApplied + ";");
    if (criteria != null) {
      // The criteria sits inside a single-quoted JavaScript string, so it is escaped for
      // ECMAScript. A typed quote cannot close the literal this way.
      builder.addJS("FindInHierarchyComponents.submittedValue = '"+StringEscapeUtils.escapeEcmaScript(criteria)+"';");
    }

    // Find button
    UIButtonSpecSubmit find = UIButtonSpecBridge.newUIButtonSpecSubmit(
        UiMessages.get_UICommon_Button_Find(),
        FSMFilters.EVENTS.tableFilter_findNext_wait);
    // The main Find button sends the same findNext event as the next-arrow button, so a first
    // search and a step forward go through one event.
    find.setId(UIFindInHierarchyConstants.ID.FIND_BUTTON);
    find.setDefaultButton(true);
    builder.addButton(find);
    builder.addJS_cr(JS.FindInHierarchyComponents
        .registerFindInHierarchyFindButton(UIFindInHierarchyConstants.ID.FIND_BUTTON));

    // Additional actions div
    if (isFilterApplied) {
      // This div and its JavaScript registration are both inside this branch, so the script is
      // told about the div only when it has been rendered.
      aResponse.add("<div").addSafeAttribute("id", UIFindInHierarchyConstants.ID.ADDITIONAL_ACTIONS_DIV).add(">");
      if (isFilterResultEmpty) {
        aResponse.add("<div").addSafeAttribute("class",UICSSClasses.TEXT.VALUE_ND).add(">");
        aResponse.addSafeInnerHTML(UiMessages.get_Hierarchy_Find_Empty());
        aResponse.add("</div>");
      } else {
        // The previous and next buttons are wrapped in a span written through the builder, while
        // the surrounding markup is written through aResponse.
        builder.add_cr().add("<span>");
        
        // Find previous button
        UIButtonSpecSubmit findPrevious = UIButtonSpecBridge.newUIButtonSpecSubmit(
            UiMessages.get_UICommon_Button_Find_Previous(),
            FSMFilters.EVENTS.tableFilter_findPrevious_wait);
        findPrevious.setId(UIFindInHierarchyConstants.ID.FIND_PREVIOUS_BUTTON);
        findPrevious.setButtonLayout(UIButtonLayout.ICON_ONLY);
        findPrevious.setButtonIcon(UIButtonIcon.FIND_PREVIOUS);
        builder.addButton(findPrevious);
        
        // Find next button
        UIButtonSpecSubmit findNext = UIButtonSpecBridge.newUIButtonSpecSubmit(
            UiMessages.get_UICommon_Button_Find_Next(),
            FSMFilters.EVENTS.tableFilter_findNext_wait);
        findNext.setId(UIFindInHierarchyConstants.ID.FIND_NEXT_BUTTON);
        findNext.setButtonLayout(UIButtonLayout.ICON_ONLY);
        findNext.setButtonIcon(UIButtonIcon.FIND_NEXT);
        builder.addButton(findNext);
        
        builder.add_cr().add("</span>");
      }
      aResponse.add("</div>");
      builder.addJS_cr(JS.FindInHierarchyComponents
          .registerFindInHierarchyAdditionalActionsDiv(UIFindInHierarchyConstants.ID.ADDITIONAL_ACTIONS_DIV));
    }
  }

  @Override
  public void handleApply(UITableFilterRequestContext aContext) {
    // Only stores the submitted value, which is null when the parameter is absent. No table filter
    // is set here, unlike the search filter.
    criteria = aContext.getParameter(MainParameterNames.advancedSearch_criteria.getName());
  }

  @Override
  public boolean hasFilterToApply() {
    // Always returns false, whatever criteria is stored.
    return false;
  }

  @Override
  public synchronized void handleReset() {
    // After this, the next addForEdit renders an empty input and isFilterApplied evaluates to
    // false.
    criteria = null;
  }
}
