/*
 * Gathers the services that the web component generator can offer and builds the parameters each
 * one accepts. initServices drives everything: it merges built-in, schema-declared and
 * module-declared services minus the excluded ones, builds one shared parameter per distinct input
 * property name, then maps each service to its subset of those shared parameters. The per-service
 * step reads serviceParamsByName, so it depends on the call order inside initServices. The getters
 * return null until initServices has run.
 */
package com.valbenia.manager.webcomponent.service;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.text.NomenclatureItemValue;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSDeclaration;
import com.valbenia.schema.extensions.JBSPropertyDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclaration;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.selection.EntitySelectionType;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.service.definition.dataModel.UsdDataModelService;
import com.valbenia.userservice.UserServiceRequest;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Implements WcgConstants only to reach its nested types and constants without qualification.
 */
final class WcgInitializer implements WcgConstants {

  private final UserServiceRequest request;
  private final Locale locale;
  private final UsdServiceManager serviceManager;

  /**
   * Filled by initServices; they stay null until it is called.
   */
  private List<UsdService> services;
  private Map<String, WcgServiceParam> serviceParamsByName;
  private Map<String, List<WcgServiceParam>> paramsByService;

  /**
   * Casts the session to SessionImpl to reach the service manager, so the request must carry that
   * session implementation or the cast throws ClassCastException.
   */
  public WcgInitializer(final UserServiceRequest aRequest) {
    this.request = aRequest;
    this.locale = this.request.getSession().getLocale();
    this.serviceManager =
        ((SessionImpl) aRequest.getSession())
            .getUserSession()
            .getSessionContext()
            .getServiceManager();
  }

  public final List<UsdService> getServices() {
    return services;
  }

  public final Map<String, WcgServiceParam> getServiceParamsByName() {
    return serviceParamsByName;
  }

  public final Map<String, List<WcgServiceParam>> getParamsByService() {
    return paramsByService;
  }

  /**
   * The order matters: getParamsByService reads serviceParamsByName through getServiceParams, so
   * swapping the last two assignments would make it fail with a NullPointerException.
   */
  public final void initServices() {
    this.services = this.getServices(this.serviceManager);
    this.serviceParamsByName = this.getServiceParamsByName(this.services);
    this.paramsByService = this.getParamsByService(this.services);
  }

  /**
   * Concatenates the three sources in order: built-in, then schema-declared, then module-declared.
   * This order decides which entry wins when later steps keep the first duplicate.
   */
  private List<UsdService> getServices(final UsdServiceManager serviceManager) {
    final Stream<UsdService> stream =
        Stream.of(
                serviceManager.getAllBuiltInServices().stream(),
                serviceManager.getAllSchemaDeclaredServices().stream(),
                serviceManager.getAllModuleDeclaredServices().stream())
            .flatMap(Function.identity());
    return stream
        .filter(service -> !SpecialServices.excludedServices.contains(service.getClass()))
        .filter(service -> !SpecialServices.excludedServiceKeys.contains(service.getServiceKey()))
        .collect(Collectors.toList());
  }

  /**
   * Builds a stateful predicate that passes an item only the first time its key is seen, because
   * Set.add returns false for a key already present. Each call makes a fresh set, so state is not
   * shared between pipelines.
   */
  private static <T> Predicate<T> distinctByKey(Function<? super T, ?> aKeyExtractor) {
    final ConcurrentHashMap.KeySetView<Object, Boolean> seen = ConcurrentHashMap.newKeySet();
    return item -> seen.add(aKeyExtractor.apply(item));
  }

