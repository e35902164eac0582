/*
 * Loads a saved advanced search filter named by a primary key request parameter and answers with
 * one document. That document first adds a script call that initialises the current filter from a
 * JSON summary, then renders the quick search and structured search fragments, each in its own
 * div. When no filter is loaded, an error with a localized not found message is sent instead and
 * nothing is written.
 */
package com.valbenia.manager.core.filters.advancedSearch.load;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.typedFilter.QSAObject;
import com.valbenia.manager.core.filters.typedFilter.QSAObjectRoot;
import com.valbenia.manager.core.filters.typedFilter.QSAStructuredSearch;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;
import com.valbenia.ui.javascript.JS;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObjectBuilder;
import javax.json.JsonValue;

/**
 * This servlet loads the filter specified by its primary key request parameter and writes it
 * as JSON and HTML fragments.
 */
public final class AdvancedSearchLoadFilter extends UIHttpXmlResponseForManager {

  /**
   * Returning true marks this response as one that updates the manager context.
   */
  @Override
  protected boolean isUpdatingContext() {
    return true;
  }

  @Override
  public final void doManagerResponse(final ManagerContext managerContext, final UIBuilder builder) {
    final String primaryKey = builder
        .getOptionalRequestParameterValue(MainParameterNames.advancedSearch_filterPrimaryKey.getName());
    // The parameter is optional and may be absent; a null result here is handled below as filter
    // not found.
    final QSAObject qsaObject = QSAObject.load(builder, managerContext.getSelectedTNode(), primaryKey);

    if (qsaObject == null) {
      // 204: no content
      builder.sendError(204,
          builder.getMessageLocalized(UiMessages.get_AdvancedQuickSearch_FilterNotFound()));
      return;
    }

    writeDocument(builder, () -> writeFilter(builder, qsaObject));
  }

  private void writeFilter(final UIBuilder builder, final QSAObject qsaObject) {
    builder.addJS_cr();
    // The script call comes before both fragments and receives the JSON from getFilterJson as a
    // plain parameter.
    builder.addJS(JS.AdvancedSearchActions.initCurrentFilter().paramPlain(getFilterJson(qsaObject).toString()).toString());
    writeFragment(builder, qsaObject, QSAObject.Root.QUICK_SEARCH);
    writeFragment(builder, qsaObject, QSAObject.Root.STRUCTURED_SEARCH);
  }

  /**
   * Builds the JSON model: the quick search text, the ordered ids of regular criteria, the id of
   * the additional criterion, and one object per criterion keyed by its line id.
   */
  private static JsonValue getFilterJson(final QSAObject qsaObject) {
    final JsonObjectBuilder object = Json.createObjectBuilder();

    final QSAObjectRoot root = qsaObject.getRoot();
    final String quickSearch = root.getQuickSearch();
    // A missing quick search is written as an empty string, so the key is always present.
    object.add("quickSearch", (quickSearch != null ? quickSearch : ""));

    final JsonObjectBuilder criterionByLineId = Json.createObjectBuilder();
    final JsonArrayBuilder allCriteriaIds = Json.createArrayBuilder();
    for (final QSAStructuredSearch structuredSearch : root.getStructuredSearch()) {
      // Null entries are skipped and add nothing to any of the outputs.
      if (structuredSearch == null) {
        continue;
      }

      // The additional criterion stays out of allCriteriaIds but still gets an entry in
      // criterionByLineId; if several are additional, the last one's id replaces the earlier ones.
      if (structuredSearch.isAdditional()) {
        object.add("additionalCriterionId", structuredSearch.getLineId());
      } else {
        allCriteriaIds.add(structuredSearch.getLineId());
      }

      final JsonObjectBuilder criterionObject = Json.createObjectBuilder();

      final String path = structuredSearch.getPath();
      // A path that StringUtils.isEmpty reports as empty becomes JSON null rather than a string,
      // e.g. a criterion with no field chosen yields "field": null; the operator below follows the
      // same rule.
      if (StringUtils.isEmpty(path)) {
        criterionObject.addNull("field");
      } else {
        criterionObject.add("field", path);
      }

      final String operator = structuredSearch.getOperator();
      if (StringUtils.isEmpty(operator)) {
        criterionObject.addNull("operator");
      } else {
        criterionObject.add("operator", operator);
      }

      criterionObject.add("isActivated", structuredSearch.isActivated());

      // A loaded criterion always starts with hasError set to false.
      criterionObject.add("hasError", false);

      // Keyed by line id, so a repeated line id replaces the earlier criterion object.
      criterionByLineId.add(structuredSearch.getLineId(), criterionObject);
    }
    object.add("allCriteriaIds", allCriteriaIds);
    object.add("criterionByLineId", criterionByLineId);

    return object.build();
  }

  private static void writeFragment(final UIBuilder builder, final QSAObject qsaObject, final Step fragmentStep) {
    // For the quick search step the path is SELF, then ROOT, then that step; the component found
    // there is rendered inside a div.
    final Path fragmentPath = Path.SELF.add(QSAObject.ROOT).add(fragmentStep);
    final UIComponentChangingValue component = qsaObject.getComponent(builder, fragmentPath);
    builder.add("<div>");
    component.doResponse(builder);
    builder.add("</div>");
  }
}
