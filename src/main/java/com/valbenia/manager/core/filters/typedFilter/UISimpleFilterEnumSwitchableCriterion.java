/*
 * Renders and validates a filter criterion that lets the user either pick an enumeration value or
 * type a string condition with an operator. addForEdit first writes a radio switcher, then writes
 * both input blocks, hiding the one that was not chosen. The blocks are delegated to
 * UISimpleFilterEnumerationCriterion and UISimpleFilterStringCriterion, each given the same filter
 * index. Whether the owning search filter is in simple or advanced mode is looked up through the
 * manager context with criterionFilterIndex, so that index must be set before rendering or
 * validating. validateInput follows the same decision: it reads the switcher's request parameter,
 * then validates either the enumeration value or the operator and the string.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.dynamictyping.typedfilter.UISimpleFilterCriterionHelper;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;

/**
 * Bean handled enumeration criterion of simple filter<br>
 * Works as a switchable enumeration criterion as {@link UISimpleFilterEnumerationCriterion} or string advanced criterion as {@link UISimpleFilterStringCriterion}<br>
 */
public final class UISimpleFilterEnumSwitchableCriterion extends UIBeanEditor
{

    
    // **********************************************************************
    // Path - First level of SimpleFilterEnumSwitchableCriterion
    // **********************************************************************

    private final Path       criterionValuePath       = Path.SELF.add(SimpleFilterEnumSwitchableCriterion.criterionValueStep);
    /**
     * Path of the radio group value: "simpleInput" selects the enumeration block, and any other
     * value selects the string block.
     */
    private final Path       inputMethodChoiceValuePath  = Path.SELF.add(SimpleFilterEnumSwitchableCriterion.inputMethodChoiceStep);
    private final Path       stringPath  = Path.SELF.add(SimpleFilterEnumSwitchableCriterion.stringStep);
    private final Path       stringOperatorPath  = Path.SELF.add(SimpleFilterEnumSwitchableCriterion.stringOperatorStep);
    
    /**
     * Identifies the simple search filter that owns this criterion. isSimpleFilterMode uses it to
     * find that filter, and it is passed on to both child editors, so it must be set before
     * addForEdit or validateInput.
     */
    private String criterionFilterIndex;
   
    

    /**
     * Returns Current Simple Filter Index.
     * 
     * @return Simple Filter Index
     */
    public String getCriterionFilterIndex()
    {
        return criterionFilterIndex;
    }

    
    /**
     * Sets Current Simple Filter Index.
     * 
     * @param criterionFilterIndex Simple Filter Index
     */
    public void setCriterionFilterIndex(String criterionFilterIndex)
    {
        this.criterionFilterIndex = criterionFilterIndex;
    }


    @Override
    public void addForDisplay(UIResponseContext aResponse)
    {
        // Display reuses the edit rendering, so a read-only view still writes the switcher, both
        // blocks and the onload script.
        addForEdit(aResponse);
    }



