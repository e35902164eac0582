/*
 * Renders and validates the editor for one string criterion of a simple search filter. It draws an
 * operator selector, or a fixed "contains, case-insensitive" label when isHtmlString is true, then
 * a hidden container for the value widget, then load-time JS that passes the stored operator and
 * the value widget's parameter name to the helper's string-operator function. The operator list
 * depends on the advanced mode of the filter found through criterionFilterIndex, so
 * setCriterionFilterIndex must be called before drop-down rendering. On submit, a missing
 * criterion is created first, then the operator is prevalidated and its result drives value
 * prevalidation.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.table.AdaptationTableBridge;
import com.valbenia.instance.ValueContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.dynamictyping.typedfilter.UISimpleFilterCriterionHelper;
import com.valbenia.ui.form.internal.MdwDropDownList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class UISimpleFilterStringCriterion extends UIBeanEditor
{
	/**
	 * Both paths are relative to the edited bean: the value path names the value widget in the
	 * HTML and JS, and the operator path is read as the stored operator and bound to the
	 * drop-down.
	 */
	private final Path stringValuePath = Path.SELF.add(SimpleFilterStringCriterion.stringValueStep);
	private final Path stringOperatorPath = Path.SELF.add(SimpleFilterStringCriterion.stringOperatorStep);
	
	/**
	 * Key used by getSimpleOperators to look up the owning filter; it stays null until the setter
	 * runs.
	 */
	private String criterionFilterIndex;
	
	public void setCriterionFilterIndex(String criterionFilterIndex) 
	{
		this.criterionFilterIndex = criterionFilterIndex;
	}

	@Override
	public void addForDisplay(UIResponseContext aResponse)
	{
		// Display mode reuses the edit rendering, so even read-only display shows the operator and
		// value widgets.
		addForEdit(aResponse);
	}
	
	@Override
	public void addForEdit(UIResponseContext aResponse)
	{
		addForEdit(aResponse, false);
	}
	
	public void addForEdit(UIResponseContext aResponse, boolean isHtmlString) {
		if (isHtmlString) {
			XPoAtomic xpoaContains = XPoAtomic.STRING_CONTAINS_CASE_INSENSITIVE;
			aResponse.add("<div");
			aResponse.addSafeAttribute("class", UISimpleFilterCriterionHelper.SSF_OPERATOR_CONTAINER);
			aResponse.add(">");
			aResponse.add(xpoaContains.toLabel(aResponse.getLocale()));
			aResponse.add("</div>");
		} else {
			// DROP DOWN list for operators
			MdwDropDownList mdwDdlOperators = getSimpleOperators(aResponse);		
			// The generated handler passes the newly chosen operator token and the value widget's
			// parameter name, the same two arguments the load-time call passes.
			String onChangeJS = "onchange=\"" + UISimpleFilterCriterionHelper.JS_FUNCTION_STRING_OPERATOR + "(this.value, '" + UISimpleFilterCriterionHelper.getParameterNameForWidget(aResponse, stringValuePath).getName() + "');\"";
			String operatorJS = onChangeJS + "style=\"width:150px;\"";
			
			aResponse.add("<div");
			aResponse.addSafeAttribute("class", UISimpleFilterCriterionHelper.SSF_OPERATOR_CONTAINER);
			aResponse.add(">");
			aResponse.addUIDropDownBox(mdwDdlOperators.getPath(), operatorJS, mdwDdlOperators.getSpecificNomenclature());
			aResponse.add("</div>");
		}
		
		// Value input component
		aResponse.add("<div");
		aResponse.addSafeAttribute("class", UISimpleFilterCriterionHelper.SSF_INPUT_CONTAINER);
		// The value container is emitted hidden; nothing here makes it visible, only the operator
		// JS function receives the widget name.
		aResponse.addSafeAttribute("style", "display:none;");
		aResponse.add(">");
		aResponse.addWidget(stringValuePath);
		aResponse.add("</div>");
		
		// The specific JS is added at the end, after the widgets.
		addSpecificOnloadJS(aResponse);
	}

	private void addSpecificOnloadJS(UIResponseContext aResponse)
	{	
		// Calls the operator JS function with the current operator and the value widget name.
		ValueContext valueContext = aResponse.getValueContext(stringOperatorPath);
		// The stored operator value is cast to String and parsed as an xs:string operator token;
		// the same parsing is repeated in getSimpleOperators.
		XPoAtomic currentOperator = XPoAtomic.buildFromXMLToken(SchemaTypeName.XS_STRING, (String) valueContext.getValue());		
		aResponse.addJS(UISimpleFilterCriterionHelper.JS_FUNCTION_STRING_OPERATOR + "('" + currentOperator.toXML() + "', '"  + UISimpleFilterCriterionHelper.getParameterNameForWidget(aResponse, stringValuePath).getName() + "');");
	}
	
	private MdwDropDownList getSimpleOperators(UIResponseContext aResponse)
	{
		Locale aLocale = aResponse.getLocale();

		Nomenclature<String> possibleOp = new Nomenclature<String>();
		
		// 1. Checking if advanced mode or not
		UIBuilder builder = UIContextBridge.getBuilder(aResponse);
		ManagerContext managerContext = ManagerContext.getManagerContext(builder);
		
		List<XPoAtomic> operators = null;
		
		// The filter looked up by criterionFilterIndex decides between the two operator lists
		// below.
		UISimpleSearchFilter uiSimpleSearchFilter = UISimpleFilterHelper.getSimpleSearchFilterById(criterionFilterIndex, managerContext);		
		boolean isAdvanced = uiSimpleSearchFilter.isAdvancedMode();
		
		if (isAdvanced) {
			// Advanced mode offers sixteen operators: case-sensitive and case-insensitive forms of
			// each comparison, the whole-word variants, and the empty checks.
			operators = new ArrayList<XPoAtomic>(Arrays.asList(
					XPoAtomic.STRING_MATCHES, 
					XPoAtomic.STRING_MATCHES_CASE_INSENSITIVE,							  
					XPoAtomic.STRING_EQUAL,
					XPoAtomic.STRING_EQUAL_CASE_INSENSITIVE,
					XPoAtomic.STRING_STARTS_WITH,
					XPoAtomic.STRING_STARTS_WITH_CASE_INSENSITIVE,
					XPoAtomic.STRING_ENDS_WITH,
					XPoAtomic.STRING_ENDS_WITH_CASE_INSENSITIVE,
					XPoAtomic.STRING_CONTAINS,
					XPoAtomic.STRING_CONTAINS_CASE_INSENSITIVE,
					XPoAtomic.STRING_CONTAINS_WHOLE_WORD,
					XPoAtomic.STRING_CONTAINS_WHOLE_WORD_CASE_INSENSITIVE,							  
					XPoAtomic.STRING_IS_DIFFERENT,
					XPoAtomic.STRING_IS_DIFFERENT_CASE_INSENSITIVE,
					XPoAtomic.STRING_IS_EMPTY,
					XPoAtomic.STRING_IS_NOT_EMPTY
			));	
		} else {
			// Simple mode offers seven operators, only case-insensitive ones plus the two empty
			// checks.
			operators = new ArrayList<XPoAtomic>(Arrays.asList(
					XPoAtomic.STRING_CONTAINS_CASE_INSENSITIVE,							  
					XPoAtomic.STRING_EQUAL_CASE_INSENSITIVE,
					XPoAtomic.STRING_STARTS_WITH_CASE_INSENSITIVE,
					XPoAtomic.STRING_ENDS_WITH_CASE_INSENSITIVE,
					XPoAtomic.STRING_IS_DIFFERENT_CASE_INSENSITIVE,
					XPoAtomic.STRING_IS_EMPTY,
					XPoAtomic.STRING_IS_NOT_EMPTY
			));
		}

		/** Retrieve operator from valueContext */
		ValueContext valueContext = aResponse.getValueContext(stringOperatorPath);
		XPoAtomic currentOperator = XPoAtomic.buildFromXMLToken(SchemaTypeName.XS_STRING, (String) valueContext.getValue());
		
		// A stored operator missing from the list is appended, so a criterion saved with, for
		// example, STRING_MATCHES stays selectable in simple mode, at the end of the list.
		if (!operators.contains(currentOperator)) {
			operators.add(currentOperator);
		}

		/** Check if Table is a Relational Table. If true, disable the 
		 * "whole word" operators. 
		 */
		AdaptationTable table = managerContext.getTableManagerContext().getTable();
		// With no table in the context the whole-word operators are kept.
		boolean relationalTable = table!=null && AdaptationTableBridge.isRelationalTable(table);
		
		for (XPoAtomic op : operators) {
			// The whole-word skip also applies to an operator appended from the stored value.
			if (relationalTable && op.isWholeWord()) 
				continue;
			
			// Item value is the operator's XML token, the same form the JS calls use; the label is
			// localized.
			possibleOp.addItemValue(op.toXML(), op.toLabel(aLocale));
		}
		
		MdwDropDownList mdwDdlOperators = (MdwDropDownList) aResponse.newDropDownList(stringOperatorPath);
		mdwDdlOperators.setSpecificNomenclature(possibleOp);
		mdwDdlOperators.setWidth(new Size(150, Size.Unit.PIXEL));

		return mdwDdlOperators;
	}

	@Override
	public boolean shallValidateInput(UIRequestContext aRequest)
	{
		// Always validate. At least because we will create a default criterion if necessary.
		return true;
	}
	
	@Override
	public void validateInput(UIRequestContext aRequest)
	{
		// Creating a default criterion if not already created.
		if(aRequest.getValue() == null)
		{
			SimpleFilterStringCriterion criterion = new SimpleFilterStringCriterion();
			// A fresh criterion is stored first, so the prevalidation below always works on an
			// existing bean.
			aRequest.getValueContext().setNewValue(criterion);
		}
		
		// The operator result is passed on so value prevalidation can depend on the chosen
		// operator.
		String operator = UISimpleFilterCriterionValidationHelper.prevalidateOperator(stringOperatorPath, aRequest);
		UISimpleFilterCriterionValidationHelper.prevalidateStringValue(stringValuePath, operator, aRequest);
	}
}
