/*
 * Inner node of the simple search filter tree: a logical block that holds criteria and nested
 * blocks in a map keyed by id. It also keeps a logical predicate whose children are those
 * children's predicates, so register and unregister change both together.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.xpath.XPsLogicalPredicateSpec;
import com.onwbp.adaptation.xpath.XPsLogicalType;
import com.onwbp.adaptation.xpath.XPsSpec;

import java.util.TreeMap;

public final  class SSFLogicalBlockWrapper extends AbstractSSFWrapper
{
	private XPsLogicalType blockType;
	private TreeMap<String, AbstractSSFWrapper> children;
	private XPsLogicalPredicateSpec logicalPredicate;
	
	public SSFLogicalBlockWrapper(XPsLogicalType xPsLogicalType, String blockId) {
		super();
		this.setBlockType(xPsLogicalType);
		this.setId(UISimpleFilterHelper.SSF_LOGICAL_BLOCK + "_" + blockId);
		// The predicate takes the type given here; a later setBlockType changes only the field.
		this.logicalPredicate = new XPsLogicalPredicateSpec(blockType);
	}

	
	public void setBlockType(XPsLogicalType blockType) {
		this.blockType = blockType;
	}

	public XPsLogicalType getBlockType() {
		return blockType;
	}

	@Override
	public TreeMap<String, AbstractSSFWrapper> getChildren() {
		return this.children;
	}
	
	public void setLogicalPredicate(XPsLogicalPredicateSpec logicalPredicate) {
		this.logicalPredicate = logicalPredicate;
	}

	public XPsLogicalPredicateSpec getLogicalPredicate() {
		return logicalPredicate;
	}


	/**
	 * The map is created on first use, so getChildren returns null until then. Any child that is
	 * not a criterion is cast to a logical block. A child with no predicate stays in the map but
	 * adds nothing to the predicate.
	 */
	public void registerSSFWrapper(AbstractSSFWrapper ssFWrapper) {
		ssFWrapper.setParent(this);
		if(this.children == null) {
			this.children = new TreeMap<String, AbstractSSFWrapper>();
		}
		this.children.put(ssFWrapper.getId(), ssFWrapper);
		XPsSpec childSpec;
		if(SSFCriterionWrapper.class.isInstance(ssFWrapper)) {
			childSpec = ((SSFCriterionWrapper) ssFWrapper).getFilterObject().getPredicate();
		} else {
			childSpec = ((SSFLogicalBlockWrapper) ssFWrapper).getLogicalPredicate();
		}
		if(childSpec != null) {
			this.logicalPredicate.addChild(childSpec );
		}
	}


	/**
	 * Removes the child from the map and rebuilds logicalPredicate from the children that remain.
	 */
	public void unregisterSSFWrapper(String id) {
		if(this.children == null) {
			return;
		}
		if(this.children.containsKey(id)) {
			this.children.remove(id);
		}
		this.logicalPredicate.getChildren().clear();
		// Children are re-added in the map's string order of ids, so id 10 comes before id 9.
		for(AbstractSSFWrapper child : this.children.values()) {
			this.registerSSFWrapper(child);
		}
	}


	@Override
	public boolean isLogical() {
		return true;
	}

}
