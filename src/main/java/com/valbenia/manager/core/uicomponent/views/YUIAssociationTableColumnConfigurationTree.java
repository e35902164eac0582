/*
 * Builds the JSON data and HTML labels for an AJAX tree that lists the fields of an association's
 * target table, where each line below the root carries a checkbox that toggles whether that column
 * is displayed. On a request with no line index, expandTreeLine renders the target table node as
 * the root and recursively expands the children that the views configuration context records as
 * open. With a line index, it looks up the registered node and returns only that node's children.
 * Line indexes come from the table column configuration line register held by that context. The
 * checkbox and content span ids of each line are the index plus a fixed suffix, and all three
 * suffixes are passed to the browser click handler.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TNodeChild;
import com.onwbp.base.text.DisplayPolicy;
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
import com.valbenia.schema.Path;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonStructure;

/**
 * HTML rendering of the list of association nodes for the tabular view configuration screen.
 */
public final class YUIAssociationTableColumnConfigurationTree extends YUIAjaxTree
{
    // === SUFFIX FOR HTML IDS ON EACH LINE ===
    /** Suffix for the identifier of the line check box. */
    private static final String treeLineCheckBoxIDSuffix = "_tableColumnDisplay";
    /** Suffix for the identifier of the HTML span containing the line content. */
    private static final String treeLineContentIDSuffix = "_tableColumnContent";
    /** Suffix for the identifier of the line sort image. */
    private static final String treeLineSortImgIDSuffix = "_tableColumnSortImg";
    
    // === CONSTRUCTOR ===
    
    /** Package-private constructor. */
    YUIAssociationTableColumnConfigurationTree(String treeName, String containerDivId, AjaxTreeLineRegister lineRegister) 
    {
        super(treeName, containerDivId, lineRegister);
    }
    
    // === CONSTRUCTION OF A DATA TREE NODE ===
    
    /** Returns the JSON object describing the DIV to display. */
    private final JsonObject getTNodeData(TNode aNode, String nodeIndexInTree, ManagerContext managerContext, UIBuilder builder) 
    {
        // The root check is made first, so a root always gets the table style even if it is also a
        // terminal value; any other non-terminal node keeps the domain style.
        String classes = UICSSCatalog.MODEL.DOMAIN;
        if(aNode.isRoot())
        {
            classes = UICSSCatalog.MODEL.TABLE;
        }
        else if(aNode.isTerminalValue())
        {
            classes = UICSSCatalog.MODEL.ATTRIBUTE;
        }
        
        // The children are read only for the leaf test below; they are not rendered here.
        TNodeChild[] childChildren = aNode.getChildren();
        
        UIRichComponentAppender appender = new UIRichComponentAppender();
        
        // The label HTML is written into the appender before the data object is built, so the JSON
        // carries the finished markup.
        addTNodeLabelForConfigurator(aNode, nodeIndexInTree, appender, managerContext, builder);
        
        // A terminal value is marked as a leaf even if getChildren returns entries, and any node
        // with an empty children array is a leaf too.
        return new JsonDataBuilder(nodeIndexInTree, classes, getTreeName())
                .isLeaf(childChildren.length <= 0 || aNode.isTerminalValue())
                .withUIRichComponentAppender(appender)
                .build();
    }
    
    // === CREATION OF AJAX RESPONSE ===
    
    /**
     * Overriden, adds the JavaScript code to initialize the ajax tree and of JavaScript functions
     * associated to the tree.
     */
    @Override
    public void doResponse(ManagerContext managerContext, UIBuilder builder) 
    {
        // The tree name and container div id are inserted between single quotes exactly as they
        // are, with no escaping.
        builder.addJS_cr("ebx_startNewTabularViewColumnConfigurator('")
                .addJS(getTreeName())
                .addJS("', '")
                .addJS(getContainerDivID())
                .addJS("');");
    }
    
    // === EXPANSION ===
    
