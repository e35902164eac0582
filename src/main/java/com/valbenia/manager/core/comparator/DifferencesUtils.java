/*
 * Finds, for items compared during a merge, the matching difference in the conflict-detection
 * comparison held by CompareContext, and builds reconciliation statements from it. Occurrence
 * lookups go through getDeltaTables, which climbs from an occurrence to its container dataset with
 * retrieveConflictingInstance and then back down to the table and primary key. Node lookups choose
 * between the occurrence path and the dataset path by the parent difference's runtime type. Each
 * lookup and reconciliation method returns null when the context is not for a merge. The class
 * also collects the names of datasets with user-applied merge decisions, and it reports datasets
 * with severe errors before an import.
 */
package com.valbenia.manager.core.comparator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.DcsHelper;
import com.onwbp.adaptation.DcsReconciliationSourceModification;
import com.onwbp.adaptation.DcsReconciliationStatement;
import com.onwbp.base.rule.ExpressionContext;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.ExtraInstance;
import com.valbenia.service.comparison.ExtraInstanceOnRight;
import com.valbenia.service.comparison.ExtraOccurrence;
import com.valbenia.service.comparison.ExtraOccurrenceOnLeft;
import com.valbenia.service.comparison.ExtraOccurrenceOnRight;
import com.valbenia.service.comparison.NodeDifference;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionOnInstance;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionState;
import com.valbenia.service.comparison.merge.decisions.MergeDecisions;
import com.valbenia.service.comparison.merge.decisions.MergeInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * Utils to manage differences between two Homes.
 */
public final class DifferencesUtils {

  /**
   * Method to retrieve a conflicting (modify) Occurrence
   * @param anOccurrence
   * @param compareContext
   * @return
   */
  public static final DifferenceBetweenOccurrences retrieveConflictingOccurrenceDifference(
      Adaptation anOccurrence, CompareContext compareContext) {

    // A null here means the context is not for a merge, the input is not a table occurrence, or no
    // conflicting dataset difference was found.
    DifferenceBetweenTables deltaTable = getDeltaTables(anOccurrence, compareContext);
    if (deltaTable == null) {
      return null;
    }
    // The occurrence is matched by its own primary key, so the conflict comparison must hold the
    // same table under the same key for a match.
    DifferenceBetweenOccurrences deltaOccurrence = deltaTable.getDeltaOccurrence(anOccurrence
        .getOccurrencePrimaryKey());
    return deltaOccurrence;
  }

  /**
   * Method to retrieve a creation of Occurrence
   * @param anOccurrence
   * @param compareContext
   * @return
   */
  public static final ExtraOccurrenceOnRight retrieveConflictingOccurrenceCreation(
      Adaptation anOccurrence, CompareContext compareContext) {

    DifferenceBetweenTables deltaTable = getDeltaTables(anOccurrence, compareContext);
    if (deltaTable == null) {
      return null;
    }
    // This follows the same path as the modification lookup above, but asks for an occurrence that
    // exists only on the right side, meaning a creation.
    ExtraOccurrenceOnRight createdOccurrence = deltaTable.getExtraOccurrenceOnRight(anOccurrence
        .getOccurrencePrimaryKey());
    return createdOccurrence;
  }

  /**
   * Goes from the occurrence to its container table, then to that table's dataset, then to that
   * dataset's conflicting difference. It then returns the table difference at the same table path.
   */
  private static final DifferenceBetweenTables getDeltaTables(Adaptation anOccurrence,
      CompareContext compareContext) {
    // Outside a merge there is no conflict comparison to search. Inputs that are not table
    // occurrences have no container table to climb from.
    if (!compareContext.isForMerge() || !anOccurrence.isTableOccurrence()) {
      return null;
    }
    AdaptationTable containerTable = anOccurrence.getContainerTable();
    DifferenceBetweenInstances deltaInstance = retrieveConflictingInstance(containerTable
        .getContainerAdaptation(), compareContext);
    if (deltaInstance == null) {
      return null;
    }
    DifferenceBetweenTables deltaTable = deltaInstance.getDeltaTable(containerTable.getTablePath());
    return deltaTable;
  }

