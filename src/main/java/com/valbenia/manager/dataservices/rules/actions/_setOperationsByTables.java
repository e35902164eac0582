/*
 * Action rule that copies the operation choices of the lineage form from the request into the data
 * services context. The seven operations are insert, select, update, delete, count, getChanges and
 * getCredentials. For each one it turns the operation's schema path into a request parameter name,
 * reads all values submitted under that name, and stores them with metaSet under the operation's
 * own key.
 */
package com.valbenia.manager.dataservices.rules.actions;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.dataservices.context.DataServicesConstants;
import com.valbenia.manager.dataservices.context.DataServicesContext;

public final class _setOperationsByTables extends ManagerActionRule {


    @Override
    public void execute(ActionContext actionContext, ManagerContext managerContext) {

	DataServicesContext dataServicesContext = managerContext.getDataServicesContext();

	// The optional accessor is used, so a request without a given parameter does not fail here.
	// All seven keys are written on every run, whether or not the request carries them. Request
	// parameters are keyed by name, which is why each schema path goes through ParameterName
	// first.
	dataServicesContext.metaSet(DataServicesConstants._ds_lineage_operations_insert,
		actionContext.getOptionalRequestParameterValues(
			ParameterName.forPath(DataServicesConstants._ds_lineage_operations_insertPath).getName()));
	dataServicesContext.metaSet(DataServicesConstants._ds_lineage_operations_select,
		actionContext.getOptionalRequestParameterValues(
			ParameterName.forPath(DataServicesConstants._ds_lineage_operations_selectPath).getName()));
	dataServicesContext.metaSet(DataServicesConstants._ds_lineage_operations_update,
		actionContext.getOptionalRequestParameterValues(
			ParameterName.forPath(DataServicesConstants._ds_lineage_operations_updatePath).getName()));
	dataServicesContext.metaSet(DataServicesConstants._ds_lineage_operations_delete,
		actionContext.getOptionalRequestParameterValues(
			ParameterName.forPath(DataServicesConstants._ds_lineage_operations_deletePath).getName()));
	dataServicesContext.metaSet(DataServicesConstants._ds_lineage_operations_count,
		actionContext.getOptionalRequestParameterValues(
			ParameterName.forPath(DataServicesConstants._ds_lineage_operations_countPath).getName()));
	dataServicesContext.metaSet(DataServicesConstants._ds_lineage_operations_getChanges,
		actionContext.getOptionalRequestParameterValues(
			ParameterName.forPath(DataServicesConstants._ds_lineage_operations_getChangesPath).getName()));
	dataServicesContext.metaSet(DataServicesConstants._ds_lineage_operations_getCredentials,
		actionContext.getOptionalRequestParameterValues(
			ParameterName.forPath(DataServicesConstants._ds_lineage_operations_getCredentialsPath).getName()));

    }

}
