/*
 * Supplies the bottom bar for the criterion editor in modification mode; the rest of the form
 * comes from UIASFCriterionEditor.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;

public final class UIASFCriterionEditorForModification extends UIASFCriterionEditor
{
	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext, UIBuilder aBuilder)
	{
		// One submit button, labelled with the Modify message and marked as the form's default,
		// fires ASF_doModify_criterion instead of the creation event.
		UIButtonSpecSubmit modifyBt = UIButtonSpecBridge.newUIButtonSpecSubmit(
          UiMessages.get_UIPredicateEditor_Button_Modify(), FSMFilters.EVENTS.ASF_doModify_criterion);
		modifyBt.setDefaultButton(true);
		UIFormBottomBarSpec formBottomBarSpec = new UIFormBottomBarSpec();
		formBottomBarSpec.addActionForward(modifyBt);
		return formBottomBarSpec;
	}

}
