/*
 * Edits a value that pairs a message with a severity. Display mode hands the whole value to the
 * best matching display. Edit mode lays out a two-row form table: a severity row of radio buttons
 * and a message row with the best matching editor.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.base.schema.definition.MessageWithSeverity;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIResponseContext;

public final class UIMessageWithSeverity extends UIBeanEditor
{
  public void addForDisplay(UIResponseContext aResponse)
  {
    // Path.SELF targets the bean itself, so the framework chooses how the whole value is shown.
    aResponse.addUIBestMatchingDisplay(Path.SELF,"");
  }
  
  public void addForEdit(UIResponseContext aResponse)
  {
    aResponse.startTableFormRow();
    
    // Row labels are formatted in the response locale.
    aResponse.startFormRow(new UIFormLabelSpec(CoreSchemasMessages.get_ScriptUserMessage_Severitylabel().formatMessage(aResponse.getLocale())));
    // The severity field is edited with radio buttons, separated by the given spacing string.
    aResponse.addUIRadioButtonGroup(Path.SELF.add(MessageWithSeverity._severityKey),"","&nbsp;&nbsp;&nbsp");
    aResponse.endFormRow();
    
    aResponse.startFormRow(new UIFormLabelSpec(CoreSchemasMessages.get_ScriptUserMessage_Message_Label().formatMessage(aResponse.getLocale())));
    aResponse.addUIBestMatchingEditor(Path.SELF.add(MessageWithSeverity._messageKey),"");
    aResponse.endFormRow();
    
    // Closes the table opened at the start of the method, after both rows.
    aResponse.endTableFormRow();
  }
}
