/*
 * Applies the restore: it hands the write for the current table to RestoreFromHistoryContext and
 * then, in a sub-session, sets a redirect that closes the modal and refreshes the parent view.
 * When the action has no errors, it adds a success message and clears the compare context so later
 * comparisons start empty.
 */
package com.valbenia.manager.data.restoreFromHistory;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpManagerComponent;

/**
 * Restores the historical record selected rule.
 */
final class _restoreFromHistory extends ManagerActionRule {

	@Override
	public void execute(ActionContext context, ManagerContext managerContext) {
		UIBuilder builder = _rulePackageBridge.getUIBuilder(context);

		AdaptationTable table = managerContext.getTableManagerContext().getTable();
		RestoreFromHistoryContext restoreFromHistoryContext = managerContext.getRestoreFromHistoryContext();
		restoreFromHistoryContext.doRestoreFromHistory(table, managerContext, builder);

		UIHttpManagerComponent mgrComponent = managerContext.getInitialRequestParameters();
		ManagerContext managerContextInParentSession = managerContext.getManagerContextInParentSession();
		// A redirect is set only in a sub-session; otherwise the component's redirection is left
		// as it is.
		if (managerContext.getSession().isSubSession()) {
			// If a table is selected in the parent session, simply refresh
			if (managerContextInParentSession.getHesSessionSelection().isTableSelected()) {
				TableManagerContext tableManagerContextInParentSession = managerContextInParentSession.getTableManagerContext();
				// The parent cursor is refreshed before the redirect so the parent view can show
				// the restored values.
				tableManagerContextInParentSession.getCursor().refreshIfNeeded();
				// Either its a hierarchy view or a table view			
				String redirectURL = null;
				// The refresh target depends on whether the parent table has a hierarchy view
				// applied: the hierarchy tree or the workspace table.
				if(tableManagerContextInParentSession.getViewsContext().isHierarchyApplied())
				{
					redirectURL = UICSSCatalog.getUniqueModalCloseAndRefreshParentHierarchy("onAjax_hierarchyTree", builder);
				} else {
					redirectURL = UICSSCatalog.getUniqueModalCloseAndRefreshParentTable("ebx_workspaceTable", builder);
				}
				mgrComponent.setRedirectionURI(redirectURL);
			} else {
				// With no table selected in the parent session, the whole parent window is
				// refreshed.
				mgrComponent.setRedirectionURI(UICSSCatalog.getWindowModalRefreshParentUrl(builder));
			}
		}

		if (!context.hasErrors()) {
			context.addInfoMessage(UiMessages.get_UIRestoreFromHistory_Message_Success());
			managerContext.getCompareContext().resetContext();
		}
	}
}