    @Override
    public void addForEdit(UIResponseContext aResponse)
    {
    	String cssEnumSwitchBlockSimple = UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_ENUM_SWITCH_BLOCK_SIMPLE;
    	String cssEnumSwitchBlockAdvanced = UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_ENUM_SWITCH_BLOCK_ADVANCED;

        //is in simple filters mode ?
        boolean isSimpleFilterMode = isSimpleFilterMode(aResponse);
    	//add Input Method Choice widget
    	addInputMethodChoice(isSimpleFilterMode,aResponse);
    	
    	//Show only selected input method block
    	String currentInputMethod =(String) aResponse.getValue(inputMethodChoiceValuePath);
    	// Simple filter mode always uses direct input. Otherwise any value other than "simpleInput",
    	// including null when nothing has been chosen yet, counts as raw input, so the string block is shown by default.
    	boolean isDirectInputMethod = isSimpleFilterMode || "simpleInput".equals(currentInputMethod);
    	boolean isRawInputMethod =!isDirectInputMethod;
             	
        //create enumeration criterion - direct
        final UISimpleFilterEnumerationCriterion uiSimpleFilterEnumerationCriterion = new UISimpleFilterEnumerationCriterion();
        uiSimpleFilterEnumerationCriterion.setCriterionFilterIndex(criterionFilterIndex);
        // Both blocks are always written to the page; only their inline display:none depends on
        // the chosen input method, so exactly one of the two is visible.
        aResponse.add("<div class=\"").add(cssEnumSwitchBlockSimple).add("\"");
        if( isRawInputMethod )
        	aResponse.add(" style=\"display:none;\"");
        aResponse.add(">");
        uiSimpleFilterEnumerationCriterion.addForEdit(aResponse);
        aResponse.add("</div>");
        
        //create string criterion	- raw	
        aResponse.add("<div class=\"").add(cssEnumSwitchBlockAdvanced).add("\"");
        if( isDirectInputMethod )
        	aResponse.add(" style=\"display:none;\"");
        aResponse.add(">");
        final UISimpleFilterStringCriterion uISimpleFilterStringCriterion = new UISimpleFilterStringCriterion();
        uISimpleFilterStringCriterion.setCriterionFilterIndex(criterionFilterIndex);
        // In simple filter mode the string criterion is written through addForDisplay instead of
        // addForEdit; its block is hidden in that mode anyway, because isDirectInputMethod is then
        // true.
        if( isSimpleFilterMode )
        {
        	uISimpleFilterStringCriterion.addForDisplay(aResponse);
        }
        else
        {
        	uISimpleFilterStringCriterion.addForEdit(aResponse);
        }
        aResponse.add("</div>");
        
        if( !isSimpleFilterMode )
        {
	        // The choice is read again here. Null or any value other than "simpleInput" gives
	        // false, which matches isDirectInputMethod in this non-simple branch.
	        String inputMethodChoice =(String) aResponse.getValue(inputMethodChoiceValuePath);
	        boolean isSimpleInputMethod ="simpleInput".equals(inputMethodChoice);
        
        	//Add specific JS onload widget
            addSpecificOnloadJS(isSimpleInputMethod, aResponse);
        }
    }
    
    
    
    /**
     * Looks up the owning filter by criterionFilterIndex through the builder's manager context,
     * and returns true when that filter is not in advanced mode. It takes the common UIContext, so
     * both rendering and validation can call it.
     */
    private boolean isSimpleFilterMode(UIContext aContext)
    {
        UIBuilder builder = UIContextBridge.getBuilder(aContext);
        ManagerContext managerContext = ManagerContext.getManagerContext(builder);
        UISimpleSearchFilter uiSimpleSearchFilter = UISimpleFilterHelper.getSimpleSearchFilterById(criterionFilterIndex, managerContext);

        return !uiSimpleSearchFilter.isAdvancedMode();
    }
    
    
    private void addInputMethodChoice(boolean isSimpleFilterMode, UIResponseContext aResponse)
    {
		String cssEnumSwitcher = UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_ENUM_SWITCHER;

    	//create choice widget
        UIRadioButtonGroup inputMethodValueRadio = aResponse.newRadioButtonGroup(inputMethodChoiceValuePath);
        // The widget's request parameter name is used as the element id passed to the switch
        // function. addSpecificOnloadJS derives the same name, so both scripts refer to the same
        // element.
        String switcherId = UISimpleFilterCriterionHelper.getParameterNameForWidget(aResponse, inputMethodChoiceValuePath).getName();
        inputMethodValueRadio.setActionOnAfterValueChanged(JsFunctionCall.on(UISimpleFilterCriterionHelper.JS_FUNCTION_ENUM_SWITCH_BLOCK, switcherId));
        
        //output
        aResponse.add("<div class=\"").add(cssEnumSwitcher).add("\"");
        // The switcher is still written in simple filter mode, only hidden, because that mode
        // always uses the enumeration input.
        if( isSimpleFilterMode )
        	aResponse.add(" style=\"display:none;\"");
        aResponse.add(">");
        aResponse.addWidget(inputMethodValueRadio);
        aResponse.add("</div>");
    }
    
    
    /**
     * Defines specific JS called at onload for the main input widget
     * @param isSimpleInputMethod Either enumeration (true) or string (false)
     * @param aResponse
     */
    private void addSpecificOnloadJS(boolean isSimpleInputMethod, UIResponseContext aResponse)
    {
    	String inputMethodChoiceValue = UISimpleFilterCriterionHelper.getParameterNameForWidget(aResponse, inputMethodChoiceValuePath).getName();
        
    	// Emits a call such as FN(document.getElementById("param").id, true); where the boolean is
    	// true only when the stored choice is "simpleInput".
    	aResponse.addJS(UISimpleFilterCriterionHelper.JS_FUNCTION_ENUM_RADIO_LOAD).addJS("(")
        .addJS("document.getElementById(\"").addJS(inputMethodChoiceValue).addJS("\").id, ")
        .addJS(String.valueOf(isSimpleInputMethod)).addJS(");");
    }

