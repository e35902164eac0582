/*
 * Renders a multiple-selection list as HTML inside a wrapper div. In table mode it writes only a
 * "see details" placeholder. Otherwise one option is written per cursor item, and an option is
 * marked selected when its formatted code matches a current value. Each match is cleared from a
 * copy of the current values by markAsValid, so the entries left over are values no option stands
 * for. Those are appended as error-styled, pre-selected options prefixed "(!)". The select is
 * followed by either an empty-list message or a "select all" checkbox, then by JavaScript
 * form-node bindings when the widget enables them.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.text.DisplayCursor;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIDropDownBoxMultiple;
import com.onwbp.core.ui.configuration.UIDropDownBoxMultipleDefaultVC;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.Path;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.base.StyleBridge;
import com.valbenia.ui.form.internal.MdwListBox;
import com.valbenia.ui.form.widget.UIListBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


public final class UIDropDownBoxMultipleManagerVC extends UIDropDownBoxMultipleDefaultVC {


  protected final void doResponse( UIDropDownBoxMultiple component, UIBuilder builder )
  {
    if( builder.isTableMode() )
    {
      builder.add("[");
      builder.add("<i>");
      builder.add(EbxMessages.get__general_SeeDetails());
      builder.add("</i>");
      builder.add("]");
      return;
    }

    builder.add( "<div" );

    String selectMultipleParentElementId = component.getDefaultInputId( builder );
    builder.addSafeAttribute( "id", selectMultipleParentElementId );
    builder.addSafeAttribute( "class", UICSSConstants.WORKSPACE.FORM.SELECT_MULTIPLE );

    builder.add( ">" );
    // When _PathServices reports the aspect path as a cf node, only the items the cursor flags as
    // current values are listed; for any other path every item becomes an option.
    boolean displayAllItem = !_PathServices.isCfNode( component.getBasicAspectPath() );
    builder.add( "<select" );
    builder.addSafeAttribute( "name", component.getInputName() );
    
    builder.addSafeAttribute( "multiple", "multiple" );
    builder.addSafeAttribute( "onchange", "EBX_FormWidgets.selectMultipleRefreshSelectAll(this, true);" );
    
    // Width and height are applied only for an MdwListBox widget. A height measured in characters
    // becomes the select's size attribute (its visible row count) instead of CSS. For example, a
    // set width and a height in characters give a style holding only the width, plus a size
    // attribute.
    if( MdwListBox.class.isInstance( component.getWidget() ) )
    {
      UIListBox componentSelectSpec = (MdwListBox)component.getWidget();
      StringBuilder styleBuffer = new StringBuilder();
      Size width = componentSelectSpec.getWidth();
      if (width != null) {
        styleBuffer.append( StyleBridge.buildCSSAttribute(width, StyleBridge.CSSProperty.WIDTH));
      }
      Size height = componentSelectSpec.getHeight();
      if (height != null) {
          if (StyleBridge.getUnit(height) == Size.Unit.CHARACTER) {
            builder.addSafeAttribute("size", StyleBridge.getValue(height));
          } else {
            styleBuffer.append( StyleBridge.buildCSSAttribute(height, StyleBridge.CSSProperty.HEIGHT));
          }
      }
      if (styleBuffer.length() != 0) {
        builder.addSafeAttribute("style", styleBuffer.toString());
      }
    }
    
    builder.add( " " );

    addAttributes( component, builder );

    builder.add(">");

    ValueWrapper vw = builder.getValueWrapper( component );
    
    // The current value is normalised to a list so the code below needs no null checks: a
    // list-typed value is used as is, or as an empty list when null; a single value becomes a
    // one-element list; a null single value becomes an empty list.
    List<?> selectedCodes;
    if( vw.getValueType().isListType() )
    {
      selectedCodes = (List<?>)vw.getContextValueTolerant();
      if( selectedCodes == null )
      {
        selectedCodes = new ArrayList<Object>();
      }
    }
    else
    {
      Object aValue = vw.getContextValueTolerant();
      if( aValue != null )
      {
        selectedCodes = Arrays.asList(aValue);
      }
      else
      {
        selectedCodes = Collections.emptyList();
      }
    }
    Object[] selectedValues = null;
    
    
    boolean hasSelectedValues = ( selectedCodes.size() > 0);
    if( hasSelectedValues )
    {
      // toArray returns a new array, so the entries markAsValid sets to null change selectedValues
      // only, never selectedCodes.
      selectedValues = selectedCodes.toArray();
    }
    
    // quantity counts the options written from the cursor and quantitySelected those marked
    // selected; the leftover error options add to neither count.
    int quantity = 0;
    int quantitySelected = 0;
    DisplayCursor<Object> cursor = component.cursor(builder);
    while( cursor.nextItem() )
    {
      if((displayAllItem) || (cursor.isCurrentValue()))
      {
        quantity++;
        String code = cursor.formatCurrentValue();
        String label = cursor.displayCurrentValue();
        builder.add( "<option" );
        builder.addSafeAttribute( "value", code );
        builder.addSafeAttribute( "onclick", "EBX_FormWidgets.selectMultipleRefreshSelectAll(this, true);" );
        // Matching compares the formatted code with the raw selected values and with their
        // formatted forms, so non-string values are matched too.
        if (hasSelectedValues && (selectedCodes.contains(code) || isSelected(selectedCodes, code, cursor))) 
        {
          builder.addSafeAttribute( "selected", "selected" );
          builder.addSafeAttribute( "class", UICSSConstants.WORKSPACE.FORM.SELECT_OPTION_SELECTED );
          // This clears every entry whose formatted form equals code, so duplicate selections of
          // one item are all removed from the leftover check.
          markAsValid(selectedValues, code, cursor);
          quantitySelected++;
        }
        
        builder.add( ">" );
        builder.addSafeInnerHTML( label );
        builder.add( "</option>" );
      }
    }
    
    DisplayPolicy displayPolicy = builder.getDisplayPolicy();
    // Entries still non-null and not blank here matched no listed option. They are written as
    // selected options with the error class and a "missing value" title, so they stay visible and
    // are still submitted with the form.
    if( selectedValues != null )
    {
      for(int i=0;i<selectedValues.length ; i++)
      {
        // Selected values are turned into strings here only to test for blank entries.
        String aValue = (selectedValues[i] == null) ? null : String.valueOf(selectedValues[i]);
        if( (aValue != null) && (aValue.trim().length() > 0) )
        {
          
          // The value attribute and the visible text both come from the display policy's rendering
          // of the raw value, not from the cursor, since no cursor item exists for it.
          String valueAsString = displayPolicy.displayOccurrenceWithCurrentPathBeingSetOnContext( component.getAssociatedTNode(), selectedValues[i], true,builder.getValidationContext() );
          
          
          builder.add("<option");
          builder.addSafeAttribute("value",valueAsString);
          builder.addSafeAttribute("class", UICSSCatalog.ERROR);
          builder.addSafeAttribute("title", UiMessages.get_UIComponent_UIDropDownBox_SelectedValueMissing());
          
          builder.addSafeAttribute( "onclick", "EBX_FormWidgets.selectMultipleRefreshSelectAll(this, true);" );
          builder.addSafeAttribute("selected", "selected");
          builder.add( ">" );
          
          builder.addSafeInnerHTML( "(!) " + valueAsString );
          builder.add("</option>");
        }
      }
    }

    builder.add( "</select>" );
    
    // Zero options gives the void message, and exactly one option gives no extra block. More than
    // one gives a select-all checkbox, which starts checked only when every option was selected:
    // for example 3 options with 3 selected are checked, and 3 with 2 are not.
    if (quantity == 0) {
      builder.add("<div");
      builder.addSafeAttribute("class", UICSSCatalog.VALUE_ND);
      builder.add(">");
      builder.add(UiMessages.get_UIComponentVC_CheckBoxGroup_Void());
      builder.add("</div>");
    } else if (quantity > 1) {
      builder.add("<div");
      builder.addSafeAttribute( "class", UICSSConstants.WORKSPACE.FORM.SELECT_MULTIPLE_SELECT_ALL );
      builder.add( ">" );
      
      // A fresh unique id ties the label to its checkbox, so clicking the label text toggles the
      // box.
      String ckbId = builder.getNewUniqueId();
      builder.add( "<label" );
      builder.addSafeAttribute( "for", ckbId );
  
      builder.addSafeAttribute( "class", UICSSCatalog.FORM.FIELD );
      builder.add( ">" );
      
      builder.add( "<input" );
      builder.addSafeAttribute( "type", "checkbox" );
      builder.addSafeAttribute( "id", ckbId );
      builder.addSafeAttribute( "onclick", "EBX_FormWidgets.selectMultipleSelectAll(this);" );
      if( quantity == quantitySelected)
      {
        builder.addSafeAttribute( "checked", "checked" );
      }
      builder.addSafeAttribute( "class", UICSSCatalog.FORM.CHECKBOX_CUSTOM_INPUT );
      builder.add( "/>" );
      builder.add( "<i class='" + UICSSCatalog.FORM.CHECKBOX_CUSTOM_DISPLAY + "'>&nbsp;</i>" );
      
      builder.add( EbxMessages.get__general_Select_SelectAll() );
      builder.add( "</label>" );
  
      builder.add( "</div>" );
    }
    
    builder.add( "</div>" );

    // The JavaScript binding targets the wrapper div through the id written at its opening, so
    // both must use the same selectMultipleParentElementId.
    if (component.getWidget().isJSFormNodeEnabled())
    {
      Path path = component.getBasicAspectPath();
  
      builder.addJS(JavaScriptFormNodesRegistery.buildJSEditorDeclarationForNode(path, "EBX_FormNodeEditor_DropDownBoxMultiple"));
      builder.addJS(JavaScriptFormNodesRegistery.buildIsAjaxForNode(path, component));
      builder.addJS(JavaScriptFormNodesRegistery.buildFormElementBindingForNode(selectMultipleParentElementId, path));
    }
  }
  
  /**
   * Sets to null each entry of selectedValues whose cursor-formatted form equals code; a null code
   * clears nothing. The array is changed in place and nothing is returned.
   */
  private final void markAsValid(Object[] selectedValues, String code, DisplayCursor cursor)
  {
    for(int i=0;i<selectedValues.length ; i++)
    {
      if((code != null) && (code.equals(cursor.formatValue(selectedValues[i]))) )
      {
        selectedValues[i] = null;
      }
    }
  
  }

  /**
   * Tells whether any selected value has a formatted form equal to code.
   */
  private boolean isSelected(List<?> selectedCodes, String code, DisplayCursor cursor)
  {
    for (Object selected : selectedCodes)
    {
      // A null code never matches, and the loop stops at the first matching value.
      if ((code != null) && code.equals(cursor.formatValue(selected)))
      {
        return true;
      }
    }
    return false;
  }

}
