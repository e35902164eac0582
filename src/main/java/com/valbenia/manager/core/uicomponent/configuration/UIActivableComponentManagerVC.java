package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIActivableComponent;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.configuration.UIActivableComponentDefaultVC;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.instance.ValueAccessExceptionHelper;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditorComponent;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSActionSwitch;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.form.internal.Mdw_Bridge;

public final class UIActivableComponentManagerVC extends UIActivableComponentDefaultVC
{
	
	public static final String INPUT_FIELD_WRAPPER_SUFFIX="_InputFieldWrapper";
	public UIActivableComponentManagerVC()
	{
		super();
	}
	
	@Override
	public final void doResponse(final UIActivableComponent component,final UIBuilder uiBuilder)
	{
		uiBuilder.add("<div");
		uiBuilder.addSafeAttribute("class", UICSSConstants.WORKSPACE.FORM.ACTIVABLE_COMPONENT.ACTIVABLE_COMPONENT_2);
		uiBuilder.add(">");
		
		final UIComponentChangingValue subComponent=component.getSubComponent();
		final ValueWrapper valueWrapper=uiBuilder.getValueWrapper(subComponent);
		final boolean isUIBean=(UIBeanEditorComponent.class.isInstance(subComponent));
		// Complex, list and UI bean values share the composite null handling, the other values use
		// the string handling.
		boolean isComplexOrListOrUIBean = (subComponent.getAssociatedType().isComplexType() || subComponent.getAssociatedType().isListType() || isUIBean);
		
		final boolean enableInheritanceFeature = valueWrapper.isInheritanceEnabled();
		final boolean isINA=subComponent.getAssociatedTNode().isINA();

		// Inherited value component
		if (enableInheritanceFeature)
		{
			// set inherited switch button
			final UIButtonSpecJSActionSwitch enableInheritedValue=new UIButtonSpecJSActionSwitch(
				(isINA?CommonMessages.get_Adaptation_Node_SetInheritedField_ToInherit():CommonMessages.get_Adaptation_Node_SetInherited_ToInherit()),
				(isINA?CommonMessages.get_Adaptation_Node_SetInheritedField_ToOverwrite():CommonMessages.get_Adaptation_Node_SetInherited_ToOverwrite()),
				"EBX_Form.setInheritedOn('"+subComponent.getInputName()+"');",
				"EBX_Form.setInheritedOff('"+subComponent.getInputName()+"');");
			
			// The inherited switch posts its state under the component's inherited web name.
			enableInheritedValue.setInputName(component.getInheritedWebName());
			enableInheritedValue.setButtonLayout(UIButtonLayout.ICON_ONLY);
			final UIButtonIcon buttonIcon = (isINA?UIButtonIcon.INHERITED_FIELD:UIButtonIcon.INHERITED);
			enableInheritedValue.setButtonIcon(buttonIcon);
			enableInheritedValue.setButtonIcon2(buttonIcon);
			enableInheritedValue.setCssClass2(UICSSCatalog.BUTTON.BUTTON_PUSHED);

			// value is inherited : the toggle button starts switched on
			if (component.isInherited())
			{
				enableInheritedValue.setInitialState(true); // inheritance is active by default
				// The script call puts the client in inherited state at load time, matching the
				// initial state of the button.
				uiBuilder.addJS("EBX_Form.setInheritedOn('"+subComponent.getInputName()+"');");
			}

			// Adding inherited button to the html for display
			uiBuilder.addButton(enableInheritedValue);

			// Component for the inherited value label 
			uiBuilder.add("<div");
			String cssClass=UICSSConstants.WORKSPACE.FORM.ACTIVABLE_COMPONENT.INHERITED_VALUE;
			if (!isComplexOrListOrUIBean)
			{
				cssClass = cssClass + " " + UICSSConstants.WORKSPACE.FORM.ACTIVABLE_COMPONENT.SIMPLE_TYPE;
			}
			uiBuilder.addSafeAttribute("class",cssClass);
			uiBuilder.add(">");
			CfNodeHolder rootCfNodeHolder=valueWrapper.getRootCfNodeHolder();
			// The node holder may be missing; then a plain error text is written in place of the
			// inherited value.
			CfNodeHolder cfNodeHolder=rootCfNodeHolder.getNodeHolderOrNull(subComponent.getAssociatedTNode().getPathInAdaptation());
			if(cfNodeHolder != null)
			{
				try
				{
					uiBuilder.getManagerContext().getUIPolicy().getUIDisplay(
					    subComponent.getAssociatedTNode(),
					    subComponent.getAlias(),
					    cfNodeHolder.getAbsolutePathToInheritedValue(),
					    "",
					    null,
					    uiBuilder).doResponse(uiBuilder);
				}
				catch(Exception e)
				{
					// A failing inherited display is reported through the field error helper so
					// the rest of the form is still written.
					ValueAccessExceptionHelper.handleExceptionForUserInterfaceField(cfNodeHolder,e,uiBuilder);
				}
			}
			else
			{
				uiBuilder.add("Error during the display of the inherited value.");
			}
			uiBuilder.add("</div>");
		}
	
		// should we add a set to null button ? We only display a 'set to null' button when the following conditions are met:
		// - The node's associated TNode proposes null as a value
		// - The node's associated ValueWrapper proposes null as a value
		// - The widget or the UI bean does not disable it
		boolean addSetToNullFunctionality=false;
		// Stays false when null is not proposed, so the value is shown in edit state.
		boolean toggleNullInitialState=false;
		final boolean hasErrors=valueWrapper.hasErrors();
		if (subComponent.getAssociatedTNode().shallProposeNullAsPossibleValues() && valueWrapper.shallProposeNullAsPossibleValues())
		{
			addSetToNullFunctionality=true;
		
			// the value is null : the toggle button starts in null state, unless there are errors or the record is being created
			final boolean valueIsNull=valueWrapper.getContextValue()==null;
			// With errors or in record creation, a null value starts in edit state so the user
			// sees the field and its messages.
			toggleNullInitialState = (valueIsNull && !hasErrors && !isInRecordCreationMode(valueWrapper));
		}

		// the developer can disable the addition of the 'set to null' button
		if (Mdw_Bridge.isDisablingSetToNullButton(subComponent.getWidget()))
		{
			addSetToNullFunctionality=false;
		}
		// Either the widget or the UI bean can remove the null button, even when null is proposed.
		if (isUIBean&&((UIBeanEditorComponent)subComponent).isDisablingSetToNullButton(uiBuilder,uiBuilder.getUIConfigurator()))
		{
			addSetToNullFunctionality=false;
		}

		// where should it be placed ?
		boolean placeNullButtonOnTheLeft = false;
		// Only a UI bean can ask for the null button on the left; otherwise it goes after the null
		// view.
		if(addSetToNullFunctionality && isUIBean)
		{
			placeNullButtonOnTheLeft = ((UIBeanEditorComponent)subComponent).placeNullButtonOnTheLeft(uiBuilder, uiBuilder.getUIConfigurator());
		}

		//
		//  all of the above results in knowing
		//  - if we add a set to null functionality
		//  - in which state this must be (null or in edit mode)
		//
		
		// main component
		uiBuilder.add("<div");
		uiBuilder.addSafeAttribute("class",UICSSConstants.WORKSPACE.FORM.ACTIVABLE_COMPONENT.OVERWRITTEN_VALUE);
		uiBuilder.add(">");

		// !!
		// WARNING : there must be a coherency between the java code, the js code and the gui javascript toolbox
		// !!
		if(addSetToNullFunctionality)
		{
			if(placeNullButtonOnTheLeft)
			{
				addSetToNullButton(component, uiBuilder, subComponent, isUIBean, isComplexOrListOrUIBean, toggleNullInitialState);
			}	
		}
		
		// visibility can be toggled on and off
		// an ID is necessary for the javascript toolbox
		uiBuilder.add("<div");
		// The wrapper id is the input name plus INPUT_FIELD_WRAPPER_SUFFIX; for an input named "a"
		// it is "a_InputFieldWrapper", which the client script looks up.
		uiBuilder.addSafeAttribute("id", subComponent.getInputName()+INPUT_FIELD_WRAPPER_SUFFIX);
		uiBuilder.addSafeAttribute("class",UICSSConstants.WORKSPACE.FORM.ACTIVABLE_COMPONENT.INPUT_FIELD_WRAPPER);
		uiBuilder.add(">");

		// subcomponent
		try
		{
			subComponent.doResponse(uiBuilder);
		}
		catch(Exception e)
		{
			// A failing sub component is reported as a field error and the wrapper is still
			// closed.
			ValueAccessExceptionHelper.handleExceptionForUserInterfaceField(valueWrapper,e,uiBuilder);
		}
		
		uiBuilder.add("</div>");
		
		if(addSetToNullFunctionality)
		{
			// this component contains the value toggled to null
			uiBuilder.add("<div");
			// Shown by the client script instead of the input wrapper when the value is toggled to
			// null.
			uiBuilder.addSafeAttribute("class", UICSSConstants.WORKSPACE.FORM.ACTIVABLE_COMPONENT.OVERWRITTEN_NULL);
			uiBuilder.add(">");

			if(isUIBean)
			{
				try
				{
					((UIBeanEditorComponent)subComponent).doResponseForNull(uiBuilder, uiBuilder.getUIConfigurator());
				}
				catch(Exception e)
				{
					ValueAccessExceptionHelper.handleExceptionForUserInterfaceField(valueWrapper,e,uiBuilder);
				}
			}
			else
			{
				uiBuilder.add("<span");
				uiBuilder.addSafeAttribute("class",UICSSClasses.TEXT.VALUE_ND);
				uiBuilder.add(">");
				uiBuilder.add(CommonMessages.get_Adaptation_Node_ValueNull());
				uiBuilder.add("</span>");
			}
			
			uiBuilder.add("</div>");

			if(! placeNullButtonOnTheLeft)
			{
				addSetToNullButton(component, uiBuilder, subComponent, isUIBean, isComplexOrListOrUIBean, toggleNullInitialState);
			}
		}
		
		uiBuilder.add("</div>"); // main component
		
		uiBuilder.add("</div>"); // independent top component to make activable
	}
	
