package com.valbenia.manager.core.utils;

import com.onwbp.base.validation.OccurrenceState;
import com.onwbp.core.session.settings.FormSettings;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.basic.UIOccurrenceEditor;
import com.valbenia.schema.Path;

/**
 * Static helpers that emit JavaScript into a UI builder for record and workspace forms.
 */
public final class FormUtils
{
  /**
   * Add JS code that registers the loader task computing the automatic height of the form body.
   * 
   * @param aBuilder a UI builder
   */
  public static void addJSLineToAddForFormAutoHeight(UIBuilder aBuilder)
  {    
    // The task is queued after the "Workspace_Form" and "Layout" tasks, so the auto height is
    // computed only once both have run; it starts in the onStarting state.
    aBuilder.addJS_cr()
      .addJS("EBX_Loader.addDynamicallyTaskAfterTaskIdArrayPriority([\"")
      .addJS("Workspace_Form")
      .addJS("\", \"")
      .addJS("Layout")
      .addJS("\"], \"")
      .addJS("Workspace_Form_BodyAutoHeight")
      .addJS("\", null, EBX_Loader.states.onStarting, ")
      .addJS("EBX_Form.initFormBodyAutoHeight")
      .addJS(", EBX_Utils.returnTrue);");
  }
  
  /**
   * Add JS call that will set the focus on the correct field after the form is loaded.
   * 
   * It uses method <code>EBX_Form.initFocusEvents</code>, and sets beforehand the last element
   * that was focused in the form, if any.
   * 
   * @param aFormDom Dom ID of the form to set the focus on
   * @param aBuilder UIBuilder
   */
  public static void addJSInitFocusTask(String aFormDom, final UIBuilder aBuilder)
  {
    // The last focused path comes from the user's session form settings, so focus can return to
    // the same field after a reload.
    FormSettings currentUserSettings = aBuilder.getSession().getFormSettings();
    Path lastFormFocusedElement = currentUserSettings.getLastFormFocusedElement();
    
    // The initial path is written before initFocusEvents is called, so it is set when that
    // function runs; with no stored path, nothing is written.
    if(lastFormFocusedElement != null)
      aBuilder.addJS_cr("EBX_Form.initialPathFocused = '" + lastFormFocusedElement.format() + "';");
    
    // The form DOM ID is placed inside double quotes unescaped, so it must not contain a double
    // quote.
    aBuilder.addJS_cr("EBX_Form.initFocusEvents(\"")
    .addJS(aFormDom)
    .addJS("\");");    
  }
  
  /**
   * Add a block of JS that will define core constants for forms
   * <br><br>
   * Those constants are used by other JS functions.
   * 
   * @param aBuilder a UI builder
   */
  public static void addJSConstants(final UIBuilder aBuilder)
  {
    // These suffixes and action names must match the IDs and flags built on the server side, or
    // the client scripts cannot find the occurrence elements.
    aBuilder.addJS_cr("EBX_Form.InputFieldWrapperSuffix = \"")
      .addJS("_InputFieldWrapper")
      .addJS("\";");
    aBuilder.addJS_cr("EBX_MultiOccurrences.addButtonSuffix = \"")
      .addJS("_add")
      .addJS("\";");
    aBuilder.addJS_cr("EBX_MultiOccurrences.ActionFlagSuffix = \"")
      .addJS(UIOccurrenceEditor.ACTION_SUFFIX)
      .addJS("\";");
    aBuilder.addJS_cr("EBX_MultiOccurrences.ButtonDeleteSuffix = \"")
      .addJS(UIOccurrenceEditor.DELETE_SUFFIX)
      .addJS("\";");      
    // Action values come from OccurrenceState.toParsableString(), so the client sends back strings
    // the server can parse.
    aBuilder.addJS_cr("EBX_MultiOccurrences.ActionInsert = \"")
      .addJS(OccurrenceState.INSERT.toParsableString())
      .addJS("\";");
    aBuilder.addJS_cr("EBX_MultiOccurrences.ActionCandidate = \"")
      .addJS(OccurrenceState.INSERT_CANDIDATE.toParsableString())
      .addJS("\";");
    aBuilder.addJS_cr("EBX_MultiOccurrences.ActionDelete = \"")
      .addJS(OccurrenceState.DELETE.toParsableString())
      .addJS("\";");
    aBuilder.addJS_cr("EBX_MultiOccurrences.ActionUpdate = \"")
      .addJS(OccurrenceState.UPDATE.toParsableString())
      .addJS("\";");
    
    // Localized messages are placed inside double quotes unescaped, so a translation containing a
    // double quote or line break would break the script.
    aBuilder.addJS_cr("EBX_FormWidgets.messages.UIComponent_UIMultiOccurrencesEditor_AddOccurrence_Disable = \"")
      .addJS(aBuilder.getMessageLocalized(UiMessages.get_UIComponent_UIMultiOccurrencesEditor_AddOccurrence_Disable()))
      .addJS("\";");
    aBuilder.addJS_cr("EBX_FormWidgets.messages.Adaptation_Node_Editor_Html_Error = \"")
      .addJS(aBuilder.getMessageLocalized(CommonMessages.get_Adaptation_Node_Editor_Html_Error()))
      .addJS("\";");
    
    aBuilder.addJS_cr("EBX_Form.selectTabRequest = '")
      .addJS(aBuilder.getRequestLink(MainEventNames.tableRecord_selectTab))
      .addJS("';");
    
    // Each parameter constant ends in "=", so the client appends the value directly to the request
    // link.
    aBuilder.addJS_cr("EBX_Form.selectedTabNodeIndexParameter = '&")
      .addJS(MainParameterNames.ajaxTableRecord_selectedTabNodeIndex.getName())
      .addJS("=';");
    
    aBuilder.addJS_cr("EBX_Form.customSelectTabRequest = '")
      .addJS(aBuilder.getRequestLink(MainEventNames.tableRecord_customFormSelectTab))
      .addJS("';");
    
    aBuilder.addJS_cr("EBX_Form.selectedTabParameter= '&")
      .addJS(MainParameterNames.ajaxTableRecord_selectedTabId.getName())
      .addJS("=';");
    
    aBuilder.addJS_cr("EBX_Form.selectedTabbedPaneParameter = '&")
      .addJS(MainParameterNames.ajaxTableRecord_selectedTabbedPaneId.getName())
      .addJS("=';");
    
    aBuilder.addJS_cr("EBX_Form.tabIdPrefix = '")
      .addJS(UILayoutConstants.WORKSPACE.FORM.FORM_TAB_PREFIX)
      .addJS("';");
  }
}
