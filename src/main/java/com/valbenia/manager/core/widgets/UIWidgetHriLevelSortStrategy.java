/*
 * Renders the form piece where a hierarchy level chooses how its members are ordered: the default
 * order, a list of sort columns, or an ordering field. write first emits a radio group, checked
 * according to the constructor's sortCriteria and orderingNodePath, and then up to two hidden
 * wrappers. One wrapper holds a select of ordering field candidates; the other holds a dual list
 * of columns. The dual list combines a visible left list of sorted columns, a hidden multiple
 * select that carries the criteria as path:direction values, move buttons, and a right list of
 * available columns. Left and right items share ids built from the column's index in
 * availableColumns, and when no criteria exist the table's primary keys seed the sorted side in
 * ascending order.
 */
package com.valbenia.manager.core.widgets;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.RequestSortCriteriaBridge;
import com.onwbp.adaptation.RequestSortCriterion;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageString;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIEnumerationBasedBridge;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.TableUtils;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.utils.UIRequestSortCriteriaHelper;
import com.valbenia.manager.core.widgets.bean.OrderFieldCandidate;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonIconSmall;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Widget to choose the sort strategy of a hierarchy level: default order, sort by columns
 * (dual list of sort criteria) or sort by an ordering field.
 */
public final class UIWidgetHriLevelSortStrategy extends UISimpleCustomWidget
{

  // HTML
  private final String componentUniqueId = getUniqueId();
  /**
   * Table whose occurrence root node resolves criterion paths to schema nodes and supplies the
   * primary keys; if that root node is null, the left list stays empty and the hidden select gets
   * no options.
   */
  private final AdaptationTable table;
  /**
   * Columns offered in the dual list; their order fixes the index part of every item id. An empty
   * list means the sort radio and its wrapper are not written.
   */
  private final List<TNode> sortableColumns;
  /**
   * Existing criteria, possibly null: null together with a null orderingNodePath checks the
   * default radio, non-null checks the sort radio, and null or empty lets the primary keys become
   * the initial criteria.
   */
  private final RequestSortCriteria sortCriteria;

  // Prefix of the IDs of the list items
  private static final String availableColPrefix = "ebx_availableCol_";
  /**
   * Shared by all instances and advanced once per construction through getUniqueId, so the first
   * widget gets hriLevelSortStrategy_1 and the next hriLevelSortStrategy_2.
   */
  private static int uniqueIdCounter = 1;
  private static final String UNIQUE_ID_PREFIX = "hriLevelSortStrategy_";

  /**
   * Options for the ordering select; an empty list leaves out both the ordering radio and its
   * wrapper.
   */
  private final List<OrderFieldCandidate> orderFieldCandidates;

  /** The currently selected ordering node, if any. */
  private final Path orderingNodePath;

  /**
   * Only stores its arguments; componentUniqueId has already been assigned by its field
   * initializer, which runs after super and before this body.
   */
  UIWidgetHriLevelSortStrategy(
    final WidgetFactoryContext aContext,
    final AdaptationTable table,
    final List<OrderFieldCandidate> orderFieldCandidates,
    final Path orderingNodePath,
    final List<TNode> sortableColumns,
    final RequestSortCriteria sortCriteria)
  {
    super(aContext);
    this.table = table;
    this.orderFieldCandidates = orderFieldCandidates;
    this.orderingNodePath = orderingNodePath;
    this.sortableColumns = sortableColumns;
    this.sortCriteria = sortCriteria;
  }

  /**
   * Return a unique ID for this custom view.
   *
   * @return unique id
   */
  private static String getUniqueId()
  {
    // Post-increment returns the current value and then advances it, so ids start at 1 and no two
    // widgets built in the same class loader share a number.
    return UNIQUE_ID_PREFIX + uniqueIdCounter++;
  }

  @Override
  public void write(
    final WidgetWriter aWriter,
    final WidgetDisplayContext aContext)
  {
    // A strategy is offered only when there is something to choose from, while the default option
    // is written in every case.
    boolean enableOrdering = orderFieldCandidates.size() > 0;
    boolean enableSort = sortableColumns.size() > 0;
    addSortStrategyOptions(aWriter, aContext, enableOrdering, enableSort);

    if (enableOrdering)
    {
      // Both wrappers start with display:none, and no server code removes it, so showing the
      // wrapper that matches the checked radio is left to the ebx_hriToggleSortStrategy script
      // hook.
      aWriter.add(
        "<div id=\"ebx_hriSortStrategyOrderingWrapper\" style=\"display:none\">");
      addOrderingConfig(aWriter, aContext);
      aWriter.add("</div>");
    }
    if (enableSort)
    {
      aWriter.add(
        "<div id=\"ebx_hriSortStrategySortWrapper\" style=\"display:none\">");
      addSortWidget(aWriter, aContext, sortableColumns);
      aWriter.add("</div>");
    }
  }

