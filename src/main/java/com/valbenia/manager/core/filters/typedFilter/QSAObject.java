/*
 * Holds the state of an advanced table search, made of one quick-search string and a list of
 * structured criterion lines, and declares the dynamic data model the UI edits it through. load
 * reads a saved filter, creates and registers a fresh instance, and parses the stored predicate
 * into an AND of OR groups. It first merges one-second time ranges into equalities, then turns
 * each group into one line whose inputs are written through the ValidationContext. The context's
 * current path is shared state: every step moves it into the line or the values element it fills
 * and restores it in a finally block. buildDataModel declares the matching schema, with generic
 * inputs per simple type plus one input per searchable boolean or enumerated field.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.adaptation.xpath.XPsAtomicPredicateSpec;
import com.onwbp.adaptation.xpath.XPsLiteralSpec;
import com.onwbp.adaptation.xpath.XPsLogicalPredicateSpec;
import com.onwbp.adaptation.xpath.XPsPathSpec;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsPredicateSpecBuilder;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.adaptation.xpath.XPsSpecHelper;
import com.onwbp.base.misc.ClassUtils;
import com.onwbp.base.misc.JavaBeanSpecification;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.FacetGeneric;
import com.onwbp.base.schema.definition.FacetGenericOnEnumeration;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TypeBridge;
import com.onwbp.base.schema.definition.XsFormats;
import com.onwbp.base.schema.instance.GenericComplexObject;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.NomenclatureItem;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.advancedSearch.common.helper.UIQSAFilterHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.service.preferences.ViewsPreferencesPaths_5_0;
import com.valbenia.ui.dynamictyping.DataModelBuilder;
import com.valbenia.ui.dynamictyping.TypedExtensionsUIHelper;
import com.valbenia.ui.dynamictyping.TypedObject;
import com.valbenia.ui.dynamictyping.typedfilter.FacetVisitorOnTypedFilter;
import com.valbenia.ui.javascript.JS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Typed object whose registration key is the class short name suffixed with its id, so several
 * instances can be registered at once; its edited state lives in root.
 */
public final class QSAObject implements TypedObject {

  /**
   * Name of the root complex element; line paths are built as root/structuredSearch[index].
   */
  public static final Step ROOT = Step.parse("root");

  /**
   * Step names of the root's children, matching the elements created in buildQuickSearch and
   * buildStructuredSearch.
   */
  public static final class Root {
    private Root() {}

    public static final Step QUICK_SEARCH = Step.parse("quickSearch");
    public static final Step STRUCTURED_SEARCH = Step.parse("structuredSearch");

    /**
     * Step names of each structured-search line's children, in the order buildStructuredSearch
     * creates them.
     */
    public static final class StructuredSearch {
      private StructuredSearch() {}

      public static final Step LINE_ID = Step.parse("lineId");
      public static final Step PATH = Step.parse("path");
      public static final Step ACTIVATED = Step.parse("activated");
      public static final Step ADDITIONAL = Step.parse("additional");
      public static final Step OPERATOR = Step.parse("operator");
      public static final Step VALUES = Step.parse("values");
    }
  }

  /**
   * First steps of a line's path string: field/<field path> for table fields, validation/message
   * or validation/severity for validation criteria.
   */
  public static final class Category {
    private Category() {}

    public static final Step FIELD = Step.parse("field");
    public static final Step VALIDATION = Step.parse("validation");

    public static final class Validation {
      private Validation() {}

      public static final Step MESSAGE = Step.parse("message");
      public static final Step SEVERITY = Step.parse("severity");
    }
  }

  /**
   * Step names of the inputs under a line's values element; LIST is the repeated child inside an
   * enumerated field's group.
   */
  public static final class Inputs {
    private Inputs() {}

    /**
     * STRING_0 receives text-search literals and validation messages, REGEX_0 regex literals,
     * SEVERITY_0 the codes e, w and i.
     */
    public static final Step STRING_0 = Step.parse("stringValue");
    public static final Step REGEX_0 = Step.parse("regexValue");
    public static final Step INT_0 = Step.parse("intValue");
    public static final Step INTEGER_0 = Step.parse("integerValue");
    public static final Step DECIMAL_0 = Step.parse("decimalValue");
    public static final Step DATE_0 = Step.parse("dateValue");
    public static final Step TIME_0 = Step.parse("timeValue");
    public static final Step DATETIME_0 = Step.parse("datetimeValue");
    public static final Step SEVERITY_0 = Step.parse("severity");
    public static final Step LIST = Step.parse("list");
  }

  /**
   * Base of the per-instance registration key built in the constructor; getTypedObjectBeanKey
   * returns it without the id suffix.
   */
  private static final String BEAN_KEY = ClassUtils.getShortName(QSAObject.class);
  /**
   * Used as the maximum length of string inputs and as the total-digits facet of numeric inputs.
   */
  private static final int INPUT_MAX_LENGTH = 1000;

