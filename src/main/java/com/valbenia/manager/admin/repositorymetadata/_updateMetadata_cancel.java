/*
 * Cancels a pending metadata update by resetting the stored column name, the stored table name and
 * the update mode in the administration context, without touching the repository or the record
 * selection.
 */
package com.valbenia.manager.admin.repositorymetadata;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;

final class _updateMetadata_cancel extends ManagerActionRule {
	_updateMetadata_cancel() {
	}

	@Override
	public final void execute(ActionContext context, ManagerContext koContext) {
		final AdministrationContext adminContext = koContext.getAdministrationContext();

		adminContext.resetNewNameForColumn();
		adminContext.resetNewNameInDBForTable();
		adminContext.resetMetadataUpdateMode();
	}
}