  private void addSortStrategyOptions(
    final WidgetWriter aWriter,
    final WidgetDisplayContext aContext,
    final Boolean enableOrdering,
    final Boolean enableSort)
  {
    // All radios in the group share this parameter name, so a submit sends at most one of the
    // values default, sort or ordering.
    final String radioName =
      MainParameterNames.hierarchy_levelsConfiguration_sortStrategy.getName();

    // Add No sort option
    aWriter.add("<label ").add("class=\"").add("ebx_RadioButton_Label")
      .add("\">");
    aWriter.add("<input type=\"radio\" value=\"default\"");
    aWriter.add(" name=\"" + radioName + "\"");
    aWriter.add(" id=\"sortStrategyDefault\" ");
    aWriter.add(" onClick=\"ebx_hriToggleSortStrategy()\" ");
    aWriter.add(" class=\"").add(UICSSCatalog.FORM.RADIO_CUSTOM_INPUT).add("\" ");
    // Default is checked only when neither an ordering path nor a criteria object was passed in.
    aWriter.add(
      (this.orderingNodePath == null && this.sortCriteria == null)
        ? "checked=\"checked\""
        : "")
      .add(" />");
    aWriter.add("<i class='").add(UICSSCatalog.FORM.RADIO_CUSTOM_DISPLAY).add("'>&nbsp;</i>");
    aWriter.add(UiMessages.get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy_Default());
    aWriter.add("</label>");

    if (enableSort)
    {
      aWriter.add(" &nbsp;&nbsp; ");
      // Add Sort (columns) option: Display choice, keep selected value only.
      aWriter.add("<label ").add("class=\"").add("ebx_RadioButton_Label")
        .add("\">");
      aWriter.add("<input type=\"radio\" value=\"sort\"");
      aWriter.add(" name=\"" + radioName + "\"");
      aWriter.add(" id=\"ebx_sortStrategySort\" ");
      aWriter.add(" onClick=\"ebx_hriToggleSortStrategy()\" ");
      aWriter.add(" class=\"").add(UICSSCatalog.FORM.RADIO_CUSTOM_INPUT).add("\" ");
      // The check tests for null only, so a criteria object with zero elements still checks this
      // radio.
      aWriter.add(
        (this.sortCriteria != null)
          ? "checked=\"checked\""
          : "")
        .add(" />");
      aWriter.add("<i class='").add(UICSSCatalog.FORM.RADIO_CUSTOM_DISPLAY).add("'>&nbsp;</i>");
      aWriter.add(UiMessages.get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy_SortByColumns());
      aWriter.add("</label>");
    }

    if (enableOrdering)
    {
      aWriter.add(" &nbsp;&nbsp; ");

      // Add Ordering option: Display a choice, keep selected value only.
      aWriter.add("<label ").add("class=\"").add("ebx_RadioButton_Label")
        .add("\">");
      aWriter.add("<input type=\"radio\" value=\"ordering\"");
      aWriter.add(" name=\"" + radioName + "\"");
      aWriter.add(" id=\"ebx_sortStrategyOrdering\" ");
      aWriter.add(" onClick=\"ebx_hriToggleSortStrategy()\" ");
      aWriter.add(" class=\"").add(UICSSCatalog.FORM.RADIO_CUSTOM_INPUT).add("\" ");
      // Checked whenever an ordering path was passed, whether or not it matches one of the
      // candidates.
      aWriter.add((this.orderingNodePath != null)
        ? "checked=\"checked\""
        : "")
        .add(" />");
      aWriter.add("<i class='").add(UICSSCatalog.FORM.RADIO_CUSTOM_DISPLAY).add("'>&nbsp;</i>");
      aWriter.add(UiMessages.get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy_SortByOrderingField());
      aWriter.add("</label>");
    }

    // Queued as page script in this order, after the radios have been written, so the toggle runs
    // before the sorted criteria update.
    aWriter.addJS_cr("ebx_hriToggleSortStrategy();");
    aWriter.addJS_cr("ebx_hriUpdateSortedCriteria();");
  }