  /**
   * For each input property, only the first declaration of a given name across all services is
   * kept. The sort is stable, so parameters with equal rank keep their encounter order, and the
   * LinkedHashMap preserves the sorted order for display. For example, scope ranks 13 and an
   * unlisted name ranks Integer.MAX_VALUE, so scope comes first.
   */
  private Map<String, WcgServiceParam> getServiceParamsByName(final List<UsdService> services) {
    return services.stream()
        .flatMap(this::streamDeclaredServiceProperties)
        .filter(aPropertyDeclaration -> Boolean.TRUE.equals(aPropertyDeclaration.getInput()))
        .filter(distinctByKey(JBSPropertyDeclaration::getName))
        .flatMap(this::jbsPropertyDeclarationToServiceParamStream)
        .sorted(
            Comparator.comparingInt(
                param -> {
                  int index = SpecialServiceParams.ordered.indexOf(param.getName());
                  // Names missing from the ordered list get the largest rank, so they go after
                  // every listed name instead of before them with rank -1.
                  if (index < 0) {
                    index = Integer.MAX_VALUE;
                  }
                  return index;
                }))
        .collect(
            Collectors.toMap(
                WcgServiceParam::getName,
                Function.identity(),
                (o1, o2) -> o1,
                LinkedHashMap::new));
  }

  /**
   * Keys each service as schemaFileName@serviceName when it is a data model service whose schema
   * has a file; for example, a.xsd with service export gives "a.xsd@export". Other services use
   * the bare name. On a key clash the first service's list is kept.
   */
  private Map<String, List<WcgServiceParam>> getParamsByService(final List<UsdService> services) {
    return services.stream()
        .collect(
            Collectors.toMap(
                aService -> {
                  final String schemaName =
                      (aService instanceof UsdDataModelService)
                          ? Optional.ofNullable(
                                  ((UsdDataModelService) aService)
                                      .getSchema()
                                      .getSchemaName()
                                      .getFileOrNull())
                              .map(File::getName)
                              .orElse(null)
                          : null;
                  return schemaName != null ? schemaName + "@" + aService.getName() : aService.getName();
                },
                this::getServiceParams,
                (wcgServiceParams, wcgServiceParams2) -> wcgServiceParams));
  }

  /**
   * Combines implicit selection parameters, chosen from the entity selection types the service
   * supports, with the parameters matching its own declared properties. Duplicates collapse in the
   * HashSet, and the list's order follows the set's iteration order.
   */
  private List<WcgServiceParam> getServiceParams(final UsdService aService) {
    // Workflow services are given no selection types, so they never receive branch, version,
    // instance, xpath or viewPublication.
    final Set<EntitySelectionType> enabledEntitySelectionType =
        ServiceKey.WORKFLOW.equals(aService.getServiceKey())
            ? Collections.emptySet()
            : aService.getEnabledEntitySelectionTypes();
    final boolean isOnDataspace =
        enabledEntitySelectionType.stream().anyMatch(EntitySelectionType::isOnDataspace);
    final boolean isOnNode =
        enabledEntitySelectionType.stream().anyMatch(EntitySelectionType::isOnNode);

    final Set<WcgServiceParam> params = new HashSet<>();

    // A service running on a dataspace or on a node needs the dataspace location: branch and
    // version.
    if (isOnDataspace || isOnNode) {
      params.add(serviceParamsByName.get(SpecialServiceParams.branch));
      params.add(serviceParamsByName.get(SpecialServiceParams.version));
    }
    // A node additionally needs the record instance, its xpath and the view publication.
    if (isOnNode) {
      params.add(serviceParamsByName.get(SpecialServiceParams.instance));
      params.add(serviceParamsByName.get(SpecialServiceParams.xpath));
      params.add(serviceParamsByName.get(SpecialServiceParams.viewPublication));
    }
    final List<WcgServiceParam> additionalParams =
        this.streamDeclaredServiceProperties(aService)
            .flatMap(this::propertyToServiceParams)
            .collect(Collectors.toList());
    params.addAll(additionalParams);
    return new LinkedList<>(params);
  }

  /**
   * Looks up the shared parameter built for this property name. Names that were never registered,
   * such as service, which is skipped during building, yield nothing.
   */
  private Stream<WcgServiceParam> propertyToServiceParams(final JBSPropertyDeclaration aParam) {
    final String name = aParam.getName();
    final WcgServiceParam param = serviceParamsByName.get(name);
    if (param == null) {
      return Stream.empty();
    }
    // firstCallDisplay always brings its predicate companion, since both were registered together
    // in jbsPropertyDeclarationToServiceParamStream.
    if (SpecialServiceParams.firstCallDisplay.equals(name)) {
      final WcgServiceParam predicateParam =
          serviceParamsByName.get(SpecialServiceParams.firstCallDisplayPredicate);
      return Stream.of(param, predicateParam);
    }
    return Stream.of(param);
  }

