/*
 * Deletes each selected data space together with its subtree, children before parents, and skips
 * records whose data space is already marked deleted. Only data spaces that are not open are
 * deleted. Outcomes go into the shared summary bean unless the data space is used by validation. A
 * failed delete adds an error message but, unlike closing, writes no log entry.
 */
package com.valbenia.manager.admin.dataspaces.action;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.validation.ValidationHelper;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.admin.dataspaces.DataSpacesAdministrationBean;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.util.List;

final class IdsDeleteDataspaces extends AdministrationActionOnDataspaces {

	@Override
	void executeAdministrationActionOnHome(IdsAdaptationHomeWithRtaRecord aCurrentRtaHomeRecord, ActionContext anActionContext,
			AdministrationContext anAdministrationContext, DataSpacesAdministrationBean aBean, SessionImpl aSession,
			Repository aRepository) {
		// skip data spaces that are already deleted
    DspDataspace home = aCurrentRtaHomeRecord.getHome();
    if ( home._getHomeState().isDeleted() )
    {
      return;
    }
		deleteWithAllDescendents_recursive(aCurrentRtaHomeRecord.getHome(), aSession, aBean, anActionContext);
	}

	private void deleteWithAllDescendents_recursive(AdaptationHome aHome, Session aSession,
			final DataSpacesAdministrationBean actionsOnDataSpacesContext, ActionContext context) {
		// recursive method so that descendant data spaces are deleted first
		List<AdaptationHome> children;

		// Same alternation as closing: versions list their branch children, and branches list
		// their version children.
		if (aHome.isVersion())
		{
			children = aHome.getBranchChildren();
		} else {
			children = aHome.getVersionChildren();
		}

		for (final AdaptationHome aChild : children) {
			final AdaptationHome aHomeChild = aChild;
			deleteWithAllDescendents_recursive(aHomeChild, aSession, actionsOnDataSpacesContext, context);
		}

		// An open data space is kept and gets no summary entry, yet its closed descendants were
		// already deleted above; for open branch B with closed snapshot S, S is deleted and B
		// stays.
		if (aHome.isOpen()) {
			return;
		}

		final String homeName = aHome.getKey().getName();

		// the processus does not display Dataspaces currently used by the EBX
		// validation processus
		final boolean show = !ValidationHelper.isUsedByValidation(aHome);

    try
    {
      // The repository comes from the data space itself, not from the repository passed to
      // executeAdministrationActionOnHome.
      Repository repository = aHome.getRepository();
      repository.deleteHome( aHome, aSession );
      // we add it to the list of deleted Dataspaces
      if ( show )
      {
        actionsOnDataSpacesContext.addHomeActionSummary( homeName, true );
      }
    }
    catch ( OperationException ex )
    {
      // report the failure to the user and in the summary
      final UserMessageRef msg;
      if ( aHome.isBranch() )
      {
        // Failure messages name the data space by its formatted key rather than by its label.
        msg = AdminMessages.get_Admin_DeleteHomes_Fail_DataSpace(
            aHome.getKey().format() );
      }
      else
      {
        msg = AdminMessages.get_Admin_DeleteHomes_Fail_Snapshot(
            aHome.getKey().format() );
      }
      context.addErrorMessage( msg );
      if ( show )
      {
        actionsOnDataSpacesContext.addHomeActionSummary( homeName, false );
      }
    }
  }
}