  private void addOrderingConfig(
    final WidgetWriter aWriter,
    final WidgetDisplayContext aContext)
  {
    // Build the form widget for the choice of the ordering node on the current schema node.

    // Display the options form to select one
    final String selectId =
      MainParameterNames.hierarchy_levelsConfiguration_orderingField.getName();
    // Add the ordering field
    // Displays a select box (combo)
    final UIFormLabelSpec label = new UIFormLabelSpec(UiMessages.get_UIViews_Hierarchy_LevelsConfiguration_OrderingNode());
    UIFormLabelSpecBridge.setLabelForId(label, selectId);
    // The select's id and name are both the ordering field parameter name, so the choice is
    // submitted under that name and the label spec above points at this id.
    aWriter.add("<select id=\"").add(selectId).add("\" name=\"")
      .add(selectId).add("\">");
    // The first option submits the enumeration's null code and shows the general None text, so
    // leaving it selected means no ordering field is chosen.
    aWriter.add("<option value=\"").add(
      UIEnumerationBasedBridge.getCodeForNull())
      .add("\" class=\"")
      .add(UICSSClasses.TEXT.VALUE_ND).add("\">").add(CommonMessages.get__general_None())
      .add("</option>");

    // Formatted for comparison with candidate values; when there is no path the empty string
    // matches no candidate, so no option is marked and the browser shows the first one, None.
    final String currentPath =
      this.orderingNodePath == null
        ? ""
        : this.orderingNodePath.format();

    // Display the options
    for (Iterator<OrderFieldCandidate> iter =
      this.orderFieldCandidates.iterator(); iter.hasNext();)
    {
      final OrderFieldCandidate candidate = iter.next();

      aWriter.add("<option");
      aWriter.add(" value=\"");
      aWriter.add(candidate.getValue());
      aWriter.add("\"");

      // Exact string match against the formatted current path; for example, a current path
      // formatting to the same text as a candidate's value marks that option selected.
      if (candidate.getValue().equals(currentPath))
      {
        aWriter.add(" selected=\"selected\"");
      }

      // Depth becomes a left padding in em, so depth 2 gives padding-left: 2em and depth 0 adds no
      // style at all, which indents nested candidates under their parents.
      if (candidate.getDepth() > 0)
      {
        // Introduce spaces to have a hierarchical structure
        aWriter.add(" style=\"padding-left: ").add(candidate.getDepth()).add(
          "em;\"");
      }
      // The tooltip repeats the raw value, so hovering shows the path while the option text shows
      // the label.
      aWriter.add(" title=\"").add(candidate.getValue()).add("\"");
      aWriter.add(">");
      aWriter.add(candidate.getLabel());
      aWriter.add("</option>");
    }

    aWriter.add("</select>");
  }

  /**
   * Writes the dual list used to edit the sort criteria: the sorted columns on the left,
   * the hidden select holding the criteria, the middle controls and the available columns on the right.
   * 
   * @param aWriter
   *          to write the data to
   * @param availableColumns
   *          a list of columns that may be used in the sort criteria.
   */
  public void addSortWidget(
    final WidgetWriter aWriter,
    final WidgetDisplayContext aContext,
    final List<TNode> availableColumns)
  {
    // Builder whose display policy supplies the primary key labels in addLeftList.
    final UIBuilder builder = UIComponentWriterBridge.getBuilder(aWriter);
    // Root node of the table occurrence, used to look up each criterion path and to list primary
    // keys; the rest of this method guards every use with a null check.
    final TNode targetTableNode = (TNode) this.table.getTableOccurrenceRootNode();

    // Sets the localized strings the client dual list script reads for sort direction and fixed
    // columns before any list markup is written.
    addSortLabelJS(aWriter);

    aWriter.add("<div").addSafeAttribute("id", UICSSConstants.WORKSPACE.TABLE.CONFIG.DUAL_LIST_SORT_COLUMNS).addSafeAttribute(
      "class",
      UICSSConstants.WORKSPACE.TABLE.CONFIG.DUAL_LIST_CONTAINER).add(">");
    aWriter.add("<span").addSafeAttribute("class", UICSSConstants.WORKSPACE.TABLE.CONFIG.DUAL_LIST_TITLE_HINT).add(">");
    aWriter.add(UiMessages.get_UIViews_CustomView_Title_Sorted()).add("</span>");
    aWriter.add("<span").addSafeAttribute("style", "margin:0;").addSafeAttribute(
      "class",
      UICSSConstants.WORKSPACE.TABLE.CONFIG.DUAL_LIST_TITLE_HINT).add(">");
    aWriter.add(UiMessages.get_UIViews_CustomView_Title_Sortable()).add("</span>");
    aWriter.add("<div").addSafeAttribute("class", UICSSConstants.WORKSPACE.TABLE.CONFIG.SELECTED_COLUMNS_CTRLS).add(">");
    // Move top, up, down and bottom buttons, all enabled, each targeting the container div by the
    // id it was just given.
    addLeftControlButtons(UICSSConstants.WORKSPACE.TABLE.CONFIG.DUAL_LIST_SORT_COLUMNS, false, aWriter, aContext);
    aWriter.add("</div>");
    aWriter.add_cr();

    // Contains RequestSortCriterion
    List<RequestSortCriterion> sortedCriteria = null;
    // Criteria are unpacked only when at least one exists; otherwise sortedCriteria stays null,
    // which addLeftList and addSortedCriteria both read as having no criteria.
    if (this.sortCriteria != null && this.sortCriteria.size() > 0)
    {
      sortedCriteria = RequestSortCriteriaBridge.getElements(this.sortCriteria);
    }

    // Primary keys are loaded only when the table node exists and there are no criteria, so the
    // key seed and the stored criteria never both fill the left list.
    final List<TNode> pkList =
      (targetTableNode != null && (this.sortCriteria == null || this.sortCriteria.size() == 0))
        ? TableUtils.getPrimaryKeys(targetTableNode)
        : new ArrayList<>();

    // The order of these calls is the markup order inside the container: left list, hidden
    // criteria select, middle buttons and then right list, with the container closed last.
    addLeftList(aWriter, aContext, availableColumns, targetTableNode, builder, sortedCriteria, pkList);
    addSortedCriteria(aWriter, targetTableNode, sortedCriteria, pkList);

    aWriter.add("<div class=\"").add(UICSSConstants.WORKSPACE.TABLE.CONFIG.MIDDLE_CTRLS).add("\">");
    // Passing false leaves out the Move all left button, so only the left, right and all right
    // buttons are written.
    addMiddleControlButtons(UICSSConstants.WORKSPACE.TABLE.CONFIG.DUAL_LIST_SORT_COLUMNS, false, aWriter);
    aWriter.add("</div>");
    aWriter.add_cr();

    // pkList is passed so the right list can hide the keys that already sit on the sorted side.
    addRightList(aWriter, availableColumns, pkList);
    aWriter.add("</div>");
  }

