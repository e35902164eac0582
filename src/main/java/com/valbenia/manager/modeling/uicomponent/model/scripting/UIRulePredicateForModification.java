/*
 * Modification variant of the rule predicate step. It picks its title between the computation-rule
 * label and the predicate modification title, and writes a localized h3 subtitle. In a
 * computed-rule context its footer matches the creation variant's. Outside it, the footer adds
 * Save in place and Save and close forward alongside the wizard's documentation, cancel and
 * message steps, so an existing rule can be saved without walking the rest of the wizard.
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

public final class UIRulePredicateForModification extends UIRulePredicate
{
	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder b, boolean doEscapeHTML)
	{
		boolean isComputedRuleContext = managerContext.getPredicateEditorContext().isComputedRuleContext();
		if(isComputedRuleContext)
		{
			return new UIFormLabelSpec(ModelingMessages.get_Service_CreateScript_ComputationRule_Root_Label());
		}
		return new UIFormLabelSpec(ModelingMessages.get_Service_Script_Modification_Predicate_Title());
	}

	@Override
	protected void addSubTitle(UIBuilder b)
	{
		// The subtitle is localized with the builder before it is added, unlike the creation
		// variant, which adds the message directly.
		b.add("<h3>").add(b.getMessageLocalized(ModelingMessages.get_Service_Script_Modification_Predicate_Subtitle())).add("</h3>");
	}

	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder b)
	{
		boolean isComputedRuleContext = managerContext.getPredicateEditorContext().isComputedRuleContext();

		UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

		// Save and Save and close are created before the branch because both footers use them.
		UIButtonSpecSubmit saveAndClose =
			UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIRecordForm_Button_SaveAndClose(), ScriptingEventNames.saveScriptAndClose);
		UIButtonSpecSubmit save = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIViews_Button_Save(), ScriptingEventNames.saveScript);
		// Computed rules get only Save, Save and close, and Close; Close returns to the record.
		if(isComputedRuleContext)
		{
			UIButtonSpecSubmit close =
				UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Close(), ScriptingEventNames.cancelAndReturnToRecord);

			save.setDefaultButton(true);

			footer.addActionBack(save);
			footer.addActionBack(saveAndClose);
			footer.addActionBack(close);
			return footer;
		}

		UIButtonSpecSubmit previousStep =
			UIButtonSpecBridge.newUIButtonSpecSubmit(
				ModelingMessages.get_Service_Script_Button_Configure_Documentation(),
				ScriptingEventNames.start_documentation_configuration);
		UIButtonSpecSubmit cancel =
			UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Cancel(), ScriptingEventNames.cancelScriptCreation);
		UIButtonSpecSubmit next =
			UIButtonSpecBridge.newUIButtonSpecSubmit(
				ModelingMessages.get_Service_Script_Button_Configure_Message(),
				ScriptingEventNames.start_message_configuration);
		// Outside computed-rule contexts, Next stays the default button, so Save never becomes the
		// default there.
		next.setDefaultButton(true);

		// Order in the bar: back to documentation and cancel on the back side, Save in place, then
		// Save and close and Next on the forward side.
		footer.addActionBack(previousStep, true);
		footer.addActionBack(cancel);
		footer.addActionInplace(save);
		footer.addActionForward(saveAndClose);
		footer.addActionForward(next, true);

		return footer;
	}
}
