/*
 * Supplies the table check with the tables that have at least one action recorded for them in the
 * data services context. Tables whose action set is empty are dropped, and the rest keep the table
 * list order.
 */
package com.valbenia.manager.dataservices.rules.conditions;

import com.onwbp.base.schema.definition.TNode;
import com.valbenia.manager.dataservices.context.DataServicesContext;

import java.util.List;
import java.util.SortedSet;
import java.util.stream.Collectors;

public final class _dataServices_lineage_checkTables extends Abstract_dataServices_checkTables {

	@Override
	protected List<TNode> getTableList(DataServicesContext dataServicesContext) {
		return dataServicesContext.getTableList().stream().filter(tableNode -> {
			SortedSet<String> actions = dataServicesContext.getActionsForTable(tableNode);
			return !actions.isEmpty();
		}).collect(Collectors.toList());
	}

}
