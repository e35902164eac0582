package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.adaptation.xpath.XPathPredicateFilter;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.adaptation.xpath.XPsSpecContext;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.bean.Label;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.filters.ManagerFilterWrapper;
import com.valbenia.manager.core.uicomponent.UINodeDisplayUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.preferences.AdvancedFilterDefinition;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.ui.CustomViewKey;

/**
 * Context used when applying a predicate on a view. It is specialized for advanced search, we therefore have access to more info
 */
public final class AdvancedSearchFilterContext extends ViewsPredicateContext {
	
	
	/**
	 * Null when no view is applied; then the predicate comes from the context or the table's
	 * advanced filter wrapper.
	 */
	private final CustomViewKey viewKey;
	private final String filterWrapperID;
	
	private Label filterLabel;
	
	/**
	 * Snapshot taken at each retrieval; null means no baseline, and
	 * hasBeenModifiedSinceLastApplication then reports no change.
	 */
	private XPsSpec currentlyAppliedPredicateForComparison;
	

	/**
	 * Create a predicate context used to apply a predicate on a view during the advanced search edition
	 * 
	 * @param viewKey the key of the view
	 * @param filterLabel the label of the filter
	 * @param filterWrapperID the filter wrapper ID
	 * @param managerContext manager context
	 */
	public AdvancedSearchFilterContext(
			final CustomViewKey viewKey, 
			final Label filterLabel,
			final String filterWrapperID,
			final ManagerContext managerContext) {
		
		super(managerContext);
		this.viewKey = viewKey;
		this.filterWrapperID = filterWrapperID;
		this.filterLabel = filterLabel;
	}


	public String getFilterWrapperID() {
		
		return filterWrapperID;
	}
	
	public Label getFilterLabel(){
		
		return filterLabel;
	}
	
	public void setFilterLabel(Label filterLabel){
		
		this.filterLabel = filterLabel;
	}
	
	@Override
	public boolean isAdvancedFilterContext() {
		
		return true;
	}
	
	
	@Override
	public boolean isTabularViewPredicateContext() {
		
		if( this.viewKey == null ) {
			return false;
		}
		
		return this.viewKey.isTabularView();
	}


	@Override
	public boolean isCustomFilterPredicateContext() {
		
		if( this.viewKey == null ) {
			return false;
		}
		
		return this.viewKey.isFilter();
	}
	