  /**
   * Method to retrieve a conflicting instance
   * @param anAdaptation
   * @param compareContext
   * @return
   */
  public static final DifferenceBetweenInstances retrieveConflictingInstance(
      Adaptation anAdaptation, CompareContext compareContext) {

    if (anAdaptation == null) {
      return null;
    }

    // Table occurrences are rejected because this lookup works on datasets. Occurrences reach it
    // through getDeltaTables using their container dataset instead.
    if (!compareContext.isForMerge() || anAdaptation.isTableOccurrence()) {
      return null;
    }

    DifferenceBetweenHomes differencesForDetectingConflict = compareContext
        .getDifferencesForDetectingConflict();
    // The dataset's content type decides which part of the conflict comparison is queried. Values
    // are looked up directly by adaptation name, while header and rights go through DcsHelper. Any
    // other type falls through to null.
    CfContent cfInstance = AdaptationBridge.toCfContent(anAdaptation);
    if (cfInstance.getContentType().isValues()) {
      return differencesForDetectingConflict.getDeltaInstance(anAdaptation.getAdaptationName());
    } else if (cfInstance.getContentType().isHeader()) {
      return DcsHelper.getDeltaInstanceForHeader(anAdaptation.getAdaptationName(),
          differencesForDetectingConflict);
    } else if (cfInstance.getContentType().isRights()) {
      return DcsHelper.getDeltaInstanceForPermissions(anAdaptation.getAdaptationName(),
          differencesForDetectingConflict);
    }
    return null;
  }

  /**
   * Method to retrieve all instance that must be exported for the merge
   * @param decisions
   * @return
   */
  public static final List<AdaptationName> getInstanceListFromMergeDecision(
      MergeDecisions decisions) {

    // Checking the list with contains before each add keeps first-seen order and drops duplicates.
    // For example, a name that is both added and in a modified header appears once, at its
    // position from the added loop.
    List<AdaptationName> instanceToExport = new ArrayList<AdaptationName>();

    // A decision counts only when its state is APPLY and the user made it. The five loops use the
    // same filter over added, modified, header, access-rights and deleted decisions.
    for (MergeDecisionOnInstance instanceDecision : decisions.getAddedInstances()) {
      if (instanceDecision.getState().isSameAs(MergeDecisionState.APPLY)
          && instanceDecision.hasUserDecided() && !instanceToExport.contains(instanceDecision
              .getName())) {
        instanceToExport.add(instanceDecision.getName());
      }
    }
    for (MergeDecisionOnInstance instanceDecision : decisions.getModifiedInstances()) {
      if (instanceDecision.getState().isSameAs(MergeDecisionState.APPLY)
          && instanceDecision.hasUserDecided() && !instanceToExport.contains(instanceDecision
              .getName())) {
        instanceToExport.add(instanceDecision.getName());
      }
    }
    // Header and access-rights decisions are MergeInstance rather than MergeDecisionOnInstance, so
    // they need their own loops even though the filter is identical.
    for (MergeInstance instanceDecision : decisions.getModifiedHeader()) {
      if (instanceDecision.getState().isSameAs(MergeDecisionState.APPLY)
          && instanceDecision.hasUserDecided() && !instanceToExport.contains(instanceDecision
              .getName())) {
        instanceToExport.add(instanceDecision.getName());
      }
    }
    for (MergeInstance instanceDecision : decisions.getModifiedAccessRights()) {
      if (instanceDecision.getState().isSameAs(MergeDecisionState.APPLY)
          && instanceDecision.hasUserDecided() && !instanceToExport.contains(instanceDecision
              .getName())) {
        instanceToExport.add(instanceDecision.getName());
      }
    }
    for (MergeDecisionOnInstance instanceDecision : decisions.getDeletedInstances()) {
      if (instanceDecision.getState().isSameAs(MergeDecisionState.APPLY)
          && instanceDecision.hasUserDecided() && !instanceToExport.contains(instanceDecision
              .getName())) {
        instanceToExport.add(instanceDecision.getName());
      }
    }

    return instanceToExport;
  }

