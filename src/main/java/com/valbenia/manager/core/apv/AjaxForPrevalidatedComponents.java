package com.valbenia.manager.core.apv;

import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.instance.Context;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.fsm.EventInstance;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIActivableComponent;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UIComponentOnOneAspect;
import com.onwbp.core.ui.component.UIDateInputField;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.onwbp.core.ui.component.UIListComboBox;
import com.onwbp.core.ui.component.modelelement.ExtraInfos;
import com.onwbp.core.ui.component.modelelement.UIBaseModelElementSelector;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.instance.ValueAccessExceptionHelper;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.uicomponent.facetenumeration.UIIncrementalSearchSelectorManagerVC;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;
import com.valbenia.manager.core.uicomponent.table.TabularViewUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.form.internal.MdwWidget;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.json.JsonObject;

/**
 * This class is used during AJAX calls on prevalidated components.
 * <br>
 * This is the abstraction of this behavior.<br>
 * <br>
 * During a AJAX prevalidation request, it launches a prevalidation operation on all 
 * components that have to be prevalidated. For each component, this class builds a response
 * in a JSON object (a {@link APVResponseUpdateSpec}). Only notable difference for direct
 * and incremental selector components: the value returned in the JSON is not the present value,
 * but a JSON object where the value is encoded, so as to support special characters (e.g. 
 * double-quote) better.
 */
abstract public class AjaxForPrevalidatedComponents extends UIHttpJsonResponseForManager
{
    /**
     * Entry point for every prevalidation AJAX request; final so subclasses customise only through
     * fillSpecForComponent and doOperationBeforeIterateOnComponents.
     */
    @Override
    public final void doManagerResponse(
    	ManagerContext managerContext, 
    	UIBuilder builder)
    {
        EventInstance event = builder.getIncomingEvent() ;
        // Events that are not AJAX-on-validation-context produce no output at all, not even an
        // empty response document.
        if (!UIHttpConstants.isAjaxOnValidationContext(event.getEventName())) {
            return ;
        }
        
        EventParameters eventParams = event.getEvent().getEventParams() ;
        
        // Events registered with implicit parameters already carry their components; the others
        // must read them from the request here, before the list is read below.
        if (!eventParams.isImplicitFromRequest()) {
        	eventParams.initPrevalidatingComponentFromRequest(builder) ;
        }
        
        ValidationContext validationContext = builder.getValidationContext() ;
        
        // Runs before the loop, so a subclass can change state (for example reset a content
        // holder) that every component's value wrapper then reflects.
        doOperationBeforeIterateOnComponents(eventParams, managerContext, builder) ;
        
        //
        // add updates
        //
        APVResponseDocument responseDocument = new APVResponseDocument() ;
        List<UIComponentChangingValue> prevalidatedComponentFromRequest = eventParams.getPrevalidatedComponentFromRequest() ;
        // With no component list, an empty response document is still written, so the client
        // always receives a well-formed answer.
        if (prevalidatedComponentFromRequest == null) {
            responseDocument.doResponse(builder) ;
            return ;
        }
        for (UIComponentChangingValue component : prevalidatedComponentFromRequest){
            Path aspectPath = component.getAspectPath(builder) ;
            ValueWrapper valueWrapper = validationContext.getValueWrapper(aspectPath) ;
            
            APVResponseUpdateSpec response_updateSpec = new APVResponseUpdateSpec(aspectPath) ;
            fillSpecForComponent(component, valueWrapper, response_updateSpec, builder, managerContext) ;
            
            // The read-only rendering is added before the selector-specific values, so those
            // selector branches can still overwrite the value set by fillSpecForComponent.
            if (mustAddReadOnly(managerContext)) {
            	addReadOnly(component, valueWrapper, response_updateSpec, builder, managerContext.getTableManagerContext()) ;
            }
            
            // set value for special SELECTOR case
            
            UIComponentChangingValue testedComponent = component ;
            // Activable components wrap the real editor; the selector type checks must look at the
            // wrapped sub-component.
            if (component instanceof UIActivableComponent) {
            	testedComponent = ((UIActivableComponent) component).getSubComponent() ;
            }
            
            if (testedComponent instanceof UIListComboBox) {
            	addLCBValueIfNeeded((UIListComboBox) testedComponent, valueWrapper, response_updateSpec, builder) ;
            	
            } else if (testedComponent instanceof UIIncrementalSearchSelector) {
            	addISSValueIfNeeded((UIIncrementalSearchSelector) testedComponent, valueWrapper, response_updateSpec, builder) ;
            }
            
            // Not an else branch: a component matching both a selector type above and this type
            // gets both treatments, this one last, so its value wins.
            if (testedComponent instanceof UIBaseModelElementSelector) {
            	addMESValueIfNeeded((UIBaseModelElementSelector) testedComponent, valueWrapper, response_updateSpec, builder) ;
            }
            
            responseDocument.addUpdate(response_updateSpec) ;
        }
        responseDocument.doResponse(builder) ;
    }
    
