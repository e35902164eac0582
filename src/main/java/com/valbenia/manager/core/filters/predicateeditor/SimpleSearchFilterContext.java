/*
 * Holds the editing state of a simple search filter: it works out which predicate spec to show,
 * and keeps a tree of logical block wrappers whose root is ssfWrapperRoot, with one "currently
 * edited" block that receives new criteria. The predicate comes, in order, from a saved advanced
 * filter or tabular view named by the view key, then from the inherited predicate field, then from
 * the table's applied simple search filter, and otherwise from a copy of the default root. Block
 * editing follows an order: select or create an edited block, register criteria into it, then
 * attach it to the root or end modification mode, which points editing back at the root. Removing
 * a criterion searches the tree depth-first and drops a nested block left empty from its parent.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.xpath.XPathPredicateFilter;
import com.onwbp.adaptation.xpath.XPsLogicalType;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.adaptation.xpath.XPsSpecContext;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.bean.Label;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.filters.ManagerFilterWrapper;
import com.valbenia.manager.core.filters.typedFilter.AbstractSSFWrapper;
import com.valbenia.manager.core.filters.typedFilter.SSFCriterionWrapper;
import com.valbenia.manager.core.filters.typedFilter.SSFLogicalBlockWrapper;
import com.valbenia.manager.core.uicomponent.UINodeDisplayUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.preferences.AdvancedFilterDefinition;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.ui.CustomViewKey;

import java.util.TreeMap;

/**
 * This class represents the context used to generate/handle the predicate corresponding to the filter.
 *
 */
public final class SimpleSearchFilterContext extends ViewsPredicateContext
{

    /**
     * Prefix of every block id built here: the root gets "<id>_0" and new blocks get "<id>_<n>",
     * so it must be set before initializeLogicalRootWrapper runs.
     */
    private final String filterWrapperID;

    private Label filterLabel;

    private final CustomViewKey viewKey;

    private TNode tableOccurrenceRootNode;

    /**
     * Standalone criterion built by setTypedCriterionValue; it is not part of the block tree and
     * is cleared by resetSelectedPredicateSection.
     */
    private SSFCriterionWrapper registeredTypedCriterion;

    private XPsSpec simpleFilterXPsSpec;

    private XPsSpec simpleFilterOriginalSpec;

    private SSFLogicalBlockWrapper ssfWrapperRoot;

    /**
     * Block that addCriterionToLogicalWrapper writes into; initializeLogicalRootWrapper,
     * resetCurrentlyEditedBlock and endModificationMode point it back at the root.
     */
    private SSFLogicalBlockWrapper ssfCurrentlyEditedBlock;

    /**
     * Set to true only by setCurrentlyEditedBlock or setModificationMode; the reset methods set it
     * back to false.
     */
    private boolean isModificationMode;
    
    private boolean isAdvancedMode;
    
    private final boolean isCustomViewFilter;

    public SimpleSearchFilterContext(CustomViewKey viewKey, Label filterLabel, String filterWrapperID, boolean isCustomViewFilter, ManagerContext managerContext)
    {
        super(managerContext);
        this.viewKey = viewKey;
        this.filterWrapperID = filterWrapperID;
        this.filterLabel = filterLabel;
        this.isCustomViewFilter = isCustomViewFilter;
        // Called last, after filterWrapperID is assigned, because the root id is built from it; an
        // earlier call would give the root the id "null_0".
        initializeLogicalRootWrapper();
    }

    public SimpleSearchFilterContext(CustomViewKey viewKey, AdaptationTable aTargetTable, Label filterLabel, String filterWrapperID, boolean isCustomViewFilter, ManagerContext managerContext)
    {
        super(aTargetTable, managerContext);
        this.viewKey = viewKey;
        this.filterWrapperID = filterWrapperID;
        this.filterLabel = filterLabel;
        this.isCustomViewFilter = isCustomViewFilter;
        // Same ordering requirement as in the other constructor: the root is built from the
        // already assigned filterWrapperID.
        initializeLogicalRootWrapper();
    }

    public String getFilterWrapperID()
    {
        return this.filterWrapperID;
    }

    public Label getFilterLabel()
    {
        return this.filterLabel;
    }

    public void setFilterLabel(final Label label)
    {
        this.filterLabel = label;
    }

    @Override
    public boolean isSimpleFilterContext()
    {
        return true;
    }

