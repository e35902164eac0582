/*
 * Holds one line of a structured search: a path string, an operator token, an activation flag, an
 * "additional" flag and a container of input values. It also turns that line into an XPath
 * predicate spec for a table. pathMatch is the central dispatcher: it parses the path, reads its
 * first step as a category and hands control to the field, validation or default branch of an
 * OperatorMatcher. getDefaultOperator, toXPsSpec and isSearchable each supply their own matcher.
 * The static helpers choose the operators a field offers, the value step that holds its input and
 * whether it is enumerated, and toXPsSpec reads values under those same steps.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.validation.ValidationBridge;
import com.onwbp.adaptation.xpath.XPathDataType;
import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.adaptation.xpath.XPsAtomicPredicateSpec;
import com.onwbp.adaptation.xpath.XPsExpressionSpec;
import com.onwbp.adaptation.xpath.XPsLiteralSpec;
import com.onwbp.adaptation.xpath.XPsLogicalPredicateSpec;
import com.onwbp.adaptation.xpath.XPsNumberSpec;
import com.onwbp.adaptation.xpath.XPsPathSpec;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.adaptation.xpath.XPsStringSpec;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TNodeRoot;
import com.onwbp.base.schema.definition.XsFormats;
import com.onwbp.base.schema.instance.GenericComplexObject;
import com.onwbp.base.text.Severity;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.tools.StreamUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class QSAStructuredSearch
{

    /**
     * Callback for the three outcomes of pathMatch: a resolved field node, a validation target
     * step, or neither. Each caller picks its own result type T.
     */
    public interface OperatorMatcher<T> 
    {
        
        /* **************** Field **************** */
        
        T caseField(TNode aNode);
        
        /* **************** Validation **************** */
        
        T caseValidation(Step target);
        
        /* **************** Default **************** */
        
        T defaultValue();

    }
    
    /**
     * The line is marked additional and deactivated, and its path, operator and values stay null.
     * So toXPsSpec returns null for it and isSearchable reports false until those are set.
     */
    public static QSAStructuredSearch createAdditionalStructuredSearch(String lineId)
    {
        QSAStructuredSearch additionalStructuredSearch = new QSAStructuredSearch();
        additionalStructuredSearch.setLineId(lineId);
        additionalStructuredSearch.setAdditional(true);
        additionalStructuredSearch.setActivated(false);
        return additionalStructuredSearch;
    }
    
    /**
     * isOperatorAllowed drops these from every field's operator list. toXPsSpec still builds
     * STRING_CONTAINS_VALIDATION_MESSAGE directly in its validation branch, which does not pass
     * through this filter.
     */
    private static final Set<XPoAtomic> EXCLUDED_OPERATORS = new HashSet<>(Arrays.asList(
            XPoAtomic.STRING_CONTAINS_RECORD_LABEL,
            XPoAtomic.STRING_CONTAINS_VALIDATION_MESSAGE,
            XPoAtomic.HAS_VALIDATION_ITEM));
    
    private String lineId;

    private String path;

    private boolean activated;
    
    /**
     * XML token of the operator, as produced by XPoAtomic.toXML in getDefaultOperator and parsed
     * back with buildFromXMLToken in toXPsSpec.
     */
    private String operator;
    
    /**
     * Input values keyed by steps such as QSAObject.Inputs constants or getWidgetStep results.
     * toXPsSpec casts what it reads according to the field's schema type.
     */
    private GenericComplexObject values;
    
    private boolean isAdditional;
    
    /**
     * An empty or null path goes straight to the default branch. Otherwise the first remaining
     * step is the category and the steps after it are the target.
     */
    public <T> T pathMatch(TNode tableNode, OperatorMatcher<T> aMatcher)
    {
        String pathString = this.getPath();
        if (StringUtils.isEmpty(pathString)) {
            return aMatcher.defaultValue();
        }
        Path path = Path.parse(pathString);
        // For a relative path the first step is dropped, so the category is read from the step
        // that follows it.
        if (path.isRelative()) {
            path = path.getSubPath(1);
        }
        Step category = path.getFirstStep();

        Path rest = path.getSubPath(1);

        if (QSAObject.Category.FIELD.equals(category)) {

            // The remaining steps are prefixed with the self step so they resolve beneath the
            // table node's own TNode.
            TNode node = tableNode.getTNode().getTNode(Path.SELF.add(rest));
            
            return aMatcher.caseField(node);
        }

        if (QSAObject.Category.VALIDATION.equals(category)) {
            // Only the first step after the category is passed on, and any deeper steps are
            // ignored.
            return aMatcher.caseValidation(rest.getFirstStep());
        }
        
        return aMatcher.defaultValue();
    }
    
    /**
     * Builds a step name from "node_" followed by "_" and each kept step of the node's path. For
     * example, with two plain steps formatted as a and b, the result is node__a_b.
     */
    public static Step getWidgetStep(TNode aNode)
    {
        Path nodePath = aNode.getPathInAdaptation();
        StringBuilder sb = new StringBuilder("node_");

        Path rest = nodePath;
        while (rest != null) {
            Step currentStep = rest.getFirstStep();
            // Each pass consumes one step. When only one step is left, rest becomes null, so the
            // loop ends after handling that last step.
            if (rest.getSize() > 1) {
                rest = rest.getSubPath(1);
            } else {
                rest = null;
            }
            // Relative and indexed steps add nothing to the name.
            if (currentStep.isRelative() || currentStep.isIndexed())
            {
                continue;
            }
            sb.append("_");
            sb.append(currentStep.format());
        }
        return Step.parse(sb.toString());
    }

    /**
     * Maps a field's schema type to the value step that holds its single input, and returns null
     * for any type not listed. Order matters: a resource is checked first, so it uses STRING_0
     * even when enumerated, which matches toXPsSpec skipping the enumerated widget for resources.
     * Booleans come before the enumeration check.
     */
    public static Step getDefaultStepForValue(TNode node)
    {
        SchemaTypeName typeName = node.getXsTypeName();
        if (SchemaTypeName.OSD_RESOURCE.equals(typeName))
        {
            return QSAObject.Inputs.STRING_0;
        }
        else if (SchemaTypeName.XS_BOOLEAN.equals(typeName))
        {
            return getWidgetStep(node);
        }
        else if (QSAStructuredSearch.isEnumerated(node))
        {
            return getWidgetStep(node);
        }
        else if (SchemaTypeName.XS_INT.equals(typeName))
        {
            return QSAObject.Inputs.INT_0;
        }
        else if (SchemaTypeName.XS_INTEGER.equals(typeName))
        {
            return QSAObject.Inputs.INTEGER_0;
        }
        else if (SchemaTypeName.XS_DECIMAL.equals(typeName))
        {
            return QSAObject.Inputs.DECIMAL_0;
        }
        else if (SchemaTypeName.XS_DATE.equals(typeName))
        {
            return QSAObject.Inputs.DATE_0;
        }
        else if (SchemaTypeName.XS_TIME.equals(typeName))
        {
            return QSAObject.Inputs.TIME_0;
        }
        else if (SchemaTypeName.XS_DATETIME.equals(typeName))
        {
            return QSAObject.Inputs.DATETIME_0;
        }
        else if (SchemaTypeNameHelper.isTypeString(typeName)
                || SchemaTypeName.OSD_LOCALE.equals(typeName)
                || SchemaTypeName.OSD_EMAIL.equals(typeName)
                || SchemaTypeName.OSD_STRING_HTML.equals(typeName)
                || SchemaTypeName.XS_ANY_URI.equals(typeName)
                || SchemaTypeName.XS_NAME.equals(typeName)
                || SchemaTypeName.OSD_COLOR.equals(typeName)
                || SchemaTypeName.OSD_DATASPACE_KEY.equals(typeName)
                || SchemaTypeName.OSD_DATASET_NAME.equals(typeName)
                )
        {
            return QSAObject.Inputs.STRING_0;
        }
        return null;
    }
    
    /**
     * HTML-typed fields get a fixed list of four operators. Any other field gets the operators
     * supported by its default search strategy, filtered through isOperatorAllowed. The order of
     * the stream matters, because getDefaultOperator takes its first element.
     */
    public static Stream<XPoAtomic> getOperators(TNode aNode)
    {
        SchemaTypeName typeName = aNode.getXsTypeName();
        
        XPathDataType xPathDataType = XPathDataType.getTypeFromXsTypeName(typeName);

        if (XPathDataType.HTML.equals(xPathDataType))
        {
            return Stream.of(
                    XPoAtomic.STRING_CONTAINS, 
                    XPoAtomic.STRING_CONTAINS_CASE_INSENSITIVE,
                    XPoAtomic.IS_NULL, 
                    XPoAtomic.IS_NOT_NULL);
        }
        return StreamUtils.of(aNode.getDefaultSearchStrategy()
                .getSupportedXPathOperators()
                .iterator())
                .filter(operator -> isOperatorAllowed(xPathDataType, operator));
    }
    
    /**
     * Resolves this line's path against the table's occurrence root node. Only a field path yields
     * an operator, as its XML token; validation paths, unmatched paths and fields with no default
     * all give null.
     */
    public String getDefaultOperator(TableManagerContext tableManagerContext)
    {
        
        return pathMatch(tableManagerContext.getTable().getTableOccurrenceRootNode(), new OperatorMatcher<String>()
        {

            @Override
            public String caseField(TNode aNode)
            {                
                XPoAtomic operator = getDefaultOperator(aNode);
                if (operator == null)
                {
                    return null;
                }
                return operator.toXML();
            }

            @Override
            public String caseValidation(Step target)
            {
                return null;
            }

            @Override
            public String defaultValue()
            {
                return null;
            }
            
        });
    }
    
    /**
     * Boolean and enumerated fields get no operator because toXPsSpec builds their predicates from
     * widget values without reading the operator. Other fields take the first entry of
     * getOperators, or null when that stream is empty.
     */
    private static XPoAtomic getDefaultOperator(TNode aNode)
    {
        SchemaTypeName typeName = aNode.getXsTypeName();
        
        if (SchemaTypeName.XS_BOOLEAN.equals(typeName))
        {
            return null;
        }
        
        if (isEnumerated(aNode)){
            return null;
        }
        
        return getOperators(aNode).findFirst().orElse(null);
    }
    
    /**
     * Rejects the excluded operators. TEXT_SEARCH is kept only when the data type is STRING, so
     * for a decimal field it is removed.
     */
    public static boolean isOperatorAllowed(XPathDataType xpathDataType, XPoAtomic operator)
    {
        if (EXCLUDED_OPERATORS.contains(operator))
        {
            return false;
        }
        if (XPoAtomic.TEXT_SEARCH.equals(operator) && ! XPathDataType.STRING.equals(xpathDataType)) 
        {
            return false;
        }

        return true;
    }
    
    /**
     * A node with no enumeration facet is not enumerated. Static enumerations and table references
     * always count. A constraint-based enumeration counts only when ValidationBridge reports a
     * local dependency, and even then not when the constraint is a ConstraintOnNull.
     */
    public static boolean isEnumerated(TNode aNode){
        SchemaFacetEnumeration facetEnumeration = aNode.getFacetEnumeration();
        if (facetEnumeration == null){
            return false;
        }
        
        if(facetEnumeration.isEnumerationStatic()){
            return true;
        }
        
        else if(facetEnumeration.isEnumerationTableRef()){
            return true;
        }
        
        else if(facetEnumeration.isConstraintEnumeration() && ValidationBridge.isLocalDependency(facetEnumeration)){
            ConstraintEnumeration<?> constraint = ValidationBridge.getConstraintEnumeration(facetEnumeration);
            
            // ConstraintOnNull constraints do not count as enumerations
            return !(constraint instanceof ConstraintOnNull);
        }
        
        return false;
    }
    
    /**
     * Additional or deactivated lines produce no predicate. Other lines are dispatched through
     * pathMatch against the given table node.
     */
    public XPsSpec toXPsSpec(TNode tableNode)
    {
        if (this.isAdditional() || this.isActivated() == false) return null;

        return pathMatch(tableNode, new OperatorMatcher<XPsSpec>()
        {

            @Override
            public XPsSpec caseField(TNode aNode)
            {
                // Branch order matters: booleans first, then non-resource enumerated fields, and
                // both read widget values. Only after these does the operator token decide the
                // spec.
                SchemaTypeName typeName = aNode.getXsTypeName();

                if (SchemaTypeName.XS_BOOLEAN.equals(typeName))
                {
                    return createBooleanSpec(aNode);
                }

                if (!SchemaTypeName.OSD_RESOURCE.equals(typeName) && QSAStructuredSearch.isEnumerated(aNode))
                {
                    // Resource fields don't use the enumerated widget
                    return createEnumeratedSpec(aNode);
                }
                
                // The local variable of the same name is declared only below, so this test reads
                // the outer field. A null token yields no predicate.
                if (operator == null)
                {
                    return null;
                }
                
                // From here the local parsed operator hides the field, and the raw token is read
                // through QSAStructuredSearch.this.
                XPoAtomic operator = XPoAtomic.buildFromXMLToken(QSAStructuredSearch.this.operator);
                
                // Operators with no right part, such as IS_NULL, are built without reading any
                // value.
                if (operator.isNoRightPartOperator())
                {
                    return createSpecForUnaryOperator(aNode, operator);
                }
                // Text search always reads STRING_0 and casts it to String, whatever the field's
                // type.
                if (operator.isTextSearchPredicate())
                {
                    Object value = QSAStructuredSearch.this.values.getValueAt(QSAObject.Inputs.STRING_0);
                    XPsLiteralSpec valueSpec = new XPsStringSpec((String) value);
                    return createSpec(aNode, operator, valueSpec);
                }

                // The regex test runs on the raw XML token, and the pattern is read from REGEX_0
                // rather than from the type-based step.
                if (XPoAtomic.isRightPartRegexOperatorXMLExpression(QSAStructuredSearch.this.operator)) {

                    Object value = QSAStructuredSearch.this.values
                            .getValueAt(QSAObject.Inputs.REGEX_0);
                    XPsLiteralSpec valueSpec = new XPsStringSpec((String) value);
                    return createSpec(aNode, operator, valueSpec);
                }
                
                // The step chosen here must be the one under which the input was stored, or the
                // value read will not be the user's input.
                Step step = getDefaultStepForValue(aNode);
                Object value = QSAStructuredSearch.this.values.getValueAt(step);

                // Equality on a time or datetime becomes a one-second range. For example, a value
                // of 10:15:30.750 gives start 10:15:30.000 and end 10:15:31.750 truncated to
                // 10:15:31.000, so any instant within that second matches.
                boolean hasTime = SchemaTypeName.XS_TIME.equals(typeName) || SchemaTypeName.XS_DATETIME.equals(typeName);
                if (XPoAtomic.DATE_EQUAL.equals(operator) && hasTime)
                {
                    // create [@node >= value and @node < value+1sec]
                    
                    Calendar cStart = Calendar.getInstance();
                    cStart.setTime((Date) value);
                    cStart.set(Calendar.MILLISECOND, 0);
                    
                    Date start = cStart.getTime();
                    
                    Calendar cEnd = Calendar.getInstance();
                    cEnd.setTime(new Date(((Date) value).getTime() + 1000L));
                    cEnd.set(Calendar.MILLISECOND, 0);
                    
                    Date end = cEnd.getTime();
                    
                    XPsPredicateSpec spec = new XPsLogicalPredicateSpec(XPsLogicalPredicateSpec.L_AND);
                    spec.addChild(
                            createSpec(aNode, XPoAtomic.DATE_AFTER_OR_EQUAL,createLiteralSpec(aNode, start)));

                    spec.addChild(
                            createSpec(aNode, XPoAtomic.DATE_BEFORE,createLiteralSpec(aNode, end)));

                    return spec;
                }

                // createLiteralSpec returns null for types it does not list, and the predicate is
                // then built with a null right part.
                XPsLiteralSpec valueSpec = createLiteralSpec(aNode, value);
                return createSpec(aNode, operator, valueSpec);
                
            }

            @Override
            public XPsSpec caseValidation(Step target)
            {
                // The message search combines the message with all three severities joined by
                // commas. The set is a HashSet, so the order of the joined labels is not fixed.
                if (QSAObject.Category.Validation.MESSAGE.equals(target)) {
                    String message = (String) QSAStructuredSearch.this.values
                            .getValueAt(QSAObject.Inputs.STRING_0);

                    Set<Severity> severities = new HashSet<>();
                    severities.add(Severity.ERROR);
                    severities.add(Severity.INFO);
                    severities.add(Severity.WARNING);

                    String severityString = severities.stream().map(Severity::getLabel)
                            .collect(Collectors.joining(","));

                    return new XPsAtomicPredicateSpec(XPoAtomic.STRING_CONTAINS_VALIDATION_MESSAGE,
                            new XPsStringSpec(message), new XPsStringSpec(severityString));
                }

                if (QSAObject.Category.Validation.SEVERITY.equals(target)) {
                    // One-letter codes map to severity labels, and any other code throws
                    // IllegalArgumentException. An empty list yields an empty severity string.
                    List<String> severities = (List<String>) QSAStructuredSearch.this.values
                            .getValueAt(QSAObject.Inputs.SEVERITY_0);

                    String severityString = severities.stream().map(s -> {
                        switch (s) {
                        case "i":
                            return Severity.INFO.getLabel();
                        case "w":
                            return Severity.WARNING.getLabel();
                        case "e":
                            return Severity.ERROR.getLabel();
                        default:
                            throw new IllegalArgumentException();
                        }
                    }).collect(Collectors.joining(","));

                    // Note: no specific operator for severities : we therefore
                    // use the same operator
                    // as for the message
                    return new XPsAtomicPredicateSpec(XPoAtomic.STRING_CONTAINS_VALIDATION_MESSAGE,
                            new XPsStringSpec(""), new XPsStringSpec(severityString));
                }

                return null;
            }

            @Override
            public XPsSpec defaultValue()
            {
                return null;
            }

            // Builds an atomic predicate with the node's path on the left, the operator in the
            // middle and the value spec on the right.
            private XPsSpec createSpec(TNode aNode, XPoAtomic operator, XPsExpressionSpec valueSpec)
            {
                return new XPsAtomicPredicateSpec(getPathPredicate(aNode), operator, valueSpec);
            }
            
            // String types take the value as a raw String cast. The three numeric types become a
            // number spec. Date, time and the listed OSD and XML types become a string spec,
            // formatted first when the value is not already a String.
            private XPsLiteralSpec createLiteralSpec(TNode aNode, Object value)
            {
                SchemaTypeName typeName = aNode.getXsTypeName();
                
                if (SchemaTypeNameHelper.isTypeString(typeName))
                {
                    return new XPsStringSpec((String) value);
                }
                if (SchemaTypeName.XS_INT.equals(typeName)
                        || SchemaTypeName.XS_INTEGER.equals(typeName)
                        || SchemaTypeName.XS_DECIMAL.equals(typeName))
                {
                    return new XPsNumberSpec(formatIfNecessary(typeName, value));
                }
                
                if (SchemaTypeName.XS_DATE.equals(typeName)
                        || SchemaTypeName.XS_TIME.equals(typeName)
                        || SchemaTypeName.XS_DATETIME.equals(typeName)
                        || SchemaTypeName.OSD_RESOURCE.equals(typeName)
                        || SchemaTypeName.OSD_LOCALE.equals(typeName)
                        || SchemaTypeName.OSD_EMAIL.equals(typeName)
                        || SchemaTypeName.OSD_STRING_HTML.equals(typeName)
                        || SchemaTypeName.XS_ANY_URI.equals(typeName)
                        || SchemaTypeName.XS_NAME.equals(typeName)
                        || SchemaTypeName.OSD_COLOR.equals(typeName)
                        || SchemaTypeName.OSD_DATASPACE_KEY.equals(typeName)
                        || SchemaTypeName.OSD_DATASET_NAME.equals(typeName))
                {
                    return new XPsStringSpec(formatIfNecessary(typeName, value));
                }
                
                return null;
            }

            // A value that is already a String passes through unchanged. Anything else is
            // formatted into its XML string form for the given schema type.
            private String formatIfNecessary(SchemaTypeName typeName, Object value)
            {
                if (value instanceof String)
                {
                    return (String) value;
                }
                return XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(value, typeName);
            }

            // The widget value is either a list of choices, combined with OR, or a single string.
            // An empty list gives an OR predicate with no children.
            private XPsSpec createBooleanSpec(TNode aNode)
            {
                Object rawValue = values.getValueAt(getWidgetStep(aNode));
                if (rawValue instanceof List)
                {
                    List<String> list = (List<String>) rawValue;
                    XPsLogicalPredicateSpec predicate = new XPsLogicalPredicateSpec(XPsLogicalPredicateSpec.L_OR);
                    for (String booleanValue : list)
                    {
                        predicate.addChild(createBooleanCriterion(aNode, booleanValue));
                    }
                    
                    return predicate;
                }
                return createBooleanCriterion(aNode, (String) rawValue);
            }
            
            // The "notAssigned" choice maps to IS_NULL. Any other string becomes true only when it
            // equals TRUE_STRING, and false otherwise, and is then formatted as an XML boolean.
            private XPsSpec createBooleanCriterion(TNode aNode, String booleanValue)
            {
                if ("notAssigned".equals(booleanValue))
                {
                    return createSpecForUnaryOperator(aNode, XPoAtomic.IS_NULL);
                }
                Boolean value = QSABooleanWidget.TRUE_STRING.equals(booleanValue);
                return new XPsAtomicPredicateSpec(
                        getPathPredicate(aNode),
                        XPoAtomic.BOOLEAN_EQUAL, 
                        new XPsStringSpec(XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(value, aNode.getXsTypeName())));
            }

            // The widget value must be a QSAEnumerationWrapper. Each selected entry becomes one
            // atomic predicate, and the results are joined with OR.
            private XPsSpec createEnumeratedSpec(TNode aNode)
            {
                QSAEnumerationWrapper wrapper = (QSAEnumerationWrapper) values
                        .getValueAt(getWidgetStep(aNode));
                List<?> list = wrapper.getList();
                XPsLogicalPredicateSpec predicate = new XPsLogicalPredicateSpec(
                        XPsLogicalPredicateSpec.L_OR);
                for (Object value : list) {
                    predicate.addChild(createEnumeratedAtomicSpec(aNode, value));
                }

                return predicate;
            }

            // A null entry matches empty fields. Otherwise the equality operator is chosen by
            // schema type, falling back to string equality.
            private XPsSpec createEnumeratedAtomicSpec(TNode aNode, Object value)
            {
                if (value== null) {
                    return createSpecForUnaryOperator(aNode, XPoAtomic.IS_NULL);
                }
                SchemaTypeName typeName = aNode.getXsTypeName();
                XPoAtomic operator;
                if (SchemaTypeName.XS_BOOLEAN.equals(typeName))
                {
                    operator = XPoAtomic.BOOLEAN_EQUAL;
                }
                else if (SchemaTypeName.XS_INT.equals(typeName)
                        || SchemaTypeName.XS_INTEGER.equals(typeName)
                        || SchemaTypeName.XS_DECIMAL.equals(typeName))
                {
                    operator = XPoAtomic.NUMERIC_EQUAL;
                }
                else if (SchemaTypeName.XS_DATE.equals(typeName)
                        || SchemaTypeName.XS_TIME.equals(typeName)
                        || SchemaTypeName.XS_DATETIME.equals(typeName))
                {
                    operator = XPoAtomic.DATE_EQUAL;
                }
                else
                {
                    operator = XPoAtomic.STRING_EQUAL;
                }
                
                return createSpec(aNode, operator, createLiteralSpec(aNode, value));
            }
            
            private XPsSpec createSpecForUnaryOperator(TNode aNode, XPoAtomic operator)
            {
                return new XPsAtomicPredicateSpec(getPathPredicate(aNode), operator, null);
            }
            
            // The node's path in its adaptation is prefixed with the self step and paired with its
            // schema type.
            private XPsPathSpec getPathPredicate(TNode aNode) {
                return new XPsPathSpec(Path.SELF.add(aNode.getPathInAdaptation()), aNode.getXsTypeName(), false);
            }

        });
    }

    /**
     * Fields defer to UISimpleFilterHelper with a false flag. Validation paths always count as
     * searchable, and empty or unmatched paths never do.
     */
    public boolean isSearchable(ManagerContext managerContext) 
    {
        TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        TblTable table = tableManagerContext.getTable();
        TNodeRoot rootNode = table.getTableOccurrenceRootNode();
        return pathMatch(rootNode, new OperatorMatcher<Boolean>()
        {

            @Override
            public Boolean caseField(TNode aNode) 
            {
                return UISimpleFilterHelper.isSearchable(aNode, false, managerContext);
            }
            
            @Override
            public Boolean caseValidation(Step target) 
            {
                return Boolean.TRUE;
            }

            @Override
            public Boolean defaultValue() 
            {
                return Boolean.FALSE;
            }

        }).booleanValue();
    }

    public String getLineId()
    {
        return lineId;
    }

    public void setLineId(String lineId)
    {
        this.lineId = lineId;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public boolean isActivated()
    {
        return activated;
    }

    public void setActivated(boolean activated)
    {
        this.activated = activated;
    }
    
    public boolean isAdditional()
    {
        return isAdditional;
    }
    
    public void setAdditional(boolean additional)
    {
        isAdditional = additional;
    }

    public String getOperator()
    {
        return operator;
    }
    
    public void setOperator(String operator)
    {
        this.operator = operator;
    }
    
    public GenericComplexObject getValues()
    {
        return values;
    }
    
    public void setValues(GenericComplexObject values)
    {
        this.values = values;
    }

    /**
     * Copies all six fields. The values are duplicated through copyValues, which keeps a null as
     * null.
     */
    public QSAStructuredSearch getCopy()
    {
        QSAStructuredSearch copy = new QSAStructuredSearch();
        copy.setLineId(lineId);
        copy.setPath(path);
        copy.setOperator(operator);
        copy.setActivated(activated);
        copy.setAdditional(isAdditional);
        copy.setValues(copyValues());
        return copy;
    }

    /**
     * A null container stays null. Otherwise the copy comes from the container's own getCopy.
     */
    private GenericComplexObject copyValues()
    {
        if (this.values == null)
        {
            return null;
        }
        return values.getCopy();
    }

}
