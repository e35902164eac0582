/*
 * Builds the column configurator tree for a tabular view and sends it to the browser in pieces
 * over Ajax. doResponse only emits a script call that starts the client-side configurator for this
 * tree name and container div. The client then calls back into expandTreeLine: with no line index
 * it gets the table root and its first level, and with an index it gets the children of the node
 * registered under that index. expandNode gives each visible child a line index through the views
 * configuration context's line register, and it recurses into lines recorded as open. getTNode
 * wraps the checkbox-and-label HTML from addTNodeLabelForConfigurator with an icon class and a
 * leaf flag.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TNodeChild;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.onwbp.core.ui.json.JsonDataBuilder;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.ajax.tree.AjaxTreeLineRegister;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.tree.YUIAjaxTree;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.permissions.internal.AcfDatasetPermissions;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonStructure;

/**
 * This class is dedicated to render the Tree displayed inside the Table Column Configurator.<br/>
 *
 */
public final class YUITabularViewTableColumnConfigurationTree extends YUIAjaxTree
{
    /**
     * The line index plus this suffix is the checkbox id. The suffix is also passed to
     * ebx_tabularViewColumnLineSelection, so the client can rebuild the ids of the other elements
     * on the same line.
     */
    private static final String treeLineCheckBoxIDSuffix = "_tableColumnDisplay";

    /**
     * The line index plus this suffix is the id of the span holding the node label, which gets the
     * hidden-node class when the column is not displayed.
     */
    private static final String treeLineContentIDSuffix  = "_tableColumnContent";

    /**
     * Here this suffix only goes into the checkbox click handler, because no element in this class
     * is built with it.
     */
    private static final String treeLineSortImgIDSuffix  = "_tableColumnSortImg";

    /**
     * Main Constructor
     * @param treeName    the name of the tree<br/>
     *
     * @param containerDivId   the div ID of the tree
     * @param lineRegister     the tree line register
     */
    YUITabularViewTableColumnConfigurationTree(
            String treeName, String containerDivId, AjaxTreeLineRegister lineRegister )
    {
        super( treeName, containerDivId, lineRegister );
    }

    /**
     * Get a TNode JSON configuration
     * @param node the TNode
     * @param tNodeTreeLineIndex the tnode tree line index
     * @param managerContext the current manager context
     * @param builder the current UI builder
     * @return a TNode JSON configuration
     */
    private final JsonObject getTNode(
            final TNode node,
            final String tNodeTreeLineIndex,
            final ManagerContext managerContext,
            final UIBuilder builder )
    {
        final UIRichComponentAppender uiTreeNodeLabelAppender = new UIRichComponentAppender();
        // The label HTML is built first in its own appender and then attached to the JSON data, so
        // the client gets a ready-made line label.
        addTNodeLabelForConfigurator(
                node, tNodeTreeLineIndex, uiTreeNodeLabelAppender, managerContext, builder );
        // Icon choice: the root gets the table icon and a terminal value gets the attribute icon.
        // Any other node, meaning a group inside the record, keeps the domain icon.
        String nodeIconCSSSelector = UICSSCatalog.MODEL.DOMAIN;
        if ( node.isRoot() )
        {
            nodeIconCSSSelector = UICSSCatalog.MODEL.TABLE;
        }
        else if ( node.isTerminalValue() )
        {
            nodeIconCSSSelector = UICSSCatalog.MODEL.ATTRIBUTE;
        }
        // A node is a leaf when it has no children or is a terminal value. A terminal value with
        // children is still a leaf, which matches expandNode, since expandNode never descends into
        // terminal values.
        final JsonDataBuilder jsonDataBuilder =
                new JsonDataBuilder(
                        tNodeTreeLineIndex,
                        nodeIconCSSSelector,
                        getTreeName() )
                        .isLeaf(node.getChildren().length <= 0 || node.isTerminalValue() )
                        .withUIRichComponentAppender( uiTreeNodeLabelAppender );
        return jsonDataBuilder.build();
    }

    /* (non-Javadoc)
     * @see com.valbenia.manager.core.uicomponent.tree.YUIAjaxTree#doResponse(com.valbenia.manager.core.context.ManagerContext, com.onwbp.core.ui.UIBuilder)
     */
    @Override
    public void doResponse( ManagerContext managerContext, UIBuilder builder )
    {
        // Emits ebx_startNewTabularViewColumnConfigurator('<treeName>', '<containerDivId>'); on
        // the page, and the tree content then comes through later expandTreeLine requests.
        builder.addJS_cr( "ebx_startNewTabularViewColumnConfigurator('" ).addJS( getTreeName() ).addJS(
                "', '" ).addJS( getContainerDivID() ).addJS( "');" );
    }

