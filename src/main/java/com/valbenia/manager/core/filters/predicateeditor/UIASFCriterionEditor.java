/*
 * Renders the body of a popup form that edits one predicate criterion: a field dropdown, an
 * operator dropdown, a value-or-formula selector, one typed value row per supported simple type,
 * and option checkbox groups. Inline JavaScript is written alongside so the browser can switch
 * these parts without a server round trip. The server sets the initial visibility from the
 * selected field type, the stored operator and the formula flag. Hidden per-type select elements
 * hold operator lists that the script copies into the operator dropdown when the field changes.
 * Element ids tie server and client together: typed rows use the type name without prefix,
 * operator lists add "_operators", option rows use an XPath type token plus "_options", and one
 * container div wraps the value area.
 */
package com.valbenia.manager.core.filters.predicateeditor;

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
 * Subclasses get the whole criterion form from this class; it supplies only the title and the
 * content through the popup form base's overrides.
 */
public abstract class UIASFCriterionEditor extends UIAbstractFormComponentInPopup
{

  /**
   * Appended to a type name to form the id of that type's hidden operator select;
   * onFeedOperatorsWithSelectedTypeOptions builds the same id from the type name it receives.
   */
  private static final String SUFFIX_OPERATOR = "_operators";
  /**
   * Marks every typed value row so the script can hide them all before it shows a single one.
   */
  private static final String CLASSNAME_LINE_FIELD = "typeInputLine";
  /**
   * Marks every options row; onDisplayOptions hides all rows with this class before it reveals
   * one.
   */
  private static final String CLASSNAME_LINE_OPTION = "optionLine";
  /**
   * Appended to an XPath type token to form an options row id, and the client calls
   * onDisplayOptions with the same token plus suffix.
   */
  private static final String SUFFIX_OPTIONS = "_options";
  /**
   * Id of the formula text area block, shown or hidden by changeCriterionValueDisplay.
   */
  private static final String FORMULA_PART_ID = UICSSCatalog.globalPrefix + "FormulaPart";
  /**
   * Id of the div that wraps the formula selector, the typed inputs and the options, so hiding it
   * hides the whole value area at once.
   */
  private static final String DISPLAY_TYPED_INPUT_FIELDS = "onDisplayTypedInputFields";

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    // The title is fixed and ignores the context and the escape flag.
    return new UIFormLabelSpec(ModelingMessages.get_Service_Script_Creation_Predicate_Subtitle());
  }

  @Override
  public void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
  {
    PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
    builder.add("<div");
    builder.add(" class=\"" + UICSSClasses.CONTAINER_WITH_FORM_ROWS + "\"");
    builder.add(">");

    // Decides which typed row, operator list and options row start visible; it can be null, and
    // addAdditionalOptions handles that case explicitly.
    SchemaTypeName currentSelectedFieldType = predicateEditorContext.getSelectedElementType(builder);

    // add dropdown list containing the fields of the table
    addTableFields(predicateEditorContext, builder);

    // add dropdown list containing the operators depending on the type
    addOperator(currentSelectedFieldType, predicateEditorContext, builder);

    // When selecting an operator without right part (e.g. "IS_NULL"), the value input field should not be displayed
    String divStyle = "";
    // Operators such as IS_NULL take no right-hand value, so the value container starts hidden;
    // handleOperatorModification applies the same rule in the browser after the user changes the
    // operator.
    Object operator = builder.getValidationContext().getValue(PredicateEditorContext._criterion_operator_Path);
    if (XPoAtomic.isNoRightPartOperatorXMLExpression((String) operator))
    {
      divStyle = "style=\"display: none; \"";
    }

    // add containing div element
    builder.add("<div id=\"" + DISPLAY_TYPED_INPUT_FIELDS + "\" " + divStyle + ">");

    // create input components for simple types and formula
    addSelectorValueOrFormula(predicateEditorContext, builder);
    // The formula selector is emitted before the typed rows and inside the same container, so an
    // operator without a right part also hides the formula choice.
    addSimpleTypesInputFields(currentSelectedFieldType, predicateEditorContext, builder);

    // add options
    addAdditionalOptions(currentSelectedFieldType, predicateEditorContext, builder);

    // end div
    builder.add("</div>").add_cr();
    // The first closing tag ends the value container and this one ends the outer form-rows div
    // opened at the start.
    builder.add("</div>").add_cr();

    // add js functions executed into the page
    builder.addJS_cr("function onGetInputTypeLines(className) {");
    // Shared lookup that returns the descendants of the value container carrying a given CSS
    // class; the display functions below rely on it to find rows.
    builder.addJS_cr("  return EBX_Utils.getRecursiveChildrenMatchingCSSClass(document.getElementById(\"").addJS(DISPLAY_TYPED_INPUT_FIELDS)
        .addJS("\"), className);");
    builder.addJS_cr("}");

    // Hides every options row, then reveals the one with the given id; with an unknown id all rows
    // stay hidden.
    builder.addJS_cr("function onDisplayOptions(optionsId) {");
    builder.addJS_cr("  var optionsLines = onGetInputTypeLines('").addJS(CLASSNAME_LINE_OPTION).addJS("');");
    builder.addJS_cr("  for (var i=0; i<optionsLines.length; i++) {");
    builder.addJS_cr("    optionsLines[i].style.display='none';");
    builder.addJS_cr("  }");
    builder.addJS_cr("  var optionsForNode = document.getElementById(optionsId);");
    builder.addJS_cr("  if (!optionsForNode) {");
    builder.addJS_cr("    return;");
    builder.addJS_cr("  }");
    builder.addJS_cr("\toptionsForNode.style.display='';");
    builder.addJS_cr("}");

    // Runs when a field is chosen. It unhides the value container, reads the checked isFormula
    // radio, and hides every typed row. It shows the matching row only outside formula mode, then
    // refills the operator dropdown. If no row has that id, or no typed rows exist, it returns
    // early and leaves the operator list unchanged.
    builder.addJS_cr("function onDisplayInputForType(typeName) {");
    builder.addJS_cr("  document.getElementById('").addJS(DISPLAY_TYPED_INPUT_FIELDS).addJS("').style.display='';");
    builder.addJS_cr("  var formulaRadioButton = document.getElementsByName('")
        .addJS(ParameterName.forPath(PredicateEditorContext._criterion_isFormula_Path).getName()).addJS("');");
    builder.addJS_cr("  var isDisplayingFormula = 'false';");
    builder.addJS_cr("  for(var i=0;i<formulaRadioButton.length;i++) {");
    builder.addJS_cr("    if(formulaRadioButton[i].checked) {");
    builder.addJS_cr("      if(formulaRadioButton[i].value == 'true') {");
    builder.addJS_cr("        isDisplayingFormula='true';");
    builder.addJS_cr("        break;");
    builder.addJS_cr("      }");
    builder.addJS_cr("    }");
    builder.addJS_cr("  }");
    builder.addJS_cr("  var inputLines = onGetInputTypeLines('").addJS(CLASSNAME_LINE_FIELD).addJS("');");
    builder.addJS_cr("  var typeInput = document.getElementById(typeName);");
    builder.addJS_cr("  if (!typeInput) {");
    builder.addJS_cr("    return;");
    builder.addJS_cr("  }");
    builder.addJS_cr("  if (!inputLines || inputLines.length<=0){");
    builder.addJS_cr("    return;");
    builder.addJS_cr("  }");
    builder.addJS_cr("  for (var i=0; i<inputLines.length; i++) {");
    builder.addJS_cr("    inputLines[i].style.display='none';");
    builder.addJS_cr("  }");

    // In formula mode the typed rows stay hidden, but the operators are still refreshed for the
    // new field type below.
    builder.addJS_cr("  if(isDisplayingFormula=='false') {");
    // toggle the field
    builder.addJS_cr("\t\ttypeInput.style.display='';");
    builder.addJS_cr("  }");

    builder.addJS_cr("  onFeedOperatorsWithSelectedTypeOptions(typeName);");

    builder.addJS_cr("}");

    // Copies the options of the hidden select named typeName plus the operator suffix into the
    // first element carrying the operator parameter name, then selects its first entry. It does
    // nothing if either element is missing.
    builder.addJS_cr("function onFeedOperatorsWithSelectedTypeOptions(typeName){");
    builder.addJS_cr("  var operatorsInputField = document.getElementsByName('")
        .addJS(ParameterName.forPath(PredicateEditorContext._criterion_operator_Path).getName()).addJS("')[0];");
    builder.addJS_cr("  if (!operatorsInputField) {");
    builder.addJS_cr("  return;");
    builder.addJS_cr("  }");
    // Update select box field
    builder.addJS_cr("\tvar typeOptions = document.getElementById(typeName +'").addJS(SUFFIX_OPERATOR).addJS("');");
    builder.addJS_cr("  if (!typeOptions) {");
    builder.addJS_cr("    return;");
    builder.addJS_cr("  }");
    // clear this select box.
    builder.addJS_cr("  for (var i=operatorsInputField.length - 1; i >=0 ; i--) {");
    builder.addJS_cr("    var achild = operatorsInputField.options[i];");
    builder.addJS_cr("  operatorsInputField.removeChild(achild);");
    builder.addJS_cr("  }");
    builder.addJS_cr("  for (var i=0; i< typeOptions.length; i++) {");
    builder.addJS_cr("    var newOption = document.createElement('option');");
    builder.addJS_cr("    newOption.text = typeOptions.options[i].text;");
    builder.addJS_cr("    newOption.value = typeOptions.options[i].value;");
    builder.addJS_cr("    operatorsInputField.options.add(newOption);");
    builder.addJS_cr("  }");
    builder.addJS_cr("  operatorsInputField.selectedIndex=0;");
    builder.addJS_cr("}");

    // hide the value input fields for operators without right part
    builder.addJS_cr("function handleOperatorModification(operatorSelector) {");
    builder.addJS_cr("  var selectedOperator = operatorSelector.options[operatorSelector.selectedIndex].value;");
    builder.addJS_cr("  if(selectedOperator == '").addJS(XPoAtomic.IS_NULL.toXML()).addJS("' || selectedOperator == '")
        .addJS(XPoAtomic.IS_NOT_NULL.toXML()).addJS("' || selectedOperator == '").addJS(XPoAtomic.STRING_IS_EMPTY.toXML())
        .addJS("' || selectedOperator == '").addJS(XPoAtomic.STRING_IS_NOT_EMPTY.toXML()).addJS("' || selectedOperator == '")
        .addJS(XPoAtomic.STRING_IS_EMPTY_OR_NIL.toXML()).addJS("' || selectedOperator == '").addJS(XPoAtomic.STRING_IS_NEITHER_EMPTY_NOR_NIL.toXML())
        .addJS("') {");
    builder.addJS_cr("    document.getElementById('").addJS(DISPLAY_TYPED_INPUT_FIELDS).addJS("').style.display='none';");
    builder.addJS_cr("  } else {");
    builder.addJS_cr("    document.getElementById('").addJS(DISPLAY_TYPED_INPUT_FIELDS).addJS("').style.display='';");
    builder.addJS_cr("  }");
    builder.addJS_cr("}");
  }

  /**
   * Writes changeCriterionValueDisplay, then a form row holding the isFormula radio group and,
   * when formulas are enabled, the formula area nested in the same input cell.
   */
  private void addSelectorValueOrFormula(PredicateEditorContext predicateContext, UIBuilder builder)
  {
    // Write the function to be execute on change
    builder.addJS_cr("function changeCriterionValueDisplay(radioButton) {");
    // A radio value of "true" means formula mode: the formula area is shown and every typed row is
    // hidden. Otherwise the formula area is hidden and onDisplayAccordingInputType picks the typed
    // row again from the field dropdown.
    builder.addJS_cr("  var displayFormula = radioButton.value;");
    builder.addJS_cr("  if(displayFormula == \"true\") {");
    builder.addJS_cr("    document.getElementById(\"").addJS(FORMULA_PART_ID).addJS("\").style.display=\"\";");
    builder.addJS_cr("    var inputFields = EBX_Utils.getRecursiveChildrenMatchingCSSClass(document.getElementById(\"")
        .addJS(DISPLAY_TYPED_INPUT_FIELDS).addJS("\"), \"").addJS(CLASSNAME_LINE_FIELD).addJS("\");");
    builder.addJS_cr("    for(var i=0; i < inputFields.length; i++) {");
    builder.addJS_cr("      inputFields[i].style.display=\"none\";");
    builder.addJS_cr("    }");
    builder.addJS_cr("  } else {");
    builder.addJS_cr("    document.getElementById(\"" + FORMULA_PART_ID + "\").style.display=\"none\";");
    builder.addJS_cr("    onDisplayAccordingInputType();");
    builder.addJS_cr("  }");
    builder.addJS_cr("}");

    builder.add("<div class=\"").add(UICSSCatalog.FORM.FIELD).add("\"");
    // The row is hidden with CSS instead of left out, so the radio group is still part of the form
    // when formulas are disabled.
    if (!predicateContext.isFormulaEnabled())
    {
      builder.add(" style=\"display:none;\"");
    }
    builder.add(">");

    builder.add("<div class=\"").add(UICSSCatalog.FORM.LABEL).add("\">");
    builder.add(UiMessages.get_UIPredicateEditor_Criterion_Formula());
    builder.add("</div>").add_cr();

    builder.add("<div class=\"").add(UICSSCatalog.FORM.INPUT).add("\">");
    UIRadioButtonGroup_Internal uiRadioButtonGroup = new UIRadioButtonGroup_Internal(ParameterName.forPath(PredicateEditorContext._criterion_isFormula_Path),
        builder.getValidationContext(), MdwBestMatchingWidget.newInstance(PredicateEditorContext._criterion_isFormula_Path));
    // Passes the clicked radio element, whose value attribute decides the mode.
    uiRadioButtonGroup.getAdditionalHTMLAttributes().add("onclick=\"changeCriterionValueDisplay(this);\"");
    uiRadioButtonGroup.doResponse(builder);

    if (predicateContext.isFormulaEnabled())
    {
      builder.add("<br/>").add_cr();
      addFormulaField(predicateContext, builder);
    }

    builder.add("</div>").add_cr();
    builder.add("</div>").add_cr();
  }

  /**
   * Writes the field dropdown, whose change calls onDisplayAccordingInputType. It then writes that
   * function with one branch per field whose type resolves, each showing the field's typed row and
   * its options row.
   */
  private void addTableFields(PredicateEditorContext predicateContext, UIBuilder builder)
  {
    // Can be null; the branch generation below checks for that.
    final Nomenclature<String> tableFields = getNomenclatureFields_compatibleWithPredicate(predicateContext, builder);
    ParameterName selectedNodePName = ParameterName.forPath(PredicateEditorContext._criterion_tableNode_Path);

    // create drop down list component
    builder.add("<div class=\"").add(UICSSCatalog.FORM.FIELD).add("\">");

    builder.add("<div class=\"").add(UICSSCatalog.FORM.LABEL).add("\">");
    new UILabel(PredicateEditorContext._criterion_tableNode_Path, builder.getValidationContext()).doResponse(builder);
    builder.add("</div>").add_cr();

    builder.add("<div class=\"").add(UICSSCatalog.FORM.INPUT).add("\">");
    MdwDropDownList componentSelectSpec = MdwDropDownList.newInstance(PredicateEditorContext._criterion_tableNode_Path);
    componentSelectSpec.setSpecificNomenclature(tableFields);
    UIDropDownBox dropDownBox = new UIDropDownBox(selectedNodePName, builder.getValidationContext(), componentSelectSpec);
    dropDownBox.getAdditionalHTMLAttributes().add("onchange=\"onDisplayAccordingInputType();\"");
    dropDownBox.doResponse(builder);
    builder.add("</div>").add_cr();
    builder.add("</div>");

    // --- Function to display according to selected select box value ---
    builder.addJS_cr("function onDisplayAccordingInputType() {");
    // Reads the first element carrying the field parameter name, which is the dropdown written
    // just above.
    builder.addJS_cr("  var select = document.getElementsByName('").addJS(selectedNodePName.getName()).addJS("')[0];");
    builder.addJS_cr("  var value = select.options[select.selectedIndex].value;");
    if (tableFields != null)
    {
      // Each branch takes this shape, with a field whose value parses to path P of type T: if
      // value equals P.format(), call onDisplayInputForType with T's name without prefix, and
      // onDisplayOptions with T's XPath token plus "_options".
      Iterator<NomenclatureItem<String>> iter = tableFields.getItems().iterator();
      while (iter.hasNext())
      {
        NomenclatureItem<String> item = iter.next();
        // create path from item
        Path aPath = Path.parse(item.getValue());
        // get type for path
        SchemaTypeName elementType = predicateContext.getElementType(aPath);
        // A field whose type does not resolve gets no branch, so selecting it leaves the client
        // display unchanged.
        if (elementType == null)
        {
          continue;
        }
        // get operator token for type/path
        XPathDataType operatorType = XPathDataType.getTypeFromXsTypeName(elementType);
        String operatorToken = operatorType.getToken();
        builder.addJS_cr("  if (value == \"").addJS(aPath.format()).addJS("\")\t{");
        // reset display field according to selected predicate
        builder.addJS_cr("    onDisplayInputForType('").addJS(elementType.getNameWithoutPrefix()).addJS("');");
        builder.addJS_cr("    onDisplayOptions('").addJS(operatorToken).addJS(SUFFIX_OPTIONS).addJS("');");
        builder.addJS_cr("  }");
      }
    }
    builder.addJS_cr("}");
  }

  /**
   * Writes the operator dropdown filled for the type selected at render time; in the browser its
   * options are replaced whenever the field changes.
   */
  private void addOperator(SchemaTypeName currentSelectedFieldType, PredicateEditorContext predicateContext, UIBuilder builder)
  {
    builder.add("<div class=\"").add(UICSSCatalog.FORM.FIELD).add("\">");
    builder.add("<div class=\"").add(UICSSCatalog.FORM.LABEL).add("\">");
    new UILabel(PredicateEditorContext._criterion_operator_Path, builder.getValidationContext()).doResponse(builder);
    builder.add("</div>").add_cr();

    builder.add("<div class=\"").add(UICSSCatalog.FORM.INPUT).add("\">");
    // Build nomenclature according to selected field type
    Nomenclature<String> possibleOperatorForCurrentType = predicateContext.getPossibleOperatorForType(currentSelectedFieldType, builder);
    MdwDropDownList componentSelectSpec = MdwDropDownList.newInstance(PredicateEditorContext._criterion_operator_Path);
    componentSelectSpec.setSpecificNomenclature(possibleOperatorForCurrentType);
    UIDropDownBox uiDropDownBox = new UIDropDownBox(ParameterName.forPath(PredicateEditorContext._criterion_operator_Path),
        builder.getValidationContext(), componentSelectSpec);

    // A change reruns the no-right-part check so the value container shows or hides at once.
    uiDropDownBox.getAdditionalHTMLAttributes().add("onchange=\"handleOperatorModification(this);\"");
    uiDropDownBox.doResponse(builder);
    builder.add("</div>").add_cr();
    builder.add("</div>");
  }

  /**
   * Walks the context's simple type keys and resolves each node under the predicate context path.
   * Nodes that are missing or of an unsupported XML type are skipped. Each remaining node gets a
   * typed value row and a hidden operator select, so the script can only switch to types rendered
   * here.
   */
  private void addSimpleTypesInputFields(SchemaTypeName currentSelectedFieldType, PredicateEditorContext predicateContext, UIBuilder builder)
  {

    Iterator<AspectKey> it = predicateContext.getSimpleTypesListIterator();
    Path simpleTypePathInContext;
    while (it.hasNext())
    {
      // get path for simple type
      simpleTypePathInContext = PredicateEditorContext._predicateContextPath.add(it.next());
      // get node to create a component for
      TNode aNode = (TNode) builder.getValidationContext().getNode(simpleTypePathInContext);
      if (aNode == null)
      {
        continue;
      }
      if (!XPoAtomic.isSupportedType(aNode.getXsTypeName()))
      {
        continue;
      }
      addSimpleTypesInputFields(aNode, currentSelectedFieldType, predicateContext, builder);
      addSimpleTypesPossibleOperator(aNode.getXsTypeName(), predicateContext, builder);
    }
  }

  /**
   * Emits a hidden select whose id is the type name without prefix plus "_operators". It serves
   * only as a source for the script's operator copying. A null nomenclature yields an empty
   * select, and copying it would leave the operator dropdown empty.
   */
  private void addSimpleTypesPossibleOperator(SchemaTypeName typeName, PredicateEditorContext predicateContext, UIBuilder builder)
  {
    // create select box
    Nomenclature<String> possibleOperatorForType = predicateContext.getPossibleOperatorForType(typeName, builder);
    builder.add("<div style=\"display: none;\">");
    builder.add("<select id=\"").add(typeName.getNameWithoutPrefix()).add(SUFFIX_OPERATOR).add("\">");
    if (possibleOperatorForType != null)
    {
      Iterator<NomenclatureItem<String>> iter = possibleOperatorForType.getItems().iterator();
      NomenclatureItem<String> anOperatorItem;
      while (iter.hasNext())
      {
        anOperatorItem = iter.next();
        builder.add("<option value=\"").add(anOperatorItem.getValue()).add("\">").add(anOperatorItem.getDefaultLabel()).add("</option>");
      }
    }
    builder.add("</select>").add_cr();
    builder.add("</div>").add_cr();
  }

  /**
   * Writes one typed value row whose id is the type name without prefix, the same string
   * onDisplayInputForType receives. The row is visible only when its type equals the selected
   * field type and formula mode is off.
   */
  private void addSimpleTypesInputFields(TNode aNode, SchemaTypeName currentSelectedFieldType, PredicateEditorContext predicateContext, UIBuilder builder)
  {
    SchemaTypeName xsTypeName = aNode.getType().getXsTypeName();
    boolean isSelected = xsTypeName.equals(currentSelectedFieldType);
    String submitFormulaCriterion = builder.getOptionalRequestParameterValue(ParameterName.forPath(PredicateEditorContext._criterion_isFormula_Path).getName());
    boolean isFormulaCriterion = predicateContext.isFormulaCriterion();
    // A non-empty submitted isFormula value overrides the context flag, so a redisplayed form
    // keeps the user's choice. Boolean.valueOf turns anything other than "true", ignoring case,
    // into false.
    if (!StringUtils.isEmpty(submitFormulaCriterion))
    {
      isFormulaCriterion = Boolean.valueOf(submitFormulaCriterion);
    }
    builder.add("<div");
    builder.add(" class=\"").add(UICSSCatalog.FORM.FIELD).add(" ").add(CLASSNAME_LINE_FIELD).add("\"");
    builder.add(" id=\"").add(xsTypeName.getNameWithoutPrefix() + "\"");
    // display none for formula display, or if not selected
    if (!isSelected || isFormulaCriterion)
    {
      builder.add(" style=\"display: none;\"");
    }
    builder.add(">");

    builder.add("<div class=\"").add(UICSSCatalog.FORM.LABEL).add("\">");
    new UILabel(aNode.getPathInAdaptation(), builder.getValidationContext()).doResponse(builder);
    builder.add("</div>").add_cr();

    builder.add("<div class=\"").add(UICSSCatalog.FORM.INPUT).add("\">");

    // The value editor comes from the parent context's UI policy, so its widget depends on the
    // node. It is bound to the parameter of the node's path in the adaptation.
    UIComponentChangingValue componentChangingValue = predicateContext.getParentContext().getUIPolicy().getUIEditor(aNode,
        ParameterName.forPath(aNode.getPathInAdaptation()), MdwBestMatchingWidget.newInstance(aNode.getPathInAdaptation()), null, builder);
    componentChangingValue.doResponse(builder);
    builder.add("</div>").add_cr();
    builder.add("</div>");
  }

  /**
   * Tries the four option groups in a fixed order: boolean, date, numeric, string. Each group is
   * written only when its nomenclature has items.
   */
  private void addAdditionalOptions(SchemaTypeName currentSelectedFieldType, PredicateEditorContext predicateContext, UIBuilder builder)
  {

    addAdditionalOptions(PredicateEditorContext._criterion_options_boolean_Path, currentSelectedFieldType, predicateContext, builder);
    addAdditionalOptions(PredicateEditorContext._criterion_options_date_Path, currentSelectedFieldType, predicateContext, builder);
    addAdditionalOptions(PredicateEditorContext._criterion_options_numeric_Path, currentSelectedFieldType, predicateContext, builder);
    addAdditionalOptions(PredicateEditorContext._criterion_options_string_Path, currentSelectedFieldType, predicateContext, builder);
  }

  /**
   * Writes one options row whose id is the group's type token plus "_options". The row is visible
   * only when the group's path equals the path mapped from the selected field's XPath type. For
   * example, a date field maps to DATE and then to the date options path, so only the date row
   * starts visible.
   */
  private void addAdditionalOptions(Path optionsNodePath, SchemaTypeName currentSelectedFieldType, PredicateEditorContext predicateContext,
      UIBuilder builder)
  {
    Nomenclature<String> optionsNomenclature = predicateContext.getAdditionalOptsForNode(optionsNodePath);

    if (optionsNomenclature != null && optionsNomenclature.getSize() > 0)
    {
      SchemaTypeName elementType = currentSelectedFieldType;
      // With no selected field type, every options block is still written but hidden, so
      // choosing a field later client-side can reveal options.
      XPathDataType operatorType = (elementType == null) ? null : XPathDataType.getTypeFromXsTypeName(elementType);
      // Every caller passes one of the four mapped paths, so a token is found here.
      String operatorToken = getOperatorTokenForOptionsPath(optionsNodePath);
      // A selected type that maps to none of the four XPath types also yields null, so every
      // options row starts hidden.
      Path optionsPathForXSTypeName = getOptionsPathForOperatorType(operatorType);

      boolean isSelected = optionsNodePath.equals(optionsPathForXSTypeName);

      builder.add("<div");
      builder.add(" class=\"").add(UICSSCatalog.FORM.FIELD).add(" ").add(CLASSNAME_LINE_OPTION).add("\"");
      builder.add(" id=\"" + operatorToken + SUFFIX_OPTIONS + "\"");
      if (!isSelected)
      {
        builder.add(" style=\"display: none;\"");
      }

      builder.add(">");

      builder.add("<div class=\"").add(UICSSCatalog.FORM.LABEL).add("\">");
      builder.add(UiMessages.get_UIPredicateEditor_Criterion_Options());
      builder.add("</div>").add_cr();

      builder.add("<div class=\"").add(UICSSCatalog.FORM.INPUT).add("\">");
      // create check box field
      MdwCheckBoxGroup optionsSpec = MdwCheckBoxGroup.newInstance(optionsNodePath);
      optionsSpec.setSpecificNomenclature(optionsNomenclature);
      // Checkbox group bound to the options path parameter, listing the options nomenclature
      // items.
      UICheckBoxGroup_Internal options = new UICheckBoxGroup_Internal(ParameterName.forPath(optionsNodePath), builder.getValidationContext(),
          optionsSpec);
      options.doResponse(builder);
      builder.add("</div>").add_cr();
      builder.add("</div>");
    }
  }

  /**
   * Maps each of the four options paths to its XPath type token and returns null for any other
   * path. It must stay in step with getOptionsPathForOperatorType, because server visibility uses
   * that mapping while client ids use this token.
   */
  private String getOperatorTokenForOptionsPath(Path optionsPathInContext)
  {
    if (PredicateEditorContext._criterion_options_boolean_Path.equals(optionsPathInContext))
    {
      return XPathDataType.BOOLEAN.getToken();
    }
    if (PredicateEditorContext._criterion_options_date_Path.equals(optionsPathInContext))
    {
      return XPathDataType.DATE.getToken();
    }
    if (PredicateEditorContext._criterion_options_numeric_Path.equals(optionsPathInContext))
    {
      return XPathDataType.NUMERIC.getToken();
    }
    if (PredicateEditorContext._criterion_options_string_Path.equals(optionsPathInContext))
    {
      return XPathDataType.STRING.getToken();
    }
    return null;
  }

  /**
   * Inverse of the token mapping: each of the four XPath types gives its options path, and null or
   * any other type gives null.
   */
  private Path getOptionsPathForOperatorType(XPathDataType typeFromXsTypeName)
  {
    if (typeFromXsTypeName == XPathDataType.BOOLEAN)
    {
      return PredicateEditorContext._criterion_options_boolean_Path;
    }
    if (typeFromXsTypeName == XPathDataType.DATE)
    {
      return PredicateEditorContext._criterion_options_date_Path;
    }
    if (typeFromXsTypeName == XPathDataType.NUMERIC)
    {
      return PredicateEditorContext._criterion_options_numeric_Path;
    }
    if (typeFromXsTypeName == XPathDataType.STRING)
    {
      return PredicateEditorContext._criterion_options_string_Path;
    }

    return null;
  }

  /**
   * The formula area's visibility comes from the submitted isFormula parameter when one is
   * present, and from the context flag otherwise. An empty parameter counts as present here, so
   * Boolean.valueOf yields false and the area is hidden.
   */
  private void addFormulaField(PredicateEditorContext predicateContext, UIBuilder builder)
  {
    boolean display = predicateContext.isFormulaCriterion();

    String displayFormulaSelectorValue = builder.getOptionalRequestParameterValue(ParameterName.forPath(PredicateEditorContext._criterion_isFormula_Path).getName());
    builder.add("<div");
    builder.add(" id=\"").add(FORMULA_PART_ID).add("\"");
    builder.add(" class=\"").add(UICSSCatalog.FORM.COMPLEX_FIELDS).add("\"");
    if (displayFormulaSelectorValue != null)
    {
      if (!Boolean.valueOf(displayFormulaSelectorValue))
      {
        builder.add(" style=\"display: none; margin-top: 10px;\"");
      }
    }
    else
    {
      if (!display)
      {
        builder.add(" style=\"display: none; margin-top: 10px;\"");
      }
    }
    builder.add(">");

    builder.add("<table>");
    builder.add("<tr>");

    builder.add("<td valign=top>");
    // The text area's input name is the target for both helper buttons below.
    UITextAreaField component = new UITextAreaField(ParameterName.forPath(PredicateEditorContext._criterion_formula_Path), builder.getValidationContext(),
        MdwBestMatchingWidget.newInstance(PredicateEditorContext._criterion_formula_Path));
    component.doResponse(builder);
    builder.add("</td>");

    // --- Helpers ---
    builder.add("<td valign=top>");
    builder.add("<div style=\"display: inline-block; padding-top: 4px;\">").add_cr();
    // --- Formula editor ---
    {
      // Adds the toggle button for the formula editor wizard, attached to the formula text area.
      AjaxWizardHelper.displayAjaxToggleButton(builder, AjaxWizard_ValidationRuleFormulaEditor.AjaxComponentName, component.getInputName());
    }

    builder.add("<div style=\"margin-top: 2px\">").add_cr();
    // --- Date picker for Formula
    {
      // Opens the XPath calendar helper for the formula input. The button shows an icon only and
      // is kept out of the tab order.
      String js = "EBX_Form.openXPathCalendarHelper('" + component.getInputName() + "')";
      UIButtonSpec calendarButton = new UIButtonSpecJSAction(UiMessages.get_UIComponentVC_DateInput_OpenCalendar(), js);
      calendarButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
      calendarButton.setButtonIcon(UIButtonIcon.CALENDAR);
      calendarButton.setExcludedFromTabFocus(true);
      builder.addButton(calendarButton);
    }
    builder.add("</div>").add_cr();
    builder.add("</div>").add_cr();
    builder.add("</td>");
    builder.add("</tr>");
    builder.add("</table>");
    builder.add("</div>").add_cr();
  }

  /**
   * Returns the context's table field nomenclature unchanged; this method does no filtering of its
   * own.
   */
  private Nomenclature<String> getNomenclatureFields_compatibleWithPredicate(PredicateEditorContext predicateContext, UIBuilder builder)
  {
    return predicateContext.getTableFieldsAsNomenclature();
  }
}
