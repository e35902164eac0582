/*
 * Builds the JSON for an AJAX tree that shows a predicate (a filter or a computed rule) as nested
 * lines, one per predicate part, and streams it back to the browser. expandTreeLine is the entry
 * point: it reads the requested line index, takes the tree's predicate from the shared
 * PredicateEditorContext, and builds either the whole tree from the root or only the children of
 * one already registered line. Each line comes from addFilterComponent and addTreeLine, which
 * register the line, pick an icon, add action buttons and add an HTML label. Buttons and labels
 * change with the context state: whether this tree is the current predicate, and whether a move is
 * in progress.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.adaptation.xpath.XPsAtomicPredicateSpec;
import com.onwbp.adaptation.xpath.XPsConditionalSpec;
import com.onwbp.adaptation.xpath.XPsExpressionSpec;
import com.onwbp.adaptation.xpath.XPsInstructionSpec;
import com.onwbp.adaptation.xpath.XPsLogicalPredicateSpec;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.onwbp.core.ui.json.JsonDataBuilder;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.tree.UICommonAjaxTreeUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssTableSettings;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.tree.YUIAjaxTree;
import com.valbenia.manager.core.uicomponent.utils.UIScriptingEditorUtils;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIInternalPopupFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonStructure;

/**
 * Tree component whose name is also the key for its predicate in the PredicateEditorContext and
 * the prefix of the element ids the refresh script targets.
 */
public final class UIASFTree extends YUIAjaxTree {

