/*
 * Gates record creation on the session's create-service permission for the current table and, when
 * allowed, prepares the table context for a new record. A disabled permission reports its reason,
 * or the generic access-denied title, and returns false without touching any state.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.PrepareRecordTrigger;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.permission.UserServicePermission;

public final class _prepareRecordCreate extends ManagerConditionRule
{

  public boolean execute(ConditionContext aContext, ManagerContext mContext)
  {
    TableManagerContext tableContext = mContext.getTableManagerContext();
    ServiceKey sKey = ServiceKey.CREATE;
    ServiceInvocationContextImpl<? extends EntitySelection> aServiceInvocationContext = ServiceInvocationContextFactory.createContextForTable(tableContext.getTable(), mContext
        .getSession(), null);
    UserServicePermission serviceDeletePermission = mContext.getSessionPermissions()
        .getUserServicePermissionForContext(null, sKey, aServiceInvocationContext);
    if (serviceDeletePermission.isDisabled())
    {
      UserMessage disabledReason = serviceDeletePermission.getDisabledReason();
      if (disabledReason != null)
        aContext.addErrorMessage(disabledReason);
      else
        aContext.addErrorMessage(UiMessages.get_UIAccessDenied_Title());
      return false;
    }
    // The delayed content creation trigger is installed, and the create service recorded in the
    // session selection, only after the permission check passes. A refused create leaves both
    // unchanged.
    tableContext.setForDelayedContentCreation(new PrepareRecordTrigger(mContext));
    mContext.getHesSessionSelection().setNewService(sKey);
    return true;
  }

}
