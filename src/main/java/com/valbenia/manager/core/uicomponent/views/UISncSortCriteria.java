/*
 * Renders the sort-criteria editor of a tabular view as HTML plus an inline JavaScript
 * initializer. doResponse first emits the script, then a hidden input that carries the formatted
 * criteria, then one outer table with two rows: the current (sorted) criteria with move,
 * direction, add and remove controls, and a hidden picker of sortable fields with Cancel and Add
 * buttons. Both select elements are written empty; the script fills client arrays from the
 * sortable fields and the current criteria and then calls ebx_tableSort_populateSortedList. The
 * move-button ids and the parameter name are passed to the script as variables, while the other
 * element ids are fixed strings in the markup.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UITextHiddenInputField;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.main.UISubComponent;
import com.valbenia.manager.core.uicomponent.utils.UIRequestSortCriteriaHelper;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;

import java.util.Iterator;
import java.util.List;

/**
 * The main sort criteria component (sub component for a tabular view)
 * 
 */
public final class UISncSortCriteria extends UISubComponent
{
  /**
   * The sort criteria
   */
  private final RequestSortCriteria sortCriteria;

  /**
   * The sort criteria current target table
   */
  private final TNode targetTableNode;

  /**
   * The sortable elements
   */
  protected final List<TNode> sortableElements;

  /**
   * Target table sort criteria node
   */
  private final Path sortCriteriaNodePath;

  /**
   * Id of the row holding the sortable-field picker; that row is written with display: none, so it
   * starts hidden.
   */
  private final String ID_SORTABLE = "onSortable";

  /**
   * Id of the select that lists sortable fields; it is emitted empty and only the script fills it.
   */
  private final String ID_SORTABLE_LIST = "onSortableList";

  /**
   * Id of the row holding the list of current criteria, which is visible when the page loads.
   */
  private final String ID_SORTED = "onSorted";

  /**
   * Id of the select showing current criteria; its onchange re-evaluates which move buttons are
   * displayed.
   */
  private final String ID_SORTED_LIST = "onSortedList";

  /**
   * Id of the move up button
   */
  private static final String MOVEUP_BUTTON_ID = "onMoveUp";

  /**
   * Id of the move down button
   */
  private static final String MOVEDOWN_BUTTON_ID = "onMoveDown";

  /**
   * @param viewsConfigurationContext
   */
  public UISncSortCriteria(Path sortCriteriaNodePath,
                           ViewsConfigurationContext viewsConfigurationContext)
  {
    // Target table and criteria are read from the context once here, so this instance keeps the
    // references it had at construction.
    this.targetTableNode = viewsConfigurationContext.getAssociationTargetTableNode();
    this.sortCriteria = viewsConfigurationContext.getSortCriteria();
    // Sortable fields are computed once per component, with null as the second argument; addJS
    // later casts each entry to DntElement.
    this.sortableElements =
      new UIRequestSortCriteriaHelper().getSortableFieldsForTable(targetTableNode, null);
    this.sortCriteriaNodePath = sortCriteriaNodePath;
  }

  @Override
  public final void doResponse(ManagerContext managerContext, UIBuilder uiBuilder)
  {
    this.addJS(managerContext, uiBuilder);

    // The helper wraps the current criteria only to serialize them for the plain hidden input in
    // the else branch.
    UIRequestSortCriteriaHelper helper = new UIRequestSortCriteriaHelper(this.sortCriteria);

    // Technical field to store sort criteria
    if (this.sortCriteriaNodePath != null)
    {
      // With a schema path, the hidden field is bound to that path and named by getParameterName,
      // and it is not filled from the helper; its CSS class opts it out of form checks.
      UITextHiddenInputField htmlInputInputField =
        new UITextHiddenInputField(
          this.getParameterName(),
          this.sortCriteriaNodePath,
          " class=\"" + UICSSClasses.IGNORE_FORM_CHECK + "\" ",
          uiBuilder.getValidationContext());
      htmlInputInputField.doResponse(uiBuilder);
    }
    else
    {
      // Without a path, a raw hidden input named table_sort_formatedCriteria carries the helper's
      // formatted criteria, with the same id and name so the field can be found either way.
      uiBuilder.add_cr();
      uiBuilder.add("<input type=hidden id=\"").add(
        MainParameterNames.table_sort_formatedCriteria.getName()).add("\" name=\"").add(
        MainParameterNames.table_sort_formatedCriteria.getName()).add("\" value=\"").add(
        helper.formatSortCriteria()).add("\" class=\"").add(UICSSClasses.IGNORE_FORM_CHECK).add(
        "\" >");
    }

    uiBuilder.add_cr();
    // Outer table of two rows, one per part; which part shows is switched client-side through the
    // ebx_tableSort_display* calls.
    uiBuilder
      .add("<table class=text border=0 cellpadding=0 cellspacing=0 width=\"100%\" height=\"100%\" style=\"padding-top: 1.5em;\">");

    // The sorted part is written first, so it sits above the initially hidden sortable part.
    this.addSortedFieldsPart(uiBuilder);
    this.addSortableFieldsPart(uiBuilder);

    uiBuilder.add_cr().add("</table>");
  }

