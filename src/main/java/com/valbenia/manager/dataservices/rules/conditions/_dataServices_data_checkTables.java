/*
 * Supplies the table check with those tables from the context's table list whose formatted schema
 * path appears among the selected table paths. The tables stay in the order of the table list.
 */
package com.valbenia.manager.dataservices.rules.conditions;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.manager.dataservices.context.DataServicesContext;

import java.util.List;
import java.util.stream.Collectors;

public final class _dataServices_data_checkTables extends Abstract_dataServices_checkTables {

	@Override
	protected List<TNode> getTableList(DataServicesContext dataServicesContext) {
		List<String> selectedTablesPath = dataServicesContext.getSelectedTablesPath();
		return dataServicesContext.getTableList().stream().filter(tableNode -> {
			String tablePath = tableNode.getPathInSchema().format();
			// Matching is on the exact formatted string. A selected path that matches no table is
			// ignored.
			return selectedTablesPath.contains(tablePath);
		}).collect(Collectors.toList());
	}

}