    private void addISSValueIfNeeded(
    	UIIncrementalSearchSelector component, 
    	ValueWrapper valueWrapper,
		APVResponseUpdateSpec http_response_updateSpec, 
		UIBuilder builder)
	{
		//
		// we must override the default logic because we have to send the encoded data of the incremental selector
		//
		String key = getSelectorComponentPersistedValue(component, valueWrapper, builder) ;
		
		// we create a new builder because we don't want the modification caused by pushing the aspect to affect the
		// caller.
		UIBuilder copy_builder = new UIBuilder(builder) ;
		// Pushing the aspect on the copy leaves the caller's current path unchanged for the
		// following components.
		copy_builder.pushCurrentPath(component.getBasicAspectPath()) ;

		ValueWrapper component_valueWrapper = builder.getValueWrapper(component) ;
		// On validation errors the value set by fillSpecForComponent is kept, and no encoded
		// selector value is sent.
		if (component_valueWrapper.hasErrors()) {
			return ;
		}
		
		UIIncrementalSearchSelectorManagerVC.addValue(valueWrapper.getContextValue(), key, http_response_updateSpec, component, copy_builder) ;
    }
    
    private void addLCBValueIfNeeded(
    	UIListComboBox component, 
    	ValueWrapper valueWrapper,
		APVResponseUpdateSpec http_response_updateSpec, 
		UIBuilder builder)
	{
		//
		// we must override the default logic because we have to send the encoded data of the list combo box
		//
		List<String> keys = getSelectorComponentPersistedValues(component, valueWrapper, builder) ;
		
		// we create a new builder because we don't want the modification caused by pushing the aspect to affect the
		// caller.
		UIBuilder copy_builder = new UIBuilder(builder) ;
		copy_builder.pushCurrentPath(component.getBasicAspectPath()) ;

		ValueWrapper component_valueWrapper = builder.getValueWrapper(component) ;
		if (component_valueWrapper.hasErrors()) {
			return ;
		}
		
		UIIncrementalSearchSelectorManagerVC.addValues(valueWrapper.getContextValue(), keys, http_response_updateSpec, component, copy_builder) ;
    }
    
    private void addMESValueIfNeeded(
    	UIBaseModelElementSelector component, 
    	ValueWrapper valueWrapper,
		APVResponseUpdateSpec http_response_updateSpec, 
		UIBuilder builder)
	{
		// Unlike the other selectors, no error check is made here, so the encoded infos always
		// replace the value.
		String key = getSelectorComponentPersistedValue(component, valueWrapper, builder) ;
		UIBuilder copy_builder = new UIBuilder(builder) ;
		copy_builder.pushCurrentPath(component.getBasicAspectPath()) ;
		
		// get & serialize infos

		ExtraInfos infos = component.getInfosAbout(key, copy_builder) ;
		// Serialised with the original builder, not the copy with the pushed path.
		JsonObject jsonInfos = infos.toJsonObject(builder, Boolean.TRUE) ;
		http_response_updateSpec.setValue(jsonInfos) ;
    }
    
	private String getSelectorComponentPersistedValue(UIComponentOnOneAspect component, ValueWrapper valueWrapper,
			UIBuilder builder) {
		// get the value in the database
		Object value = valueWrapper.getContextValue() ;
		
		DisplayPolicy displayPolicy = builder.getDisplayPolicy() ;
		Context ValidationContext = builder.getValidationContext() ;
		
		// A null context value is sent as the component's code for null rather than as an empty
		// key.
		String key = component.getCodeForNull() ;
		if (value != null) {
			key = displayPolicy.displayOccurrenceWithCurrentPathBeingSetOnContext(
					component.getAssociatedTNode(), 
					value, 
					false/*severalLines*/,
					ValidationContext) ;
		}
		return key ;
	}
	
