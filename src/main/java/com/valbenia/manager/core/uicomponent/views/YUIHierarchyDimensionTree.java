/*
 * Renders the hierarchy dimension tree. Each level of the dimension tree rooted at the current
 * table is shown as a line with an icon, an optional radio button that selects the level as the
 * dimension reference, and the level's label. expandTreeLine creates a HriDimensionFactory on the
 * table of the table manager context. Without a line index, it registers the root level and
 * returns it with its children; otherwise it looks up the registered level and returns that
 * level's children. Levels are expanded through a factory before their children or leaf state are
 * read. A level whose reference occurs as a substring of the current dimension reference is marked
 * selected and has its children expanded in the same response, so the path to the current choice
 * is open when the tree is drawn.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.perspective.hierarchy.HriDimensionFactory;
import com.onwbp.adaptation.perspective.hierarchy.HriDimensionHelper;
import com.onwbp.adaptation.perspective.hierarchy.HriDimensionLevel;
import com.onwbp.adaptation.perspective.hierarchy.HrsDimensionLink;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.UIRadioButton_Internal;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.onwbp.core.ui.json.JsonDataBuilder;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.tree.AjaxTreeRegisteredLine;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.tree.YUIAjaxTree;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.internal.MdwRadioButton;

import java.util.Iterator;
import java.util.List;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonStructure;

/** HTML rendering of the tree for hierarchy dimension. */
public final class YUIHierarchyDimensionTree extends YUIAjaxTree
{  
    /** Constructor. */
    public YUIHierarchyDimensionTree(String treeName, String containerDivId, ManagerContext managerContext) 
    {
        super(treeName, containerDivId, managerContext);
    }
    
    /** Returns the JSON object describing the DIV to display. */
    private JsonObject getLevelData(HriDimensionLevel aLevel, String levelIndex, HriDimensionFactory hriDimensionFactory, ManagerContext managerContext, UIBuilder builder) 
    {
        UIRichComponentAppender richComponentAppenderForLabel = getLevelLabel(aLevel, managerContext, builder);

        String currentDimensionReference = getCurrentDimensionReference(managerContext);
        // The match is a substring test: with a current reference "xyz", a level whose reference
        // is "y" counts as part of the current dimension. A null current reference matches
        // nothing.
        boolean isLevelInCurrentDimension = (currentDimensionReference!=null && currentDimensionReference.indexOf(aLevel.getReference())!=-1);
        
        String classes = UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON;
        if(isLevelInCurrentDimension)
        {
            // Icon
            classes = classes+" "+UICSSCatalog.SELECTED;
            // A selected level gets the selected class plus the icon brightness class taken from
            // the session's ergonomic settings.
            classes = classes+" "+managerContext.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getSelectedItemWithMainBackgroundCSS();
        }

        // The level is expanded before isLeaf is read, so the leaf flag reflects its actual
        // children.
        if(!aLevel.isExpanded())
        {
            hriDimensionFactory.expandLevel(aLevel);
        }
        
        return new JsonDataBuilder(levelIndex, classes, getTreeName())
                .isLeaf(aLevel.isLeaf())
                .withUIRichComponentAppender(richComponentAppenderForLabel)
                .build();
    }
    

    // === RADIO BUTTON ===
    
