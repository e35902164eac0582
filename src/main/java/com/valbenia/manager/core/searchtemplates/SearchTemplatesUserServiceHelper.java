/*
 * Static support for the search-templates service: the bean paths and key names, the allowed
 * strategies for a node, one value bean for each registered template, the lookup of a field's
 * association record, and the rule that decides whether a template overrides its strategy. Callers
 * use these to build beans, fill them and render labels.
 */
package com.valbenia.manager.core.searchtemplates;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.search.extension.DmeSearchHelper;
import com.onwbp.base.schema.search.extension.DmeSearchSchemaDefinition;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.manager.core.searchtemplates.beans.InitialStrategyForTemplate;
import com.valbenia.manager.core.searchtemplates.beans.SearchTemplateValueBean;
import com.valbenia.modeling.extensions.DataModelExtensionContext;
import com.valbenia.schema.DataModel;
import com.valbenia.schema.Path;
import com.valbenia.search.template.SearchTemplate;
import com.valbenia.search.template.SearchTemplateManager;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public final class SearchTemplatesUserServiceHelper {

  /**
   * Throwing here blocks instantiation even through reflection.
   */
  private SearchTemplatesUserServiceHelper() {
    throw new IllegalStateException("Utility class");
  }

  static final ServiceKey SERVICE_KEY = ServiceKeyInternal.SEARCH_TEMPLATES_CONFIGURATOR;

  /**
   * Combined as GROUP_PATH.add(FIELD_VALUE_PATH) and GROUP_PATH.add(FIELD_CHECK_PATH) to reach the
   * two fields inside each bean's group.
   */
  static final Path GROUP_PATH = Path.parse("./group");
  static final Path FIELD_VALUE_PATH = Path.parse("./value");
  static final Path FIELD_CHECK_PATH = Path.parse("./checkboxValue");
  static final String OBJECT_KEY_NAME = "searchTemplate_record_";
  /**
   * Marks "no strategy"; it is shown for templates without a stored strategy and is offered as a
   * choice only for primary-key nodes.
   */
  public static final String STRATEGY_VOID = "@Void";

  static Nomenclature<String> getStrategiesNomenclature(
      final Adaptation extensionDataset, final TNode aNode) {
    final TblTable strategyTable = DmeSearchHelper.lookupStrategyTableOrNull(extensionDataset);
    // Returns null rather than an empty nomenclature when the dataset has no strategy table.
    if (strategyTable == null) {
      return null;
    }
    final List<String> strategyNames =
        DmeSearchHelper.getStrategyNamesForNode(strategyTable, aNode);
    final Nomenclature<String> strategiesForType = new Nomenclature<>();
    // Each strategy name is looked up in the strategy table by primary key so that its label can
    // be computed.
    strategyNames.forEach(
        strategyName -> {
          final Adaptation adaptation =
              strategyTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(strategyName));
          strategiesForType.addItemWithMessage(
              strategyName, DmeSearchHelper.computeStrategyLabel(adaptation, strategyName));
        });
    // Only primary-key nodes get the extra "@Void" option.
    if (aNode.isPrimaryKey()) {
      strategiesForType.addItemWithMessage(
          STRATEGY_VOID,
          CompilationMessages.get_SearchStrategies_Documentation_Short_Void(Severity.INFO));
    }
    return strategiesForType;
  }

  static Collection<SearchTemplateValueBean> getSearchTemplates() {
    final SearchTemplateManager searchTemplateManager = SearchTemplateManager.getInstance();
    // Wraps each template from the manager in a new bean, keeping the manager's order.
    return searchTemplateManager.getTemplates().stream()
        .map(SearchTemplateValueBean::new)
        .collect(Collectors.toList());
  }

  static boolean isStrategyOverridden(
      final Adaptation fieldConfiguredInExtension,
      final SearchTemplateValueBean searchTemplateValue) {
    // Keys are compared by identity here, not with equals.
    final boolean isDefaultTemplate =
        SearchTemplate.defaultKey() == searchTemplateValue.getSearchTemplate().getTemplateKey();

    // When no record is configured, the default template is not overridden and every other
    // template is. For example, a non-default template with no record returns true.
    if (fieldConfiguredInExtension == null) {
      return !isDefaultTemplate;
    }
    // When a record exists, the result depends only on whether its search strategy is set,
    // whichever template it is.
    final boolean isStrategyEmpty =
        fieldConfiguredInExtension.get(
                DmeSearchSchemaDefinition._association_searchStrategyPath)
            == null;
    return !isStrategyEmpty;
  }

  static Adaptation getFieldConfiguredInExtension(
      final TNode fieldNode,
      final AdaptationTable associationTable,
      final SearchTemplateValueBean searchTemplateValue) {
    // The association record is found by the field's schema path together with the template key;
    // the first match is returned, or null if none.
    final String pkPredicateForAssociation =
        DmeSearchHelper.getPKPredicateForAssociation(
            fieldNode.getPathInSchema().format(),
            searchTemplateValue.getSearchTemplate().getTemplateKey().format());
    return DmeSearchHelper.streamRecords((TblTable) associationTable, pkPredicateForAssociation, true)
        .findFirst()
        .orElse(null);
  }

  static TNode getCurrentNode(final String nodePath) {
    // The path is resolved against the container data model of the current extension context.
    final DataModel dataModel = DataModelExtensionContext.getContainerDataModelOrNull();
    final TNode rootNode = (TNode) dataModel.getRootNode();
    return (TNode) rootNode.getNode(Path.parse(nodePath));
  }

  static UserMessage getInheritedStrategyLabel(
      final UserMessage defaultStrategyForType, final InitialStrategyForTemplate defaultStrategy) {
    // Uses the default template's own strategy label when it has one; otherwise it uses the type's
    // default label.
    final UserMessage strategyLabel = defaultStrategy.getStrategyLabelOrNull();
    if (strategyLabel == null) {
      return defaultStrategyForType;
    }
    return strategyLabel;
  }
}