	/**
	 * Computes the status of the value and sets it on the container; each later rule below
	 * overrides the earlier ones, so their order matters. Without a status path the value is
	 * always treated as present and not null.
	 */
	public final void computeValueStatus(final UIActivableComponent container,final Path pathToValue,final Path pathToStatus,final UIBuilder uiBuilder)
	{
		if (pathToStatus == null)
		{
			container.setStatus(CfNodeHolder.PRESENT_NOT_NULL);
		}
		else
		{
			final ValidationContext validationContext=uiBuilder.getValidationContext();
			final ValueWrapper valueWrapper=validationContext.getValueWrapper(pathToValue);

			final TNode node=valueWrapper.getTNode();
			final Path pathToNodeHolder = node.getPathInAdaptation();
			final CfNodeHolder rootCfNodeHolder=valueWrapper.getRootCfNodeHolder();
			final CfNodeHolder nodeHolder=rootCfNodeHolder.getNodeHolder(pathToNodeHolder);
			final boolean isOptional=valueWrapper.shallProposeNullAsPossibleValues();
			final boolean isINA=nodeHolder.getTNode().isINA();
			

			// on recupere les valeurs de statut
			String ownValueStatus=(String)validationContext.getValueWrapper(pathToStatus).getContextValue();

			final CfContentHolder contentHolder=nodeHolder.getContentHolder();
			// Status adjustments for creation and root contexts apply only to nodes that are not
			// INA; INA nodes keep the stored status up to the error and mandatory rules.
			if (!isINA)
			{
				// statut
				// Difference between no value and a null value : pre-record-creation context
				if (ownValueStatus==CfNodeHolder.PRESENT_AND_NULL)
				{
					// NOP : keep it that way
				}
				else if (contentHolder.isForCreate())
				{
					// while the creation form is not being submitted, the value is considered present
					if(!MainEventNames.submitRecordForm.equals(uiBuilder.getIncomingEvent().getEventName())
							&& !MainEventNames.submitRecordFormAndClose.equals(uiBuilder.getIncomingEvent().getEventName()))
					{
						ownValueStatus=CfNodeHolder.PRESENT_NOT_NULL;
					}
				}
				else if (contentHolder.isForCreateInRootDefinitionMode())
				{
					// si le champ est renseigne, c'est une valeur reelle
					if (ownValueStatus==CfNodeHolder.ABSENT)
					{
						ownValueStatus=CfNodeHolder.PRESENT_AND_NULL;
					}
				}
				else
				{
					// Only a content without a parent has an absent status resolved here; with a
					// parent the absent status is left as it is.
					final CfContentHolder parentContent=contentHolder.getParentContent();
					if (parentContent==null)
					{
						// coherence
						if(ownValueStatus==CfNodeHolder.ABSENT)
						{
							// An absent optional value becomes null when it is complex or has no
							// default value, otherwise it becomes present.
							if (isOptional&&(nodeHolder.getType().isComplexType()||valueWrapper.getTNode()
							        .getDefaultValue()==null))
							{
								ownValueStatus=CfNodeHolder.PRESENT_AND_NULL;
							}
							else
							{
								// null is not proposed : the field must be filled in
								ownValueStatus=CfNodeHolder.PRESENT_NOT_NULL;
							}
						}
					}
				}
			}

			// a value in error always keeps its value
			final boolean isError=valueWrapper.isError();
			if (isError)
			{
				ownValueStatus=CfNodeHolder.PRESENT_NOT_NULL;
			}
			
			// a node that cannot be null and has no inherited value (stylesheets aside) is always not null
			if(!isOptional&& nodeHolder.getInheritedValue() == null && ( !nodeHolder.getTNode().isOfCategory(Type.STYLESHEET_CATEGORY)) )
			{
				ownValueStatus=CfNodeHolder.PRESENT_NOT_NULL;
			}

			// header, or inheritance disabled on a non-INA node:
			// status is always present not null
			if(contentHolder.getContentType().isHeader() || (getInstanceTree(contentHolder) != null && getInstanceTree(contentHolder).isInheritanceDisabled() && !isINA))
			{
				ownValueStatus=CfNodeHolder.PRESENT_NOT_NULL;
			}
			container.setStatus(ownValueStatus);

		}
	} // computeValueStatus