	/**
	 * Get persisted values (list) of the value wrapper 
	 */
	@SuppressWarnings("rawtypes")
	private List<String> getSelectorComponentPersistedValues(UIComponentOnOneAspect component, ValueWrapper valueWrapper,
			UIBuilder builder) {
		// get the value in the database
		Object value = valueWrapper.getContextValue() ;
		
		DisplayPolicy displayPolicy = builder.getDisplayPolicy() ;
		Context ValidationContext = builder.getValidationContext() ;
		
		// Returns an empty list when the value is null; a single non-list value is handled as a
		// one-element list, and null elements become the code for null.
		List<String> keys= new LinkedList<>();
		if (value != null) {
			if (value instanceof List)
				;
			else {
				value=Collections.singletonList(value);
			}
			List valueList=(List) value;
			for (Object loopvalue :  valueList) {
				String key = component.getCodeForNull() ;
				if (loopvalue != null) {
					key = displayPolicy.displayOccurrenceWithCurrentPathBeingSetOnContext(
							component.getAssociatedTNode(), 
							loopvalue, 
							false/*severalLines*/,
							ValidationContext) ;
				}
				keys.add(key);
			}
		}
		return keys ;
	}

    /**
     * To override in order to perform an operation before iterating on the prevalidated components
     */
    protected void doOperationBeforeIterateOnComponents(
    		EventParameters eventParams, 
    		ManagerContext managerContext, 
    		UIBuilder builder) {
    }
    
    /**
     * To override in order to build a specific {@link APVResponseUpdateSpec}
     */
    abstract protected void fillSpecForComponent(
    	UIComponentChangingValue component, 
    	ValueWrapper valueWrapper, 
    	APVResponseUpdateSpec response_updateSpec,
    	UIBuilder builder,
    	ManagerContext managerContext) ;

	/**
	 * Returns true when the Grid Edit service is selected; the APVResponseUpdateSpec then gets:
	 *  - HTML rendering in Read-only mode
	 *  - JavaScript rendering in Read-only mode
	 *  - A flag indicating if the value is new
	 */
	private boolean mustAddReadOnly(ManagerContext managerContext) {
		// Read-only rendering is only needed in grid edit, where the edited cell must be
		// redisplayed in the table.
		if (managerContext.isGridEditServiceSelected()) {
			return true ;
		}
		return false ;
	}

	// static | because used for value & component updates (prevalidateValue event).
	public static void addReadOnly(
			UIComponentChangingValue componentOrNull, 
			ValueWrapper valueWrapper, 
			APVResponseUpdateSpec response_updateSpec, 
			UIBuilder builder,
			TableManagerContext tableManagerContext) {

		/**
		 * Compute HTML rendering in Read-only mode 
		 */
		if (componentOrNull != null
				// must update html if there are errors because these will not be visible
				&& valueWrapper.shallRedisplayUserInput(componentOrNull, builder)) {
			// correctly format value after apv
			response_updateSpec.setReadOnlyHTML(buildErroneousValue(builder, componentOrNull)) ;
			// After a redisplayed user input the value is always flagged as new, without checking
			// the node modifications.
			response_updateSpec.setIsNewValueSet(true) ;
		} else {
			
			/**
			 * Compute HTML & JS rendering in Read-only mode 
			 */

			CfContentHolder rowHolder = valueWrapper.getRootCfNodeHolder().getContentHolder() ;
			TNode tNode = valueWrapper.getTNode() ;
			
			//
			// Save Builder State and enable writing in the buffer in order to generate the content of the table cell in Read-Only
			// (used to compute values for updating the table when a value change is done)
			//
			boolean isBuffered = builder.isBufferedWritingEnable() ;
			// The current buffers are saved because the cell rendering below writes into the same
			// builder; they are written back in the finally block.
			String bufferSave = isBuffered ? builder.getBufferContent() : null ;
			String JSBufferSave = builder.getJSBufferContent() ;
			String JSExtensionBufferSave = builder.getJSExtensionBufferContent() ;
			boolean builderGridEditModePreviousValue = builder.isGridEditMode();
			try {
				// Grid edit mode and buffered writing are forced so the cell is rendered as it
				// would be in the table, into a buffer that can be captured.
				builder.setGridEditMode(true) ;
				builder.enableBufferedWriting(true) ;
				try {
					TabularViewUtils.addTerminalNodeValues(tNode, rowHolder, tableManagerContext, builder) ;
				}
				catch(Exception ex) {
					// A failure while reading the value is rendered as a field error in the cell
					// instead of failing the whole AJAX response.
					ValueAccessExceptionHelper.handleExceptionForUserInterfaceField(tNode, rowHolder, ex, builder);
				}

				// Fill the UpdateSpec with HTML & JS information
				
				response_updateSpec.setReadOnlyHTML(builder.getBufferContent()) ;
				// The read-only JS is the concatenation of the main and extension JS buffers, in
				// that order.
				response_updateSpec.setReadOnlyJS(builder.getJSBufferContent() + builder.getJSExtensionBufferContent()) ;
				
				boolean isNewValueSet = false ;
				if (rowHolder.isForCreate()) {
					isNewValueSet = true ;
				} else {
					// Rows not being created are assumed to be update holders; the cast fails for
					// any other holder type.
					isNewValueSet =  ((CfContentHolderForUpdate) rowHolder).hasNodeModifications(tNode) ;
				}
				response_updateSpec.setIsNewValueSet(isNewValueSet);
				
			}
			finally {
				//
				// Restore Builder state : Buffer Writing, JS Buffer 
				//
				builder.enableBufferedWriting(isBuffered) ;
				// The saved HTML buffer is added back only if buffering was on before; otherwise
				// nothing was saved.
				if(isBuffered) {
					builder.add(bufferSave);
				}
				builder.addJS(JSBufferSave);
				builder.addJSExtension(JSExtensionBufferSave);
				builder.setGridEditMode(builderGridEditModePreviousValue) ;
			}
		}
	}
	
