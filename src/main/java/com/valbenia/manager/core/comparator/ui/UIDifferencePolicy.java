/*
 * Writes one HTML table row per comparison difference. It dispatches on the runtime class of the
 * wrapped difference to the renderer for instances, tables, table records or schema nodes. Every
 * renderer it creates receives the same CompareContext, given once at construction. Node-level
 * rows also need the adaptation content on both sides, which is resolved from the parent wrapper's
 * difference. If either side cannot be resolved, the row is left empty.
 */
package com.valbenia.manager.core.comparator.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.comparator.DifferenceWrapper;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.ExtraInstanceOnLeft;
import com.valbenia.service.comparison.ExtraInstanceOnRight;
import com.valbenia.service.comparison.ExtraOccurrenceOnLeft;
import com.valbenia.service.comparison.ExtraOccurrenceOnRight;
import com.valbenia.service.comparison.ExtraSchemaNode;
import com.valbenia.service.comparison.NodeDifference;

public final class UIDifferencePolicy {

    /**
     * Set once and passed to each renderer, and to the helpers that resolve node content.
     */
    private final CompareContext compareContext;

    public UIDifferencePolicy(CompareContext compareContext) {
        this.compareContext = compareContext;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    //
    // Line selector
    //
    // ///////////////////////////////////////////////////////////////////////////////////////////
    public final void addDifferenceLine(DifferenceWrapper diffWrapper, UIBuilder builder) {
        // The row is opened before dispatch and closed after it whatever branch runs, so the
        // markup stays balanced even when no branch matches or a node helper returns early.
        builder.add_cr().add("<tr>");
        final Object difference = diffWrapper.getDifference();
        // The first matching branch wins, so the order of these tests decides which renderer
        // handles a difference that satisfies more than one of them.
        if (ExtraInstanceOnRight.class.isInstance(difference)) {
            new UIComparatorForInstance().addCreatedInstanceLine(diffWrapper, compareContext, builder);
        } else if (DifferenceBetweenInstances.class.isInstance(difference)) {
            new UIComparatorForInstance().addModifiedInstanceLine(diffWrapper, compareContext, builder);
        } else if (ExtraInstanceOnLeft.class.isInstance(difference)) {
            new UIComparatorForInstance().addDeletedInstanceLine(diffWrapper, compareContext, builder);
        } else if (DifferenceBetweenTables.class.isInstance(difference)) {
            // Unlike the other renderers, the table renderer receives the cast difference itself
            // rather than its wrapper.
            new UIComparatorForTable().addTableLine((DifferenceBetweenTables) difference, compareContext, builder);
        } else if (DifferenceBetweenOccurrences.class.isInstance(difference)) {
            new UIComparatorForTableRecord().addModifiedOccurrenceLine(diffWrapper, compareContext, builder);
        } else if (ExtraOccurrenceOnLeft.class.isInstance(difference) && (!((ExtraOccurrenceOnLeft) difference).isOnRight())) {
            new UIComparatorForTableRecord().addDeletedOccurrenceLine(diffWrapper, compareContext, builder);
        } else if (ExtraOccurrenceOnRight.class.isInstance(difference) && (((ExtraOccurrenceOnRight) difference).isOnRight())) {
            new UIComparatorForTableRecord().addCreatedOccurrenceLine(diffWrapper, compareContext, builder);
        } else if (NodeDifference.class.isInstance(difference)) {
            addNodeDifference(diffWrapper, builder);
        } else if (difference instanceof ExtraSchemaNode && ((ExtraSchemaNode) difference).isOnLeft()) {
            addExtraNodeOnLeft(diffWrapper, builder);
        } else if (difference instanceof ExtraSchemaNode && ((ExtraSchemaNode) difference).isOnRight()) {
            addExtraNodeOnRight(diffWrapper, builder);
        }
        builder.add("</tr>");
    }

    /**
     * getParent() is dereferenced without a check, so node-level wrappers must have a parent whose
     * difference locates the compared content. The right-hand content is resolved first because
     * the left-hand lookup takes it as an argument.
     */
    private void addNodeDifference(DifferenceWrapper nodeWrapper, UIBuilder builder) {
        final Object parentDifference = nodeWrapper.getParent().getDifference();
        final Adaptation contentOnRight = UIComparatorUtils.getContentOnRightToDisplayNodeComparator(parentDifference);
        // If the right side cannot be resolved, nothing is rendered and the caller still closes
        // the row.
        if (contentOnRight == null) {
            return;
        }
        final Adaptation contentOnLeft = UIComparatorUtils.getContentToDisplayNodeComparator(parentDifference, contentOnRight, compareContext);
        // A missing left side is handled the same way, leaving the row empty.
        if (contentOnLeft == null) {
            return;
        }
        // The node renderer is built for this pair of contents. isInTargetDifference is passed
        // through unchanged.
        new UIComparatorForNode(contentOnLeft, contentOnRight) //
                .addNodeDifference(nodeWrapper, nodeWrapper.isInTargetDifference(), compareContext, builder);
    }

    /**
     * Same resolution steps as addNodeDifference; only the UIComparatorForNode method called
     * differs.
     */
    private void addExtraNodeOnLeft(DifferenceWrapper nodeWrapper, UIBuilder builder) {
        final Object parentDifference = nodeWrapper.getParent().getDifference();
        final Adaptation contentOnRight = UIComparatorUtils.getContentOnRightToDisplayNodeComparator(parentDifference);
        if (contentOnRight == null) {
            return;
        }
        final Adaptation contentOnLeft = UIComparatorUtils.getContentToDisplayNodeComparator(parentDifference, contentOnRight, compareContext);
        if (contentOnLeft == null) {
            return;
        }
        new UIComparatorForNode(contentOnLeft, contentOnRight) //
                .addExtraNodeOnLeft(nodeWrapper, nodeWrapper.isInTargetDifference(), compareContext, builder);
    }

    /**
     * Same resolution steps as addNodeDifference, ending in the right-side extra-node renderer.
     */
    private void addExtraNodeOnRight(DifferenceWrapper nodeWrapper, UIBuilder builder) {
        final Object parentDifference = nodeWrapper.getParent().getDifference();
        final Adaptation contentOnRight = UIComparatorUtils.getContentOnRightToDisplayNodeComparator(parentDifference);
        if (contentOnRight == null) {
            return;
        }
        final Adaptation contentOnLeft = UIComparatorUtils.getContentToDisplayNodeComparator(parentDifference, contentOnRight, compareContext);
        if (contentOnLeft == null) {
            return;
        }
        new UIComparatorForNode(contentOnLeft, contentOnRight) //
                .addExtraNodeOnRight(nodeWrapper, nodeWrapper.isInTargetDifference(), compareContext, builder);
    }

}