  /**
   * The parameter name depends upon context
   * 
   * @return parameter name
   */
  private final ParameterName getParameterName()
  {
    // The same name is used for the hidden field and for EBX_TABLE_SORT_PARAMETER_NAME in the
    // script, so the two always agree.
    if (this.sortCriteriaNodePath != null)
    {
      return ParameterName.forPath(sortCriteriaNodePath);
    }
    return MainParameterNames.table_sort_formatedCriteria;
  }

  /**
   * @param uiBuilder
   */
  private final void addSortedFieldsPart(UIBuilder uiBuilder)
  {
    // Layout: the criteria select spans two rows on the left, move up sits top right, move down
    // bottom right, and a row of links follows.
    uiBuilder.add_cr().add("<tr id=\"").add(this.ID_SORTED)
      .add("\"><td valign=top style=\"padding-left: 10px; padding-right: 10px;\">");

    uiBuilder.add_cr().add("<table class=text border=0 cellpadding=0 cellspacing=0 width=\"100%\">");
    uiBuilder.add_cr().add("<tr><td colspan=3 rowspan=2>");
    uiBuilder.add_cr().add("<select size=\"10\" id=\"").add(this.ID_SORTED_LIST).add("\" class=\"")
      .add(UICSSClasses.IGNORE_FORM_CHECK)
      .add(
        "\" style=\"width: 100%; border: 1px solid silver; background-color: #F7F7FD;\" onchange=\"ebx_tableSort_displayMoveButtons();\"></select>");
    uiBuilder.add_cr().add("</td><td valign=top style=\"padding-left: 5px; padding-top: 3px;\">");
    UIButtonSpecJSAction buttonMoveUp =
      new UIButtonSpecJSAction(
        UiMessages.get_UIViews_Hierarchy_Display_MoveUp(),
        "ebx_tableSort_moveSelectedUp();");
    // The id lets the script toggle the button through EBX_TABLE_SORT_MOVE_UP_BUTTON_ID, which is
    // emitted from the same constant.
    buttonMoveUp.setId(MOVEUP_BUTTON_ID);
    buttonMoveUp.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonMoveUp.setCssClass(UICSSConstants.WORKSPACE.TABLE.SORT_CRITERIA_MOVE_UP);
    uiBuilder.addButton(buttonMoveUp);
    uiBuilder.add_cr().add("</td></tr>");
    uiBuilder.add_cr().add("<tr><td valign=bottom style=\"padding-left: 5px; padding-bottom: 3px;\">");
    UIButtonSpecJSAction buttonMoveDown =
      new UIButtonSpecJSAction(
        UiMessages.get_UIViews_Hierarchy_Display_MoveDown(),
        "ebx_tableSort_moveSelectedDown();");
    // Matches EBX_TABLE_SORT_MOVE_DOWN_BUTTON_ID in the script.
    buttonMoveDown.setId(MOVEDOWN_BUTTON_ID);
    buttonMoveDown.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonMoveDown.setCssClass(UICSSConstants.WORKSPACE.TABLE.SORT_CRITERIA_MOVE_DOWN);
    uiBuilder.addButton(buttonMoveDown);
    uiBuilder.add_cr().add("</td></tr>");
    uiBuilder.add_cr().add("<tr>");
    uiBuilder.add_cr().add("<td align=left colspan=2>");
    // The localized message receives the anchor open and close tags as arguments, so the links
    // wrap translated words; the argument order is ascending open, close, descending open, close.
    uiBuilder.add_cr().add(UiMessages.get_UIViews_TabularView_TableFieldColumnConfiguration_SortLinks(
      "<a href=\"javascript:ebx_tableSort_sortAscending();\">",
      "</a>",
      "<a href=\"javascript:ebx_tableSort_sortDescending();\">",
      "</a>"));
    uiBuilder.add_cr().add("</td>");
    uiBuilder.add_cr().add("<td align=right>");
    uiBuilder
      .add_cr()
      .add(
        UiMessages.get_UIViews_TabularView_TableFieldColumnConfiguration_AddRemoveLinks(
          "<a href=\"javascript:ebx_tableSort_displaySortable();\">",
          "</a>",
          "<a href=\"javascript:ebx_tableSort_removeSelectedCriterion();\">",
          "</a>"));
    uiBuilder.add_cr().add("</td>");

    // Narrow spacer cell under the move-button column.
    uiBuilder.add_cr().add("<td width=\"1%\" nowrap>&nbsp;</td>");
    uiBuilder.add_cr().add("</tr>");
    uiBuilder.add_cr().add("</table>");
    uiBuilder.add_cr().add("</td></tr>");
  }

