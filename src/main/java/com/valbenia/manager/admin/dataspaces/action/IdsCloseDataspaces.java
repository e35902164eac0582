/*
 * Closes each selected data space together with its whole subtree, children before parents. Only
 * open data spaces are closed. Each attempt's outcome goes into the shared summary bean unless the
 * data space is used by validation. A failed close adds an error message and a log entry without
 * stopping the rest.
 */
package com.valbenia.manager.admin.dataspaces.action;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.validation.ValidationHelper;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.admin.dataspaces.DataSpacesAdministrationBean;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.util.List;

final class IdsCloseDataspaces extends AdministrationActionOnDataspaces{

	@Override
	void executeAdministrationActionOnHome(IdsAdaptationHomeWithRtaRecord aCurrentRtaHomeRecord, ActionContext anActionContext,
			AdministrationContext anAdministrationContext, DataSpacesAdministrationBean aBean, SessionImpl aSession,
			Repository aRepository) {
		final AdaptationHome home = aCurrentRtaHomeRecord.getHome();
		closeWithAllDescendents_recursive(home, aRepository, aSession, aBean, anActionContext);
	}

	private void closeWithAllDescendents_recursive(AdaptationHome aHome, Repository aRepository, Session aSession,
			final DataSpacesAdministrationBean actionsOnDataSpacesContext, ActionContext context) {
		// recursive method so that descendant data spaces can have a status of
		// closed first

		List<AdaptationHome> children;
		// A version's children are branches and a branch's children are versions, so the recursion
		// alternates between the two kinds level by level.
		if (aHome.isVersion())
		{
			children = aHome.getBranchChildren();
		} else {
			children = aHome.getVersionChildren();
		}

		// Post-order walk: for branch B with snapshot S whose child branch is C, C is closed
		// first, then S, then B.
		for (final AdaptationHome aChild : children) {
			final AdaptationHome aHomeChild = aChild;
			closeWithAllDescendents_recursive(aHomeChild, aRepository, aSession, actionsOnDataSpacesContext, context);
		}

		// An already closed data space is passed over with no summary entry, but its descendants
		// were still visited above.
		if (aHome.isOpen()) {
			final String homeName = aHome.getKey().getName();

			// the processus does not display Dataspaces currently used by the
			// EBX validation processus
			final boolean showHome = !ValidationHelper.isUsedByValidation(aHome);

      try
      {
        aRepository.closeHome( aHome, aSession );

        if ( showHome )
        {
          actionsOnDataSpacesContext.addHomeActionSummary( homeName, true );
        }
      }
      catch ( OperationException ex )
      {
        // we write a message in console that will appear in the system messages
        final UserMessageRef msg;
        if ( aHome.isBranch() )
        {
          msg = AdminMessages.get_Admin_CloseHomes_Fail_DataSpace(
              aHome.getLabelOrName( aSession.getLocale() ) );
        }
        else
        {
          msg = AdminMessages.get_Admin_CloseHomes_Fail_Snapshot(
              aHome.getLabelOrName( aSession.getLocale() ) );
        }
        context.addErrorMessage( msg );
        if ( showHome )
        {
          actionsOnDataSpacesContext.addHomeActionSummary( homeName, false );
        }
        // The log text uses the default locale, while the user message uses the session's label.
        // Only OperationException is caught, so any other failure ends the whole iteration.
        VM.log.kernelError( msg.formatMessage( VM.getLocalization().getDefaultLocale() ), ex );
      }
			  
		}
	}

}
