/*
 * Supplies the bottom bar for the criterion editor in creation mode; all other rendering comes
 * from UIASFCriterionEditor.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;

public final class UIASFCriterionEditorForCreation extends UIASFCriterionEditor
{

	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext, UIBuilder aBuilder)
	{
		// A single submit button labelled with the Add message fires
		// FSMFilters.EVENTS.ASF_doCreate_criterion. Only this event and this label set it apart
		// from the modification editor.
		UIButtonSpecSubmit addBt = UIButtonSpecBridge.newUIButtonSpecSubmit(
          UiMessages.get_UIPredicateEditor_Button_Add(), FSMFilters.EVENTS.ASF_doCreate_criterion);
		addBt.setDefaultButton(true);
		UIFormBottomBarSpec formBottomBarSpec = new UIFormBottomBarSpec();
		formBottomBarSpec.addActionForward(addBt);
		return formBottomBarSpec;
	}

}
