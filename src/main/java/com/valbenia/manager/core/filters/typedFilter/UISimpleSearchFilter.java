/*
 * Renders an editable table filter in which the user builds a tree of criteria grouped in nested
 * AND/OR logical blocks, and turns that tree into an XPath predicate that filters the table.
 * Nearly all state lives in the shared SimpleSearchFilterContext: the wrapper tree, the current
 * and original specs, and the mode flags. This class keeps only a few display flags. addForEdit
 * writes the form HTML, the node selector, the save panel and the page JavaScript.
 * handlePrevalidate checks each criterion's input and rebuilds the spec, and handleApply rebuilds
 * and validates the spec and then installs it as the table's predicate filter. Reset either clears
 * the tree or rebuilds it from the persisted original spec.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.xpath.XPathPredicateFactory;
import com.onwbp.adaptation.xpath.XPathPredicateFilter;
import com.onwbp.adaptation.xpath.XPsLogicalPredicateSpec;
import com.onwbp.adaptation.xpath.XPsLogicalType;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import org.jaxen.SimpleVariableContext;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.predicateeditor.PredicateContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.filters.predicateeditor.SSFRootWrapperSerializer;
import com.valbenia.manager.core.filters.predicateeditor.SimpleSearchFilterContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.Path;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.UITableFilterContextBridge;
import com.valbenia.ui.UITableFilterEnablingComponents;
import com.valbenia.ui.UITableFilterRequestContext;
import com.valbenia.ui.UITableFilterResponseContext;
import com.valbenia.ui.dynamictyping.typedfilter.UISimpleFilterCriterionHelper;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class UISimpleSearchFilter extends UITableFilter implements UITableFilterEnablingComponents
{
    /**
     * These ids and CSS classes are taken from the helper so that the markup written here matches
     * the markup and JavaScript the helper writes; the generated scripts find elements by these
     * names plus "_" and the wrapper ID.
     */
    private static final String SIMPLE_SEARCH_FILTER = UISimpleFilterHelper.SIMPLE_SEARCH_FILTER;
    private static final String SSF_CRITERIA_LIST = UISimpleFilterHelper.SSF_CRITERIA_LIST;
    private static final String SSF_CRITERION = UISimpleFilterHelper.SSF_CRITERION;
    private static final String SSF_NODE_SELECTOR_LIST = UISimpleFilterHelper.SSF_NODE_SELECTOR_LIST;
    private static final String SSF_LOGICAL_BLOCK = UISimpleFilterHelper.SSF_LOGICAL_BLOCK;
    /**
     * Local class for the static block title, which is written only when not in advanced mode and
     * the root block has children.
     */
    private static final String SSF_LOGICAL_BLOCK_TITLE = "SimpleSearchFilterlogicalBlockTitle";
    private static final String SSF_NODE_SELECTOR = UISimpleFilterHelper.SSF_NODE_SELECTOR;
    private static final String SSF_NODE_SELECTOR_LIST_CONTAINER = UISimpleFilterHelper.SSF_NODE_SELECTOR_LIST_CONTAINER;
    private static final String SSF_SAVE_PANEL = UISimpleFilterHelper.SSF_SAVE_PANEL;
    private static final String SSF_SAVE_PANEL_TITLE = UISimpleFilterHelper.SSF_SAVE_PANEL_TITLE;

    /**
     * Reference to the context supplied by the caller; all filter state is read from and written
     * to it, so other holders of the same context see every change.
     */
    private final SimpleSearchFilterContext context;
    /**
     * Computed by initSearchableNodesList during addForEdit; false until the filter has been
     * rendered at least once.
     */
    private boolean hasSearchableNodes;
    /**
     * Set by every addForEdit call, including the no-fields early return, and cleared only by
     * resetHasBeenDisplayed.
     */
    private boolean hasBeenDisplayed;
    /**
     * Set when a criterion is removed and cleared at the start of handleApply; while set,
     * hasFilterToApply returns true even if no spec exists, so removing a criterion still leads to
     * an apply.
     */
    private boolean hasUnregisteredCriterion;

    public boolean hasBeenDisplayed()
    {
        return this.hasBeenDisplayed;
    }

    public boolean hasSearchableNodes()
    {
        return hasSearchableNodes;
    }

    public UISimpleSearchFilter(SimpleSearchFilterContext context)
    {
        this.context = context;
    }

    /**
     * Falls back when the inherited label is missing or formats to an empty string in the given
     * locale. If a current spec exists, its XPath text is shown as an info message; otherwise the
     * "value null" message is used. A non-empty label is returned unchanged.
     */
    public UserMessage getLabel(Locale aLocale)
    {
        UserMessage label = super.getLabel();
        if (label != null)
        {
            if (StringUtils.isEmpty(label.formatMessage(aLocale)))
            {
                XPsSpec simpleFilterXPsSpec = this.context.getSimpleFilterXPsSpec();
                if (simpleFilterXPsSpec == null)
                {
                    label = CommonMessages.get_Adaptation_Node_ValueNull();
                }
                else
                {
                    label = UserMessage.createInfo(simpleFilterXPsSpec.toXPathExpression());
                }
            }
        }
        else
        {
            label = CommonMessages.get_Adaptation_Node_ValueNull();
        }
        return label;
    }

    public CustomViewKey getSimpleFilterPerspectiveKey()
    {
        return this.context.getViewKey();
    }

    /**
     * A filter counts as persisted exactly when the context has a view key; handleReset uses this
     * to choose between clearing the tree and reloading the original spec.
     */
    public boolean isPersistedFilter()
    {
        return this.context.getViewKey() != null;
    }

    public String getFilterWrapperID()
    {
        return this.context.getFilterWrapperID();
    }

    /**
     * Displays the filter: creates the HTML form allowing the user to add criteria and logical blocks, and to save the filter.
     */
    public void addForEdit(TNode tableOccurrenceRootNode, UIBuilder builder)
    {
        // Set before anything else, so the filter counts as displayed even when the "no fields"
        // warning is shown instead of the form.
        hasBeenDisplayed = true;
        endModificationMode();
        // The root node is stored before the predicate context is registered, so later calls that
        // read the context see the table being rendered.
        this.context.setTableOccurrenceRootNode(tableOccurrenceRootNode);
        ManagerContext mgrContext = ManagerContext.getManagerContext(builder);
        PredicateEditorContext predicateEditorContext = mgrContext.getPredicateEditorContext();
        final String filterIndexInList = this.getFilterWrapperID();
        // Registers this context under the wrapper ID; pushCurrentSpecInContext later looks it up
        // by the same ID to hand it the rebuilt predicate.
        predicateEditorContext.addPredicateContextIfNeeded(filterIndexInList, this.context);

        // Hidden submit button named requestID. The generated _submitSSF script puts the requested
        // operation into its value and clicks it, so the form posts requestID=operation; tabindex
        // -1 keeps it out of keyboard navigation.
        final String submitFilterInputID = "submitFilter_" + this.getFilterWrapperID();
        builder.add("<button class=\"ebx_HiddenDefaultSubmitButton\" id=\"").add(submitFilterInputID); //$NON-NLS-1$
        builder.add("\" value=\"\""); //$NON-NLS-1$
        builder.add(" name=\"requestID\""); //$NON-NLS-1$
        builder.add(" tabindex=\"-1\""); //$NON-NLS-1$
        builder.add(" type=\"submit\">"); //$NON-NLS-1$
        builder.add(submitFilterInputID);
        builder.add("</button>"); //$NON-NLS-1$

        // Outer container, id SIMPLE_SEARCH_FILTER + "_" + wrapper ID; it is closed at the end of
        // the selector, or inside the early-return branch below.
        builder.add("<div id=\"").add(this.SIMPLE_SEARCH_FILTER + "_" + filterIndexInList).add("\" class=\"").add(SIMPLE_SEARCH_FILTER).add(" ")
                .add(UICSSClasses.SMALL_FORM_BUTTONS).add("\">");

        // Must run before the check below, because it is what sets hasSearchableNodes.
        initSearchableNodesList(tableOccurrenceRootNode, builder);

        // if SearchableNodeList is empty, the filter is empty.
        if (!this.hasSearchableNodes)
        {
            // Writes the warning and closes the outer div before returning, so in this case no
            // criteria list, save panel, hidden index input or scripts are written by this call.
            builder.add("<div class=\"").add(UICSSCatalog.WARNING).add("\">");
            builder.add(UiMessages.get_UITableEditor_Filter_Search_FilterHasNoFields());
            builder.add("</div>");
            builder.add("</div>");
            return;
        }

        // The hidden index input carries the wrapper ID, so a posted form identifies which filter
        // on the page it belongs to.
        builder.add("<input type=\"hidden\" name=\"").add(FSMFilters.PARAMETERS.tableFilterIndex.getName()).add("\" value=\"")
                .add(getFilterWrapperID()).add("\" />");

        // Main list of criteria, containing the filtering logic
        builder.add("\t<div id=\"").add(this.SSF_CRITERIA_LIST + "_" + filterIndexInList).add("\" class=\"").add(SSF_CRITERIA_LIST).add("\">");

        // node wrapping the filter
        SSFLogicalBlockWrapper rootWrapper = getSsfWrapperRoot();

        // The root block is written as a div with the logical-block class; the remove-all script
        // deletes only fieldset blocks, so this root container survives a remove-all.
        builder.add("\t<div id=\"").add(rootWrapper.getId()).add("\" class=\"").add(UISimpleFilterHelper.SSF_LOGICAL_BLOCK).add("\">");

        // In advanced mode the root shows a title whose block type can be changed. In simple mode
        // a fixed title naming the block type is shown, but only when the root already holds
        // children.
        if (this.isAdvancedMode())
        {
            // adds the block type change box
            UISimpleFilterHelper.addChangeableBlockTitle(rootWrapper, filterIndexInList, this.isAdvancedMode(), builder);
        }
        // visually groups the criteria of the filter
        else if ((rootWrapper.getChildren() != null) && (!rootWrapper.getChildren().isEmpty()))
        {
            String title = UISimpleFilterHelper.getLogicalBlockTitle(rootWrapper.getBlockType(), builder);

            builder.add("<div class=\"").add(SSF_LOGICAL_BLOCK_TITLE).add("\">");//$NON-NLS-1$
            builder.add(title);
            builder.add("</div>");
        }
        // add blocks recursively
        boolean isForDisplay = false;
        // Passing false for isForDisplay asks the helper for the editable rendering of every
        // nested block and criterion.
        UISimpleFilterHelper.addBlocks(rootWrapper, isForDisplay, this.context.getFilterWrapperID(), builder);
        // Closes the root block div and then the criteria list div, in that order.
        builder.add("\t</div>");
        builder.add("\t</div>");

        // complete the form with the criteria choice list
        addCriteriaSelector(tableOccurrenceRootNode, builder, getFilterWrapperID());
        builder.add("</div>");

        // add the save panel
        addSavePanel(builder);
        addJavaScript(builder);
        addJSConstants(builder);
    }

    @Override
    public void addForEdit(UITableFilterResponseContext aResponse)
    {
        UIBuilder builder = UITableFilterContextBridge.getBuilder(aResponse);
        // The response node's table occurrence root is cast to TNode so the two-argument
        // addForEdit can use the schema tree.
        TNode tableOccurrenceRootNode = (TNode) aResponse.getNode().getTableOccurrenceRootNode();
        this.addForEdit(tableOccurrenceRootNode, builder);
    }

    /**
     * The panel id SSF_SAVE_PANEL + "_" + wrapper ID is the one the deploy and withdraw scripts
     * look up to show and hide it.
     */
    private void addSavePanel(UIBuilder builder)
    {
        builder.add("<div");
        builder.add(" id=\"").add(SSF_SAVE_PANEL).add("_").add(this.getFilterWrapperID()).add("\"");//$NON-NLS-1$
        builder.add(" class=\"").add(SSF_SAVE_PANEL).add("\">");//$NON-NLS-1$
        addSaveBlockContent(builder);
        builder.add("</div>");
    }

    private void addSaveBlockContent(UIBuilder tableBuilder)
    {
        ManagerContext mgrContext = ManagerContext.getManagerContext(tableBuilder);
        // A child builder with the predicate-context path pushed, so that the validation context
        // resolves the label node relative to the predicate editor's data.
        UIBuilder saveBuilder = new UIBuilder(tableBuilder);
        saveBuilder.pushCurrentPath(PredicateEditorContext._predicateContextPath);
        ValidationContext validationContext = saveBuilder.getValidationContext();

        TNode saveBeanNode = validationContext.getTNode(PredicateEditorContext._simpleFilter_label_Path);

        saveBuilder.add("<div");
        saveBuilder.add(" class=\"").add(UICSSClasses.COLORED_BACKGROUND).add(" ").add(SSF_SAVE_PANEL_TITLE).add("\">");
        saveBuilder.add(UiMessages.get_UIPredicateEditor_SimpleFilter_SaveAs_Title());
        saveBuilder.add("</div>");
        // The parameter name includes the wrapper ID, so several filters on one page each get
        // their own label field.
        ParameterName SSFSaveBeanParameterName = ParameterName.forName("$SSF_saveBeanLabel" + "_" + getFilterWrapperID());
        // Asks the UI policy for an editor of the label node, using the best-matching widget for
        // that path, and renders it into the child builder.
        mgrContext.getUIPolicy().getUIEditor(saveBeanNode, SSFSaveBeanParameterName,
                MdwBestMatchingWidget.newInstance(PredicateEditorContext._simpleFilter_label_Path), null, saveBuilder).doResponse(saveBuilder);
        saveBuilder.add_cr();
        // The child builder's JavaScript and JS-extension buffers are copied into the table
        // builder's buffers, so the label editor's scripts are added to the page scripts.
        tableBuilder.addJS(saveBuilder.getJSBufferContent());
        tableBuilder.addJSExtension(saveBuilder.getJSExtensionBufferContent());
    }

    @Override
    public void handleApply(UITableFilterRequestContext aContext)
    {
        // Cleared first so that a pending removal triggers only one apply.
        this.hasUnregisteredCriterion = false;

        // An empty tree clears the spec and sets no table filter, which leaves the table
        // unfiltered.
        if (this.context.isSSFWrapperRootEmpty())
        {
            this.context.setSimpleFilterXPsSpec(null);
            return;
        }

        UIBuilder builder = UITableFilterContextBridge.getBuilder(aContext);
        SSFLogicalBlockWrapper rootWrapper = getSsfWrapperRoot();
        // Null is passed as the current spec, so the root block builds its own logical spec of its
        // own block type.
        XPsSpec builtXPsSpec = buildSpecFromLogicalBlock(rootWrapper, null, builder);
        boolean isValidSpec = pushCurrentSpecInContext(builtXPsSpec, builder);
        if (isValidSpec)
        {
            String xPathExpression = builtXPsSpec.toXPathExpression();

            // The XPath expression can refer to the $locale variable; it is bound here to the
            // session locale when the predicate is created.
            SimpleVariableContext xpathParameters = new SimpleVariableContext();
            xpathParameters.setVariableValue("locale", builder.getSession().getLocale());

            // The predicate is built against the manager context's selected node, with the
            // variable context above, and installed as this request's table filter.
            aContext.setTableFilter(
                    XPathPredicateFactory.create(xPathExpression,
                            ManagerContext.getManagerContext(UITableFilterContextBridge.getBuilder(aContext)).getSelectedTNode(), xpathParameters));
        }
    }

    /**
     * Returns true once a spec with at least one child yields non-empty XPath text; a null spec, a
     * spec without children or a blank expression clears the context spec and returns false. On
     * success the registered predicate context is reset and given the context's spec.
     */
    private boolean pushCurrentSpecInContext(XPsSpec specToPush, UIBuilder builder)
    {
        if ((specToPush != null) && (!specToPush.getChildren().isEmpty()))
        {
            String xPathExpression = specToPush.toXPathExpression();
            if (StringUtils.isEmpty(xPathExpression))
            {
                this.context.setSimpleFilterXPsSpec(null);
                return false;
            }
            // tests the validity of the predicate. It throws an exception if not.
            if (XPathPredicateFilter.validPredicateOrThrowXPathException(xPathExpression))
            {
                this.context.setSimpleFilterXPsSpec(specToPush);
            }
            ManagerContext mgrContext = ManagerContext.getManagerContext(builder);
            PredicateEditorContext predicateEditorContext = mgrContext.getPredicateEditorContext();
            // The lookup uses the wrapper ID registered in addForEdit; if no predicate context is
            // registered, only the filter context is updated.
            PredicateContext predicateContext = predicateEditorContext.getPredicateContext(this.context.getFilterWrapperID());
            if (predicateContext != null)
            {
                predicateContext.resetPredicate();
                predicateContext.setPredicate(this.context.getSimpleFilterXPsSpec());
            }
            return true;
        }
        this.context.setSimpleFilterXPsSpec(null);
        return false;
    }

    /**
     * Builds a spec from a block. Criteria are gathered into one logical spec of the block's type,
     * and nested non-empty blocks are added as children. Example: root AND with children c1, block
     * B (OR with c2, c3), c4. B returns OR{c2,c3}, which is attached to the root spec; c1 and c4
     * go into a temporary AND{c1,c4}, which is attached last: AND{OR{c2,c3}, AND{c1,c4}}. With
     * criteria only, the temporary spec itself is returned.
     */
    public XPsSpec buildSpecFromLogicalBlock(SSFLogicalBlockWrapper wrapper, XPsSpec currentXPsSpec, UIBuilder builder)
    {
        // This new spec is used whenever currentXPsSpec is null, which is the case at the top
        // level and for each nested block.
        XPsLogicalPredicateSpec predicateSpec = new XPsLogicalPredicateSpec(wrapper.getBlockType());
        if (currentXPsSpec == null)
        {
            currentXPsSpec = predicateSpec;
        }
        TreeMap<String, AbstractSSFWrapper> blocks = wrapper.getChildren();
        // A block with no children map returns an empty logical spec of its own type, or the spec
        // that was passed in.
        if (blocks == null)
        {
            return currentXPsSpec;
        }
        XPsSpec tempSpec = null;

        // iterates over the children of this logical block
        for (AbstractSSFWrapper child : blocks.values())
        {
            if (!child.isLogical())
            {
                if (tempSpec == null)
                {
                    // a logical block is empty by default (until it encounters one criterion)
                    tempSpec = new XPsLogicalPredicateSpec(wrapper.getBlockType());
                }

                TypedFilterCriterion tObject = ((SSFCriterionWrapper) child).getFilterObject();

                // A criterion whose buildAtomicPredicate returns null adds nothing. If every
                // criterion returns null, the temporary spec stays empty and is dropped below.
                XPsSpec xpaPredicateSpec = tObject.buildAtomicPredicate(builder);
                if (xpaPredicateSpec != null)
                {
                    tempSpec.addChild(xpaPredicateSpec);
                }
            }
            else
            {
                // add children recursively
                if (child.hasChildren())
                {
                    XPsSpec childBlockSpec = buildSpecFromLogicalBlock((SSFLogicalBlockWrapper) child, null, builder);

                    // The recursive call builds the nested block's own spec with its own logical
                    // type. Only a non-empty result is attached.
                    if (!childBlockSpec.getChildren().isEmpty())
                    {
                        currentXPsSpec.addChild(childBlockSpec);
                    }
                }
            }
        }

        // if the temp predicate spec is empty, it doesn't add it to the current spec child list
        if ((tempSpec != null) && ((!tempSpec.isLogical()) || (!tempSpec.getChildren().isEmpty())))
        {
            // depending if we are in a leaf or in a node, we can add just the logical predicate or we have
            // to create one
            if (currentXPsSpec.getChildren().isEmpty())
            {
                currentXPsSpec = tempSpec;
            }
            else
            {
                currentXPsSpec.addChild(tempSpec);
            }
        }
        return currentXPsSpec;

    }

    /**
     * For a filter that is not persisted, both the spec and the wrapper tree are cleared. For a
     * persisted filter, the tree and spec are rebuilt from the original saved spec.
     */
    public void handleReset(TNode tableNode)
    {
        if (!this.isPersistedFilter())
        {
            this.context.setSimpleFilterXPsSpec(null);
            this.context.clearRootWrapper();
        }
        else
        {
            resetToOriginalPersistedFilterState(tableNode, this.context.getParentContext());
        }
    }

    @Override
    public void handleReset()
    {
        // Uses the table node stored in the context, as this overload gets no node from its
        // caller.
        handleReset((TNode) this.context.getCurrentTableNode());
    }

    /**
     * If no original spec exists, an empty AND spec becomes the original. The current spec is set
     * to that same instance, so isResetButtonEnabled returns false afterwards. The wrapper tree is
     * then deserialized from the original spec against the session's selected table; the original
     * must therefore be an XPsPredicateSpec, or the cast fails.
     */
    public void resetToOriginalPersistedFilterState(TNode tableNode, ManagerContext mgrContext)
    {
        if (this.context.getSimpleFilterOriginalSpec() == null)
        {
            this.context.setSimpleFilterOriginalSpec(new XPsLogicalPredicateSpec(new XPsLogicalType(XPsLogicalType.L_AND)));
        }

        this.context.setSimpleFilterXPsSpec(this.context.getSimpleFilterOriginalSpec());
        SSFRootWrapperSerializer instance = SSFRootWrapperSerializer.getInstance();
        SSFLogicalBlockWrapper ssfWrapperRoot = instance.read(mgrContext.getHesSessionSelection().getSelectedTable(),
                (XPsPredicateSpec) this.context.getSimpleFilterOriginalSpec(), getFilterWrapperID(), mgrContext);
        this.context.setSsfWrapperRoot(ssfWrapperRoot);
    }

    public void resetToOriginalPersistedFilterState(ManagerContext mgrContext)
    {
        resetToOriginalPersistedFilterState((TNode) this.context.getCurrentTableNode(), mgrContext);
    }

    @Override
    public void handlePrevalidate(UITableFilterRequestContext aContext)
    {
        // Only the builder is needed; the criteria are checked and the spec rebuilt through
        // prevalidateFilter.
        UIBuilder builder = UITableFilterContextBridge.getBuilder(aContext);
        // validates the filter and constructs the criteria
        this.prevalidateFilter(builder);
    }

    /**
     * Called in {@link #handlePrevalidate(UITableFilterRequestContext)}. Validates the filter, then updates the predicate context and context.
     * 
     * @param builder
     *            the UIBuilder of the page
     * @return the current state of the predicate constructed from the wrappers
     */
    public XPsSpec prevalidateFilter(UIBuilder builder)
    {
        SSFLogicalBlockWrapper rootWrapper = getSsfWrapperRoot();
        // Criterion inputs are prevalidated before the spec is built, so the spec reflects the
        // values just submitted.
        this.prevalidateLogicalBlock(rootWrapper, builder);

        XPsSpec builtXPsSpec = buildSpecFromLogicalBlock(rootWrapper, null, builder);

        // The result of the push is ignored; the built spec is returned even when the push
        // rejected it and cleared the context spec.
        pushCurrentSpecInContext(builtXPsSpec, builder);

        return builtXPsSpec;
    }

    /**
     * Visits only the direct children of the given block, in key order. For each criterion it
     * prevalidates the TO_STEP input of the criterion bean, under the bean key held in the manager
     * context, and then rebuilds its atomic predicate; logical children are skipped.
     */
    public void prevalidateLogicalBlock(SSFLogicalBlockWrapper logicalWrapper, UIBuilder builder)
    {

        TreeMap<String, AbstractSSFWrapper> blocks = logicalWrapper.getChildren();
        if (blocks == null)
        {
            return;
        }
        for (Map.Entry<String, AbstractSSFWrapper> entry : blocks.entrySet())
        {
            AbstractSSFWrapper childBlock = entry.getValue();
            // only criteria are prevalidated
            if (!childBlock.isLogical())
            {
                TypedFilterCriterion tObj = ((SSFCriterionWrapper) childBlock).getFilterObject();

                UITableFilterContextBridge.prevalidateInputForProperty(TypedFilterCriterion.TO_STEP, tObj, tObj.getBeanKeyInManagerContext(),
                        builder);

                // The returned predicate is discarded; only the call's effect on the criterion
                // matters here.
                tObj.buildAtomicPredicate(builder);
            }
        }
    }

    @Override
    public boolean hasFilterToApply()
    {
        // True when a spec is set or a criterion was removed since the last apply, so clearing the
        // last criterion still produces an apply that removes the filter.
        return (this.context.getSimpleFilterXPsSpec() != null) || this.hasUnregisteredCriterion;
    }

    public void registerUITypedObject(AbstractSSFWrapper filterBuilder)
    {
        // The context decides which logical wrapper receives the new criterion.
        this.context.addCriterionToLogicalWrapper(filterBuilder);
    }

    /**
     * Removes the SSFWrapper in the TreeList made of SSFWrappper
     * 
     * @param wrapper
     *            the logical block containing the criterion
     * @param filterId
     *            the identifier of the criterion
     * @return the SSFCriterionWrapper unregistered
     */
    public SSFCriterionWrapper unregisterUITypedObject(SSFLogicalBlockWrapper wrapper, String filterId)
    {
        // Marked before removal so the next apply runs even if the context returns no wrapper for
        // this id.
        this.hasUnregisteredCriterion = true;
        return this.context.unregisterSSFCriterionWrapper(wrapper, filterId);
    }

    /**
     * An unknown block id is ignored. Otherwise the criteria inside the block, and in its nested
     * blocks, are unregistered first, and then the block is removed from its parent's children by
     * its id.
     */
    public void unregisterLogicalBlockWithId(String logicalBlockId, UIBuilder builder)
    {
        SSFLogicalBlockWrapper wrapper = this.getLogicalBlockWrapper(logicalBlockId);
        if (wrapper == null)
        {
            return;
        }
        unregisterLogicalBlockCriteria(wrapper, builder);
        // The block is cast to SSFLogicalBlockWrapper through its parent reference; this path is
        // meant for nested blocks, which have a parent.
        SSFLogicalBlockWrapper parentWrapper = (SSFLogicalBlockWrapper) wrapper.getParent();
        parentWrapper.unregisterSSFWrapper(wrapper.getId());
    }

    private SSFLogicalBlockWrapper getLogicalBlockWrapper(String logicalBlockId)
    {
        return this.context.getLogicalBlockWrarpper(this.context.getSsfWrapperRoot(), logicalBlockId);
    }

    /**
     * Depth-first removal. A block without a children map removes itself from its parent.
     * Otherwise the children map is walked with its iterator, so entries can be removed during the
     * walk without a ConcurrentModificationException.
     */
    private void unregisterLogicalBlockCriteria(SSFLogicalBlockWrapper wrapper, UIBuilder builder)
    {
        TreeMap<String, AbstractSSFWrapper> blocks = wrapper.getChildren();
        // an empty block is removed from its parent
        if (blocks == null)
        {
            if (wrapper.getParent() != null)
            {
                wrapper.getParent().getChildren().remove(wrapper.getId());
            }
            return;
        }
        else
        {
            Iterator<AbstractSSFWrapper> iter = blocks.values().iterator();
            while (iter.hasNext())
            {
                AbstractSSFWrapper childBlock = iter.next();
                // if the child is a criterion
                if (!childBlock.isLogical())
                {
                    // A criterion is removed, and its prevalidating component unregistered by
                    // parameter name, only if the context returns a wrapper for its id; otherwise
                    // it stays in the map.
                    SSFCriterionWrapper removedTypedCriterion = getCriterionToUnregister(wrapper, childBlock.getId());
                    if (removedTypedCriterion != null)
                    {
                        // unregisters the PrevalidatingComponent
                        builder.unregisterPrevalidatingComponent(removedTypedCriterion.getParameterName());
                        // removes the wrapper from the iterator
                        iter.remove();
                    }
                }
                else
                // if the child is a logical block
                {
                    // Nested blocks are emptied first and are then removed through the iterator
                    // whether or not they had children.
                    if (((SSFLogicalBlockWrapper) childBlock).getChildren() != null)
                    {
                        unregisterLogicalBlockCriteria((SSFLogicalBlockWrapper) childBlock, builder);
                    }
                    iter.remove();
                }
            }
        }
    }

    private SSFCriterionWrapper getCriterionToUnregister(SSFLogicalBlockWrapper wrapper, String id)
    {
        return this.context.getSSFCriterionWrapperToUnregister(wrapper, id);
    }

    /**
     * Removes all the registered UITypedObject and the related wrapper in logical wrappers. Recursive through logical blocks.
     */
    void unregisterAllUITypedObject(UIBuilder builder)
    {
        // Unregisters every criterion component, then clears the root. The predicate and the
        // current spec are both set to one new empty AND spec, so they are the same instance
        // afterwards.
        SSFLogicalBlockWrapper rootWrapper = getSsfWrapperRoot();
        unregisterLogicalBlockCriteria(rootWrapper, builder);
        this.context.clearRootWrapper();
        XPsSpec emptyPredicate = new XPsLogicalPredicateSpec(new XPsLogicalType(XPsLogicalType.L_AND));
        this.context.setPredicate(emptyPredicate);
        this.context.setSimpleFilterXPsSpec(emptyPredicate);
    }

    /**
     * Adds the selector of the node to filter on, which loads the matching criterion when a node is chosen.
     */
    private void addCriteriaSelector(TNode tableOccurrenceRootNode, UIBuilder builder, String identifier)
    {
        // The onchange handler splices the chosen option into a quoted JS string. For example,
        // with url U, parameters P and F and wrapper ID 7, jsActionUrl becomes
        // U&P='+this.value+'&F=7, so the browser concatenates the selected node path into the URL
        // at the moment of the change.
        String url = builder.getRequestLink(FSMFilters.EVENTS.SSF_create_criterion);
        String selectedCriterionParam = FSMFilters.PARAMETERS.SSF_CriterionNodePath.getName();
        String filterIdParam = FSMFilters.PARAMETERS.tableFilterIndex.getName();
        String selectedCriterion = "this.value";
        String jsActionUrl = url + "&" + selectedCriterionParam + "='+" + selectedCriterion + "+'&" + filterIdParam + "=" + this.getFilterWrapperID();
        // The loader receives the built URL, the selected value and the identifier; blur() removes
        // focus from the select after the load starts.
        String jsAction = "AJAXSimpleFilterCriterionDisplay.loadCriterionFilter('" + jsActionUrl + "', " + selectedCriterion + ", '" + identifier
                + "'); this.blur();";

        builder.add("<div id=\"").add(SSF_NODE_SELECTOR + "_" + identifier).add("\" class=\"").add(SSF_NODE_SELECTOR).add("\">");
        builder.add("\t<div id=\"").add(this.SSF_NODE_SELECTOR_LIST_CONTAINER + "_" + identifier).add("\" class=\"")
                .add(SSF_NODE_SELECTOR_LIST_CONTAINER).add("\" >");
        builder.add("\t\t<select id=\"").add(this.SSF_NODE_SELECTOR_LIST + "_" + identifier).add("\" name=\"")
                .add(this.SSF_NODE_SELECTOR_LIST + "_" + identifier).add("\" class=\"").add(SSF_NODE_SELECTOR_LIST)
                .add("\" onchange=\"" + jsAction + "\">");
        String firstChoice = builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_AddCriterion());
        // The placeholder option is selected and hidden, with the literal value "null", so picking
        // any real node is a change that fires onchange.
        builder.add("\t\t<option value=\"").add("null").add("\"").add(" selected=\"on\" style=\"display:none;\">")
                .add(firstChoice).add("</option>");

        ManagerContext mgrContext = ManagerContext.getManagerContext(builder);
        // The same searchable-node query as in initSearchableNodesList, so the options match the
        // check that decided whether the form is shown.
        List<TNode> searchableNodes = UISimpleFilterHelper.getSearchableNodesList(tableOccurrenceRootNode, false, mgrContext);
        for (TNode searchableNode : searchableNodes)
        {
            // renders the list of eligible nodes.
            boolean isNodeComplex = searchableNode.isComplex();
            Path searchableNodePath = searchableNode.getPathInAdaptation();

            builder.add("\t\t<option value=\"").add(searchableNodePath.format()).add("\"");
            // Complex nodes are listed but disabled, so they appear in the list but cannot be
            // chosen as a criterion.
            if (isNodeComplex)
            {
                builder.add(" disabled=\"disabled\"");
            }
            builder.add(">");
            // Indents each option by one unit per path level below the first. A node whose path
            // getSize() is 3 gets two units of four non-breaking spaces each.
            for (int i = 0; i < searchableNodePath.getSize() - 1; i++)
            {
                builder.add("&nbsp; &nbsp; ");
            }
            // The schema label, or the node name when there is no label, is added through
            // addSafeInnerHTML rather than as raw markup.
            builder.addSafeInnerHTML(builder.getDisplayPolicy().getSchemaNodeLabelOrName(searchableNode));
            builder.add("</option>");
        }
        builder.add("\t\t</select>");
        builder.add("\t</div>");
        builder.add("</div>");
    }

    private void initSearchableNodesList(TNode tableOccurrenceRootNode, UIBuilder builder)
    {
        ManagerContext mgrContext = ManagerContext.getManagerContext(builder);
        List<TNode> searchableNodes = UISimpleFilterHelper.getSearchableNodesList(tableOccurrenceRootNode, false, mgrContext);
        // Only the count matters here; the list itself is fetched again when the selector is
        // written.
        this.hasSearchableNodes = searchableNodes.size() > 0;
    }

    /**
     * Adds the Javascript functions used by the filter.
     */
    private void addJavaScript(UIBuilder builder)
    {
        // Most generated function names start with the wrapper ID so several filters can share a
        // page; the remove-all functions and the helpers' functions use fixed names.
        addJSSimpleFilterSubmit(builder);
        addJSDeploySavePanel(builder);
        addJSWithdrawSavePanel(builder);
        addAjaxFunctionSimpleFilterRemoveAll(builder);
        UISimpleFilterHelper.addAjaxFunctionsCommon(builder);
        UISimpleFilterCriterionHelper.addJSSimpleFilterAdditionalFunctions(builder);
    }

    /**
     * The generated function shows the save panel (height auto, opacity 1), hides the filter block
     * footer, shows the save buttons panel and makes the save button the default submit. It
     * expects elements with the ids built here, "<id>_saveButton" and "<id>_saveButtonsPanel",
     * which are not written by this method.
     */
    private void addJSDeploySavePanel(UIBuilder builder)
    {
        String blockFooterId = UICSSConstants.WORKSPACE.TABLE.FILTER.BLOCK_FOOTER + "_" + this.getFilterWrapperID();
        String savePanelId = SSF_SAVE_PANEL + "_" + this.getFilterWrapperID();
        String submitButtonId = getFilterWrapperID() + "_saveButton";
        String saveButtonsPanelId = getFilterWrapperID() + "_saveButtonsPanel";

        builder.addJS("function ").addJS(this.getFilterWrapperID()).addJS("_deploySavePanel() {");//$NON-NLS-1$

        builder.addJS("	var savePanel = document.getElementById(\"").addJS(savePanelId).addJS("\");");//$NON-NLS-1$ //$NON-NLS-2$
        builder.addJS("	savePanel.style.height = \"auto\";");//$NON-NLS-1$
        builder.addJS("	savePanel.style.opacity = \"1\";");//$NON-NLS-1$
        builder.addJS("	var blockFooter = document.getElementById(\"").addJS(blockFooterId).addJS("\");");//$NON-NLS-1$ //$NON-NLS-2$
        builder.addJS("	blockFooter.style.display = \"none\";");//$NON-NLS-1$
        builder.addJS("	var saveButtonsPanel = document.getElementById(\"").addJS(saveButtonsPanelId).addJS("\");");//$NON-NLS-1$ //$NON-NLS-2$
        builder.addJS("	saveButtonsPanel.style.display = \"block\";");//$NON-NLS-1$

        builder.addJS("	EBX_ButtonUtils.setSubmitButtonAsDefault(\"").addJS(submitButtonId).addJS("\");");
        builder.addJS("}");//$NON-NLS-1$
    }

    /**
     * Undoes the deploy step: collapses the panel to height 0 and opacity 0, shows the footer,
     * hides the save buttons and makes the apply button the default submit again.
     */
    private void addJSWithdrawSavePanel(UIBuilder builder)
    {
        String blockFooterId = UICSSConstants.WORKSPACE.TABLE.FILTER.BLOCK_FOOTER + "_" + this.getFilterWrapperID();
        String savePanelId = SSF_SAVE_PANEL + "_" + this.getFilterWrapperID();
        String submitButtonId = getFilterWrapperID() + "_applyButton";
        String saveButtonsPanelId = getFilterWrapperID() + "_saveButtonsPanel";

        builder.addJS("function ").addJS(this.getFilterWrapperID()).addJS("_withdrawSavePanel() {");//$NON-NLS-1$

        builder.addJS("	var savePanel = document.getElementById(\"").addJS(savePanelId).addJS("\");");//$NON-NLS-1$ //$NON-NLS-2$
        builder.addJS("	var saveButtonsPanel = document.getElementById(\"").addJS(saveButtonsPanelId).addJS("\");");//$NON-NLS-1$ //$NON-NLS-2$
        builder.addJS("	savePanel.style.height = \"0\";");//$NON-NLS-1$
        builder.addJS("	savePanel.style.opacity = \"0\";");//$NON-NLS-1$
        builder.addJS("	var blockFooter = document.getElementById(\"").addJS(blockFooterId).addJS("\");");//$NON-NLS-1$ //$NON-NLS-2$
        builder.addJS("	blockFooter.style.display = \"block\";");//$NON-NLS-1$
        builder.addJS("	var saveButtonsPanel = document.getElementById(\"").addJS(saveButtonsPanelId).addJS("\");");//$NON-NLS-1$ //$NON-NLS-2$
        builder.addJS("	saveButtonsPanel.style.display = \"none\";");//$NON-NLS-1$

        builder.addJS("	EBX_ButtonUtils.setSubmitButtonAsDefault(\"").addJS(submitButtonId).addJS("\");");
        builder.addJS("}");//$NON-NLS-1$

    }

    /**
     * The generated <id>_submitSSF(operation) writes the operation into the hidden submit button
     * written by addForEdit, focuses it through the form helper and clicks it.
     */
    private void addJSSimpleFilterSubmit(UIBuilder builder)
    {
        builder.addJS("function ").addJS(this.getFilterWrapperID()).addJS("_submitSSF(operationAfterSubmit) {");//$NON-NLS-1$ //$NON-NLS-2$

        final String submitFilterInputID = "submitFilter_" + this.getFilterWrapperID();

        builder.addJS("var submitInput = document.getElementById(\"").addJS(submitFilterInputID).addJS("\");");
        builder.addJS("submitInput.value = operationAfterSubmit;");

        builder.addJS("EBX_Form.focusSubmit(submitInput);");
        builder.addJS("submitInput.click();");

        builder.addJS("}");//$NON-NLS-1$
    }

    private void addAjaxFunctionSimpleFilterRemoveAll(UIBuilder builder)
    {
        // An empty function serves as the namespace object that carries removeAllCriteria as a
        // property.
        builder.addJS("function AJAXSimpleFilterRemoveAll(){").addJS("};");

        builder.addJS_cr("AJAXSimpleFilterRemoveAll.removeAllCriteria= function(url, filterID) {");//$NON-NLS-1$
        // Each call creates a response manager bound to the filter ID, so the success handler
        // knows which filter's DOM to clear.
        builder.addJS("	var responseManager = new AJAXSimpleFilterRemoveAllResponseManager(filterID);");//$NON-NLS-1$
        builder.addJS("	responseManager.sendRequest(url);");//$NON-NLS-1$
        builder.addJS("};");//$NON-NLS-1$

        builder.addJS("AJAXSimpleFilterRemoveAllResponseManager = function(filterID) {");//$NON-NLS-1$
        builder.addJS("	this.filterID = filterID;");
        builder.addJS("    this.handleAjaxResponseSuccess = function(responseContent) {");//$NON-NLS-1$
        builder.addJS("      	removeAllCriteria(filterID);");//$NON-NLS-1$
        builder.addJS("    };");//$NON-NLS-1$
        // On failure the handler returns false and leaves the page unchanged.
        builder.addJS("    this.handleAjaxResponseFailed = function(responseContent) {");//$NON-NLS-1$
        builder.addJS("        return false;");//$NON-NLS-1$
        builder.addJS("    };");//$NON-NLS-1$
        builder.addJS("};");//$NON-NLS-1$

        // sendRequest is not defined on this manager itself; it is inherited through this
        // prototype from the shared AJAX response handler.
        builder.addJS("AJAXSimpleFilterRemoveAllResponseManager.prototype = new EBX_AJAXResponseHandler();");//$NON-NLS-1$

        builder.addJS("function removeAllCriteria(filterID) {");//$NON-NLS-1$
        builder.addJS("	var criteriaList = document.getElementById(\"").addJS(SSF_CRITERIA_LIST).addJS("_\" + filterID").addJS(");");//$NON-NLS-1$ //$NON-NLS-2$
        builder.addJS("	var criteria = EBX_Utils.getRecursiveChildrenMatchingCSSClass(criteriaList, \"")//$NON-NLS-1$
                .addJS(SSF_CRITERION).addJS("\");");//$NON-NLS-1$
        // Criteria are removed from the last to the first, then only logical blocks whose tag is
        // fieldset are removed, so the root div block added by addForEdit stays.
        builder.addJS("	for (var i=criteria.length-1; i>-1; i--) {");//$NON-NLS-1$
        builder.addJS("		criteria[i].parentNode.removeChild(criteria[i]);").addJS("	}");//$NON-NLS-1$
        builder.addJS("	var logicalBlocks = EBX_Utils.getRecursiveChildrenMatchingCSSClass(criteriaList, \"")
                .addJS(SSF_LOGICAL_BLOCK).addJS("\");");//$NON-NLS-1$
        builder.addJS("	for (var i=0; i<logicalBlocks.length; i++) {");//$NON-NLS-1$
        builder.addJS(" 		if(logicalBlocks[i].tagName.toLowerCase() == \"fieldset\") {");//$NON-NLS-1$
        builder.addJS("			logicalBlocks[i].parentNode.removeChild(logicalBlocks[i]);").addJS("		}");//$NON-NLS-1$ //$NON-NLS-2$
        builder.addJS("	}");//$NON-NLS-1$
        builder.addJS("};");//$NON-NLS-1$
    }

    /**
     * Publishes the request links of the six filter events as fixed properties of the page's
     * constants object, so page scripts can send these events without the server writing the links
     * into each handler.
     */
    private static void addJSConstants(UIBuilder builder)
    {
        // Simple filter events
        builder.addJS("EBX_Constants.ssf_add_filter_block").addJS(" = '").addJS(builder.getRequestLink(FSMFilters.EVENTS.SSF_add_logical_block))
                .addJS("';");

        builder.addJS("EBX_Constants.ssf_modify_filter_block_type").addJS(" = '")
                .addJS(builder.getRequestLink(FSMFilters.EVENTS.SSF_modify_filter_block_type)).addJS("';");

        builder.addJS("EBX_Constants.ssf_remove_block").addJS(" = '").addJS(builder.getRequestLink(FSMFilters.EVENTS.SSF_remove_block)).addJS("';");

        builder.addJS("EBX_Constants.ssf_create_criterion").addJS(" = '").addJS(builder.getRequestLink(FSMFilters.EVENTS.SSF_create_criterion))
                .addJS("';");

        builder.addJS("EBX_Constants.ssf_remove_criterion").addJS(" = '").addJS(builder.getRequestLink(FSMFilters.EVENTS.SSF_remove_criterion))
                .addJS("';");

        builder.addJS_cr("EBX_Constants.ssf_remove_all").addJS(" = '").addJS(builder.getRequestLink(FSMFilters.EVENTS.SSF_remove_all)).addJS("';");
    }

    public void createNewLogicalBlock()
    {
        // New blocks start as AND; the id comes from the context so that it is unique within this
        // filter's tree.
        SSFLogicalBlockWrapper newBlock = new SSFLogicalBlockWrapper(new XPsLogicalType(XPsLogicalType.L_AND), getIdForNewLogicalBlock());
        this.getSimpleContext().addLogicalWrapper(newBlock);
    }

    public SSFLogicalBlockWrapper getSsfWrapperRoot()
    {
        return this.context.getSsfWrapperRoot();
    }

    public SSFLogicalBlockWrapper getSsfCurrentlyEditedBlock()
    {
        return this.context.getSsfCurrentlyEditedBlock();
    }

    public String getIdForNewLogicalBlock()
    {
        return this.context.getIdForNewLogicalBlock();
    }

    /**
     * @return true if the filter is in modification mode
     */
    public boolean isModificationMode()
    {
        return this.context.isModificationMode();
    }

    public boolean isAdvancedMode()
    {
        return this.context.isAdvancedMode();
    }

    /**
     * switches from Simple to Advanced Mode
     */
    public void switchAdvancedMode()
    {
        // Toggles the mode in both directions despite the wording; the next addForEdit shows the
        // matching block title.
        this.context.setAdvancedMode(!this.context.isAdvancedMode());
    }

    /**
     * Ends the modification mode.
     */
    public void endModificationMode()
    {
        this.context.endModificationMode();
    }

    public SimpleSearchFilterContext getSimpleContext()
    {
        return this.context;
    }

    /**
     * The original spec, the current spec and the predicate are set to the same instance, so
     * isResetButtonEnabled returns false right after this call.
     */
    public void setInOriginalSpecState(XPsSpec simpleFilterOriginalSpec)
    {
        this.context.setSimpleFilterOriginalSpec(simpleFilterOriginalSpec);
        this.context.setSimpleFilterXPsSpec(simpleFilterOriginalSpec);
        this.context.setPredicate(simpleFilterOriginalSpec);

    }

    @Override
    public boolean isResetButtonEnabled()
    {
        // Compares references, not content: once handleApply or prevalidation stores a newly built
        // spec, reset is enabled even if that spec matches the original; with no original spec it
        // is always disabled.
        if (this.context.getSimpleFilterOriginalSpec() != null)
        {
            return this.context.getSimpleFilterOriginalSpec() != this.context.getSimpleFilterXPsSpec();
        }
        return false;
    }

    public TNode getTableOccurenceRootNode()
    {
        return this.context.getTableOccurrenceRootNode();
    }

    public void resetHasBeenDisplayed()
    {
        // Lets the next addForEdit set the flag again, so callers can tell whether the filter was
        // rendered since this call.
        this.hasBeenDisplayed = false;
    }
}