    /**
     * The tree name and container div id are passed up unchanged; doResponse and the generated
     * scripts read them back through getTreeName and getContainerDivID.
     */
    public UIASFTree(final String treeName, final String containerDivId, final ManagerContext managerContext) {
        super(treeName, containerDivId, managerContext);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void doResponse(final ManagerContext managerContext, final UIBuilder builder) {
        // Only emits a client call that starts an empty tree in the container; the lines
        // themselves arrive later through expandTreeLine requests.
        builder.addJS_cr("ebx_startNewPredicateTree('").addJS(getTreeName()).addJS("', '")
                .addJS(getContainerDivID()).addJS("');");
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void expandTreeLine(final AjaxResponseDocumentBuilder ajaxBuilder, final ManagerContext managerContext, final UIBuilder builder) {
        // A missing or empty line index means the whole tree is wanted; otherwise it names a line
        // that an earlier expansion registered.
        final String lineIndex = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());
        final PredicateEditorContext scriptingContext = managerContext.getPredicateEditorContext();
        final XPsSpec rootPredicate = scriptingContext.getPredicate(getTreeName());
        JsonStructure predicate;
        // Root requests take one of two shapes: a computed rule gets a synthetic "r" group line
        // with the predicate under it, while a filter gets a one-item array whose line is the
        // predicate itself, indexed "r_0".
        if( StringUtils.isEmpty(lineIndex) ) {
            // Expand root
            if( scriptingContext.isComputedRuleContext() ) {
                predicate = expandRootPredicate(rootPredicate, scriptingContext, managerContext, builder);
            } else{
                // Filter JS tree init
                final JsonArrayBuilder predicateBuidler = Json.createArrayBuilder();
                // With no parent line id and isRoot true, this line gets the root-only button
                // logic; it counts as last when the predicate has no children.
                predicateBuidler.add( addFilterComponent(rootPredicate, "r_0", null, rootPredicate.getChildren().isEmpty(), true, managerContext, scriptingContext, builder));
                predicate = predicateBuidler.build();
            }
        } else{
            predicate = expandPredicate(rootPredicate,
                                         lineIndex,
                                         scriptingContext,
                                         managerContext,
                                         builder);
        }
        // A null result from expandPredicate (no root predicate, or an unknown line) is sent as an
        // empty document rather than as JSON.
        ajaxBuilder.setJSONResponseDocument(predicate != null ? predicate.toString() : "", getTreeName());
        // Only the advanced filter view has the apply checkbox and apply button, so the script
        // that syncs them is added only there, after the tree data.
        if (scriptingContext.getCurrentPredicateContext().isAdvancedFilterContext()) {
            StringBuilder jsStringBuilder = new StringBuilder();
            refreshApplyButton(managerContext, jsStringBuilder);
            ajaxBuilder.addJavascript(jsStringBuilder.toString());
        }
        // The finished AJAX document is written out through the UI builder as the response body.
        builder.add(ajaxBuilder.getDocumentAsString());
    }

    /**
     * Builds plain JavaScript that finds elements by tree name plus a suffix ("_applyCheckbox",
     * "_applyButton"), so those ids must match the markup elsewhere. The checkbox is shown or
     * hidden through inline visibility, and the button through the FILTER_BUTTON_HIDDEN CSS class.
     */
    private void refreshApplyButton(final ManagerContext managerContext, final StringBuilder jsStringBuilder) {
        String currentPredicateContextId = getTreeName();
        PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
        final MssTableSettings tableSettings = managerContext.getTableManagerContext().getTableSettings();
        
        if (isFilterCheckBoxDisplayed(tableSettings, predicateEditorContext)) {
            jsStringBuilder.append("document.getElementById(\"").append(currentPredicateContextId).append(
                    "_applyCheckbox").append("\").style.visibility = \"visible\";");
        } else {
            jsStringBuilder.append("document.getElementById(\"").append(currentPredicateContextId).append(
                    "_applyCheckbox").append("\").style.visibility = \"hidden\";");
        }
        
        if (isFilterApplyButtonDisplayed(tableSettings, predicateEditorContext)) {
            jsStringBuilder.append("EBX_Utils.removeCSSClass(document.getElementById(\"").append(
                    currentPredicateContextId).append("_applyButton").append("\"), \"").append(
                    UICSSConstants.WORKSPACE.TABLE.FILTER.FILTER_BUTTON_HIDDEN).append("\");");
        } else {
            jsStringBuilder.append("EBX_Utils.addCSSClass(document.getElementById(\"").append(
                    currentPredicateContextId).append("_applyButton").append("\"), \"").append(
                    UICSSConstants.WORKSPACE.TABLE.FILTER.FILTER_BUTTON_HIDDEN).append("\");");
        }
    }

    /**
     * Decides whether the apply checkbox shows. The tabular view overrides everything; otherwise
     * it shows when the filter has content to apply or is already applied, and hides only when
     * both are false.
     */
    private boolean isFilterCheckBoxDisplayed(MssTableSettings tableSettings, PredicateEditorContext predicateEditorContext) {
        String currentPredicateContextId = getTreeName();
        boolean filterHasSomethingToApply = tableSettings.isFilterHasSomethingToApply(currentPredicateContextId);
        boolean filterApplied = tableSettings.isFilterApplied(currentPredicateContextId);
        
        // Checked before the two settings flags, so in tabular view the checkbox stays hidden even
        // for an applied filter.
        if (predicateEditorContext.isTabularViewContext(currentPredicateContextId)) {
            return false;
        }
        if (filterHasSomethingToApply) {
            return true;
        }
        if (filterApplied) {
            return true;
        }
        return false;
    }

    /**
     * Decides whether the apply button shows. Nothing to apply hides it; not yet applied shows it;
     * already applied shows it only when the advanced filter has been changed since.
     */
    private boolean isFilterApplyButtonDisplayed(MssTableSettings tableSettings, PredicateEditorContext predicateEditorContext) {
        String currentPredicateContextId = getTreeName();
        boolean filterHasSomethingToApply = tableSettings.isFilterHasSomethingToApply(currentPredicateContextId);
        boolean filterApplied = tableSettings.isFilterApplied(currentPredicateContextId);
        boolean hasAdvancedFilterBeenModifiedAlreadyApplied = predicateEditorContext.hasAdvancedFilterBeenModified(currentPredicateContextId);
        
        // This test comes first, so an empty filter hides the button even when the settings still
        // mark it applied.
        if (!filterHasSomethingToApply) {
            return false;
        }
        if (!filterApplied) {
            return true;
        }
        // Reached only for a filter that has content and is already applied; the button then
        // offers to reapply the changed version.
        if (hasAdvancedFilterBeenModifiedAlreadyApplied) {
            return true;
        }      
        return false;
    }
    
    /**
     * Expands one registered line. It looks up the line's index and predicate part, then returns
     * its children as sibling components whose indices extend the registered index by "_" and a
     * position. It returns null when there is no predicate or the line is not registered, and an
     * empty array when neither branch below matches.
     */
    protected final JsonArray expandPredicate(final XPsSpec rootPredicate,
                                              final String lineIndex,
                                              final PredicateEditorContext predicateEditorContext,
                                              final ManagerContext managerContext,
                                              final UIBuilder builder){
        if( rootPredicate == null ) {
            return null;
        }
        // Retrieve the filter part to expand
        final String registeredFilterIndex = predicateEditorContext.retrieveRegisteredFilterIndex(lineIndex);
        final XPsSpec filterPartToExpand = predicateEditorContext.retrieveRegisteredFilter(lineIndex, true);
        if( filterPartToExpand == null ){
            return null;
        }

        final JsonArrayBuilder predicate = Json.createArrayBuilder();
        // The filter part may be only a leaf
        if( filterPartToExpand.isAtomic() ){  
            predicate.add( addFilterComponent(filterPartToExpand, registeredFilterIndex+"_"+0, lineIndex, true, false, managerContext, predicateEditorContext, builder));
        }
        // The filter part may has children
        else if( !rootPredicate.getChildren().isEmpty()){
            int cmp = 0;
            final Iterator<XPsSpec> iter = filterPartToExpand.getChildrenIterator();
            while (iter.hasNext()) {
                final XPsSpec childWrapper = iter.next();
                // Each child gets the next position, and hasNext after next() marks the last one.
                // Example: three children under index "r_0" become "r_0_0", "r_0_1" and "r_0_2",
                // and only "r_0_2" is last.
                predicate.add( addFilterComponent(childWrapper, registeredFilterIndex+"_"+cmp, lineIndex, !iter.hasNext(), false, managerContext, predicateEditorContext, builder));
                cmp++;                
            }        
        }
        return predicate.build();
    }

    /**
     * Used for computed rules: builds a synthetic group line indexed "r" above the real predicate,
     * labelled by the context's root label. It is a leaf only when there is no predicate.
     */
    protected final JsonObject expandRootPredicate(final XPsSpec rootPredicate,
                                              final PredicateEditorContext predicateEditorContext,
                                              final ManagerContext managerContext,
                                              final UIBuilder builder){
        final String lineIndex = registerLineIfNeeded("r",null);
        final UIRichComponentAppender lineContent = new UIRichComponentAppender();
        // Passing isRoot true here sends the synthetic line through the root branch of the button
        // logic, where a computed rule context gets no buttons unless a move is in progress.
        appendButtonCellContentForCriterion(managerContext, "r", lineIndex, builder, lineContent, true);
        final String label = predicateEditorContext.getRootLabel(builder);

        lineContent.appendHTML(label);
        final JsonObjectBuilder rpb = Json.createObjectBuilder();
        // The group icon is fixed because this line is never a predicate part itself.
        rpb.add("data", new JsonDataBuilder(lineIndex, UICSSCatalog.MODEL.GROUP, getTreeName()).isLeaf(rootPredicate==null).withUIRichComponentAppender(lineContent).build());
        if( rootPredicate != null ) {
            final JsonArrayBuilder jab = Json.createArrayBuilder();
            // The real predicate hangs under the synthetic line as "r_0" with isRoot false, so it
            // gets the normal buttons, unlike the filter case in expandTreeLine.
            jab.add( addFilterComponent(rootPredicate, "r_0", lineIndex, rootPredicate.getChildren().isEmpty(), false, managerContext, predicateEditorContext, builder));
            rpb.add("children",jab);
        }
        return rpb.build();
    }

    /**
     * Builds one line and, recursively, its whole subtree in a single response. Each child's index
     * is this index plus "_" and its position, and its parent id is the line id this line just
     * registered, so child lookups by index work later.
     */
    private final JsonObject addFilterComponent(final XPsSpec predicateWrapper,
                                                final String filterIndex,
                                                final String parentLineId,
                                                final boolean isLast,
                                                final boolean isRoot,
                                                final ManagerContext managerContext,
                                                final PredicateEditorContext predicateEditorContext,
                                                final UIBuilder builder){
        
        // A part with no children is a leaf; its JSON has only "data" and no "children" key.
        final boolean isTerminal = predicateWrapper.getChildren().isEmpty();
        final JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
        // The returned line id, not filterIndex, must be the children's parent id, because
        // registerLineIfNeeded decides the id and the parent link.
        final String filterLineId = addTreeLine(predicateWrapper, filterIndex, parentLineId, isLast, isTerminal, true, isRoot, jsonObjectBuilder, managerContext, predicateEditorContext, builder);

        // If not terminal Expand the children
        if (isTerminal) {
            return jsonObjectBuilder.build();
        }
        int cmp=0;
        if( !predicateWrapper.getChildren().isEmpty()) {
            final JsonArrayBuilder array = Json.createArrayBuilder();
            final Iterator<XPsSpec> iter = predicateWrapper.getChildrenIterator();
            while (iter.hasNext()) {
                final XPsSpec childWrapper = iter.next();
                // The recursion is as deep as the predicate; each level sets isRoot false, so only
                // the top line can get the root buttons.
                array.add( addFilterComponent(childWrapper, filterIndex+"_"+cmp, filterLineId, !iter.hasNext(), false, managerContext, predicateEditorContext, builder));
                cmp++;
            }
            jsonObjectBuilder.add("children", array);
        }
        return jsonObjectBuilder.build();
    }

    /**
     * Assembles the "data" object for one line: it registers the line, then combines the icon
     * class, the action buttons and the label into one rich component. The buttons are appended
     * before the label, so they come first in the line content.
     */
    private final String addTreeLine(final XPsSpec predicateWrapper,
                                     final String filterIndex,
                                     final String parentLineId,
                                     final boolean isLast,
                                     final boolean isTerminal,
                                     final boolean isExpanded,
                                     final boolean isRoot,
                                     final JsonObjectBuilder jsonObjectBuilder,
                                     final ManagerContext managerContext,
                                     final PredicateEditorContext predicateEditorContext,
                                     final UIBuilder builder) {
        // Registration links filterIndex to the line id sent to the client; a later expand or
        // modify request with that id is resolved back to this predicate part.
        final String lineIndex = registerLineIfNeeded(filterIndex, parentLineId);
        final String classes = getIcon(predicateWrapper);
        
        final UIRichComponentAppender lineContent = new UIRichComponentAppender();
        appendButtonCellContentForCriterion(managerContext, filterIndex, lineIndex, builder, lineContent, isRoot);
        final String label = getLineContent_forFilter(predicateWrapper, lineIndex, managerContext, predicateEditorContext, builder);

        lineContent.appendHTML(label);
        // The leaf flag is worked out again from the part's children rather than taken from the
        // isTerminal argument; both come from the same test.
        final JsonDataBuilder jsdb = new JsonDataBuilder(lineIndex, classes, getTreeName()).isLeaf(predicateWrapper.getChildren().isEmpty()).withUIRichComponentAppender(lineContent);
        
        jsonObjectBuilder.add("data", jsdb.build());
        // Returned so the caller can use this line as the parent of its children.
        return lineIndex;
    }

    /**
     * The first matching kind wins, in this order: logical, condition, instruction, formula. A
     * part matching none of these, such as an atomic comparison, gets the attribute icon.
     */
    private final String getIcon(final XPsSpec predicateSpec) {
        return predicateSpec.isLogical() ? UICSSCatalog.MODEL.GROUP
                : predicateSpec.isCondition() ? UICSSCatalog.WORKFLOW.DEFINITION.CONDITIONAL
                        : predicateSpec.isInstruction() ? UICSSCatalog.WORKFLOW.DEFINITION.VIRTUAL_FIRST_TASK
                                : predicateSpec.isFormula() ? UICSSCatalog.WORKFLOW.DEFINITION.SCRIPT_TASK
                                        : UICSSCatalog.MODEL.ATTRIBUTE;
    }

    /**
     * Chooses the buttons for one line, or none. Trees that are not the current predicate show no
     * buttons. While a move is in progress, a line shows a move button (or a cancel on the root);
     * otherwise it shows a services menu.
     */
    private final void appendButtonCellContentForCriterion(final ManagerContext managerContext,
                                                           final String filterIndex,
                                                           final String nodeIndex,
                                                           final UIBuilder builder,
                                                           final UIRichComponentAppender aRichComponentAppender,
                                                           final boolean isRoot) {
        final PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
        // Check if the filter is current
        if (!predicateEditorContext.isCurrentPredicate(getTreeName())) {
            return;
        }

        // Root-only cases are handled before the general lookup. A move on the root fetches the
        // filter with the false flag and ends here, and a computed rule root gets no buttons at
        // all.
        if( isRoot && predicateEditorContext.getCurrentPredicate() != null ) {
            if (predicateEditorContext.isMovingFilter()) {
                addMoveService(isRoot, managerContext, nodeIndex, predicateEditorContext.retrieveFilter(filterIndex, false), builder, aRichComponentAppender);
                return;
            } else if (predicateEditorContext.isComputedRuleContext()) {
                return;
            }
        }
        // The true flag differs from the root case above; what it changes is decided by the
        // context.
        XPsSpec filterPartFromIndex = predicateEditorContext.retrieveFilter(filterIndex,true);
        // An instruction component that already has children gets no buttons, so no further
        // actions are offered on it.
        if(filterPartFromIndex!=null && filterPartFromIndex.isConditionComponent()){
            XPsConditionalSpec componentSpec= (XPsConditionalSpec)filterPartFromIndex;
            if(componentSpec.isInstruction()&&!filterPartFromIndex.getChildren().isEmpty()){   
                return;            
            }
        }
        // All other lines follow the same move-or-services choice, with the filter from the lookup
        // above, which may be null.
        if (predicateEditorContext.isMovingFilter()) {
            addMoveService(isRoot, managerContext, nodeIndex, filterPartFromIndex, builder, aRichComponentAppender);
        } else {
            addServices(managerContext, nodeIndex, builder, aRichComponentAppender);
        }
    }
    /**
     * Wraps the move button output in the standard node-actions div so it lines up with the
     * services menu layout.
     */
    private final void addMoveService(boolean isRoot, final ManagerContext managerContext,
            final String nodeIndex,
            XPsSpec filterPartFromIndex, final UIBuilder builder,
            final UIRichComponentAppender aRichComponentAppender) {
        
        aRichComponentAppender.appendHTML("<div class=\"").appendHTML(UICSSConstants.WORKSPACE.TREE.NODE_ACTIONS).appendHTML(" ").appendHTML(UICSSClasses.SMALL_FORM_BUTTONS).appendHTML("\">");
        addMoveButton(isRoot, filterPartFromIndex, nodeIndex, managerContext, builder, aRichComponentAppender);
        aRichComponentAppender.appendHTML("</div>");
    }
    /**
     * Adds the common services menu for the line. Its entries are fetched through the
     * ASF_getServices event, keyed by the node index and the tree name.
     */
    private final void addServices(final ManagerContext managerContext, final String nodeIndex, final UIBuilder builder, final UIRichComponentAppender aRichComponentAppender) {
        aRichComponentAppender.appendHTML("<div class=\"").appendHTML(UICSSConstants.WORKSPACE.TREE.NODE_ACTIONS).appendHTML(" ").appendHTML(UICSSClasses.SMALL_FORM_BUTTONS).appendHTML("\">");
    	
        // Add service menu button
        UICommonAjaxTreeUtils.addServiceMenu(nodeIndex, getTreeName(), getContainerDivID(), FSMFilters.EVENTS.ASF_getServices, aRichComponentAppender, managerContext, UiMessages.get_Services_Menu_Category_Common(), builder);
        
        aRichComponentAppender.appendHTML("</div>");
    }

    /**
     * Renders move controls for a line while a part is being moved. The root line always gets a
     * cancel button. The root (if logical) and any non-null line also get an icon-only "move to"
     * button when the selected part may be moved there. The target line index travels as a request
     * parameter of the ASF_endMove link.
     */
    private final void addMoveButton(boolean isRoot, final XPsSpec aFilter, final String treeLineIndex, final ManagerContext managerContext, final UIBuilder builder, final UIRichComponentAppender aRichComponentAppender) {
        final StringBuilder buffer = new StringBuilder();
    	final PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext(); 
    	
        // A null filter ends here unless the line is the root; the root still gets its cancel
        // button.
        if (aFilter == null || isRoot) {
            if (isRoot) {
                // Turns on buffered writing to capture the cancel button's markup, saving whether
                // buffering was on and what it held.
                final boolean isBuffered = builder.isBufferedWritingEnable();
                final String bufferSave = isBuffered ? builder.getBufferContent() : null;
                try {
                    builder.enableBufferedWriting(true);
                    String onClick = "EBX_PredicateEditor.endMoving();";
                    onClick += "EBX_PredicateEditor.modifyPredicate('" + getTreeName() + "', '" + builder.getRequestLinkEscaped(FSMFilters.EVENTS.ASF_cancelMove) + "');";
            
                    final UIButtonSpecJSAction button = new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Cancel(), onClick);
                    builder.addButtonInRCA(button, aRichComponentAppender);
                    buffer.append(builder.getBufferContent());
                } finally {
                    builder.enableBufferedWriting(isBuffered);
                    if (isBuffered) {
                        builder.add(bufferSave);
                    }            
                }
                aRichComponentAppender.appendHTML(buffer);
                // A root that is not a logical group cannot take a moved part, so it gets only the
                // cancel button; a logical root falls through and may also get a move target.
                if (aFilter == null || !aFilter.isLogical()) {
                    return;
                }
            } else {
                return;
            }
        }
        // The part being moved is the context's selected section; UIScriptingEditorUtils decides
        // whether it may go under this line, and lines that refuse it get no button.
        final XPsSpec currentFilterComponent = predicateEditorContext.getSelectedPredicateSection();
        if (!UIScriptingEditorUtils.mayPredicateBeMovedTo(currentFilterComponent, aFilter)) {
                return;
        }
        // Both scripts run endMoving first, then send the tree a modify request with this link;
        // this one carries the target line.
        final Map<ParameterName, String> parameters = new HashMap<ParameterName, String>(1);
        parameters.put(MainParameterNames.ajaxTree_lineIndex, treeLineIndex);

        String onClick = "EBX_PredicateEditor.endMoving();";
        onClick += "EBX_PredicateEditor.modifyPredicate('" + getTreeName() + "', '" + builder.getRequestLinkEscaped(FSMFilters.EVENTS.ASF_endMove, parameters) + "');";

        // Icon-only with the move-above style, so it sits in the line's action area without a text
        // label.
        final UIButtonSpecJSAction moveAboveButton = new UIButtonSpecJSAction(UiMessages.get_UIViews_Hierarchy_Display_MoveTo(), onClick);
        moveAboveButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
        moveAboveButton.setCssClass(UICSSConstants.WORKSPACE.TREE.MOVE_ABOVE_BUTTON);
        builder.addButtonInRCA(moveAboveButton, aRichComponentAppender);
    }