    @Override
    public boolean isTabularViewPredicateContext()
    {
        // Without a view key the context is backed by neither a tabular view nor a custom filter.
        if (this.viewKey == null)
            return false;

        return this.viewKey.isTabularView();
    }

    @Override
    public boolean isCustomFilterPredicateContext()
    {
        if (this.viewKey == null)
            return false;

        return this.viewKey.isFilter();
    }

    @Override
    public com.onwbp.adaptation.xpath.XPsSpec retrievePredicateSpec()
    {
        final XPsSpec predicateSpec = this._basicRetrievePredicateSpec();

        return predicateSpec;
    }

    private com.onwbp.adaptation.xpath.XPsSpec _basicRetrievePredicateSpec()
    {
        // The copied default root is returned when nothing else is found, and it also serves as
        // the parent that wraps an atomic spec.
        final XPsSpec rootPredicate = this.defaultRoot.copy();
        final ManagerContext managerContext = this.getParentContext();
        if (this.viewKey != null)
        {
            final TableViewFactory tableViewFactory = managerContext.getTableViewFactory();
            // A view key that is neither a filter nor a tabular view falls through to the
            // predicate and applied-filter checks below.
            if (this.viewKey.isFilter())
            {
                final AdvancedFilterDefinition simpleFilter = tableViewFactory.findAdvancedFilter(this.viewKey);

                if (simpleFilter == null)
                {
                    return rootPredicate;
                }

                final XPsPredicateSpec predicateSpec = simpleFilter.getPredicateSpec(this.getCurrentDataSet(managerContext));

                if (predicateSpec == null)
                {
                    return rootPredicate;
                }
                // An atomic spec is added as a child of the copied root; a non-atomic spec is
                // returned as it is.
                if (predicateSpec.isAtomic())
                {
                    rootPredicate.addChild(predicateSpec);
                    return rootPredicate;
                }
                return predicateSpec;
            }
            else if (this.viewKey.isTabularView())
            {
                final TabularViewOnSingleTableDefinition tabularView = tableViewFactory.findTabularViewOnSingleTableDefinition(this.viewKey);

                if (tabularView == null)
                {
                    return rootPredicate;
                }

                final XPsPredicateSpec predicateSpec = tabularView.getPredicateSpec(this.getCurrentDataSet(managerContext));
                if (predicateSpec == null)
                {
                    return rootPredicate;
                }
                if (predicateSpec.isAtomic())
                {
                    rootPredicate.addChild(predicateSpec);
                    return rootPredicate;
                }
                return predicateSpec;
            }
        }

        // Reached when there is no view key or it has no matching kind; a predicate already stored
        // on the context wins over the table's applied filter.
        final XPsSpec spec = this.predicate;
        if (spec != null)
        {
            return spec;
        }

        final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();

        if (tableManagerContext == null)
        {
            return rootPredicate;
        }

        final ManagerFilterWrapper simpledFilterWrapper = tableManagerContext.getTableSettings().getSimpleSearchFilterWrapper();

        // The applied filter is turned back into a spec by parsing its XPath expression against
        // the currently selected node, then wrapped like the view cases if it is atomic.
        if (simpledFilterWrapper.isApplied())
        {
            final XPathPredicateFilter filter = (XPathPredicateFilter) simpledFilterWrapper.getFilterPart();
            final XPsSpecContext context = new XPsSpecContext(managerContext.getSelectedTNode());
            final XPsSpec appliedFilter = XPsSpec.deserialize(filter.toXPathExpression(), context);

            if (appliedFilter.isAtomic())
            {
                rootPredicate.addChild(appliedFilter);
                return rootPredicate;
            }
            else
            {
                return appliedFilter;
            }
        }
        return rootPredicate;
    }

    public CustomViewKey getViewKey()
    {
        return this.viewKey;
    }

    /**
     * Only view-backed contexts (tabular view or custom filter) store the resolved spec in the
     * inherited predicate field; other contexts keep their predicate unchanged.
     */
    public void restorePredicateFromViewDefinition()
    {
        if (!this.isTabularViewPredicateContext() && !this.isCustomFilterPredicateContext())
        {
            return;
        }

        this.predicate = this.retrievePredicateSpec();
    }

    @Override
    public void resetPredicate()
    {
        // Clearing predicate after the parent reset makes later retrievals fall back to the
        // applied filter or the default root.
        super.resetPredicate();
        this.predicate = null;
    }