  /** Loads the saved filter with the given primary key and creates the matching quick search object. */
  public static QSAObject load(
      final UIBuilder builder, final TNode tableNode, final String primaryKey) {
    // Flow: fetch the filter, build and register a new object, fill it from the stored predicate,
    // install it, then unregister the previous one.
    final ManagerContext managerContext = ManagerContext.getManagerContext(builder);

    final Adaptation filter;
    try {
      filter = UIQSAFilterHelper.getFilterByPrimaryKey(managerContext, primaryKey);
    } catch (final IllegalArgumentException | PathAccessException | ClassCastException exception) {
      // Lookup failures are treated like an unknown key: the caller gets null and the current
      // object stays installed.
      return null;
    }

    if (filter == null) {
      return null;
    }

    // Read before the new object is installed so its registration can be released afterwards.
    final QSAObject previousObject = managerContext.getTableManagerContext().getQsaObject();

    final String quickSearch =
        filter.getString(ViewsPreferencesPaths_5_0._Preferences_TableFilters._QuickSearch);
    final String predicate =
        filter.getString(
            ViewsPreferencesPaths_5_0
                ._Preferences_TableFilters
                ._Predicate_FilterExpression);

    // A new unique id gives the new object its own bean key, so it can be registered while the
    // previous object is still registered.
    final QSAObject aCopy = new QSAObject(managerContext, managerContext.getNewUniqueId(), tableNode);
    aCopy.getRoot().setQuickSearch(quickSearch);

    try {
      // Registration must come first: the validation context used below is taken from the
      // registered location, so writes through it land in the new object's root.
      final Path typedObjectPath =
          TypedExtensionsUIHelper.register(
                  aCopy, aCopy.beanKeyInManagerContext, aCopy.getModuleName(), managerContext)
              .getLocationInContext();

      final ValidationContext vc = builder.getValueWrapper(typedObjectPath).getValidationContext();
      final Path valueCurrentPath = vc.getCurrentPath();

      try {
        // Makes Path.SELF-relative writes in setupStructuredSearch resolve inside the new object;
        // the old path is restored in the finally block.
        vc.setCurrentPath(typedObjectPath);
        setupStructuredSearch(aCopy, vc, predicate, tableNode);
        // refresh returns false when lines were dropped; the user is warned but the object is
        // still installed.
        if (!aCopy.refresh()) {
          builder.addJS(
              JS.EBX_UserMessageManager.addMessage(
                  builder.getMessageLocalized(
                      UiMessages.get_AdvancedQuickSearch_Criterion_HiddenField()),
                  Severity.WARNING.toParsableString()));
        }
        // Installed before the previous object is unregistered, so the table context always refers
        // to a registered object.
        managerContext.getTableManagerContext().setQsaObject(aCopy);
        TypedExtensionsUIHelper.unregister(previousObject.beanKeyInManagerContext, managerContext);
      } finally {
        vc.setCurrentPath(valueCurrentPath);
      }
    } catch (final Exception e) {
      // On any failure the new registration is removed so a half-filled object does not stay
      // registered, and the exception is rethrown to the caller.
      TypedExtensionsUIHelper.unregister(aCopy.beanKeyInManagerContext, managerContext);
      throw e;
    }

    return aCopy;
  }

  /**
   * Returns true when every line still refers to a searchable field; lines that are null or have
   * an empty path are skipped.
   */
  public boolean refresh() {
    boolean hasWarnings = false;
    final List<QSAStructuredSearch> structuredSearch = this.getRoot().getStructuredSearch();
    for (int i = 0; i < structuredSearch.size(); i++) {
      final QSAStructuredSearch item = structuredSearch.get(i);
      if (item != null
          && StringUtils.isNotEmpty(item.getPath())
          && !item.isSearchable(this.managerContext)) {
        hasWarnings = true;
        // Replaced by null rather than removed, so list positions of the other lines, used in
        // root/structuredSearch[index] paths, do not shift.
        structuredSearch.set(i, null);
      }
    }
    return !hasWarnings;
  }

  /**
   * Clears all lines, then adds one line per AND child of the parsed predicate and finally one
   * additional line whose id is the next index. An empty predicate yields only the additional
   * line, with id "0".
   */
  private static void setupStructuredSearch(
      final QSAObject qsaObject,
      final ValidationContext vc,
      final String predicate,
      final TNode tableNode) {
    qsaObject.getRoot().getStructuredSearch().clear();
    int index;
    if (StringUtils.isNotEmpty(predicate)) {
      XPsSpec xPredicate = XPsPredicateSpecBuilder.build(predicate, tableNode);
      xPredicate = normalize(xPredicate, tableNode);
      index = setupStructuredSearch(qsaObject, vc, xPredicate, tableNode);
    } else {
      index = 0;
    }
    addAdditionalCriterion(qsaObject, index);
  }