  /**
   * Builds the shared parameter for one property. Its form path is "serviceParam-" plus the name,
   * for example serviceParam-scope. Only scope and firstCallDisplay get a fixed choice list.
   */
  private Stream<WcgServiceParam> jbsPropertyDeclarationToServiceParamStream(
      final JBSPropertyDeclaration aProperty) {

    final String name = aProperty.getName();

    // The service parameter is never offered as an editable parameter.
    if (SpecialServiceParams.service.equals(name)) {
      return Stream.empty();
    }
    final List<NomenclatureItemValue<String>> nomenclature;
    // Scope choices use each scope's formatted value as the value and its label localized in the
    // session locale as the text.
    if (SpecialServiceParams.scope.equals(name)) {
      nomenclature =
          UIHttpManagerComponentBridge.getAllScopes().stream()
              .map(this::scopeToNomenclatureItemValue)
              .collect(Collectors.toList());
    } else if (SpecialServiceParams.firstCallDisplay.equals(name)) {
      nomenclature =
          Stream.of(FirstCallDisplayType.values())
              .map(this::enumerableToNomenclatureItemValue)
              .collect(Collectors.toList());
    } else {
      nomenclature = Collections.emptyList();
    }

    final WcgServiceParam param;
    // xpath uses its own label and no description, instead of the ones from the property
    // declaration.
    if (SpecialServiceParams.xpath.equals(name)) {
      // Override xpath label and description
      param =
          new WcgServiceParam(
              name,
              Path.parse("serviceParam-" + name),
              nomenclature,
              UiMessages.get_Wcg_Param_Xpath_Label(),
              null);
    } else {
      param =
          new WcgServiceParam(
              name,
              Path.parse("serviceParam-" + name),
              nomenclature,
              aProperty.getLabel(),
              aProperty.getDescription());
    }

    // firstCallDisplay also emits a free-text predicate parameter under its own name, which makes
    // it appear in serviceParamsByName.
    if (SpecialServiceParams.firstCallDisplay.equals(name)) {
      final WcgServiceParam predicateParam =
          new WcgServiceParam(
              SpecialServiceParams.firstCallDisplayPredicate,
              Path.parse("serviceParam-" + SpecialServiceParams.firstCallDisplayPredicate),
              Collections.emptyList(),
              UiMessages.get_Wcg_Param_FirstCallDisplayPredicate_Label(),
              UiMessages.get_Wcg_Param_FirstCallDisplayPredicate_Description());
      return Stream.of(param, predicateParam);
    }
    return Stream.of(param);
  }

  /**
   * Pairs the formatted scope with its label, localized in the session locale.
   */
  private NomenclatureItemValue<String> scopeToNomenclatureItemValue(
      final UIHttpManagerComponent.Scope scope) {
    return new NomenclatureItemValue<>(
        scope.format(),
        UIHttpManagerComponentBridge.getScopeLabel(scope).formatMessage(this.locale));
  }

  /**
   * Returns an empty stream when the service has no declaration, or when the declaration or its
   * property list is null, so callers need no null checks.
   */
  private Stream<JBSPropertyDeclaration> streamDeclaredServiceProperties(
      final UsdService aService) {
    return Optional.ofNullable(aService.getServiceDeclaration())
        .map(JBSServiceDeclaration::getDeclaration)
        .map(JBSDeclaration::getListBeanPropertyDeclaration)
        .map(beanInfos -> (Stream<JBSPropertyDeclaration>) beanInfos.stream())
        .orElse(Stream.empty());
  }

  /**
   * Pairs the enum's value, its constant name, with its label formatted in the session locale.
   */
  private NomenclatureItemValue<String> enumerableToNomenclatureItemValue(final Enumerable item) {
    return new NomenclatureItemValue<>(item.getValue(), item.getLabel().formatMessage(this.locale));
  }
}