    /** Returns a JSON array, used to populate the children array of the JSON node in data. */
    private JsonArray expandNode(TNode aNode, String parentLineIndex, ManagerContext managerContext, UIBuilder builder)
    {
        ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
        AjaxTreeLineRegister tableColumnConfigurationTreeLineRegister = viewsConfigurationContext.getTableColumnConfigurationTreeLineRegister();
        
        TNodeChild [] children;
        // For a table node, the listed children are those of its table occurrence root node, so
        // expanding a table shows its record fields rather than the table node's own children.
        if(aNode.isTableNode())
        {
            children = ((TNode)aNode.getTableOccurrenceRootNode()).getChildren();
        }
        else
        {
            children = aNode.getChildren();
        }
        
        // This returns null rather than an empty array; the recursive call and expandRoot test for
        // null and then leave out the "children" key.
        if(children.length<=0)
        {
            return null;
        }
       
        JsonArrayBuilder jsonArrayBuilder = Json.createArrayBuilder();
        for(int i=0; i<children.length; i++)
        {
            TNode child = children[i];
            
            // The child's line index comes from the register, keyed by the child's path in the
            // adaptation and its parent's index; the open state is then looked up by that same
            // index.
            String childIndex = tableColumnConfigurationTreeLineRegister.registerLineIfNeeded(child.getPathInAdaptation(), parentLineIndex);
            boolean isOpen = viewsConfigurationContext.retrieveRegisteredTableFieldNodeIsOpen(childIndex);
            
            JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
            jsonObjectBuilder.add("data", getTNodeData(child, childIndex, managerContext, builder));
            
            // Only children marked open and not terminal are expanded in this response; a closed
            // child is sent without "children", and its subtree is requested later through
            // expandTreeLine with its index.
            if(isOpen && !child.isTerminalValue())
            {
                JsonArray jsonChildren = expandNode(child, childIndex, managerContext, builder);
                if(jsonChildren!=null)
                {
                    jsonObjectBuilder.add("children", jsonChildren);
                }
            }
            
            jsonArrayBuilder.add(jsonObjectBuilder);
        }
        
        return jsonArrayBuilder.build();
    }
    
    /** Returns a JSON object, used to populate the JSON node in data of the root node. */
    private JsonObject expandRoot(ManagerContext managerContext, UIBuilder builder)
    { 
        ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
        TNode targetTableElement = viewsConfigurationContext.getAssociationTargetTableNode();
        AjaxTreeLineRegister tableColumnConfigurationTreeLineRegister = viewsConfigurationContext.getTableColumnConfigurationTreeLineRegister();
        
        // The root is registered under Path.ROOT with no parent index, and the index it gets is
        // the prefix-free start of every child index lookup.
        String rootLineId = tableColumnConfigurationTreeLineRegister.registerLineIfNeeded(Path.ROOT, null);

        JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
        
        jsonObjectBuilder.add("data", getTNodeData(targetTableElement, rootLineId, managerContext, builder));
        
        // The root's children are always expanded, whatever open state is recorded for the root
        // line.
        JsonArray jsonChildren = expandNode(targetTableElement, rootLineId, managerContext, builder);
        if (jsonChildren != null)
        {
            jsonObjectBuilder.add("children", jsonChildren);
        }
        
        return jsonObjectBuilder.build();
    }

    /** Overriden, expands the tree lines asked by the browser (when it is expanding a node). */
    @Override
    public void expandTreeLine(AjaxResponseDocumentBuilder ajaxBuilder, ManagerContext managerContext, UIBuilder builder) 
    {
        ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
        
        // The line index parameter is optional; it is absent on the first rendering of the tree.
        String treeLineIndex = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());
        
