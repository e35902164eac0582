/*
 * Renders a list combo box made of three parts. A hidden multi-select holds every current value,
 * each pre-selected so all of them are submitted. A container shows these values as list rows,
 * each with preview and delete icon buttons, and the superclass's incremental-search selector
 * output is nested in the same container. JavaScript fills EBX_LCB maps keyed by the hidden
 * select's id with the list id, the button HTML, per-row preview URLs and the hide-if-empty flag.
 * The path field set during rendering feeds the delete button and the selection listener.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.onwbp.core.ui.component.UIListComboBox;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;
import com.valbenia.manager.core.uicomponent.facetenumeration.UIIncrementalSearchSelectorManagerVC;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.base.StyleBridge;
import com.valbenia.ui.form.internal.MdwComboBox;
import com.valbenia.ui.form.internal.MdwListComboBox;
import com.valbenia.ui.form.widget.UIComboBox;

import java.util.Iterator;
import java.util.List;


public final class UIListComboBoxManagerVC extends UIIncrementalSearchSelectorManagerVC {

  /**
   * Holds the formatted widget path stored by the latest doResponse call;
   * getJavaScriptSelectionListener reads it, and it is null until doResponse has run.
   */
  private String path;


  @Override
  protected final void doResponse( UIIncrementalSearchSelector componentISS, UIBuilder builder )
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

    UIComboBox componentISSSpec = null;

    // The spec stays null unless the widget is an MdwComboBox; in that case the width style and
    // the hide-if-empty option are skipped.
    if( MdwComboBox.class.isInstance( componentISS.getWidget() ) )
    {
      componentISSSpec = (UIComboBox)componentISS.getWidget();
    }

    String valuesSelectId = builder.getNewUniqueId();
    String listId = builder.getNewUniqueId();
    
    UIListComboBox component = (UIListComboBox) componentISS;
    path = component.getWidget().getPath().format();
    
    builder.add( "<select" );
    builder.add( " id=\"" ).add( valuesSelectId ).add( "\"" );
    builder.add( " name=\"" ).add( component.getInputName() ).add( "\"" );
    builder.add( " multiple=\"multiple\"" );
    builder.add( " style=\"display: none;\"" );
    builder.add( ">" );
    // The formatted list and the raw value list are walked in step below, so the raw list must
    // hold at least as many entries, in the same order, as the formatted one.
    List<String> formatOccurrencesList = component.formatOccurrencesListOrRedisplay( builder, true );
    List<?> occurrencesList = component.getValueList(builder);

    for ( String value : formatOccurrencesList )
    {
      builder.add( "<option" );

      builder.addSafeAttribute( "value", value );
      builder.addSafeAttribute( "selected", "true" );

      builder.add( ">" );
      builder.addSafeInnerHTML( value );

      builder.add( "</option>" );
    }
    builder.add( "</select>" );

    builder.add( "<div" );

    boolean isListHiddenIfEmpty = false;
    if( componentISSSpec != null )
    {
      if( MdwListComboBox.class.isInstance( componentISSSpec ) )
      {
        isListHiddenIfEmpty = ( (MdwListComboBox)componentISSSpec ).isListHiddenIfEmpty();
      }
    }

    builder.add( " class=\"" ).add( UICSSConstants.WORKSPACE.FORM.LCB_CONTAINER );
    // With no values the container gets the empty-state class. The display-list class is added
    // unless hide-if-empty is set and the list is empty: for example, a true flag and no values
    // leave only the container and empty-state classes.
    if( formatOccurrencesList.isEmpty() )
    {
      builder.add( " " ).add( UICSSConstants.WORKSPACE.FORM.LCB_STATE_EMPTY );
    }
    if( !isListHiddenIfEmpty || ( !formatOccurrencesList.isEmpty() ) )
    {
      builder.add( " " ).add( UICSSConstants.WORKSPACE.FORM.LCB_DISPLAY_LIST );
    }
    builder.add( "\"" );

    builder.add( ">" );
    builder.add( "<div" );

    builder.add( " class=\"" ).add( UICSSConstants.WORKSPACE.FORM.LCB_LIST ).add( "\"" );

    if( componentISSSpec != null )
    {
      Size width = componentISSSpec.getWidth();
      if( width != null )
      {
        builder.add( " style=\"" + StyleBridge.buildCSSAttribute( width, StyleBridge.CSSProperty.WIDTH ) + "\"" );
      }
    }
    builder.add( ">" );

    builder.add( "<div class=\"" ).add( UICSSClasses.TEXT.VALUE_ND ).add( " " ).add( UICSSConstants.WORKSPACE.FORM.LCB_EMPTY ).add(
        "\">" );
    builder.add( ComponentsMessages.get_ListComboBox_EmptyList() );
    builder.add( "</div>" );


    // Each button is built once as an HTML string, then reused on every row and also stored,
    // escaped, in JavaScript for the client to use.
    String previewButton = buildPreviewButton(valuesSelectId, builder);
    String deleteButton = buildDeleteButton(path, builder);
    // The preview URL array starts empty, and each row below pushes exactly one entry, a URL or
    // null, so array indexes line up with the order of the list items.
    builder.addJS( "EBX_LCB.previewURLs[\"" ).addJS( valuesSelectId ).addJS( "\"] = [];" );
    builder.addJS( "EBX_LCB.listId[\"" ).addJS( valuesSelectId ).addJS( "\"] = \"" ).addJS( listId ).addJS( "\";" );
    builder.addJS( "EBX_LCB.previewButton[\"" ).addJS( valuesSelectId ).addJS( "\"] = \"" ).addJS( TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes( previewButton ) ).addJS( "\";" );
    builder.addJS( "EBX_LCB.deleteButton[\"" ).addJS( valuesSelectId ).addJS( "\"] = \"" ).addJS( TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes( deleteButton ) ).addJS( "\";" );
    if( isListHiddenIfEmpty )
    {
      builder.addJS( "EBX_LCB.isListHiddenIfEmpty[\"" ).addJS( valuesSelectId ).addJS( "\"] = true;" );
    }

    builder.add( "<ul" ).add( " id=\"" ).add( listId ).add( "\">" );

    Iterator<?> valueIterator =  occurrencesList.iterator();
    
    for( String formattedValue: formatOccurrencesList)
    {
      Object value = valueIterator.next();
      builder.add( "<li" );

      
      
      // An empty formatted value is shown as the null-value message with the not-defined text
      // class, and no label lookup is made for it.
      if( StringUtils.isEmpty( formattedValue ) )
      {
        builder.add( " class=\"" ).add( UICSSClasses.TEXT.VALUE_ND ).add( "\"" );
      }

      builder.add( ">" );

      if( StringUtils.isEmpty( formattedValue ) )
      {
        builder.add( CommonMessages.get_Adaptation_Node_ValueNull());

      }
      else
      {
        String labelForValue = FECUtils.getLabelForValue(component, value, false, builder);
        if( StringUtils.isEmpty( labelForValue) )
        {
          // An empty label is replaced by the non-breaking-space entity string before it is
          // written.
          labelForValue = "&nbsp;";
        }
        builder.addSafeInnerHTML( labelForValue);
      }

      builder.add( "<div class=\"" ).add( UICSSConstants.WORKSPACE.FORM.LCB_LINE_ACTIONS ).add( "\">" );

      String previewURLCurrentValue = null;
      // A preview URL is looked up only when FECUtils allows the preview button and the field's
      // enumeration is a table reference; otherwise the row gets no preview button and a null URL.
      if (FECUtils.isDisplayingPreviewButton(component, builder) && (component.getAssociatedTNode().getFacetEnumeration().isEnumerationTableRef( ) ))
      {
        previewURLCurrentValue = FECUtils.getSeeDetailsURL(formattedValue, component,builder);
      }

      if( previewURLCurrentValue != null )
      {
        builder.addJS( "EBX_LCB.previewURLs[\"" ).addJS( valuesSelectId ).addJS( "\"].push(\"" ).addJS( previewURLCurrentValue ).addJS( "\");" );
        builder.add( previewButton );
      }
      else
      {
        builder.addJS( "EBX_LCB.previewURLs[\"" ).addJS( valuesSelectId ).addJS( "\"].push(null);" );
      }
      builder.add( deleteButton );

      builder.add( "</div>" );

      builder.add( "</li>" );
    }
    builder.add( "</ul>" );
    builder.add( "</div>" );
    // The superclass output is written inside the container div, before its closing tag.
    super.doResponse( component, builder );
    builder.add( "</div>" );

  }
  
  
  private static String buildPreviewButton(String valuesSelectId, UIBuilder builder)
  {
    // The preview action receives the hidden select's id, while the delete action receives the
    // widget path. Both buttons are rendered as HTML only into a separate appender, whose HTML is
    // returned.
    UIButtonSpecJSAction previewLine = new UIButtonSpecJSAction( CommonMessages.get__general_Preview(), "EBX_LCB.previewLine(this, '" + valuesSelectId + "');" );
    previewLine.setRelief( UIButtonSpecBridge.FLAT_NO_BORDER );
    previewLine.setButtonLayout( UIButtonLayout.ICON_ONLY );
    previewLine.setButtonIcon( UIButtonIcon.PREVIEW );
    previewLine.setExcludedFromTabFocus( true );
    UIButtonSpecBridge.setRenderHTMLOnly( previewLine );

    UIRichComponentAppender rca = new UIRichComponentAppender();
    builder.addButtonInRCA( previewLine, rca );
    return rca.getHTML();
  }

  private static String  buildDeleteButton(String path, UIBuilder builder)
  {
    
    // The path is placed inside a single-quoted JavaScript string argument.
    UIButtonSpecJSAction deleteLine = new UIButtonSpecJSAction( ComponentsMessages.get_ListComboBox_DeleteLine(), "EBX_LCB.deleteLine(this, '" + path + "');" );
    deleteLine.setRelief( UIButtonSpecBridge.FLAT_NO_BORDER );
    deleteLine.setButtonLayout( UIButtonLayout.ICON_ONLY );
    deleteLine.setButtonIcon( UIButtonIcon.DELETE );
    UIButtonSpecBridge.setRenderHTMLOnly( deleteLine );

    UIRichComponentAppender rca = new UIRichComponentAppender();
    builder.addButtonInRCA( deleteLine, rca );
    return rca.getHTML();
  }


  @Override
  protected String getFormNodeEditorName()
  {
    return "EBX_FormNodeEditor_LCB";
  }




  @Override
  protected JsFunctionCall getJavaScriptSelectionListener()
  {
    // The listener calls EBX_LCB.createLine with the path stored by the most recent doResponse.
    return JsFunctionCall.on( "EBX_LCB.createLine", path );
  }


  
  @Override
  protected void preValidate(UIIncrementalSearchSelector component, UIBuilder builder, ValidationContext context)
  {


    String name = component.getWebName();
    // Every value posted under the component's web name is read as an array, since the field
    // carries several values; a missing parameter is allowed.
    String[] incomingValueArray = builder.getOptionalRequestParameterValues(name);

    builder.preValidateArray(component, incomingValueArray, context);
  }

}