	/**
	 * Returns the root of the dataset holding the content, or null when the content has no
	 * dataset.
	 */
	private final DstDataset getInstanceTree(CfContentHolder contentHolder)
	{
		final DstDataset currentInstance=contentHolder.getDataset();
		if(currentInstance==null)
		{
			return null;
		}
		return currentInstance.getRoot();
	}

	/**
	 * Adds the null / value switch button. Custom messages or icon from a UI bean replace the
	 * defaults only when they are not null.
	 */
	private void addSetToNullButton(UIActivableComponent component, UIBuilder uiBuilder, UIComponentChangingValue subComponent, boolean isUIBean, boolean isComplexOrListOrUIBean, boolean toggleNullInitialState)
	{
		// Value and null toggle buttons
		UserMessage messageToNull=CommonMessages.get_Adaptation_Node_SetNull();
		UserMessage messageToSetValue=CommonMessages.get_Adaptation_Node_SetValue();
		
		// on met a jour les messages specifiques si besoin
		if(isUIBean)
		{
			final UserMessage toNullUserMessage = ((UIBeanEditorComponent)subComponent).getMessageForSettingNull(uiBuilder, uiBuilder.getUIConfigurator());
			final UserMessage toSetValueUserMessage = ((UIBeanEditorComponent)subComponent).getMessageForSettingValue(uiBuilder, uiBuilder.getUIConfigurator());
			if(toNullUserMessage != null)
			{
				messageToNull = toNullUserMessage;
			}
			if(toSetValueUserMessage != null)
			{
				messageToSetValue = toSetValueUserMessage;
			}
		}
		
		String jsCmdOn;
		String jsCmdOff;
		
		// the composites are managed in a different way
		if (isComplexOrListOrUIBean)
		{
			jsCmdOn="EBX_Form.setComplexOrListNullOn('"+subComponent.getInputName()+"');";
			jsCmdOff="EBX_Form.setComplexOrListNullOff('"+subComponent.getInputName()+"');";
			
			// When the button starts in null state, the matching script call puts the client in
			// null state at load time.
			if(toggleNullInitialState)
			{
				uiBuilder.addJS("EBX_Form.setComplexOrListNullOn('").addJS(subComponent.getInputName()).addJS("');");
			}
		}
		else
		{
			jsCmdOn="EBX_Form.setStringNullOn('"+subComponent.getInputName()+"');";
			jsCmdOff="EBX_Form.setStringNullOff('"+subComponent.getInputName()+"');";
			
			if(toggleNullInitialState)
			{
				uiBuilder.addJS("EBX_Form.setStringNullOn('").addJS(subComponent.getInputName()).addJS("');");
			}
		}

		// switch button for null / value
		final UIButtonSpecJSActionSwitch switchNull=new UIButtonSpecJSActionSwitch(
				messageToNull,messageToSetValue,jsCmdOn,jsCmdOff);
		
		switchNull.setId(component.getNullButtonId());
		switchNull.setInputName(component.getNullWebName());
		
		switchNull.setButtonLayout(UIButtonLayout.ICON_ONLY);

		switchNull.setButtonIcon(UIButtonIcon.NULL);
		switchNull.setButtonIcon2(UIButtonIcon.EDIT);
		
		// retrieves a possible custom icon
		if(isUIBean)
		{
			final UIButtonIcon customIconForNullToggleButton = ((UIBeanEditorComponent)subComponent).getIconForNullToggleButton(uiBuilder, uiBuilder.getUIConfigurator());
			if(customIconForNullToggleButton != null)
			{
				switchNull.setButtonIcon(customIconForNullToggleButton);
				switchNull.setButtonIcon2(customIconForNullToggleButton);
				// A custom icon is used for both states, so the pushed CSS class is what tells the
				// two states apart.
				switchNull.setCssClass2(UICSSCatalog.BUTTON.BUTTON_PUSHED);
			}
		}
		
		// A button starting in edit state is left out of the tab focus order.
		if(!toggleNullInitialState)
		{
			switchNull.setExcludedFromTabFocus(true);
		}
		switchNull.setInitialState(toggleNullInitialState);
		switchNull.setRelief(UIButtonRelief.FLAT);

		// the button is added to the html layout for display
		uiBuilder.addButton(switchNull);
	}

	/**
	 * Returns false when the value wrapper has no root node holder.
	 */
	private final boolean isInRecordCreationMode(ValueWrapper valueWrapper)
	{
		if(valueWrapper.getRootCfNodeHolder() != null)
		{
			return valueWrapper.getRootCfNodeHolder().isForCreate();
		}
		return false;
	}
}
