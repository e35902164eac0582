// Stand-in for the host's FormSubmitActionCustomizer: only the members this module calls.
package com.valbenia.ui.form;

public class FormSubmitActionCustomizer
{
	public void executeActionAfterSubmitAndClose(FormSubmitActionContext aFormSubmitActionContext)
	{
	}

	public void executeActionAfterSubmit(FormSubmitActionContext aFormSubmitActionContext)
	{
	}
}