  private void addLeftList(
    WidgetWriter aWriter,
    WidgetDisplayContext aContext,
    List<TNode> availableColumns,
    TNode targetTableNode,
    UIBuilder builder,
    List<RequestSortCriterion> sortedCriteria,
    List<TNode> pkList)
  {
    // <li> sorted elements in the left list
    aWriter.add("<ul").addSafeAttribute("class",
      UICSSConstants.WORKSPACE.TABLE.CONFIG.SELECTED_COLUMNS_LIST + " " + UICSSConstants.WORKSPACE.TABLE.CONFIG.DUAL_LIST_SORT_COLUMNS).addSafeAttribute("onclick", "ebx_hriSortStrategyDualListClick(event, this.parentNode);").add(">");
    if (targetTableNode != null) // If the table does not exist, the node for it may not be found
    {

      // Seeds one ascending item per primary key; keys hidden in all views are skipped here and
      // also in the hidden select, so the two stay aligned.
      for (int i = 0; i < pkList.size(); i++)
      {
        final TNode criterionNode = pkList.get(i);

        if (!criterionNode.getDefaultViewProperties().getHiddenInViewsPolicy().isAlwaysHiddenInViews())
        {
          // The id reuses the key's index in availableColumns: for example, widget
          // hriLevelSortStrategy_1 and index 2 give ebx_availableCol_hriLevelSortStrategy_1_2, the
          // same id the right list gives that column, and a key absent from that list gets index
          // -1.
          final String listItemId =
            availableColPrefix + this.componentUniqueId + "_" + getItemPositionIndexFromAvailableList(criterionNode.getPathInAdaptation(), availableColumns);
          final String listItemFullLabel = getSchemaNodeFullPathLabelLocalized(criterionNode, aWriter.getLocale());
          final String listItemLabel = builder.getDisplayPolicy().getSchemaNodeLabelOrName(criterionNode);
          // Keeps only the ancestor part of the full label: with parent label Address and own
          // label City, the full label is separator, Address, separator, City, and the cut keeps
          // separator, Address, separator.
          final String listItemPath = listItemFullLabel.substring(0, listItemFullLabel.indexOf(getSchemaNodeLabelOrName(criterionNode, aWriter.getLocale())));
          final String listItemTitle = getListItemTitle(listItemPath, aWriter.getLocale());
          addCriterionListItemHTML(criterionNode, false, true, listItemId, listItemLabel, listItemTitle, aWriter);
        }
      }

      // The null check in the loop condition skips it entirely when there are no criteria, which
      // is exactly when pkList may be filled.
      for (int i = 0; sortedCriteria != null && i < sortedCriteria.size(); i++)
      {
        final RequestSortCriterion criterion = sortedCriteria.get(i);
        final Path criterionPath = criterion.getPath();
        // A null result means the column named by the criterion is no longer found; such criteria
        // are still listed, but marked as errors rather than dropped.
        final TNode criterionNode =
          targetTableNode.getTNode(Path.SELF.add(criterionPath), true, true);
        final boolean isInError = (criterionNode == null);

        // Columns hidden in all views are left out of the list, whereas missing columns fall
        // through to the error branch.
        if (criterionNode != null
            && criterionNode.getDefaultViewProperties().getHiddenInViewsPolicy().isAlwaysHiddenInViews())
        {
          continue;
        }
        final boolean isAscending = criterion.isAscendant();
        // Built from the criterion path, so it matches the right list id of the same column, or
        // ends in -1 when the path is not among the available columns.
        final String listItemId =
          availableColPrefix + this.componentUniqueId + "_" + getItemPositionIndexFromAvailableList(criterion.getPath(), availableColumns);
        String listItemFullLabel;
        String listItemLabel;
        String listItemTitle;

        if (!isInError)
        {
          listItemFullLabel = getSchemaNodeFullPathLabelLocalized(criterionNode, aWriter.getLocale());
          listItemLabel = getSchemaNodeLabelOrName(criterionNode, aWriter.getLocale());
          final String listItemPath = listItemFullLabel.substring(0, listItemFullLabel.indexOf(listItemLabel));
          listItemTitle = getListItemTitle(listItemPath, aWriter.getLocale());
        }
        else
        {
          // Without a node there is no label, so the last path step is shown and the tooltip
          // states that the node was removed from the model.
          listItemLabel = criterionPath.getLastStep().format();
          listItemTitle = UiMessages.get_UIViews_CustomView_ListItemTitle_NodeRemovedFromModel().formatMessage(aWriter.getLocale());
        }
        // Passes the null node through; in the error case addCriterionListItemHTML uses only the
        // flags and strings, not the node.
        addCriterionListItemHTML(criterionNode, isInError, isAscending, listItemId, listItemLabel, listItemTitle, aWriter);
      }
    } // End if (targetTableNode != null).
    aWriter.add("</ul>");
  }

