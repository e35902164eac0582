/*
 * Renders and applies a text search over chosen table fields. The form has a criteria input, a
 * case-sensitive option checkbox, a checkbox list of the table's fields and, if needed, a warning
 * naming fields excluded for cost. On each render, addForEdit rebuilds the field list through
 * initLabelsWithPaths, which also preselects fields on its first successful pass. handleApply
 * reads the criteria, the checked field paths and the options from the request, and when a
 * criteria parameter was sent it installs a QuickSearchFilter over the checked paths. The
 * criterion, selected paths, options and firstInit flag are shared between rendering and applying.
 * Of the methods touching them, addForEdit, handleApply and handleReset are synchronized.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.xpath.QuickSearchFilter;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.table.AdaptationTableBridge;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.typedFilter.UISimpleFilterHelper;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.views.UIAtomicFilter;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UITableFilterContextBridge;
import com.valbenia.ui.UITableFilterRequestContext;
import com.valbenia.ui.UITableFilterResponseContext;

import java.util.ArrayList;
import java.util.List;

public final class UISearchFilter extends UIAtomicFilter {

  /**
   * One row of the field list. The label is ready-made HTML made of indent spans plus the escaped
   * node name. isSearchable is false for complex nodes, which are shown but get no submittable
   * checkbox.
   */
  private static final class LabelWithPath {
    private final String label;
    private final Path path;
    private final boolean isSearchable;

    private LabelWithPath(String label, Path path, boolean isSearchable) {
      this.label = label;
      this.path = path;
      this.isSearchable = isSearchable;
    }
  }

  /**
   * Value sent by the case-sensitive checkbox. handleApply stores the submitted option values in
   * searchOpts, and addOptionsBlock looks for this code there to render the box checked and its
   * label bold.
   */
  private static final String CASE_SENSITIVE_OPTS = "CS";

  /**
   * Prefix for the ids of every checkbox this filter renders.
   */
  private static final String CHECKBOX_PREFIX = UICSSCatalog.globalPrefix + "UISearchFilter_";

  /**
   * Set at the end of initLabelsWithPaths only when the searchable-node list is non-empty;
   * otherwise it keeps its previous value.
   */
  private boolean hasFieldsToSearchOn;

  private final List<Path> selectedPaths = new ArrayList<>();

  /**
   * True until initLabelsWithPaths preselects a field. It is not restored by handleReset, so
   * preselection happens at most once per instance.
   */
  private boolean firstInit = true;

  private String quickSearchCriterion;

  private final List<String> searchOpts = new ArrayList<>();

  public String getQuickSearchCriterion() {
    return this.quickSearchCriterion;
  }

  public void setQuickSearchCriterion(final String quickSearchCriterion) {
    this.quickSearchCriterion = quickSearchCriterion;
  }

  @Override
  public synchronized void addForEdit(final UITableFilterResponseContext aResponse) {
    aResponse.add("<div ");
    aResponse.add("class=\"").add(UICSSConstants.WORKSPACE.TABLE.FILTER.SEARCH.SEARCH_FILTER)
        .add("\">");
    final ManagerContext managerContext =
        ManagerContext.getManagerContext(UITableFilterContextBridge.getBuilder(aResponse));

    List<LabelWithPath> labelsWithPaths = new ArrayList<>();
    List<LabelWithPath> ignoredFields = new ArrayList<>();
    // Both lists are cleared and refilled on every render from the table's current searchable
    // nodes.
    this.initLabelsWithPaths(labelsWithPaths, ignoredFields, aResponse.getTable(), managerContext);

    // With no listable field, only the warning is rendered: no criteria input, no options and no
    // field checkboxes.
    if (labelsWithPaths.isEmpty()) {
      aResponse.add("<div class=\"").add(UICSSCatalog.WARNING).add("\">");
      aResponse.add(UiMessages.get_UITableEditor_Filter_Search_FilterHasNoFields());
      aResponse.add("</div>");
    } else {
      this.addCriteriaBlock(aResponse);
      this.addOptionsBlock(aResponse);
      this.addFields(labelsWithPaths, ignoredFields, aResponse);
    }

    aResponse.add("</div>");
  }

  @Override
  public synchronized void handleApply(final UITableFilterRequestContext aContext) {
    // Null when the request carries no criteria parameter, which decides below whether the table
    // filter is touched at all.
    this.quickSearchCriterion = aContext.getParameter(MainParameterNames.advancedSearch_criteria.getName());
    // Previous selections are dropped before reading, so boxes left unchecked in the form are
    // removed. If none is checked, the list ends up empty.
    this.selectedPaths.clear();
    this.searchOpts.clear();
    final String[] fields = aContext.getParameterValues(MainParameterNames.advancedSearch_fields.getName());
    // The null test in the loop condition covers a request with no checked field.
    for (int i = 0; fields != null && i < fields.length; i++) {
      this.selectedPaths.add(Path.parse(fields[i]));
    }
    final String[] opts = aContext.getParameterValues(MainParameterNames.advancedSearch_searchOpts.getName());
    for (int i = 0; opts != null && i < opts.length; i++) {
      this.searchOpts.add(opts[i]);
    }
    // A missing criteria parameter leaves the table's current filter as it is. An empty string
    // reaches setTableFilter and removes the filter.
    if (this.quickSearchCriterion == null) {
      return;
    }
    this.setTableFilter(aContext);
  }

  @Override
  public synchronized void handleReset() {
    // firstInit is left false, so the next render shows every field unchecked rather than
    // preselected.
    this.quickSearchCriterion = null;
    this.selectedPaths.clear();
    this.searchOpts.clear();
  }

  private void setTableFilter(final UITableFilterRequestContext aContext) {
    // Empty or null criterion removes any table filter instead of building a search with no text.
    if (StringUtils.isEmpty(this.quickSearchCriterion)) {
      aContext.setTableFilter(null);
      return;
    }
    SchemaNode tableNode = aContext.getNode();
    UIBuilder builder = UITableFilterContextBridge.getBuilder(aContext);

    // The filter searches only the paths currently checked, even if that list is empty, and uses
    // the builder's locale.
    QuickSearchFilter quickSearchFilter = QuickSearchFilter.of(tableNode, this.selectedPaths, this.quickSearchCriterion, builder.getLocale());
    aContext.setTableFilter(quickSearchFilter);
  }

  private void addCriteriaBlock(final UITableFilterResponseContext aResponse) {
    aResponse.add("<div class=\"").add(UICSSConstants.WORKSPACE.TABLE.FILTER.SEARCH.CRITERIA)
        .add("\">");
    aResponse.add("<div>");
    aResponse.add(UiMessages.get_UITableEditor_Filter_Search_SearchCriteria_FieldContains()
        .formatMessage(aResponse.getLocale())+"UISearchFilter");
    aResponse.add("</div>");
    aResponse.add("<input type=\"text\" name=\"" + MainParameterNames.advancedSearch_criteria.getName()
        + "\"");
    // Double quotes are replaced because the value is written inside a double-quoted attribute.
    if (this.quickSearchCriterion != null && !StringUtils.isEmpty(this.quickSearchCriterion)) {
      aResponse.add(" value=\"").add(TextUtils.replaceDoubleQuoteByHtmlQuote(this.quickSearchCriterion))
          .add("\"");
    }
    aResponse.add("/>");
    aResponse.add("</div>");
  }

  private void addOptionsBlock(final UITableFilterResponseContext aResponse) {
    final String code = CASE_SENSITIVE_OPTS;
    // The id has the form CHECKBOX_PREFIX + option parameter name + "_CS".
    final String id = CHECKBOX_PREFIX + MainParameterNames.advancedSearch_searchOpts.getName() + "_"
        + code;
    aResponse.add("<label class=\"ebx_CheckboxButton_Label\"");
    if (this.searchOpts.contains(code)) {
      aResponse.add(" style=\"font-weight: bold;\"");
    }
    aResponse.add(">");
    aResponse.add("<input");
    aResponse.addSafeAttribute("type", "checkbox");
    aResponse.addSafeAttribute("name", MainParameterNames.advancedSearch_searchOpts.getName());
    aResponse.addSafeAttribute("id", id);
    aResponse.addSafeAttribute("value", code);
    if (this.searchOpts.contains(code)) {
      aResponse.addSafeAttribute("checked", "checked");
    }
    aResponse.addSafeAttribute("class", "ebx_checkboxCustom");
    aResponse.add("/>");
    aResponse.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
    aResponse.add(UiMessages.get_UITableEditor_Filter_Search_SearchOpt_CS());
    aResponse.add("</label>");
  }

  private void addFields(final List<LabelWithPath> labelsWithPaths,
      List<LabelWithPath> ignoredFields, UITableFilterResponseContext aResponse) {

    aResponse.startBorder(true, UiMessages.get_UITableEditor_Filter_Search_CheckBoxLabel());
    aResponse.add("<ul class=\"").add(UICSSConstants.WORKSPACE.TABLE.FILTER.SEARCH.FIELDS)
        .add("\">");
    // Nodes that are not searchable cannot be selected --> must not be taken into account while counting
    int nbOfSearchableNodes = labelsWithPaths.size();
    for (LabelWithPath labelWithPath : labelsWithPaths)
      if (!labelWithPath.isSearchable)
        nbOfSearchableNodes--;
    final boolean allAreSelected = this.selectedPaths.size() == nbOfSearchableNodes;

    // Select-all is shown only for more than one listed row, counting non-searchable rows too.
    final boolean isSelectAllEnabled = labelsWithPaths.size() > 1;

    if (isSelectAllEnabled) {
      aResponse.add("<li");
      aResponse.add(" class=\"").add(UICSSConstants.WORKSPACE.TABLE.FILTER.SEARCH.SELECT_ALL_FIELDS);
      aResponse.add("\"");
      aResponse.add(">");
      final String checkboxSelectAllId =
          UILayoutConstants.WORKSPACE.FORM.CHECKBOX_SELECT_ALL_ID_PREFIX
              + MainParameterNames.advancedSearch_fields.getName();
      aResponse.add("<label");
      aResponse.add(" class=\"ebx_CheckboxButton_Label ").add(UICSSCatalog.FORM.FIELD).add("\"");
      aResponse.add(">");
      aResponse.add("<input");
      aResponse.add(" type=\"checkbox\" ");
      aResponse.add(" id=\"").add(checkboxSelectAllId).add("\"");
      aResponse.add(" onclick=\"ebx_checkboxSelectAll(this);\" ");
      if (allAreSelected) {
        aResponse.add(" checked=\"checked\"");
      }
      aResponse.addSafeAttribute("class", "ebx_checkboxCustom");
      aResponse.add("/>");
      aResponse.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
      aResponse.add(EbxMessages.get__general_Select_SelectAll());
      aResponse.add("</label>");
      aResponse.add("</li>");
    }

    for (LabelWithPath labelWithPath : labelsWithPaths) {
      // Every '/' in the path text becomes '_', so each field checkbox gets an id with no slash.
      String id = CHECKBOX_PREFIX + "fields_" + labelWithPath.path;
      id = id.replaceAll("/", "_");
      aResponse.add("<li");
      aResponse.add(">");
      aResponse.add("<label");
      aResponse.add(" title=\"").add(labelWithPath.path.format()).add("\"");

      // Non-searchable rows get no name attribute below, so their hidden checkbox is never
      // submitted and never enters selectedPaths.
      if (labelWithPath.isSearchable) {
        aResponse.add(" class=\"ebx_CheckboxButton_Label ").add(UICSSCatalog.FORM.FIELD).add("\"");
      } else {
        // Not searchable nodes must be deactivated
        aResponse.add(" style=\"cursor: default;\"");
      }
      aResponse.add(">");
      aResponse.add("<input");
      aResponse.add(" type=\"checkbox\"");
      if (labelWithPath.isSearchable) {
        aResponse.add(" name=\"").add(MainParameterNames.advancedSearch_fields.getName()).add("\"");
        aResponse.add(" id=\"").add(id).add("\"");
        aResponse.add(" value=\"").add(labelWithPath.path.format()).add("\"");
        // The per-field refresh handler is attached only when a select-all box exists for it to
        // update.
        if (isSelectAllEnabled) {
          aResponse.add(" onclick=\"ebx_checkboxRefreshSelectAll(this);\"");
        }
        // Rows stay checked across renders only if their path was among the last submitted or
        // preselected paths.
        if (this.selectedPaths.contains(labelWithPath.path)) {
          aResponse.add(" checked=\"checked\"");
        }
        aResponse.addSafeAttribute("class", "ebx_checkboxCustom");
        aResponse.add("/>");
        aResponse.add("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
      } else {
        // Not searchable nodes must be deactivated
        aResponse.add(" style=\"visibility: hidden;\"");
        aResponse.addSafeAttribute("class", "ebx_checkboxCustom");
        aResponse.add("/>");
        aResponse.add("<i class=\"ebx_checkboxDisplay\" style=\"visibility: hidden;\">&nbsp;</i>");
      }
      aResponse.add(labelWithPath.label);
      aResponse.add("</label>");
      aResponse.add("</li>");
    }

    aResponse.add("</ul>");
    aResponse.endBorder();

    // Warning listing the ignored fields
    if (!ignoredFields.isEmpty()) {
      aResponse.add("<div class=\"").add(UICSSCatalog.WARNING).add("\">");
      aResponse.add(UiMessages.get_UITableEditor_Filter_Search_ContainsDisabledFields());
      aResponse.add(" ");

      // One ignored field is shown in a span, several in a bulleted list. Labels are already
      // escaped HTML from initLabelsWithPaths.
      String ignoredListHtml = "";
      if (ignoredFields.size() > 1) {
        ignoredListHtml = "<ul>";
        for (LabelWithPath ignoredField : ignoredFields) {
          ignoredListHtml += "<li>" + ignoredField.label + "</li>";
        }
        ignoredListHtml += "</ul>";
      } else if (ignoredFields.size() == 1) {
        ignoredListHtml = "<span>" + ignoredFields.get(0).label + "</span>";
      }
      // Disabled fields list
      UIBuilder builder = UITableFilterContextBridge.getBuilder(aResponse);
      // The ignored-field list goes into a documentation pane on a label added through the
      // builder, so it appears inside the warning div opened above.
      UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(UiMessages
          .get_UITableEditor_Filter_Search_DisabledFieldsList());
      documentationPane.addBlock(ignoredListHtml);
      UIFormLabelSpec specLabel = new UIFormLabelSpec(documentationPane, UiMessages
          .get_UITableEditor_Filter_Search_DisabledFieldsDetails());
      builder.add(specLabel);
      aResponse.add("</div>");
    }

  }

  private void initLabelsWithPaths(final List<LabelWithPath> labelsWithPaths,
      List<LabelWithPath> ignoredFields, final AdaptationTable aTable,
      final ManagerContext managerContext) {
    // The flag is copied first because it is cleared after the first preselected field. The local
    // copy stays true, so every searchable field in this pass is still preselected.
    final boolean localFirstInit = this.firstInit;

    labelsWithPaths.clear();
    ignoredFields.clear();
    final SchemaNode schemaNode = aTable.getTableOccurrenceRootNode();
    final List<TNode> searchableNodes = UISimpleFilterHelper.getSearchableNodesList(schemaNode, true, managerContext);
    // A table with no searchable node keeps no selection.
    if (searchableNodes.isEmpty()) {
      this.selectedPaths.clear();
    } else {
      for (int i = 0; i < searchableNodes.size(); ++i) {
        final TNode currentNode = searchableNodes.get(i);
        final Path currentNodePath = currentNode.getPathInAdaptation();

        String currentNodeLabel = "";
        // One indent span per path step beyond the first. A path of size 3 gets two spans.
        for (int j = 0; j < (currentNode.getPathInAdaptation().getSize() - 1); j++) {
          currentNodeLabel += "<span class=\"ebx_SearchFilterLabelIndent\">&nbsp;</span>";
        }
        // The display label is escaped for inner HTML because rows add it to the response as raw
        // markup.
        currentNodeLabel += ValueToHTMLEscaping.INNER_HTML.escape(managerContext.getDisplayPolicy().getSchemaNodeLabelOrName(currentNode));
        // Complex nodes still take part in the listing and indentation, but they cannot be
        // selected.
        boolean currentNodeSearchable = !(currentNode.isComplex());

        // Fields whose target table is unavailable are skipped; the listing continues.
        if (!AdaptationTableBridge.isTargetTableAvailable(currentNode, aTable))
          continue;

        LabelWithPath labelWithPath = new LabelWithPath(currentNodeLabel, currentNodePath, currentNodeSearchable);
        // Cost-disabled fields go only to the warning list, so they are neither rendered as
        // checkboxes nor preselected.
        if (AdaptationTableBridge.isTextSearchDisabledBecauseOfPotentialCostForField(currentNode,
            aTable)) {
          // Those will be listed in the warning block, cannot be selected
          ignoredFields.add(labelWithPath);
        } else {
          labelsWithPaths.add(labelWithPath);
          if (localFirstInit && currentNodeSearchable) {
            // Initially, all searchable fields are selected
            this.selectedPaths.add(currentNodePath);
            // The flag stays true if no searchable, non-ignored field was found, so preselection
            // is retried on a later render.
            this.firstInit = false;
          }

        }
      }
      this.hasFieldsToSearchOn = !labelsWithPaths.isEmpty();
    }
  }

  @Override
  public boolean hasFilterToApply() {
    // True for any non-null criterion, including an empty one, which handleApply turns into
    // removing the filter.
    return this.quickSearchCriterion != null;
  }

  public boolean hasFieldsForFilterToApply() {
    return this.hasFieldsToSearchOn;
  }

  /**
   * The list object is kept and its contents replaced with the given paths.
   */
  public void setSelectedPaths(List<Path> paths) {
    this.selectedPaths.clear();
    this.selectedPaths.addAll(paths);
  }

}
