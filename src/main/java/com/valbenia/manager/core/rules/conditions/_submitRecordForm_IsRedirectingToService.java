/*
 * Reports whether the current form submission redirects to a service, taken from the request's
 * submit-form action context; the manager context is not used.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.session.RequestContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.form.FormSubmitActionContext;

public final class _submitRecordForm_IsRedirectingToService extends ManagerConditionRule {
	@Override
	public boolean execute(ConditionContext context, ManagerContext managerContext) {
		RequestContext requestContext = context.getRequestContext();
		FormSubmitActionContext submitFormActionContext = requestContext.getSubmitFormActionContext();
		// Like the closing-form check, this relies on the request carrying a submit-form action
		// context.
		return submitFormActionContext.isRedirectingToAService();
	}

}
