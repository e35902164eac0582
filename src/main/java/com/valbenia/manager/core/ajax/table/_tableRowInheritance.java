package com.valbenia.manager.core.ajax.table;

import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

/**
 * Base class for {@link ManagerActionRule}s used to detach or attach records from inheritance.
 * 
 */
public abstract class _tableRowInheritance extends ManagerActionRule {

	/**
	 * Refresh the table cursor in the parent session when the same table is selected there.
	 * 
	 * @param pTableManagerContext current manager context
	 */
	protected final void refreshTableContextInParentSession(final ManagerContext pTableManagerContext) {
		// Current session is a sub-session ?
		if (pTableManagerContext.getSession().isSubSession()) {
			// Get parent manager context
			final ManagerContext rootTableContext = pTableManagerContext.getManagerContextInParentSession();
			// If a table is selected in the parent manager context, do a refresh.
			if (rootTableContext.getHesSessionSelection().isTableSelected()) {
				// Taken before the path comparison but only used when both sessions show the same
				// table.
				final TableManagerContext rootTableManagerContext = rootTableContext.getTableManagerContext();
				// If there are in the same table
				if (rootTableContext.getSelectedNodePath().equals(pTableManagerContext.getSelectedNodePath())) {
					// : then do a refresh
					rootTableManagerContext.getCursor().refreshIfNeeded();
				}
			}
		}
	}

}
