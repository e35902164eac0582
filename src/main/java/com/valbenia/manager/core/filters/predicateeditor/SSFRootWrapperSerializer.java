package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.xpath.XPsAtomicPredicateSpec;
import com.onwbp.adaptation.xpath.XPsLogicalPredicateSpec;
import com.onwbp.adaptation.xpath.XPsLogicalType;
import com.onwbp.adaptation.xpath.XPsPathSpec;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsPredicateSpecBuilderForAggregatingIsInOperator;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.typedFilter.SSFCriterionWrapper;
import com.valbenia.manager.core.filters.typedFilter.SSFLogicalBlockWrapper;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.schema.Path;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * This class has the responsibility to regenerate a typed criterion based binded to the appropriate predicate editor for a given criterion. It is called through
 * SimpleSearchFilterContext.
 *
 */
public final class SSFRootWrapperSerializer implements Serializable
{
    /**
     * One shared instance is kept, since the class holds no per-call state and every call gets all
     * it needs through its parameters.
     */
    private static final SSFRootWrapperSerializer SERIALIZER_INSTANCE = new SSFRootWrapperSerializer();

    private SSFRootWrapperSerializer()
    {
    }

    public static SSFRootWrapperSerializer getInstance()
    {
        return SERIALIZER_INSTANCE;
    }

    /**
     * This method regenerates a typed criterion root wrapper => it is the UI widget containing every single criterion displayed in the top panel of the UI
     * 
     * @param table
     *            the table on which the filter is created
     * @param persistedPredicate
     *            the predicate to match in order to find the particular filter to load as root wrapper
     * @param filterID
     *            the filter identifier
     * @param context
     *            this is the context used to find the criterion wrapper that matches the predicateSpec
     */
    public final SSFLogicalBlockWrapper read(final AdaptationTable table, final XPsPredicateSpec persistedPredicate, final String filterID,
            final ManagerContext context)
    {
        // The persisted predicate is first passed through the aggregating "is in" builder, so the
        // wrappers are built from the rebuilt spec and not from the stored one.
        XPsPredicateSpec rebuiltSpec = new XPsPredicateSpecBuilderForAggregatingIsInOperator().rebuild(persistedPredicate);
        // The root call passes block id "0" and no parent; that null parent is what makes the
        // recursive method create the root block with id filterID + "_0".
        SSFLogicalBlockWrapper rootWrapper = this.rebuildSSFLogicalBlockFromPredicate(table, rebuiltSpec, filterID, "0", null, context);
        return rootWrapper;
    }