    @Override
    public boolean isDisplayingField(final Path aPath)
    {
        // With a table context the path is resolved from that table's occurrence root node and
        // checked with the manager's display rules; without one the decision is left to the parent
        // class.
        final ManagerContext managerContext = this.getParentContext();

        final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        if (tableManagerContext != null)
        {

            final SchemaNode tableOccurrenceRootNode = tableManagerContext.getTable().getTableNode().getTableOccurrenceRootNode();
            final SchemaNode node = tableOccurrenceRootNode.getNode(aPath, true, true);

            return UINodeDisplayUtils.isDisplayingTNode((TNode) node, true, managerContext);
        }

        return super.isDisplayingField(aPath);
    }

    public void setSimpleFilterXPsSpec(XPsSpec simpleFilterXPsSpec)
    {
        this.simpleFilterXPsSpec = simpleFilterXPsSpec;
    }

    public XPsSpec getSimpleFilterXPsSpec()
    {
        return simpleFilterXPsSpec;
    }

    public SSFLogicalBlockWrapper getSsfWrapperRoot()
    {
        // Lazy re-creation also resets the edited block to the new root and turns modification
        // mode off.
        if (this.ssfWrapperRoot == null)
        {
            initializeLogicalRootWrapper();
        }
        return ssfWrapperRoot;
    }

    public void setSsfWrapperRoot(SSFLogicalBlockWrapper ssfWrapperRoot)
    {
        this.ssfWrapperRoot = ssfWrapperRoot;
    }

    public SSFLogicalBlockWrapper getSsfCurrentlyEditedBlock()
    {
        return ssfCurrentlyEditedBlock;
    }

    public void setSsfCurrentlyEditedBlock(SSFLogicalBlockWrapper ssfCurrentlyEditedBlock)
    {
        this.ssfCurrentlyEditedBlock = ssfCurrentlyEditedBlock;
    }

    /**
     * The root is always an AND block with id filterWrapperID + "_0", e.g. "f1_0" for filter id
     * "f1", and starts as the edited block.
     */
    public SSFLogicalBlockWrapper initializeLogicalRootWrapper()
    {
        String idSuffix = "_" + "0";
        ssfWrapperRoot = new SSFLogicalBlockWrapper(new XPsLogicalType(XPsLogicalType.L_AND), getFilterWrapperID() + idSuffix);
        ssfCurrentlyEditedBlock = ssfWrapperRoot;
        isModificationMode = false;
        return ssfWrapperRoot;
    }

    public SSFCriterionWrapper unregisterSSFCriterionWrapper(SSFLogicalBlockWrapper wrapper, final String filterId)
    {
        // A null wrapper means the search starts at the root.
        if (wrapper == null)
        {
            wrapper = ssfWrapperRoot;
        }

        // A direct child with this id is removed from the given wrapper itself.
        final SSFCriterionWrapper criterionToUnregister = this.getSSFCriterionWrapperToUnregister(wrapper, filterId);
        if (criterionToUnregister != null)
        {
            return this.removeCriterion(wrapper, filterId);
        }
        else
        {
            final TreeMap<String, AbstractSSFWrapper> children = wrapper.getChildren();
            // Otherwise each nested logical block is searched recursively for the criterion.
            for (final AbstractSSFWrapper childValue : children.values())
            {
                if (childValue.isLogical())
                {
                    final SSFLogicalBlockWrapper childToSearch;
                    childToSearch = (SSFLogicalBlockWrapper) childValue;

                    SSFCriterionWrapper criterionPendingToRemove;
                    criterionPendingToRemove = this.unregisterSSFCriterionWrapper(childToSearch, filterId);

                    if (criterionPendingToRemove != null)
                    {
                        wrapper.getChildren().remove(filterId);
                        return this.removeCriterion(wrapper, filterId);
                    }
                }
            }
            return null;
        }
    }

    /**
     * Removes the child keyed by filterId and returns it; only one level of empty blocks is pruned
     * here, and the root is never pruned even when it ends up empty.
     */
    private SSFCriterionWrapper removeCriterion(final SSFLogicalBlockWrapper wrapper, final String filterId)
    {
        final SSFCriterionWrapper removedWrapper = (SSFCriterionWrapper) wrapper.getChildren().get(filterId);
        wrapper.unregisterSSFWrapper(filterId);

        // A non-root block left with no children is removed from its parent, looked up in the
        // parent's map by the block's own id.
        if (wrapper.getChildren().isEmpty() && wrapper != ssfWrapperRoot && wrapper.getParent() != null)
        {
            final TreeMap<String, AbstractSSFWrapper> children = wrapper.getParent().getChildren();
            if (children.containsKey(wrapper.getId()))
            {
                ((SSFLogicalBlockWrapper) wrapper.getParent()).unregisterSSFWrapper(wrapper.getId());
            }
        }
        return removedWrapper;
    }