  /**
   * Flattens the spec; a spec that is not an AND is returned flattened. Inside an AND, a
   * DATE_AFTER_OR_EQUAL on a datetime or time field directly followed by a DATE_BEFORE on the same
   * path exactly 1000 ms later becomes one DATE_EQUAL with the start literal. All other children
   * keep their order.
   */
  private static XPsSpec normalize(final XPsSpec xPredicate, final TNode tableNode) {
    final XPsSpec xFlatPredicate = XPsSpecHelper.flatten(xPredicate);
    final XPsLogicalPredicateSpec logicalAnd = XPsSpecHelper.asLogicalAndSpec(xFlatPredicate);
    if (logicalAnd == null) {
      return xFlatPredicate;
    }

    final XPsLogicalPredicateSpec result = new XPsLogicalPredicateSpec(XPsLogicalPredicateSpec.L_AND);
    // Start of a possible range, held back until the next child shows whether it closes the range.
    XPsAtomicPredicateSpec seekingDateEnd = null;
    for (final Iterator<XPsSpec> iterator = logicalAnd.getChildren().iterator();
        iterator.hasNext();
        ) {
      final XPsSpec child = iterator.next();
      final XPsAtomicPredicateSpec atomic = XPsSpecHelper.asAtomicSpec(child);
      if (atomic != null) {
        final Path path = atomic.getPath();
        if (path != null) {
          final TNode tNode = tableNode.getOccurrenceRootNode().getTNode(path);
          final SchemaTypeName type = tNode.getXsTypeName();
          // Only held back when another child follows; a start in last position falls through and
          // is added as is.
          if (XPoAtomic.DATE_AFTER_OR_EQUAL.equals(atomic.getOperator()) && iterator.hasNext()) {
            if (SchemaTypeName.XS_DATETIME.equals(type) || SchemaTypeName.XS_TIME.equals(type)) {
              // A second start before any end flushes the pending one first, so it is not lost.
              if (seekingDateEnd != null) {
                result.addChild(seekingDateEnd);
              }
              seekingDateEnd = atomic;
              continue;
            }
          } else if (XPoAtomic.DATE_BEFORE.equals(atomic.getOperator()) && seekingDateEnd != null) {
            // An end on another path does not close the range; execution falls through, flushing
            // the start and keeping the end.
            if (seekingDateEnd.getPath().equals(path)) {
              final String dateEndLiteral =
                  XPsSpecHelper.asLiteralSpec(atomic.getRightPart()).getLiteralExpression();
              final Date dateEnd = (Date) XsFormats.SINGLETON.parse(dateEndLiteral, type);
              final String dateStartLiteral =
                  XPsSpecHelper.asLiteralSpec(seekingDateEnd.getRightPart()).getLiteralExpression();
              final Date dateStart = (Date) XsFormats.SINGLETON.parse(dateStartLiteral, type);
              // Enter here only if the dateEnd is the same that the dateStart plus one second
              // in order to support the automatic date range
              if (dateEnd.getTime() == dateStart.getTime() + 1000) {
                // Example: a time field with >= 10:15:30 followed by < 10:15:31 differs by 1000 ms
                // and becomes = 10:15:30; with < 10:15:32 both children are kept.
                result.addChild(
                    new XPsAtomicPredicateSpec(
                        seekingDateEnd.getLeftPart(),
                        XPoAtomic.DATE_EQUAL,
                        seekingDateEnd.getRightPart()));
                seekingDateEnd = null;
                continue;
              }
            }
          }
        }
      }
      // a pending range start that was not merged is kept as is
      if (seekingDateEnd != null) {
        result.addChild(seekingDateEnd);
      }
      seekingDateEnd = null;
      // Every child not consumed above is added in its original position.
      result.addChild(child);
    }
    return result;
  }

  /**
   * Wraps a non-AND spec into a one-child AND so both shapes share one loop; each child becomes
   * one line and the returned index is the number of lines added.
   */
  private static int setupStructuredSearch(
      final QSAObject qsaObject, final ValidationContext vc, final XPsSpec spec, final TNode base) {
    final XPsLogicalPredicateSpec logicalAnd = XPsSpecHelper.asLogicalAndSpec(spec);
    if (logicalAnd == null) {
      final XPsPredicateSpec pred = new XPsLogicalPredicateSpec(XPsLogicalPredicateSpec.L_AND);

      pred.addChild(spec);
      return setupStructuredSearch(qsaObject, vc, pred, base);
    }

    int index = 0;
    for (final XPsSpec child : spec.getChildren()) {
      // The index is threaded through so line ids run 0, 1, 2 in predicate order.
      index = addCriterion(qsaObject, vc, (XPsPredicateSpec) child, base, index);
    }
    return index;
  }

