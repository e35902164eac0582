/*
 * Represents a hierarchy level's sort choice as a displayable bean whose only schema-defined part
 * is the ordering node path string. osdDefineType registers that single string subfield with the
 * schema. The table, candidate fields, sort criteria and helper are plain fields outside the type
 * definition. The bean displays itself as its ordering node path.
 */
package com.valbenia.manager.core.widgets.bean;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.text.bean.DisplayableBean;
import com.onwbp.base.text.bean.DisplayableBeanContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.uicomponent.utils.UIRequestSortCriteriaHelper;
import com.valbenia.schema.Path;

import java.util.List;

public final class HriLevelSortStrategy implements DisplayableBean{
	/**
	 * The aspect key and the relative path both name the orderingNodePath subfield: the key is
	 * used when the type is defined, and the path addresses the subfield relative to the bean.
	 */
	public static final AspectKey _orderingNodePathKey = AspectKey.forName("orderingNodePath");
	public static final Path _orderingNodePath= Path.parse("./orderingNodePath");
	
	String orderingNodePath;
	List<TNode> orderFieldCandidates;
	AdaptationTable table;
	RequestSortCriteria sortCriteria;
	UIRequestSortCriteriaHelper requestSortCriteriaHelper;
	
	/**
	 * Registers the bean type with a string subfield under the orderingNodePath key. The bean
	 * itself may occur zero or one time, and it carries the localized ordering-node label.
	 */
	public static void osdDefineType(Schema aSchema) {
		TypeFacade facade = aSchema.createTypeFacade(HriLevelSortStrategy.class);
		facade.createSubType(_orderingNodePathKey, new TypeString());
		facade.setMinOccurs(0);
		facade.setMaxOccurs(1);
		facade.setLabel(UiMessages.get_UIViews_Hierarchy_LevelsConfiguration_OrderingNode());
	}

	
	public String getOrderingNodePath() {
		return orderingNodePath;
	}
	public final void setOrderingNodePath(String orderingNodePath) {
		this.orderingNodePath = orderingNodePath;
	}
	public List<TNode> getOrderFieldCandidates() {
		return orderFieldCandidates;
	}
	public void setOrderFieldCandidates(List<TNode> orderFieldCandidates) {
		this.orderFieldCandidates = orderFieldCandidates;
	}
	public AdaptationTable getTable() {
		return table;
	}
	public void setTable(AdaptationTable table) {
		this.table = table;
	}
	public RequestSortCriteria getSortCriteria() {
		return sortCriteria;
	}
	public final void setSortCriteria(RequestSortCriteria sortCriteria) {
		this.sortCriteria = sortCriteria;
	}
	public UIRequestSortCriteriaHelper getRequestSortCriteriaHelper() {
		return requestSortCriteriaHelper;
	}
	public void setRequestSortCriteriaHelper(UIRequestSortCriteriaHelper requestSortCriteriaHelper) {
		this.requestSortCriteriaHelper = requestSortCriteriaHelper;
	}



	@Override
	public String displayValue(DisplayableBeanContext context) {
		return orderingNodePath;
	}
}