    /**
     * Looks only at the direct children of the wrapper; the cast means the key must map to a
     * criterion, since a logical block under that key throws ClassCastException.
     */
    public SSFCriterionWrapper getSSFCriterionWrapperToUnregister(final SSFLogicalBlockWrapper wrapper, final String filterIndex)
    {
        final TreeMap<String, AbstractSSFWrapper> children = wrapper.getChildren();
        if (children.containsKey(filterIndex))
        {
            return (SSFCriterionWrapper) children.get(filterIndex);
        }
        else
        {
            return null;
        }
    }

    /**
     * Registers into the currently edited block, which may be a nested block rather than the root.
     */
    public void addCriterionToLogicalWrapper(AbstractSSFWrapper wrapper)
    {
        this.ssfCurrentlyEditedBlock.registerSSFWrapper(wrapper);
    }

    /**
     * Only switches the edited block; the block joins the tree later through
     * addCurrentlyEditedBlockToRoot.
     */
    public void addLogicalWrapper(SSFLogicalBlockWrapper wrapper)
    {
        this.ssfCurrentlyEditedBlock = wrapper;
    }

    /**
     * Scans only the root's direct logical children, parses the number after the last underscore
     * of each id and returns one more than the largest, e.g. children "f1_1" and "f1_3" give
     * "f1_4", and no logical children give "f1_1".
     */
    public String getIdForNewLogicalBlock()
    {
        final TreeMap<String, AbstractSSFWrapper> children = this.ssfWrapperRoot.getChildren();

        int currentMaxId = 0;
        
        if (children != null)
        {
            for (final AbstractSSFWrapper currentWrapper : children.values())
            {
                if(currentWrapper.isLogical())
                {
                    final String currentBlockId = currentWrapper.getId();
                    // An id whose part after the last underscore is not an integer makes this
                    // throw NumberFormatException.
                    final int currentId = Integer.parseInt(currentBlockId.substring(currentBlockId.lastIndexOf("_") + 1, currentBlockId.length()));
                    currentMaxId = (currentId > currentMaxId) ? currentId : currentMaxId;
                }
            }
        }

        return getFilterWrapperID() + "_" + String.valueOf(currentMaxId + 1);
    }

    /**
     * Removes every child of the root and points editing back at it, but leaves modification mode
     * as it was; a null children map returns before the edited block is reset.
     */
    public void clearRootWrapper()
    {
        if (ssfWrapperRoot.getChildren() == null)
        {
            return;
        }
        this.ssfWrapperRoot.getChildren().clear();
        this.ssfCurrentlyEditedBlock = ssfWrapperRoot;
    }

    public boolean isSSFWrapperRootEmpty()
    {
        return this.ssfWrapperRoot.getChildren() == null || this.ssfWrapperRoot.getChildren().isEmpty();
    }

    public void changeCurrentlyEditedBlockType(String logicalBlockType)
    {
        // The string is handed to the XPsLogicalType constructor, so it must be a value that type
        // accepts, such as XPsLogicalType.L_AND.
        this.ssfCurrentlyEditedBlock.setBlockType(new XPsLogicalType(logicalBlockType));
    }

    public void resetCurrentlyEditedBlock()
    {
        this.ssfCurrentlyEditedBlock = this.ssfWrapperRoot;
        this.isModificationMode = false;
    }

    /**
     * The id is looked up first among the edited block's children and then among the root's; if
     * neither holds it the edited block becomes null, yet modification mode is still set to true.
     */
    public void setCurrentlyEditedBlock(String blockToModifyId)
    {
        final TreeMap<String, AbstractSSFWrapper> children = this.ssfCurrentlyEditedBlock.getChildren();
        this.ssfCurrentlyEditedBlock = (SSFLogicalBlockWrapper) children.get(blockToModifyId);
        if (this.ssfCurrentlyEditedBlock == null)
        {
            this.ssfCurrentlyEditedBlock = (SSFLogicalBlockWrapper) this.ssfWrapperRoot.getChildren().get(blockToModifyId);
        }
        this.isModificationMode = true;
    }

