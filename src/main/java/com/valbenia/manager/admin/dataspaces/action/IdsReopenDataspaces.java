/*
 * Reopens one data space or snapshot through Repository.reopenHome and reports the outcome.
 * Whether the home is used by a validation is checked once, before the reopen, and that flag gates
 * both summary entries. A failure always adds an error message to the action context.
 */
package com.valbenia.manager.admin.dataspaces.action;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.validation.ValidationHelper;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.admin.dataspaces.DataSpacesAdministrationBean;
import com.valbenia.service.OperationException;

final class IdsReopenDataspaces extends AdministrationActionOnDataspaces
{
  @Override
  void executeAdministrationActionOnHome(
    IdsAdaptationHomeWithRtaRecord aHome,
    ActionContext anActionContext,
    AdministrationContext anAdministrationContext,
    DataSpacesAdministrationBean aBean,
    SessionImpl aSession,
    Repository aRepository)
  {
    AdaptationHome home = aHome.getHome();
    // Taken once because both the success and failure paths report this name.
    String homeName = home.getKey().getName();
    /* A home used by a validation is not reported in the action summary.
     */
    boolean show = !ValidationHelper.isUsedByValidation(home);
    try
    {
      aRepository.reopenHome(home, aSession);
      if (show)
        aBean.addHomeActionSummary(homeName, true);
    }
    catch (OperationException e)
    {
      UserMessageRef msg;
      // Branch homes get the data-space failure message; any other home gets the snapshot message.
      if (home.isBranch())
        msg = AdminMessages.get_Admin_ReopenHomes_Fail_DataSpace(homeName);
      else
        msg = AdminMessages.get_Admin_ReopenHomes_Fail_Snapshot(homeName);
      anActionContext.addErrorMessage(msg);
      // The error message is always shown; the summary only for a home not used by a validation
      if (show)
        aBean.addHomeActionSummary(homeName, false);
    }
  }

}
