/*
 * Renders and validates the enumeration value of a simple filter criterion. Editing wraps a combo
 * box bound to the value path in a div carrying the filter block list id and the
 * small-form-buttons class, while display only adds the default widget for that path. Validation
 * makes sure a criterion bean exists, then pre-validates the chosen value.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.internal.MdwListComboBox;

/**
 * Bean handled enumeration criterion of simple filter<br>
 */
public final class UISimpleFilterEnumerationCriterion extends UIBeanEditor
{

    
    // **********************************************************************
    // Path - simple criterion for enumeration of SimpleFilterEnumSwitchableCriterion
    // **********************************************************************

    private final Path       criterionValuePath       = Path.SELF.add(SimpleFilterEnumerationCriterion.criterionValueStep);
    
    /**
     * Kept for callers that read it back through the getter; rendering and validation in this
     * class do not use it.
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
    	// Display writes only the default widget for the value, without the wrapping div or the
    	// combo box settings.
    	aResponse.addWidget(criterionValuePath);
    }



    @Override
    public void addForEdit(UIResponseContext aResponse)
    {

        //begin
        aResponse.add("<div");
        aResponse.addSafeAttribute("id", UILayoutConstants.WORKSPACE.FILTER_BLOCK_LIST);
        //css
        aResponse.addSafeAttribute("class", UICSSClasses.SMALL_FORM_BUTTONS);
        aResponse.add(">");

    
        // create new combo box
        final MdwListComboBox listBox = MdwListComboBox.newInstance(aResponse.getPrefixedPath(criterionValuePath));
        listBox.setWidth(new Size(260,Size.Unit.PIXEL));
        listBox.setCreateButtonDisplayable(false);
        listBox.setAdvancedSelectorDisplayable(false);
        listBox.setListHiddenIfEmpty(true);
        
        // add widget
        aResponse.addWidget(listBox);
            
        //end
        aResponse.add("</div>");
       
    }

    @Override
    public void validateInput(UIRequestContext aRequest)
    {
    	//init typed filter bean
        if (aRequest.getValue() == null)
        {
            // A missing value is replaced by an empty enumeration criterion bean, so the value
            // path is validated inside a bean.
            final SimpleFilterEnumerationCriterion criterion = new SimpleFilterEnumerationCriterion();
            aRequest.getValueContext().setNewValue(criterion);
        }
    	
        UISimpleFilterCriterionValidationHelper.prevalidateEnumValue(criterionValuePath, aRequest);
    }
}