	@Override
	public XPsSpec retrievePredicateSpec(){
		
		final XPsSpec predicateSpec = _basicRetrievePredicateSpec();
		
		// rem : when we restore a passed predicate from ViewDefinition, we need to keep its exact value as a copy
		this.currentlyAppliedPredicateForComparison = predicateSpec.copy();
		
		return predicateSpec;
	}
	
	
	private XPsSpec _basicRetrievePredicateSpec() {

		// The default root is copied so adding a child never changes the shared default.
		final XPsSpec rootPredicate = this.defaultRoot.copy();
		final ManagerContext managerContext = this.getParentContext();
		
		// a view key is specified, we want to get the predicate from the associated view definition
		if (this.viewKey != null) {
			final TableViewFactory tableViewFactory = managerContext.getTableViewFactory();
			if (this.viewKey.isFilter()) {
				final AdvancedFilterDefinition advancedFilter = 
						tableViewFactory.findAdvancedFilter(this.viewKey);
				// A view key that no longer resolves to a definition falls back to the empty
				// default root.
				if (advancedFilter == null) {
					return rootPredicate;
				}
				final XPsPredicateSpec predicateSpec = 
						advancedFilter.getPredicateSpec(getCurrentDataSet(managerContext));
				// An atomic predicate is wrapped under the default root so callers always get a
				// composite spec; a non-atomic one is returned as is.
				if (predicateSpec.isAtomic()) {
					rootPredicate.addChild(predicateSpec);
					return rootPredicate;
				} else {
					return predicateSpec;
				}
			} else if (this.viewKey.isTabularView()) {
				final TabularViewOnSingleTableDefinition tabularView = 
						tableViewFactory.findTabularViewOnSingleTableDefinition(this.viewKey);
				if (tabularView == null) {
					return rootPredicate;
				}
				final XPsPredicateSpec predicateSpec = 
						tabularView.getPredicateSpec(getCurrentDataSet(managerContext));
				if (predicateSpec.isAtomic()) {
					rootPredicate.addChild(predicateSpec);
					return rootPredicate;
				} else {
					return predicateSpec;
				}
			}
		}



		// else, return the predicate if it is already set in the context
		final XPsSpec spec = this.predicate;
		if (spec != null) {
			return spec;
		}
		
		// no predicate is already set in the context, we check whether an advanced filter wrapper is applied
		// on the selected table

		final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
		if (tableManagerContext == null) {
			return rootPredicate;
		}
		
		final ManagerFilterWrapper advancedFilterWrapper = tableManagerContext.getTableSettings().getAdvancedFilterWrapper();
		
		if (advancedFilterWrapper.isApplied()) {
			// The filter part is assumed to be an XPath predicate filter; it is rebuilt from its
			// XPath expression against the selected table node.
			final XPathPredicateFilter filter = (XPathPredicateFilter) advancedFilterWrapper.getFilterPart();				
			final XPsSpecContext context = new XPsSpecContext(managerContext.getSelectedTNode());
			final XPsSpec appliedFilter = XPsSpec.deserialize(filter.toXPathExpression(), context);

			if (appliedFilter.isAtomic()) {
				rootPredicate.addChild(appliedFilter);
				return rootPredicate;
			} else {
				return appliedFilter;
			}

		}

		// else, we always return the default predicate for the current dataset
		return rootPredicate;
	}

	
	/**
	 * return the current applied view key
	 * 
	 * @return the current applied view key
	 */
	public CustomViewKey getViewKey(){
		
		return this.viewKey;
	}
	
	
	public void restorePredicateFromViewDefinition(){
		
		// Only a view key naming a tabular view or a filter has a definition to restore from;
		// otherwise the current predicate is kept.
		if(!(isTabularViewPredicateContext() || isCustomFilterPredicateContext())){
			return;
		}
		
		this.predicate = retrievePredicateSpec();
	}
	
	/**
	 * set the predicate that will be compared to the modifications during an edit action
	 * 
	 * @param predicate the predicate to compare against
	 */
	public void setCurrentlyAppliedPredicateForComparison( final XPsSpec predicate ){
		
		this.currentlyAppliedPredicateForComparison = predicate;
	}
	
	/**
	 * determine if the edited predicate differs from the last applied one
	 * @return true iff there has been a modification since the last applied action
	 */
	public boolean hasBeenModifiedSinceLastApplication(){
		
		if( this.currentlyAppliedPredicateForComparison == null){
			// means the current predicate comes from a filter wrapper, not for a view definition
			return false;
		}
		
		
		final XPsSpec editedPredicate = this.getPredicate();
		
		// A baseline with no edited predicate counts as modified.
		if( editedPredicate == null){
			return true;
		}
		
		/*
		 * 	the predicates are compared through their XPath expressions
		 */
		
		return ! this.currentlyAppliedPredicateForComparison.toXPathExpression().equals(editedPredicate.toXPathExpression());
	}
	
	
	@Override
	public void resetPredicate() {
		super.resetPredicate();
		this.predicate=null;
	}
	
	

	/**
	 * Overriding of this operation allows to define which nodes are visible depending on the context. In the filter case, nodes are
	 * resolved from the currently selected table
	 */
	@Override
	public boolean isDisplayingField(final Path aPath) {
		final ManagerContext managerContext = getParentContext();
		final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
		if (tableManagerContext != null) {
			final SchemaNode tableOccurrenceRootNode = tableManagerContext.getTable().getTableNode().getTableOccurrenceRootNode();
			// Paths are resolved from the table occurrence root of the selected table, not from
			// the context's own schema.
			final SchemaNode node = tableOccurrenceRootNode.getNode(aPath, true, true);
			return UINodeDisplayUtils.isDisplayingTNode((TNode) node, true, managerContext);
		}
		return super.isDisplayingField(aPath);

	}

}
