/*
 * Applies delete-history to a data space known only through its repository record rather than a
 * live home. The name comes from the record's home-key field, and
 * RepositoryPurgeBridge.markDeletedHomeForHistoryPurge is called with the record's primary key.
 * Unlike the live-home variant, only this single name is reported: as a success, or on
 * OperationException as an error message plus a failed summary entry.
 */
package com.valbenia.manager.admin.dataspaces.action;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.cce.cache.dataspace.RepositoryPurgeBridge;
import com.valbenia.cce.cache.dataspace.RtaRepositoryAdaptationPaths;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.admin.dataspaces.DataSpacesAdministrationBean;
import com.valbenia.service.OperationException;

final class IdsDeleteHistoryForDeletedDataspaces extends AdministrationActionOnDataspaces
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
    Adaptation record = aHome.getRecord();
    // The name is read before the try so that the catch block can report the same name.
    String homeName = record.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath);
    try
    {
      RepositoryPurgeBridge.markDeletedHomeForHistoryPurge(
        record.getOccurrencePrimaryKey(),
        aSession,
        aRepository);
      aBean.addHomeActionSummary(homeName, true);
    }
    catch (OperationException ex)
    {
      anActionContext.addErrorMessage(AdminMessages.get_Admin_DeleteHistory_Fail_DataSpace(homeName));
      aBean.addHomeActionSummary(homeName, false);
    }
  }

}