    /**
     * Chooses the label by kind, checking in order: formula or literal, condition, instruction,
     * then predicate. Formula and atomic labels may be clickable HTML; the others are plain
     * localized text. The result is null for a logical part that is neither AND nor OR.
     */
    private final String getLineContent_forFilter(final XPsSpec spec,
                                                  final String lineId,
                                                  final ManagerContext managerContext,
                                                  final PredicateEditorContext predicateContext,
                                                  final UIBuilder builder ){
        String aLabel=null;
        final XPsSpec conditionComponentSpec = spec;
        // Formulas and literals are tested first; everything that reaches the final branch is cast
        // to XPsPredicateSpec.
        if( conditionComponentSpec.isFormula() || conditionComponentSpec.isLiteral() ){
            aLabel = getLineContent_forFormulaPredicate(conditionComponentSpec, lineId, predicateContext, builder);
        }
        else if(conditionComponentSpec.isCondition()){
            aLabel = builder.getMessageLocalized(ModelingMessages.get_Service_Script_Condition_Label());
        }
        else if(conditionComponentSpec.isInstruction()){
             // The instruction label depends on match(): one label for the true branch and another
             // for the false branch.
             aLabel = ((XPsInstructionSpec)conditionComponentSpec).match()?builder.getMessageLocalized(ModelingMessages.get_Service_Script_InstructionIfTrue_Label()):builder.getMessageLocalized(ModelingMessages.get_Service_Script_InstructionIfFalse_Label());              
        }
        else{
            XPsPredicateSpec predicateSpec=(XPsPredicateSpec)conditionComponentSpec;
            if( predicateSpec.isAtomic() ){
                aLabel = getLineContent_forAtomicPredicate((XPsAtomicPredicateSpec)predicateSpec, lineId, predicateContext, builder);
            }else{
                final XPsLogicalPredicateSpec logicalSpec = (XPsLogicalPredicateSpec)predicateSpec;
                // The NOT flag picks the negated wording; if both the AND and OR tests pass, the
                // OR label is the one kept.
                if(logicalSpec.isAndOperator()){
                    aLabel = logicalSpec.isNotOperator()
                                    ? builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_AndNot())
                                    : builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_And());
                }
                if(logicalSpec.isOrOperator()){
                    aLabel = logicalSpec.isNotOperator()
                                    ? builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_OrNot())
                                    : builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_Or());
                }
            }
        }
        return aLabel;
    }
    
    /**
     * Builds "node label, space, operator label", plus a space and the right part when the
     * operator needs one. Example: node "N", operator "OP" and non-numeric expression "E" give "N
     * OP 'E'"; with a numeric operator the quotes are left out.
     */
    private String getLineContent_forAtomicPredicate(final XPsAtomicPredicateSpec atomicPredicateSpec,
            										 final String lineId,	
            										 final PredicateEditorContext predicateContext,
            										 final UIBuilder builder) {
        String aLabel = "";
        final XPoAtomic operator = atomicPredicateSpec.getOperator();
        
        // Get node's label
        final String nodeLabel = predicateContext.getNodeLabel(atomicPredicateSpec.getPath(), builder.getLocale());

        // Append node's label
        aLabel += nodeLabel;
        aLabel += " ";

        // Operators with no right part end right after their label, with no trailing space.
        if (operator.isNoRightPartOperator()) {
            aLabel += operator.toLabel(builder.getLocale()); // We don't need a right part so "simply" write the operator
        } else {
            // Get the right part of predicate
            aLabel += operator.toLabel(builder.getLocale());
            aLabel += " ";
            final XPsExpressionSpec rightPart = atomicPredicateSpec.getRightPart();
            // A missing right part leaves the text ending in a space after the operator.
            if (rightPart != null) {
                final String xPathExpression = rightPart.toXPathExpression();
                if (operator.isNumeric()) {
                    aLabel += xPathExpression;
                } else {
                    aLabel += "'" + xPathExpression + "'";
                }
            }
        }
        // The label is HTML-escaped in both branches, but it becomes a link only on the current
        // tree when no move is in progress.
        if (!predicateContext.isMovingFilter() && predicateContext.isCurrentPredicate(getTreeName())) { // During moving predicates we can't click on it
            final EventName modifyEvent = FSMFilters.EVENTS.ASF_startModify_criterion;
            // The link opens a medium popup on the modify-criterion event with this line's index.
            // Double quotes in the JavaScript are turned into HTML quotes so they cannot close the
            // href attribute early.
            aLabel = "<a href=\"Javascript:"+ TextUtils.replaceDoubleQuoteByHtmlQuote(UIInternalPopupFactory.getMediumSize(builder.getRequestLink(modifyEvent) + "&" + MainParameterNames.ajaxTree_lineIndex.getName() + "=" + lineId))+"\">" + ValueToHTMLEscaping.INNER_HTML.escape(aLabel) + "</a>"; 
        } else {
            aLabel = ValueToHTMLEscaping.INNER_HTML.escape(aLabel);
        }
        return aLabel;
    }
    
    /**
     * Builds "Value : expression" with the expression HTML-escaped. Unlike atomic labels, it
     * checks only whether a move is in progress, not whether this tree is current, before adding
     * the link to the modify-formula popup.
     */
    private String getLineContent_forFormulaPredicate(final XPsSpec formulaSpec,
    												  final String lineId,
    													final PredicateEditorContext predicateContext,
    													final UIBuilder builder) {
        String aLabel = "";
        // The opening anchor and the closing anchor below use the same test, so the tags always
        // match.
        if (!predicateContext.isMovingFilter()) { // During moving predicates we can't click on it
            final Map<ParameterName, String> params = new HashMap<ParameterName, String>();
            params.put(MainParameterNames.ajaxTree_lineIndex, lineId);
            aLabel += "<a href=\"Javascript:" + TextUtils.replaceDoubleQuoteByHtmlQuote(UIInternalPopupFactory.getMediumSize(builder.getRequestLink(FSMFilters.EVENTS.ASF_startModify_formula, params))) + "\">";
        }   
        // The localized word comes first, then " : ", then the escaped XPath text of the formula.
        aLabel += builder.getMessageLocalized(ModelingMessages.get_Service_Script_Value_Label());
        aLabel += " : ";
        aLabel += ValueToHTMLEscaping.INNER_HTML.escape(formulaSpec.toXPathExpression());
        if (!predicateContext.isMovingFilter()) {
            aLabel += "</a>";
        }
        return aLabel;
    }

}