  /**
   * Turns one AND child into one line and returns the next index. A non-OR child is wrapped into a
   * one-child OR. Every OR child must be atomic and is assumed to refer to the field of the first
   * child.
   */
  private static int addCriterion(
      final QSAObject qsaObject,
      final ValidationContext vc,
      final XPsPredicateSpec andChildSpec,
      final TNode base,
      final int aIndex) {

    // manage top-level: each one must be "or"
    final XPsLogicalPredicateSpec logicalOr = XPsSpecHelper.asLogicalOrSpec(andChildSpec);
    if (logicalOr == null) {
      final XPsLogicalPredicateSpec p = new XPsLogicalPredicateSpec(XPsLogicalPredicateSpec.L_OR);

      p.addChild(andChildSpec);
      return addCriterion(qsaObject, vc, p, base, aIndex);
    }

    int index = aIndex;
    // Saved so the finally block can restore it even when parsing throws; exceptions propagate to
    // load, which unregisters the new object.
    final Path oldPath = vc.getCurrentPath();
    try {
      // sample on one argument: all predicates refer to the same expression so we select the first
      // one
      final List<XPsSpec> children = logicalOr.getChildren();
      final XPsAtomicPredicateSpec firstAtomic = XPsSpecHelper.asAtomicSpec(children.get(0));
      if (firstAtomic == null) {
        throw new IllegalArgumentException();
      }
      // A missing left part gives no field node, and the line is then built as a validation
      // criterion.
      final Path path =
          Optional.ofNullable(firstAtomic.getLeftPart())
              .map(XPsPathSpec::getPath)
              .orElse(null);
      final TNode tNode =
          (path != null) ? base.getOccurrenceRootNode().getTNode(path) : null;
      final SchemaTypeName type = (tNode != null) ? tNode.getXsTypeName() : null;

      final Map<XPoAtomic, List<String>> values = new HashMap<>();
      for (final XPsSpec item : children) {
        // A non-atomic child here raises ClassCastException, which load also turns into
        // unregistering and rethrowing.
        final XPsAtomicPredicateSpec atomic = (XPsAtomicPredicateSpec) item;
        final XPoAtomic operator = atomic.getOperator();
        // The entry is created before the no-right-part check, so such operators appear as keys
        // with empty lists. For example, two equality literals a and b plus one no-right-part
        // operator give two keys, with lists [a, b] and [].
        final List<String> list = values.computeIfAbsent(operator, op -> new LinkedList<>());
        if (operator.isNoRightPartOperator()) {
          continue;
        }

        final XPsLiteralSpec literal = XPsSpecHelper.asLiteralSpec(atomic.getRightPart());
        if (literal == null) {
          throw new IllegalArgumentException();
        }
        list.add(literal.getLiteralExpression());
      }

      final boolean isEnum = (tNode != null) && QSAStructuredSearch.isEnumerated(tNode);

      final XPoAtomic operator;
      // Boolean and enumerated fields store no operator; their chosen values alone carry the
      // criterion.
      if (SchemaTypeName.XS_BOOLEAN.equals(type)) {
        operator = null;
      } else if ((tNode != null) && isEnum) {
        operator = null;
      } else {
        // Takes the first key of the map, which is the only key when the OR group uses a single
        // operator.
        operator = values.keySet().iterator().next();
      }

      final QSAStructuredSearch bean = new QSAStructuredSearch();
      // Added before its values are written; since the list was cleared and lines are added in
      // order, its position equals index, which the path set below relies on.
      qsaObject.getRoot().getStructuredSearch().add(bean);
      bean.setOperator((operator != null) ? operator.toXML() : null);
      bean.setActivated(true);
      bean.setAdditional(false);
      bean.setLineId(Integer.toString(index));

      // Points the context at this line so the Path.SELF values path below resolves inside it.
      vc.setCurrentPath(Path.SELF.add(ROOT).add(Root.STRUCTURED_SEARCH).addIndex(index));
      final GenericComplexObject value = new GenericComplexObject();
      // Initialized from the data-model node of the values element so the later writes find typed
      // children.
      value._initialize(vc.getValueWrapper(Path.SELF.add(Root.StructuredSearch.VALUES)).getTNode());
      bean.setValues(value);

      if (tNode != null) {
        // Stored as field/<field path>, the form refresh checks for searchability.
        bean.setPath(Path.ROOT.add(Category.FIELD).add(path).format());
        setValuesForNode(tNode, vc, values, isEnum);
      } else {
        // Without a field node the first atomic child alone supplies the message or severity
        // criterion.
        setValuesForValidation(bean, vc, firstAtomic);
      }
    } finally {
      vc.setCurrentPath(oldPath);
    }
    ++index;

    return index;
  }

  /**
   * Writes the values of a field line under its values element. A single text-search or regex
   * operator stores its one literal in the generic string or regex input and returns. Otherwise
   * the field's default step receives the parsed value, under step/list when the field is
   * enumerated.
   */
  private static void setValuesForNode(
      final TNode tNode,
      final ValidationContext vc,
      final Map<XPoAtomic, List<String>> values,
      final boolean isEnum) {
    final Path oldPath = vc.getCurrentPath();
    try {
      vc.setCurrentPath(Path.SELF.add(Root.StructuredSearch.VALUES));

      if (values.size() == 1) {
        final Map.Entry<XPoAtomic, List<String>> entry = values.entrySet().iterator().next();
        final XPoAtomic operator = entry.getKey();

        if (operator.isTextSearchPredicate()) {
          final List<String> list = entry.getValue();
          // Exactly one literal is accepted; for example two OR'd text searches on the same field
          // throw.
          if (list.size() != 1) throw new IllegalArgumentException();
          setValue(vc, Inputs.STRING_0, list.get(0));
          return;
        } else if (XPoAtomic.isRightPartRegexOperatorXMLExpression(operator.toXML())) {
          final List<String> list = entry.getValue();
          if (list.size() != 1) throw new IllegalArgumentException();
          setValue(vc, Inputs.REGEX_0, list.get(0));
          return;
        }
      }

      final Step step = QSAStructuredSearch.getDefaultStepForValue(tNode);

      // A field without a default input step leaves the values element empty.
      if (step == null) {
        return;
      }

      final Object value = parseValue(tNode, values);

      if (isEnum) {
        // Matches the group built in buildValuesForNode, whose repeated child is named list.
        vc.set(Path.SELF.add(step).add(Inputs.LIST), value);
      } else {
        setValue(vc, step, value);
      }
    } finally {
      vc.setCurrentPath(oldPath);
    }
  }