  private void addSortedCriteria(
    final WidgetWriter aWriter,
    final TNode targetTableNode,
    final List<RequestSortCriterion> sortedCriteria,
    final List<TNode> pkList)
  {

    // Second part: build the hidden select of the assigned columns
    final String sortedCriteriaComponentName = UICSSConstants.WORKSPACE.TABLE.CONFIG.HIDDEN_SELECTED_COLUMNS_LIST;
    // The class list joins the component constant with IGNORE_FORM_CHECK, separated by a space,
    // while id and name both use the component constant alone.
    final String sortedCriteriaCssName = UICSSConstants.WORKSPACE.TABLE.CONFIG.HIDDEN_SELECTED_COLUMNS_LIST + " " + UICSSClasses.IGNORE_FORM_CHECK;

    // Save the current criteria (hidden select)
    aWriter.add("<select multiple");
    aWriter.add(" id=\"").add(sortedCriteriaComponentName);
    aWriter.add("\" name=\"").add(sortedCriteriaComponentName);
    aWriter.add("\" class=\"").add(sortedCriteriaCssName).add("\">");

    // Add by default the primary keys in the criteria
    pkList.stream().filter(criterionNode -> !criterionNode.getDefaultViewProperties().getHiddenInViewsPolicy().isAlwaysHiddenInViews()).forEach(criterionNode -> {
      // Each visible key becomes the value path:ASC; every option is selected, so a submit of this
      // multiple select sends all of them in list order.
      final String pkformattedCriterion = criterionNode.getPathInAdaptation().format() + ":" + "ASC";
      aWriter.add("<option value=\"").add(pkformattedCriterion).add("\" selected></option>");
    });

    // Add all columns in the criteria
    if (sortedCriteria != null)
    {
      // Keeps the criteria order; an option is written only when the node is found and not hidden
      // in all views, so error items in the left list get no option here and are not submitted.
      sortedCriteria.forEach(criterion -> {
        SchemaNode criterionNode = null;
        final Path criterionPath = criterion.getPath();

        String formattedCriterion = "";

        if (targetTableNode != null)
        {
          // Same lookup as in addLeftList, so an option exists here only for items that
          // addLeftList showed without the error mark.
          criterionNode = targetTableNode.getNode(Path.SELF.add(criterionPath));
          // If colum exist, we update the criteria
          if (criterionNode != null)
          {
            // The helper formats the stored path and direction, so a descending criterion keeps
            // its direction rather than defaulting to ASC.
            formattedCriterion = UIRequestSortCriteriaHelper.formatSortCriterion(criterion);
          }
        }

        if (criterionNode != null
            && !((TNode) criterionNode).getDefaultViewProperties().getHiddenInViewsPolicy().isAlwaysHiddenInViews())
        {
          aWriter.add("<option value=\"").add(formattedCriterion).add("\"");
          aWriter.add(" selected");
          aWriter.add("></option>");
        }
      });
    }
    aWriter.add("</select>");
    aWriter.add_cr();
  }

  private void addRightList(
    final WidgetWriter aWriter,
    final List<TNode> availableColumns,
    final List<TNode> pkList)
  {
    // First part, show the list
    aWriter.add("<ul class=\"")
      .add(UICSSConstants.WORKSPACE.TABLE.CONFIG.AVAILABLE_COLUMNS_LIST)
      .add("\" onclick=\"ebx_hriSortStrategyDualListClick(event, this.parentNode);\">");
    // Extract path

    final List<Path> sortedCriteriaNodePathList =
      (this.sortCriteria != null && this.sortCriteria.size() > 0)
        ? RequestSortCriteriaBridge.getNodePathElements(this.sortCriteria)
        : new ArrayList<>();

    // AtomicInteger acts as a mutable counter inside the lambda, giving 0, 1, 2 in list order, the
    // same index getItemPositionIndexFromAvailableList returns for the left list ids.
    final AtomicInteger availableColIdx = new AtomicInteger(0);
    availableColumns.forEach(currentColumn -> {

      String listItemFullLabel = getSchemaNodeFullPathLabelLocalized(currentColumn, aWriter.getLocale());

      final String listItemLabel = getSchemaNodeLabelOrName(currentColumn, aWriter.getLocale());

      final String listItemPath =
        listItemFullLabel.substring(0, listItemFullLabel.indexOf(listItemLabel));

      final String listItemTitle = getListItemTitle(listItemPath, aWriter.getLocale());
      final String listItemId =
        availableColPrefix + this.componentUniqueId + "_" + availableColIdx.getAndIncrement();

      aWriter.add("<li id=\"").add(listItemId).add("\"");

      // Columns are compared by path for criteria but by node equality for primary keys, since
      // pkList holds nodes rather than paths.
      if (sortedCriteriaNodePathList.contains(currentColumn.getPathInAdaptation())
          || pkList.contains(currentColumn))
      {
        aWriter.add(" class=\"")
          .add(UICSSConstants.WORKSPACE.TABLE.CONFIG.HIDDEN_LIST_ELEMENT)
          .add("\"");
      }
      aWriter.add(">");
      aWriter.add("<span class=\"").add(UICSSConstants.WORKSPACE.TABLE.CONFIG.DUAL_LIST_ITEM).add("\" title=\"").add(listItemTitle).add("\">");
      aWriter.add(listItemLabel);
      aWriter.add("</span>");
      aWriter.add("</li>");
    });
    aWriter.add("</ul>");

    // Second part, write hidden column
    aWriter.add("<select class=\"").add(UICSSConstants.WORKSPACE.TABLE.CONFIG.HIDDEN_AVAILABLE_COLUMNS_LIST).add("\">");
    // This select has no name attribute, so it is not sent with the form; each available column
    // gets an option valued path:ASC with its localized label.
    availableColumns.forEach(currentColumn -> {
      aWriter.add("<option value=\"").add(currentColumn.getPathInAdaptation().format()).add(":").add("ASC");
      aWriter.add("\" selected>");
      aWriter.add(currentColumn.getLabel(aWriter.getLocale()));
      aWriter.add("</option>");
    });
    aWriter.add("</select>");

  }