  /**
   * @param uiBuilder
   */
  private final void addSortableFieldsPart(UIBuilder uiBuilder)
  {
    // The row stays hidden until the add link calls ebx_tableSort_displaySortable; Cancel switches
    // back.
    uiBuilder.add_cr().add("<tr id=\"").add(this.ID_SORTABLE)
      .add("\" style=\"position:relative; display: none;\"><td valign=top style=\"padding-left: 10px; padding-right: 10px;\">");
    uiBuilder.add_cr().add("<table class=text border=0 cellpadding=0 cellspacing=0 width=\"100%\">");

    uiBuilder.add_cr().add("<tr><td colspan=2 style=\"padding-bottom: 5px;\">");
    // Double-clicking an entry runs the same addCriterion call as the Add button.
    uiBuilder.add_cr().add("<select size=\"10\" ondblclick='ebx_tableSort_addCriterion();' id=\"")
      .add(this.ID_SORTABLE_LIST).add("\" class=\"").add(UICSSClasses.IGNORE_FORM_CHECK).add(
        "\"  style=\"width: 100%; border: 1px solid silver; background-color: #F7F7FD;\"></select>");

    uiBuilder.add_cr().add("</td></tr>");
    uiBuilder.add_cr().add("<tr><td width=\"50%\" align=left>");
    uiBuilder
      .addButton(new UIButtonSpecJSAction(
        UiMessages.get_UICommon_Button_Cancel(),
        "ebx_tableSort_displaySorted();"));
    uiBuilder.add_cr().add("</td>");
    uiBuilder.add_cr().add("<td align=right>");
    uiBuilder.addButton(new UIButtonSpecJSAction(
      UiMessages.get_UICommon_Button_Add(),
      "ebx_tableSort_addCriterion();"));
    uiBuilder.add_cr().add("</td>");
    uiBuilder.add_cr().add("</tr>");
    uiBuilder.add_cr().add("</table>");
    uiBuilder.add_cr().add("</td></tr>");
  }

