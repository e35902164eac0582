/*
 * Holds the table, order-field candidates, sortable columns, ordering node path and sort criteria,
 * each set by its own setter, and passes them to every widget that newInstance builds. The setters
 * must be called before newInstance, because any field left unset reaches the widget as null.
 * Since setup does nothing, the setters are the only way this configuration arrives.
 */
package com.valbenia.manager.core.widgets;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.manager.core.widgets.bean.OrderFieldCandidate;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;

import java.util.List;

public final class UIWidgetHriLevelSortStrategyFactory implements UIWidgetFactory<UIWidgetHriLevelSortStrategy> {
	AdaptationTable table;
	List<OrderFieldCandidate> orderFieldCandidates;
	List<TNode> sortableColumns;
	Path orderingNodePath;
	RequestSortCriteria sortCriteria;
	/**
	 * The widget receives this factory's current field references, so widgets built after a setter
	 * call see the new value.
	 */
	public UIWidgetHriLevelSortStrategy newInstance(WidgetFactoryContext aContext) {
		return new UIWidgetHriLevelSortStrategy(aContext, table, orderFieldCandidates, orderingNodePath, sortableColumns, sortCriteria);
	}
	
	public final void setTable(AdaptationTable table) {
		this.table = table;
	}
	public final void setOrderFieldCandidates(List<OrderFieldCandidate> orderFieldCandidates) {
		this.orderFieldCandidates = orderFieldCandidates;
	}
	public final void setSortableColumns(List<TNode> sortableColumns) {
		this.sortableColumns = sortableColumns;
	}
	public final void setOrderingNodePath(Path orderingNodePath) {
		this.orderingNodePath = orderingNodePath;
	}
	public final void setSortCriteria(RequestSortCriteria sortCriteria) {
		this.sortCriteria = sortCriteria;
	}
	
	
	/**
	 * Left empty, so the setup context is never consulted.
	 */
	@Override
	public void setup(WidgetFactorySetupContext aContext) {
	}
}