    /**
     * Method to expand node
     * @param node the TNode to expand
     * @param parentLineIndex the TNode parent tree line index
     * @param managerContext the current manager context
     * @param builder the current UI builder
     * @return a JSON representation of the tree node
     */
    private JsonArray expandNode( final TNode node, final String parentLineIndex,
            final ManagerContext managerContext, final UIBuilder builder )
    {
        final ViewsConfigurationContext viewsConfigurationContext =
                managerContext.getViewsConfigurationContext();
        final AjaxTreeLineRegister tableColumnConfigurationTreeLineRegister =
                viewsConfigurationContext.getTableColumnConfigurationTreeLineRegister();
        final TNodeChild[] children = node.getChildren();
        // A node without children yields null instead of an empty array. Both callers check for
        // this before adding a "children" key.
        if ( children.length <= 0 )
        {
            return null;
        }
        // Dataset permissions are resolved once, against the current instance, and then reused for
        // every child.
        final AcfPermissionsManager permissions = managerContext.getPermissionManager();
        final AcfDatasetPermissions datasetPermissions =
                permissions.getDatasetPermissions( managerContext.getCurrentInstance() );
        final JsonArrayBuilder jsonArrayBuilder = Json.createArrayBuilder();
        for ( int i = 0; i < children.length; i++ )
        {
            final TNode child = children[i];
            // Hidden-category nodes and nodes that are not adaptation nodes are skipped before
            // registration, so they never get a line index.
            if ( child.isOfCategory( Type.HIDDEN_CATEGORY ) || !child.isAdaptationNode() )
            {
                continue;
            }
            // Nodes whose permission for the current dataset is hidden are dropped too, so the
            // user cannot pick a column they may not see.
            if(datasetPermissions.getNodePermission( child ).isHidden()) {
                    continue;
            }
            // The child's path and its parent's line index go to the register. The index it
            // returns is used for the element ids, for the open-state lookup and for the recursive
            // call.
            final String childIndex =
                    tableColumnConfigurationTreeLineRegister.registerLineIfNeeded(
                            child.getPathInAdaptation(), parentLineIndex );
            // The open state stored per line index lets a reloaded tree come back with the
            // branches the user had expanded.
            final boolean isOpen =
                    viewsConfigurationContext.retrieveRegisteredTableFieldNodeIsOpen( childIndex );
            final JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
            jsonObjectBuilder.add(
                    "data",
                    getTNode( child, childIndex, managerContext, builder ) );
            // Recursion happens only for open, non-terminal children, so the response holds the
            // whole open subtree. Closed branches are fetched later through another expandTreeLine
            // request.
            if ( isOpen && !child.isTerminalValue() )
            {
                final JsonArray jsonChildren =
                        expandNode( child, childIndex, managerContext, builder );
                // A null result means the child has no children at all. In that case the
                // "children" key is left out.
                if ( jsonChildren != null )
                {
                    jsonObjectBuilder.add( "children", jsonChildren );
                }
            }
            jsonArrayBuilder.add( jsonObjectBuilder );
        }
        // The array can be empty when every child was filtered out as hidden or not permitted.
        return jsonArrayBuilder.build();
    }

    /**
     * Method to expand root node
     * @param managerContext the current manager context
     * @param builder the current UI builder
     * @return a JSON representation of the tree node
     */
    private JsonObject expandRoot( final ManagerContext managerContext, final UIBuilder builder )
    {
        final ViewsConfigurationContext viewsConfigurationContext =
                managerContext.getViewsConfigurationContext();
        // The tree is built for the target table when there is one, and for the current level
        // table otherwise.
        final AdaptationTable targetTable = viewsConfigurationContext.getTargetOrCurrentLevelTable();
        final TNode tableOccurrenceRootNode = (TNode) targetTable.getTableOccurrenceRootNode();
        final AjaxTreeLineRegister tableColumnConfigurationTreeLineRegister =
                viewsConfigurationContext.getTableColumnConfigurationTreeLineRegister();
        // The root is registered with a null parent index, which makes it the top of the line
        // hierarchy.
        final String rootLineId =
                tableColumnConfigurationTreeLineRegister.registerLineIfNeeded(
                        tableOccurrenceRootNode.getPathInAdaptation(), null );
        final JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
        jsonObjectBuilder.add(
                "data",
                getTNode( tableOccurrenceRootNode, rootLineId, managerContext, builder ) );
        final TNodeChild[] children = tableOccurrenceRootNode.getChildren();
        // This guard matches expandNode's null return for childless nodes. When children exist,
        // the first level is always included, and deeper levels depend on the stored open state.
        if ( children.length > 0 )
        {
            jsonObjectBuilder.add(
                    "children",
                    expandNode( tableOccurrenceRootNode, rootLineId, managerContext, builder ) );
        }
        return jsonObjectBuilder.build();
    }

