// Stand-in for the host's FormSubmitActionContext: only the members this module calls.
package com.valbenia.ui.form;

public interface FormSubmitActionContext
{
	boolean isClosingForm();

	boolean isRedirectingToAService();

	com.valbenia.service.ServiceKey getServiceKeyToRedirect();
}
