/*
 * Creation flavour of the message step, with fixed creation title and subtitle. Its footer puts a
 * return to predicate configuration and cancel on the back side, an in-place save, and a forward
 * save-and-close marked as the default button.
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

public final class UIRuleMessageForCreation extends UIRuleMessage {

	@Override
	protected UIFormLabelSpec getTitle(ManagerContext aContext,
			UIBuilder aBuilder, boolean aDoEscapeHTML) {
		return new UIFormLabelSpec(ModelingMessages.get_Service_Script_Creation_Message_Title());
	}
	
	@Override
	protected void addSubTitle(UIBuilder aBuilder) {
		aBuilder.add("<h3>");
		// The subtitle is written as returned, without the getMessageLocalized call used by the
		// modification step.
		aBuilder.add(ModelingMessages.get_Service_Script_Creation_Message_Subtitle());
		aBuilder.add("</h3>");
	}

	


	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext,
			UIBuilder aBuilder) 
	{		
		// It fires the same configure-predicate event that the documentation step uses to go
		// forward, so here it leads back to predicate configuration.
		UIButtonSpecSubmit previousStep 			= UIButtonSpecBridge.newUIButtonSpecSubmit(ModelingMessages.get_Service_Script_Button_Configure_Predicate(), ScriptingEventNames.start_predicate_configuration);
		UIButtonSpecSubmit cancel 			= UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Cancel(), ScriptingEventNames.cancelScriptCreation);
		UIButtonSpecSubmit save 			= UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIViews_Button_Save(), ScriptingEventNames.saveScript);
		UIButtonSpecSubmit saveAndClose		= UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIRecordForm_Button_SaveAndClose(), ScriptingEventNames.saveScriptAndClose);
		// Save-and-close is the default here, so the default action of this step saves and closes
		// instead of going back.
		saveAndClose.setDefaultButton(true);
		
		UIFormBottomBarSpec footer      = new UIFormBottomBarSpec();
		// Of the two back actions only the previous step gets the true flag; cancel is added
		// without it.
		footer.addActionBack(previousStep, true);
		footer.addActionBack(cancel);
		footer.addActionInplace(save);
		footer.addActionForward(saveAndClose);
		return footer;
	}
}

/* * 
* FILE="UIRuleMessageForCreation.java" COMPONENT="modeling" 
*/
