/*
 * Renders a string search criterion through UISimpleFilterStringCriterion with its HTML editor
 * option enabled, and validates the entered text. No operator is offered or read from the request:
 * validation always treats the value as a case-insensitive contains search.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.xpath.XPoAtomic;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * Bean handled string search criterion of simple filter with HTML editor<br>
 */
public final class UISimpleFilterHtmlStringCriterion extends UIBeanEditor
{


    // **********************************************************************
    // Path - First level of SimpleFilterStringCriterion
    // **********************************************************************

    private final Path       stringValuePath       = Path.SELF.add(SimpleFilterStringCriterion.stringValueStep);
    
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
        // Display reuses the edit rendering, so the HTML editor is shown in both cases.
        addForEdit(aResponse);
    }


    @Override
    public void addForEdit(UIResponseContext aResponse)
    {
		// Passed to the two-argument addForEdit of the string criterion to request the HTML editor
		// variant.
		boolean isWithHtmlEditor = true;
        final UISimpleFilterStringCriterion uISimpleFilterStringCriterion = new UISimpleFilterStringCriterion();
        uISimpleFilterStringCriterion.setCriterionFilterIndex(criterionFilterIndex);
        uISimpleFilterStringCriterion.addForEdit(aResponse, isWithHtmlEditor);
    }

    @Override
    public boolean shallValidateInput(UIRequestContext aRequest)
    {
        // Input is validated on every request, with no condition.
        return true;
    }

	@Override
	public void validateInput(UIRequestContext aRequest) 
	{
		//init typed filter bean
        if (aRequest.getValue() == null)
        {
            // A missing value is replaced by an empty string criterion bean before the string
            // value is checked.
            final SimpleFilterStringCriterion criterion = new SimpleFilterStringCriterion();
            aRequest.getValueContext().setNewValue(criterion);
        }

        //fixed string contains criterion
        String operator = XPoAtomic.STRING_CONTAINS_CASE_INSENSITIVE.toString();
        // The string value is checked against the fixed contains operator's text form, without
        // calling prevalidateOperator.
        UISimpleFilterCriterionValidationHelper.prevalidateStringValue(stringValuePath, operator, aRequest);
	}

}
