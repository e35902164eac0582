/*
 * Renders the popup form for editing one predicate criterion, plus the inline JavaScript that
 * switches its parts on and off in the browser. doResponseInWorkspaceFormContent writes the rows
 * in a fixed order: field drop-down, operator drop-down, then a wrapper holding the
 * value-or-formula selector, one typed value line and one hidden operator list per supported
 * simple type, and the per-type options check boxes. Server and script share only DOM ids and CSS
 * classes, built from the constants plus type names or data type tokens, so each id the HTML
 * writes must match the string the script rebuilds. The initial visibility worked out on the
 * server mirrors what the script computes when the user changes the field, operator or formula
 * choice.
 */
package com.valbenia.manager.core.uicomponent.subcomponent;

import com.onwbp.adaptation.xpath.XPathDataType;
import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.NomenclatureItem;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UICheckBoxGroup_Internal;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UIDropDownBox;
import com.onwbp.core.ui.component.UILabel;
import com.onwbp.core.ui.component.UIRadioButtonGroup_Internal;
import com.onwbp.core.ui.component.UITextAreaField;
import com.valbenia.dma.ui.wizard.ajax.AjaxWizard_ValidationRuleFormulaEditor;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwCheckBoxGroup;
import com.valbenia.ui.form.internal.MdwDropDownList;

import java.util.Iterator;

/**
 * Supplies the title and form-content hooks of the popup form base class, rendering everything
 * from the PredicateEditorContext held by the ManagerContext.
 */
@SuppressWarnings("serial")
public abstract class UIPredicateCriterionEditor extends UIAbstractFormComponentInPopup
{
  /**
   * Appended to a type name without prefix to form the id of that type's hidden operator select;
   * the script rebuilds the same id, so a type named date gives "date_operators" on both sides.
   */
  private static final String SUFFIX_OPERATOR = "_operators";
  /**
   * CSS class put on every typed value line so the script can find and hide all of them at once
   * before showing one.
   */
  private static final String CLASSNAME_LINE_FIELD = "typeInputLine";
  /**
   * CSS class put on every options block; onDisplayOptions hides all blocks carrying it before
   * revealing one.
   */
  private static final String CLASSNAME_LINE_OPTION = "optionLine";
  /**
   * Appended to an XPathDataType token to form an options block id, both in addAdditionalOptions
   * and in the onDisplayOptions calls generated by addTableFields.
   */
  private static final String SUFFIX_OPTIONS = "_options";
  /**
   * Id of the formula editor block; the global prefix keeps it distinct from other ids on the
   * page, and changeCriterionValueDisplay toggles it.
   */
  private static final String FORMULA_PART_ID = UICSSCatalog.globalPrefix + "FormulaPart";
  
  /**
   * Id of the wrapper around the value selector, typed lines and options; it is hidden as a whole
   * when the operator takes no right-hand value.
   */
  private static final String DISPLAY_TYPED_INPUT_FIELDS = "onDisplayTypedInputFields";

