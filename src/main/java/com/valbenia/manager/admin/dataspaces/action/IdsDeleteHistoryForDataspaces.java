/*
 * Applies the delete-history action to one live data space by calling the repository purge
 * delegate's markHomeForHistoryPurge. It uses the dateless overload when the context says all
 * history is selected, and otherwise passes the context's end date. The outcome is recorded in the
 * bean's action summary under the name of the home and of each branch below it. On
 * OperationException, each of those names also gets an error message in the action context.
 */
package com.valbenia.manager.admin.dataspaces.action;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.admin.dataspaces.DataSpacesAdministrationBean;
import com.valbenia.service.OperationException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class IdsDeleteHistoryForDataspaces extends AdministrationActionOnDataspaces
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
    try
    {
      // The radio choice picks between the two purge overloads; only the partial-history branch
      // reads an end date from the context.
      boolean allHistorySelected = anAdministrationContext.isAllHistorySelectedOnRadioButtonDeleteHistory();
      if (allHistorySelected)
        aRepository.getPurgeDelegate().markHomeForHistoryPurge(home, aSession);
      else
      {
        Date endDate = anAdministrationContext.getDataSpaceFeature_endDate();
        // The start-date argument is passed as null, so only the end date from the context is
        // supplied.
        aRepository.getPurgeDelegate().markHomeForHistoryPurge(home, null, endDate, aSession);
      }
      // Report the data space and each of its descendant data spaces
      for (String dscName : this.getDescendantNames(home))
        aBean.addHomeActionSummary(dscName, true);
    }
    catch (OperationException ex)
    {
      // The same descendant walk is repeated here, so every name that would have been reported as
      // a success gets an error message and a failed summary entry instead.
      for (String dscName : this.getDescendantNames(home))
      {
        anActionContext.addErrorMessage(
          AdminMessages.get_Admin_DeleteHistory_Fail_DataSpace(dscName));
        aBean.addHomeActionSummary(dscName, false);
      }
    }
  }

  /**
   * Collects names recursively, children first, then the home itself, and only for branches; a
   * version home contributes only its descendants. For a branch B with version child V, whose
   * branch child is C, the walk gives [C, B].
   */
  private List<String> getDescendantNames(AdaptationHome aHome)
  {
    List<String> homeNames = new ArrayList<>();
    // The branch children are copied into a new list, so adding the version children does not
    // modify the collection returned by getBranchChildren.
    List<AdaptationHome> children = new ArrayList<>(aHome.getBranchChildren());
    children.addAll(aHome.getVersionChildren());
    for (AdaptationHome child : children)
      homeNames.addAll(this.getDescendantNames(child));
    if (aHome.isBranch())
      homeNames.add(aHome.getKey().getName());
    return homeNames;
  }
}
