/*
 * Finds the record that was just created or duplicated from the hierarchy tree, using the XPath
 * expression in the request, and places it in the tree. The expression is validated first. The
 * current action stored in the views context then decides the path. For any other action, the tree
 * is only refreshed and reset at the current node. For a creation the target is the current node,
 * and for a duplicate it is the node's parent. The record may be attached through a link table,
 * the tree is refreshed, the record's first member is found, children are copied when duplicating,
 * and ViewsHelper positions the node.
 */
package com.valbenia.manager.core.views;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.MalformedXPathExpressionException;
import com.onwbp.adaptation.xpath.XPathPredicateParser;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.Severity;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.hierarchy.DimensionLink;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.view.hierarchy.HierarchyFacade;
import com.valbenia.view.hierarchy.HierarchyUtils;
import com.valbenia.view.xpath.MalformedXPathPredicateException;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class _refreshHierarchy extends ManagerActionRule {

    @SuppressWarnings("boxing")
	@Override
    public void execute( ActionContext context, ManagerContext manager )
    {
    	// Null skips validation and is passed on to HierarchyUtils as is.
    	String childXPathExpression = context.getOptionalRequestParameterValue
    			( MainParameterNames.hierarchy_hierarchyNode_returnCode.getName() );
    	
    	if  ( !validateExpression( context, manager, childXPathExpression ) )
    		return;
    	
        TableManagerContext tableContext = manager.getTableManagerContext();
		ViewsContext viewContext = tableContext.getViewsContext();
        AjaxTreeActions currentAction = viewContext.getCurrentActions();
		HierarchyFacade hierarchy = viewContext.getHierarchy();
		
		if (hierarchy == null)
		{
			context.addErrorMessage( RulesMessages.get__hierarchyExpandCollapse_Error_NoCurrentHierarchy() );
			return;
		}


		// get objects concerned
		// ---------------------

		Member currentNode = hierarchy.getMember( viewContext.getCurrentMemberPath() );
		// When the stored path no longer resolves to a member, the tree is only refreshed and the
		// current action is left unchanged.
		if(currentNode==null){
			viewContext.refreshCurrentHierarchy(false);
			return;
		}

		boolean isCreating = currentAction.isCreating();
		boolean isDuplicating = currentAction.isDuplicating();
		
		// get the "attach to target node"
		if (!isCreating && !isDuplicating)
		{
			// neither creating nor duplicating: nothing to attach
	    	resetContext( viewContext, currentNode.getPath() );
	    	return;
		}
		else
		{
			// A duplicate is a sibling of the original, so it is looked up under the original's
			// parent. A created record is looked up under the current node itself.
			Member targetNode = isDuplicating ? currentNode.getParent() : currentNode;
			Adaptation createdAdaptation = HierarchyUtils.getMemberRecordForXpathExpression(targetNode, childXPathExpression);
		    if (createdAdaptation == null)
		    {
		    	// no record found for the given expression
		    	resetContext( viewContext, null );
		    	return;
		    }
	
		
			// get target level
			// ----------------

			DimensionLevel targetLevel = isDuplicating ? currentNode.getLevel() :
				HierarchyUtils.getNewlyCreatedRecordTargetLevel(currentNode,childXPathExpression);
			// A duplicate keeps the original's level. For a creation, the level is derived from
			// the current node and the expression.
			if (targetLevel == null)
	        {
	        	// could not find the target level, we abort the add node
	        	resetContext( viewContext, null );
	        	return;
	        }
			

	        // attach to parent if needed
			// --------------------------
			
			DimensionLink link = targetNode.getLinkForTargetLevel( targetLevel );
			Member addedNode = null;

			// If the current node has no record, resetContext later gets null and keeps the
			// current path instead of moving to this node.
			Adaptation objectAttached = currentNode.getRecord();
			MemberPath addedNodePath = (objectAttached == null) ? null : currentNode.getPath();
	
			boolean linkedByLinkTable  = link.isLinkedByLinkTable();
			// An explicit attach is needed only for link-table links and never directly under the
			// root. It is also skipped when the configuration turns off automatic link creation.
			if (linkedByLinkTable && !(targetNode.isRoot()))
			{
				boolean automatic_join = ! hierarchy.getConfiguration().isDoNotCreateLinkAutomatically();
				if (automatic_join)
				{
					// attachRecordToParent recomputes the same parent as targetNode from the views
					// context.
					attachRecordToParent(createdAdaptation, isDuplicating, tableContext);
					
				}
			}
			
			// refresh, query tree to get the new node
			viewContext.refreshCurrentHierarchy(false);
			// The refresh must come first so that the newly attached record can be found. If the
			// record appears under several members, the first one is taken.
			List<Member> nodes = hierarchy.getMembers(createdAdaptation);
			addedNode = nodes.isEmpty() ? null : nodes.get(0);

			if (addedNode == null)
			{
		    	// When the record is not in the tree, the context falls back to the current node's
		    	// path, or to no path change if that path is null.
		    	resetContext( viewContext, addedNodePath );
		    	return;
			}

			// add all children to added node if duplicating
			if (isDuplicating) attachChildren(addedNode, tableContext);
				
			// position node at the right place
			ViewsHelper viewHelper = new ViewsHelper( manager );
			// The target node passed here is the current node for a creation, or its parent for a
			// duplicate.
			viewHelper.positionAttachedNode( hierarchy, targetNode, addedNode, context, viewContext );

			return;
		}
    }



	@SuppressWarnings("boxing")
	private void attachRecordToParent
		( Adaptation recordToAttach,
		  boolean isDuplicating,
		  TableManagerContext tableContext
		)
	{
		// retrieve parent
		ViewsContext viewContext = tableContext.getViewsContext();
		// Mirrors targetNode in execute: the current node, or its parent when duplicating.
		Member parent = viewContext.getCurrentHierarchyNode();
		if (isDuplicating) parent = parent.getParent();

		// Nothing is attached under a missing parent, under the orphans parent, or under a member
		// whose value is a property.
		if (parent == null || parent.isOrphansParent())
		{
			return;
		}

		if (parent.getMemberValue().isProperty())
		{
			return;
		}


		// ready temporary objects to attach
		HierarchyFacade hierarchy = viewContext.getHierarchy();
        // The record is attached at the dimension's target level, not at the level computed in
        // execute.
        DimensionLevel currentLevel = hierarchy.getConfiguration().getDimension().getTargetLevel();

		try
		{
			// attach new member
			hierarchy.getActionManager().attach( parent.getPath(), currentLevel, recordToAttach, null );
		}
		catch (Exception ex)
		{
			// Failures are only printed, and execute still refreshes the tree and searches for the
			// record.
			ex.printStackTrace();
		}
		return;
	}


	private void attachChildren ( Member newNode, TableManagerContext tableContext )
	{
		// retrieve parent
		ViewsContext viewContext = tableContext.getViewsContext();
		// The original's children are read from the current hierarchy node, up to the hierarchy's
		// maximum list size.
		Member parent = viewContext.getCurrentHierarchyNode();

		HierarchyFacade hierarchy = viewContext.getHierarchy();

		// get children of duplicated node
		List<Member> children = hierarchy.getChildren(parent.getPath(), hierarchy.getMaximumListSize());
		// get nodePaths of children
		List<MemberPath> memberPaths = new ArrayList<MemberPath>();
		// Only the members' paths are collected, because the action manager attaches them under
		// the new node in one call.
		for(Member m: children){
			MemberPath mp = m.getPath();
			memberPaths.add(mp);
		}
		try
		{
			// attach member
			hierarchy.getActionManager().attach( memberPaths, newNode.getPath(), null );
		}
		catch (Exception ex)
		{
			// Failures are only printed, and positioning still runs in execute.
			ex.printStackTrace();
		}

		return;
	}

	
	
	// sets back data in a reliable state
	@SuppressWarnings("boxing")
	private void resetContext( ViewsContext viewContext, MemberPath addedNodePath )
	{
		// A null path keeps the stored current path. A given path is re-parsed from its formatted
		// text before it is stored.
		if( addedNodePath != null )
			viewContext.setCurrentHierarchyPath( MemberPath.parse( addedNodePath.format() ));
		viewContext.refreshCurrentHierarchy(false);
		// Clearing the node and setting the action back to NONE ends the create or duplicate flow.
		viewContext.setCurrentHierarchyNode( null );
		viewContext.setCurrentAction( AjaxTreeActions.NONE );
	}


	// returns false if problem found
    private boolean validateExpression( ActionContext context, ManagerContext manager, String childXPathExpression )
    {
    	if  (childXPathExpression != null)
    	{
            // Starts empty so that the error message still has text when extraction itself throws.
            String xPathPredicateExpression = "";
        	try
        	{
        		// The predicate part is taken out of the full expression and checked on its own.
        		xPathPredicateExpression = XPathExpressionUtils.extractPredicateExpression( childXPathExpression );
        		XPathPredicateParser.validatePredicateExpression( xPathPredicateExpression );
        	}
        	catch (MalformedXPathPredicateException ex)
        	{
                Locale locale = manager.getInitialRequestLocale();
                // Without a request locale, the raw exception message is used instead of the
                // localized user message.
                String message = (locale == null ? ex.getMessage() : ex.getUserMessage().formatMessage( locale ));
        		context.addErrorMessage
        			( CompilationMessages.get_MalformedXPathPredicate_ParsingError
        				( Severity.ERROR, StringUtils.toSafeString( xPathPredicateExpression ), message ));
            	return false;
        	}
        	catch (MalformedXPathExpressionException ex)
        	{
        		// most of the time there is a weird character in the predicate...
        		context.addErrorMessage
				( CompilationMessages.get_MalformedXPathPredicate_ParsingError
					( Severity.ERROR, StringUtils.toSafeString( childXPathExpression ),
							"Perhaps due to the use of special character as: #,%,&,+,\\,,\'\".\n" +
							" Before a fix is done, avoid using those chars" ));
            	// Either parse error stops execute before any change to the tree.
            	return false;
        	}
    	}

    	// A null expression counts as valid.
    	return true;	// all is fine
    }
}
