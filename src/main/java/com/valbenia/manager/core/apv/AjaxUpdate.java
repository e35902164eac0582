package com.valbenia.manager.core.apv;

import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIActivableComponent;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UIEnumerationBased;
import com.onwbp.core.ui.component.UIFacetEnumeration;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.onwbp.core.ui.component.UIListComboBox;
import com.onwbp.core.ui.component.modelelement.ExtraInfos;
import com.onwbp.core.ui.component.modelelement.UIBaseModelElementSelector;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

/**
 * This class specifies that during a prevalidate operation, the components that
 * have prevalidated properly have their values updated only. 
 */
public class AjaxUpdate extends AjaxForPrevalidatedComponents
{
    @Override
    protected void fillSpecForComponent(
       	UIComponentChangingValue component, 
       	ValueWrapper valueWrapper,
       	APVResponseUpdateSpec response_updateSpec,
       	UIBuilder builder,
       	ManagerContext managerContext) {
    	
		// With abortIfValueIsNull true, a null value leaves the spec without value or messages.
		Object value = valueWrapper.getContextValue() ;
    	if (value == null) {
    		if (abortIfValueIsNull()) {
    			return ;
    		}
    	}
    	
    	UIComponentChangingValue subComponent = component ;
    	if (UIActivableComponent.class.isInstance(component)) {
    		UIActivableComponent activableComponent = (UIActivableComponent) component ;
    		subComponent = activableComponent.getSubComponent() ;
    	}
    	
    	// List combo boxes are skipped here; their encoded values are added later by the caller's
    	// selector handling.
    	if (subComponent != null && !UIListComboBox.class.isInstance(subComponent)) {
    		if (UIFacetEnumeration.class.isInstance(subComponent) || UIIncrementalSearchSelector.class.isInstance(subComponent)) {
    			// we must send the encoded data of the incremental selector, not the value itself
    			JsonObjectBuilder valueBuilder = Json.createObjectBuilder() ;
    			// we create a new builder because we don't want the modification caused by pushing the aspect to affect the
    			// caller
    			UIBuilder copy_builder = new UIBuilder(builder) ;
    			copy_builder.pushCurrentPath(subComponent.getBasicAspectPath()) ;
 
    			// The key is formatted without HTML escaping because it goes into JSON; the label
    			// has its double quotes replaced instead.
    			String formatted_key = subComponent.formatOccurrence(true, ValueToHTMLEscaping.NONE, copy_builder) ;
    			valueBuilder.add("key",  formatted_key) ;
    			
    			String label = FECUtils.getLabelForActualValue((UIEnumerationBased) subComponent, copy_builder) ;
    			valueBuilder.add("label",  TextUtils.replaceDoubleQuoteByHtmlQuote(label)) ; 

    			if (UIIncrementalSearchSelector.class.isInstance(subComponent)) {
    				String previewURL = FECUtils.getSeeDetailsURL(formatted_key, (UIIncrementalSearchSelector) subComponent, copy_builder) ;
    				if (previewURL != null) {
    					valueBuilder.add("previewURL", previewURL);
    				}
    				boolean trusted = true ;
    				valueBuilder.add("trusted", trusted);
    			}
    			// The plain value is replaced by a JSON object with key, label and, for
    			// incremental selectors only, previewURL and trusted.
    			value = valueBuilder.build() ;
        	}
    		else if (UIBaseModelElementSelector.class.isInstance(subComponent)) {
    			UIBaseModelElementSelector selector = (UIBaseModelElementSelector) subComponent ;
    			UIBuilder copy_builder = new UIBuilder(builder) ;
    			copy_builder.pushCurrentPath(subComponent.getBasicAspectPath()) ;
    			// must be the code
    			ExtraInfos infos = selector.getInfosAbout((String) value, copy_builder) ;
    			if (infos != null) {
    				JsonObject jsonInfos = infos.toJsonObject(copy_builder, null) ;
    				value = jsonInfos ;
    			}
    		}
    	}
    	response_updateSpec.setValue(value) ;
    	response_updateSpec.addMessage(valueWrapper.getMessage()) ;
    	
    	//Added property to display update message
    	boolean displayUpdateMessage = Boolean.parseBoolean(builder.getRequest().getParameter(FSMAPV.PARAMETERS.APVDisplayUpdateMessage)) ;
    	if(displayUpdateMessage) {
    		response_updateSpec.addMessage(RulesMessages.get_AjaxUpdate_NodeHasBeenUpdated());
    	}
    	
    }
    
    /**
     * if value is null, shall we stop filling the spec for this component?
     * @return true if we abort
     */
    protected boolean abortIfValueIsNull()
    {
    	// Default: a null value produces no update for the component.
    	return true ;
    }
}