    /**
     * This method creates the logical wrapper starting from the root predicate and given in input.<br/>
     * <ul>
     * The process includes:
     * <li>the criterionWrapper creation and configuration based on the other params</li>
     * </ul>
     *
     * @param predicateSpec
     *            the predicate spec used to create/reconstruct the criteria
     * @param filterID
     *            the predicate id used to register the criteria into the generated logical blocks
     * @param blockID
     *            represents the id of the logical block => incrementally incremented based on children blocks found
     * @param parentWrapper
     *            represents the wrapper parent of the new wrapper to generate
     * @param context
     *            the context carrying out all the information needed for the initial predicate context + the current editable predicate context
     *
     * @return an logical wrapper corresponding to a logical block contained in the predicate
     */
    private SSFLogicalBlockWrapper rebuildSSFLogicalBlockFromPredicate(final AdaptationTable table, final XPsPredicateSpec predicateSpec,
            final String filterID, String blockID, SSFLogicalBlockWrapper parentWrapper, final ManagerContext context)
    {
        SSFLogicalBlockWrapper logicalWrapper = null;
        final TNode tableNode = (TNode) table.getTableNode();
        // A null parent marks the root call. The root block gets the type of a logical predicate,
        // or AND when the predicate is atomic, and its id always ends in "_0".
        if (parentWrapper == null)
        {
            XPsLogicalType rootType = new XPsLogicalType(XPsLogicalType.L_AND);
            if (predicateSpec.isLogical())
            {
                rootType = ((XPsLogicalPredicateSpec) predicateSpec).getType();
            }
            parentWrapper = new SSFLogicalBlockWrapper(rootType, filterID + "_0");
            logicalWrapper = parentWrapper;
        }
        else
        {
            // Non-root calls are only made for logical children, so this cast holds for every
            // recursive call.
            XPsLogicalType currentBlockType = ((XPsLogicalPredicateSpec) predicateSpec).getType();
            logicalWrapper = new SSFLogicalBlockWrapper(currentBlockType, blockID);
        }
        // If the logical wrapper root represents a criterion itself then we should register it into the logical wrapper alongside with the other wrappers.
        if (predicateSpec.isAtomic())
        {
            SSFCriterionWrapper criterionWrapper = this.rebuildSSFCriterionFromPredicate(table, (XPsAtomicPredicateSpec) predicateSpec, filterID, context);
            if (criterionWrapper != null)
            {
                logicalWrapper.registerSSFWrapper(criterionWrapper);
            }
        }
        // Finally, inspects recursively for each leaf of the tree children (in depth) and assigns the criterionWrapper or simply returns the binded result to
        // the parent
        // wrapper.
        final Iterator<XPsSpec> ite = predicateSpec.getChildrenIterator();
        // When the current spec is itself an "is in" logical block, it becomes one enum criterion
        // and the loop stops before any child is read. Its children are the values of that single
        // criterion, not separate criteria.
        while (ite.hasNext())
        {

            if (predicateSpec.isLogical()
                    && ((XPsLogicalPredicateSpec) predicateSpec).isAnInOperator(tableNode))
            {
                SSFCriterionWrapper criterionWrapper = this.rebuildSSFEnumCriterionFromPredicate(predicateSpec, filterID, tableNode, context);
                if (criterionWrapper != null)
                {
                    logicalWrapper.registerSSFWrapper(criterionWrapper);
                }
                break;
            }

            final XPsSpec childSpec = ite.next();

            if (childSpec.isLogical())
            {
                XPsLogicalPredicateSpec logicalSpec = (XPsLogicalPredicateSpec) childSpec;

                if (logicalSpec.isAnInOperator(tableNode))
                {
                    SSFCriterionWrapper criterionWrapper = this.rebuildSSFEnumCriterionFromPredicate(logicalSpec, filterID, tableNode, context);
                    if (criterionWrapper != null)
                    {
                        logicalWrapper.registerSSFWrapper(criterionWrapper);
                    }
                }
                else
                {
                    // Block ids count up from "0" as nested logical blocks are met; for example a
                    // root with two logical children gives ids "1" and "2". Each recursive call
                    // starts its own counter from the id it was given, so two sibling subtrees can
                    // produce the same id. The value must stay parseable as an int.
                    blockID = String.valueOf((Integer.parseInt(blockID) + 1));
                    final SSFLogicalBlockWrapper childBlock = this.rebuildSSFLogicalBlockFromPredicate(table, logicalSpec, filterID, blockID, logicalWrapper,
                            context);
                    logicalWrapper.registerSSFWrapper(childBlock);
                }
            }
            else if (childSpec.isAtomic())
            {
                final SSFCriterionWrapper criterionWrapper = this.rebuildSSFCriterionFromPredicate(table, (XPsAtomicPredicateSpec) childSpec, filterID,
                            context);
                if (criterionWrapper != null)
                {
                    logicalWrapper.registerSSFWrapper(criterionWrapper);
                }
            }
        }

        return logicalWrapper;
    }

