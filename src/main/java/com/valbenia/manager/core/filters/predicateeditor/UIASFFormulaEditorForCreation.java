/*
 * Configures the formula editor for creating a formula: it answers false to isClosingPopupIfError
 * and puts one Add submit button in the bottom bar.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;

public final class UIASFFormulaEditorForCreation extends UIASFFormulaEditor
{
    @Override
    protected boolean isClosingPopupIfError()
    {
      return false;
    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext, UIBuilder aBuilder)
    {
      // The button fires ASF_doCreate_formula. Unlike the criterion editors' buttons, it is not
      // marked as the form's default.
      UIButtonSpecSubmit addBt = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIPredicateEditor_Button_Add(),
        FSMFilters.EVENTS.ASF_doCreate_formula);
      UIFormBottomBarSpec formBottomBarSpec = new UIFormBottomBarSpec();
      formBottomBarSpec.addActionForward(addBt);
      return formBottomBarSpec;
    }

}