  /**
   * Writes the localized labels used by the client-side dual list script.
   */
  private void addSortLabelJS(final WidgetWriter aWriter)
  {
    // Each label is formatted for the writer's locale and placed between double quotes in the
    // generated script.
    aWriter.addJS("EBX_DualList.customViewNoFixedColumnLabel = \"").addJS(
      UiMessages.get_UIViews_CustomView_FixedColumns_NoFixedColumn().formatMessage(aWriter.getLocale())).addJS_cr("\";");
    aWriter
      .addJS("EBX_DualList.customViewFixFirstColumnLabel = \"")
      .addJS(
        UiMessages
          .get_UIViews_CustomView_FixedColumns_FixFirstColumn()
          .formatMessage(aWriter.getLocale()))
      .addJS_cr("\";");
    // The message argument is the literal text {0}, so the formatted label carries that token
    // where the argument would go.
    aWriter
      .addJS("EBX_DualList.customViewFixManyColumnsLabel = \"")
      .addJS(
        UiMessages.get_UIViews_CustomView_FixedColumns_FixManyColumns("{0}")
          .formatMessage(aWriter.getLocale()))
      .addJS_cr("\";");
    aWriter.addJS("EBX_DualList.sortAscendingLabel = \"").addJS(
      UiMessages.get_UIViews_CustomView_SortingOrder_AscendingButtonLabel().formatMessage(aWriter.getLocale())).addJS_cr("\";");
    aWriter.addJS("EBX_DualList.sortDescendingLabel = \"").addJS(
      UiMessages.get_UIViews_CustomView_SortingOrder_DescendingButtonLabel().formatMessage(aWriter.getLocale())).addJS_cr("\";");
  }

  private void addLeftControlButtons(
    final String containerId,
    final boolean disabledButtons,
    final WidgetWriter aWriter,
    final WidgetDisplayContext aContext)
  {
    // Each action names the move and the container id, so the script knows which list to act on.
    final String jsActionMoveTop =
      "ebx_hriSortStrategySwapListNodes('" + UICSSCatalog.globalPrefix + "MoveTop', '" + containerId + "');";
    final String jsActionMoveUp =
      "ebx_hriSortStrategySwapListNodes('" + UICSSCatalog.globalPrefix + "MoveUp', '" + containerId + "');";
    final String jsActionMoveDown =
      "ebx_hriSortStrategySwapListNodes('" + UICSSCatalog.globalPrefix + "MoveDown', '" + containerId + "');";
    final String jsActionMoveBottom =
      "ebx_hriSortStrategySwapListNodes('" + UICSSCatalog.globalPrefix + "MoveBottom', '" + containerId + "');";
    // Buttons are icon-only with tooltips, so the caption message is left empty.
    final UserMessageString emptyMessage = UserMessage.createInfo("");

    final UIButtonSpecJSAction buttonSpecTop = new UIButtonSpecJSAction(emptyMessage, jsActionMoveTop);
    buttonSpecTop.setRelief(UIButtonRelief.FLAT);
    buttonSpecTop.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecTop.setButtonIcon(UIButtonIcon.MOVE_TOP);
    buttonSpecTop.setTooltip(UiMessages.get_UICommon_Button_MoveTop());

    final UIButtonSpecJSAction buttonSpecUp = new UIButtonSpecJSAction(emptyMessage, jsActionMoveUp);
    buttonSpecUp.setRelief(UIButtonRelief.FLAT);
    buttonSpecUp.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecUp.setButtonIcon(UIButtonIcon.MOVE_UP);
    buttonSpecUp.setTooltip(UiMessages.get_UICommon_Button_MoveUp());

    final UIButtonSpecJSAction buttonSpecDown = new UIButtonSpecJSAction(emptyMessage, jsActionMoveDown);
    buttonSpecDown.setRelief(UIButtonRelief.FLAT);
    buttonSpecDown.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecDown.setButtonIcon(UIButtonIcon.MOVE_DOWN);
    buttonSpecDown.setTooltip(UiMessages.get_UICommon_Button_MoveDown());

    final UIButtonSpecJSAction buttonSpecBottom = new UIButtonSpecJSAction(emptyMessage, jsActionMoveBottom);
    buttonSpecBottom.setRelief(UIButtonRelief.FLAT);
    buttonSpecBottom.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecBottom.setButtonIcon(UIButtonIcon.MOVE_BOTTOM);
    buttonSpecBottom.setTooltip(UiMessages.get_UICommon_Button_MoveBottom());

    // All four share one enabled state, which addSortWidget passes as false.
    buttonSpecTop.setDisabled(disabledButtons);
    buttonSpecUp.setDisabled(disabledButtons);
    buttonSpecDown.setDisabled(disabledButtons);
    buttonSpecBottom.setDisabled(disabledButtons);

    // Written in top, up, down, bottom order, which is their on-screen order in the control
    // column.
    aWriter.addButtonJavaScript(buttonSpecTop);
    aWriter.addButtonJavaScript(buttonSpecUp);
    aWriter.addButtonJavaScript(buttonSpecDown);
    aWriter.addButtonJavaScript(buttonSpecBottom);
  }