        JsonStructure jsonStructure;
        // An empty or absent index means the whole tree is drawn from the root; otherwise only the
        // children of the requested line are returned.
        if(StringUtils.isEmpty(treeLineIndex)) // Tree rendering
        {
            jsonStructure = expandRoot(managerContext, builder);
        }
        else
        {
            // The line to expand
            
            TNode nodeToExpand = viewsConfigurationContext.retrieveRegisteredTableFieldNode(treeLineIndex);
            // An index that maps to no registered node produces a localized error document instead
            // of JSON, and the method returns before writing any tree data.
            if(nodeToExpand==null)
            {
                ajaxBuilder.setErrorDocument(builder.getMessageLocalized(RulesMessages.get_View_Tabular_TableColumnConfigurator_Error_NodeNotFound()), builder.getUserSession());
                builder.add(ajaxBuilder.getDocumentAsString());
                return;
            }

            jsonStructure = expandNode(nodeToExpand, treeLineIndex, managerContext, builder);
        }

        // The response carries the JSON text together with the requested line index, which is
        // empty for a root rendering, and the tree name.
        ajaxBuilder.setJSONResponseDocument(jsonStructure.toString(), treeLineIndex, getTreeName());
        builder.add(ajaxBuilder.getDocumentAsString());
    }
    
    // === NODE LABEL ===
    
    /** The node label displayed in the tree. */ 
    private final void addTNodeLabelForConfigurator(TNode aNode, String nodeIndexInTree, UIRichComponentAppender appender, ManagerContext managerContext, UIBuilder builder)
    {
        DisplayPolicy displayPolicy = builder.getDisplayPolicy();
        ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
        
        // Root and table nodes are treated alike: they get no checkbox and always count as
        // selected.
        boolean isRootNode = aNode.isRoot() || aNode.isTableNode();
        
        // A line is selected when the view currently displays its node.
        boolean isSelectedTreeLine = viewsConfigurationContext.isViewNodeDisplayed(aNode) || isRootNode;
        
        if(!isRootNode) // Add checkbox
        {
            appender.appendHTML("<div class=\"")
                    .appendHTML(UICSSConstants.WORKSPACE.TREE.NODE_ACTIONS)
                    .appendHTML(" ")
                    .appendHTML(UICSSClasses.SMALL_FORM_BUTTONS)
                    .appendHTML("\">");
            
            appender.appendHTML("<label class=\"ebx_CheckboxButton_Label\">");
            
            // The checkbox id is the line index plus the display suffix, so for an index of 5 the
            // id is "5_tableColumnDisplay"; the click handler receives the bare index and all
            // three suffixes so it can build the related ids the same way.
            appender.appendHTML("<input type=\"checkbox\" id=\"")
                    .appendHTML(nodeIndexInTree + treeLineCheckBoxIDSuffix)
                    .appendHTML("\" onclick=\"ebx_tabularViewColumnLineSelection(this, '")
                    .appendHTML(nodeIndexInTree)
                    .appendHTML("', '")
                    .appendHTML(treeLineCheckBoxIDSuffix)
                    .appendHTML("', '")
                    .appendHTML(treeLineContentIDSuffix)
                    .appendHTML("', '")
                    .appendHTML(treeLineSortImgIDSuffix)
                    .appendHTML("')\"");

            // The initial checked state mirrors whether the node is displayed in the view.
            if (isSelectedTreeLine)
            {
                appender.appendHTML(" checked=\"checked\"");
            }
            
            appender.appendHTML(" class=\"ebx_checkboxCustom\"");
            appender.appendHTML("/>"); // end input
            
            appender.appendHTML("<i class=\"ebx_checkboxDisplay\">&nbsp;</i>");
            
            appender.appendHTML("</label>");
            appender.appendHTML("</div>"); // end div node actions
        }
        
        appender.appendHTML("<span id=\"")
                .appendHTML(nodeIndexInTree + treeLineContentIDSuffix)
                .appendHTML("\"");
        
        // An unselected line's content span gets the hidden-node class, so its label shows as
        // hidden until the checkbox is ticked.
        if(!isSelectedTreeLine)
        {
            appender.appendHTML(" class=\"ebx_tabularView_hiddenNode\"");
        }
        
        appender.appendHTML(">");
        // The label comes from the display policy and is appended to the HTML as it is.
        appender.appendHTML(displayPolicy.getSchemaNodeLabelOrName(aNode));

        appender.appendHTML("</span>"); // end span line content
    }
}