  /**
   * Fills a validation line: the right part is the message, the optional right part a
   * comma-separated severity list, and both must be literals. A non-empty message wins; otherwise
   * the severities are used; both empty throws.
   */
  private static void setValuesForValidation(
      final QSAStructuredSearch bean,
      final ValidationContext vc,
      final XPsAtomicPredicateSpec predicate) {
    final Path oldPath = vc.getCurrentPath();
    try {
      vc.setCurrentPath(Path.SELF.add(Root.StructuredSearch.VALUES));

      final XPsLiteralSpec messageLiteral = XPsSpecHelper.asLiteralSpec(predicate.getRightPart());
      if (messageLiteral == null) {
        throw new IllegalArgumentException();
      }

      final XPsLiteralSpec severityLiteral =
          XPsSpecHelper.asLiteralSpec(predicate.getOptionalRightPart());
      if (severityLiteral == null) {
        throw new IllegalArgumentException();
      }

      final String message = messageLiteral.getLiteralExpression();
      final String severities = severityLiteral.getLiteralExpression();
      if (StringUtils.isNotEmpty(message)) {
        bean.setPath(Path.ROOT.add(Category.VALIDATION).add(Category.Validation.MESSAGE).format());
        setValue(vc, Inputs.STRING_0, message);
      } else if (StringUtils.isNotEmpty(severities)) {
        bean.setPath(Path.ROOT.add(Category.VALIDATION).add(Category.Validation.SEVERITY).format());
        // At most three codes, matching the three severities and the input's maximum occurrence of
        // 3.
        final List<String> list = new ArrayList<>(3);
        Arrays.stream(severities.split(","))
            .map(
                s -> {
                  final Severity severity = Severity.parseLabel(s);
                  if (Severity.INFO.equals(severity)) {
                    return "i";
                  } else if (Severity.WARNING.equals(severity)) {
                    return "w";
                  } else if (Severity.ERROR.equals(severity)) {
                    return "e";
                  } else {
                    throw new IllegalArgumentException();
                  }
                })
            .forEach(list::add);
        setValue(vc, Inputs.SEVERITY_0, list);
      } else {
        throw new IllegalArgumentException();
      }
    } finally {
      vc.setCurrentPath(oldPath);
    }
  }

  /**
   * Booleans give a list of strings, with "notAssigned" for operators without a right part,
   * matching the enumeration built in buildValuesForNode. Other fields give parsed values, keep
   * table-reference keys as raw strings, and use null for no-right-part operators.
   */
  private static Object parseValue(final TNode tNode, final Map<XPoAtomic, List<String>> values) {
    final SchemaTypeName xsTypeName = tNode.getXsTypeName();
    if (SchemaTypeNameHelper.isTypeBoolean(xsTypeName)) {
      final List<String> list = new ArrayList<>(3);
      for (final Map.Entry<XPoAtomic, List<String>> entry : values.entrySet()) {
        final XPoAtomic operator = entry.getKey();
        if (operator.isNoRightPartOperator()) {
          // an operator without right part stands for "not assigned"
          list.add("notAssigned");
        } else {
          list.addAll(entry.getValue());
        }
      }
      return list;
    }

    final SchemaFacetEnumeration facetEnumeration = tNode.getFacetEnumeration();
    final boolean isTableRef = (facetEnumeration != null) && facetEnumeration.isEnumerationTableRef();

    final List<Object> list = new LinkedList<>();
    for (final Map.Entry<XPoAtomic, List<String>> entry : values.entrySet()) {
      final XPoAtomic operator = entry.getKey();
      final List<String> strings = entry.getValue();
      if (operator.isNoRightPartOperator()) {
        // A null element stands for an operator without a right part.
        list.add(null);
      } else if (strings != null) {
        if (isTableRef) {
          list.addAll(strings);
        } else {
          for (final String str : strings) {
            final Object converted = XsFormats.SINGLETON.parse(str, xsTypeName);
            list.add(converted);
          }
        }
      }
    }
    // Non-enumerated fields hold one value: none gives null, one gives that value, more throws.
    if (!QSAStructuredSearch.isEnumerated(tNode)) {
      if (list.isEmpty()) {
        return null;
      } else if (list.size() == 1) {
        return list.get(0);
      } else {
        throw new IllegalArgumentException();
      }
    }
    return list;
  }

  /**
   * Appended last with the next free index, so its lineId follows those of the parsed lines.
   */
  private static void addAdditionalCriterion(final QSAObject qsaObject, final int index) {
    qsaObject
        .getRoot()
        .getStructuredSearch()
        .add(QSAStructuredSearch.createAdditionalStructuredSearch(Integer.toString(index)));
  }

  private static void setValue(
      final ValidationContext context, final Step path, final Object value) {
    // Resolved relative to the context's current path, which the callers point at a values
    // element.
    context.set(Path.SELF.add(path), value);
  }

  /**
   * Shared with the table context; supplies the session locale, the table and searchability
   * checks.
   */
  private final ManagerContext managerContext;