	/**
	 * Displays a value (erroneous or not) of the given UI component.
	 * @param builder to use to display the value
	 * @param component the component holding the value
	 * @return the formatted value, or null if it could not be formatted.
	 */
	public static String buildErroneousValue(UIBuilder builder, UIComponentChangingValue component) {
		
		// A failed format leaves formatOccurrence null, which is returned as is unless the date
		// branch below builds a replacement.
		boolean formaOccurrenceSuccessful = true ;			
		String formatOccurrence = null ; {
			try {
				formatOccurrence = component.formatOccurrence(ValueToHTMLEscaping.INNER_HTML, false, builder) ;
			} catch(Exception ex) {
			    formaOccurrenceSuccessful = false ; 
			}
		}
		
		if (UIActivableComponent.class.isInstance(component)) {
			UIActivableComponent activableComponent = (UIActivableComponent) component ;
			UIComponentChangingValue subComponent = activableComponent.getSubComponent() ;
			// The code for null is replaced by the localised "undefined value" label, wrapped in
			// its CSS span.
			if (formaOccurrenceSuccessful && subComponent.isCodeForNull(formatOccurrence)) {
				formatOccurrence = "<span class=\"" + UICSSClasses.TEXT.VALUE_ND + "\">" +
						builder.getMessageLocalized(CommonMessages.get_Adaptation_Node_ValueNull()) +
						"</span>";
			}
			
			if (!formaOccurrenceSuccessful && UIDateInputField.class.isInstance(subComponent)) {
				// means the user just typed a bad date
				// in this case, we don't have access to a formatted value
				// so we just redisplay it
				// the user will then have to correct it
				
				// we build a read-only version of the UIDateInputField
				UIDateInputField subComponentDateInputField = (UIDateInputField) subComponent ;

				// No try/finally here: if doResponse throws, the buffer, decorator and read-only
				// state are left as changed.
				boolean isBuffered = builder.isBufferedWritingEnable() ;
				String bufferSave = isBuffered ? builder.getBufferContent() : null ;

				MdwWidget dateWidget = subComponentDateInputField.getWidget();
				
				boolean wasDisableDecorator = subComponentDateInputField.isDisableDecorator();
				
				builder.enableBufferedWriting(true) ;
				dateWidget.setReadOnlyForAPV(true) ;
				subComponentDateInputField.setDisableDecorator(true) ;
				
				subComponentDateInputField.doResponse(builder) ;
				formatOccurrence = builder.getBufferContent() ;
				
				// restore state
				subComponentDateInputField.setDisableDecorator(wasDisableDecorator) ;
				// Read-only is reset to false, not to a saved previous value.
				dateWidget.setReadOnlyForAPV(false) ;
				
				builder.enableBufferedWriting(isBuffered) ;
				if (isBuffered) {
					builder.add(bufferSave) ;
				}
				
			}
		}
		
		return formatOccurrence ;
	}

	

}
