/*
 * Configures the formula editor for modifying a formula: it answers false to isClosingPopupIfError
 * and gives the bottom bar one Modify submit button.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;

public final class UIASFFormulaEditorForModification extends UIASFFormulaEditor 
{
  @Override
  protected boolean isClosingPopupIfError()
  {
    return false;
  }
  
  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext, UIBuilder aBuilder)
  {
    // Fires ASF_doModify_formula. As in the creation variant, the button is not set as the form's
    // default.
    UIButtonSpecSubmit modifyBt = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIPredicateEditor_Button_Modify(), FSMFilters.EVENTS.ASF_doModify_formula);
    UIFormBottomBarSpec formBottomBarSpec = new UIFormBottomBarSpec();
    formBottomBarSpec.addActionForward(modifyBt);
    return formBottomBarSpec;
  }
}
