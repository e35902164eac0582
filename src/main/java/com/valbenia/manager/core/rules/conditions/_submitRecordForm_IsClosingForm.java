/*
 * Reports whether the current form submission closes the form, taken from the request's
 * submit-form action context; the manager context is not used.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.session.RequestContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.form.FormSubmitActionContext;

public final class _submitRecordForm_IsClosingForm extends ManagerConditionRule {

  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext) {
    RequestContext requestContext = context.getRequestContext();
    FormSubmitActionContext submitFormActionContext = requestContext.getSubmitFormActionContext();
    // The submit action context is used directly, so this rule applies only to requests that carry
    // one.
    return submitFormActionContext.isClosingForm();
  }
}
