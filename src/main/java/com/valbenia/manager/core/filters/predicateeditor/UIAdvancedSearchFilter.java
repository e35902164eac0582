/*
 * Adapts a predicate held in an AdvancedSearchFilterContext to the table filter lifecycle.
 * addForEdit registers that context with the manager's predicate editor under the filter wrapper
 * ID and renders a tree editor inside a div with that ID. handleApply turns the context's root
 * predicate into an XPath filter on the selected table node. handleReset clears both the predicate
 * and the snapshot kept for comparison. The label and hasFilterToApply answers are derived from
 * the context on every call.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.adaptation.xpath.XPathPredicateFactory;
import com.onwbp.adaptation.xpath.XPathPredicateFilter;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.UITableFilterContextBridge;
import com.valbenia.ui.UITableFilterRequestContext;
import com.valbenia.ui.UITableFilterResponseContext;

/**
 * This class defines an Advanced Search Filter of the UITableEditor.
 */
public final class UIAdvancedSearchFilter extends UITableFilter
{
    /**
     * Holds the edited predicate, the snapshot last applied, the view key and the label; all
     * filter state lives here rather than in this class.
     */
    private final AdvancedSearchFilterContext context;

    
    
    
    public UIAdvancedSearchFilter(AdvancedSearchFilterContext context)
    {
        super();
        this.context = context;
    }

    
    
    
    /**
     * @return the associated Custom View Key, or null if none
     */
    public CustomViewKey getAdvancedFilterPerspectiveKey()
    {
        return this.context.getViewKey();
    }

    /**
     * Add for edit.
     *
     * @param aResponse
     *          UITableFilterResponseContext
     */
    @Override
    public void addForEdit(UITableFilterResponseContext aResponse)
    {
        UIBuilder builder=UITableFilterContextBridge.getBuilder(aResponse);
        ManagerContext managerContext=ManagerContext.getManagerContext(builder);
        
        // The wrapper ID serves as the div id, the predicate-context key and both tree names,
        // which keeps the three tied together.
        String treeName=getAdvancedFilterID();
        builder.add_cr().add("<div id=\""+treeName+"\" class=\""+UICSSConstants.WORKSPACE.TABLE.FILTER.ADVANCED_FILTER_TREE_CONTAINER_DIV+"\">"); 
        PredicateEditorContext predicateEditorContext=managerContext.getPredicateEditorContext();
        // Done before the tree is built; the tree receives only the ID and the manager context,
        // not this filter's context.
        predicateEditorContext.addPredicateContextIfNeeded(treeName, context);
        
        UIASFTree predicateEditorTree=new UIASFTree(treeName,treeName,managerContext);
        predicateEditorTree.doResponse(managerContext, builder);
        
        builder.add_cr().add("</div>");
    }
    
	/**
	 * Returns the id of the advanced filter.
	 * 
	 * @return
	 * 			The ID as a String.
	 */
	public final String getAdvancedFilterID()
	{
		return context.getFilterWrapperID();
	}
	
    /**
     * Handle apply.
     *
     * @param aContext
     *          UITableFilterRequestContext
     */
    @Override
    public void handleApply(UITableFilterRequestContext aContext)
    {
        UIBuilder builder=UITableFilterContextBridge.getBuilder(aContext);
        ManagerContext managerContext=ManagerContext.getManagerContext(builder);
        
        XPsSpec rootPredicate=context.getPredicate(); 
        // A missing predicate, or one that renders to an empty expression, leaves the table filter
        // unchanged and records no applied snapshot.
        if(rootPredicate==null)
        {
            return;
        }
        
        String xPathExpression=rootPredicate.toXPathExpression();
        if(StringUtils.isEmpty(xPathExpression))
        {
            return;
        }
        // Throws for an invalid expression, so such a predicate reaches neither setTableFilter nor
        // the comparison snapshot.
        XPathPredicateFilter.validPredicateOrThrowXPathException(xPathExpression); // Check predicate is valid
        
		aContext.setTableFilter(XPathPredicateFactory.create(xPathExpression, managerContext.getSelectedTNode()));
		
		// Stores copy() of the root rather than the root itself, keeping the snapshot apart from
		// the predicate that remains under edit.
		context.setCurrentlyAppliedPredicateForComparison(rootPredicate.copy());
    }

    /**
     * Handle reset.
     */
    @Override
    public void handleReset()
    {
        // Clears the applied snapshot as well as the predicate, so no comparison against the old
        // predicate survives the reset.
        this.context.setCurrentlyAppliedPredicateForComparison(null);
        this.context.resetPredicate();
    }

    /**
     * Checks if is persisted filter.
     *
     * @return true, if is persisted filter
     */
    public boolean isPersistedFilter()
    {
    	// A filter counts as persisted exactly when its context carries a view key.
    	return context.getViewKey()!=null; 
    }
    
    @Override
    public UserMessage getLabel()
    {
    	// Precedence: the tabular view's label, then the context's filter label, then the
    	// inherited label for non-persisted filters, and last the raw XPath of the predicate.
    	if(context.isTabularViewPredicateContext())
    	{
    		ManagerContext managerContext=context.getParentContext();
    		ViewsContext viewsContext=managerContext.getTableManagerContext().getViewsContext();
    		TabularViewOnSingleTableDefinition tabularView=viewsContext.getTabularViewDefinition();
    		String viewLabelOrId=managerContext.getDisplayPolicy().getViewLabelOrDefault(managerContext.getCurrentInstance(), tabularView, managerContext.getSession()); 
    		return UserMessage.createInfo(viewLabelOrId);
    	}
    	
    	Label filterLabel=context.getFilterLabel();
    	if( (filterLabel!=null) && (filterLabel.getLabelAsUserMessage()!=null))
    	{
    		return filterLabel.getLabelAsUserMessage();
    	}
    	else if(!this.isPersistedFilter())
    	{
    		return super.getLabel();
    	}
    	else
    	{
    		return UserMessage.createInfo(context.getPredicate().toXPathExpression());
    	}
    }

    @Override
    public boolean hasFilterToApply()
    {
        // True for any non-logical predicate; a logical one, such as an AND block, counts only
        // when it has at least one child.
        return (context.getPredicate()!=null)&&(!context.getPredicate().isLogical() || !context.getPredicate().getChildren().isEmpty());
    }

  

}
