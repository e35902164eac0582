/*
 * Modification flavour of the message step, with fixed modification title and a subtitle resolved
 * through the builder for localization. Its footer matches the creation one: a return to predicate
 * configuration and cancel on the back side, an in-place save, and a forward save-and-close marked
 * as the default button.
 */
package com.valbenia.manager.modeling.uicomponent.model.scripting;

import com.onwbp.base.schema.scripting.ScriptingEventNames;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIRuleMessageForModification extends UIRuleMessage{
	
	@Override
	protected UIFormLabelSpec getTitle(ManagerContext aContext,
			UIBuilder aBuilder, boolean aDoEscapeHTML) {
		return new UIFormLabelSpec(ModelingMessages.get_Service_Script_Modification_Message_Title());
	}
	
	@Override
	protected void addSubTitle(UIBuilder aBuilder) {
		aBuilder.add("<h3>");
		// The subtitle message goes through getMessageLocalized before being written, unlike the
		// creation step.
		aBuilder.add(aBuilder.getMessageLocalized(ModelingMessages.get_Service_Script_Modification_Message_Subtitle()));
		aBuilder.add("</h3>");
	}

	

	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext,
			UIBuilder aBuilder) 
	{
		// Fires the configure-predicate event, the same one the documentation step uses to go
		// forward, so here it returns to predicate configuration.
		UIButtonSpecSubmit previousStep 	= UIButtonSpecBridge.newUIButtonSpecSubmit(ModelingMessages.get_Service_Script_Button_Configure_Predicate(), ScriptingEventNames.start_predicate_configuration);
		// Cancel fires the same cancel event as the creation flow.
		UIButtonSpecSubmit cancel 			= UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Cancel(), ScriptingEventNames.cancelScriptCreation);
		UIButtonSpecSubmit save 			= UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIViews_Button_Save(), ScriptingEventNames.saveScript);
		UIButtonSpecSubmit saveAndClose		= UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIRecordForm_Button_SaveAndClose(), ScriptingEventNames.saveScriptAndClose);
		// Save-and-close is the default, so the default action of this step saves the script and
		// closes.
		saveAndClose.setDefaultButton(true);
		
		UIFormBottomBarSpec footer      = new UIFormBottomBarSpec();
		// Only the previous step is added with the true flag; cancel goes on the back side without
		// it.
		footer.addActionBack(previousStep, true);
		footer.addActionBack(cancel);
		footer.addActionInplace(save);
		footer.addActionForward(saveAndClose);
		
		return footer;
	}
}

/* * 
* FILE="UIRuleMessageForModification.java" COMPONENT="modeling" 
*/
