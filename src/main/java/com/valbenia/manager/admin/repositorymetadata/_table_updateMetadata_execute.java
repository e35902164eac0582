/*
 * Applies the pending table-level metadata change for the selected row. It hands the row, the
 * stored new table name and the repository to the update mode's own updateMapping. Column modes
 * return before anything is touched. Once the update is attempted, the finally block clears the
 * record selection and refreshes the associated objects of any sub-table, whether the update
 * succeeded or failed. Failures are only reported as error messages and logged.
 */
package com.valbenia.manager.admin.repositorymetadata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.Action;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.cce.rdb.dms.DmsUpdateMode;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.mappingDefinition.DataMappingOperationCheckerException;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.service.OperationException;

final class _table_updateMetadata_execute extends ManagerActionRule implements Action {
	_table_updateMetadata_execute() {
	}

	@Override
	public final void execute(ActionContext context, ManagerContext koContext) {
		final AdministrationContext adminContext = koContext.getAdministrationContext();
		final Adaptation tableRecord = adminContext.getSelectedRow();

		if (tableRecord == null) {
			// report the error about one record must be selected
			context.addErrorMessage(UiMessages.get_UITableEditor_Action_Qty_One_Error());
			return;
		}

		final DmsUpdateMode updateMode = adminContext.getMetadataUpdateMode();
		
		// This return comes before the try, so in column mode the selection is kept and no
		// sub-table refresh takes place.
		if(updateMode.isForColumn()) return;

		try {

			// The new name comes from the stored administration context, not from the request as
			// in the input check.
			final String newName = adminContext.getNewNameInDBForTable();
			final Repository mappingRepo = koContext.getRepository();
			
			updateMode.updateMapping(tableRecord, newName, mappingRepo);

		} catch (DataMappingOperationCheckerException err) {

			context.addErrorMessage(err.getUserMessage());
			VM.log.persistenceError("Error while updating metadata.", err);
			// The selection is cleared in finally, which also runs on success and guards against a
			// null table context.

		} catch (OperationException err) {

			// The operation error's message is resolved for the current locale and wrapped as a
			// UserMessage error.
			context.addErrorMessage(UserMessage.createError(err.getMessageForLocale(context.getCurrentLocale())));
			VM.log.persistenceError("Error while updating metadata.", err);

		} finally {
			final TableManagerContext table = koContext.getTableManagerContext();

			if (table != null) {
			  table.getRecordsSelection().unselectAllRecords();
			}
	    // The sub-table context is looked up through the UI builder; when one is present, its
	    // association drives the refresh of associated objects after the change.
	    final SubTableManagerContext subTable = SncUtils.getSubTableManagerContext(_rulePackageBridge.getUIBuilder(context));
	    if (subTable != null){
  	    final AssociationLink association = subTable.getAssociation();
        SncUtils.refreshAssociatedObjects(association, subTable, koContext);			  
			}
		}

	}


}