    /**
     * This methods generates the criterion wrapper to represent the simple criterion contained within the predicate corresponding to the given filter id.
     *
     */
    private SSFCriterionWrapper rebuildSSFCriterionFromPredicate(final AdaptationTable table, final XPsAtomicPredicateSpec atomicPredicate,
            final String filterID, final ManagerContext context)
    {
        final XPsPathSpec leftPart = atomicPredicate.getLeftPart();
        // An atomic predicate with no path on its left side yields no criterion, and the caller
        // then skips registering it.
        if (leftPart == null)
        {
            return null;
        }

        Path nodePath = leftPart.getPath();

        com.onwbp.base.schema.definition.TNode tableRootNode = ((TNode) table.getTableNode()).getOccurrenceRootNode();
        com.onwbp.base.schema.definition.TNode tNode = (com.onwbp.base.schema.definition.TNode) tableRootNode.getNode(nodePath, true, true);
        // If the table is a record in hierarchy, recovering the tNode with the table node leads to build a criterion wrapper with node being null
        // So we need to recover tNode with recordRootTNode#getTNode
        if (tNode == null)
        {
            ViewsConfigurationContext viewsConfigurationContext = context.getViewsConfigurationContext();
            if (viewsConfigurationContext.isHierarchy())
            {
                com.onwbp.base.schema.definition.TNode recordRootNode = (com.onwbp.base.schema.definition.TNode) viewsConfigurationContext.getTargetOrCurrentLevelTable().getTableOccurrenceRootNode();
                tNode = recordRootNode.getTNode(nodePath, true, true);
            }
        }
        
        if (tNode != null)
        {
            final String uniqueID = context.getNewUniqueId();
            // Every criterion gets a fresh unique id from the context, so criteria that share
            // filterID can still be told apart.
            final SSFCriterionWrapper criterionWrapper = new SSFCriterionWrapper(tNode, filterID, uniqueID, table);
            criterionWrapper.getFilterObject().setPredicate(atomicPredicate);
            criterionWrapper.getFilterObject().rebuildCriterionFromAtomicPredicate(tNode);

            return criterionWrapper;
        }

        return null;
    }

    /**
     * @param enumPredicate
     *            the predicate used to create the SSFCriterionWrapper
     * @param filterID
     *            the filterID to apply on the SSFCriterionWrapper
     */
    private SSFCriterionWrapper rebuildSSFEnumCriterionFromPredicate(final XPsPredicateSpec enumPredicate, final String filterID,
            com.onwbp.base.schema.definition.TNode tableNode, final ManagerContext context)
    {
        // Retrieve the path from an atomic predicate
        List<XPsSpec> enumAtomicChildren = enumPredicate.getChildren();
        // The first child is taken to be an atomic predicate, and its left path names the field
        // for the whole enum criterion. An empty child list throws here.
        XPsAtomicPredicateSpec refAtomic = (XPsAtomicPredicateSpec) enumAtomicChildren.get(0);
        Path nodePath = refAtomic.getLeftPart().getPath();

        // Retrieve the schema node
        com.onwbp.base.schema.definition.TNode tNode = (com.onwbp.base.schema.definition.TNode) tableNode.getOccurrenceRootNode().getNode(nodePath, true,
                true);
        // If the table is a record in hierarchy, recovering the tNode with the table node leads to build a criterion wrapper with node being null
        // So we need to recover tNode with recordRootTNode#getTNode
        if (tNode == null)
        {
            ViewsConfigurationContext viewsConfigurationContext = context.getViewsConfigurationContext();
            if (viewsConfigurationContext.isHierarchy())
            {
                com.onwbp.base.schema.definition.TNode recordRootNode = (com.onwbp.base.schema.definition.TNode) viewsConfigurationContext.getTargetOrCurrentLevelTable().getTableOccurrenceRootNode();
                tNode = recordRootNode.getTNode(nodePath, true, true);

            }
        }
        if (tNode == null)
        {
            return null;
        }

        final String uniqueID = context.getNewUniqueId();
        final SSFCriterionWrapper criterionWrapper = new SSFCriterionWrapper(tNode, filterID, uniqueID, context);
        // The whole "is in" logical predicate is stored as this criterion's predicate, so all of
        // its values stay together in one criterion.
        criterionWrapper.getFilterObject().setPredicate(enumPredicate);
        criterionWrapper.getFilterObject().rebuildCriterionFromAtomicPredicate(tNode);

        return criterionWrapper;
    }
}