  /**
   * Prefix of every parameter name produced by getParameterName.
   */
  private final String typedObjectID;

  /**
   * Registration key used when registering, unregistering and building components for this
   * instance.
   */
  private final String beanKeyInManagerContext;

  /**
   * Table whose searchable fields define the operator enumeration and the per-field inputs.
   */
  private final TNode tableNode;

  /**
   * Edited state; replaced wholesale by setRoot, for example when copying.
   */
  private QSAObjectRoot root = new QSAObjectRoot();

  public QSAObject(final ManagerContext manager, final String id, final TNode tableNode) {
    this.managerContext = manager;
    this.typedObjectID = id;
    this.beanKeyInManagerContext = BEAN_KEY + '_' + id;
    this.tableNode = tableNode;
  }

  @Override
  public void buildDataModel(final DataModelBuilder builder) {
    // Computed once and shared by the operator enumeration and the values builder so both cover
    // the same fields.
    final List<TNode> searchableNodesList =
        UISimpleFilterHelper.getSearchableNodesList(
            this.tableNode.getTableOccurrenceRootNode(), false, this.managerContext);

    final DataModelBuilder root = builder.createComplexElement(ROOT);
    root.setClassToInstantiate(QSAObjectRoot.class);

    this.buildQuickSearch(root);
    this.buildStructuredSearch(root, searchableNodesList);
  }

  private void buildQuickSearch(final DataModelBuilder root) {
    final DataModelBuilder quickSearch =
        root.createElement(Root.QUICK_SEARCH, SchemaTypeName.XS_STRING);
    quickSearch.setUIBean(QSAQuickSearchWidget.class.getName());
    quickSearch.getFacade().addFacetMaxLength(INPUT_MAX_LENGTH);
  }

  private void buildStructuredSearch(
      final DataModelBuilder root, final List<TNode> searchableNodesList) {

    final DataModelBuilder structuredSearch =
        root.createComplexElement(Root.STRUCTURED_SEARCH);
    // A search may have no line at all and any number of lines.
    structuredSearch.setMinOccurs(0);
    structuredSearch.setMaxOccursAsUnbounded();
    structuredSearch.setUIBean(QSAStructureSearchWidget.class.getName());
    structuredSearch.setClassToInstantiate(QSAStructuredSearch.class);

    this.buildLineId(structuredSearch);
    this.buildPath(structuredSearch);
    this.buildActivated(structuredSearch);
    this.buildAdditional(structuredSearch);
    this.buildOperator(structuredSearch, searchableNodesList);
    this.buildValues(structuredSearch, searchableNodesList);
  }

  private void buildLineId(final DataModelBuilder structuredSearch) {
    final DataModelBuilder lineId =
        structuredSearch.createElement(Root.StructuredSearch.LINE_ID, SchemaTypeName.XS_STRING);
    // Each line has a single line id, used to address it by index.
    lineId.setMaxOccurs(1);
  }

  private void buildPath(final DataModelBuilder structuredSearch) {
    final DataModelBuilder path =
        structuredSearch.createElement(Root.StructuredSearch.PATH, SchemaTypeName.XS_STRING);
    path.setUIBean(QSAPathWidget.class.getName());
  }

  private void buildActivated(final DataModelBuilder searchByValue) {
    final DataModelBuilder activated =
        searchByValue.createElement(Root.StructuredSearch.ACTIVATED, SchemaTypeName.XS_BOOLEAN);
    activated.setUIBean(QSAActivatedWidget.class.getName());
  }

  private void buildAdditional(final DataModelBuilder searchByValue) {
    // Declared without a widget; parsed lines set it to false and the appended line comes from
    // createAdditionalStructuredSearch.
    searchByValue.createElement(Root.StructuredSearch.ADDITIONAL, SchemaTypeName.XS_BOOLEAN);
  }

  private void buildOperator(
      final DataModelBuilder strategyValues, final List<TNode> allowedNodes) {
    final DataModelBuilder operator =
        strategyValues.createElement(Root.StructuredSearch.OPERATOR, SchemaTypeName.XS_STRING);
    operator.setUIBean(QSAOperatorWidget.class.getName());
    // Allowed operator values are computed from the searchable fields.
    operator.addFacet(new FacetGenericOnEnumeration(new QSAOperatorEnumeration(allowedNodes)));
  }

  private void buildValues(
      final DataModelBuilder strategyValues, final List<TNode> searchableNodesList) {
    final DataModelBuilder values = strategyValues.createComplexElement(Root.StructuredSearch.VALUES);
    values.setUIBean(QSAValuesWidget.class.getName());

    // Generic inputs shared by all fields of a type come first, then one input per searchable
    // field.
    buildStringValues(values);

    // regex value
    buildRegexValues(values);

    buildIntValues(values);
    buildIntegerValues(values);
    buildDecimalValues(values);

    buildDateValues(values);
    buildDateTimeValues(values);
    buildTimeValues(values);

    // validation severity
    buildSeverityValues(values);

    // one input per searchable node
    for (final TNode node : searchableNodesList) {
      buildValuesForNode(values, node);
    }
  }