  /**
   * @param managerContext
   * @param uiBuilder
   */
  private final void addJS(ManagerContext managerContext, UIBuilder uiBuilder)
  {

    // The script only defines onInitSortCriteria; it runs later from the timeout set at the end,
    // once the markup exists.
    uiBuilder.addJS_cr("function onInitSortCriteria()");
    uiBuilder.addJS_cr("{");
    uiBuilder.addJS_cr("\tEBX_TABLE_SORT_ASCENDING_LABEL = '").addJS(uiBuilder.getMessageLocalized(
      UiMessages.get_UIViews_TabularView_TableFieldColumnConfiguration_SortAscending())).addJS(
      "';");
    uiBuilder.addJS_cr("\tEBX_TABLE_SORT_DESCENDING_LABEL = '").addJS(
      uiBuilder.getMessageLocalized(UiMessages
        .get_UIViews_TabularView_TableFieldColumnConfiguration_SortDescending())).addJS("';");
    // Direction keys are the literals ASC and DESC; criterion entries below reference these
    // variables rather than repeating the strings.
    uiBuilder.addJS_cr("\tEBX_TABLE_SORT_ASCENDING_KEY = '").addJS("ASC").addJS("';");
    uiBuilder.addJS_cr("\tEBX_TABLE_SORT_DESCENDING_KEY = '").addJS("DESC").addJS("';");
    uiBuilder.addJS_cr("\tEBX_TABLE_SORT_MOVE_UP_BUTTON_ID = '").addJS(MOVEUP_BUTTON_ID).addJS(
      "';");
    uiBuilder.addJS_cr("\tEBX_TABLE_SORT_MOVE_DOWN_BUTTON_ID = '").addJS(MOVEDOWN_BUTTON_ID).addJS(
      "';");
    // Tells the script which form field receives the formatted criteria, whichever branch of
    // doResponse wrote it.
    uiBuilder.addJS_cr("\tEBX_TABLE_SORT_PARAMETER_NAME = '").addJS(this.getParameterName().getName())
      .addJS("';");
    // All sortable fields

    int sortableIndex = 0;
    // Each sortable element becomes a [path, escaped label] pair at consecutive indices from 0;
    // three fields fill indices 0, 1 and 2.
    Iterator<TNode> iter = this.sortableElements.iterator();
    while (iter.hasNext())
    {
      // The cast requires every node returned by the helper to be a DntElement, otherwise a
      // ClassCastException ends the rendering.
      DntElement dntElement = (DntElement) iter.next();
      uiBuilder.addJS_cr("\tEBX_TABLE_SORT_ALL_SORTABLE_FIELDS[").addJS(sortableIndex).addJS(
        "] = new Array(\"").addJS(DntHelper.getPathFromTable(dntElement)).addJS("\",\"").addJS(
        ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES.escape(dntElement.getLabelOrName(uiBuilder.getLocale()))).addJS(
        "\");");
      sortableIndex++;
    }

    // Current sort criteria
    DisplayPolicy displayPolicy = uiBuilder.getDisplayPolicy();

    // The criterion index i is used directly as the array index, so skipped criteria leave gaps:
    // for criteria 0, 1, 2 where 1 does not resolve, only indices 0 and 2 are written.
    for (int i = 0; i < sortCriteria.size(); i++)
    {
      Path sortCriterionFieldPath = this.sortCriteria.getPath(i);
      // Path.SELF.add makes the criterion path relative to the target table node; null means the
      // field is not in the table and it is skipped.
      TNode sortCriterionField =
        this.targetTableNode.getTNodeOrNull(Path.SELF.add(sortCriterionFieldPath));

      if (sortCriterionField == null)
      {
        continue;
      }
      uiBuilder.addJS_cr("\tebx_tableSort_sortedFields[").addJS(i).addJS(
        "] = new EBX_TableSortCriterion(\"").addJS(sortCriterionField.getPathInAdaptation().format())
        .addJS("\",\"").addJS(
          ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES.escape(displayPolicy.getSchemaNodeLabelOrName(sortCriterionField)))
        .addJS("\",");
      // The direction is emitted as the name of a script variable, which evaluates to the ASC or
      // DESC key set above.
      if (this.sortCriteria.isAscendant(i))
      {
        uiBuilder.addJS("EBX_TABLE_SORT_ASCENDING_KEY");
      }
      else
      {
        uiBuilder.addJS("EBX_TABLE_SORT_DESCENDING_KEY");
      }
      uiBuilder.addJS(");");
    }
    uiBuilder.addJS_cr("ebx_tableSort_populateSortedList();");
    uiBuilder.addJS_cr("}");
    // The 200 ms delay runs the initializer after this script block; the string form of setTimeout
    // evaluates the call by name.
    uiBuilder.addJS_cr("window.setTimeout('onInitSortCriteria()', 200);");
  }
}
