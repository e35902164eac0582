/*
 * Modification flavour of the documentation step, with fixed modification title and a subtitle
 * passed through the builder for localization. Its footer holds cancel on the back side, an
 * in-place save, and two forward actions: save-and-close, and the default action that starts
 * predicate configuration. So an existing script can be saved from this step, while the default
 * still leads on to the next one.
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

public final class UIRuleDocumentationForModification extends UIRuleDocumentation {

	@Override
	protected UIFormLabelSpec getTitle(ManagerContext aContext,
			UIBuilder aBuilder, boolean aDoEscapeHTML) {
		return new UIFormLabelSpec(ModelingMessages.get_Service_Script_Modification_Documentation_Title());
	}
		
	@Override
	protected void addSubTitle(UIBuilder aBuilder) {
		aBuilder.add("<h3>");
		// Unlike the creation step, the subtitle message is resolved through getMessageLocalized
		// before being written.
		aBuilder.add(aBuilder.getMessageLocalized(ModelingMessages.get_Service_Script_Modification_Documentation_Subtitle()));
		aBuilder.add("</h3>");
	}

	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext,
			UIBuilder aBuilder) 
	{		
		// The default button stays on predicate configuration, so the default action continues the
		// editor rather than saving.
		UIButtonSpecSubmit next 								= UIButtonSpecBridge.newUIButtonSpecSubmit(ModelingMessages.get_Service_Script_Button_Configure_Predicate(), ScriptingEventNames.start_predicate_configuration);
		next.setDefaultButton(true);
		// Cancel fires the same cancel event as the creation flow.
		UIButtonSpecSubmit cancel 								= UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Cancel(), ScriptingEventNames.cancelScriptCreation);
		UIButtonSpecSubmit save 								= UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIViews_Button_Save(), ScriptingEventNames.saveScript);
		UIButtonSpecSubmit saveAndClose							= UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIRecordForm_Button_SaveAndClose(), ScriptingEventNames.saveScriptAndClose);
		
		UIFormBottomBarSpec footer      = new UIFormBottomBarSpec();
		footer.addActionBack(cancel, true);
		footer.addActionInplace(save);
		// Save-and-close is added before the configure-predicate action; of the two forward
		// actions only the latter gets the true flag.
		footer.addActionForward(saveAndClose);
		footer.addActionForward(next, true);
		
		return footer;
	}
}

/* * 
* FILE="UIRuleDocumentationForModification.java" COMPONENT="modeling" 
*/
