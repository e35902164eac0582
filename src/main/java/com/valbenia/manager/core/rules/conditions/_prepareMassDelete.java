/*
 * Checks, before a mass delete, that the session's permission for the mass-delete service on the
 * current table is not disabled. The permission is computed against a table-level invocation
 * context built for the session. When it is disabled, the condition adds the permission's reason,
 * or a generic access-denied title when none is given, and returns false.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.permission.UserServicePermission;

public final class _prepareMassDelete extends ManagerConditionRule
{

  public boolean execute(ConditionContext aContext, ManagerContext mContext)
  {
    TableManagerContext tableContext = mContext.getTableManagerContext();
    ServiceKey sKey = ServiceKey.MASSDELETE;
    ServiceInvocationContextImpl<? extends EntitySelection> aServiceInvocationContext = ServiceInvocationContextFactory.createContextForTable(tableContext.getTable(), mContext
        .getSession(), null);
    UserServicePermission serviceDeletePermission = mContext.getSessionPermissions()
        .getUserServicePermissionForContext(null, sKey, aServiceInvocationContext);
    // Nothing is changed on success; the condition only gates the transition.
    if (serviceDeletePermission.isDisabled())
    {
      UserMessage disabledReason = serviceDeletePermission.getDisabledReason();
      if (disabledReason != null)
        aContext.addErrorMessage(disabledReason);
      else
        aContext.addErrorMessage(UiMessages.get_UIAccessDenied_Title());
      return false;
    }
    return true;
  }

}
