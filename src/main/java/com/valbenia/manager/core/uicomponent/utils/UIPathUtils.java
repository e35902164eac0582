package com.valbenia.manager.core.uicomponent.utils;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.TreePathHelperOnTNode;
import com.onwbp.core.ui.component.TreePathHelperSpec;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UILabelRendererExpression;
import com.valbenia.ui.view.TreePathHelperOnTNodeForViewPredicate;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to manage different ways to choose Path thanks to UI.
 */
public final class UIPathUtils
{
	/**
	 * Adds a 'path helper' to the component.<br>
	 * Will display on a button a 'tree' where all nodes can be clicked. When a node is clicked, it will be
	 * added on the java script widget which is defined in the holder panel associated to the tree path helper.
	 * @param helper
	 * @param builder
	 * @param spec
	 */
	public static void addTreePathHelperFromTNode(TreePathHelperOnTNode helper, UIBuilder builder, TreePathHelperSpec spec)
    {
		// Thin public entry point; all null checks and tree building happen in addTreePathHelper.
		addTreePathHelper(helper, builder, spec);
    }

	/**
	 * Based on targetHelper and start TNode location(s), add item(s) in the tree view.
	 * @param targetHelper
	 * @param builder
	 * @param targetSpec
	 */
	private static void addTreePathHelper(TreePathHelperOnTNode targetHelper,
            UIBuilder builder, TreePathHelperSpec targetSpec)
    {
		// A null helper or a helper without a start node adds nothing to the builder, not even the
		// button.
		if(targetHelper == null) 
			return;
		TNode targetStartNode = targetHelper.getStartTNodeForTree();
		if(targetStartNode == null) 
			return;
		// The two lists are parallel: the spec at index i is used for the start node at index i,
		// so both must grow together.
		List<TNode> targetStartNodeList = new ArrayList<TNode>();
		List<TreePathHelperSpec> targetStartSpecList = new ArrayList<TreePathHelperSpec>();
		// Add first startNode at TNode location.
		targetStartNodeList.add(targetStartNode);
		targetStartSpecList.add(targetSpec);
		// Add the second startNode if is it defined (helper is a TreePathHelperOnTNodeForViewPredicate)
		TNode targetStartJoinNode = null;
		// Only the view-predicate helper can supply a second start node; any other helper gives a
		// single-root tree.
		if( TreePathHelperOnTNodeForViewPredicate.class.isInstance(targetHelper)==true )
			targetStartJoinNode = ((TreePathHelperOnTNodeForViewPredicate)targetHelper).getStartJoinTNodeForTree();
		if(targetStartJoinNode!=null)
		{
			// The join tree reuses the source component id with a suffix, and takes no button
			// title, so only the first spec's title reaches the button.
			TreePathHelperSpec targetStartJoinSpec = new TreePathHelperSpec(targetSpec.getSourceComponentId() + "_JoinTNodeForTree", null);
			// Paths picked from the join tree are wrapped between the label-expression start
			// delimiter and "-}" instead of the target spec's own prefix and suffix.
			targetStartJoinSpec.setPrefixValue(UILabelRendererExpression.VAR_DELIM_START);
			targetStartJoinSpec.setSuffixValue("-}");
			targetStartSpecList.add(targetStartJoinSpec);
			targetStartNodeList.add(targetStartJoinNode);
		}
		// Prepare the tree including all items from the previous list at TNode level.
		final String buttonId = builder.getNewUniqueId();
		// The unique button id is part of the div id, so two helpers on one component id still get
		// distinct divs.
		final String treePathHelperId = targetSpec.getSourceComponentId() + buttonId + "_divTreePathHelper";
		// Add the button
		UIPathUtils.startTreePathHelper(treePathHelperId, buttonId, builder, targetSpec);
		// Display the tree
		UIPathUtils.displayTreePathHelper(targetStartNodeList, targetStartSpecList, treePathHelperId, targetHelper, builder);
    }
	
	/**
	 * Add the button which is used to show or hide the tree starting from startNode with all children nodes.
	 * @param divId tree div id
	 * @param buttonId button div id
	 * @param builder
	 * @param targetSpec
	 */
	private static void startTreePathHelper(final String divId, 
            final String buttonId,
			UIBuilder builder,
            TreePathHelperSpec targetSpec)
	{
		// Add the JS option to call this specific tree.
		final String javascriptCommandON = 
				"ebx_treeHelper_hideShow('" + divId + "', '" + targetSpec.getSourceComponentId() + "','" + buttonId + "');";
		// The OFF command passes nulls so the script can close any open helper rather than a
		// specific one.
		final String javascriptCommandOFF = "ebx_treeHelper_hideShow(null, null);";
		// Get title of the tooltip
		UserMessage title;
		UserMessage messageTitle = targetSpec.getButtonTitle();
		    // A spec without a title falls back to the generic path-helper insert message.
		    if(messageTitle==null)
				title = EbxMessages.get_UIPredicateEditor_Path_Helper_Insert();
		    else
		        title = messageTitle;
		    
		// Now add the button
		UIButtonSpecJSActionToggle wizardButtonSpec = new UIButtonSpecJSActionToggle(
                title, 
                javascriptCommandON, 
                javascriptCommandOFF);
		wizardButtonSpec.setId(buttonId);
		// Icon-only layout, so the title is the only text the user sees, as a tooltip.
		wizardButtonSpec.setButtonLayout(UIButtonLayout.ICON_ONLY);
		wizardButtonSpec.setButtonIcon(UIButtonIcon.WIZARD);
		builder.addButton(wizardButtonSpec);
	}
	
