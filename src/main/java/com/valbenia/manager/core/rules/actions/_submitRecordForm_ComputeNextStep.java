package com.valbenia.manager.core.rules.actions;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.form.FormSubmitActionContextBridge;
import com.valbenia.manager.core.uicomponent.form.FormSubmitActionContextImpl;
import com.valbenia.ui.form.FormSubmitActionCustomizer;

/**
 * Decides whether the record form closes after a submit, then runs the customizer hook that
 * matches the submit event.
 */
public final class _submitRecordForm_ComputeNextStep extends ManagerActionRule
{
	public void execute(ActionContext context, ManagerContext managerContext)
	{
		boolean isClosingByDefault = false;
		Adaptation selectedRecord = managerContext.getSelectedRecordAdaptation();
		// Without a selected record (creation mode) the form always closes by default, whatever
		// the event.
		if (MainEventNames.submitRecordFormAndClose.equals(context.getIncomingEventName()) || null == selectedRecord)
		{
			// Submit and close, by default
			isClosingByDefault = true;
		}
		// Creates 'FormSubmitActionContextImpl' object, which is a modifiable copy of managerContext && actionContext
		// at time of submit in form.
		FormSubmitActionContextImpl result = FormSubmitActionContextBridge.getNewFormSubmitActionContext(context,
				managerContext, isClosingByDefault);
		// force the change of FormSubmitActionContext
		context.getRequestContext().setSubmitFormActionContext(result);
		// Update mode only
		if (null == selectedRecord)
		{
			// In creation mode the customizer is never called.
			return;
		}
		// getting form submit action customizer from ManagerContext
		FormSubmitActionCustomizer formSubmitActionCustomizer = managerContext.getFormSubmitActionCustomizer();
		if (formSubmitActionCustomizer == null)
		{
			// No formSubmitActionCustomizer, exit
			return;
		}
		// Events other than the two submit events fall through and call no hook.
		if (MainEventNames.submitRecordFormAndClose.equals(context.getIncomingEventName()))
		{
			formSubmitActionCustomizer.executeActionAfterSubmitAndClose(result);
		}
		else if (MainEventNames.submitRecordForm.equals(context.getIncomingEventName()))
		{
			formSubmitActionCustomizer.executeActionAfterSubmit(result);
		}
	}
}
