/*
 * Renders and validates a numeric filter criterion as an operator drop-down followed by a number
 * input. The drop-down lists the numeric operators except text search, and also the currently
 * stored operator if it is not among them. Both its onchange attribute and an onload script call
 * the numeric operator JS function with an operator token and the number widget's parameter name.
 * The number input is written inside a container that starts hidden. Validation creates the bean
 * if it is absent, validates the operator, then validates the numeric bound against that operator.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.base.text.Nomenclature;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.dynamictyping.typedfilter.UISimpleFilterCriterionHelper;
import com.valbenia.ui.form.internal.MdwDropDownList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bean handled numeric criterion of simple filter<br>
 */
public final class UISimpleFilterNumericCriterion extends UIBeanEditor {

    // **********************************************************************
    // Path - First level of SimpleFilterNumericCriterion
    // **********************************************************************

    private static final Path NUMERIC_PATH = Path.SELF.add(SimpleFilterNumericCriterion.numericStep);
    /**
     * Paths are static, so every instance shares the same relative paths into the numeric
     * criterion bean.
     */
    private static final Path NUMERIC_OPERATOR_PATH = Path.SELF.add(SimpleFilterNumericCriterion.numericOperatorStep);

    private String criterionFilterIndex;
    private String htmlId;

    public void setCriterionFilterIndex(String criterionFilterIndex) {
        this.criterionFilterIndex = criterionFilterIndex;
    }

    public void setHtmlId(String htmlId) {
        this.htmlId = htmlId;
    }

    @Override
    public void addForDisplay(final UIResponseContext aResponse) {
        // Display shows only the number widget, without the operator.
        aResponse.addWidget(NUMERIC_PATH);
    }

    @Override
    public void addForEdit(UIResponseContext aResponse) {
        MdwDropDownList mdwDdlOperators = getSimpleOperators(aResponse);

        // set 'on change' action to fire the javascript function which change
        // value displayed after operator change

        String onChangeJS = "onchange=\"" + UISimpleFilterCriterionHelper.JS_FUNCTION_NUMERIC_OPERATOR + "(this.value, '"
                + UISimpleFilterCriterionHelper.getParameterNameForWidget(aResponse, NUMERIC_PATH).getName() + "');\"";
        // Raw attribute text handed to the drop-down, for example onchange="FN(this.value,
        // 'param');" style="width: 150px;", so each operator change passes the newly selected
        // token.
        String operatorJS = onChangeJS + " style=\"width: 150px;\"";

        // operators drop-down
        aResponse.add("<div");
        aResponse.addSafeAttribute("class", UISimpleFilterCriterionHelper.SSF_OPERATOR_CONTAINER);
        aResponse.add(">");
        // The drop-down is written from its path and nomenclature, together with the attribute
        // string built above.
        aResponse.addUIDropDownBox(mdwDdlOperators.getPath(), operatorJS, mdwDdlOperators.getSpecificNomenclature());
        aResponse.add("</div>");

        // set the container invisible - it will be showed by the JS
        // function
        aResponse.add("<div");
        aResponse.addSafeAttribute("class", UISimpleFilterCriterionHelper.SSF_INPUT_CONTAINER);
        aResponse.addSafeAttribute("style", "display:none;");
        aResponse.add(">");
        aResponse.addWidget(NUMERIC_PATH);
        aResponse.add("</div>");

        // Add specific JS onload widget
        addSpecificOnloadJS(aResponse);
    }

    // **********************************************************************
    // Private methods
    // **********************************************************************

    /**
     * Defines specific JS called at onload for the main input widget
     * 
     * @param aResponse
     */
    private void addSpecificOnloadJS(UIResponseContext aResponse) {
        ValueContext valueContext = aResponse.getValueContext(NUMERIC_OPERATOR_PATH);
        // The stored operator string is parsed as an XML token with xs:int as type. toXML turns it
        // back into the token for the call, e.g. FN('token', 'param');.
        XPoAtomic currentOperator = XPoAtomic.buildFromXMLToken(SchemaTypeName.XS_INT, (String) valueContext.getValue());
        aResponse.addJS(UISimpleFilterCriterionHelper.JS_FUNCTION_NUMERIC_OPERATOR).addJS("('").addJS(currentOperator.toXML()).addJS("', '")
                .addJS(UISimpleFilterCriterionHelper.getParameterNameForWidget(aResponse, NUMERIC_PATH).getName()).addJS("');");
    }

    private MdwDropDownList getSimpleOperators(UIResponseContext aResponse) {
        final Locale locale = aResponse.getLocale();
        final Nomenclature<String> possibleOp = new Nomenclature<String>();
        final List<XPoAtomic> operators = getOperators();

        ValueContext valueContext = aResponse.getValueContext(NUMERIC_OPERATOR_PATH);
        XPoAtomic currentOperator = XPoAtomic.buildFromXMLToken(SchemaTypeName.XS_INT, (String) valueContext.getValue());
        // A stored operator outside the offered list is appended so that the current selection can
        // still be shown. For example, a stored TEXT_SEARCH, removed by getOperators, is added
        // back here.
        if (!operators.contains(currentOperator)) {
            operators.add(currentOperator);
        }

        for (XPoAtomic op : operators) {
            // Each item's value is the operator's XML token, and its label is the operator's label
            // in the response locale.
            possibleOp.addItemValue(op.toXML(), op.toLabel(locale));
        }

        // Create dropDownList operators
        MdwDropDownList mdwDdlOperators = (MdwDropDownList) aResponse.newDropDownList(NUMERIC_OPERATOR_PATH);
        mdwDdlOperators.setSpecificNomenclature(possibleOp);
        mdwDdlOperators.setWidth(new Size(100, Size.Unit.PIXEL));

        return mdwDdlOperators;
    }

    private ArrayList<XPoAtomic> getOperators() {
        // Copies NUMERIC_OPERATORS into a new list, so that removing TEXT_SEARCH here and
        // appending the current operator later leave the shared constant unchanged.
        final ArrayList<XPoAtomic> operators = new ArrayList<XPoAtomic>(XPoAtomic.NUMERIC_OPERATORS);
        operators.remove(XPoAtomic.TEXT_SEARCH);
        return operators;
    }


    @Override
    public boolean shallValidateInput(UIRequestContext aRequest) {
        // Input is validated on every request, with no condition.
        return true;
    }

    @Override
    public void validateInput(UIRequestContext aRequest) {
        // init typed filter bean
        if (aRequest.getValue() == null) {
            final SimpleFilterNumericCriterion criterion = new SimpleFilterNumericCriterion();
            aRequest.getValueContext().setNewValue(criterion);
        }
        // pre-validate operator
        String operator = UISimpleFilterCriterionValidationHelper.prevalidateOperator(NUMERIC_OPERATOR_PATH, aRequest);

        // The bound is validated with the operator string returned by prevalidateOperator, so the
        // operator must be validated first.
        UISimpleFilterCriterionValidationHelper.prevalidateNumericBound(NUMERIC_PATH, operator, aRequest);
    }

}