  private void buildStringValues(final DataModelBuilder values) {
    final DataModelBuilder string =
        values.createElement(Inputs.STRING_0, SchemaTypeName.XS_STRING);
    // Text and number inputs require a value, while the date, time and datetime inputs may stay
    // empty.
    string.setMinOccurs(1);
    string.setUIBean(QSAPlainStringWidget.class.getName());
    string.setLabel(UiMessages.get_AdvancedQuickSearch_Input_Label());
    string.getFacade().addFacetMaxLength(INPUT_MAX_LENGTH);
  }

  private void buildRegexValues(final DataModelBuilder values) {
    final DataModelBuilder regex = values.createElement(Inputs.REGEX_0, SchemaTypeName.XS_STRING);
    regex.setMinOccurs(1);
    regex.setUIBean(QSAPlainStringWidget.class.getName());
    regex.setLabel(UiMessages.get_AdvancedQuickSearch_Input_Label());
    // The regex input gets its own constraint bean.
    regex.addFacet(
        new FacetGeneric(new JavaBeanSpecification(QSARegexConstraint.class.getName(), regex.getModuleName())));
    regex.getFacade().addFacetMaxLength(INPUT_MAX_LENGTH);
  }

  private void buildIntValues(final DataModelBuilder values) {
    final DataModelBuilder number = values.createElement(Inputs.INT_0, SchemaTypeName.XS_INT);
    number.setMinOccurs(1);
    number.setUIBean(QSAValueWidget.class.getName());
    number.setLabel(UiMessages.get_AdvancedQuickSearch_Input_Label());
    // Caps numbers at INPUT_MAX_LENGTH digits.
    number.getFacade().addFacetTotalDigits(INPUT_MAX_LENGTH);
  }

  private void buildIntegerValues(final DataModelBuilder values) {
    final DataModelBuilder number = values.createElement(Inputs.INTEGER_0, SchemaTypeName.XS_INTEGER);
    number.setMinOccurs(1);
    number.setUIBean(QSAValueWidget.class.getName());
    number.setLabel(UiMessages.get_AdvancedQuickSearch_Input_Label());
    number.getFacade().addFacetTotalDigits(INPUT_MAX_LENGTH);
  }

  private void buildDecimalValues(final DataModelBuilder values) {
    final DataModelBuilder number =
        values.createElement(Inputs.DECIMAL_0, SchemaTypeName.XS_DECIMAL);
    number.setMinOccurs(1);
    number.setUIBean(QSAValueWidget.class.getName());
    number.setLabel(UiMessages.get_AdvancedQuickSearch_Input_Label());
    number.getFacade().addFacetTotalDigits(INPUT_MAX_LENGTH);
  }

  private void buildDateValues(final DataModelBuilder values) {
    final DataModelBuilder date = values.createElement(Inputs.DATE_0, SchemaTypeName.XS_DATE);
    date.setMinOccurs(0);
    date.setUIBean(QSADateWidget.class.getName());
    date.setLabel(UiMessages.get_AdvancedQuickSearch_Input_Label());
    // The date, time and datetime inputs share one constraint bean.
    date.addFacet(
        new FacetGeneric(new JavaBeanSpecification(QSADateConstraint.class.getName(), date.getModuleName())));
  }

  private void buildTimeValues(final DataModelBuilder values) {
    final DataModelBuilder time = values.createElement(Inputs.TIME_0, SchemaTypeName.XS_TIME);
    time.setMinOccurs(0);
    time.setUIBean(QSATimeWidget.class.getName());
    time.setLabel(UiMessages.get_AdvancedQuickSearch_Input_Label());
    time.addFacet(
        new FacetGeneric(new JavaBeanSpecification(QSADateConstraint.class.getName(), time.getModuleName())));
  }

  private void buildDateTimeValues(final DataModelBuilder values) {
    final DataModelBuilder dateTime = values.createElement(Inputs.DATETIME_0, SchemaTypeName.XS_DATETIME);
    dateTime.setMinOccurs(0);
    dateTime.setUIBean(QSADateTimeWidget.class.getName());
    dateTime.setLabel(UiMessages.get_AdvancedQuickSearch_Input_Label());
    dateTime.addFacet(
        new FacetGeneric(new JavaBeanSpecification(QSADateConstraint.class.getName(), dateTime.getModuleName())));
  }

  private void buildSeverityValues(final DataModelBuilder values) {
    final DataModelBuilder severity = values.createElement(Inputs.SEVERITY_0, SchemaTypeName.XS_STRING);
    severity.setMinOccurs(1);
    severity.setMaxOccurs(3);
    severity.setUIBean(QSASeverityWidget.class.getName());
    severity.setLabel(UiMessages.get_AdvancedQuickSearch_Input_Label());
    // Codes and labels are paired by position; setValuesForValidation produces exactly these
    // codes.
    final Object[] enumValues = {"e", "w", "i"};
    final UserMessage[] enumLabels = {
      CoreMessages.get_Severity_Type_Error(),
      CoreMessages.get_Severity_Type_Warning(),
      CoreMessages.get_Severity_Type_Info()
    };
    severity.addFacetEnumerationWithLabels(enumValues, enumLabels);
  }

