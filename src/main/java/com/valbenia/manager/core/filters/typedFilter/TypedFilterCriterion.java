package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.xpath.XPsPathSpec;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsPredicateSpecBuilder;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.misc.ClassUtils;
import com.onwbp.base.misc.JavaBeanSpecification;
import com.onwbp.base.misc.OToString;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.Facet;
import com.onwbp.base.schema.definition.FacetVisitor;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.definition.TypeBridge;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;
import com.valbenia.ui.dynamictyping.DataModelBuilder;
import com.valbenia.ui.dynamictyping.TypedExtensionsUIHelper;
import com.valbenia.ui.dynamictyping.TypedObject;
import com.valbenia.ui.dynamictyping.typedfilter.FacetVisitorOnTypedFilter;

import java.util.Iterator;

/**
 * A typed filter criterion on one simple (non-complex) node of a table; it builds the data model
 * for the criterion input and turns the entered value into an XPath predicate.
 */
public final class TypedFilterCriterion implements TypedObject
{
  public static final Step TO_STEP = Step.parse("typedObjectValue"); //$NON-NLS-1$

  private TNode       nodeToFilterOn;
  private final String typedObjectID;

  private Object typedObjectValue;
  private String beanKeyInManagerContext;
  private XPsPredicateSpec predicate;
  private String filterIndex;
  private final AdaptationTable adaptationTable;


