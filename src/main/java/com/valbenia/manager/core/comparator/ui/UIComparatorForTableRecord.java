/*
 * Renders the table-comparison rows for record differences, one method per kind: records changed
 * on both sides, records only on the right (created), and records only on the left (deleted). Each
 * row calls the inherited column helpers in a fixed order: primary-key label, left (target)
 * content, status, right (source) content, then decision. Links come from one sub-session link
 * factory per row, which is re-pointed with selectInstanceOrOccurrence before each
 * getURIWithParameters read. In merge mode the reconciliation statement adds conflict links and
 * "deleted" labels. Permission checks replace links with a hidden-record warning, and the private
 * helpers build the record-details and conflict-popup URLs.
 */
package com.valbenia.manager.core.comparator.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.DcsReconciliationStatement;
import com.onwbp.adaptation.DcsReconciliation_Modify_Modify;
import com.onwbp.adaptation.DcsReconciliation_Modify_Remove;
import com.onwbp.adaptation.DcsReconciliation_Remove_Modify;
import com.onwbp.adaptation.DcsReconciliation_Remove_Remove;
import com.onwbp.adaptation.DcsReconciliation_Remove_Void;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.text.Severity;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.comparator.DifferenceWrapper;
import com.valbenia.manager.core.comparator.DifferencesUtils;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.schema.Path;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.ExtraOccurrenceOnLeft;
import com.valbenia.service.comparison.ExtraOccurrenceOnRight;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;

/**
 * Specific implementation for {@link DifferenceBetweenTables} details display
 * on {@link UIComparatorForTableRecord}
 */