    /**
     * Unlike setCurrentlyEditedBlock, this does not change modification mode.
     */
    public void createCurrentlyEditedBlock(SSFLogicalBlockWrapper newBlock)
    {
        this.ssfCurrentlyEditedBlock = newBlock;
    }

    public void endModificationMode()
    {
        this.isModificationMode = false;
        this.ssfCurrentlyEditedBlock = this.ssfWrapperRoot;
    }

    public void setModificationMode(boolean isModificationMode)
    {
        this.isModificationMode = isModificationMode;
    }

    public boolean isModificationMode()
    {
        return this.isModificationMode;
    }

    public void setAdvancedMode(boolean isAdvancedMode)
    {
        this.isAdvancedMode = isAdvancedMode;
    }

    public boolean isAdvancedMode()
    {
        return this.isAdvancedMode;
    }

    public boolean isCustomViewFilter()
    {
        return this.isCustomViewFilter;
    }

    /**
     * Searches only the direct children of the given wrapper and returns null when no logical
     * child has that id.
     */
    public SSFLogicalBlockWrapper getLogicalBlockWrarpper(SSFLogicalBlockWrapper wrapper, String logicalBlockId)
    {
        final TreeMap<String, AbstractSSFWrapper> children = wrapper.getChildren();
        if (!children.isEmpty())
        {
            for (AbstractSSFWrapper child : children.values())
            {
                if (child.isLogical() && child.getId().equals(logicalBlockId))
                {
                    return (SSFLogicalBlockWrapper) child;
                }
            }
        }
        return null;
    }
    
    // Used when creating a new LogicalWrapper.
    public void addCurrentlyEditedBlockToRoot()
    {
        // Attaches the edited block to the root and then resets editing to the root, so a new
        // block must be built and filled before this call.
        this.getSsfWrapperRoot().registerSSFWrapper(this.getSsfCurrentlyEditedBlock());
        this.endModificationMode();
    }

    /**
     * Checks only the currently edited block: an id that is present in another block still counts
     * as new here.
     */
    public boolean isNewCriterion(String criterionId)
    {
        final TreeMap<String, AbstractSSFWrapper> currentBlockChildren = this.ssfCurrentlyEditedBlock.getChildren();
        if (currentBlockChildren == null)
        {
            return true;
        }
        else
        {
            return !currentBlockChildren.containsKey(criterionId);
        }
    }

    public void setTypedCriterionValue(final Path path, final Object value)
    {
        // The path is resolved from the current table's occurrence root node, so it must name a
        // field of that table.
        final TNode targetNode = (TNode) this.getCurrentTableNode().getTableOccurrenceRootNode().getNode(path, true, true);

        final String filterIndex = "0";
        // The criterion uses filter id "0" and the shared CRITERION_UNIQUEID, and is kept apart
        // from the block tree in registeredTypedCriterion.
        final SSFCriterionWrapper typedFilterCriterionWrapper = new SSFCriterionWrapper(targetNode, "0", PredicateAbstractContext.CRITERION_UNIQUEID,
                this.getParentContext());
        typedFilterCriterionWrapper.getFilterObject().setTypedObjectValue(value);

        this.setRegisteredTypedCriterion(typedFilterCriterionWrapper);
    }

    public SSFCriterionWrapper getRegisteredTypedCriterion()
    {
        return registeredTypedCriterion;
    }

    public void setRegisteredTypedCriterion(SSFCriterionWrapper registeredTypedCriterion)
    {
        this.registeredTypedCriterion = registeredTypedCriterion;
    }

    @Override
    public final void resetSelectedPredicateSection()
    {
        // The standalone typed criterion is dropped along with the selected predicate section.
        super.resetSelectedPredicateSection();
        this.registeredTypedCriterion = null;
    }

    public XPsSpec getSimpleFilterOriginalSpec()
    {
        return this.simpleFilterOriginalSpec;
    }

    public void setSimpleFilterOriginalSpec(XPsSpec simpleFilterOriginalSpec)
    {
        this.simpleFilterOriginalSpec = simpleFilterOriginalSpec;
    }

    public TNode getTableOccurrenceRootNode()
    {
        return tableOccurrenceRootNode;
    }

    public void setTableOccurrenceRootNode(TNode tableOccurrenceRootNode)
    {
        this.tableOccurrenceRootNode = tableOccurrenceRootNode;
    }

}
