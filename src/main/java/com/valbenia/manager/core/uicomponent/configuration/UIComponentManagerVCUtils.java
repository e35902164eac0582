package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.schema.definition.FacetLengthBound;
import com.onwbp.base.schema.definition.FacetValidation;
import com.onwbp.base.schema.definition.TypeBridge;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentOnOneAspect;
import com.valbenia.schema.info.SchemaFacetBlocksCommit;

/**
 * Miscellaneous UI utilities.
 */
public final class UIComponentManagerVCUtils
{
  /**
   * Adds a <code>maxlength</code> attribute taken from the maxLength facet of the type or,
   * if there is none, from its length facet. The attribute is not added when the facet has
   * no value or when its validation mode is "never".
   * 
   * @param component
   *          The VC UI component.
   * @param builder
   *          The builder.
   */
  public static void addFacetMaxLengthIfNotNull(UIComponentOnOneAspect component, UIBuilder builder)
  {
    // The maxLength facet takes precedence. The length facet is used only when maxLength is
    // absent.
    ValueWrapper vw = builder.getValueWrapper(component);
    FacetLengthBound facetLengthBound = (FacetLengthBound) TypeBridge.getFacetMaxLength(vw.getValueType());
    if (facetLengthBound==null) facetLengthBound = (FacetLengthBound) TypeBridge.getFacetLength(vw.getValueType());
    
    if (facetLengthBound != null && facetLengthBound.getValue() != null)
    {
      // Input is restricted by default, including when the facet has no validation or no mode.
      boolean restrictUserInputs = true;
      
      FacetValidation facetValidation = facetLengthBound.getFacetValidation();
      if(facetValidation != null)
      {
        SchemaFacetBlocksCommit validationMode = facetValidation.getValidationMode();
        // With a "never" mode the facet does not block the value, so the browser must not cut
        // input either.
        if (validationMode != null && validationMode.isNever()) { 
           restrictUserInputs = false;
        }
      }      

      if(restrictUserInputs)
      builder.addSafeAttribute("maxlength", facetLengthBound.getValue().toString());
     
    }
  }
  
}
