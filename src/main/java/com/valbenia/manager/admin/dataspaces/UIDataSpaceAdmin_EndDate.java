/*
 * Renders, in both display and edit modes, a radio group bound to the history status path,
 * followed by a form row holding the edited value itself (Path.SELF). A generated JavaScript
 * function hides that row when called with 'true' and shows it for any other argument. Each radio
 * change calls the function. If the stored status is true, the function is also called at render
 * time, so the row starts hidden.
 */
package com.valbenia.manager.admin.dataspaces;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;

public final class UIDataSpaceAdmin_EndDate extends UIBeanEditor
{
  private static final String SUFFIX_JSFUNCTION = "_showHideEndDate";
  private static final String SUFFIX_ENDDATE_ROW_ID = "_endDate_rowID";

  private void displayApproach(UIResponseContext aResponse) {
    // Read first so the initial visibility can be set once the row exists.
    Boolean allHistory = (Boolean) aResponse.getValue(
        AdministrationContext._dataSpaceAdminFeature_history_radioButton_status_path);

    UIBuilder builder = UIContextBridge.getBuilder(aResponse);

    // A fresh id per render keeps function names distinct; for example, id abc gives
    // abc_showHideEndDate.
    String uniqueId = builder.getNewUniqueId();
    String jsFunctionName_showHide = uniqueId + UIDataSpaceAdmin_EndDate.SUFFIX_JSFUNCTION;

    // Strict comparison with the string 'true' means only that exact string hides the row.
    aResponse.addJS("function ").addJS(jsFunctionName_showHide).addJS("(aParam){ if(aParam==='true')")
    .addJS("{")
    .addJS("document.getElementById(\"").addJS(getEndDateDivID(aResponse)).addJS("\").style.display='none'")
    .addJS(";}else{document.getElementById(\"").addJS(getEndDateDivID(aResponse)).addJS("\").style.display=''")
    .addJS(";}}");


    // data and history or history only radio buttons group
    UIRadioButtonGroup group = aResponse.newRadioButtonGroup(
        AdministrationContext._dataSpaceAdminFeature_history_radioButton_status_path);
    group.setActionOnAfterValueChanged(JsFunctionCall.on(jsFunctionName_showHide, "this"));
    aResponse.addWidget(group);

    // set the end date field
    UIFormRow endDateRow = aResponse.newFormRow();
    // Must equal the id the JavaScript function looks up, so both go through getEndDateDivID.
    endDateRow.setRowId(getEndDateDivID(aResponse));
    endDateRow.setLabelDisplayed(false);
    endDateRow.setIconDisplayed(false);
    aResponse.startFormRow(endDateRow);
    aResponse.addWidget(Path.SELF);
    aResponse.endFormRow();

    // The call is emitted after the row, so the element it hides already exists.
    if(allHistory) {
      aResponse.addJS(jsFunctionName_showHide).addJS("('true');");
    }    
  }
  
  @Override
  public void addForDisplay(UIResponseContext aResponse)
  {    
    displayApproach(aResponse);
  }
  



  @Override
  public void addForEdit(UIResponseContext aResponse)
  {
    //  add in the form the history radio buttons and the end date.
    
    displayApproach(aResponse);
    
  }
  
  
  private final String getEndDateDivID(UIContext context)
  {
    // Example: web name w gives row id w_endDate_rowID.
    return context.getWebName() + UIDataSpaceAdmin_EndDate.SUFFIX_ENDDATE_ROW_ID;
  }
}