  /**
   * Method to retrieve a conflicting (modify) node
   * @param aNode
   * @param parentDifference
   * @param compareContext
   * @return
   */
  public static final NodeDifference retrieveConflictingNodeDifference(NodeDifference aNode,
      Object parentDifference, CompareContext compareContext) {
    // parentDifference is typed Object, and only two runtime types are handled. For any other
    // type, or when no conflicting counterpart exists, the result stays null.
    Adaptation contentOnRight = null;
    NodeDifference conflictingNodeDiff = null;
    // The parent's right-side content locates the same occurrence in the conflict comparison. The
    // node is then found there by the node's right value path.
    if (DifferenceBetweenOccurrences.class.isInstance(parentDifference)) {
      contentOnRight = ((DifferenceBetweenOccurrences) parentDifference).getContentOnRight();
      DifferenceBetweenOccurrences conflictingOccurrence =
          retrieveConflictingOccurrenceDifference(contentOnRight, compareContext);
      if (conflictingOccurrence != null) {
        conflictingNodeDiff = conflictingOccurrence.getNodeDifference(aNode.getRightValuePath());
      }
    }
    // This check runs independently of the occurrence check. If both ever matched, the dataset
    // result would replace the occurrence result.
    if (DifferenceBetweenInstances.class.isInstance(parentDifference)) {
      contentOnRight = ((DifferenceBetweenInstances) parentDifference).getContentOnRight();
      DifferenceBetweenInstances conflictingInstance =
          retrieveConflictingInstance(contentOnRight, compareContext);
      if (conflictingInstance != null) {
        conflictingNodeDiff = conflictingInstance.getNodeDifference(aNode.getRightValuePath());
      }
    }
    return conflictingNodeDiff;
  }

  //
  // **
  // DCS stuff
  // **
  //

  /**
   * Method to make reconciliation between an export modification and an import modification
   * @param instanceDiff
   * @param compareContext
   * @return
   */
  public static final DcsReconciliationStatement getReconciliation(DifferenceBetweenInstances instanceDiff, CompareContext compareContext) {
    // Without a merge there is no conflict comparison to reconcile against.
    if(!compareContext.isForMerge()){
      return null;
    }
    // DcsHelper takes the arguments in a different order here than in the ExtraInstance overload
    // below.
    return DcsHelper.reconciliateWithTargetChangeSet(
        compareContext.getDifferencesForDetectingConflict(), instanceDiff);
  }

  /**
   * Method to make reconciliation between an export modification and an import instance creation
   * @param extraInstance
   * @param compareContext
   * @return
   */
  public static final DcsReconciliationStatement getReconciliation(ExtraInstance extraInstance, CompareContext compareContext) {
    if(!compareContext.isForMerge()){
      return null;
    }
    return DcsHelper.reconciliateWithTargetChangeSet(extraInstance,
        compareContext.getDifferencesForDetectingConflict());
  }

  /**
   * Reconciles an occurrence that exists on only one side. It first reconciles the dataset
   * difference that the context selected for the container's content type, then asks that result
   * for a creation or deletion statement.
   */
  public static final DcsReconciliationStatement getReconciliationForOccurrence(ExtraOccurrence extraOccurrence, CompareContext compareContext){
    if(!compareContext.isForMerge()){
      return null;
    }
    CfContentType contentType = AdaptationBridge.toCfContent(extraOccurrence.getExtraOccurrence()
        .getContainer()).getContentType();
    // Any selected value that is not a DifferenceBetweenInstances is cast to ExtraInstance, so
    // another type would throw ClassCastException. The dataset-level statement must also be a
    // DcsReconciliationSourceModification for the cast below to succeed.
    Object instanceDiff = compareContext.getSelectedInstanceDifferencesForContentType(contentType);
    DcsReconciliationSourceModification instanceReconciliation = null;
    if (DifferenceBetweenInstances.class.isInstance(instanceDiff)) {
      instanceReconciliation =
          (DcsReconciliationSourceModification) getReconciliation((DifferenceBetweenInstances) instanceDiff,
              compareContext);
    } else {
      instanceReconciliation =
          (DcsReconciliationSourceModification) getReconciliation((ExtraInstance) instanceDiff,
              compareContext);
    }
    // A creation statement needs an ExtraOccurrenceOnRight that reports isOnRight. Every other
    // input is cast to ExtraOccurrenceOnLeft and treated as a deletion.
    if(ExtraOccurrenceOnRight.class.isInstance(extraOccurrence) && ((ExtraOccurrenceOnRight)extraOccurrence).isOnRight()){
      return instanceReconciliation.getStatementForSourceOccurrenceCreation((ExtraOccurrenceOnRight)extraOccurrence);
    } else {
      return instanceReconciliation.getStatementForSourceOccurrenceDeletion((ExtraOccurrenceOnLeft)extraOccurrence);
    }
  }