    /** Appends to the buffer the radio button selecting the level as dimension reference. */
    protected final void addRadioButton(HriDimensionLevel aLevel, StringBuilder buffer, UIBuilder builder)
    {
        UIComponentWriterInternal writer = new UIComponentWriterInternal(builder);
        // The buffering mode and any content already buffered are saved, because the radio button
        // is rendered into the builder's buffer; the finally block restores the mode and writes
        // the saved content back when buffering was on before.
        boolean isBuffered = builder.isBufferedWritingEnable();
        String bufferSave = isBuffered ? builder.getBufferContent() : null;
        try 
        {
            builder.enableBufferedWriting(true);
            Nomenclature<String> nom = new Nomenclature<String>();
            // The nomenclature holds a single item that maps the level's reference to its label;
            // non-root levels get the localized path separator appended to that label.
            String levelLabel=aLevel.getLabel(builder);
            if (!aLevel.isRoot())
            {
                levelLabel+=builder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_DimensionPath_Separator());
            }
            nom.addItemValue(aLevel.getReference(), levelLabel);
            // The radio button is bound to the hierarchy dimension reference path and uses only
            // this one-item nomenclature, so choosing it posts this level's reference.
            MdwRadioButton radioButtonSpec = (MdwRadioButton)writer.newRadioButton(ViewsConfigurationContext._hierarchyDimensionReference_Path);
            // Specific nomenclature
            radioButtonSpec.setSpecificNomenclature(nom);
            // The form check is ignored for this radio button.
            radioButtonSpec.setIgnoreFormCheck(true);
            
            UIRadioButton_Internal uiRadioButton = new UIRadioButton_Internal(ParameterName.forPath(ViewsConfigurationContext._hierarchyDimensionReference_Path),
                    builder.getValidationContext(),
                    radioButtonSpec);
            
            uiRadioButton.doResponse(builder);
            // The rendered radio button HTML is read back from the builder's buffer and appended
            // to the caller's label buffer.
            buffer.append(builder.getBufferContent());
        } 
        finally 
        {
            builder.enableBufferedWriting(isBuffered);
            if (isBuffered)
                builder.add(bufferSave);
        }

    }

    
    /** 
     * Overriden, adds the JavaScript code to initialize the ajax tree.
     */
    @Override
    public final void doResponse(ManagerContext managerContext, UIBuilder builder)
    {
        builder.addJS_cr("ebx_startNewHierarchyDimensionTree('")
                .addJS(getTreeName())
                .addJS("', '")
                .addJS(getContainerDivID())
                .addJS("');");
    }

    /**
     * Returns the current dimension reference .
     * 
     * @param managerContext the manager context
     * @return the current dimension reference 
     */
    protected final String getCurrentDimensionReference(ManagerContext managerContext)
    {
        ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
        // This can be null when no dimension has been chosen; every caller tests for null before
        // the substring match.
        return viewsConfigurationContext.getHierarchyDimensionReference();
    }
    
    private UIRichComponentAppender getLevelLabel(HriDimensionLevel level, ManagerContext managerContext, UIBuilder builder)
    {
        StringBuilder label = new StringBuilder();
        
        // The icon span is always written; the target shape class and the non-breaking space are
        // added only for target levels.
        label.append("<span class=\"")
            .append(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON);
        if (level.isTarget())
        {
            label.append(" ")
                .append(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON_SHAPE.TARGET);
        }
        label.append("\">");
        if (level.isTarget())
        {
            label.append("&nbsp;");
        }
        label.append("</span>"); // Computed_Icon
        
        // A radio button is added only for levels that can be a dimension root, so the other
        // levels show just an icon and a label.
        if(level.isCandidateToBeADimensionRoot())
        {
            addRadioButton(level, label, builder);
        }

        DisplayPolicyImpl displayPolicy = managerContext.getDisplayPolicy();
        String levelLabel=level.getLabel(displayPolicy);
        // For a non-root level that references an enumeration table, the referenced table's label
        // is appended in parentheses inside a foreign-key icon span.
        if(level.isEnumerationTableRef() && !level.isRoot())
        {
            levelLabel=levelLabel+" (<span class=\""+UICSSClasses.ICONS.FOREIGN_KEY+"\"> "+
            displayPolicy.getSchemaNodeLabelOrName(level.getTableSchemaNode())+"</span>)";
        }
        
        UIFormLabelSpec labelSpec = new UIFormLabelSpec(levelLabel);
        UIRichComponentAppender richComponentAppender = new UIRichComponentAppender();
        richComponentAppender.appendHTML(label.toString());
        // The label spec is added by the UI policy after the icon and radio button HTML, so it
        // appears to their right.
        managerContext.getUIPolicy().addLabelFromLabelSpec(labelSpec, builder, richComponentAppender);
        return richComponentAppender;
    }
    
    
    // === AJAX RESPONSE ===
    
    private HriDimensionLevel getLevelToExpand(String treeLineIndex)
    {    
    	// An unknown index returns null, and expandTreeLine answers with the node-not-found error.
    	AjaxTreeRegisteredLine registeredLine = getLineRegister().getRegisteredLineAtIndex(treeLineIndex);
        if(registeredLine==null)
        {
            return null;
        }

        HriDimensionLevel levelToExpand = (HriDimensionLevel)registeredLine.getObject();

		// We retrieve the root level to get the table to expand the level with
        HriDimensionLevel rootLevel = levelToExpand;
        // The walk goes up through the parents until it reaches a level that is a root and is not
        // recursive; a recursive root does not stop it.
        while(!rootLevel.isRoot() || rootLevel.isRecursive())
        {
            rootLevel = rootLevel.getParent();
        }
        
        if(!levelToExpand.isExpanded())
        {
            // The factory here is built on the table of the root level found above, not on the
            // table of the request context.
            HriDimensionFactory hriDimensionFactory = new HriDimensionFactory(rootLevel.getTable());
            hriDimensionFactory.expandLevel(levelToExpand);
        }
        
        return levelToExpand;
    }

    /** Returns the array, used to populate the children array of the level. */
    private JsonArray expandDimensionLevel(HriDimensionLevel levelToExpand, String parentLineIndex, HriDimensionFactory hriDimensionFactory, ManagerContext managerContext, UIBuilder builder)
    {
         // The level is expanded if needed, so its children list is populated before it is read.
         if(!levelToExpand.isExpanded())
         {
             hriDimensionFactory.expandLevel(levelToExpand);
         }
         
        String currentHierarchyDimensionReference = getCurrentDimensionReference(managerContext);
        
        // Only the children authorized for the session are listed, in their sorted order.
        List<HriDimensionLevel> children = levelToExpand.getAuthorizedSortedChildren(managerContext.getSession(), builder);

        JsonArrayBuilder jsonObjectBuilder = Json.createArrayBuilder();
        
        for(Iterator<HriDimensionLevel> iterator = children.iterator(); iterator.hasNext();)
        {
            JsonObjectBuilder levelBuidler = Json.createObjectBuilder();
            HriDimensionLevel aLevel = iterator.next();
        	
            // Hidden links are not shown
            HrsDimensionLink aLink = aLevel.getLink();
            // A child whose link node is in the hidden category is skipped entirely: it gets no
            // line index and no JSON entry.
            if (aLink!=null)
            {
                TNode aLinkNode = aLink.getLinkNode();
                if (aLinkNode!=null && aLinkNode.isOfCategory(Type.HIDDEN_CATEGORY))
                    continue; 
            }
        	            
            // The level is registered under its parent's index, and the index it receives
            // identifies its line in later expand requests.
            String aLevelIndex = registerLineIfNeeded(aLevel, parentLineIndex);

            levelBuidler.add("data", getLevelData(aLevel, aLevelIndex, hriDimensionFactory, managerContext, builder));
            
            // Children are recursed into only for levels on the current dimension reference path;
            // the other levels are sent without "children" and are loaded on demand.
            boolean mustBeExpanded = currentHierarchyDimensionReference!=null && currentHierarchyDimensionReference.indexOf(aLevel.getReference())!=-1;
            if(mustBeExpanded)
            {
            	levelBuidler.add("children", expandDimensionLevel(aLevel, aLevelIndex, hriDimensionFactory, managerContext, builder));
			}
        	jsonObjectBuilder.add(levelBuidler);
        }
        return jsonObjectBuilder.build();
    }
    private JsonObject getDimensionLevelRoot(HriDimensionFactory hriDimensionFactory, ManagerContext managerContext, UIBuilder builder)
    {
        // The incomplete ternary joint link setting is applied to the root before it is expanded,
        // so the expansion takes that setting into account.
        boolean incompleteTernaryJointLink=managerContext.getViewsConfigurationContext().isIncompleteTernaryJointLink();
        HriDimensionLevel buildedDimensionTreeRoot = HriDimensionHelper.getDimensionTreeRoot(managerContext.getTableManagerContext().getTable());
        buildedDimensionTreeRoot.setAllowIncompleteTernaryJointLink(incompleteTernaryJointLink);

        HriDimensionLevel rootLevel = buildedDimensionTreeRoot;

        if(!rootLevel.isExpanded())
        {
            hriDimensionFactory.expandLevel(rootLevel);
        }
        
        String rootLevelIndex = getLineRegister().registerLineIfNeeded(rootLevel, null); 

        JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();

        jsonObjectBuilder.add("data", getLevelData(rootLevel, rootLevelIndex, hriDimensionFactory, managerContext, builder));
        // The root's children are always included in the first rendering of the tree.
        jsonObjectBuilder.add("children", expandDimensionLevel(rootLevel, rootLevelIndex, hriDimensionFactory, managerContext, builder));
        
        return jsonObjectBuilder.build();
    }
    
    /**
     * Overriden, expands the tree line asked by the browser (called when a node is expanded).
     */
    @Override
    public final void expandTreeLine(AjaxResponseDocumentBuilder ajaxBuilder, ManagerContext managerContext, UIBuilder builder)
    {
        
        String treeLineIndex = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());

        AdaptationTable targetTable = managerContext.getTableManagerContext().getTable();
        HriDimensionFactory hriDimensionFactory = new HriDimensionFactory(targetTable);
        
        JsonStructure jsonStructure;
        // An empty or absent line index means the first rendering of the tree, which returns the
        // root object with its children.
        if(StringUtils.isEmpty(treeLineIndex)) // We return the root
        {
            jsonStructure = getDimensionLevelRoot(hriDimensionFactory,managerContext,builder);
        }
        else
        {
        	// The level is resolved from the line register and expanded with a factory built on
        	// its own root's table.
        	HriDimensionLevel levelToExpand = getLevelToExpand(treeLineIndex);
            if(levelToExpand==null)
            {
                ajaxBuilder.setErrorDocument(builder.getMessageLocalized(RulesMessages.get__ajaxTree_Warn_NodeNotFound()), builder.getUserSession());
                builder.add(ajaxBuilder.getDocumentAsString());
                return;
            }
            jsonStructure = expandDimensionLevel(levelToExpand,treeLineIndex,hriDimensionFactory,managerContext,builder);
        }
        
        // The response carries the JSON text, the requested line index (empty for the root) and
        // the tree name.
        ajaxBuilder.setJSONResponseDocument(jsonStructure.toString(), treeLineIndex, getTreeName());
        builder.add(ajaxBuilder.getDocumentAsString());
    }
}