    @Override
    public void validateInput(UIRequestContext aRequest)
    {
    	//init typed filter bean
        if (aRequest.getValue() == null)
        {
            // A missing value is replaced by an empty switchable bean before any child value below
            // is read or set.
            final SimpleFilterEnumSwitchableCriterion criterion = new SimpleFilterEnumSwitchableCriterion();
            aRequest.getValueContext().setNewValue(criterion);
        }
        
        //is in simple filters mode ?
        boolean isSimpleFilterMode = isSimpleFilterMode(aRequest);
    	
        //pre-validate radio button value - not set if advanced widget rendered with simple filter inputs
        boolean isSimpleInputMethod = prevalidateInputMethodValue(aRequest);
    	
    	
    	// Same decision as in addForEdit. Simple filter mode, or an explicit "simpleInput" in the
    	// request, validates the enumeration value. Otherwise the operator and string are
    	// validated, and this includes the case where the radio parameter is absent.
    	if( isSimpleFilterMode || isSimpleInputMethod )
    	{
    		validateEnumSimpleInput(aRequest);
    	}
    	else
    	{
    		validateEnumStringAdvancedInput(aRequest);
    	}
    }
    
    /**
     * Reads the radio's raw parameter by its widget name. When the parameter is present, it stores
     * it in the value context and returns whether it equals "simpleInput". When it is absent, the
     * stored value is left as it is and the method returns false.
     */
    private boolean prevalidateInputMethodValue(UIRequestContext aRequest)
    {
        SchemaNode valueNode = aRequest.getNode(inputMethodChoiceValuePath);
        ValueContextForInputValidation valueContext = aRequest.getValueContext(inputMethodChoiceValuePath);
        String value = aRequest.getOptionalRequestParameterValue(UISimpleFilterCriterionHelper.getParameterNameForWidget(aRequest, valueNode.getPathInAdaptation()).getName());

        if (value != null)
        {
           	valueContext.setNewValue(value);
           	return value.equals("simpleInput");
        }
        return false;
    }
    
    private void validateEnumSimpleInput(UIRequestContext aRequest)
    {
    	if (aRequest.getValue() == null)
        {
            final SimpleFilterEnumerationCriterion criterion = new SimpleFilterEnumerationCriterion();
            aRequest.getValueContext().setNewValue(criterion);
        }
    	
        // Validates the value under this bean's criterionValuePath as an enumeration value.
        UISimpleFilterCriterionValidationHelper.prevalidateEnumValue(criterionValuePath, aRequest);
    }
    
    private void validateEnumStringAdvancedInput(UIRequestContext aRequest)
    {
    	if (aRequest.getValue() == null)
        {
            final SimpleFilterStringCriterion criterion = new SimpleFilterStringCriterion();
            aRequest.getValueContext().setNewValue(criterion);
        }
        // The operator is validated first, because the string value check takes it as an argument.
        String operator = UISimpleFilterCriterionValidationHelper.prevalidateOperator(stringOperatorPath, aRequest);
        UISimpleFilterCriterionValidationHelper.prevalidateStringValue(stringPath, operator, aRequest);
    }
}