  public TypedFilterCriterion(String typedObjectID, TNode tNode, String filterIndex, AdaptationTable adaptationTable)
  {
    this.typedObjectID = typedObjectID;
    this.adaptationTable = adaptationTable;
    this.filterIndex = filterIndex;

    // Complex nodes are rejected: every branch of buildDataModel and buildAtomicPredicate expects
    // a single typed value.
    if (tNode.isComplex())
    {
      throw new java.lang.IllegalArgumentException("Cannot create a "+TypedFilterCriterion.class.getName()+" on a complex node"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    this.nodeToFilterOn = tNode;

  }

  /** Builds the schema representation of the node. **/
  public final void buildDataModel(final DataModelBuilder aBuilder)
  {
    // Computed once and reused by every branch below, so all sub-elements share the same
    // restrained type.
    SchemaTypeName nodeType = SchemaTypeNameHelper.restrainNodeToFilterType(this.getNodeTypeName());

    // This check comes before isNodeEnumeration, so nodes that pass both get the switchable
    // combo/string input instead of a plain string filter.
    if (this.isNodeFacetEnumeration())
    {
      // create a complex element to switch between 2 inputs: combo box or string
      DataModelBuilder subType = aBuilder.createComplexElement(TO_STEP);
      subType.setClassToInstantiate(SimpleFilterEnumSwitchableCriterion.class);
      JavaBeanSpecification enumSwitchUIBean = new JavaBeanSpecification(UISimpleFilterEnumSwitchableCriterion.class.getName(),subType.getModuleName());
      enumSwitchUIBean.addProperty("criterionFilterIndex", this.filterIndex); //$NON-NLS-1$
      subType.setUIBean(enumSwitchUIBean);

      /*
       * 1: create the combo box or check-boxes
       */
      DataModelBuilder criterionSubType = subType.createElement(SimpleFilterEnumSwitchableCriterion.criterionValueStep, nodeType);
      // Unbounded with min 0, so the user may pick any number of enumeration values, including
      // none.
      criterionSubType.setMaxOccursAsUnbounded();
      criterionSubType.setMinOccurs(0);

      // the operator on string filter (used if the string input is selected)
      subType.createElement(SimpleFilterEnumSwitchableCriterion.stringOperatorStep, SchemaTypeName.XS_STRING);

      // the value of the string filter
      DataModelBuilder stringValueEl = subType.createElement(SimpleFilterEnumSwitchableCriterion.stringStep, SchemaTypeName.XS_STRING);
      stringValueEl.setMinOccurs(0);

      /*
       * 2: create the choice of the input method
       */
      // The input methods list displayed on the UI
      Object inputChoices[] = {"simpleInput","advancedInput"}; //$NON-NLS-1$ //$NON-NLS-2$
      UserMessage inputChoicesLabels[] = {EbxMessages.get_Filter_Ssf_Enum_Label_SimpleInput(), EbxMessages.get_Filter_Ssf_Enum_Label_AdvancedInput()};
      DataModelBuilder inputMethodSubType = subType.createElement(SimpleFilterEnumSwitchableCriterion.inputMethodChoiceStep, SchemaTypeName.XS_STRING);
      // The stored values "simpleInput" and "advancedInput" must match what
      // SimpleFilterEnumSwitchableCriterion checks to decide on the advanced input.
      inputMethodSubType.addFacetEnumerationWithLabels(inputChoices, inputChoicesLabels);
             
      // 3: Duplicate the facets of the filtered node to apply them on the combo box / check-boxes
      this.buildFacetsOnFilteredNode(criterionSubType);
    }
    else if (this.isNodeEnumeration())
    {
      // Enumeration input -> filter as a String
      this.buildTypeSpecificModel( SchemaTypeName.XS_STRING, aBuilder );
    }
    else
    {
      this.buildTypeSpecificModel( nodeType,  aBuilder);
    }
    
    // optional by default, whatever the node type
    aBuilder.setMinOccurs(0);

  }

  /**
   * Types matching none of the branches get no sub-element at all, so that criterion has no input.
   */
  private void buildTypeSpecificModel(SchemaTypeName nodeType, DataModelBuilder aBuilder)
  {
    // depending on the node type, a specific criterion class and UI bean are used
    if (SchemaTypeNameHelper.isTypeNumeric(nodeType))
    {
      DataModelBuilder subType = aBuilder.createComplexElement(TO_STEP);
      subType.setClassToInstantiate(SimpleFilterNumericCriterion.class);
      JavaBeanSpecification numericUIBean = new JavaBeanSpecification(UISimpleFilterNumericCriterion.class.getName(),subType.getModuleName());
      numericUIBean.addProperty("criterionFilterIndex", this.filterIndex); //$NON-NLS-1$
      subType.setUIBean(numericUIBean);

      // the operator on numeric filter
      subType.createElement(SimpleFilterNumericCriterion.numericOperatorStep, SchemaTypeName.XS_STRING);

      // the value of the numeric filter
      DataModelBuilder numericValueEl = subType.createElement(SimpleFilterNumericCriterion.numericStep, nodeType);
      numericValueEl.setMinOccurs(0);
    }
    else if (SchemaTypeNameHelper.isTypeDate(nodeType))
    {
      DataModelBuilder subType = aBuilder.createComplexElement(TO_STEP);
      subType.setClassToInstantiate(SimpleFilterDateCriterion.class);
      JavaBeanSpecification dateUIBean = new JavaBeanSpecification(UISimpleFilterDateCriterion.class.getName(),subType.getModuleName());
      dateUIBean.addProperty("criterionFilterIndex", this.filterIndex); //$NON-NLS-1$
      subType.setUIBean(dateUIBean);

      // the operator on date filter
      subType.createElement(SimpleFilterDateCriterion.dateOperatorStep, SchemaTypeName.XS_STRING);

      // the bound of the date filter
      DataModelBuilder dateValueEl = subType.createElement(SimpleFilterDateCriterion.dateBoundStep, nodeType);
      dateValueEl.setMinOccurs(0);
    }
    else if (SchemaTypeNameHelper.isTypeString(nodeType))
    {
      DataModelBuilder subType = aBuilder.createComplexElement(TO_STEP);
      subType.setClassToInstantiate(SimpleFilterStringCriterion.class);
      JavaBeanSpecification stringUIBean = new JavaBeanSpecification(UISimpleFilterStringCriterion.class.getName(),subType.getModuleName());
      stringUIBean.addProperty("criterionFilterIndex", this.filterIndex); //$NON-NLS-1$
      subType.setUIBean(stringUIBean);

      // the operator on string filter
      subType.createElement(SimpleFilterStringCriterion.stringOperatorStep, SchemaTypeName.XS_STRING);

      // the value of the string filter
      DataModelBuilder stringValueEl = subType.createElement(SimpleFilterStringCriterion.stringValueStep, nodeType);
      stringValueEl.setMinOccurs(0);
    }
    else if (SchemaTypeNameHelper.isTypeHTMLString(nodeType))
    {
      // handle the string input differently for HTML String
      DataModelBuilder subType = aBuilder.createComplexElement(TO_STEP);
      // Reuses the string criterion class; only the UI bean differs for HTML strings.
      subType.setClassToInstantiate(SimpleFilterStringCriterion.class);
      JavaBeanSpecification htmlStringUIBean = new JavaBeanSpecification(UISimpleFilterHtmlStringCriterion.class.getName(),subType.getModuleName());
      htmlStringUIBean.addProperty("criterionFilterIndex", this.filterIndex); //$NON-NLS-1$
      subType.setUIBean(htmlStringUIBean);

      // the operator on string filter
      subType.createElement(SimpleFilterStringCriterion.stringOperatorStep, SchemaTypeName.XS_STRING);

      // the value of the string filter
      DataModelBuilder stringValueEl = subType.createElement(SimpleFilterStringCriterion.stringValueStep, nodeType);
      stringValueEl.setMinOccurs(0);
    }
    else if (SchemaTypeNameHelper.isTypeBoolean(nodeType))
    {
      DataModelBuilder subType = aBuilder.createComplexElement(TO_STEP);
      subType.setClassToInstantiate(SimpleFilterBooleanCriterion.class);
      JavaBeanSpecification booleanUIBean = new JavaBeanSpecification(UISimpleFilterBooleanCriterion.class.getName(),subType.getModuleName());
      // Unlike the other branches, no criterionFilterIndex property is passed to the boolean UI
      // bean.
      subType.setUIBean(booleanUIBean);

      // build boolean checkbox input
      Object booleanChoices[] = {SimpleFilterBooleanCriterion.TRUE_STRING,
                                        SimpleFilterBooleanCriterion.FALSE_STRING,
                                        "notAssigned"}; //$NON-NLS-1$
      UserMessage booleanChoicesLabels[] = {EbxMessages.get_Filter_Ssf_Boolean_Label_True(),
                                               EbxMessages.get_Filter_Ssf_Boolean_Label_False(),
                                               EbxMessages.get_Filter_Ssf_Boolean_Label_Undefined()};

      // the value of the boolean checkboxes
      DataModelBuilder booleanChoicesEl = subType.createElement(SimpleFilterBooleanCriterion.booleanChoicesStep, SchemaTypeName.XS_STRING);

      // The enumeration is set on the choices element, with up to 3 occurrences, one per
      // choice: true, false, not assigned.
      booleanChoicesEl.addFacetEnumerationWithLabels(booleanChoices, booleanChoicesLabels);

      booleanChoicesEl.setMinOccurs(0);
      booleanChoicesEl.setMaxOccurs(3);

      subType.setLabel(EbxMessages.get_Filter_Ssf_Boolean_TypedCriterionName());
    }
  }

  private void buildFacetsOnFilteredNode(DataModelBuilder aBuilder)
  {
    FacetVisitor visitor = new FacetVisitorOnTypedFilter(this.adaptationTable, this.nodeToFilterOn, aBuilder);

    Type type = this.getNodeType();

    // Without a type there are no facets to copy, so the value element keeps no restriction.
    if ( type == null )
      return;

    Iterator<Facet> it = TypeBridge.getFacetsIterator(type);
    while (it.hasNext())
    {
      Facet facet = it.next();
      facet.accept(visitor);
    }
  }


  public final ModuleName getModuleName()
  {
    return ModuleName.MANAGER_NAME;
  }

  public String getFilterIndex()
  {
    return this.filterIndex;
  }

  public void setFilterIndex(String filterIndex)
  {
    this.filterIndex = filterIndex;
  }

  public final void setTypedObjectValue(Object typedObjectValue)
  {
    this.typedObjectValue = typedObjectValue;
  }

  public final Object getTypedObjectValue()
  {
    return this.typedObjectValue;
  }

  public final String getTypedObjectID()
  {
    return this.typedObjectID;
  }

  public final ParameterName getParameterName(Path aPath)
  {
    // The aPath argument is ignored; the name depends only on typedObjectID, for example "f1"
    // gives "f1_typedObject".
    return ParameterName.forName(this.typedObjectID+"_typedObject"); //$NON-NLS-1$
  }

  public final UIComponentChangingValue getComponent(UIBuilder builder)
  {
    return TypedExtensionsUIHelper.createUIComponentForProperty(TO_STEP, this, this.getBeanKeyInManagerContext(), this.getModuleName(), builder);
  }

  @Override
  public String toString()
  {
    OToString oto = new OToString(this);
    oto.appendItem(" Node : ")  .appendBasic(this.getNodePathInSchema().format()); //$NON-NLS-1$
    oto.appendItem(" Value : ") .appendBasic(this.typedObjectValue); //$NON-NLS-1$
    // The node path is formatted without a null check, so toString needs nodeToFilterOn to be set.
    return oto.finishWithHashCode();
  }

  /**
   * Returns the predicate for a simple filter bean (enum, string, boolean, numeric and date)
   * In the other case, returns null.
   */
  @SuppressFBWarnings(value="UC_USELESS_CONDITION", justification="Returning null at the beginning of the method if isSimpleFilterBean is an optimization")
  public final XPsSpec buildAtomicPredicate(UIBuilder builder)
  {
    // A null value yields no predicate, except on a primary key, where an empty string stands in;
    // that string is not a SimpleFilterBean, so the method still returns null below.
    Object criteria = this.getTypedObjectValue();
    if (criteria == null)
    {
      if(!this.isPrimaryKey())
        return null;
      else
        criteria = "";
    }

    boolean isSimpleFilterBean = SimpleFilterBean.class.isInstance(criteria);

    // Compute the predicate only if the criteria can be a simple filter bean
    if (!isSimpleFilterBean)
      return null;

    SchemaTypeName retrainedNodeType = SchemaTypeNameHelper.restrainNodeToFilterType(this.getNodeTypeName());
    // Enumerated nodes are always filtered as strings, matching the model built for them.
    SchemaTypeName schemaTypeName = this.isNodeEnumeration() ? SchemaTypeName.XS_STRING : retrainedNodeType;

    // No node type reference
    if (schemaTypeName == null)
      return null;

    SimpleFilterBean sfBeanCriteria = (SimpleFilterBean)criteria;

    // Decides whether a non-switchable bean filters on the label rather than on the raw value.
    boolean criteriaHasFacetEnumeration = this.nodeToFilterOn.getFacetEnumeration() != null;
    boolean isEnumSwitchable = SimpleFilterEnumSwitchableCriterion.class.isInstance(sfBeanCriteria);

    // Compute if the predicate must be on the label or the value of the discrete object
    boolean isPredicateOnLabel = isEnumSwitchable && ((SimpleFilterEnumSwitchableCriterion)sfBeanCriteria).isAdvancedInputMethodSelected() ?
        // If the criteria is a SimpleFilterEnumSwitchableCriterion bean and the advanced mode is selected, the predicate is on label
        true :
        // Otherwise, for any other simple filter bean, the predicate is on label if the node has an enumeration facet
        isSimpleFilterBean && !isEnumSwitchable && criteriaHasFacetEnumeration;

    // Always compute the predicate on label for locale
    if (SchemaTypeName.OSD_LOCALE.equals(this.getNodeTypeName()))
      isPredicateOnLabel = true;

    // Build the left part of the predicate
    XPsPathSpec leftPart = XPsPredicateSpecBuilder.buildLeftPart(this.getNodePathInAdaptation(), schemaTypeName, isPredicateOnLabel);

    XPsSpec predicate = null;
    if (isSimpleFilterBean)
    {
      predicate = sfBeanCriteria.getPredicate(schemaTypeName, leftPart, builder.getDisplayPolicy());
      // Stores the bean's predicate spec so rebuildCriterionFromAtomicPredicate can restore the
      // bean later.
      this.setPredicate(sfBeanCriteria.getPredicateSpec());
    }

    return predicate;
  }

  /** Rebuilds the criterion from the stored predicate **/
  public final void rebuildCriterionFromAtomicPredicate(TNode tNode)
  {
    // The branch order must mirror buildDataModel so the rebuilt bean has the class that model
    // instantiates; if no branch matches, the value becomes null.
    SchemaTypeName nodeTypeName = SchemaTypeNameHelper.restrainNodeToFilterType(this.getNodeTypeName());
    SimpleFilterBean bean = null;
    if (this.isNodeFacetEnumeration())
    {
      bean = new SimpleFilterEnumSwitchableCriterion();
      // Bean kinds that need the node get tNode; the string and boolean ones rebuild from the
      // predicate alone.
      bean.rebuildFromPredicate(this.predicate, tNode);
    }
    else if (SchemaTypeNameHelper.isTypeString(nodeTypeName))
    {
      bean = new SimpleFilterStringCriterion();
      bean.rebuildFromPredicate(this.predicate);
    }
    else if (SchemaTypeNameHelper.isTypeHTMLString(nodeTypeName))
    {
      bean = new SimpleFilterStringCriterion();
      ((SimpleFilterStringCriterion)bean).setIsHtmlString(true);
      bean.rebuildFromPredicate(this.predicate);
    }
    else if (SchemaTypeNameHelper.isTypeNumeric(nodeTypeName))
    {
      bean = new SimpleFilterNumericCriterion();
      bean.rebuildFromPredicate(this.predicate, tNode);
    }
    else if (SchemaTypeNameHelper.isTypeDate(nodeTypeName))
    {
      bean = new SimpleFilterDateCriterion();
      bean.rebuildFromPredicate(this.predicate, tNode);
    }
    else if (SchemaTypeNameHelper.isTypeBoolean(nodeTypeName))
    {
      bean = new SimpleFilterBooleanCriterion();
      bean.rebuildFromPredicate(this.predicate);
    }
    // Replaces any current value, with null when no type branch matched.
    this.setTypedObjectValue(bean);
  }

  public final XPsPredicateSpec getPredicate()
  {
    return this.predicate;
  }

  public final void setPredicate(XPsPredicateSpec predicate)
  {
    this.predicate = predicate;
  }

  // Key of the bean
  private static final String BEAN_KEY = ClassUtils.getShortName(TypedFilterCriterion.class);
  /**
   * Returns the key used to put the bean in the ManagerContext.
   */
  public final String getBeanKeyInManagerContext()
  {
    // Cache the bean key (lazy loading)
    if (this.beanKeyInManagerContext == null) 
    this.beanKeyInManagerContext = BEAN_KEY + "_" + this.typedObjectID; //$NON-NLS-1$

    // The key is "TypedFilterCriterion_" plus the ID, built on first call and then reused; it is
    // unique per typedObjectID.
    return this.beanKeyInManagerContext;
  }

  // Accessors for nodeToFilterOn
  public boolean isPrimaryKey()
  {
    return this.nodeToFilterOn.isPrimaryKey();
  }
  
  public Type getNodeType()
  {
    return this.nodeToFilterOn.getType();
  }
  
  public Path getNodePathInAdaptation()
  {
    return this.nodeToFilterOn.getPathInAdaptation();
  }
  
  public Path getNodePathInSchema()
  {
    return this.nodeToFilterOn.getPathInSchema();
  }
  
  public String getNodeLabelOrName(UIBuilder builder)
  {
    return builder.getDisplayPolicy().getSchemaNodeLabelOrName(this.nodeToFilterOn);
  }
  
  public SchemaTypeName getNodeTypeName()
  {
    // Any node with an enumeration facet reports xs:string, so callers treat it as a string
    // filter.
    if ( this.isNodeEnumeration() )
      return SchemaTypeName.XS_STRING;
    else
      return this.nodeToFilterOn.getXsTypeName();
  }

  protected boolean isNodeEnumeration()
  {
    SchemaFacetEnumeration facetEnumeration = this.nodeToFilterOn.getFacetEnumeration();

    if ( facetEnumeration == null )
      return false;

    return true;
  }

  protected boolean isNodeFacetEnumeration()
  {
    return QSAStructuredSearch.isEnumerated(this.nodeToFilterOn);
  }

  public String getTypedObjectBeanKey()
  {
    return BEAN_KEY;
  }

  
  public CfContent getContainerInstance()
  {
    // The cast assumes the table's container adaptation is a CfContent.
    return (CfContent) this.adaptationTable.getContainerAdaptation();
  }
  
}
