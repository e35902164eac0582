/*
 * Creation variant of the rule predicate step, supplying its title, an h3 subtitle and its bottom
 * bar. In a computed-rule context the step acts as a single-screen editor with Save, Save and
 * close, and Close. Otherwise it is a wizard step between documentation configuration and message
 * configuration, with back, cancel and forward buttons. Each button submits one scripting event
 * name.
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

public final class UIRulePredicateForCreation extends UIRulePredicate
{
	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder b, boolean doEscapeHTML)
	{
		// Computed rules use the computation-rule root label; all other rules use the predicate
		// creation title.
		boolean isComputedRuleContext = managerContext.getPredicateEditorContext().isComputedRuleContext();
		if(isComputedRuleContext)
		{
			return new UIFormLabelSpec(ModelingMessages.get_Service_CreateScript_ComputationRule_Root_Label());
		}
		return new UIFormLabelSpec(ModelingMessages.get_Service_Script_Creation_Predicate_Title());
	}

	@Override
	protected void addSubTitle(UIBuilder b)
	{
		b.add("<h3>");
		// The message object is added as is, whereas the modification variant localizes it through
		// the builder first.
		b.add(ModelingMessages.get_Service_Script_Creation_Predicate_Subtitle());
		b.add("</h3>");
	}

	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder b)
	{
		boolean isComputedRuleContext = managerContext.getPredicateEditorContext().isComputedRuleContext();

		UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
		// Computed rules skip the wizard: the footer holds save actions and a Close that returns
		// to the record.
		if(isComputedRuleContext)
		{
			UIButtonSpecSubmit close =
				UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Close(), ScriptingEventNames.cancelAndReturnToRecord);
			UIButtonSpecSubmit save = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIViews_Button_Save(), ScriptingEventNames.saveScript);
			UIButtonSpecSubmit saveAndClose =
				UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIRecordForm_Button_SaveAndClose(), ScriptingEventNames.saveScriptAndClose);

			// Save is the default button in this branch.
			save.setDefaultButton(true);

			footer.addActionBack(save);
			footer.addActionBack(saveAndClose);
			footer.addActionBack(close);
			return footer;
		}

		// Goes back to the documentation configuration step.
		UIButtonSpecSubmit previousStep =
			UIButtonSpecBridge.newUIButtonSpecSubmit(
				ModelingMessages.get_Service_Script_Button_Configure_Documentation(),
				ScriptingEventNames.start_documentation_configuration);
		footer.addActionBack(previousStep, true);
		// Cancel abandons the whole script creation, not just this step.
		UIButtonSpecSubmit cancel =
			UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Cancel(), ScriptingEventNames.cancelScriptCreation);
		footer.addActionBack(cancel);
		UIButtonSpecSubmit next =
			UIButtonSpecBridge.newUIButtonSpecSubmit(
				ModelingMessages.get_Service_Script_Button_Configure_Message(),
				ScriptingEventNames.start_message_configuration);
		// Moving on to message configuration is the default action outside computed-rule contexts.
		next.setDefaultButton(true);
		footer.addActionForward(next, true);

		return footer;
	}
}
