/*
 * Lets a user choose, for one schema field and for every search template, which search strategy
 * applies, and hands the saving to SearchTemplatesOnSaveResolver. setupObjectContext builds one
 * bean per template, holding a strategy value and a checkbox. setupDisplay fills those beans,
 * validate copies the user's checkbox state back into the template beans, and writePane either
 * delegates to SearchTemplatesUserServiceWriter or writes one fixed row for foreign-key fields.
 * searchTemplates and objectKeys are parallel lists kept in the same index order. Every later step
 * depends on the fieldNode, associationTable and defaultTemplate stored in this instance during
 * setup.
 */
package com.valbenia.manager.core.searchtemplates;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.search.extension.DmeSearchHelper;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.Severity;
import com.onwbp.core.session.AbstractManagerContext;
import com.onwbp.core.session.SessionContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.manager.core.searchtemplates.beans.InitialStrategyForTemplate;
import com.valbenia.manager.core.searchtemplates.beans.SearchTemplateValueBean;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.schema.dynamic.BeanFacet;
import com.valbenia.search.strategy.SearchStrategyKey;
import com.valbenia.search.template.SearchTemplate;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts both as the user service and as its own pane content, so the state gathered during setup is
 * read again when the pane is written and when Save runs.
 */
final class SearchTemplatesUserService
    implements UserService<DatasetEntitySelection>, UserServicePane {
  /**
   * Position i holds the key of the bean for searchTemplates.get(i), named OBJECT_KEY_NAME
   * followed by i.
   */
  private ArrayList<ObjectKey> objectKeys;
  /**
   * The schema node whose strategies are edited, resolved from the source model path request
   * parameter.
   */
  private TNode fieldNode;
  /**
   * May be null when the dataset has no association table; in that case no template is treated as
   * overridden.
   */
  private AdaptationTable associationTable;
  private List<SearchTemplateValueBean> searchTemplates;
  /**
   * The bean whose template key equals SearchTemplate.defaultKey(), or null when no template has
   * that key.
   */
  private SearchTemplateValueBean defaultTemplate;

  @Override
  public void setupObjectContext(
      final UserServiceSetupObjectContext<DatasetEntitySelection> aContext,
      final UserServiceObjectContextBuilder aBuilder) {
    // Must run before createBeans, which loops over the searchTemplates it loads and sizes
    // objectKeys from them.
    setupValues(aContext);
    // Null when the dataset has no strategy table; otherwise it lists the strategy names allowed
    // for fieldNode.
    final Nomenclature<String> strategiesForType =
        SearchTemplatesUserServiceHelper.getStrategiesNomenclature(
            aContext.getEntitySelection().getDataset(), fieldNode);
    createBeans(aBuilder, strategiesForType, aContext.getSession().getLocale());
    // Matches on the template key, so it finds the same bean that defineGroupValues, validate and
    // writePane later compare against with equals.
    defaultTemplate =
        searchTemplates.stream()
            .filter(
                searchTemplateValueBean ->
                    searchTemplateValueBean.getSearchTemplate().getTemplateKey()
                        .equals(SearchTemplate.defaultKey()))
            .findFirst()
            .orElse(null);
  }

  private void setupValues(final UserServiceSetupObjectContext<DatasetEntitySelection> aContext) {
    // The node is resolved only on the initial display; later calls reuse the fieldNode already
    // stored in this instance.
    if (aContext.isInitialDisplay()) {
      final SessionImpl sessionImpl = (SessionImpl) aContext.getSession();
      final SessionContext aSessionContext = sessionImpl.getUserSession().getSessionContext();
      final AbstractManagerContext abstractManagerContext =
          (AbstractManagerContext) aSessionContext;
      fieldNode =
          SearchTemplatesUserServiceHelper.getCurrentNode(
              abstractManagerContext
                  .getInitialRequestParameters()
                  .getAdditionalParameterValue(UIExtensionWebComponent.SRC_MODEL_PATH_PARAMETER));
    }
    // The association table and the template beans are loaded again on each call, so every call
    // rebuilds searchTemplates from scratch.
    associationTable =
        DmeSearchHelper.lookupAssociationTableOrNull(aContext.getEntitySelection().getDataset());
    // The cast holds because getSearchTemplates collects into a List.
    searchTemplates =
        (List<SearchTemplateValueBean>) SearchTemplatesUserServiceHelper.getSearchTemplates();
    for (int i = 0; i < searchTemplates.size(); i++) {
      final SearchTemplateValueBean currentTemplate = searchTemplates.get(i);
      final Adaptation fieldConfiguredInExtension =
          SearchTemplatesUserServiceHelper.getFieldConfiguredInExtension(
              fieldNode, associationTable, currentTemplate);
      // The helper is consulted only when an association table exists; without one, every template
      // starts as not overridden.
      final boolean isOverridden =
          associationTable != null
              && SearchTemplatesUserServiceHelper.isStrategyOverridden(
                  fieldConfiguredInExtension, currentTemplate);
      currentTemplate.setInitialStrategyForTemplate(
          new InitialStrategyForTemplate(isOverridden, fieldConfiguredInExtension));
      // The working flag starts equal to the initial one; validate later replaces it with the
      // checkbox value.
      currentTemplate.setIsOverridden(currentTemplate.getInitialStrategyForTemplate().isOverridden());
    }
  }

  private void createBeans(
      final UserServiceObjectContextBuilder aBuilder,
      final Nomenclature<String> strategiesForType,
      final Locale locale) {
    // A new list is built on each call so that keys line up one to one with the freshly loaded
    // searchTemplates.
    objectKeys = new ArrayList<>();
    for (int i = 0; i < searchTemplates.size(); i++) {
      final BeanDefinition bean = aBuilder.createBeanDefinition();
      // The group and its value element are both required, so every bean carries a strategy
      // string.
      final BeanElement complexElement =
          bean.createComplexElement(SearchTemplatesUserServiceHelper.GROUP_PATH);
      complexElement.setMinOccurs(1);
      final BeanElement valueNode =
          bean.createElement(
              SearchTemplatesUserServiceHelper.GROUP_PATH.add(
                  SearchTemplatesUserServiceHelper.FIELD_VALUE_PATH),
              SchemaTypeName.XS_STRING);
      valueNode.setMinOccurs(1);
      // The value must be one of the strategy names; any other entry raises an error whose message
      // is localized to the session locale.
      final BeanFacet facetEnumeration = valueNode.addFacetEnumeration(strategiesForType);
      facetEnumeration.setMessage(
          Severity.ERROR, UiMessages.get_ExtensionSearch_SearchStrategy_Error().formatMessage(locale));
      // The checkbox element has no minimum occurrence set, unlike the group and the value.
      bean.createElement(
          SearchTemplatesUserServiceHelper.GROUP_PATH.add(
              SearchTemplatesUserServiceHelper.FIELD_CHECK_PATH),
          SchemaTypeName.XS_BOOLEAN);
      // For example, the third template gets the key searchTemplate_record_2.
      final ObjectKey objectKey =
          ObjectKey.forName(SearchTemplatesUserServiceHelper.OBJECT_KEY_NAME + i);
      objectKeys.add(objectKey);
      aBuilder.registerBean(objectKey, bean);
    }
  }

  @Override
  public void setupDisplay(
      final UserServiceSetupDisplayContext<DatasetEntitySelection> aContext,
      final UserServiceDisplayConfigurator aConfigurator) {
    // Values are written into the beans before the pane and buttons are configured.
    defineGroupValues(aContext);
    aConfigurator.setContent(this);
    aConfigurator.setTitle(UiMessages.get_ExtensionSearch_Title());
    // Foreign-key fields get no Save button; writePane shows a fixed row for them instead.
    if (fieldNode.getFacetOnTableReference() != null) {
      return;
    }
    // Save is offered only when access to the association table is read-write; the revert action
    // is passed as null.
    if (UIExtensionWebComponent.getAccessPermission(aContext, associationTable).isReadWrite()) {
      UIExtensionWebComponent.setExtensionButtons(
          aConfigurator,
          UiMessages.get_ExtensionTab_CustomButtonLabel_SearchExtension_Save(),
          this::onSave,
          UiMessages.get_ExtensionTab_CustomButtonLabel_SearchExtension_Revert(),
          null);
    }
  }

  private void defineGroupValues(
      final UserServiceSetupDisplayContext<DatasetEntitySelection> aContext) {
    for (int i = 0; i < searchTemplates.size(); i++) {
      final ObjectKey key = objectKeys.get(i);
      final SearchTemplateValueBean currentTemplate = searchTemplates.get(i);
      // The default template always shows the default strategy, while the others show either their
      // own strategy or the inherited one.
      if (currentTemplate.equals(defaultTemplate)) {
        defineDefaultTemplateValues(aContext, key, currentTemplate);
      } else {
        defineInheritingTemplateValues(aContext, key, currentTemplate);
      }
    }
  }

  /**
   * The checkbox mirrors the override flag, but the value always shows the resolved default
   * strategy whether or not the box is checked.
   */
  private void defineDefaultTemplateValues(
      final UserServiceSetupDisplayContext<DatasetEntitySelection> aContext,
      final ObjectKey key,
      final SearchTemplateValueBean currentTemplate) {
    aContext.getValueContext(
            key,
            SearchTemplatesUserServiceHelper.GROUP_PATH.add(
                SearchTemplatesUserServiceHelper.FIELD_CHECK_PATH))
        .setNewValue(currentTemplate.isOverridden());
    aContext.getValueContext(
            key,
            SearchTemplatesUserServiceHelper.GROUP_PATH.add(
                SearchTemplatesUserServiceHelper.FIELD_VALUE_PATH))
        .setNewValue(getDefaultStrategyValue());
  }

  private void defineInheritingTemplateValues(
      final UserServiceSetupDisplayContext<DatasetEntitySelection> aContext,
      final ObjectKey key,
      final SearchTemplateValueBean currentTemplate) {
    final InitialStrategyForTemplate strategyHolder =
        currentTemplate.getInitialStrategyForTemplate();
    final String strategyNameOrNull = strategyHolder.getCurrentStrategyOrNull();
    // A template without a stored strategy is shown as STRATEGY_VOID, "@Void".
    final String strategyValue =
        strategyNameOrNull == null
            ? SearchTemplatesUserServiceHelper.STRATEGY_VOID
            : strategyNameOrNull;
    aContext.getValueContext(
            key,
            SearchTemplatesUserServiceHelper.GROUP_PATH.add(
                SearchTemplatesUserServiceHelper.FIELD_CHECK_PATH))
        .setNewValue(currentTemplate.isOverridden());
    // When it is not overridden, the field shows the default template's strategy. For example, an
    // unchecked template whose own strategy is null displays the default's value, not "@Void".
    aContext.getValueContext(
            key,
            SearchTemplatesUserServiceHelper.GROUP_PATH.add(
                SearchTemplatesUserServiceHelper.FIELD_VALUE_PATH))
        .setNewValue(currentTemplate.isOverridden() ? strategyValue : getDefaultStrategyValue());
  }

  /**
   * Uses the default template's stored strategy if there is one; otherwise it falls back to the
   * default strategy that DmeSearchHelper resolves for fieldNode, formatted as a key string.
   */
  private String getDefaultStrategyValue() {
    final String strategyNameOrNull =
        defaultTemplate.getInitialStrategyForTemplate().getCurrentStrategyOrNull();
    return strategyNameOrNull == null
        ? DmeSearchHelper.getDefaultStrategyOrNull(fieldNode).getStrategyKey().format()
        : strategyNameOrNull;
  }

  @Override
  public void validate(final UserServiceValidateContext<DatasetEntitySelection> aContext) {
    // Runs over the same index pairs of keys and templates that createBeans produced.
    for (int i = 0; i < searchTemplates.size(); i++) {
      final ObjectKey key = objectKeys.get(i);
      final SearchTemplateValueBean currentTemplate = searchTemplates.get(i);
      final ValueContextForInputValidation fieldCheckContext =
          aContext.getValueContext(
              key,
              SearchTemplatesUserServiceHelper.GROUP_PATH.add(
                  SearchTemplatesUserServiceHelper.FIELD_CHECK_PATH));
      final ValueContextForInputValidation fieldValueContext =
          aContext.getValueContext(
              key,
              SearchTemplatesUserServiceHelper.GROUP_PATH.add(
                  SearchTemplatesUserServiceHelper.FIELD_VALUE_PATH));
      // Only the default template copies the entered value into its InitialStrategyForTemplate;
      // the other beans keep only their checkbox state here.
      if (currentTemplate.equals(defaultTemplate) && fieldValueContext.getValue() != null) {
        currentTemplate
            .getInitialStrategyForTemplate()
            .setOverriddenStrategy(fieldValueContext.getValue().toString());
      }
      // The checkbox becomes the template's working override flag, which onSave later receives
      // through searchTemplates.
      currentTemplate.setIsOverridden((Boolean) fieldCheckContext.getValue());
      // An invalid entry, such as a name outside the enumeration, is reset to the template's
      // current strategy, but only for overridden templates.
      if (fieldValueContext.hasErrorsOnNode() && currentTemplate.isOverridden()) {
        final InitialStrategyForTemplate strategy =
            currentTemplate.getInitialStrategyForTemplate();
        fieldValueContext.setNewValue(strategy.getCurrentStrategyOrNull());
      }
    }
  }

  @Override
  public void writePane(
      final UserServicePaneContext aPaneContext, final UserServicePaneWriter aWriter) {
    // Foreign-key fields show only the fixed code-strategy row.
    if (fieldNode.getFacetOnTableReference() != null) {
      writeForeignKeyPane(aWriter);
      return;
    }
    SearchTemplateValueBean defaultTemplateValueBean = null;
    ObjectKey defaultTemplateObjectKey = null;
    final List<SearchTemplateValueBean> additionalTemplates = new ArrayList<>();
    final ArrayList<ObjectKey> additionalObjectKeys = new ArrayList<>();
    // Splits the default template from the others, keeping each object key next to its bean so the
    // writer can reach the right bean fields.
    for (int i = 0; i < searchTemplates.size(); i++) {
      final SearchTemplateValueBean currentTemplate = searchTemplates.get(i);
      final ObjectKey currentObjectKey = objectKeys.get(i);
      if (currentTemplate.equals(defaultTemplate)) {
        defaultTemplateValueBean = currentTemplate;
        defaultTemplateObjectKey = currentObjectKey;
      } else {
        additionalTemplates.add(currentTemplate);
        additionalObjectKeys.add(currentObjectKey);
      }
    }
    // The writer also receives the access permission on the association table, which may be null.
    final SearchTemplatesUserServiceWriter searchTemplatesUserServiceWriter =
        new SearchTemplatesUserServiceWriter(
            defaultTemplateValueBean,
            additionalTemplates,
            defaultTemplateObjectKey,
            additionalObjectKeys,
            fieldNode,
            UIExtensionWebComponent.getAccessPermission(aPaneContext, associationTable));
    searchTemplatesUserServiceWriter.writePane(aWriter, fieldNode);
  }

  /**
   * Writes a single form row labelled after the default template, showing the CODE strategy name
   * as both the text and the documentation description.
   */
  private void writeForeignKeyPane(final UserServicePaneWriter writer) {
    final UIFormLabelSpec labelSpecTemplate =
        DmeSearchHelper.getTemplateLabelSpec(
            defaultTemplate.getSearchTemplate(), UIComponentWriterBridge.getBuilder(writer));
    final UIFormLabelSpec.DocumentationPane documentationPane =
        new UIFormLabelSpec.DocumentationPane(
            SearchStrategyKey.CODE.getStrategyName());
    documentationPane.setDescription(SearchStrategyKey.CODE.getStrategyName());
    writer.startFormRow(labelSpecTemplate);
    writer.addUILabel(
        new UIFormLabelSpec(documentationPane, SearchStrategyKey.CODE.getStrategyName()));
    writer.endFormRow();
  }

  /**
   * The event outcome is returned unchanged.
   */
  @Override
  public UserServiceEventOutcome processEventOutcome(
      final UserServiceProcessEventOutcomeContext<DatasetEntitySelection> aContext,
      final UserServiceEventOutcome anEventOutcome) {
    return anEventOutcome;
  }

  // Private methods definition section

  private UserServiceEventOutcome onSave(final UserServiceEventContext anEventContext) {
    // A resolver is built for each save from the current node and table, and it gets the template
    // beans as validate last updated them.
    final SearchTemplatesOnSaveResolver onSaveResolver =
        new SearchTemplatesOnSaveResolver(fieldNode, associationTable);
    return onSaveResolver.onSave(anEventContext, searchTemplates);
  }
}