	/**
	 * Display the tree starting from startNode with all children nodes.
	 * @param startNodeList start nodes list
	 * @param startNodesSpecList targetSpecs list, must have same size of startNode list.
	 * @param divId 
	 * @param helper
	 * @param builder
	 */
	private static void displayTreePathHelper(List<TNode> startNodeList, 
			List<TreePathHelperSpec> startNodesSpecList,
			final String divId,
			TreePathHelperOnTNode helper,
			UIBuilder builder)
	{
		// The tree of nodes is in a hidden div
		builder.add("<div style=\"display:none;\" id=\"").add( divId ).add( "\">" );
		// For each start node.
		builder.add("<ul>");
		// One buffer is shared by all start nodes so every tree lands inside the single outer
		// list.
		final StringBuilder buffer = new StringBuilder();
		int indexSpec=0;
		// Assumes startNodesSpecList is at least as long as startNodeList; a shorter spec list
		// throws IndexOutOfBoundsException.
		for(TNode iTNode : startNodeList)
		{
			// Add all nodes in the tree.
			addNodeInTree(iTNode, helper, builder, startNodesSpecList.get(indexSpec), buffer);
			indexSpec++;
		}
		// The buffer is written only after every tree is built, since addNodeInTree appends to the
		// buffer rather than to the builder.
		builder.add( buffer.toString() );
		builder.add("</ul>");
		builder.add("</div>");
	}

	/**
	 * Recursive function to browse recursively children of node and add html representation of each node in the builder.
	 * @param node the TNode to be added
	 * @param helper path helper
	 * @param builder
	 * @param targetSpec
	 * @param buffer the buffer containing html representation.
	 */
	private static void addNodeInTree(TNode node, TreePathHelperOnTNode helper, UIBuilder builder, TreePathHelperSpec targetSpec, StringBuilder buffer)
	{
        // A node refused by displayNode is skipped together with its whole subtree.
        if (!helper.displayNode(node))
            return;
        final int nbChildren = node.getChildren().length;
        if (nbChildren > 0)
        {
            // Children go to a separate buffer first so the parent line is written only when at
            // least one child produced output, or displayOrphan allows an empty parent.
            final StringBuilder childBuffer = new StringBuilder();
            for(int i=0; i < nbChildren; ++i)
            {
                addNodeInTree(node.getChildren()[i], helper, builder, targetSpec, childBuffer);
            }
            // A parent whose children were all filtered out still shows when displayOrphan is
            // true, with an empty nested list.
            if (childBuffer.length() > 0 || helper.displayOrphan(node))
            {	// If the children buffer is not empty, add an heading line to the buffer
                // addHTMLNodeLine leaves the li open; it is closed here after the nested child
                // list.
                addHTMLNodeLine(node, helper, builder, targetSpec, buffer);
                buffer.append("<ul>");
                buffer.append(childBuffer.toString());
                buffer.append("</ul>");
                buffer.append("</li>");
            }
        }
        else
        {
            // A leaf is shown only when displayOrphan accepts it; displayNode alone is not enough.
            if (helper.displayOrphan(node))
            {
                addHTMLNodeLine(node, helper, builder, targetSpec, buffer);
                buffer.append("</li>");
            }
        }
	}
	
	/**
	 * For each node of the tree, add a line of HTML to the buffer.
	 * It includes a &lt;li&gt; item with 3 possible classes, prefix, suffix, javascript, padding, ...
	 * @param node the TNode to add.
	 * @param helper path helper
	 * @param builder
	 * @param targetSpec
	 * @param buffer
	 */
	private static void addHTMLNodeLine(TNode node, TreePathHelperOnTNode helper, UIBuilder builder, TreePathHelperSpec targetSpec, StringBuilder buffer)
	{
		String classes;
		// A table occurrence node counts as a table only when it is the root, so the record root
		// of a table gets the table style.
		if(node.isTableNode()==true || (node.isTableOccurrenceNode()==true && node.isRoot()==true))
			classes = UICSSCatalog.MODEL.TABLE;
		else
		if(node.isComplex()==true)
			classes = UICSSCatalog.MODEL.GROUP;
		else
			classes = UICSSCatalog.MODEL.ATTRIBUTE;
       
        // Every item is written as expanded, so the tree opens fully when the div is shown.
        buffer.append("<li class=\"expanded ");
        if(StringUtils.isEmpty(classes)==false) 
            buffer.append(classes);
        buffer.append("\">");

        // Add javascript action if an action is needed.
        Path currentPath = helper.getNodePath(node); 
        // A node whose path is null is still shown, but as a label with no click action.
        String javascriptAction = "";
        // The selected value is prefix + formatted path + suffix, e.g. with prefix "${" and suffix
        // "-}" a path /a/b yields "${/a/b-}".
        if (currentPath != null)
        	javascriptAction = " onmousedown=\"ebx_treeHelper_selectPath('" + targetSpec.getPrefixValue() + currentPath.format() + targetSpec.getSuffixValue() + "'," + targetSpec.isConcatValue() + ");\" style=\"cursor: pointer;\"" ;
         
        // Add schema node documentation if needed
        String nodeDoc = builder.getDisplayPolicy().getSchemaNodeDescription(node);
        // Double quotes in the description are replaced because the text goes inside a
        // double-quoted title attribute.
        if (nodeDoc != null)
        	nodeDoc = " title=\"" + TextUtils.replaceDoubleQuoteByHtmlQuote(nodeDoc) + "\"";
        else
        	nodeDoc = "";

        // Add the node label.
        buffer.append( "<span" + javascriptAction + nodeDoc + ">");
        // The label is appended as returned by the display policy, without escaping here.
        buffer.append(builder.getDisplayPolicy().getSchemaNodeLabelOrName(node));
        buffer.append( "</span>" );
	}

}