  /**
   * Returns the zero-based position of the first column whose path equals aPath, or -1 when none
   * matches, so ids built from it match the right list counter.
   */
  private int getItemPositionIndexFromAvailableList(Path aPath, List<TNode> availableColumns)
  {
    ListIterator<TNode> iter = availableColumns.listIterator();
    while (iter.hasNext())
    {
      final TNode tNode = iter.next();
      if (aPath.equals(tNode.getPathInAdaptation()))
      {
        // next has already moved the cursor past the match, so one is subtracted: a match on the
        // third column gives nextIndex 3 and returns 2.
        return iter.nextIndex() - 1;
      }
    }
    return -1;
  }

  /**
   * Builds the path of a schema node made of the localized labels of its ancestors and of itself.
   *
   * @return String The path of the schema node passed in parameter, with intermediary schema nodes labels.
   */
  private static String getSchemaNodeFullPathLabelLocalized(
    final SchemaNode sNode,
    final Locale locale)
  {
    // Recursion ends at the root path, which contributes an empty string, so the result always
    // starts with the root separator for any non-root node.
    final Path pathInAdaptation = sNode.getPathInAdaptation();

    if (pathInAdaptation.isRoot())
    {
      return "";
    }

    // The parent is looked up from this node using the path without its last step, and its own
    // full label is built first.
    final SchemaNode parentNode =
      sNode.getNode(pathInAdaptation.getPathWithoutLastStep(), false, true);
    // Appends the root path format as separator and then this node's label, so node /A/B yields
    // separator, label of A, separator, label of B.
    return getSchemaNodeFullPathLabelLocalized(parentNode, locale) + Path.ROOT.format()
      + getSchemaNodeLabelOrName(sNode, locale);
  }

  /**
   * Create the String for the tooltip of a column of the view.
   *
   * @param nodePath
   *          the path of the <code>SchemaNode</code> under which the column is located
   * @param locale
   *          the locale of the message
   *
   * @return the String of the tooltip
   */
  private static String getListItemTitle(
    final String nodePath,
    final Locale locale)
  {
    // Wraps the ancestor label path in the under-node message and formats it for the given locale.
    return UiMessages.get_UIViews_CustomView_ListItemTitle_UnderNode(nodePath).formatMessage(locale);
  }

  private static String getSchemaNodeLabelOrName(
    final SchemaNode sNode,
    final Locale locale)
  {

    // Uses only the localized label; nothing here falls back to the node name.
    return sNode.getLabel(locale);
  }

