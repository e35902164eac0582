/*
 * Writes a block of JavaScript source into the page through the builder, filled with texts
 * localized for the builder's locale. It first assigns calendar settings onto
 * EBX_Form.calendarConfig: month and weekday names, navigator and button labels, the title and the
 * first weekday. It then declares an empty function whose object carries most other texts as
 * properties, and adds a few global variables. Most texts go through addMessage, which derives the
 * property name from the message key and escapes the value for a JavaScript string. The first
 * weekday is checked by getStartWeekday, which falls back to Sunday and logs an error when the
 * value is invalid.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIConfigurator;
import com.onwbp.core.ui.component.UIComponent;
import org.apache.commons.text.StringEscapeUtils;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.UiMessages;

public final class UILocalizedJS extends UIComponent
{
  /**
   * Name of the JavaScript function declared in the output; every property write below, in
   * addMessage and for the three confirmation texts, uses it as the prefix.
   */
  private static final String LocalizedMessagesJSClassName = "EBX_LocalizedMessage";
  public UILocalizedJS(TagParser parser)
  {
  }
  @Override
  public final void doResponse(UIBuilder builder)
  {
    // Twelve entries, January first; each is quoted and followed by ", " except December, so the
    // array literal has no trailing comma.
    builder.add_cr().add("EBX_Form.calendarConfig.MONTHS_LONG = [");    
    builder.add("\"").add(ComponentsMessages.get_Calendar_Months_Long_January()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Months_Long_February()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Months_Long_March()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Months_Long_April()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Months_Long_May()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Months_Long_June()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Months_Long_July()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Months_Long_August()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Months_Long_September()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Months_Long_October()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Months_Long_November()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Months_Long_December()).add("\"");
    builder.add("];");
    
    // The labels sit in an object nested under "strings", which is why the literal closes with two
    // braces.
    builder.add_cr().add("EBX_Form.calendarConfig.navigator = { strings: {");
    builder.add("month: \"").add(ComponentsMessages.get_Calendar_Month_Label()).add("\",");
    builder.add("year: \"").add(ComponentsMessages.get_Calendar_Year_Label()).add("\",");
    builder.add("submit: \"").add(ComponentsMessages.get_Calendar_Submit_Label()).add("\",");
    builder.add("cancel: \"").add(ComponentsMessages.get_Calendar_Cancel_Label()).add("\",");
    builder.add("invalidYear: \"").add(ComponentsMessages.get_Calendar_Year_Invalid_Message()).add("\"");
    builder.add("}};");
    
    // Emitted without quotes, so the value becomes a JavaScript number; getStartWeekday only ever
    // returns a single digit from 0 to 6.
    builder.add_cr().add("EBX_Form.calendarConfig.START_WEEKDAY = ").add(getStartWeekday(builder)).add(";");
    
    builder.add_cr().add("EBX_Form.calendarConfig.strings = {");        
    builder.add("previousMonth: \"").add(ComponentsMessages.get_Calendar_PreviousMonth_Label()).add("\",");    
    builder.add("nextMonth: \"").add(ComponentsMessages.get_Calendar_NextMonth_Label()).add("\",");     
    builder.add("close: \"").add(ComponentsMessages.get_Calendar_Close_Label()).add("\"");
    builder.add("};");
    
    builder.add_cr().add("EBX_Form.calendarConfig.title = \"").add(ComponentsMessages.get_Calendar_Title_Label()).add("\";");
    
    
    // Both weekday arrays start with Sunday at index 0, matching the 0 = Sunday numbering that
    // START_WEEKDAY uses.
    builder.add_cr().add("EBX_Form.calendarConfig.WEEKDAYS_SHORT = [");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Weekdays_Short_Sunday()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Weekdays_Short_Monday()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Weekdays_Short_Tuesday()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Weekdays_Short_Wednesday()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Weekdays_Short_Thursday()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Weekdays_Short_Friday()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Weekdays_Short_Saturday()).add("\"");
    builder.add("];");
    
    builder.add_cr().add("EBX_Form.calendarConfig.WEEKDAYS_LONG = [");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Weekdays_Long_Sunday()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Weekdays_Long_Monday()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Weekdays_Long_Tuesday()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Weekdays_Long_Wednesday()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Weekdays_Long_Thursday()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Weekdays_Long_Friday()).add("\", ");
    builder.add("\"").add(ComponentsMessages.get_Calendar_Weekdays_Long_Saturday()).add("\"");
    builder.add("];");
    
    // The function is only a holder object: the messages below are attached to it as properties
    // rather than declared as separate globals.
    builder.add_cr().add("function ").add(LocalizedMessagesJSClassName).add("() { }");
    builder.add_cr();
    
    // These three texts become global variables rather than properties of the holder function.
    builder.add_cr().add("var EBX_FACET_ENUMERATION_LABEL_ALERT_SELECT_VALUE=\"").add(ComponentsMessages.get_Enumeration_SelectValue_Alert()).add("\";");
    // The wait text is the value-picking text and the generic please-wait text, joined by one
    // space.
    builder.add_cr().add("var EBX_FACET_ENUMERATION_LABEL_WAIT_DIV_TEXT=\"").add(ComponentsMessages.get_Enumeration_ValuePicking_Text()).add(" ").add(EbxMessages.get__general_PleaseWait()).add("\";");
    builder.add_cr().add("var EBX_FACET_ENUMERATION_LABEL_NULL_VALUE=\"").add(CommonMessages.get_Adaptation_Node_ValueNull()).add("\";");
    builder.add_cr();
    // Each call writes one line of the form EBX_LocalizedMessage.<key with dots as underscores> =
    // "<text>"; and the lines appear in call order.
    addMessage(ComponentsMessages.get_MessageBox_Error_One(),builder);
    addMessage(ComponentsMessages.get_MessageBox_Error_Several(),builder);
    addMessage(ComponentsMessages.get_MessageBox_Warning_One(),builder);
    addMessage(ComponentsMessages.get_MessageBox_Warning_Several(),builder);
    addMessage(ComponentsMessages.get_MessageBox_Info_One(),builder);
    addMessage(ComponentsMessages.get_MessageBox_Info_Several(),builder);
    addMessage(ComponentsMessages.get_MessageBox_Title(),builder);
    addMessage(ComponentsMessages.get_MessageBox_Unread_One(),builder);
    addMessage(ComponentsMessages.get_MessageBox_Unread_Several(),builder);
    addMessage(ComponentsMessages.get_MessageBox_UnreadMessage_Tooltip(),builder);
    addMessage(ComponentsMessages.get_DialogBox_MaskTooltip(),builder);
    addMessage(ComponentsMessages.get_DialogBox_Confirm_No(),builder);
    addMessage(ComponentsMessages.get_DialogBox_Confirm_Yes(),builder);
    addMessage(ComponentsMessages.get_Permalink_Title(),builder);
    
    // Table-action quantity error texts are also published as global variables, under lowercase
    // names.
    builder.add_cr().add("var ebx_table_action_error_qty_oneOrMore = \"").add(UiMessages.get_UITableEditor_Action_Qty_OneOrMore_Error()).add("\";");
    builder.add_cr().add("var ebx_table_action_error_qty_onlyOne = \"").add(UiMessages.get_UITableEditor_Action_Qty_One_Error()).add("\";");
    builder.add_cr().add("var ebx_table_action_error_qty_number = \"").add(UiMessages.get_UITableEditor_Action_Qty_Number_Error()).add("\";");
    builder.add_cr().add("var ebx_table_action_error_qty_numberList = \"").add(UiMessages.get_UITableEditor_Action_Qty_NumberList_Error()).add("\";");

    // The tree wait text and the please-wait text are separated by two HTML line breaks inside the
    // string, so the value carries markup.
    builder.add_cr().add("var EBX_INIT_TREE_PLEASE_WAIT = \"").add(ComponentsMessages.get_Tree_Init_Wait()).add("<br/><br/>").add(EbxMessages.get__general_PleaseWait()).add("\";");
    addMessage(UiMessages.get_Label_ShowDetails(),builder);
    addMessage(ComponentsMessages.get_ComboBox_Empty(),builder);
    addMessage(ComponentsMessages.get_ComboBox_Loading(),builder);
    addMessage(ComponentsMessages.get_ComboBox_More(),builder);
    addMessage(ComponentsMessages.get_ComboBox_PressEnterToSearch(),builder);
    addMessage(ComponentsMessages.get_ComboBox_WaitingInput(),builder);
    addMessage(ComponentsMessages.get_ComboBox_Create(),builder);
    addMessage(ComponentsMessages.get_ComboBox_AdvancedSelector(),builder);
    addMessage(ComponentsMessages.get_Form_WaitingForAPV(),builder);
    addMessage(CommonMessages.get__general_Preview(),builder);
    // These three confirmation texts get fixed property names instead of names derived from the
    // message key, and go through TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes instead of
    // the ECMAScript escaper used by addMessage.
    String confirmLosingModifs = TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes(builder.getMessageLocalized(UiMessages.get_Form_ConfirmLosingModifications()));
    builder.add_cr().add(LocalizedMessagesJSClassName).add(".confirmLosingFormModifications = \"").add(confirmLosingModifs ).add("\";");
    // The literal "{0}" is given as the message argument, so the stored text carries that token
    // wherever the argument is inserted.
    String confirmLosingModifsTitle = TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes(builder.getMessageLocalized(UiMessages.get_Form_ConfirmLosingModificationsTitle("{0}")));
    builder.add_cr().add(LocalizedMessagesJSClassName).add(".confirmLosingFormModificationsTitle = \"").add(confirmLosingModifsTitle ).add("\";");
    String confirmLosingLine2 = TextUtils.escapeDoubleQuotesAndBackslashDoubleQuotes( builder.getMessageLocalized(UiMessages.get_Form_ConfirmLine2Popup()) );
    builder.add_cr().add(LocalizedMessagesJSClassName).add(".confirmLine2Popup = \"").add(confirmLosingLine2).add("\";");
    addMessage(ComponentsMessages.get_InnerPopup_ReturnToThisScreen(),builder);
    // The arguments are literal text, a JavaScript expression name and three <br/> tags, inserted
    // into the localized message as given; the property name still comes from the message key.
    addMessage(ComponentsMessages.get_OpenURLInNewWindow_UrlError("EBX_Constants.__erroneous_url__","<br/>", "<br/>","<br/>"),builder);
    addMessage(UiMessages.get_UICommon_Button_Close(),builder);
    addMessage(EbxMessages.get_Password_Ask_Confirm(),builder);
    addMessage(EbxMessages.get_Password_Show(),builder);
    addMessage(EbxMessages.get_Password_Set_New(),builder);
    addMessage(EbxMessages.get_Password_Revert(),builder);
    addMessage(EbxMessages.get_Password_Match(),builder);
  }

  private String getStartWeekday(UIBuilder builder)
  {
    // Accepts only a one-character value from '0' to '6', compared as character codes. For
    // example, "3" (code 51, between 48 and 54) is returned as is, while "", "7" or "Mo" each log
    // an error and yield "0".
    String startDayOfWeek = builder.getMessageLocalized( ComponentsMessages.get_Calendar_StartWeekday() );
    if ( StringUtils.isEmpty( startDayOfWeek ) ) {
      return getDefaultStartWeekday( startDayOfWeek, builder );
    } else if ( startDayOfWeek.length() != 1 ) {
      return getDefaultStartWeekday( startDayOfWeek, builder );
    }
    int day = startDayOfWeek.charAt(0);
    if ( day < '0' ) {
      return getDefaultStartWeekday( startDayOfWeek, builder );
    } else if ( day > '6' ) {
      return getDefaultStartWeekday( startDayOfWeek, builder );
    }
    return startDayOfWeek;
  }

  private String getDefaultStartWeekday(String currentValue, UIBuilder builder)
  {
    // Logs the message key, the rejected value and the builder's locale, then falls back to "0",
    // which the log text defines as Sunday.
    VM.log.kernelError( "Message " + ComponentsMessages.get_Calendar_StartWeekday().getMessageKey()
      + " value '" + currentValue + " for locale " + builder.getLocale().toString()
      + "' is not valid. Expected Sunday = 0, Monday = 1 ... Saturday = 6" ) ;
    return "0";
  }

  /**
   * The configurator is not consulted; this overload renders exactly what doResponse(builder)
   * renders.
   */
  public void doResponse(UIBuilder builder, UIConfigurator uiConfigurator)
  {
    doResponse(builder);
  }
  private void addMessage(UserMessageRef userMessageRef,UIBuilder builder)
  {
    // The key's dots become underscores so it forms a plain property name; for example, key "a.b"
    // gives EBX_LocalizedMessage.a_b. replaceAll takes a regex, hence the escaped dot. The text is
    // escaped with escapeEcmaScript so quotes, backslashes and line breaks cannot end the string
    // literal early.
    builder.add_cr().add(LocalizedMessagesJSClassName).add(".").add(userMessageRef.getMessageKey().replaceAll("\\.", "_")).add(" = \"").add(StringEscapeUtils.escapeEcmaScript(builder.getMessageLocalized(userMessageRef) )).add("\";");
  }
  /**
   * No parameter is reported as prevalidating, and preValidate below does nothing.
   */
  public boolean isPrevalidating(ParameterName pName)
  {
    return false;
  }
  public void preValidate(UIBuilder builder, ValidationContext context)
  {
  }
}