  /**
   * Handles a modified occurrence with the same two steps. The content type comes from the
   * container of the right-side occurrence.
   */
  public static final DcsReconciliationStatement getReconciliationForOccurrence(DifferenceBetweenOccurrences occurrenceDiff, CompareContext compareContext){
    if (!compareContext.isForMerge()) {
      return null;
    }
    CfContentType contentType = AdaptationBridge.toCfContent(occurrenceDiff.getOccurrenceOnRight()
        .getContainer()).getContentType();
    Object instanceDiff = compareContext.getSelectedInstanceDifferencesForContentType(contentType);
    DcsReconciliationSourceModification instanceReconciliation = null;
    if (DifferenceBetweenInstances.class.isInstance(instanceDiff)) {
      instanceReconciliation =
          (DcsReconciliationSourceModification) getReconciliation((DifferenceBetweenInstances) instanceDiff,
              compareContext);
    } else {
      instanceReconciliation =
          (DcsReconciliationSourceModification) getReconciliation((ExtraInstance) instanceDiff,
              compareContext);
    }
    // The dataset-level reconciliation produces the statement for this single occurrence
    // modification.
    return instanceReconciliation.getStatementForSourceOccurrenceModification(occurrenceDiff);
  }

  /**
   * Checks if no invalid data set exists in archive (on the right) or branch (on the left) before import/merge
   * @param rootDifferences The set of differences to apply
   * @param managerContext The manager context
   * @param context The context we use to print message in UI
   */
  public static final void checkDataSetStatesBeforeImport(DifferenceBetweenHomes rootDifferences, ManagerContext managerContext, ExpressionContext context) {
    // iterates to check if all data set are valid
    List<DifferenceBetweenInstances> deltaInstances =
        rootDifferences.getDeltaInstances();
    // Both sides of each dataset difference are checked. Left-side errors are reported as in the
    // branch, together with the left home's label, and right-side errors are reported as in the
    // archive.
    for (DifferenceBetweenInstances aDiff : deltaInstances) {
      Adaptation contentOnLeft = aDiff.getContentOnLeft();
      if (contentOnLeft != null) {
        CfContent cf = AdaptationBridge.toCfContent(contentOnLeft);
        // Errors are only added to the context as messages. Nothing is thrown and the method
        // returns normally, so the import itself is not stopped here.
        if (cf.hasSevereError()) {
          context.addErrorMessage(UiMessages
              .get_UIDataSpace_Archive_Import_Error_NonValidDataSet_InBranch(contentOnLeft
                  .getLabelOrName(context.getCurrentLocale()), rootDifferences.getHomeOnLeft()
                  .getLabelOrName(context.getCurrentLocale())));
        }
      }
      Adaptation contentOnRight = aDiff.getContentOnRight();
      if (contentOnRight != null) {
        CfContent cf = AdaptationBridge.toCfContent(contentOnRight);
        if (cf.hasSevereError()) {
          context.addErrorMessage(UiMessages
              .get_UIDataSpace_Archive_Import_Error_NonValidDataSet_InArchive(contentOnRight
                  .getLabelOrName(context.getCurrentLocale())));
        }
      }
    }
    // Datasets that exist only on the right are checked as well. Datasets that exist only on the
    // left are not checked by this method.
    List<ExtraInstanceOnRight> extraInstancesOnRight =
        rootDifferences.getExtraInstancesOnRight();
    for (ExtraInstanceOnRight anExtra : extraInstancesOnRight) {
      Adaptation extraInstance = anExtra.getExtraInstance();
      CfContent cf = AdaptationBridge.toCfContent(extraInstance);
      if (cf.hasSevereError()) {
        context.addErrorMessage(UiMessages
            .get_UIDataSpace_Archive_Import_Error_NonValidDataSet_InArchive(extraInstance
                .getLabelOrName(context.getCurrentLocale())));
      }
    }
  }

}
