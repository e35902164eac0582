/*
 * Edits a date filter criterion as two sub-fields, an operator drop-down and a date bound widget.
 * In edit mode the bound is wrapped in a container hidden by default. A JavaScript function
 * receives the operator and the bound's parameter name both on change and on page load. Validation
 * creates the criterion on its first call, then delegates to
 * UISimpleFilterCriterionValidationHelper: the operator first, and the date bound only when an
 * operator was submitted.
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

public final class UISimpleFilterDateCriterion extends UIBeanEditor {
	/**
	 * Both paths are relative to the edited criterion bean and address its bound and operator
	 * steps.
	 */
	private static final Path DATE_BOUND_PATH = Path.SELF.add(SimpleFilterDateCriterion.dateBoundStep);
	private static final Path DATE_OPERATOR_PATH = Path.SELF.add(SimpleFilterDateCriterion.dateOperatorStep);

	private String criterionFilterIndex;

	public void setCriterionFilterIndex(String criterionFilterIndex) {
		this.criterionFilterIndex = criterionFilterIndex;
	}
	
	public String getCriterionFilterIndex() {
		return criterionFilterIndex;
	}

	
	@Override
	public void addForDisplay(UIResponseContext aResponse) {
		aResponse.addWidget(DATE_OPERATOR_PATH);
		aResponse.addWidget(DATE_BOUND_PATH);
	}
	
	
	@Override
	public void addForEdit(UIResponseContext aResponse) {
		MdwDropDownList mdwDdlOperators = getSimpleOperators(aResponse);
		// Passes the chosen operator value and the bound widget's parameter name to the
		// date-operator JavaScript function.
		String onChangeJS = "onchange=" + "\"" + UISimpleFilterCriterionHelper.JS_FUNCTION_DATE_OPERATOR + "(this.value, '" + UISimpleFilterCriterionHelper.getParameterNameForWidget(aResponse, DATE_BOUND_PATH).getName() + "');" + "\""; 
		String operatorJS = onChangeJS + "style=\"width:150px; margin-right:7px;\"";
		aResponse.addUIDropDownBox(mdwDdlOperators.getPath(), operatorJS, mdwDdlOperators.getSpecificNomenclature());
				
		// The bound widget sits in a container with the date-container class that starts hidden;
		// the operator scripts run against it on change and on load.
		aResponse.add("<div");
		aResponse.addSafeAttribute("class", UISimpleFilterCriterionHelper.SSF_INPUT_DATE_CONTAINER);
		aResponse.addSafeAttribute("style", "display:none;");
		aResponse.add(">");
		aResponse.addWidget(DATE_BOUND_PATH);
		aResponse.add("</div>");
		
		addSpecificOnloadJS(aResponse);
	}
	
	
	private void addSpecificOnloadJS(UIResponseContext aResponse) {
		ValueContext valueContext = aResponse.getValueContext(DATE_OPERATOR_PATH);
		// The stored operator token is read as a datetime operator so it yields the same XML token
		// that the drop-down uses.
		XPoAtomic currentOperator = XPoAtomic.buildFromXMLToken(SchemaTypeName.XS_DATETIME, (String) valueContext.getValue());
		aResponse.addJS(UISimpleFilterCriterionHelper.JS_FUNCTION_DATE_OPERATOR + "('" + currentOperator.toXML() + "', '" + UISimpleFilterCriterionHelper.getParameterNameForWidget(aResponse, DATE_BOUND_PATH).getName() + "');");
	}
	
	
	
	
	
	/**
	 * Builds the drop-down list of date operators, including the current
	 * operator even if it is not one of the usual ones.
	 * 
	 * @return The drop-down list of date operators
	 */
	@SuppressWarnings("unchecked")
	private MdwDropDownList getSimpleOperators(UIResponseContext aResponse) {
		Locale locale = aResponse.getLocale();
		Nomenclature<String> possibleOp = new Nomenclature<String>();
		List<XPoAtomic> operators = getOperators();
		
		// Take care of the operator which needs to be on the list even if it's not one usually used.
		ValueContext valueContext = aResponse.getValueContext(DATE_OPERATOR_PATH);
		XPoAtomic currentOperator = XPoAtomic.buildFromXMLToken(SchemaTypeName.XS_DATETIME, (String)valueContext.getValue());
		// The list is a fresh copy from getOperators, so appending an unusual current operator
		// never alters the shared operator set.
		if (!operators.contains(currentOperator)) {			
			operators.add(currentOperator);
		}
		
		for(XPoAtomic op : operators) {
			// Each item's value is the operator's XML token and its label is localized for the
			// response locale.
			possibleOp.addItemValue(op.toXML(), op.toLabel(locale));
		}
		
		MdwDropDownList mdwDdlOperators = (MdwDropDownList) aResponse.newDropDownList(DATE_OPERATOR_PATH);
		mdwDdlOperators.setSpecificNomenclature(possibleOp);
		mdwDdlOperators.setWidth(new Size(150, Size.Unit.PIXEL));
		return mdwDdlOperators;
	}
	


	
	
	private ArrayList<XPoAtomic> getOperators() {
		// Copies DATE_OPERATORS into a new list so removing TEXT_SEARCH leaves the shared constant
		// intact.
		ArrayList<XPoAtomic> operators = new ArrayList<XPoAtomic>(XPoAtomic.DATE_OPERATORS);
		operators.remove(XPoAtomic.TEXT_SEARCH);
		return operators;
	}


	
	
	@Override
	public boolean shallValidateInput(UIRequestContext aRequest) {
		// Input is validated on every request, whatever its content.
		return true;
	}
	
	
	
	@Override
	public void validateInput(UIRequestContext aRequest) {
		// Only the first call finds no value and installs a new criterion; later calls keep and
		// update the existing one.
		if (aRequest.getValue() == null) {
			// Create the criterion at the first call.
			SimpleFilterDateCriterion criterion = new SimpleFilterDateCriterion();
			aRequest.getValueContext().setNewValue(criterion);	
		}
		
		// A null operator means no operator parameter was submitted, so the date bound is not
		// validated on this request.
		String operator = UISimpleFilterCriterionValidationHelper.prevalidateOperator(DATE_OPERATOR_PATH, aRequest);
		if (operator != null) {
			UISimpleFilterCriterionValidationHelper.prevalidateDateValue(DATE_BOUND_PATH, operator, aRequest);
		}
	}	
	
}