  private void buildValuesForNode(final DataModelBuilder values, final TNode child) {
    // Complex, table and association nodes get no value input.
    if (child.isComplex()
        || child.isTableNode()
        || child.isAssociationNode()) {
      return;
    }
    final SchemaTypeName xsTypeName = child.getType().getXsTypeName();
    if (SchemaTypeName.OSD_RESOURCE.equals(xsTypeName)) {
      // resource nodes get no value input
      return;
    }
    final SchemaFacetEnumeration enumeration = child.getFacetEnumeration();
    // Only boolean and enumerated fields get an input of their own here; other simple fields rely
    // on the generic inputs.
    if (SchemaTypeNameHelper.isTypeBoolean(xsTypeName)) {
      final Step step = QSAStructuredSearch.getWidgetStep(child);
      final DataModelBuilder variable =
          values.createElement(step, SchemaTypeName.XS_STRING);
      variable.setMinOccurs(1);
      variable.setMaxOccurs(3);
      variable.setLabel(UiMessages.get_AdvancedQuickSearch_Input_Label());
      variable.setUIBean(QSABooleanWidget.class.getName());
      // Three choices in a fixed order; "notAssigned" is the same string parseValue writes for
      // operators without a right part.
      final Object[] enumValues = {
        QSABooleanWidget.TRUE_STRING, QSABooleanWidget.FALSE_STRING, "notAssigned"
      };
      final UserMessage[] enumLabels = {
        EbxMessages.get_Filter_Ssf_Boolean_Label_True(),
        EbxMessages.get_Filter_Ssf_Boolean_Label_False(),
        EbxMessages.get_Filter_Ssf_Boolean_Label_Undefined()
      };
      // A static enumeration on a boolean overrides the true and false labels with its own, in the
      // session locale; other items are ignored.
      if (enumeration != null
          && enumeration.isEnumerationStatic()
          && enumeration.getNomenclature() != null) {
        for (final NomenclatureItem<Object> item :
            enumeration.getNomenclature().getItems()) {
          if (Boolean.TRUE.equals(item.getValue())) {
            enumLabels[0] =
                UserMessage.createInfo(
                    item.getLabel(this.managerContext.getSession().getLocale()));
          } else if (Boolean.FALSE.equals(item.getValue())) {
            enumLabels[1] =
                UserMessage.createInfo(
                    item.getLabel(this.managerContext.getSession().getLocale()));
          } // else ignore it
        }
      }
      variable.addFacetEnumerationWithLabels(enumValues, enumLabels);
    } else if (QSAStructuredSearch.isEnumerated(child)) {
      final Step step = QSAStructuredSearch.getWidgetStep(child);
      // A single group wrapping a repeatable list, matching the step/list path written by
      // setValuesForNode.
      final DataModelBuilder group = values.createComplexElement(step);
      group.setMinOccurs(1);
      group.setMaxOccurs(1);
      group.setClassToInstantiate(QSAEnumerationWrapper.class);
      group.setLabel(UiMessages.get_AdvancedQuickSearch_Input_Label());
      group.setUIBean(QSAEnumerationWidget.class.getName());
      final DataModelBuilder variable = group.createElement(Inputs.LIST, child.getXsTypeName());
      variable.setMinOccurs(0);
      variable.setMaxOccursAsUnbounded();
      variable.setLabel(UiMessages.get_AdvancedQuickSearch_Input_Label());
      // The visitor applies the field's own facets to the list element, so the input is
      // constrained like the field itself.
      final FacetVisitorOnTypedFilter visitor =
          new FacetVisitorOnTypedFilter(
              this.managerContext.getTableManagerContext().getTable(), child, variable);
      TypeBridge.getFacetsIterator(child.getType()).forEachRemaining(facet -> facet.accept(visitor));
    }
  }

  @Override
  public ParameterName getParameterName(final Path path) {
    // Prefixing with the typed object id keeps parameter names of different instances apart.
    return ParameterName.forPath(Path.parse(this.typedObjectID).add(path));
  }

  @Override
  public ModuleName getModuleName() {
    return ModuleName.MANAGER_NAME;
  }

  @Override
  public String getTypedObjectBeanKey() {
    return BEAN_KEY;
  }

  @Override
  public final UIComponentChangingValue getComponent(final UIBuilder builder, final Path aPath) {
    // Uses the per-instance key, so the component reads the state of this instance.
    return TypedExtensionsUIHelper.createUIComponentForProperty(
        aPath, this, this.beanKeyInManagerContext, this.getModuleName(), builder);
  }

  public QSAObjectRoot getRoot() {
    return this.root;
  }

  public void setRoot(final QSAObjectRoot root) {
    this.root = root;
  }

  public XPsPredicateSpec getStructuredSearchSpec() {
    // Builds the predicate back from the lines, the reverse of what load parses.
    return this.root.getStructuredSearchSpec(this.managerContext, this.tableNode);
  }

  public QSAObject getCopy() {
    // Keeps the same id, unlike load, which gives the new object a fresh one; the root is copied
    // through its own getCopy.
    final QSAObject aCopy = new QSAObject(this.managerContext, this.typedObjectID, this.tableNode);
    aCopy.setRoot(this.getRoot().getCopy());
    return aCopy;
  }

  @Override
  public CfContent getContainerInstance() {
    return this.managerContext.getTableManagerContext().getTable().getContainerAdaptation();
  }
}