public final class UIComparatorForTableRecord
    extends UIComparator
{
    /**
     * Builds the row for a record that exists on both sides with different values. The cast below
     * means the wrapper must hold a DifferenceBetweenOccurrences.
     */
    @Override
    protected void addModifiedOccurrenceLine(DifferenceWrapper occurrenceDiffWrapper,
                                             CompareContext compareContext,
                                             UIBuilder builder)
    {
        DifferenceBetweenOccurrences occurrenceDiff = (DifferenceBetweenOccurrences) occurrenceDiffWrapper.getDifference();
        Adaptation occurrenceOnRight = occurrenceDiff.getOccurrenceOnRight();
        // The right-hand record is registered here, and that same record is later passed to
        // isDecisionTakenForOccurrence and getIdForOccurrence.
        compareContext.registerOccurrence(occurrenceOnRight);
        Adaptation occurrenceOnLeft = occurrenceDiff.getOccurrenceOnLeft();
        // This one factory is re-pointed several times below, and each URI is read right after the
        // select call that comes before it.
        UIHttpManagerComponent linkFactory = this.getSubSessionLinkFactory(compareContext,builder);
        DcsReconciliationStatement statementForSourceOccurrenceModification = occurrenceDiffWrapper.getReconciliation();
        String seeRecordDetailsLink = null;
        // When the reconciliation is modify-remove, no record-details link is built for the
        // primary-key column.
        if(!(statementForSourceOccurrenceModification instanceof DcsReconciliation_Modify_Remove)){
            seeRecordDetailsLink = this.getLinkForOccurrence(occurrenceDiff,compareContext,builder);
        }
        AcfPermissionsManager permissionsManager = builder.getSession().getPermissionsManager();
        // Stays false unless a left record is found and checked below. The source flag, by
        // contrast, is read from the right record straight away.
        boolean isModifiedValueHiddenOnTarget = false;
        boolean isModifiedValueHiddenOnSource = permissionsManager.getRecordPermissions(occurrenceOnRight).access().isHidden();
        String columnContentOptionnalLabel = null;
        String detailsLink=null;
        // Merge mode with a statement links to the conflicting record on a conflict, or else to
        // the right record with the branch forced to the target home. Outside merge mode the row
        // links to the left record if it exists.
        if(compareContext.isForMerge() && statementForSourceOccurrenceModification!=null){
            if(statementForSourceOccurrenceModification.isConflict()){
                if(DcsReconciliation_Modify_Modify.class.isInstance(statementForSourceOccurrenceModification)){
                    // If no conflicting difference is found, the left column gets no link.
                    DifferenceBetweenOccurrences conflictingOccurrenceDifferences=DifferencesUtils.retrieveConflictingOccurrenceDifference(occurrenceOnRight, compareContext);
                    if(conflictingOccurrenceDifferences!=null){
                        linkFactory.selectInstanceOrOccurrence(conflictingOccurrenceDifferences.getOccurrenceOnRight());
                        detailsLink=linkFactory.getURIWithParameters();
                    }
                }
                if(DcsReconciliation_Modify_Remove.class.isInstance(statementForSourceOccurrenceModification)){
                    // A modify-remove conflict shows a "deleted" label in the left column instead
                    // of a link.
                    columnContentOptionnalLabel = "<span class=\""+UICSSClasses.TEXT.VALUE_ND+"\">"+builder.getMessageLocalized(UiMessages.get_UIViews_Main_History_Record_Column_OperationTypeInfo_Deleted())+"</span>";
                }
            }
            else{
                linkFactory.selectInstanceOrOccurrence(occurrenceDiff.getOccurrenceOnRight());
                UIHttpManagerComponentBridge.forceBranchToSelect(linkFactory, compareContext.getTargetHomeKey());
                detailsLink=linkFactory.getURIWithParameters();
            }
        }
        else{
            if(occurrenceDiff.getOccurrenceOnLeft()!=null){
                linkFactory.selectInstanceOrOccurrence(occurrenceDiff.getOccurrenceOnLeft());
                detailsLink=linkFactory.getURIWithParameters();
            }
        }
        
        CfContent instance=AdaptationBridge.toCfContent(occurrenceOnRight.getContainer());
        // Records whose container content type is not values never get a left-column link,
        // whichever branch set one above.
        if(!instance.getContentType().isValues()){
            detailsLink=null;
        }
        // A missing left record shows the unexisting-on-target warning. This overrides the
        // "deleted" label set earlier.
        if(occurrenceOnLeft==null){
            columnContentOptionnalLabel = "<span class=\""+UICSSCatalog.WARNING+"\">"+builder.getMessageLocalized(UiMessages.get_UICompare_UnexistingOnTarget())+"</span>";
        }
        if(occurrenceOnLeft!=null){
            // When merging and the left record's home is an initial version, it is replaced by the
            // record with the same name and content type in the merge spec's target right part. If
            // that lookup returns null, the hidden check is skipped.
            if(compareContext.isForMerge() && occurrenceOnLeft.getHome().isInitialVersion()){
                occurrenceOnLeft=compareContext.getMergeSpec().getTargetRightPart()._findContentOrNull(occurrenceOnLeft.getAdaptationName(), AdaptationBridge.toCfContent(occurrenceOnLeft).getContentType());
            }
            if(occurrenceOnLeft!=null){
                isModifiedValueHiddenOnTarget = permissionsManager.getRecordPermissions(occurrenceOnLeft).access().isHidden();
                // A hidden target record swaps the left link for the hidden warning.
                if ( isModifiedValueHiddenOnTarget ) {
                    columnContentOptionnalLabel = "<span class=\""+UICSSCatalog.WARNING+"\">"+builder.getMessageLocalized(CompilationMessages.get_Node_Hidden(Severity.INFO))+"</span>";
                    detailsLink=null;
                }
            }
        }
        // The primary-key details link is dropped only when the record is hidden on both sides.
        // Hidden on one side alone keeps it.
        if ( isModifiedValueHiddenOnTarget && isModifiedValueHiddenOnSource ) {
            seeRecordDetailsLink = null;
        }
        this.addPrimaryKeyLabelColumn(compareContext.getSelectedTableDifferences().getRight(), occurrenceOnRight, seeRecordDetailsLink, null, null, compareContext.isDecisionTakenForOccurrence(occurrenceOnRight), compareContext.isDecisionDisplayable(), builder);
        this.addContentColumn(columnContentOptionnalLabel,detailsLink,builder);
        // Status code 2 marks this row as a modification, against 1 for creation and 3 for
        // deletion in the sibling methods.
        this.addStatusColumn(statementForSourceOccurrenceModification,2,compareContext,builder);
        // Both values are reset so the right column does not inherit the left column's label or
        // link.
        columnContentOptionnalLabel=null;
        detailsLink=null;
        // The right link requires values content, non-import mode and a visible source record. In
        // import mode with a visible record, both label and link stay null and the column is
        // empty.
        if(instance.getContentType().isValues() && !compareContext.isForImport() && !isModifiedValueHiddenOnSource){
            linkFactory.selectInstanceOrOccurrence(occurrenceOnRight);
            detailsLink=linkFactory.getURIWithParameters();
        }else if ( isModifiedValueHiddenOnSource ) {
            columnContentOptionnalLabel = "<span class=\""+UICSSCatalog.WARNING+"\">"+builder.getMessageLocalized(CompilationMessages.get_Node_Hidden(Severity.INFO))+"</span>";
        }
        this.addContentColumn(columnContentOptionnalLabel,detailsLink,builder);
        this.addDecisionColumn(compareContext.getIdForOccurrence(occurrenceOnRight), compareContext, builder);
    }

    /**
     * Builds the row for a record that exists only on the right side, passing the creation's XPath
     * predicate to the primary-key column.
     */
    @Override
    protected void addCreatedOccurrenceLine(DifferenceWrapper createdOccurrenceWrapper,
                                            CompareContext compareContext,
                                            UIBuilder builder)
    {
        ExtraOccurrenceOnRight createdOccurrence = (ExtraOccurrenceOnRight) createdOccurrenceWrapper.getDifference();
        Adaptation occurrence = createdOccurrence.getExtraOccurrence();
        compareContext.registerOccurrence(occurrence);
        UIHttpManagerComponent linkFactory = this.getSubSessionLinkFactory(compareContext,builder);
        DcsReconciliationStatement statementForSourceOccurrenceCreation = createdOccurrenceWrapper.getReconciliation();
        String seeRecordDetailsLink = null;
        String detailsLink=null;
        AcfPermissionsManager permissionsManager = builder.getSession().getPermissionsManager();
        boolean isOtherSideHiddenOnTarget = false;
        // Only the source side is checked at once. The target flag can become true only in the
        // merge-conflict branch.
        boolean isOtherSideHiddenOnSource = permissionsManager.getRecordPermissions(occurrence).access().isHidden();
        String columnContentOptionnalLabel = null;
        // Outside a merge conflict, the left column keeps a null label and a null link.
        if(compareContext.isForMerge() && statementForSourceOccurrenceCreation!=null){
            if(statementForSourceOccurrenceCreation.isConflict()){
                ExtraOccurrenceOnRight conflictingOccurrence=DifferencesUtils.retrieveConflictingOccurrenceCreation(occurrence, compareContext);
                if(conflictingOccurrence!=null){
                    /* detail link */
                    Adaptation conflictingOccurrenceAdaptation=conflictingOccurrence.getExtraAdaptationOnRight();
                    linkFactory.selectInstanceOrOccurrence(conflictingOccurrenceAdaptation);
                    detailsLink=linkFactory.getURIWithParameters();
                    // The value is "#" followed by an onclick attribute holding the large popup
                    // script. TextUtils.replaceDoubleQuoteByHtmlQuote converts the script's double
                    // quotes so they do not end the attribute.
                    seeRecordDetailsLink="#\" onclick=\""+ TextUtils.replaceDoubleQuoteByHtmlQuote(UIInternalPopupFactory.getLargeSize(getLinkForOccurrenceInAddConflict(occurrence,compareContext,builder)));
                    // The initial-version lookup can return null, and the permission check just
                    // after it is then skipped.
                    if(compareContext.isForMerge() && conflictingOccurrenceAdaptation.getHome().isInitialVersion()){
                        conflictingOccurrenceAdaptation=compareContext.getMergeSpec().getTargetRightPart()._findContentOrNull(conflictingOccurrenceAdaptation.getAdaptationName(), AdaptationBridge.toCfContent(conflictingOccurrenceAdaptation).getContentType());
                    }
                    // The null test matches the lookup above: if no record is found, the target is
                    // treated as not hidden.
                    isOtherSideHiddenOnTarget = conflictingOccurrenceAdaptation!=null && permissionsManager.getRecordPermissions(conflictingOccurrenceAdaptation).access().isHidden();
                    if ( isOtherSideHiddenOnTarget ) {
                        columnContentOptionnalLabel = "<span class=\""+UICSSCatalog.WARNING+"\">"+builder.getMessageLocalized(CompilationMessages.get_Node_Hidden(Severity.INFO))+"</span>";
                        detailsLink=null;
                    }
                }
            }
        }
        CfContent instance=AdaptationBridge.toCfContent(occurrence.getContainer());
        if(!instance.getContentType().isValues()){
            detailsLink=null;
        }
        // As for modified rows, the popup link is removed only when both sides are hidden.
        if ( isOtherSideHiddenOnTarget && isOtherSideHiddenOnSource ) {
            seeRecordDetailsLink = null;
        }
        this.addPrimaryKeyLabelColumn(compareContext.getSelectedTableDifferences().getRight(), occurrence, seeRecordDetailsLink, null, createdOccurrence.getXPathPredicate(), compareContext.isDecisionTakenForOccurrence(occurrence), compareContext.isDecisionDisplayable(), builder);
        this.addContentColumn(columnContentOptionnalLabel,detailsLink,builder);
        this.addStatusColumn(statementForSourceOccurrenceCreation,1,compareContext,builder);
        // The factory is pointed at the created record, and its service is cleared before the
        // right link is read. This happens even when the link ends up unused.
        linkFactory.selectInstanceOrOccurrence(occurrence);
        linkFactory.setService(null);
        columnContentOptionnalLabel=null;
        detailsLink=null;
        // The right link requires values content, non-import mode and a visible source record; a
        // hidden record shows the warning instead.
        if(instance.getContentType().isValues() && !compareContext.isForImport() && !isOtherSideHiddenOnSource){
            detailsLink=linkFactory.getURIWithParameters();
        }
        else if ( isOtherSideHiddenOnSource ) {
            columnContentOptionnalLabel = "<span class=\""+UICSSCatalog.WARNING+"\">"+builder.getMessageLocalized(CompilationMessages.get_Node_Hidden(Severity.INFO)) +"</span>";
        }
        this.addContentColumn(columnContentOptionnalLabel,detailsLink,builder);
        this.addDecisionColumn(compareContext.getIdForOccurrence(occurrence), compareContext, builder);
    }

    /**
     * Builds the row for a record that exists only on the left side. The null checks further down
     * allow for the extra occurrence being null outside merge mode.
     */
    @Override
    protected void addDeletedOccurrenceLine(DifferenceWrapper deletedOccurrenceWrapper,
                                            CompareContext compareContext,
                                            UIBuilder builder)
    {
        AcfPermissionsManager permissionsManager = builder.getSession().getPermissionsManager();
        ExtraOccurrenceOnLeft deletedOccurrence = (ExtraOccurrenceOnLeft) deletedOccurrenceWrapper.getDifference();
        Adaptation occurrence = deletedOccurrence.getExtraOccurrence();
        compareContext.registerOccurrence(occurrence);
        UIHttpManagerComponent linkFactory = this.getSubSessionLinkFactory(compareContext,builder);
        DcsReconciliationStatement statementForSourceOccurrenceDeletion = deletedOccurrenceWrapper.getReconciliation();
        String detailsLink=null;
        String columnContentOptionnalLabel=null;
        // The left label goes into the content column before the status column; the right label
        // goes into the one after it.
        String columnContentOptionnalLabelOnRight=null;
        if(compareContext.isForMerge() && statementForSourceOccurrenceDeletion!=null){
            if(statementForSourceOccurrenceDeletion.isConflict()){
                // A remove-modify conflict links to the right side of the conflicting modified
                // record, or shows the hidden warning. Either way the right column reads
                // "deleted".
                if(DcsReconciliation_Remove_Modify.class.isInstance(statementForSourceOccurrenceDeletion)){
                    DifferenceBetweenOccurrences conflictingOccurrence=DifferencesUtils.retrieveConflictingOccurrenceDifference(occurrence, compareContext);
                    if(conflictingOccurrence!=null){
                        Adaptation occurrenceOnRight=conflictingOccurrence.getOccurrenceOnRight();
                        boolean isRecordHidden = permissionsManager.getRecordPermissions(occurrenceOnRight).access().isHidden();
                        if ( isRecordHidden ) {
                            columnContentOptionnalLabel = "<span class=\""+UICSSCatalog.WARNING+"\">"+builder.getMessageLocalized(CompilationMessages.get_Node_Hidden(Severity.INFO))+"</span>";
                        }
                        else {
                            linkFactory.selectInstanceOrOccurrence(occurrenceOnRight);
                            detailsLink=linkFactory.getURIWithParameters();
                        }
                    }
                    columnContentOptionnalLabelOnRight = "<span class=\""+UICSSClasses.TEXT.VALUE_ND+"\">"+builder.getMessageLocalized(UiMessages.get_UIViews_Main_History_Record_Column_OperationTypeInfo_Deleted())+"</span>";
                }
                // When both sides removed the record, both columns read "deleted" and neither has
                // a link.
                if(DcsReconciliation_Remove_Remove.class.isInstance(statementForSourceOccurrenceDeletion)){
                    columnContentOptionnalLabelOnRight = "<span class=\""+UICSSClasses.TEXT.VALUE_ND+"\">"+builder.getMessageLocalized(UiMessages.get_UIViews_Main_History_Record_Column_OperationTypeInfo_Deleted())+"</span>";
                    columnContentOptionnalLabel = "<span class=\""+UICSSClasses.TEXT.VALUE_ND+"\">"+builder.getMessageLocalized(UiMessages.get_UIViews_Main_History_Record_Column_OperationTypeInfo_Deleted())+"</span>";
                }
            }
            else{
                // A non-conflicting remove-void marks the right column "deleted". The left column
                // links to the record with the branch forced to the target home, unless the record
                // is hidden.
                if(DcsReconciliation_Remove_Void.class.isInstance(statementForSourceOccurrenceDeletion)){
                    columnContentOptionnalLabelOnRight = "<span class=\""+UICSSClasses.TEXT.VALUE_ND+"\">"+builder.getMessageLocalized(UiMessages.get_UIViews_Main_History_Record_Column_OperationTypeInfo_Deleted())+"</span>";
                }
                boolean isRecordHidden = permissionsManager.getRecordPermissions(occurrence).access().isHidden();
                if ( isRecordHidden ) {
                    columnContentOptionnalLabel = "<span class=\""+UICSSCatalog.WARNING+"\">"+builder.getMessageLocalized(CompilationMessages.get_Node_Hidden(Severity.INFO))+"</span>";
                }
                else {
                    linkFactory.selectInstanceOrOccurrence(occurrence);
                    UIHttpManagerComponentBridge.forceBranchToSelect(linkFactory, compareContext.getTargetHomeKey());
                    detailsLink=linkFactory.getURIWithParameters();
                }
            }
        }
        else{
            // Outside merge mode a link is built only when the record is present and visible.
            if(occurrence!=null){
                boolean isRecordHidden = permissionsManager.getRecordPermissions(occurrence).access().isHidden();
                if ( isRecordHidden ) {
                    columnContentOptionnalLabel = "<span class=\""+UICSSCatalog.WARNING+"\">"+builder.getMessageLocalized(CompilationMessages.get_Node_Hidden(Severity.INFO))+"</span>";
                }
                else {
                    linkFactory.selectInstanceOrOccurrence(occurrence);
                    detailsLink=linkFactory.getURIWithParameters();
                }
            }
        }
        CfContent instance=null;
        if(occurrence!=null){
            instance=AdaptationBridge.toCfContent(occurrence.getContainer());
        }
        // Defaults to VALUES when there is no record, so a missing container does not by itself
        // clear the link.
        CfContentType cType=CfContentType.VALUES;
        if(instance!=null){
            cType=instance.getContentType();
        }
        if(!cType.isValues()){
            detailsLink=null;
        }
        // Decision state is looked up by the XPath predicate when the record is null, and by the
        // record otherwise.
        this.addPrimaryKeyLabelColumn(compareContext.getSelectedTableDifferences().getRight(), occurrence, null, null, deletedOccurrence.getXPathPredicate(),occurrence==null?compareContext.isDecisionTakenForOccurrence(deletedOccurrence.getXPathPredicate()):compareContext.isDecisionTakenForOccurrence(occurrence), compareContext.isDecisionDisplayable(), builder);
        // Set after the primary-key column but before the left content column, so the unexisting
        // warning replaces any label chosen above.
        if(occurrence==null){
            columnContentOptionnalLabel = "<span class=\""+UICSSCatalog.WARNING+"\">"+builder.getMessageLocalized(UiMessages.get_UICompare_UnexistingOnTarget())+"</span>";
        }
        this.addContentColumn(columnContentOptionnalLabel,detailsLink,builder);
        this.addStatusColumn(statementForSourceOccurrenceDeletion,3,compareContext,builder);
        // The right column only ever shows a label, never a link.
        this.addContentColumn(columnContentOptionnalLabelOnRight, null, builder);
        this.addDecisionColumn(compareContext.getIdForOccurrence(occurrence), compareContext, builder);
    }

    
    /*
     * ====================================================================
     *  - - -      INTERNAL HANDLING METHODS  - - -
     * ====================================================================
     */

    private String getLinkForOccurrenceInAddConflict(Adaptation theOccurrence,
                                                     CompareContext compareContext,
                                                     UIBuilder builder)
    {
        // Builds the popup URL that selects the record's XPath in the target home and instance,
        // then compares it with the same XPath in the source home and instance.
        UIHttpManagerComponent factory = this.getSubSessionLinkFactory(compareContext,builder);
        HomeKey sourceHomeKey=compareContext.getSourceHomeKey();
        HomeKey targetHomeKey=compareContext.getTargetHomeKey();
        Adaptation sourceInstance=compareContext.getSourceInstance();
        Adaptation targetInstance=compareContext.getTargetInstance();
        String xPath=theOccurrence.toXPathExpression();
        factory.select(targetHomeKey, targetInstance.getAdaptationName(), xPath);
        factory.compareSelectionWithEntity(sourceHomeKey, sourceInstance.getAdaptationName(), xPath);
        CfContentType targetContentType=AdaptationBridge.toCfContent(theOccurrence.getContainer()).getContentType();
        // For non-values content, the record's content type is set on both the selected side and
        // the compared side.
        if(!targetContentType.isValues()){
            UIHttpManagerComponentBridge.setContentType(targetContentType, factory);
            UIHttpManagerComponentBridge.setContentTypeToCompareWith(targetContentType, factory);
        }
        return factory.getURIWithParameters();
    }
    
    /**
     * Returns a record-details link only when the comparison is not record-level and no record is
     * already selected; otherwise it returns null.
     */
    private String getLinkForOccurrence(DifferenceBetweenOccurrences occurrenceDiff,
                                        CompareContext compareContext,
                                        UIBuilder builder)
    {
        String detailsLink=null;
        if(compareContext.isOccurrenceCompare()==false && compareContext.getSelectedOccurrence()==null){
            CfContent instance=AdaptationBridge.toCfContent(occurrenceDiff.getContentOnRight().getContainer());
            // The instance differences are chosen by the content type of the right record's
            // container.
            DifferenceBetweenInstances selectedInstance=compareContext.getSelectedInstanceDifferencesForContentType(instance.getContentType());
            DifferenceBetweenTables selectedTable=compareContext.getSelectedTableDifferences();
            // If no table is selected, the table is looked up by the right record's table path. If
            // neither gives a table, the result stays null.
            if(selectedTable==null){
                Path tablePath=occurrenceDiff.getContentOnRight().getContainerTable().getTablePath();
                selectedTable=selectedInstance.getDeltaTable(tablePath);
            }
            if(selectedTable!=null){
                detailsLink=UIComparatorUtils.getLinkForOccurrence(selectedInstance, selectedTable, occurrenceDiff, builder);
            }
        }
        return detailsLink;
    }
}