    /**
     * Compute a tree line based on the current tree line index provided by the request.<br/>
     * If the tree line index wasn't provided, the root node will be computed.
     * @param ajaxBuilder  the builder used to set the ajax response<br/>
     * @param managerContext  the current context<br/>
     * @param builder  the current builder<br/>
     */
    @Override
    public void expandTreeLine(
            final AjaxResponseDocumentBuilder ajaxBuilder,
            final ManagerContext managerContext,
            final UIBuilder builder )
    {
        final ViewsConfigurationContext viewsConfigurationContext =
                managerContext.getViewsConfigurationContext();
        // The line index comes from an optional request parameter. A missing or empty value means
        // the client is asking for the root.
        final String treeLineIndex =
                builder.getOptionalRequestParameterValue( MainParameterNames.ajaxTree_lineIndex.getName() );
        JsonStructure jsonStructure;
        if ( StringUtils.isEmpty( treeLineIndex ) )
        {
            jsonStructure = expandRoot( managerContext, builder );
        }
        else
        {
            // The index sent by the client is resolved back to the node it was registered for.
            final TNode nodeToExpand =
                    viewsConfigurationContext.retrieveRegisteredTableFieldNode( treeLineIndex );
            // If no node is registered under the index, a localized error document is written and
            // the method returns without a JSON response.
            if ( nodeToExpand == null )
            {
                ajaxBuilder.setErrorDocument(
                        builder.getMessageLocalized( RulesMessages
                                .get_View_Tabular_TableColumnConfigurator_Error_NodeNotFound() ),
                        builder.getUserSession() );
                builder.add( ajaxBuilder.getDocumentAsString() );
                return;
            }
            // For a known line the response is only the array of its children, while the root case
            // returns a single object that includes its data.
            jsonStructure = expandNode( nodeToExpand, treeLineIndex, managerContext, builder );
        }
        // The index, which is empty for the root, and the tree name go with the JSON so the client
        // knows where to attach the result.
        ajaxBuilder.setJSONResponseDocument(
                jsonStructure.toString(), treeLineIndex, getTreeName() );
        builder.add( ajaxBuilder.getDocumentAsString() );
    }

    /**
     *
     * @param node the TNode to expand
     * @param nodeIndexInTree the current node expanded tree line
     * @param appender the current UI appender
     * @param managerContext the current context
     * @param builder the current builder
     */
    private void addTNodeLabelForConfigurator(
            final TNode node,
            final String nodeIndexInTree,
            final UIRichComponentAppender appender,
            final ManagerContext managerContext,
            final UIBuilder builder )
    {
        final ViewsConfigurationContext viewsConfigurationContext =
                managerContext.getViewsConfigurationContext();
        final boolean isRootNode = node.isRoot();
        // The root always counts as selected. Any other node counts as selected when the views
        // configuration context displays it.
        final boolean isSelectedTreeLine =
                viewsConfigurationContext.isViewNodeDisplayed( node ) || isRootNode;
        // The root gets no checkbox, so it can never be unchecked.
        if ( !isRootNode )
        {
            appender.appendHTML( "<div class=\"" ).appendHTML(
                    UICSSConstants.WORKSPACE.TREE.NODE_ACTIONS ).appendHTML( " " ).appendHTML(
                    UICSSClasses.SMALL_FORM_BUTTONS ).appendHTML( "\">" );
            appender.appendHTML( "<label class=\"ebx_CheckboxButton_Label\">" );
            // For a line index L the checkbox id is L_tableColumnDisplay. The click handler
            // receives L and all three suffixes.
            appender.appendHTML( "<input type=\"checkbox\" id=\"" ).appendHTML(
                    nodeIndexInTree + treeLineCheckBoxIDSuffix ).appendHTML(
                    "\" onclick=\"ebx_tabularViewColumnLineSelection(this, '" + nodeIndexInTree
                            + "', '" + treeLineCheckBoxIDSuffix + "', '" + treeLineContentIDSuffix
                            + "', '" + treeLineSortImgIDSuffix + "')\"" );
            // The initial checked state mirrors the node's current display state.
            if ( isSelectedTreeLine )
            {
                appender.appendHTML( " checked=\"checked\"" );
            }
            appender.appendHTML( " class=\"ebx_checkboxCustom\"" );
            appender.appendHTML( "/>" );
            appender.appendHTML( "<i class=\"ebx_checkboxDisplay\">&nbsp;</i>" );
            appender.appendHTML( "</label>" );
            appender.appendHTML( "</div>" );
        }
        appender.appendHTML( "<span id=\"" ).appendHTML(
                nodeIndexInTree + treeLineContentIDSuffix ).appendHTML( "\"" );
        // Lines that are not selected get the hidden-node class, which marks them as not displayed
        // when the configurator opens.
        if ( !isSelectedTreeLine )
        {
            appender.appendHTML( " class=\"ebx_tabularView_hiddenNode\"" );
        }
        appender.appendHTML( ">" );
        // The label, or the node name when there is no label, is taken from the display policy and
        // appended as HTML.
        appender.appendHTML( managerContext.getDisplayPolicy().getSchemaNodeLabelOrName( node ) );
        appender.appendHTML( "</span>" );
    }
}