  /**
   * Writes one left list item; a valid item gets a direction label plus an icon button, while an
   * error item gets the error class and the direction in brackets instead.
   */
  final void addCriterionListItemHTML(
    final SchemaNode criterionNode,
    final boolean isInError,
    final boolean isAscendant,
    final String listItemId,
    String listItemLabel,
    final String listItemTitle,
    final WidgetWriter aWriter)
  {
    // Chooses the direction text once, because it serves either as the bracketed suffix or as the
    // visible label beside the button.
    final UserMessageRef sortButtonLabel =
      isAscendant
        ? UiMessages.get_UIViews_CustomView_SortingOrder_AscendingButtonLabel()
        : UiMessages.get_UIViews_CustomView_SortingOrder_DescendingButtonLabel();

    aWriter.add("<li id=\"").add(listItemId).add("\">");
    aWriter.add("<span class=\"").add(UICSSConstants.WORKSPACE.TABLE.CONFIG.DUAL_LIST_ITEM);
    if (isInError)
    {
      aWriter.add(" ").add(UICSSClasses.TEXT.ERROR);
      // For example, a removed column named price in ascending order is shown as price followed by
      // the ascending label in brackets, since no direction button is written for it.
      listItemLabel += " (" + sortButtonLabel.formatMessage(aWriter.getLocale()) + ")";
    }
    aWriter.add("\" title=\"").add(listItemTitle).add("\">");
    aWriter.add(listItemLabel);
    aWriter.add("</span>");

    // Only items backed by a found node get the direction control, so removed columns cannot have
    // their direction toggled.
    if (!isInError)
    {
      aWriter.add("<span class=\"").add(UICSSConstants.WORKSPACE.TABLE.CONFIG.SORTING_COLUMN_BUTTON_CONTAINER).add("\">");
      aWriter.add("<span class=\"").add(UICSSConstants.WORKSPACE.TABLE.CONFIG.SORTING_COLUMN_LABEL).add("\">").add(sortButtonLabel).add("</span>");
      // Call for JS is done by the container.
      final UIButtonSpecJSAction uiButtonSpec =
        new UIButtonSpecJSAction(UserMessage.createInfo(""), "");
      uiButtonSpec.setButtonIcon(
        isAscendant
          ? UIButtonIconSmall.ASCENDING_COLUMN
          : UIButtonIconSmall.DESCENDING_COLUMN);
      uiButtonSpec.setRelief(UIButtonRelief.FLAT);
      // The spec is rendered as HTML only, with an empty action, leaving the click to the list's
      // own onclick handler.
      UIButtonSpecBridge.setRenderHTMLOnly(uiButtonSpec);
      uiButtonSpec.setButtonLayout(UIButtonSpecBridge.ICON_SMALL_ONLY);
      aWriter.addButtonJavaScript(uiButtonSpec);
      aWriter.add("</span>");
    }
    aWriter.add("</li>");
  }

  /**
   * Writes the buttons that move items between the two lists; every action calls
   * ebx_hriSortStrategyMiddleCtrls with its move name and the container id.
   */
  private void addMiddleControlButtons(
    final String containerId,
    final boolean isAllLeftAllowed,
    final WidgetWriter aWriter)
  {
    final String jsActionMoveAllLeft =
      "ebx_hriSortStrategyMiddleCtrls('" + UICSSCatalog.globalPrefix + "MoveAllLeft', '" + containerId + "');";
    final String jsActionMoveLeft =
      "ebx_hriSortStrategyMiddleCtrls('" + UICSSCatalog.globalPrefix + "MoveLeft', '" + containerId + "');";
    final String jsActionMoveRight =
      "ebx_hriSortStrategyMiddleCtrls('" + UICSSCatalog.globalPrefix + "MoveRight', '" + containerId + "');";
    final String jsActionMoveAllRight =
      "ebx_hriSortStrategyMiddleCtrls('" + UICSSCatalog.globalPrefix + "MoveAllRight', '" + containerId + "');";
    final UserMessageString emptyMessage = UserMessage.createInfo("");
    // Written first, and only when allowed; addSortWidget passes false, so this spec is not built
    // there.
    if (isAllLeftAllowed)
    {
      final UIButtonSpecJSAction buttonSpecAllLeft = new UIButtonSpecJSAction(emptyMessage, jsActionMoveAllLeft);
      buttonSpecAllLeft.setRelief(UIButtonRelief.FLAT);
      buttonSpecAllLeft.setButtonLayout(UIButtonLayout.ICON_ONLY);
      buttonSpecAllLeft.setButtonIcon(UIButtonIcon.MOVE_ALL_LEFT);
      buttonSpecAllLeft.setTooltip(UiMessages.get_UICommon_Button_MoveAllLeft());
      aWriter.addButtonJavaScript(buttonSpecAllLeft);
    }

    final UIButtonSpecJSAction buttonSpecLeft = new UIButtonSpecJSAction(emptyMessage, jsActionMoveLeft);
    buttonSpecLeft.setRelief(UIButtonRelief.FLAT);
    buttonSpecLeft.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecLeft.setButtonIcon(UIButtonIcon.MOVE_LEFT);
    buttonSpecLeft.setTooltip(UiMessages.get_UICommon_Button_MoveLeft());

    final UIButtonSpecJSAction buttonSpecRight = new UIButtonSpecJSAction(emptyMessage, jsActionMoveRight);
    buttonSpecRight.setRelief(UIButtonRelief.FLAT);
    buttonSpecRight.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecRight.setButtonIcon(UIButtonIcon.MOVE_RIGHT);
    buttonSpecRight.setTooltip(UiMessages.get_UICommon_Button_MoveRight());

    final UIButtonSpecJSAction buttonSpecAllRight = new UIButtonSpecJSAction(emptyMessage, jsActionMoveAllRight);
    buttonSpecAllRight.setRelief(UIButtonRelief.FLAT);
    buttonSpecAllRight.setButtonLayout(UIButtonLayout.ICON_ONLY);
    buttonSpecAllRight.setButtonIcon(UIButtonIcon.MOVE_ALL_RIGHT);
    buttonSpecAllRight.setTooltip(UiMessages.get_UICommon_Button_MoveAllRight());

    // Output order is left, right, all right, which sets their order in the middle control column.
    aWriter.addButtonJavaScript(buttonSpecLeft);
    aWriter.addButtonJavaScript(buttonSpecRight);
    aWriter.addButtonJavaScript(buttonSpecAllRight);
  }
}
