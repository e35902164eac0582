package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.definition.TypeDate;
import com.onwbp.base.schema.definition.TypeDateTime;
import com.onwbp.base.text.OGenericDatePatternField;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UIDateInputField;
import com.onwbp.core.ui.configuration.UIDateInputDefaultVC;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.Path;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.form.internal.MdwDateTime;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.widget.UIDateTime;

/**
 * Specialization of {@link UIDateInputDefaultVC} to customize the display of the UI component.
 * <p>
 * In addition to the day, month and year fields, provides calendar, "Today"/"Now" and "Empty" button components.
 * 
 */
public final class UIDateInputManagerVC extends UIDateInputDefaultVC
{ 
  /** Suffix of inputs for the dates **/
  public static final String DATE_INPUTS_SUFFIX = "_dateInputs";
  
  /**
   * Builds a VC component for date entries
   * @param component
   * @param builder
   */
  @Override
  protected final void doResponse(UIDateInputField component, UIBuilder builder)
  {
    Type type = component.getAssociatedType();
    MdwWidget widget = component.getWidget();
    final String dateInputsId = component.getInputName() + DATE_INPUTS_SUFFIX;
    final ValueWrapper valueWrapper = builder.getValueWrapper(component);
    // Indexed list elements get no "Empty" button even when null is allowed.
    final boolean enableEmptyButton = valueWrapper.shallProposeNullAsPossibleValues() && !valueWrapper.getPath().getLastStep().isIndexed();
    final boolean isJSFormNodeEnabled = widget.isJSFormNodeEnabled();
    String js;
    String[] ids;

    if (enableEmptyButton)
    {
      // With the "Empty" button shown, keypress and change call this handler, given the input
      // name.
      js = "EBX_Form.whenDateInputIsKeyPressedOrChange('" + component.getInputName() + "');";
      component.getAdditionalHTMLAttributes().add(" onkeypress=\"" + js + "\"");
      component.getAdditionalHTMLAttributes().add(" onchange=\"" + js + "\"");
    }
    if (isJSFormNodeEnabled)
    {
      js = "EBX_Form.dateFieldBlur('" + component.getInputName() + "', this);";
      component.getAdditionalHTMLAttributes().add(" onblur=\"" + js + "\"");
      js = "EBX_Form.dateFieldFocus('" + component.getInputName() + "');";
      component.getAdditionalHTMLAttributes().add(" onfocus=\"" + js + "\"");
    }
    
    // Extract the output inside a buffer
    final boolean isBuffered = builder.isBufferedWritingEnable();
    String bufferSave = isBuffered ? builder.getBufferContent() : null;
    try
    {
      // Captures the default field markup into js so it can be wrapped in the span below; ids
      // receives the ids of the rendered inputs.
      builder.enableBufferedWriting(true);
      ids = super.defaultResponseInParts(widget.isReadOnlyForAPV(), component, builder);
      js = builder.getBufferContent();
    }
    finally
    {
      // The previous buffering state is restored even if rendering throws; earlier buffered
      // content is written back so it is kept.
      builder.enableBufferedWriting(isBuffered);
      if (isBuffered)
      {
        builder.add(bufferSave);
      }
    }
    
    // Adds a hidden input that redirects the focus to the first date input
    if (ids.length > 0)
    {
    	// This input has the component input name as its id and tabindex -1, so focusing it moves
    	// focus to the first real date input.
    	builder.add("<input type=\"text\" id=\"").add(component.getInputName()).add("\" class=\"").add(UICSSConstants.WORKSPACE.FORM.INPUT_FOCUS_REDIRECTOR)
        .add("\" onfocus=\"EBX_Form.focus('").add(ids[0]).add("');\" tabindex=\"-1\" />");
    }
    if (!widget.isReadOnlyForAPV())
    {
    	builder.add("<span id=\"").add(dateInputsId).add("\" class=\"").add(UICSSConstants.WORKSPACE.FORM.INPUTS_DATE_CONTAINER).add("\">");
    }
    // Renders the date input fields
    builder.add(js);
    if (!widget.isReadOnlyForAPV())
    {
      builder.add("</span>");
    }

    if (widget.isReadOnlyForAPV())
    {
      // Nothing more to render in read-only mode
      return;
    }

    // Javascript to setup the date control and the possible key events
    if (isJSFormNodeEnabled)
    {
      final Path path = component.getBasicAspectPath();
      builder.addJS(JavaScriptFormNodesRegistery.buildJSEditorDeclarationForNode(path, "EBX_FormNodeEditor_DateInput"));
      builder.addJS(JavaScriptFormNodesRegistery.buildJSEditorArgumentsForNode(path, "{mainName:\"" + component.getInputName() + "\"}"));
      builder.addJS(JavaScriptFormNodesRegistery.buildIsAjaxForNode(path, component));
      // Each rendered sub-input is bound to the same form node path.
      for (int i = 0; i < ids.length; i++)
      {
        builder.addJS(JavaScriptFormNodesRegistery.buildFormElementBindingForNode(ids[i], path));
      }
      
    }
    
    // Determine what should be displayed: date picker, now, or both
    boolean enableDatePickerButton = type instanceof TypeDate || type instanceof TypeDateTime;
    boolean enableNowButton = true;
    if (MdwDateTime.class.isInstance(widget))
    {
      final UIDateTime dateTimeSpec = (MdwDateTime) widget;
      if (enableDatePickerButton)
      {
        enableDatePickerButton = dateTimeSpec.isDatePickerButtonDisplayable();
      }
      // The widget setting replaces the default, so a date-time widget can hide Now.
      enableNowButton = dateTimeSpec.isNowButtonDisplayed();
    }

    // Adds the button to select a date in the calendar
    if (enableDatePickerButton)
    {
      // Calendar target names are the input name plus "_" plus the year, month and day suffixes.
      final String webNameSuffixLink = component.getInputName() + '_';
      final StringBuilder javascriptCommand = new StringBuilder();
      javascriptCommand.append("EBX_Form.openCalendar(");
      javascriptCommand.append("'").append(webNameSuffixLink).append(OGenericDatePatternField.SuffixYear).append("',");
      javascriptCommand.append("'").append(webNameSuffixLink).append(OGenericDatePatternField.SuffixMonth).append("',");
      javascriptCommand.append("'").append(webNameSuffixLink).append(OGenericDatePatternField.SuffixDay).append("',");
      javascriptCommand.append("'").append(component.getInputName()).append("');");
      
      final UIButtonSpecJSAction getCalendarButton =
        new UIButtonSpecJSAction(UiMessages.get_UIComponentVC_DateInput_OpenCalendar(), javascriptCommand.toString());
      getCalendarButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
      getCalendarButton.setButtonIcon(UIButtonIcon.CALENDAR);
      getCalendarButton.setExcludedFromTabFocus(true);
      getCalendarButton.setRelief(UIButtonRelief.FLAT);
      builder.addButton(getCalendarButton);
    }
    
    // Adds the Now or Today button
    if (enableNowButton)
    {
      final UserMessage nowOrToday =
        type instanceof TypeDate ? ComponentsMessages.get_Calendar_Today() : ComponentsMessages.get_Calendar_Now();
      final UIButtonSpecJSAction now =
        new UIButtonSpecJSAction(nowOrToday, "EBX_Form.fillTimeDateWithNow(\"" + component.getInputName() + "\");");

      UIButtonSpecBridge.turnIntoButtonIconNowWithDayNumber(now);
      now.setExcludedFromTabFocus(true);
      now.setRelief(UIButtonRelief.FLAT);
      builder.addButton(now);
    }

    // Add the empty button (if the date can be empty and is not an indexed element)
    if (enableEmptyButton)
    {
      final UIButtonSpecJSAction emptyFieldsButton =
        new UIButtonSpecJSAction(CommonMessages.get_Adaptation_Node_SetFieldEmpty(), "EBX_Form.emptyDateInputs(\""
          + component.getInputName() + "\", true);");
      // This id, the input name plus EMPTY_SUFFIX, is presumably what the key handler registered
      // above uses to find the button.
      emptyFieldsButton.setId(component.getInputName() + UIComponentChangingValue.EMPTY_SUFFIX);
      emptyFieldsButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
      emptyFieldsButton.setButtonIcon(UIButtonIcon.EMPTY);
      emptyFieldsButton.setExcludedFromTabFocus(true);
      
      // Determines whether the empty button should be disabled
      {
        boolean disableEmptyFieldsButton = false;
        if (valueWrapper.getContextValueTolerant() == null)
        {
          // Disable empty when there is no current value
          disableEmptyFieldsButton = true;
        }
        // Redisplayed user input overrides the no-value rule, so the button is enabled even when
        // there is no stored value.
        if (valueWrapper.shallRedisplayUserInput(component, builder))
        {
          // Enable the empty button because user input is redisplayed
          disableEmptyFieldsButton = false;
        }     
        emptyFieldsButton.setDisabled(disableEmptyFieldsButton);
      }
      emptyFieldsButton.setRelief(UIButtonRelief.FLAT);
      builder.addButton(emptyFieldsButton);
    }
  }

  /**
   * Validates the data entered using the standard pre-validation mechanism.
   * @param component
   * @param builder
   * @param context
   */
  @Override
  protected final void preValidate(UIDateInputField component,
                                   UIBuilder builder,
                                   ValidationContext context)
  {
    defaultPreValidateParts(component,
                            builder,
                            context);
  }
}
