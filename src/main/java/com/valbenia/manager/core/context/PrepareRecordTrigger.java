/*
 * Pre-fills a newly created record with field values taken from filters that restrict where the
 * record may appear. handleNewContext runs on the new record context and reads the table context
 * of the current manager session. It applies up to three filters in turn: the association filter
 * when an association target table is open in the current sub-session, the table's own pre-filter,
 * and the table-reference filter of an incremental search selector. The schema nodes each filter
 * fills are collected and stored on the table context.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful;
import com.onwbp.adaptation.xpath.XPathPredicateFilter;
import com.onwbp.base.schema.definition.FacetBridge;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.valbenia.cce.association.SncAssociationUIHelper;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;
import com.valbenia.schema.trigger.NewContextSessionTrigger;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.ui.utils.FilterUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Constructed with the manager context that getSessionContext later returns, which
 * handleNewContext casts back to ManagerContext.
 */
public final class PrepareRecordTrigger extends NewContextSessionTrigger {

    public PrepareRecordTrigger(final ManagerContext managerContext) {
        super(managerContext);
    }

    /**
     * <ul>
     * <li>Apply pre-filter</li>
     * </ul>
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void handleNewContext(final NewTransientOccurrenceContext aContext) {

        final ManagerContext managerContext = (ManagerContext) getSessionContext();

        // get table context
        final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        // Without a table context there is no schema node or filter to fill the record from, so
        // the record is left as created.
        if (tableManagerContext == null) {
            return;
        }

        // get table settings
        final MssTableSettings tableSettings = tableManagerContext.getTableSettings();
        if (tableSettings == null) {
            return;
        }

        // Association pre-filling applies only when the association target table is opened in the
        // current sub-session.
        final boolean isSncOpenedInModal = SncUtils.isSncTargetTableOpenedInCurrentSubSession(managerContext);

        // manage SNC
        if (isSncOpenedInModal) {
            // prefill record with association filter
            setPreFilterForAssociation(aContext, tableManagerContext, managerContext);
        }

        // fill T-Nodes that will be changed by any filter
        final Set<TNode> prevaluedTNodes = new HashSet<TNode>();

        // apply current filter on table
        if (tableSettings.isPreFilterApplied()) {
            // Writes the values fixed by the table's pre-filter into the record being created and
            // returns the nodes it set. The duplicating flag is passed so the helper knows whether
            // the record is a copy of an existing one.
            prevaluedTNodes.addAll(
                    FilterUtils.applyPrefilterToRecordContentHolder(
                            (CfContentHolderForCreateStateful) aContext.getOccurrenceContextForUpdate(),
                            (XPathPredicateFilter) tableManagerContext.getPreFilter(),
                            tableManagerContext.getTableNode().getSchemaNode(),
                            tableManagerContext.getMainCfContext().isDuplicatingRecord()));
        }

        // manage ISS in record
        final UIIncrementalSearchSelector issComponent = FECUtils.getISSComponent(managerContext);
        // A search selector is present when the record is created from a table-reference field.
        // Its reference filter is evaluated against the parent session's value context, where that
        // field lives.
        if (issComponent != null) {

            // get filter of the table reference
            final XPathPredicateFilter filter = FacetBridge.getTableRefXPathFilter(
                    issComponent.getAssociatedTNode().getFacetOnTableReference(),
                    managerContext.getManagerContextInParentSession().getValueContext());

            // A null filter means the reference places no restriction, so nothing is pre-filled
            // from it.
            if (filter != null) {
                // prefill record with table reference filter
                prevaluedTNodes.addAll(
                        FilterUtils.applyPrefilterToRecordContentHolder(
                                (CfContentHolderForCreateStateful) aContext.getOccurrenceContextForUpdate(),
                                filter,
                                tableManagerContext.getTableNode().getSchemaNode(),
                                tableManagerContext.getMainCfContext().isDuplicatingRecord()));
            }

        }

        // remember which nodes were pre-valued
        if (!prevaluedTNodes.isEmpty()) {
            // The set is stored only when non-empty. An empty result therefore leaves in place any
            // nodes already stored by setPreFilterForAssociation.
            tableManagerContext.setPreValuedNodes(prevaluedTNodes);
        }
    }

    /**
     * Fills the record from the association's create filter and stores the filled nodes directly
     * on the table context. It gives up silently if the association parameter, the sub-table
     * context or the filter is missing.
     */
    protected void setPreFilterForAssociation(
            final NewTransientOccurrenceContext aContext,
            final TableManagerContext tableManagerContext,
            final ManagerContext managerContext) {

        final SncSpecificParameter sncParameter = SncSpecificParameter.Helper.getParameterFromContext(managerContext);
        if (sncParameter == null) {
            return;
        }

        // The sub-table context is looked up by the table name carried in the association
        // parameter. It supplies both the association and its parent record.
        final SubTableManagerContext subTableManagerContext = managerContext.getSubTableManagerContext(
                sncParameter.getTableName());
        if (subTableManagerContext == null) {
            return;
        }

        // get filter
        final XPathPredicateFilter xPathFilterForCreateInTargetTable =
                SncAssociationUIHelper.getXPathFilterForCreateInTargetTable(
                        subTableManagerContext.getAssociation(),
                        subTableManagerContext.getParentRecord());

        if (xPathFilterForCreateInTargetTable == null) {
            return;
        }

        // prefill record with association filter
        final Set<TNode> prevaluedTNodes = FilterUtils.applyPrefilterToRecordContentHolder(
                (CfContentHolderForCreateStateful) aContext.getOccurrenceContextForUpdate(),
                xPathFilterForCreateInTargetTable,
                tableManagerContext.getTableNode().getSchemaNode(),
                tableManagerContext.getMainCfContext().isDuplicatingRecord());

        // Stored unconditionally here, even when the returned set is empty.
        tableManagerContext.setPreValuedNodes(prevaluedTNodes);
    }

}
