/*
 * Creation flavour of the documentation step, with fixed creation title and subtitle. Its footer
 * holds only two actions: cancel on the back side and, on the forward side, the default action
 * that starts predicate configuration.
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

public final class UIRuleDocumentationForCreation extends UIRuleDocumentation {

	@Override
	protected UIFormLabelSpec getTitle(ManagerContext aContext,
			UIBuilder aBuilder, boolean aDoEscapeHTML) {
		return new UIFormLabelSpec(ModelingMessages.get_Service_Script_Creation_Documentation_Title());
	}
	
	@Override
	protected void addSubTitle(UIBuilder aBuilder) {
		// The subtitle message is written as returned, without going through the builder's
		// getMessageLocalized as the modification step does.
		aBuilder.add("<h3>");
		aBuilder.add(ModelingMessages.get_Service_Script_Creation_Documentation_Subtitle());
		aBuilder.add("</h3>");
	}


		
	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext,
			UIBuilder aBuilder) 
	{
		// Marked as default, so the form's default action moves on to predicate configuration.
		UIButtonSpecSubmit next 			= UIButtonSpecBridge.newUIButtonSpecSubmit(ModelingMessages.get_Service_Script_Button_Configure_Predicate(), ScriptingEventNames.start_predicate_configuration);
		next.setDefaultButton(true);
		UIButtonSpecSubmit cancel 			= UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Cancel(), ScriptingEventNames.cancelScriptCreation);
		UIFormBottomBarSpec footer      	= new UIFormBottomBarSpec();

		// Cancel fires the script-creation cancel event; both actions are added with the true
		// flag.
		footer.addActionBack(cancel, true);
		footer.addActionForward(next, true);

		return footer;
	}
}

/* * 
* FILE="UIRuleDocumentationForCreation.java" COMPONENT="modeling" 
*/