  /**
   * The title is the same subtitle message whatever the context.
   */
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(ModelingMessages.get_Service_Script_Creation_Predicate_Subtitle());
  }

  /**
   * HTML rows and script functions are emitted in one pass; the inline handlers added to the
   * drop-downs and radios only run after the page has loaded, so they may name functions defined
   * later in the output.
   */
  @Override
  public void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
  {
    PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
    builder.add("<div");
    builder.add(" class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\"");
    builder.add(">");
    
    // Computed once and passed to the operator list, typed lines and options, so all three agree
    // on which type is initially shown.
    SchemaTypeName currentSelectedFieldType = predicateEditorContext.getSelectedElementType(builder);    
    
    addTableFields(predicateEditorContext, builder);
    addOperator(currentSelectedFieldType, predicateEditorContext, builder);

    String divStyle = "";
    // The operator comes from the validation context; when it needs no right part, the wrapper
    // starts hidden, matching what handleOperatorModification does in the browser.
    Object operator = builder.getValidationContext().getValue(PredicateEditorContext._criterion_operator_Path);
    if (XPoAtomic.isNoRightPartOperatorXMLExpression((String)operator))
    {
      divStyle = "style=\"display: none; \"";
    }
    builder.add("<div id=\""+DISPLAY_TYPED_INPUT_FIELDS+"\" " + divStyle + ">");
    /** FORMULA **/
    addSelectorValueOrFormula(predicateEditorContext, builder);

    addSimpleTypesInputFields(currentSelectedFieldType, predicateEditorContext, builder);
    addAdditionalOptions(currentSelectedFieldType, predicateEditorContext, builder);
    // The first close ends the wrapper opened above, the second the form-rows container opened at
    // the top.
    builder.add("</div>").add_cr();
    builder.add("</div>").add_cr();

    // Returns every descendant of the wrapper carrying the given class; both display functions
    // below use it to reset their lines.
    builder.addJS_cr("function onGetInputTypeLines(className) {");
    builder.addJS_cr("  return EBX_Utils.getRecursiveChildrenMatchingCSSClass(document.getElementById(\"").addJS(DISPLAY_TYPED_INPUT_FIELDS).addJS("\"), className);");
    builder.addJS_cr("}");
    
    // FUNCTION DISPLAY OPTIONS
    builder.addJS_cr("function onDisplayOptions(optionsId) {");
    // INIT OPTIONS
    builder.addJS_cr("  var optionsLines = onGetInputTypeLines('")
    .addJS(CLASSNAME_LINE_OPTION)
    .addJS("');");
    // Hides all options blocks, then shows the requested one; if no block with that id exists,
    // e.g. a type whose options were empty, all stay hidden.
    builder.addJS_cr("  for (var i=0; i<optionsLines.length; i++) {");
    builder.addJS_cr("    optionsLines[i].style.display='none';");
    builder.addJS_cr("  }");
    builder.addJS_cr("  var optionsForNode = document.getElementById(optionsId);");
    builder.addJS_cr("  if (!optionsForNode) {");
    builder.addJS_cr("    return;");
    builder.addJS_cr("  }");
    builder.addJS_cr("	optionsForNode.style.display='';");
    builder.addJS_cr("}");


    // FUNCTION DISPLAY INPUT TYPE
    builder.addJS_cr("function onDisplayInputForType(typeName) {");
    // The wrapper is revealed first, so choosing a field shows the value inputs again even after a
    // no-right-part operator had hidden them.
    builder.addJS_cr("  document.getElementById('").addJS(DISPLAY_TYPED_INPUT_FIELDS).addJS("').style.display='';");
    // Find whether the formula input is selected
    builder.addJS_cr("  var formulaRadioButton = document.getElementsByName('").addJS(ParameterName.forPath(PredicateEditorContext._criterion_isFormula_Path).getName()).addJS("');");
    // Kept as a string and set to 'true' only when the checked radio's value is the string 'true'.
    builder.addJS_cr("  var isDisplayingFormula = 'false';");
    builder.addJS_cr("  for(var i=0;i<formulaRadioButton.length;i++) {");
    builder.addJS_cr("    if(formulaRadioButton[i].checked) {");
    builder.addJS_cr("      if(formulaRadioButton[i].value == 'true') {");
    builder.addJS_cr("        isDisplayingFormula='true';");
    builder.addJS_cr("        break;");
    builder.addJS_cr("      }");
    builder.addJS_cr("    }");
    builder.addJS_cr("  }");
    // INIT LINES
    builder.addJS_cr("  var inputLines = onGetInputTypeLines('").addJS(CLASSNAME_LINE_FIELD).addJS("');");
    // Returns early when no line exists for the type, which happens for types skipped in
    // addSimpleTypesInputFields; the operators are then not refreshed either.
    builder.addJS_cr("  var typeInput = document.getElementById(typeName);");
    builder.addJS_cr("  if (!typeInput) {");
    builder.addJS_cr("    return;");
    builder.addJS_cr("  }");
    builder.addJS_cr("  if (!inputLines || inputLines.length<=0){");
    builder.addJS_cr("    return;");
    builder.addJS_cr("  }");
    // All typed lines are hidden, then the chosen one is shown only when the formula is not
    // selected, so at most one line is ever visible.
    builder.addJS_cr("  for (var i=0; i<inputLines.length; i++) {");
    builder.addJS_cr("    inputLines[i].style.display='none';");
    builder.addJS_cr("  }");
    // INPUT TYPED SELECTION, only shown when the formula is not displayed
    builder.addJS_cr("  if(isDisplayingFormula=='false') {");
    builder.addJS_cr("		typeInput.style.display='';");
    builder.addJS_cr("  }");
    
    // UPDATE des opérateurs
    builder.addJS_cr("  onFeedOperatorsWithSelectedTypeOptions(typeName);");
    builder.addJS_cr("}");
    

    // Copies the options of the hidden select with id typeName plus the operator suffix into the
    // visible operator drop-down.
    builder.addJS_cr("function onFeedOperatorsWithSelectedTypeOptions(typeName){");
    // Referencing operators on global panel onglet
    builder.addJS_cr("  var operatorsInputField = document.getElementsByName('").addJS(ParameterName.forPath(PredicateEditorContext._criterion_operator_Path).getName()).addJS("')[0];");
    builder.addJS_cr("  if (!operatorsInputField) {");
    builder.addJS_cr("  return;");
    builder.addJS_cr("  }");
    // Getting operators for selected type
    builder.addJS_cr("	var typeOptions = document.getElementById(typeName +'")
    .addJS(SUFFIX_OPERATOR)
    .addJS("');");
    builder.addJS_cr("  if (!typeOptions) {");
    builder.addJS_cr("    return;");
    builder.addJS_cr("  }");
    // Removing OLD OPERATORS OPTIONS, in reverse order
    builder.addJS_cr("  for (var i=operatorsInputField.length - 1; i >=0 ; i--) {");
    builder.addJS_cr("    var achild = operatorsInputField.options[i];");
    builder.addJS_cr("  operatorsInputField.removeChild(achild);");
    builder.addJS_cr("  }");
    // Adding NEW OPERATORS OPTIONS
    builder.addJS_cr("  for (var i=0; i< typeOptions.length; i++) {");
    builder.addJS_cr("    var newOption = document.createElement('option');");
    builder.addJS_cr("    newOption.innerHTML = typeOptions.options[i].innerHTML;");
    builder.addJS_cr("    newOption.value = typeOptions.options[i].value;");
    builder.addJS_cr("    operatorsInputField.options.add(newOption);");
    builder.addJS_cr("  }");
    // Setting selectedIndex from script does not fire the change event, so
    // handleOperatorModification does not run for this first operator. If the hidden select was
    // empty, the drop-down is left with no options.
    builder.addJS_cr("  operatorsInputField.selectedIndex=0;");
    builder.addJS_cr("}");

    // FUNCTION : modification value for operator input disabling when needed
    builder.addJS_cr("function handleOperatorModification(operatorSelector) {");
    builder.addJS_cr("  var selectedOperator = operatorSelector.options[operatorSelector.selectedIndex].value;");
    builder.addJS_cr("  if(selectedOperator == '").addJS(XPoAtomic.IS_NULL.toXML()).addJS("' || selectedOperator == '").addJS(XPoAtomic.IS_NOT_NULL.toXML())
    .addJS("' || selectedOperator == '").addJS(XPoAtomic.STRING_IS_EMPTY_OR_NIL.toXML()).addJS("' || selectedOperator == '").addJS(XPoAtomic.STRING_IS_NEITHER_EMPTY_NOR_NIL.toXML())
    .addJS("' || selectedOperator == '").addJS(XPoAtomic.STRING_IS_EMPTY.toXML()).addJS("' || selectedOperator == '").addJS(XPoAtomic.STRING_IS_NOT_EMPTY.toXML()).addJS("') {");
    builder.addJS_cr("    document.getElementById('"+DISPLAY_TYPED_INPUT_FIELDS+"').style.display='none';");
    builder.addJS_cr("  } else {");
    builder.addJS_cr("    document.getElementById('").addJS(DISPLAY_TYPED_INPUT_FIELDS).addJS("').style.display='';");
    builder.addJS_cr("  }");
    builder.addJS_cr("}");
  }
  
  /**
   * Emits changeCriterionValueDisplay and the formula selector row. Choosing true shows the
   * formula block and hides every typed line; choosing false hides the formula block and calls
   * onDisplayAccordingInputType to show again the line for the current field.
   */
  private void addSelectorValueOrFormula(PredicateEditorContext predicateContext, UIBuilder builder)
  {
    builder.addJS_cr("function changeCriterionValueDisplay(radioButton) {");
    builder.addJS_cr("  var displayFormula = radioButton.value;");
    builder.addJS_cr("  if(displayFormula == \"true\") {");
    builder.addJS_cr("    document.getElementById(\"").addJS(FORMULA_PART_ID).addJS("\").style.display=\"\";");
    builder.addJS_cr("    var inputFields = EBX_Utils.getRecursiveChildrenMatchingCSSClass(document.getElementById(\"").addJS(DISPLAY_TYPED_INPUT_FIELDS).addJS("\"), \"").addJS(CLASSNAME_LINE_FIELD).addJS("\");");
    builder.addJS_cr("    for(var i=0; i < inputFields.length; i++) {");
    builder.addJS_cr("      inputFields[i].style.display=\"none\";");
    builder.addJS_cr("    }");
    builder.addJS_cr("  } else {");
    builder.addJS_cr("    document.getElementById(\""+FORMULA_PART_ID+"\").style.display=\"none\";");
    builder.addJS_cr("    onDisplayAccordingInputType();");
    builder.addJS_cr("  }");
    builder.addJS_cr("}");
    
    
    builder.add("<div");

    builder.add(" class=\"").add(UICSSCatalog.FORM.FIELD).add("\"");
    // When formulas are disabled, the row is still written but hidden, so the radio group stays in
    // the form.
    if (!predicateContext.isFormulaEnabled())
    {
      builder.add(" style=\"display:none;\"");
    }
    builder.add(">");

    builder.add("<div");
    builder.add(" class=\"").add(UICSSCatalog.FORM.LABEL).add("\"");
    builder.add(">");
    builder.add(UiMessages.get_UIPredicateEditor_Criterion_Formula());
    builder.add("</div>").add_cr();
    
    builder.add("<div");
    builder.add(" class=\"").add(UICSSCatalog.FORM.INPUT).add("\"");
    builder.add(">");
    // The radio's parameter name is the one the script and the server-side reads in
    // addSimpleTypesInputFields and addFormulaField look up.
    UIRadioButtonGroup_Internal uiRadioButtonGroup = new UIRadioButtonGroup_Internal(ParameterName.forPath(PredicateEditorContext._criterion_isFormula_Path), builder.getValidationContext(), MdwBestMatchingWidget.newInstance(PredicateEditorContext._criterion_isFormula_Path));
    uiRadioButtonGroup.getAdditionalHTMLAttributes().add("onclick=\"changeCriterionValueDisplay(this);\"");
    uiRadioButtonGroup.doResponse(builder);
    // The formula block is emitted only when formulas are enabled.
    if (predicateContext.isFormulaEnabled())
    {
      builder.add("<br/>").add_cr();
      addFormulaField(predicateContext, builder);
    }
    builder.add("</div>").add_cr();

    builder.add("</div>").add_cr();
  }

  /**
   * Renders the field drop-down and generates onDisplayAccordingInputType with one branch per
   * field, so the branches match the options listed.
   */
  private void addTableFields(PredicateEditorContext predicateContext, UIBuilder builder)
  {
    Nomenclature<String> tableFields = getNomenclatureFields_compatibleWithPredicate(predicateContext, builder);
    ParameterName selectedNodePName = ParameterName.forPath(PredicateEditorContext._criterion_tableNode_Path);

    builder.add("<div");
    builder.add(" class=\"").add(UICSSCatalog.FORM.FIELD).add("\"");
    builder.add(">");
    builder.add("<div");
    builder.add(" class=\"").add(UICSSCatalog.FORM.LABEL).add("\"");
    builder.add(">");
    UILabel tableLabel = new UILabel(PredicateEditorContext._criterion_tableNode_Path, builder.getValidationContext());
    tableLabel.doResponse(builder);
    builder.add("</div>").add_cr();

    builder.add("<div");
    builder.add(" class=\"").add(UICSSCatalog.FORM.INPUT).add("\"");
    builder.add(">");
    MdwDropDownList componentSelectSpec = MdwDropDownList.newInstance(PredicateEditorContext._criterion_tableNode_Path);
    componentSelectSpec.setSpecificNomenclature(tableFields);
    UIDropDownBox dropDownBox = new UIDropDownBox(selectedNodePName, builder.getValidationContext(), componentSelectSpec);
    // Changing the field reruns the display logic generated below.
    dropDownBox.getAdditionalHTMLAttributes().add("onchange=\"onDisplayAccordingInputType();\"");
    dropDownBox.doResponse(builder);
    builder.add("</div>").add_cr();

    builder.add("</div>");

    // The generated function compares the selected option's value with each field's formatted
    // path.
    builder.addJS_cr("function onDisplayAccordingInputType() {");
    builder.addJS_cr("  var select = document.getElementsByName('").addJS(selectedNodePName.getName()).addJS("')[0];");
    builder.addJS_cr("  var value = select.options[select.selectedIndex].value;");

    // Each item's value is parsed back into a Path to look up its type.
    Iterator<NomenclatureItem<String>> iter = tableFields.getItems().iterator();
    while (iter.hasNext())
    {
      NomenclatureItem<String> item = iter.next();
      Path aPath = Path.parse(item.getValue());
      SchemaTypeName elementType = predicateContext.getElementType(aPath);
      // A field without a known type gets no branch, so selecting it leaves the display unchanged
      // in the browser.
      if (elementType == null)
      {
        continue;
      }
      // The data type token names the options block; for a date-typed field this yields
      // onDisplayInputForType with the date type name and onDisplayOptions with the DATE token
      // plus "_options", matching the ids written by addAdditionalOptions.
      XPathDataType operatorType = XPathDataType.getTypeFromXsTypeName(elementType);
      String operatorToken = operatorType.getToken();
      /** ADDING THE CONDITION  WHICH ONE WILL BE DISPLAYED**/
      builder.addJS_cr("  if (value == \"").addJS(aPath.format()).addJS("\")	{");
      // The type name without prefix is the id given to that type's value line in
      // addSimpleTypesInputFields.
      builder.addJS_cr("    onDisplayInputForType('").addJS(elementType.getNameWithoutPrefix()).addJS("');");
      builder.addJS_cr("    onDisplayOptions('").addJS(operatorToken).addJS(SUFFIX_OPTIONS).addJS("');");
      builder.addJS_cr("  }");
    }
    builder.addJS_cr("}");
  }
  
  /**
   * Renders the operator drop-down filled for the type selected on the server; after a field
   * change the script replaces its options with the hidden list for the new type.
   */
  private void addOperator(SchemaTypeName currentSelectedFieldType, PredicateEditorContext predicateContext, UIBuilder builder)
  {
    builder.add("<div");
    builder.add(" class=\"").add(UICSSCatalog.FORM.FIELD).add("\"");
    builder.add(">");
    
    builder.add("<div");
    builder.add(" class=\"").add(UICSSCatalog.FORM.LABEL).add("\"");
    builder.add(">");
    UILabel operatorLabel = new UILabel(PredicateEditorContext._criterion_operator_Path, builder.getValidationContext());
    operatorLabel.doResponse(builder);
    builder.add("</div>").add_cr();
    
    builder.add("<div");
    builder.add(" class=\"").add(UICSSCatalog.FORM.INPUT).add("\"");
    builder.add(">");
    
    Nomenclature<String> possibleOperatorForCurrentType = predicateContext.getPossibleOperatorForType(currentSelectedFieldType, builder);
    MdwDropDownList componentSelectSpec = MdwDropDownList.newInstance(PredicateEditorContext._criterion_operator_Path);
    componentSelectSpec.setSpecificNomenclature(possibleOperatorForCurrentType);
    UIDropDownBox uiDropDownBox = new UIDropDownBox(
        ParameterName.forPath(PredicateEditorContext._criterion_operator_Path),
        builder.getValidationContext(), 
        componentSelectSpec);
    // Each change re-evaluates whether the value wrapper should show.
    uiDropDownBox.getAdditionalHTMLAttributes().add("onchange=\"handleOperatorModification(this);\"");
    uiDropDownBox.doResponse(builder);
    
    builder.add("</div>").add_cr();
    
    builder.add("</div>");
  }

  /**
   * For each simple type in the context that resolves to a node of a supported type, writes its
   * value line and its hidden operator list; missing or unsupported types get neither.
   */
  private void addSimpleTypesInputFields(SchemaTypeName currentSelectedFieldType, PredicateEditorContext predicateContext, UIBuilder builder)
  {
    Iterator<AspectKey> it = predicateContext.getSimpleTypesListIterator();
    while (it.hasNext())
    {
      // The type's node is looked up under the predicate context path using the aspect key.
      Path simpleTypePathInContext = PredicateEditorContext._predicateContextPath.add(it.next());
      TNode aNode = (TNode) builder.getValidationContext().getNode(simpleTypePathInContext);
      if (aNode == null || !XPoAtomic.isSupportedType(aNode.getXsTypeName()))
      {
        continue;
      }
      addSimpleTypesInputFields(aNode, currentSelectedFieldType, predicateContext, builder);
      addSimpleTypesPossibleOperator(aNode.getXsTypeName(), predicateContext, builder);
    }
  }

  /**
   * Writes a hidden select whose id is the type name plus the operator suffix, one option per
   * operator. When the list is null the select is empty, so switching to that type leaves the
   * visible operator drop-down empty.
   */
  private void addSimpleTypesPossibleOperator(SchemaTypeName typeName, PredicateEditorContext predicateContext, UIBuilder builder)
  {
    Nomenclature<String> possibleOperatorForType = predicateContext.getPossibleOperatorForType(typeName, builder);
    builder.add("<div");
    builder.add(" style=\"display: none;\"");
    builder.add(">");
    builder.add("<select id=\"").add(typeName.getNameWithoutPrefix()).add(SUFFIX_OPERATOR).add("\">");
    if (possibleOperatorForType != null)
    {
      Iterator<NomenclatureItem<String>> iter = possibleOperatorForType.getItems().iterator();
      while (iter.hasNext())
      {
        NomenclatureItem<String> anOperatorItem = iter.next();
        builder.add("<option value=\"").add((String) anOperatorItem.getValue()).add("\">").add(anOperatorItem.getDefaultLabel()).add("</option>");
      }
    }
    builder.add("</select>").add_cr();
    builder.add("</div>").add_cr();
  }

  /**
   * The line is visible on first render only when its type equals the selected type and formula
   * mode is off.
   */
  private void addSimpleTypesInputFields(TNode aNode, SchemaTypeName currentSelectedFieldType, PredicateEditorContext predicateContext, UIBuilder builder)
  {
    SchemaTypeName xsTypeName = aNode.getType().getXsTypeName();
    boolean isSelected = (xsTypeName.equals(currentSelectedFieldType));
    
    // Find value formula or not
    String submitFormulaCriterion = builder.getOptionalRequestParameterValue(ParameterName.forPath(PredicateEditorContext._criterion_isFormula_Path).getName());
    boolean isFormulaCriterion = predicateContext.isFormulaCriterion();
    if(!StringUtils.isEmpty(submitFormulaCriterion)) {
      isFormulaCriterion = Boolean.valueOf(submitFormulaCriterion);
    }
    builder.add("<div");
    builder.add(" class=\"").add(UICSSCatalog.FORM.FIELD).add(" ").add(CLASSNAME_LINE_FIELD).add("\"");
    // The id is the type name without prefix, which onDisplayInputForType looks up.
    builder.add(" id=\"").add(xsTypeName.getNameWithoutPrefix() + "\"");
    if (!isSelected || isFormulaCriterion)
    {
      builder.add(" style=\"display: none;\"");
    }
    builder.add(">");

    builder.add("<div");
    builder.add(" class=\"").add(UICSSCatalog.FORM.LABEL).add("\"");
    builder.add(">");
    UILabel aLabel = new UILabel(aNode.getPathInAdaptation(), builder.getValidationContext());
    aLabel.doResponse(builder);
    builder.add("</div>").add_cr();

    builder.add("<div");
    builder.add(" class=\"").add(UICSSCatalog.FORM.INPUT).add("\"");
    builder.add(">");
    // The editor widget comes from the parent context's UI policy and is bound to the node's own
    // path, so each type submits its value under a separate parameter.
    UIComponentChangingValue componentChangingValue = predicateContext.getParentContext().getUIPolicy().getUIEditor(aNode
    , ParameterName.forPath(aNode.getPathInAdaptation())
    , MdwBestMatchingWidget.newInstance(aNode.getPathInAdaptation())
    , null
    , builder);
    componentChangingValue.doResponse(builder);
    builder.add("</div>").add_cr();

    builder.add("</div>");
  }
  
  /**
   * Tries the four option groups in a fixed order; an empty group writes nothing.
   */
  private void addAdditionalOptions(SchemaTypeName currentSelectedFieldType, PredicateEditorContext predicateContext, UIBuilder builder)
  {
    addAdditionalOptions(PredicateEditorContext._criterion_options_boolean_Path, currentSelectedFieldType, predicateContext, builder);
    addAdditionalOptions(PredicateEditorContext._criterion_options_date_Path, currentSelectedFieldType, predicateContext, builder);
    addAdditionalOptions(PredicateEditorContext._criterion_options_numeric_Path, currentSelectedFieldType, predicateContext, builder);
    addAdditionalOptions(PredicateEditorContext._criterion_options_string_Path, currentSelectedFieldType, predicateContext, builder);
  }

  /**
   * Writes one options block for the given options path, visible only when it matches the selected
   * field's data type.
   */
  private void addAdditionalOptions(Path optionsNodePath, SchemaTypeName currentSelectedFieldType, PredicateEditorContext predicateContext, UIBuilder builder)
  {
    Nomenclature<String> optionsNomenclature = predicateContext.getAdditionalOptsForNode(optionsNodePath);
    
    // With no options there is no block, so onDisplayOptions finds nothing for this token.
    if (optionsNomenclature == null || optionsNomenclature.getSize()<=0)
    {
      return;
    }
    SchemaTypeName elementType = currentSelectedFieldType;
    
    // With no selected field type, every options block is still rendered but hidden, so switching
    // fields client side can reveal options.
    XPathDataType operatorType = (elementType == null) ? null : XPathDataType.getTypeFromXsTypeName(elementType);
    // The token is derived from the options path, not the selected type, so each block gets a
    // fixed id; the date options path gives the DATE token plus "_options".
    String operatorToken = getOperatorTokenForOptionsPath(optionsNodePath);
    Path optionsPathForXSTypeName = getOptionsPathForOperatorType(operatorType);
    // With no selected type, the mapping yields null and the equality is false, so the block
    // starts hidden.
    boolean isSelected = optionsNodePath.equals(optionsPathForXSTypeName);

    builder.add("<div");
    builder.add(" class=\"").add(UICSSCatalog.FORM.FIELD).add(" ").add(CLASSNAME_LINE_OPTION).add("\"");
    builder.add(" id=\"" + operatorToken + SUFFIX_OPTIONS + "\"");
    if (!isSelected)
    {
      builder.add(" style=\"display: none;\"");
    }
    builder.add(">");
    
    builder.add("<div");
    builder.add(" class=\"").add(UICSSCatalog.FORM.LABEL).add("\"");
    builder.add(">");
    builder.add(UiMessages.get_UIPredicateEditor_Criterion_Options());
    builder.add("</div>").add_cr();
    
    builder.add("<div");
    builder.add(" class=\"").add(UICSSCatalog.FORM.INPUT).add("\"");
    builder.add(">");
    // The check boxes are bound to the options path itself, so each data type's options submit
    // separately.
    MdwCheckBoxGroup optionsSpec = MdwCheckBoxGroup.newInstance(optionsNodePath);
    optionsSpec.setSpecificNomenclature(optionsNomenclature);
    UICheckBoxGroup_Internal options = new UICheckBoxGroup_Internal(ParameterName.forPath(optionsNodePath), builder.getValidationContext(), optionsSpec);
    options.doResponse(builder);
    builder.add("</div>").add_cr();
    builder.add("</div>");
  }
  
  /**
   * Maps each of the four options paths to its data type token; any other path gives null.
   * addAdditionalOptions calls it only with these four.
   */
  private String getOperatorTokenForOptionsPath(Path optionsPathInContext)
  {
    if(PredicateEditorContext._criterion_options_boolean_Path.equals(optionsPathInContext)) {
      return XPathDataType.BOOLEAN.getToken();
    }
    if(PredicateEditorContext._criterion_options_date_Path.equals(optionsPathInContext)) {
      return XPathDataType.DATE.getToken();
    }
    if(PredicateEditorContext._criterion_options_numeric_Path.equals(optionsPathInContext)) {
      return XPathDataType.NUMERIC.getToken();
    }
    if(PredicateEditorContext._criterion_options_string_Path.equals(optionsPathInContext)) {
      return XPathDataType.STRING.getToken();
    }
    return null;
  }
  
  /**
   * Inverse of the mapping above; null or any other data type gives null, so no options block
   * counts as selected.
   */
  private Path getOptionsPathForOperatorType(XPathDataType typeFromXsTypeName)
  {
    if(typeFromXsTypeName == XPathDataType.BOOLEAN) {
      return PredicateEditorContext._criterion_options_boolean_Path;
    }
    if(typeFromXsTypeName == XPathDataType.DATE) {
      return PredicateEditorContext._criterion_options_date_Path;
    }
    if(typeFromXsTypeName == XPathDataType.NUMERIC) {
      return PredicateEditorContext._criterion_options_numeric_Path;
    }
    if(typeFromXsTypeName == XPathDataType.STRING) {
      return PredicateEditorContext._criterion_options_string_Path;
    }
    return null;
  }
  
  /**
   * Visibility rule: a submitted radio value wins when present, otherwise the context flag
   * decides. A submitted "false" hides the block even when the context says formula; with nothing
   * submitted and the flag false, it is hidden too.
   */
  private void addFormulaField(PredicateEditorContext predicateContext, UIBuilder builder) {
    
    boolean display = predicateContext.isFormulaCriterion();
    String displayFormulaSelectorValue = builder.getOptionalRequestParameterValue(ParameterName.forPath(PredicateEditorContext._criterion_isFormula_Path).getName());
    
    builder.add("<div");
    builder.add(" id=\"").add(FORMULA_PART_ID).add("\"");
    builder.add(" class=\"").add(UICSSCatalog.FORM.COMPLEX_FIELDS).add("\"");
    // Any non-null submitted value counts here, so an empty value hides the block; the typed-line
    // check falls back to the context for empty values.
    if(displayFormulaSelectorValue != null) {
      if(!Boolean.valueOf(displayFormulaSelectorValue)) {
        builder.add(" style=\"display: none; margin-top: 10px;\"");
      }
    }
    // If no submitted value
    else {
      if(!display) {
        builder.add(" style=\"display: none; margin-top: 10px;\"");
      }  
    }
    builder.add(">");

    builder.add("<table>");
    builder.add("<tr>");
    builder.add("<td valign=top>");
    // The text area's input name ties together the wizard toggle and the calendar helper below.
    UITextAreaField component = new UITextAreaField(ParameterName.forPath(PredicateEditorContext._criterion_formula_Path), builder.getValidationContext(), MdwBestMatchingWidget.newInstance(PredicateEditorContext._criterion_formula_Path));
    component.doResponse(builder);
    builder.add("</td>");
    builder.add("<td valign=top>");
    builder.add("<div style=\"display: inline-block; vertical-align: top; margin-left: 2px;\">").add_cr();
    // Adds the toggle that opens the formula editor wizard on this text area.
    AjaxWizardHelper.displayAjaxToggleButton(builder, AjaxWizard_ValidationRuleFormulaEditor.AjaxComponentName, component.getInputName());

    builder.add("<div style=\"margin-top: 2px\">").add_cr();
    // The calendar helper writes into the same text area; the button is icon-only and skipped by
    // tab focus.
    String js = "EBX_Form.openXPathCalendarHelper('" + component.getInputName() + "')";
    UIButtonSpec calendarButton = new UIButtonSpecJSAction(UiMessages.get_UIComponentVC_DateInput_OpenCalendar(), js);
    calendarButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    calendarButton.setButtonIcon(UIButtonIcon.CALENDAR);
    calendarButton.setExcludedFromTabFocus(true);
    builder.addButton(calendarButton);
    builder.add("</div>").add_cr();
    builder.add("</div>").add_cr();

    builder.add("</td>");
    builder.add("</tr>");
    builder.add("</table>");

    builder.add("</div>").add_cr();
  }
  
  /**
   * Returns the context's table fields unchanged; the builder plays no part in the result.
   */
  private Nomenclature<String> getNomenclatureFields_compatibleWithPredicate(PredicateEditorContext predicateContext,UIBuilder builder)
  {
    return predicateContext.getTableFieldsAsNomenclature();
  }
  
}
