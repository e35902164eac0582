/*
 * Keeps the state of one compare or merge screen in a manager session. This includes the
 * difference tree, the mode, the drill-down selection (instance, table, occurrence, content type),
 * the merge decisions, the view filter and a cursor cache for paging. Callers set a tree with
 * setDifferences, and the UI registers each instance, table, occurrence and node to get a number.
 * Those numbers are joined with "_" into checkbox ids, and saveDecision and isDiffAccepted read an
 * id's segment count to find the matching decision. handleMerge and handleSafeMerge then run the
 * merge with those decisions and lock the merged dataspaces as merged. metaGet and metaSet expose
 * two string properties whose schema type osdDefineType declares.
 */
package com.valbenia.manager.core.comparator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.CfRepository;
import com.onwbp.adaptation.DcsChangeSet;
import com.onwbp.adaptation.DcsHelper;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.ProcedureContextImpl;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.base.misc.JavaBeanSpecification;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.FacetGeneric;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TypeDataspaceKey;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.definition.XsFormats;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.schema.path.XPathPredicate;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.session.SessionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataspace.DspBridge;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.dataspace.RtaLockBean;
import com.valbenia.cce.cache.dataspace.RtaStatusBean;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeCreationSpecBridge;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.comparator.ui.UIDifferencePolicy;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.dataSpaces.context.DataSpaceContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.schema.types.dataspace.DataspaceSetConstraint;
import com.valbenia.schema.types.dataspace.DataspaceSetRestrictionImpl;
import com.valbenia.service.ActionType;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.Procedure_BuiltIn;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.comparison.CompareFilter;
import com.valbenia.service.comparison.CompareFilterBridge;
import com.valbenia.service.comparison.Difference;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.ExtraInstance;
import com.valbenia.service.comparison.ExtraInstanceOnLeft;
import com.valbenia.service.comparison.ExtraInstanceOnRight;
import com.valbenia.service.comparison.ExtraOccurrenceOnLeft;
import com.valbenia.service.comparison.ExtraOccurrenceOnRight;
import com.valbenia.service.comparison.NodeDifference;
import com.valbenia.service.comparison.merge.FourPointsMergeSpec;
import com.valbenia.service.comparison.merge.MergeSpecHelper;
import com.valbenia.service.comparison.merge.decisions.MergeDecision;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionOnInstance;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionOnOccurrence;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionOnValue;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionState;
import com.valbenia.service.comparison.merge.decisions.MergeDecisions;
import com.valbenia.service.comparison.merge.decisions.MergeInstance;
import com.valbenia.service.comparison.merge.decisions.MergeOccurrence;
import com.valbenia.service.comparison.merge.decisions.MergeTable;
import com.valbenia.service.extensions.LockSpec;
import com.valbenia.service.extensions.LockSpecBridge;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Context for differencing operations. Includes :
 *
 * <ul>
 *   <li>a Difference class object
 *   <li>a link to the current ManagerContext
 *   <li>an identifier for every node of the differencing tree. This identifier is used by User
 *       Interface to access the item.
 *   <li>a 'navigation status' cursor cache. This cache keeps track of user's navigation on every
 *       level of the differencing tree.
 * </ul>
 */
public final class CompareContext implements SpecificAccess {

  /** Default Constructor. */
  public CompareContext(ManagerContext aContainer) {
    // The cursor cache gets this context. The selection passed to cache.getCursor in
    // getUpToDateCursor comes from here.
    parentContext = aContainer;
    cache = new DifferencesCursorCache(this);
  }

  /** Owning manager context. */
  private final ManagerContext parentContext;

  /** Mode for differencing view. Value COMPARE_MODE_DEFAULT for standard compare view. */
  private static final int COMPARE_MODE_DEFAULT = 0;

  /** Mode for differencing view. Value COMPARE_MODE_MERGE for differencing + merge view. */
  private static final int COMPARE_MODE_MERGE = 1;

  /** Mode for differencing view. Value COMPARE_MODE_EXPORT for differencing + export view. */
  private static final int COMPARE_MODE_EXPORT = 2;

  /** Mode for differencing view. Value COMPARE_MODE_IMPORT for differencing + import view. */
  private static final int COMPARE_MODE_IMPORT = 3;

  /** Current mode for differencing view. */
  private int compareMode;

  /** Policy for UI differencing view. */
  private final UIDifferencePolicy diffPolicy = new UIDifferencePolicy(this);

  /**
   * Merge parts read by handleMerge and handleSafeMerge. handleSafeMerge replaces it with a spec
   * aimed at the temporary dataspace. Its procedure reads this field when it runs, not when it is
   * built.
   */
  private FourPointsMergeSpec mergeSpec;
  /**
   * Root of the difference tree. Its runtime class alone decides which of the isHomeCompare,
   * isInstanceCompare, isTableCompare or isOccurrenceCompare checks holds. When null, none of them
   * holds, so getDifferenceDepth gives -1 and getSourceHome gives null.
   */
  private Difference differences;
  /**
   * Change set used in import mode. handleCancel releases it only when isForImport holds, and
   * resetDifferences drops the reference without releasing it.
   */
  private DcsChangeSet changeSet;
  /**
   * Decision tree filled by the merge view. When it is null, most lookups here return null or
   * false early, and isDecisionDisplayable hides the checkboxes.
   */
  private MergeDecisions mergeDecision;
  /**
   * Second difference tree. For a home compare in merge mode, getTargetHome takes the target from
   * this tree's right home, not from the left home of differences.
   */
  private DifferenceBetweenHomes differencesForDetectingConflict;

  /**
   * One counter shared by all four id maps, so a number names exactly one registered item until
   * the next reset. For example, registering an occurrence in a fresh context numbers its instance
   * 1, its table 2 and the occurrence 3. getTableOrNodeDecision relies on this to tell a table
   * number from a node number.
   */
  private int diffIndex = 0;
  /**
   * Maps an instance name to its number as a string. The reverse lookup in getInstanceNameForId is
   * a linear scan over the entries.
   */
  private Map<AdaptationName, String> instancesIdForCheckBox =
      new HashMap<AdaptationName, String>();
  /**
   * Keyed by table path only, so the same table path in two instances gets one number. The
   * instance segment of the full id keeps the two apart.
   */
  private Map<Path, String> tablesIdForCheckBox = new HashMap<Path, String>();
  /**
   * Keyed by the occurrence's XPath predicate. getOccurrencePredicateForId hands back the
   * predicate string that the MergeTable lookups take.
   */
  private Map<XPathPredicate, String> occurrencesIdForCheckBox =
      new HashMap<XPathPredicate, String>();
  /**
   * Keyed by node path only, so one node path shared by several instances or occurrences has one
   * number. The id prefix tells which container is meant.
   */
  private Map<Path, String> nodesIdForCheckBox = new HashMap<Path, String>();

  /** Current comparison status (used to drill-down). */
  private CfContentType selectedContentType = CfContentType.VALUES;

  /**
   * Drill-down path through the tree. Each setter below reverts its field to null when no
   * difference exists for the new value.
   */
  private AdaptationName selectedInstance;
  private Path selectedTable;
  private PrimaryKey selectedOccurrence;

  /** Cursor cache keeping the navigation status in the differences tree. */
  private final DifferencesCursorCache cache;

  /** Filter for comparison views. */
  private final DifferenceFilter filter = new DifferenceFilter();

  /**
   * Location of this context under the session context. The two public paths below add the
   * property keys to it, so other code can address the properties.
   */
  private static final Path _compareContextPath =
      SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._compareContextKey);
  /**
   * Target dataspace chosen in the compare form. metaSet parses it from a string, metaGet formats
   * it back, and resetContext clears it.
   */
  private HomeKey compareDataSpaceTargetKey = null;
  private static final AspectKey _compareDataSpaceTarget =
      AspectKey.forName("compareDataSpaceTarget");
  public static final Path _compareDataSpaceTarget_Path =
      _compareContextPath.add(_compareDataSpaceTarget);
  /**
   * Compare filter, held parsed. metaSet sets null when given null. isResolvedMode passes it to
   * CompareFilterBridge.
   */
  private CompareFilter compareFilter = null;
  private static final AspectKey _compareFilter = AspectKey.forName("compareFilter");
  public static final Path _compareFilter_Path = _compareContextPath.add(_compareFilter);

  /**
   * Declares the schema type backing metaGet and metaSet, with one subtype per property key. The
   * label, description and facet calls are placed right after the createSubType they configure, so
   * keep them in that order when editing.
   */
  public static void osdDefineType(Schema aSchema) {
    TypeFacade facade = aSchema.createTypeFacade(CompareContext.class);
    facade.createSubType(_compareDataSpaceTarget, new TypeDataspaceKey());
    facade.setLabel(UiMessages.get_UICompare_DataSpace_SelectTarget_DataSpace());
    // The dataspace subtype is constrained by a DataspaceSetConstraint bean. Its include
    // restriction matches every dataspace name (pattern ".*") of every type, and
    // CompareDataspaceFilter is set as its filter. The whole bean is attached as one generic
    // facet.
    JavaBeanSpecification dataspaceSpec =
        new JavaBeanSpecification(
            DataspaceSetConstraint.class.getName(), facade.getSchema().getModuleName());
    JavaBeanSpecification includeAll =
        new JavaBeanSpecification(
            DataspaceSetRestrictionImpl.class.getName(), facade.getSchema().getModuleName());
    includeAll.addProperty("pattern", ".*");
    includeAll.addProperty("type", DataspaceSet.DataspaceType.ALL.format());
    dataspaceSpec.addProperty("include", includeAll);
    JavaBeanSpecification filter =
        new JavaBeanSpecification(
            CompareDataspaceFilter.class.getName(), facade.getSchema().getModuleName());
    dataspaceSpec.addProperty("filter", filter);
    facade.addFacet(new FacetGeneric(dataspaceSpec));

    // The filter subtype is a plain string. It is optional and not customizable, and its allowed
    // values come from CompareFilterEnumeration.
    facade.createSubType(_compareFilter, new TypeString());
    facade.setLabel(CoreMessages.get_CompareFilter_Label());
    facade.setDescription(
        CoreMessages.get_CompareFilter_Description(
            CoreMessages.get_CompareFilter_PersistedValuesOnly_Label()));
    facade.setIsOptionalValue(true);
    facade.setIsCustomizable(false);
    facade.addFacetGenericOnEnumeration(CompareFilterEnumeration.class.getName());
  }

  /**
   * Merges the source right part of the current spec straight into the target right part, applying
   * mergeDecision. A safe-merge source with error reports stops before any work. Otherwise the
   * merge procedure runs against the target; if it fails, nothing else changes. On success the
   * source is locked as merged, and the target is scheduled for selection here and in the parent
   * session when that session shows the source. Returns true only on success.
   */
  public boolean handleMerge(final ExpressionContext aContext) {
    DataSpaceContext branchContext = parentContext.getDataSpaceContext();
    // This local copy shadows the field and is captured by the procedure. This merge therefore
    // uses the spec as it was when the method started.
    final FourPointsMergeSpec mergeSpec = getMergeSpec();
    final DspDataspace sourceBranch = mergeSpec.getSourceRightPart();
    final DspDataspace targetBranch = mergeSpec.getTargetRightPart();

    Procedure mergeProc =
        new Procedure_BuiltIn() {
          @Override
          public void execute(ProcedureContext aContext) throws Exception {
            aContext.setExecutionInformation(
                "Merging branch "
                    + sourceBranch.getKey().getName()
                    + " on branch "
                    + targetBranch.getKey().getName());
            ((ProcedureContextImpl) aContext).doMergeWithHumanDecision(mergeSpec, mergeDecision);
          }

          @Override
          public com.valbenia.service.ActionType getBuiltInActionName() {
            return ActionType.getDataSpaceMerge();
          }
        };

    // The validation check applies only to a source marked for safe merge into this target. Error
    // reports then block the merge before any lock or status changes, and the source is selected
    // so its reports are shown.
    if (sourceBranch.isForSafeMergeTo(targetBranch)) {
      if (!sourceBranch.getValidationReportsMap(Severity.ERROR).isEmpty()) {
        aContext.addErrorMessage(
            RulesMessages.get__servicesRouting_CannotMerge_WithReason(
                sourceBranch, RulesMessages.get__servicesRouting_CannotMerge_Reason_Error()));
        aContext
            .getRequestContext()
            .setForDelayedSelect(parentContext.getSelectedFunctionalCategory(), sourceBranch.getKey());
        return false;
      }
    }

    // The procedure runs in a unit of work against the target dataspace. Its outcome is only known
    // through exec_hasFailed afterwards, so that check must follow execute.
    UowCfProcedure uowMerge = new UowCfProcedure(mergeProc);
    parentContext.execute(targetBranch, uowMerge, aContext);
    if (uowMerge.exec_hasFailed()) {
      return false;
    }

    // Runs only after a successful merge. An OperationException inside it becomes a warning
    // message and does not turn the result to false.
    setBranchStatusToMerged(sourceBranch, targetBranch, aContext);
    aContext.getRequestContext().setForDelayedSelect(parentContext.getSelectedFunctionalCategory(), targetBranch.getKey());

    // if the source dataspace is selected in the parent session, select the merged-into dataspace there
    if (parentContext.getSession().isSubSession()) {
      // The parent session is changed only if it has a manager context, that context shows the
      // dataspaces or data category, and its selected key equals the source key. In that case it
      // switches to the target.
      ManagerContext managerContextInParentSession = parentContext.getManagerContextInParentSession();
      if (managerContextInParentSession != null && (managerContextInParentSession.getSelectedFunctionalCategory().isDataSpaces() || managerContextInParentSession.getSelectedFunctionalCategory().isData())) {
        HomeKey selectedHomeKey = managerContextInParentSession.getSelectedHomeKey();
        if (selectedHomeKey != null && selectedHomeKey.equals(sourceBranch.getKey())) {
          managerContextInParentSession.selectDataSpace(targetBranch.getKey(), aContext);
        }
      }
    }
    branchContext.setLastWorkingDataSpace();
    aContext.addInfoMessage(UiMessages.get_UIDataSpaceMerge_Ok());

    // When the target requires validation after child merges, the report map is requested only to
    // trigger validation; the result is not used.
    if (targetBranch.isChildMergePolicyEnsureValidation()) {
      // Target branch validation
      targetBranch.getValidationReportsMap(Severity.ERROR);
    }
    return true;
  }

  /**
   * Three-step merge through a temporary dataspace. First it creates a child of the source's
   * parent and merges the source into it with the user's decisions. If that temporary dataspace
   * then has no error reports, it is merged into the parent. Each failing step logs or reports and
   * returns false. Earlier steps are not undone, so after a later failure the temporary dataspace
   * remains, possibly locked, and the source may already be locked as merged.
   */
  public boolean handleSafeMerge(ExpressionContext aContext) {
    DataSpaceContext branchContext = parentContext.getDataSpaceContext();
    final DspDataspace sourceBranch = getMergeSpec().getSourceRightPart();
    HomeCreationSpec newHomeSpec = new HomeCreationSpec();
    // The new dataspace name is the current date and time formatted by XsFormats.
    newHomeSpec.setKey(HomeKey.forBranchName(XsFormats.SINGLETON.formatDateTime(new Date())));
    newHomeSpec.setParent(sourceBranch.getParentBranch());
    newHomeSpec.setOwner(sourceBranch.getOwner());
    DspDataspace sourceDsp = sourceBranch;
    // A source already marked for safe merge into its parent passes on its own label, description
    // and pending branch. Otherwise the new dataspace gets validation wording and points back to
    // the source as the branch to merge.
    if (sourceDsp.isForSafeMergeTo(sourceDsp.getParentBranch())) {
      newHomeSpec.setLabel(sourceBranch.getLabel());
      newHomeSpec.setDescription(sourceBranch.getDescription());
      HomeCreationSpecBridge.setBranchToBeMergedSafely(
          sourceDsp._getBranchToBeMergedSafely(), newHomeSpec);
    } else {
      newHomeSpec.setLabel(CoreMessages.get_Branch_MergeValidation_Label(sourceBranch));
      newHomeSpec.setDescription(CoreMessages.get_Branch_MergeValidation_Description(sourceBranch));
      HomeCreationSpecBridge.setBranchToBeMergedSafely((BranchKey) sourceBranch.getKey(), newHomeSpec);
    }
    newHomeSpec.setHomeToCopyPermissionsFrom(sourceBranch);

    DspDataspace newHome = null;
    try {
      CfRepository repository = sourceBranch.getRepository();
      // The dataspace is created in a system session on the source's repository, not in the user's
      // session. Permissions are still copied from the source through the spec.
      SessionImpl session = SessionImpl.createSessionForSystem(repository);
      newHome = repository.createHome(newHomeSpec, session);
    } catch (OperationException ex) {
      aContext.logError(ex.getMessage(), ex);
      return false;
    }

    final DspDataspace fusionBranch = newHome;

    parentContext.selectDataSpace(fusionBranch.getKey(), aContext);

    // The field must be replaced before the procedure runs at the execute call below, because the
    // procedure reads CompareContext.this.mergeSpec when it executes. The spec now targets the
    // temporary dataspace.
    FourPointsMergeSpec mergeToFusionBranchSpec =
        MergeSpecHelper.createBranchSafeMergeToTemporaryBranch(sourceBranch, fusionBranch);
    setMergeSpec(mergeToFusionBranchSpec);
    try {
      // Locks the temporary dataspace for safe merge in the user's session. If locking fails, the
      // method returns with the dataspace created and selected but not merged.
      LockSpec lockSpecNew = LockSpecBridge.createLockForSafeMerge(UserMessage.createInfo(""));
      lockSpecNew.lock(fusionBranch, getParentContext().getSession());
    } catch (OperationException ex) {
      aContext.logError(ex.getMessage(), ex);
      return false;
    }

    Procedure safeMergeProc =
        new Procedure_BuiltIn() {
          @Override
          public void execute(ProcedureContext aContext) throws Exception {
            aContext.setExecutionInformation(
                "Merging branch "
                    + sourceBranch.getKey().getName()
                    + " on branch "
                    + fusionBranch.getKey().getName());
            ((ProcedureContextImpl) aContext)
                .doMergeWithHumanDecision(CompareContext.this.mergeSpec, mergeDecision);
          }

          @Override
          public com.valbenia.service.ActionType getBuiltInActionName() {
            return ActionType.getDataSpaceMerge();
          }
        };
    UowCfProcedure uowMerge = new UowCfProcedure(safeMergeProc);
    parentContext.execute(fusionBranch, uowMerge, aContext);
    if (uowMerge.exec_hasFailed()) {
      return false;
    }
    // The source is locked as merged into the temporary dataspace before validation. If validation
    // then fails, the source stays locked and the user is sent to the temporary dataspace, which
    // is left in place.
    setBranchStatusToMerged(sourceBranch, fusionBranch, aContext);

    if (!fusionBranch.getValidationReportsMap(Severity.ERROR).isEmpty()) {
      aContext.addErrorMessage(
          RulesMessages.get__servicesRouting_CannotMerge_WithReason(
              fusionBranch, RulesMessages.get__servicesRouting_CannotMerge_Reason_Error()));
      aContext
          .getRequestContext()
          .setForDelayedSelect(
              parentContext.getSelectedFunctionalCategory(), fusionBranch.getKey());
      return false;
    }

    // This is the source's parent, because the new dataspace was created with that parent in the
    // spec.
    final DspDataspace parentBranch = fusionBranch.getParentBranch();
    // The last merge runs as a programmatic service in the user's session on the parent. Its
    // result is checked with hasFailed, and the exception is logged.
    ProgrammaticService finalMergeService =
        ProgrammaticService.createForSession(parentContext.getSession(), parentBranch);
    Procedure finalMerge =
        new Procedure() {
          @Override
          public void execute(ProcedureContext aContext) throws Exception {
            aContext.setExecutionInformation(
                "Merging branch "
                    + fusionBranch.getKey().getName()
                    + " on branch "
                    + parentBranch.getKey().getName());
            aContext.doMergeToParent(fusionBranch);
          }
        };

    ProcedureResult finalMergeResult = finalMergeService.execute(finalMerge);
    if (finalMergeResult.hasFailed()) {
      OperationException ex = finalMergeResult.getException();
      aContext.logError(ex.getMessage(), ex);
      return false;
    }
    setBranchStatusToMerged(fusionBranch, parentBranch, aContext);

    // Clears mode, tree, spec and decisions only after every merge step has run, because both
    // procedures above read mergeSpec and mergeDecision.
    resetContext();
    aContext
        .getRequestContext()
        .setForDelayedSelect(parentContext.getSelectedFunctionalCategory(), parentBranch.getKey());

    // if the source dataspace is selected in the parent session, select the merged-into dataspace there
    if (parentContext.getSession().isSubSession()) {
      ManagerContext managerContextInParentSession = parentContext.getManagerContextInParentSession();
      if (managerContextInParentSession != null && (managerContextInParentSession.getSelectedFunctionalCategory().isDataSpaces() || managerContextInParentSession.getSelectedFunctionalCategory().isData())) {
        HomeKey selectedHomeKey = managerContextInParentSession.getSelectedHomeKey();
        // The parent-session check compares against the original source key, not the temporary
        // one. A session that showed the source switches to the final parent.
        if (selectedHomeKey != null && selectedHomeKey.equals(sourceBranch.getKey())) {
          managerContextInParentSession.selectDataSpace(parentBranch.getKey(), aContext);
        }
      }
    }
    branchContext.setLastWorkingDataSpace();
    aContext.addInfoMessage(UiMessages.get_UIDataSpaceMerge_Ok());

    // Parent branch validation
    parentBranch.getValidationReportsMap(Severity.ERROR);
    return true;
  }

  /**
   * Moves a dataspace to the merged state. Any existing lock is first released with a spec
   * carrying the same lock id. A merged lock with owner privileges is then set, and its reason
   * names the dataspace merged into. If an OperationException occurs, including one from the
   * unlock, the remaining steps are skipped and only a warning is added.
   */
  private void setBranchStatusToMerged(
      DspDataspace mergedBranch, DspDataspace mergedToBranch, ExpressionContext aContext) {
    try {
      RtaStatusBean status = mergedBranch.getStatusBean();

      RtaLockBean lock = status.getLock();
      if (lock != null) {
        LockSpec lockSpecForMerge =
            LockSpecBridge.createLockWithAnyId(
                lock.getLockId(),
                EbxMessages.get_Home_Status_Display_Reason_Label(
                    EbxMessages.get_Home_Status_Display_Reason_Merged(mergedToBranch.getKey())));
        lockSpecForMerge.unlock(mergedBranch, getParentContext().getSession());
      }

      LockSpec lockSpecMerged =
          LockSpecBridge.createLockMerged(
              EbxMessages.get_Home_Status_Display_Reason_Label(
                  EbxMessages.get_Home_Status_Display_Reason_Merged(mergedToBranch.getKey())));
      lockSpecMerged.setOwnerPrivileges(true);
      lockSpecMerged.lock(mergedBranch, getParentContext().getSession());
    } catch (OperationException ex) {
      aContext.addWarningMessage(UserMessage.createWarning(ex.getMessage()));
    }
  }

  /**
   * Cancels the compare view. Only import mode has a resource to free, and the method returns true
   * in every mode.
   */
  public boolean handleCancel() {

    if (isForImport()) {
      // release changeset object
      getChangeSet().release();
    }
    return true;
  }

  /**
   * Prepares a merge to the parent by locking the selected dataspace and its parent for merge. A
   * dataspace already locked by this session's user is left as it is. The parent lock records the
   * selected dataspace as its child. When any step throws, an error message is added and only the
   * lock taken by this call on the selected dataspace is released.
   */
  public void lockForMerge(ExpressionContext context) {

    DspDataspace currentBranch = parentContext.getSelectedHome();
    DspDataspace parentBranch = currentBranch.getParentBranch();

    boolean hasLockCurrentDataSpace = false;
    try {

      RtaStatusBean currentStatus = currentBranch.getStatusBean();

      // "Locked by user" means locked and owned by this session's user reference. A dataspace
      // locked by someone else still goes to lock, which is where an OperationException can arise.
      boolean isLockedByUser =
          currentStatus.isLocked()
              && getParentContext()
                  .getSession()
                  .getUserReference()
                  .equals(DspBridge.getLockOwner(currentBranch));
      if (!isLockedByUser) {
        LockSpec lockSpec = LockSpecBridge.createLockForMerge(UserMessage.createInfo(""));
        lockSpec.lock(currentBranch, getParentContext().getSession());
        hasLockCurrentDataSpace = true;
      }

      RtaStatusBean parentStatus = parentBranch.getStatusBean();

      boolean isParentLockedByUser =
          parentStatus.isLocked()
              && getParentContext()
                  .getSession()
                  .getUserReference()
                  .equals(DspBridge.getLockOwner(parentBranch));
      if (!isParentLockedByUser) {
        LockSpec lockSpecParent =
            LockSpecBridge.createLockForMergeParent(UserMessage.createInfo(""));
        lockSpecParent.setDescription(UserMessage.createInfo(""));
        LockSpecBridge.setChildForMerge(lockSpecParent, currentBranch);
        lockSpecParent.lock(parentBranch, getParentContext().getSession());
      }

    } catch (OperationException oe) {
      context.addErrorMessage(
          UiMessages.get_UIDataSpaceUnlocked_LockForMergeError(
              currentBranch.getLabelOrName(context.getCurrentLocale()),
              parentBranch.getLabelOrName(context.getCurrentLocale())));

      // The flag limits the rollback to a lock this call created. A lock the user already held
      // stays in place.
      if (hasLockCurrentDataSpace) {
        LockSpec lockSpec = LockSpecBridge.createLockForMerge(UserMessage.createInfo(""));
        try {
          lockSpec.unlock(currentBranch, getParentContext().getSession());
        } catch (OperationException ex) {
          // FIXME add better management of the error
          VM.log.frontEndError(
              "Error occurs when trying to unlock current dataspace when the lock of parent has failed.",
              ex,
              context.getUserSession());
        }
      }
    }
  }

  /**
   * Same flow as lockForMerge, but the selected dataspace and its parent get safe-merge lock
   * specs. Failure handling and rollback are the same.
   */
  public void lockForSafeMerge(ExpressionContext context) {

    DspDataspace currentBranch = parentContext.getSelectedHome();
    DspDataspace parentBranch = currentBranch.getParentBranch();

    boolean hasLockCurrentDataSpace = false;
    try {

      RtaStatusBean currentStatus = currentBranch.getStatusBean();

      boolean isLockedByUser =
          currentStatus.isLocked()
              && getParentContext()
                  .getSession()
                  .getUserReference()
                  .equals(DspBridge.getLockOwner(currentBranch));
      if (!isLockedByUser) {
        LockSpec lockSpec = LockSpecBridge.createLockForSafeMerge(UserMessage.createInfo(""));
        lockSpec.lock(currentBranch, getParentContext().getSession());
        hasLockCurrentDataSpace = true;
      }

      RtaStatusBean parentStatus = parentBranch.getStatusBean();

      boolean isParentLockedByUser =
          parentStatus.isLocked()
              && getParentContext()
                  .getSession()
                  .getUserReference()
                  .equals(DspBridge.getLockOwner(parentBranch));
      if (!isParentLockedByUser) {
        LockSpec lockSpecParent =
            LockSpecBridge.createLockForSafeMergeParent(UserMessage.createInfo(""));
        lockSpecParent.setDescription(UserMessage.createInfo(""));
        LockSpecBridge.setChildForMerge(lockSpecParent, currentBranch);
        lockSpecParent.lock(parentBranch, getParentContext().getSession());
      }

    } catch (OperationException oe) {
      context.addErrorMessage(
          UiMessages.get_UIDataSpaceUnlocked_LockForMergeError(
              currentBranch.getLabelOrName(context.getCurrentLocale()),
              parentBranch.getLabelOrName(context.getCurrentLocale())));

      if (hasLockCurrentDataSpace) {
        LockSpec lockSpec = LockSpecBridge.createLockForMerge(UserMessage.createInfo(""));
        try {
          lockSpec.unlock(currentBranch, getParentContext().getSession());
        } catch (OperationException ex) {
          // FIXME add better management of the error
          VM.log.frontEndError(
              "Error occurs when trying to unlock current dataspace when the lock of parent has failed.",
              ex,
              context.getUserSession());
        }
      }
    }
  }

  /**
   * Builds a merge spec from the selected dataspace to its parent. The assert requires a branch
   * and is only checked when assertions are enabled.
   */
  public FourPointsMergeSpec getMergeToParentBranchSpec() {
    assert parentContext.getSelectedHome().isBranch();
    AdaptationHome branchToMerge = parentContext.getSelectedHome();
    FourPointsMergeSpec mergeSpec = MergeSpecHelper.createBranchMergeToParent(branchToMerge);
    return mergeSpec;
  }

  /**
   * Builds the safe-merge counterpart of getMergeToParentBranchSpec for the selected branch.
   */
  public FourPointsMergeSpec getSafeMergeToBranchSpec() {
    assert parentContext.getSelectedHome().isBranch();
    AdaptationHome branchToMerge = parentContext.getSelectedHome();
    FourPointsMergeSpec mergeSpec =
        MergeSpecHelper.createBranchSafeMergeToParent(branchToMerge);
    return mergeSpec;
  }

  /**
   * Serves the two properties as formatted strings, or null when they are unset. Any other key
   * throws propertyNotDefined.
   */
  @Override
  public Object metaGet(AspectKey aKey) throws BasicAccessException {
    if (_compareDataSpaceTarget.equals(aKey)) {
      if (compareDataSpaceTargetKey == null) {
        return null;
      }
      return compareDataSpaceTargetKey.format();
    } else if (_compareFilter.equals(aKey)) {
      if (compareFilter == null) {
        return null;
      }
      return compareFilter.format();
    } else {
      throw BasicAccessException.propertyNotDefined(aKey, this);
    }
  }

  /**
   * Reverse of metaGet: the target key is parsed from the string each time, and a null filter
   * clears compareFilter. Unknown keys throw just as metaGet does.
   */
  @Override
  public void metaSet(AspectKey aKey, Object aValue) {
    if (_compareDataSpaceTarget.equals(aKey)) {
      compareDataSpaceTargetKey = HomeKey.parse((String) aValue);
    } else if (_compareFilter.equals(aKey)) {
      if (aValue == null) {
        compareFilter = null;
      } else {
        compareFilter = CompareFilter.parse((String) aValue);
      }
    } else {
      throw BasicAccessException.propertyNotDefined(aKey, this);
    }
  }

  /** Resets the compare content */
  public void resetContext() {
    // Full reset: the mode goes back to plain compare, and the tree, filter and both form
    // properties are cleared. handleSafeMerge calls this after a successful merge.
    compareMode = COMPARE_MODE_DEFAULT;
    resetDifferences();
    filter.resetFilter();
    compareDataSpaceTargetKey = null;
    compareFilter = null;
  }

  /** Resets the differences tree. */
  public void resetDifferences() {
    // Clears merge data and the selection. The four id maps are replaced with new ones and the
    // counter goes back to zero, so numbering restarts at "1" and ids handed out earlier no longer
    // resolve. Cursors are reset as well.
    mergeSpec = null;
    differences = null;
    changeSet = null;
    differencesForDetectingConflict = null;
    resetCompareSelection();
    mergeDecision = null;
    // resets differences id
    diffIndex = 0;
    instancesIdForCheckBox = new HashMap<AdaptationName, String>();
    tablesIdForCheckBox = new HashMap<Path, String>();
    occurrencesIdForCheckBox = new HashMap<XPathPredicate, String>();
    nodesIdForCheckBox = new HashMap<Path, String>();
    // resets cursors
    cache.resetAll();
  }

  /** Resets the current path in the differences tree. */
  public void resetCompareSelection() {
    // The selection returns to the top of the tree, with the values content type.
    selectedInstance = null;
    selectedOccurrence = null;
    selectedTable = null;
    selectedContentType = CfContentType.VALUES;
  }

  /**
   * Get user selected modifications from UI and set the mergeDecision accordingly.
   *
   * @param takenDecision list of IDs of differences to apply.
   */
  public void saveDecision(List<String> takenDecision) {

    // Only differences on the cursor's current page are touched. Each one gets APPLY if its id is
    // in the list and IGNORE otherwise; other pages keep their state. The instance, table and
    // modified-occurrence setters override descendants, so a child entry later on the same page
    // can change again what its parent just set.
    List<DifferenceWrapper> differencesInCurrentPage =
        getUpToDateCursor().getDifferencesInCurrentPage();
    for (DifferenceWrapper aDiff : differencesInCurrentPage) {
      String id = getIdForWrapper(aDiff);
      if (takenDecision.contains(id)) {
        setDecisionToAPPLY(id);
      } else {
        setDecisionToIGNORE(id);
      }
    }
  }

  /**
   * Checks if the difference with the given id is accepted or not.
   *
   * @param anId id of the difference.
   * @return true, if it is accepted, false otherwise.
   */
  public boolean isDiffAccepted(String anId) {
    // An id is a content-type flag followed by numbers joined with "_". The segment count picks
    // the level: 2 for an instance, 3 for a table or an instance node, 4 for an occurrence, 5 for
    // an occurrence node. Returns true only when the resolved state is APPLY. Null decisions, a
    // blank id or an unresolved id give false.
    if (mergeDecision == null) {
      return false;
    }
    if (anId == null || anId.trim().length() == 0) {
      return false;
    }
    // String.split drops trailing empty segments, so an id ending in "_" counts one segment fewer.
    String[] splittedId = anId.split("_");
    MergeDecisionState decision = null;
    if (isInstanceId(anId)) {
      decision =
          getInstanceDecisionState(
              getInstanceNameForId(splittedId[1]), CfContentType.parseFlag(splittedId[0]));
    }
    if (isTableId(anId) || isInstanceNodeId(anId)) {
      decision = getTableOrNodeDecisionState(splittedId);
    }
    if (isOccurrenceId(anId)) {
      decision = getOccurrenceDecisionState(splittedId);
    }
    if (isOccurrenceNodeId(anId)) {
      decision = getOccurrenceNodeDecisionState(splittedId);
    }
    if (decision == null) {
      return false;
    }
    return decision.isSameAs(MergeDecisionState.APPLY);
  }

  /**
   * Marks the difference with the given id as to be applied.
   *
   * @param anId id of the difference.
   */
  private void setDecisionToAPPLY(String anId) {
    // Uses the same segment-count dispatch as isDiffAccepted. Ids that resolve to no decision are
    // silently ignored.
    if (anId == null || anId.trim().length() == 0) {
      return;
    }
    String[] splittedId = anId.split("_");
    if (isInstanceId(anId)) {
      setInstanceDecisionState(
          splittedId[1], MergeDecisionState.APPLY, CfContentType.parseFlag(splittedId[0]));
    }
    if (isTableId(anId) || isInstanceNodeId(anId)) {
      setTableOrNodeDecisionState(splittedId, MergeDecisionState.APPLY);
    }
    if (isOccurrenceId(anId)) {
      setOccurrenceDecisionState(splittedId, MergeDecisionState.APPLY);
    }
    if (isOccurrenceNodeId(anId)) {
      setOccurrenceNodeDecisionState(splittedId, MergeDecisionState.APPLY);
    }
  }

  /**
   * Marks the difference with the given id as to be ignored.
   *
   * @param anId id of the difference.
   */
  private void setDecisionToIGNORE(String anId) {
    // Mirror of setDecisionToAPPLY with IGNORE. Blank or unresolved ids change nothing.
    if (anId == null || anId.trim().length() == 0) {
      return;
    }
    String[] splittedId = anId.split("_");
    if (isInstanceId(anId)) {
      setInstanceDecisionState(
          splittedId[1], MergeDecisionState.IGNORE, CfContentType.parseFlag(splittedId[0]));
    }
    if (isTableId(anId) || isInstanceNodeId(anId)) {
      setTableOrNodeDecisionState(splittedId, MergeDecisionState.IGNORE);
    }
    if (isOccurrenceId(anId)) {
      setOccurrenceDecisionState(splittedId, MergeDecisionState.IGNORE);
    }
    if (isOccurrenceNodeId(anId)) {
      setOccurrenceNodeDecisionState(splittedId, MergeDecisionState.IGNORE);
    }
  }

  /**
   * Checks if the difference id is an instance one or not.
   *
   * @param anId id of the difference.
   * @return true, if it is an instance difference.
   */
  private boolean isInstanceId(String anId) {
    // Two segments means a flag plus an instance number, for example "<flag>_1".
    return anId.split("_").length == 2;
  }

  /**
   * Checks if the difference id is a table one or not.
   *
   * @param anId id of the difference.
   * @return true, if it is a table difference.
   */
  private boolean isTableId(String anId) {
    // Three segments also matches isInstanceNodeId. getTableOrNodeDecision tells the two apart by
    // trying the table map before the node map.
    return anId.split("_").length == 3;
  }

  /**
   * Checks if the difference id is an occurrence one or not.
   *
   * @param anId id of the difference.
   * @return true, if it is an occurrence difference.
   */
  private boolean isOccurrenceId(String anId) {
    // Four segments means flag, instance, table and occurrence numbers, as built by
    // getIdForOccurrence.
    return anId.split("_").length == 4;
  }

  /**
   * Checks if the difference id is an instance node one or not.
   *
   * @param anId id of the difference.
   * @return true, if it is an instance node difference.
   */
  private boolean isInstanceNodeId(String anId) {
    return anId.split("_").length == 3;
  }

  /**
   * Checks if the difference id is an occurrence node one or not.
   *
   * @param anId id of the difference.
   * @return true, if it is an occurrence node difference.
   */
  private boolean isOccurrenceNodeId(String anId) {
    // Five segments means an occurrence id plus a node number, as built by getIdForNode for a
    // table occurrence.
    return anId.split("_").length == 5;
  }

  /**
   * Gets the decision taken for an instance difference.
   *
   * @param instanceName instance name.
   * @param contentType content type of the difference for the instance.
   * @return decision on the instance the difference.
   */
  private Object getInstanceDecision(AdaptationName instanceName, CfContentType contentType) {
    // Returns either a MergeDecisionOnInstance (added or deleted) or a MergeInstance (modified,
    // rights or header), so callers test the class. For values the order is added, then deleted,
    // then modified, and the first found wins. Rights and header only have modified entries.
    if (mergeDecision == null) {
      return null;
    }

    if (instanceName == null) {
      return null;
    }

    // looks for the proper decision
    if (contentType.isValues()) {
      MergeDecisionOnInstance addedInstance = mergeDecision.getAddedInstance(instanceName);
      if (addedInstance != null) {
        return addedInstance;
      }
      MergeDecisionOnInstance deletedInstance = mergeDecision.getDeletedInstance(instanceName);
      if (deletedInstance != null) {
        return deletedInstance;
      }
      MergeInstance modifiedInstance = mergeDecision.getModifiedInstances(instanceName);
      if (modifiedInstance != null) {
        return modifiedInstance;
      }
    } else if (contentType.isRights()) {
      return mergeDecision.getModifiedAccessRights(instanceName);
    } else if (contentType.isHeader()) {
      return mergeDecision.getModifiedHeader(instanceName);
    }
    return null;
  }

  /**
   * Sets the decision state for an instance difference.
   *
   * @param instanceId instance id.
   * @param aDecision decision to set.
   * @param contentType content type of the difference for the instance.
   */
  private void setInstanceDecisionState(
      String instanceId, MergeDecisionState aDecision, CfContentType contentType) {
    // Added and deleted decisions change only their own state. A modified instance also overrides
    // the state of everything below it.
    Object instanceDecision = getInstanceDecision(getInstanceNameForId(instanceId), contentType);
    if (instanceDecision == null) {
      return;
    }
    if (MergeDecisionOnInstance.class.isInstance(instanceDecision)) {
      ((MergeDecisionOnInstance) instanceDecision).changeState(aDecision);
    } else {
      ((MergeInstance) instanceDecision).changeStateOverridesDescendants(aDecision);
    }
  }

  /**
   * Gets the decision for an instance difference.
   *
   * @param instanceName instance name.
   * @param contentType content type of the difference for the instance.
   * @return decision for the instance difference.
   */
  public MergeDecisionState getInstanceDecisionState(
      final AdaptationName instanceName, CfContentType contentType) {
    // Reads the state from whichever decision class getInstanceDecision found. Returns null when
    // there is no decision for that content type.
    Object instanceDecision = getInstanceDecision(instanceName, contentType);
    if (instanceDecision == null) {
      return null;
    }
    if (MergeDecisionOnInstance.class.isInstance(instanceDecision)) {
      return ((MergeDecisionOnInstance) instanceDecision).getState();
    } else {
      return ((MergeInstance) instanceDecision).getState();
    }
  }

  /**
   * Gets the decision taken for a table or node difference.
   *
   * @param splittedId difference id.
   * @return decision for the table or node difference.
   */
  private Object getTableOrNodeDecision(String[] splittedId) {
    // Resolves the instance from the first two segments. The third segment is then looked up as a
    // table and, failing that, as a node. Because numbers are unique across maps, at most one of
    // the two matches.
    if (mergeDecision == null) {
      return null;
    }

    CfContentType contentType = CfContentType.parseFlag(splittedId[0]);
    MergeInstance instance =
        (MergeInstance) getInstanceDecision(getInstanceNameForId(splittedId[1]), contentType);
    if (instance == null) {
      return null;
    }

    Path tablePathForId = getTablePathForId(splittedId[2]);
    if (tablePathForId != null) {
      return instance.getModifiedTable(tablePathForId);
    }
    Path nodePath = getNodePathForId(splittedId[2]);
    if (nodePath != null) {
      return instance.getValue(nodePath);
    }
    return null;
  }

  /**
   * Gets the decision state for a table or a node difference.
   *
   * @param splittedId difference id.
   * @return decision state for the table or a node difference.
   */
  private MergeDecisionState getTableOrNodeDecisionState(String[] splittedId) {
    // A table decision and a value decision both carry a state, but through different classes,
    // hence the class test.
    Object tableOrNodeDecision = getTableOrNodeDecision(splittedId);
    if (tableOrNodeDecision == null) {
      return null;
    }
    if (MergeTable.class.isInstance(tableOrNodeDecision)) {
      return ((MergeTable) tableOrNodeDecision).getState();
    }
    return ((MergeDecisionOnValue) tableOrNodeDecision).getState();
  }

  /**
   * Sets the decision state for the given table or node difference.
   *
   * @param splittedId difference id.
   * @param aDecision decision to set.
   */
  private void setTableOrNodeDecisionState(String[] splittedId, MergeDecisionState aDecision) {
    // A table change overrides its rows and values, while a node change affects only that value.
    Object tableOrNodeDecision = getTableOrNodeDecision(splittedId);
    if (tableOrNodeDecision == null) {
      return;
    }
    if (MergeTable.class.isInstance(tableOrNodeDecision)) {
      ((MergeTable) tableOrNodeDecision).changeStateOverridesDescendants(aDecision);
    } else {
      ((MergeDecisionOnValue) tableOrNodeDecision).changeState(aDecision);
    }
  }

  /**
   * Sets a decision on a table.
   *
   * @param tablePath path of the table.
   * @param instance instance that contains the table.
   * @param decision decision to set.
   */
  public void setTableDecisionState(
      Path tablePath, Adaptation instance, MergeDecisionState decision) {
    // Public entry for changing a table's decision from an instance object rather than from an id.
    // The content type is taken from the instance itself, and nothing happens without decisions or
    // an instance decision.
    if (mergeDecision == null) {
      return;
    } // No merge decisions
    if (instance == null) {
      return;
    } // No instance

    CfContentType contentType = AdaptationBridge.toCfContent(instance).getContentType();
    MergeInstance instanceDecision =
        (MergeInstance) getInstanceDecision(instance.getAdaptationName(), contentType);
    if (instanceDecision == null) {
      return;
    } // No decision for the instance

    // Get decision for the selected table
    MergeTable tableDecision = instanceDecision.getModifiedTable(tablePath);
    tableDecision.changeStateOverridesDescendants(decision);
  }

  /**
   * Gets the decision for an occurrence difference.
   *
   * @param splittedId difference id.
   * @return decision for an occurrence difference.
   */
  private Object getOccurrenceDecision(String[] splittedId) {

    // The first three segments resolve the table, and the fourth is the occurrence number. It is
    // turned back into a predicate string and tried as added, then deleted, then modified.
    MergeTable table = (MergeTable) getTableOrNodeDecision(splittedId);
    if (table == null) {
      return null;
    }

    String occurrencePredicateForId = getOccurrencePredicateForId(splittedId[3]);
    if (occurrencePredicateForId == null) {
      return null;
    }
    MergeDecisionOnOccurrence addedOccurrence = table.getAddedOccurrence(occurrencePredicateForId);
    if (addedOccurrence != null) {
      return addedOccurrence;
    }
    MergeDecisionOnOccurrence deletedOccurrence =
        table.getDeletedOccurence(occurrencePredicateForId);
    if (deletedOccurrence != null) {
      return deletedOccurrence;
    }
    MergeOccurrence modifiedOccurrence = table.getModifiedOccurrence(occurrencePredicateForId);
    if (modifiedOccurrence != null) {
      return modifiedOccurrence;
    }
    return null;
  }

  /**
   * Gets the decision state for an occurrence difference.
   *
   * @param splittedId difference id.
   * @return decision state for an occurrence difference.
   */
  private MergeDecisionState getOccurrenceDecisionState(String[] splittedId) {
    // Maps either occurrence decision class to its state. Returns null when nothing is found.
    Object occurrenceDecision = getOccurrenceDecision(splittedId);
    if (occurrenceDecision == null) {
      return null;
    } else if (MergeDecisionOnOccurrence.class.isInstance(occurrenceDecision)) {
      return ((MergeDecisionOnOccurrence) occurrenceDecision).getState();
    } else {
      return ((MergeOccurrence) occurrenceDecision).getState();
    }
  }

  /**
   * Sets the decision state for the given occurrence difference.
   *
   * @param splittedId difference id.
   * @param decision decision to set.
   */
  private void setOccurrenceDecisionState(String[] splittedId, MergeDecisionState decision) {
    // Added and deleted occurrences change only themselves; a modified occurrence also overrides
    // its values.
    Object occurrenceDecision = getOccurrenceDecision(splittedId);
    if (occurrenceDecision == null) {
      return;
    }
    if (MergeDecisionOnOccurrence.class.isInstance(occurrenceDecision)) {
      ((MergeDecisionOnOccurrence) occurrenceDecision).changeState(decision);
    } else {
      ((MergeOccurrence) occurrenceDecision).changeStateOverridesDescendants(decision);
    }
  }

  /**
   * Gets the decision for a node difference within an occurrence.
   *
   * @param splittedId difference id.
   * @return decision for a node difference within an occurrence.
   */
  private MergeDecisionOnValue getOccurrenceNodeDecision(String[] splittedId) {
    // The fifth segment is the node number, and the first four resolve the occurrence. The value
    // is looked up among modified, then added, then removed values.
    if (mergeDecision == null) {
      return null;
    }
    Path nodePath = getNodePathForId(splittedId[4]);
    if (nodePath == null) {
      return null;
    }

    MergeOccurrence occurrenceDecision = (MergeOccurrence) getOccurrenceDecision(splittedId);
    MergeDecisionOnValue decisionOnValue = occurrenceDecision.getModifiedValue(nodePath);
    if (decisionOnValue == null) {
      decisionOnValue = occurrenceDecision.getAddedValue(nodePath);
    }
    if (decisionOnValue == null) {
      decisionOnValue = occurrenceDecision.getRemovedValue(nodePath);
    }

    return decisionOnValue;
  }

  /**
   * Gets the decision state for a node difference within an occurrence.
   *
   * @param splittedId difference id.
   * @return decision state for a node difference within an occurrence.
   */
  private MergeDecisionState getOccurrenceNodeDecisionState(String[] splittedId) {
    MergeDecisionOnValue nodeDecision = getOccurrenceNodeDecision(splittedId);
    if (nodeDecision == null) {
      return null;
    }
    return nodeDecision.getState();
  }

  /**
   * Sets the decision for a node difference within an occurrence.
   *
   * @param splittedId difference id.
   * @param decision decision for the node difference.
   */
  private void setOccurrenceNodeDecisionState(String[] splittedId, MergeDecisionState decision) {
    MergeDecisionOnValue nodeDecision = getOccurrenceNodeDecision(splittedId);
    if (nodeDecision == null) {
      return;
    }
    nodeDecision.changeState(decision);
  }

  public ManagerContext getParentContext() {
    return parentContext;
  }

  public Difference getDifferences() {
    return differences;
  }

  /**
   * Swapping the tree resets every cursor, since cursors walk the tree. The id maps, selection and
   * decisions are kept.
   */
  public void setDifferences(Difference differences) {
    this.differences = differences;
    cache.resetAll();
  }

  public void setCompareFilter(CompareFilter compareFilter) {
    this.compareFilter = compareFilter;
  }

  public DifferenceBetweenHomes getDifferencesForDetectingConflict() {
    return differencesForDetectingConflict;
  }

  public void setDifferencesForDetectingConflict(DifferenceBetweenHomes differencesForDetectingConflict) {
    this.differencesForDetectingConflict = differencesForDetectingConflict;
  }

  /**
   * compareMode takes one of four values, so exactly one of these four checks holds at any time.
   */
  public boolean isForCompare() {
    return compareMode == COMPARE_MODE_DEFAULT;
  }

  public boolean isForMerge() {
    return compareMode == COMPARE_MODE_MERGE;
  }

  public boolean isForExport() {
    return compareMode == COMPARE_MODE_EXPORT;
  }

  public boolean isForImport() {
    return compareMode == COMPARE_MODE_IMPORT;
  }

  public void setForImport() {
    compareMode = COMPARE_MODE_IMPORT;
  }

  public void setForMerge() {
    compareMode = COMPARE_MODE_MERGE;
  }

  public void setForExport() {
    compareMode = COMPARE_MODE_EXPORT;
  }

  public void resetMode() {
    compareMode = COMPARE_MODE_DEFAULT;
  }

  /**
   * @return whether the differencing tree is a home to home compare or not.
   */
  public boolean isHomeCompare() {
    // Class test on the tree root. A null tree makes all four compare-kind checks false.
    return DifferenceBetweenHomes.class.isInstance(differences);
  }

  /**
   * @return whether the differencing tree is an instance to instance compare or not.
   */
  public boolean isInstanceCompare() {
    return DifferenceBetweenInstances.class.isInstance(differences);
  }

  /**
   * @return whether the differencing tree is an table to table compare or not.
   */
  public boolean isTableCompare() {
    return DifferenceBetweenTables.class.isInstance(differences);
  }

  /**
   * @return whether the differencing tree is an occurrence to occurrence compare or not.
   */
  public boolean isOccurrenceCompare() {
    return DifferenceBetweenOccurrences.class.isInstance(differences);
  }

  /**
   * @param builder UI builder.
   * @return whether the data compare is currently running.
   */
  public boolean isComparing(UIBuilder builder) {
    // True only while the builder is moving to the comparator main state.
    if (MainFsmStates.sp_comparator_main.equals(builder.getNewStateVertex().getStatePath())) {
      return true;
    }
    return false;
  }

  /**
   * @return whether merge decisions are displayable or not.
   */
  public boolean isDecisionDisplayable() {
    // Checkboxes are shown only when decisions exist and the view is not plain compare. In export
    // mode they are also hidden once an instance is selected.
    if (mergeDecision == null) {
      return false;
    }
    if (isForCompare()) {
      return false;
    }
    if (isForExport() && selectedInstance != null) {
      return false;
    }
    return true;
  }

  /**
   * Typed access to the tree root; it returns null unless the root is of this kind. The three
   * getters below follow the same pattern.
   */
  public DifferenceBetweenHomes getDifferenceBetweenHomes() {
    if (differences == null) {
      return null;
    }
    if (isHomeCompare()) {
      return (DifferenceBetweenHomes) differences;
    }
    return null;
  }

  public DifferenceBetweenInstances getDifferenceBetweenInstances() {
    if (differences == null) {
      return null;
    }
    if (isInstanceCompare()) {
      return (DifferenceBetweenInstances) differences;
    }
    return null;
  }

  public DifferenceBetweenTables getDifferenceBetweenTables() {
    if (differences == null) {
      return null;
    }
    if (isTableCompare()) {
      return (DifferenceBetweenTables) differences;
    }
    return null;
  }

  public DifferenceBetweenOccurrences getDifferenceBetweenOccurrences() {
    if (differences == null) {
      return null;
    }
    if (isOccurrenceCompare()) {
      return (DifferenceBetweenOccurrences) differences;
    }
    return null;
  }

  public AdaptationName getSelectedInstance() {
    return selectedInstance;
  }

  /**
   * @return the difference between instances under selection.
   */
  public Object getSelectedInstanceDifference() {
    // In an instance compare the whole tree is the answer, whatever is selected. In a home compare
    // the selected instance is looked up as extra on the left, then extra on the right, then as a
    // delta for the selected content type. The result is therefore either an extra instance or a
    // DifferenceBetweenInstances.
    if (isInstanceCompare()) {
      return differences;
    }
    if (isTableCompare() || isOccurrenceCompare()) {
      return null;
    }
    if (selectedInstance == null) {
      return null;
    }
    DifferenceBetweenHomes differenceBetweenHomes = getDifferenceBetweenHomes();
    Object instanceDiff = differenceBetweenHomes.getExtraInstanceOnLeft(selectedInstance);
    if (instanceDiff == null) {
      instanceDiff = differenceBetweenHomes.getExtraInstanceOnRight(selectedInstance);
    }
    if (instanceDiff == null) {
      instanceDiff = getSelectedInstanceDifferencesForContentType(selectedContentType);
    }
    return instanceDiff;
  }

  /**
   * In a home compare, values deltas come from the tree, while rights and header deltas are
   * derived by DcsHelper from the same tree for the selected instance.
   */
  public DifferenceBetweenInstances getSelectedInstanceDifferencesForContentType(final CfContentType contentType) {
    if (isInstanceCompare()) {
      return (DifferenceBetweenInstances) differences;
    }
    if (isTableCompare() || isOccurrenceCompare()) {
      return null;
    }
    if (selectedInstance == null) {
      return null;
    }
    if (contentType.isValues()) {
      return ((DifferenceBetweenHomes) differences).getDeltaInstance(selectedInstance);
    }
    if (contentType.isRights()) {
      return DcsHelper.getDeltaInstanceForPermissions(selectedInstance, (DifferenceBetweenHomes) differences);
    }
    if (contentType.isHeader()) {
      return DcsHelper.getDeltaInstanceForHeader(selectedInstance, (DifferenceBetweenHomes) differences);
    }
    return null;
  }

  /**
   * Accepts the name only if getSelectedInstanceDifference then finds something. Otherwise the
   * selection falls back to null, for example for an instance that appears in no difference.
   */
  public void setSelectedInstance(AdaptationName selectedInstance) {
    this.selectedInstance = selectedInstance;
    if (getSelectedInstanceDifference() == null) {
      this.selectedInstance = null;
      return;
    }
  }

  public PrimaryKey getSelectedOccurrence() {
    return selectedOccurrence;
  }

  /**
   * @return the difference between occurrences under selection.
   */
  public DifferenceBetweenOccurrences getSelectedOccurrenceDifference() {
    // Below the occurrence-compare case, the occurrence delta is found inside the selected table's
    // delta, so a table must also be selected.
    if (isOccurrenceCompare()) {
      return (DifferenceBetweenOccurrences) differences;
    }
    if (selectedOccurrence == null) {
      return null;
    }
    DifferenceBetweenTables tableDiff = getSelectedTableDifferences();
    if (tableDiff == null) {
      return null;
    }
    return tableDiff.getDeltaOccurrence(selectedOccurrence);
  }

  /**
   * Keeps the key only if a delta exists for it under the selected table. Otherwise the selection
   * reverts to null.
   */
  public void setSelectedOccurrence(PrimaryKey selectedOccurrences) {
    this.selectedOccurrence = selectedOccurrences;
    if (getSelectedOccurrenceDifference() == null) {
      this.selectedOccurrence = null;
      return;
    }
  }

  public Path getSelectedTable() {
    return selectedTable;
  }

  /**
   * @return the difference between tables under selection.
   */
  public DifferenceBetweenTables getSelectedTableDifferences() {
    // The table delta comes from the selected instance delta. If that delta has no entry for the
    // path, the rights delta of the instance is tried next. An extra instance has no table deltas,
    // so it yields null.
    if (isTableCompare()) {
      return (DifferenceBetweenTables) differences;
    }
    if (isOccurrenceCompare()) {
      return null;
    }
    if (selectedTable == null) {
      return null;
    }
    Object instanceDiff = getSelectedInstanceDifference();
    if (DifferenceBetweenInstances.class.isInstance(instanceDiff)) {
      DifferenceBetweenTables deltaTable =
          ((DifferenceBetweenInstances) instanceDiff).getDeltaTable(selectedTable);
      if (deltaTable == null) {
        DifferenceBetweenInstances diff =
            getSelectedInstanceDifferencesForContentType(CfContentType.RIGHTS);
        if (diff != null) {
          deltaTable = diff.getDeltaTable(selectedTable);
        }
      }
      return deltaTable;
    }
    return null;
  }

  /**
   * Keeps the path only if getSelectedTableDifferences finds a delta for it. Otherwise it reverts
   * to null.
   */
  public void setSelectedTable(Path selectedTable) {
    this.selectedTable = selectedTable;
    if (getSelectedTableDifferences() == null) {
      this.selectedTable = null;
      return;
    }
  }

  public DifferenceFilter getDifferencesFilter() {
    return filter;
  }

  /**
   * Checks if the differences are filtered or not.
   *
   * @return true, if it is filtered.
   */
  public boolean isFiltered() {
    return filter.isFiltered();
  }

  /**
   * Sets the given filter and reinitializes the differences cursor cache.
   *
   * @param aFlag filter to set.
   */
  public void setFilter(char aFlag) {
    // A new filter moves every cursor back to its start before refreshing, so paging restarts
    // under the new filter.
    filter.setFilter(aFlag);
    cache.resetAllCursorsPositions();
    cache.refreshAllCursors();
  }

  /**
   * One cursor per instance, table and occurrence selection. It is refreshed on each call, so a
   * changed filter or tree shows up at once.
   */
  public DifferencesCursor getUpToDateCursor() {
    DifferencesCursor cursor =
        cache.getCursor(getSelectedInstance(), getSelectedTable(), getSelectedOccurrence());
    cursor.refreshCursor();
    return cursor;
  }

  /**
   * @return the diffPolicy
   */
  public UIDifferencePolicy getDiffPolicy() {
    return diffPolicy;
  }

  /**
   * Gives an instance the next number unless it already has one, so repeat calls keep the first
   * number. For example, the first instance in a fresh context gets "1".
   */
  public void registerInstance(Adaptation anInstance) {
    if (anInstance == null) {
      return;
    }
    AdaptationName adaptationName = anInstance.getAdaptationName();
    if (instancesIdForCheckBox.containsKey(adaptationName)) {
      return;
    }
    diffIndex++;
    instancesIdForCheckBox.put(adaptationName, String.valueOf(diffIndex));
  }

  /**
   * Registers the containing instance first, so a parent always has a lower number than its
   * children. For example, in a fresh context the instance gets 1 and the table 2.
   */
  public void registerTable(AdaptationTable aTable) {
    Adaptation instance = aTable.getContainerAdaptation();
    if (!instancesIdForCheckBox.containsKey(instance.getAdaptationName())) {
      registerInstance(instance);
    }
    if (tablesIdForCheckBox.containsKey(aTable.getTablePath())) {
      return;
    }
    diffIndex++;
    tablesIdForCheckBox.put(aTable.getTablePath(), String.valueOf(diffIndex));
  }

  /**
   * Registers the table (and through it the instance) first. In a fresh context this gives
   * instance 1, table 2, occurrence 3.
   */
  public void registerOccurrence(Adaptation anOccurrence) {
    if (anOccurrence == null) {
      return;
    }
    AdaptationTable aTable = anOccurrence.getContainerTable();
    if (!tablesIdForCheckBox.containsKey(aTable.getTablePath())) {
      registerTable(aTable);
    }
    XPathPredicate predicate = AdaptationBridge.toCfContent(anOccurrence).toXPathPredicate();
    if (occurrencesIdForCheckBox.containsKey(predicate)) {
      return;
    }
    diffIndex++;
    occurrencesIdForCheckBox.put(predicate, String.valueOf(diffIndex));
  }

  /**
   * Nodes are numbered without registering a container. The container's own id is supplied later
   * by getIdForNode.
   */
  public void registerNode(Path aNodePath) {
    if (nodesIdForCheckBox.containsKey(aNodePath)) {
      return;
    }
    diffIndex++;
    nodesIdForCheckBox.put(aNodePath, String.valueOf(diffIndex));
  }

  /**
   * Builds "<content type flag>_<instance number>". If the instance was never registered, the
   * number part is the text "null", which no lookup will match.
   */
  public String getIdForInstance(Adaptation anInstance) {
    if (anInstance == null) {
      return null;
    }
    CfContent cfInstance = AdaptationBridge.toCfContent(anInstance);
    return cfInstance.getContentType().format()
        + "_"
        + instancesIdForCheckBox.get(anInstance.getAdaptationName());
  }

  /**
   * containsValue screens out unknown numbers before the scan. For digit strings equalsIgnoreCase
   * behaves like equals.
   */
  private AdaptationName getInstanceNameForId(String anId) {
    if (!instancesIdForCheckBox.containsValue(anId)) {
      return null;
    }
    for (Map.Entry<AdaptationName, String> entry : instancesIdForCheckBox.entrySet()) {
      if (entry.getValue().equalsIgnoreCase(anId)) {
        return entry.getKey();
      }
    }
    return null;
  }

  /**
   * Appends the table number to the container instance id, giving three segments, for example
   * "<flag>_1_2".
   */
  public String getIdForTable(AdaptationTable aTable) {
    String id = getIdForInstance(aTable.getContainerAdaptation()) + "_";
    id = id + tablesIdForCheckBox.get(aTable.getTablePath());
    return id;
  }

  /**
   * Returns null for a number that is not a table, which is how getTableOrNodeDecision moves on to
   * the node map.
   */
  private Path getTablePathForId(String anId) {
    if (!tablesIdForCheckBox.containsValue(anId)) {
      return null;
    }
    for (Map.Entry<Path, String> entry : tablesIdForCheckBox.entrySet()) {
      if (entry.getValue().equalsIgnoreCase(anId)) {
        return entry.getKey();
      }
    }
    return null;
  }

  /**
   * Extends the table id with the occurrence number, giving four segments, for example
   * "<flag>_1_2_3".
   */
  public String getIdForOccurrence(Adaptation anOccurrence) {
    if (anOccurrence == null) {
      return null;
    }
    XPathPredicate predicate = AdaptationBridge.toCfContent(anOccurrence).toXPathPredicate();
    String id = getIdForTable(anOccurrence.getContainerTable()) + "_";
    id = id + occurrencesIdForCheckBox.get(predicate);
    return id;
  }

  /**
   * Returns the predicate as a string, which is the form the MergeTable occurrence lookups take.
   */
  private String getOccurrencePredicateForId(String anId) {
    if (!occurrencesIdForCheckBox.containsValue(anId)) {
      return null;
    }
    for (Map.Entry<XPathPredicate, String> entry : occurrencesIdForCheckBox.entrySet()) {
      if (entry.getValue().equalsIgnoreCase(anId)) {
        return entry.getKey().getValue();
      }
    }
    return null;
  }

  /**
   * A node inside a table occurrence gets five segments, for example "<flag>_1_2_3_4". A node
   * directly in an instance gets three, "<flag>_1_4", which is why node and table ids share a
   * segment count.
   */
  public String getIdForNode(Adaptation adaptation, Path aNode) {
    String id;
    if (adaptation.isTableOccurrence()) {
      id = getIdForOccurrence(adaptation);
    } else {
      id = getIdForInstance(adaptation);
    }
    id = id + "_" + nodesIdForCheckBox.get(aNode);
    return id;
  }

  /**
   * Returns null for numbers that are not nodes. Because numbers are shared across maps, a table
   * number is never found here.
   */
  private Path getNodePathForId(String anId) {
    if (!nodesIdForCheckBox.containsValue(anId)) {
      return null;
    }
    for (Map.Entry<Path, String> entry : nodesIdForCheckBox.entrySet()) {
      if (entry.getValue().equalsIgnoreCase(anId)) {
        return entry.getKey();
      }
    }
    return null;
  }

  /**
   * Chooses the id by difference class. Deltas use their right-side content, and extras use the
   * side where they exist. A node uses its parent wrapper's right-side instance or occurrence as
   * container. Any other class gives null, which the decision setters ignore.
   */
  public String getIdForWrapper(DifferenceWrapper aWrapper) {
    Object difference = aWrapper.getDifference();
    if (DifferenceBetweenInstances.class.isInstance(difference)) {
      return getIdForInstance(((DifferenceBetweenInstances) difference).getContentOnRight());
    }
    if (ExtraInstanceOnLeft.class.isInstance(difference)) {
      return getIdForInstance(((ExtraInstanceOnLeft) difference).getExtraAdaptationOnLeft());
    }
    if (ExtraInstanceOnRight.class.isInstance(difference)) {
      return getIdForInstance(((ExtraInstanceOnRight) difference).getExtraAdaptationOnRight());
    }
    if (DifferenceBetweenTables.class.isInstance(difference)) {
      return getIdForTable(((DifferenceBetweenTables) difference).getRight());
    }
    if (DifferenceBetweenOccurrences.class.isInstance(difference)) {
      return getIdForOccurrence(
          ((DifferenceBetweenOccurrences) difference).getOccurrenceOnRight());
    }
    if (ExtraOccurrenceOnLeft.class.isInstance(difference)) {
      return getIdForOccurrence(((ExtraOccurrenceOnLeft) difference).getExtraOccurrence());
    }
    if (ExtraOccurrenceOnRight.class.isInstance(difference)) {
      return getIdForOccurrence(((ExtraOccurrenceOnRight) difference).getExtraOccurrence());
    }
    if (NodeDifference.class.isInstance(difference)) {
      DifferenceWrapper parent = aWrapper.getParent();
      Adaptation container;
      // A node's parent is taken to be either an instance delta or an occurrence delta; anything
      // that is not an instance delta is cast as an occurrence delta.
      if (DifferenceBetweenInstances.class.isInstance(parent.getDifference())) {
        container = ((DifferenceBetweenInstances) parent.getDifference()).getContentOnRight();
      } else {
        container = ((DifferenceBetweenOccurrences) parent.getDifference()).getContentOnRight();
      }
      return getIdForNode(container, ((NodeDifference) difference).getRightValuePath());
    }
    return null;
  }

  public FourPointsMergeSpec getMergeSpec() {
    return mergeSpec;
  }

  public MergeDecisions getMergeDecision() {
    return mergeDecision;
  }

  public void setMergeSpec(FourPointsMergeSpec mergeSpec) {
    this.mergeSpec = mergeSpec;
  }

  public void setMergeDecision(MergeDecisions mergeDecision) {
    this.mergeDecision = mergeDecision;
  }

  /**
   * Checks if a decision has been taken for this instance.
   *
   * @param anInstance instance to check.
   * @return true, if a decision has been taken.
   */
  public boolean isDecisionTakenForInstance(Adaptation anInstance) {
    // Checks each aspect (values, header, rights) that has a decision, and requires the user to
    // have decided it. An instance with no decision in any aspect counts as decided.
    if (anInstance == null) {
      return false;
    }
    if (mergeDecision == null) {
      return false;
    }

    AdaptationName instanceName = anInstance.getAdaptationName();
    // check values
    boolean hasValuesDiff =
        mergeDecision.getAddedInstance(instanceName) != null
            || mergeDecision.getDeletedInstance(instanceName) != null
            || mergeDecision.getModifiedInstances(instanceName) != null;
    // check header
    boolean hasHeaderDiff = mergeDecision.getModifiedHeader(instanceName) != null;
    // check rights
    boolean hasRightsDiff = mergeDecision.getModifiedAccessRights(instanceName) != null;
    // if there is some diff for an aspect, a decision must be taken
    // otherwise everything is already fine
    if (hasValuesDiff && !isDecisionTakenForInstance(instanceName, CfContentType.VALUES)) {
      return false;
    }
    if (hasHeaderDiff && !isDecisionTakenForInstance(instanceName, CfContentType.HEADER)) {
      return false;
    }
    if (hasRightsDiff && !isDecisionTakenForInstance(instanceName, CfContentType.RIGHTS)) {
      return false;
    }

    return true;
  }

  /**
   * Checks if a decision has been taken for this instance with the given content type.
   *
   * @param instanceName instance name.
   * @param aContentType content type of the difference.
   * @return true, if a decision has been taken.
   */
  public boolean isDecisionTakenForInstance(
      AdaptationName instanceName, CfContentType aContentType) {
    // The first decision found decides, in the same added, deleted, modified order as
    // getInstanceDecision. A content type with no decision gives false.
    if (mergeDecision == null) {
      return false;
    }
    if (aContentType.isValues()) {
      MergeDecisionOnInstance addedInstance = mergeDecision.getAddedInstance(instanceName);
      if (addedInstance != null) {
        return addedInstance.hasUserDecided();
      }
      MergeDecisionOnInstance deletedInstance = mergeDecision.getDeletedInstance(instanceName);
      if (deletedInstance != null) {
        return deletedInstance.hasUserDecided();
      }
      MergeInstance modifiedInstance = mergeDecision.getModifiedInstances(instanceName);
      if (modifiedInstance != null) {
        return modifiedInstance.hasUserDecided();
      }
    }
    if (aContentType.isRights()) {
      MergeInstance modifiedAccessRights = mergeDecision.getModifiedAccessRights(instanceName);
      if (modifiedAccessRights != null) {
        return modifiedAccessRights.hasUserDecided();
      }
    }
    if (aContentType.isHeader()) {
      MergeInstance modifiedHeader = mergeDecision.getModifiedHeader(instanceName);
      if (modifiedHeader != null) {
        return modifiedHeader.hasUserDecided();
      }
    }
    return false;
  }

  /**
   * Checks if a decision has been taken for this table.
   *
   * @param aTable table to check.
   * @return true, if a decision has been taken.
   */
  public boolean isDecisionTakenForTable(AdaptationTable aTable) {
    // Looks for the table under the modified values, then rights, then header of its instance. The
    // first aspect holding that table path decides.
    if (mergeDecision == null) {
      return false;
    }
    Adaptation rootAdaptation = aTable.getContainerAdaptation();
    MergeInstance modifiedInstance =
        mergeDecision.getModifiedInstances(rootAdaptation.getAdaptationName());
    if (modifiedInstance != null) {
      MergeTable modifiedTable = modifiedInstance.getModifiedTable(aTable.getTablePath());
      if (modifiedTable != null) {
        return modifiedTable.hasUserDecided();
      }
    }
    MergeInstance modifiedAccessRights =
        mergeDecision.getModifiedAccessRights(rootAdaptation.getAdaptationName());
    if (modifiedAccessRights != null) {
      MergeTable modifiedTable = modifiedAccessRights.getModifiedTable(aTable.getTablePath());
      if (modifiedTable != null) {
        return modifiedTable.hasUserDecided();
      }
    }
    MergeInstance modifiedHeader =
        mergeDecision.getModifiedHeader(rootAdaptation.getAdaptationName());
    if (modifiedHeader != null) {
      MergeTable modifiedTable = modifiedHeader.getModifiedTable(aTable.getTablePath());
      if (modifiedTable != null) {
        return modifiedTable.hasUserDecided();
      }
    }

    return false;
  }

  /**
   * Checks if a decision has been taken for this occurrence.
   *
   * @param anOccurrence occurrence to check.
   * @return true, if a decision has been taken.
   */
  public boolean isDecisionTakenForOccurrence(Adaptation anOccurrence) {
    // The root instance's content type picks a single aspect tree. The occurrence is then found in
    // that table by predicate string.
    if (anOccurrence == null) {
      return false;
    }
    if (mergeDecision == null) {
      return false;
    }
    String predicate = AdaptationBridge.toCfContent(anOccurrence).toXPathPredicateString();
    AdaptationTable theTable = anOccurrence.getContainerTable();
    Adaptation theRootAdaptation = theTable.getContainerAdaptation();
    CfContentType contentType = AdaptationBridge.toCfContent(theRootAdaptation).getContentType();

    MergeTable modifiedTable = null;

    if (contentType.isRights()) {
      modifiedTable =
          mergeDecision
              .getModifiedAccessRights(theRootAdaptation.getAdaptationName())
              .getModifiedTable(theTable.getTablePath());
    }
    if (contentType.isValues()) {
      modifiedTable =
          mergeDecision
              .getModifiedInstances(theRootAdaptation.getAdaptationName())
              .getModifiedTable(theTable.getTablePath());
    }
    if (contentType.isHeader()) {
      modifiedTable =
          mergeDecision
              .getModifiedHeader(theRootAdaptation.getAdaptationName())
              .getModifiedTable(theTable.getTablePath());
    }

    return getUserDecisionForOccurrence(modifiedTable, predicate);
  }

  /**
   * Looks for the decision taken for this occurrence.
   *
   * @param aTable table that contains the occurrence difference.
   * @param aPredicate predicate of the occurrence difference.
   * @return true, if the user has decided on this occurrence.
   */
  private boolean getUserDecisionForOccurrence(MergeTable aTable, String aPredicate) {
    // Uses the same added, deleted, modified order as getOccurrenceDecision. Returns false when no
    // entry matches the predicate.
    if (aTable == null) {
      return false;
    }
    MergeDecisionOnOccurrence addedOccurrence = aTable.getAddedOccurrence(aPredicate);
    if (addedOccurrence != null) {
      return addedOccurrence.hasUserDecided();
    }
    MergeDecisionOnOccurrence deletedOccurence = aTable.getDeletedOccurence(aPredicate);
    if (deletedOccurence != null) {
      return deletedOccurence.hasUserDecided();
    }
    MergeOccurrence modifiedOccurrence = aTable.getModifiedOccurrence(aPredicate);
    if (modifiedOccurrence != null) {
      return modifiedOccurrence.hasUserDecided();
    }
    return false;
  }

  /**
   * Checks if a decision has been taken for this occurrence difference.
   *
   * @param anXPathExpression predicate of the occurrence difference.
   * @return true, if a decision has been taken.
   */
  public boolean isDecisionTakenForOccurrence(String anXPathExpression) {
    // Works from the current instance and table selection rather than an occurrence object. It
    // checks the values decisions, then rights, and never header. mergeDecision must be non-null
    // here.
    MergeInstance modifiedInstance = null;
    MergeTable modifiedTable = null;
    modifiedInstance = mergeDecision.getModifiedInstances(selectedInstance);
    if (modifiedInstance != null) {
      modifiedTable = modifiedInstance.getModifiedTable(selectedTable);
    }
    if (modifiedTable != null) {
      return getUserDecisionForOccurrence(modifiedTable, anXPathExpression);
    }

    modifiedInstance = mergeDecision.getModifiedAccessRights(selectedInstance);
    if (modifiedInstance != null) {
      modifiedTable = modifiedInstance.getModifiedTable(selectedTable);
    }
    if (modifiedTable != null) {
      return getUserDecisionForOccurrence(modifiedTable, anXPathExpression);
    }

    return false;
  }

  /** Marks the current selection as decided. */
  public void markSelectionAsDecided() {
    // apply method depending on selection leaf
    if (selectedOccurrence != null) {
      // The deepest non-null selection chooses the scope: occurrence, else table, else instance,
      // else the whole tree.
      setOccurrenceUserDecision(true);
    } else if (selectedTable != null) {
      setTableUserDecision(true);
    } else if (selectedInstance != null) {
      setInstanceUserDecision(true);
    } else {
      setAllUserDecision(true);
    }
    // propagate decision backward
    if (selectedInstance != null) {
      // For a selected instance, each aspect that has a MergeInstance pushes the decided flags
      // back up the tree. Added or deleted instance decisions are not MergeInstance, so they are
      // skipped.
      Object instanceDecision = getInstanceDecision(selectedInstance, CfContentType.VALUES);
      if (MergeInstance.class.isInstance(instanceDecision)) {
        ((MergeInstance) instanceDecision).propagateUserDecisionBackward();
      }
      Object instanceHeaderDecision = getInstanceDecision(selectedInstance, CfContentType.HEADER);
      if (MergeInstance.class.isInstance(instanceHeaderDecision)) {
        ((MergeInstance) instanceHeaderDecision).propagateUserDecisionBackward();
      }
      Object instanceRightsDecision = getInstanceDecision(selectedInstance, CfContentType.RIGHTS);
      if (MergeInstance.class.isInstance(instanceRightsDecision)) {
        ((MergeInstance) instanceRightsDecision).propagateUserDecisionBackward();
      }
    }
  }

  /**
   * Sets the decided flag on every added, deleted or modified occurrence entry that matches the
   * predicate, in the aspect chosen by the root instance's content type. A modified occurrence
   * also passes the flag to its values.
   */
  private void setOccurrenceUserDecision(boolean aUserDecision) {
    if (getSelectedOccurrenceDifference() == null) {
      return;
    }
    Adaptation theOccurrence = getSelectedOccurrenceDifference().getOccurrenceOnRight();
    AdaptationTable theTable = theOccurrence.getContainerTable();
    Adaptation theRootAdaptation = theTable.getContainerAdaptation();
    CfContentType contentType = AdaptationBridge.toCfContent(theRootAdaptation).getContentType();
    String predicate = AdaptationBridge.toCfContent(theOccurrence).toXPathPredicateString();

    MergeTable modifiedTable = null;
    if (contentType.isRights()) {
      modifiedTable =
          mergeDecision
              .getModifiedAccessRights(theRootAdaptation.getAdaptationName())
              .getModifiedTable(theTable.getTablePath());
    }
    if (contentType.isHeader()) {
      modifiedTable =
          mergeDecision
              .getModifiedHeader(theRootAdaptation.getAdaptationName())
              .getModifiedTable(theTable.getTablePath());
    }
    if (contentType.isValues()) {
      modifiedTable =
          mergeDecision
              .getModifiedInstances(theRootAdaptation.getAdaptationName())
              .getModifiedTable(theTable.getTablePath());
    }
    if (modifiedTable != null) {
      MergeDecisionOnOccurrence addedOccurrence = modifiedTable.getAddedOccurrence(predicate);
      if (addedOccurrence != null) {
        addedOccurrence.setUserDecision(aUserDecision);
      }
      MergeDecisionOnOccurrence deletedOccurrence = modifiedTable.getDeletedOccurence(predicate);
      if (deletedOccurrence != null) {
        deletedOccurrence.setUserDecision(aUserDecision);
      }
      MergeOccurrence modifiedOccurrence = modifiedTable.getModifiedOccurrence(predicate);
      if (modifiedOccurrence != null) {
        modifiedOccurrence.setUserDecisionOverridesDescendants(aUserDecision);
      }
    }
  }

  /**
   * Flags the selected table under the aspect given by its root instance's content type. The flag
   * overrides all rows below. The instance and table decisions for that aspect must exist.
   */
  private void setTableUserDecision(boolean aUserDecision) {
    if (getSelectedTableDifferences() == null) {
      return;
    }
    AdaptationTable theTable = getSelectedTableDifferences().getRight();
    Adaptation rootAdaptation = theTable.getContainerAdaptation();
    CfContentType contentType = AdaptationBridge.toCfContent(rootAdaptation).getContentType();
    // rights
    if (contentType.isRights()) {
      mergeDecision
          .getModifiedAccessRights(rootAdaptation.getAdaptationName())
          .getModifiedTable(theTable.getTablePath())
          .setUserDecisionOverridesDescendants(aUserDecision);
    }
    if (contentType.isHeader()) {
      mergeDecision
          .getModifiedHeader(rootAdaptation.getAdaptationName())
          .getModifiedTable(theTable.getTablePath())
          .setUserDecisionOverridesDescendants(aUserDecision);
    }
    if (contentType.isValues()) {
      mergeDecision
          .getModifiedInstances(rootAdaptation.getAdaptationName())
          .getModifiedTable(theTable.getTablePath())
          .setUserDecisionOverridesDescendants(aUserDecision);
    }
  }

  /**
   * Marks the current instance selection as decided.
   *
   * @param aUserDecision decision.
   */
  private void setInstanceUserDecision(boolean aUserDecision) {

    // For values and rights, an added instance is flagged and the method returns. A modified
    // instance is flagged, and then a deleted instance returns after being flagged. Otherwise the
    // rights decision is flagged too. The header decision is flagged whenever the method gets that
    // far, which always holds when the header content type is selected.
    if (selectedInstance == null) {
      return;
    }
    // Apply user's decision
    Adaptation theInstance;
    Object instanceDiff = getSelectedInstanceDifference();
    if (DifferenceBetweenInstances.class.isInstance(instanceDiff)) {
      theInstance = ((DifferenceBetweenInstances) instanceDiff).getInstanceOnRight();
    } else if (ExtraInstance.class.isInstance(instanceDiff)) {
      theInstance = ((ExtraInstance) instanceDiff).getExtraInstance();
    } else {
      // Nothing to be done
      return;
    }
    // values and rights
    if (!selectedContentType.isHeader()) {
      MergeDecisionOnInstance addedInstance =
          mergeDecision.getAddedInstance(theInstance.getAdaptationName());
      if (addedInstance != null) {
        addedInstance.setUserDecision(aUserDecision);
        return;
      }
      MergeInstance modifiedInstances =
          mergeDecision.getModifiedInstances(theInstance.getAdaptationName());
      if (modifiedInstances != null) {
        modifiedInstances.setUserDecisionOverridesDescendants(aUserDecision);
      }
      MergeDecisionOnInstance deletedInstance =
          mergeDecision.getDeletedInstance(theInstance.getAdaptationName());
      if (deletedInstance != null) {
        deletedInstance.setUserDecision(aUserDecision);
        return;
      }
      MergeInstance modifiedAccessRights =
          mergeDecision.getModifiedAccessRights(theInstance.getAdaptationName());
      if (modifiedAccessRights != null) {
        modifiedAccessRights.setUserDecisionOverridesDescendants(aUserDecision);
      }
    }
    MergeInstance modifiedHeader = mergeDecision.getModifiedHeader(theInstance.getAdaptationName());
    if (modifiedHeader != null) {
      modifiedHeader.setUserDecisionOverridesDescendants(aUserDecision);
    }
  }

  /**
   * Marks all differences tree as decided for all instances.
   *
   * @param aUserDecision decision.
   */
  private void setAllUserDecision(boolean aUserDecision) {

    // Covers the whole home compare, so a home difference tree is required. Extras on the right
    // are flagged as added instances and extras on the left as deleted ones. Value, permission and
    // header deltas flag their modified decisions with overrides.
    DifferenceBetweenHomes differenceBetweenHomes = getDifferenceBetweenHomes();
    List<ExtraInstanceOnRight> extraInstancesOnRight =
        differenceBetweenHomes.getExtraInstancesOnRight();
    for (ExtraInstanceOnRight addedInstance : extraInstancesOnRight) {
      mergeDecision
          .getAddedInstance(addedInstance.getExtraInstanceName())
          .setUserDecision(aUserDecision);
    }
    List<DifferenceBetweenInstances> deltaInstances = differenceBetweenHomes.getDeltaInstances();
    for (DifferenceBetweenInstances deltaInstance : deltaInstances) {
      mergeDecision
          .getModifiedInstances(deltaInstance.getInstanceOnRightName())
          .setUserDecisionOverridesDescendants(aUserDecision);
    }
    List<ExtraInstanceOnLeft> extraInstancesOnLeft = differenceBetweenHomes.getExtraInstancesOnLeft();
    for (ExtraInstanceOnLeft removedInstance : extraInstancesOnLeft) {
      mergeDecision
          .getDeletedInstance(removedInstance.getExtraInstanceName())
          .setUserDecision(aUserDecision);
    }
    Iterable<DifferenceBetweenInstances> deltaInstancesForPermissions =
        DcsHelper.getDeltaInstancesForPermissions(differenceBetweenHomes);
    for (DifferenceBetweenInstances accessRightInstanceDiff : deltaInstancesForPermissions) {
      mergeDecision
          .getModifiedAccessRights(accessRightInstanceDiff.getInstanceOnRightName())
          .setUserDecisionOverridesDescendants(aUserDecision);
    }
    Iterable<DifferenceBetweenInstances> deltaInstancesForHeader =
        DcsHelper.getDeltaInstancesForHeader(differenceBetweenHomes);
    for (DifferenceBetweenInstances accessRightInstanceDiff : deltaInstancesForHeader) {
      mergeDecision
          .getModifiedHeader(accessRightInstanceDiff.getInstanceOnRightName())
          .setUserDecisionOverridesDescendants(aUserDecision);
    }
  }

  public DcsChangeSet getChangeSet() {
    return changeSet;
  }

  public void setChangeSet(DcsChangeSet changeSet) {
    this.changeSet = changeSet;
  }

  public CfContentType getSelectedContentType() {
    return selectedContentType;
  }

  public void setSelectedContentType(CfContentType selectedContentType) {
    this.selectedContentType = selectedContentType;
  }

  /**
   * Checks if all differences are to be applied or not.
   *
   * @return true, if it is.
   */
  public boolean isAllDifferenceApply() {
    // Every added and deleted instance must be APPLY, and every modified instance in each of the
    // three aspects must pass the recursive check. Null decisions give false, while empty
    // decisions give true.
    if (mergeDecision == null) {
      return false;
    }
    for (MergeDecision deletedInstance : mergeDecision.getDeletedInstances()) {
      if (!deletedInstance.getState().equals(MergeDecisionState.APPLY)) {
        return false;
      }
    }
    for (MergeDecisionOnInstance addedInstance : mergeDecision.getAddedInstances()) {
      if (!addedInstance.getState().equals(MergeDecisionState.APPLY)) {
        return false;
      }
    }
    for (MergeInstance aModifiedInstance : mergeDecision.getModifiedInstances()) {
      if (!isAllDifferenceApply(aModifiedInstance)) {
        return false;
      }
    }
    for (MergeInstance modifiedAccessRight : mergeDecision.getModifiedAccessRights()) {
      if (!isAllDifferenceApply(modifiedAccessRight)) {
        return false;
      }
    }
    for (MergeInstance aModifiedHeader : mergeDecision.getModifiedHeader()) {
      if (!isAllDifferenceApply(aModifiedHeader)) {
        return false;
      }
    }
    return true;
  }

  /**
   * The instance's own state, each direct value and each modified table's own check must all be
   * APPLY.
   */
  private boolean isAllDifferenceApply(MergeInstance anInstanceDecision) {
    if (!anInstanceDecision.getState().equals(MergeDecisionState.APPLY)) {
      return false;
    }
    for (MergeDecision aNodeDecision : anInstanceDecision.getValues().values()) {
      if (!aNodeDecision.getState().equals(MergeDecisionState.APPLY)) {
        return false;
      }
    }

    for (Iterator<MergeTable> iter = anInstanceDecision.getModifiedTablesIterator();
        iter.hasNext();
        ) {
      MergeTable modifiedTable = iter.next();
      if (!modifiedTable.isAllDifferenceApply()) {
        return false;
      }
    }

    return true;
  }

  /**
   * Gets the depth of the differences tree.
   *
   * @return depth of the differences tree.
   */
  public int getDifferenceDepth() {
    // Depth grows from 1 for a home compare to 4 for an occurrence compare, and -1 means no tree.
    if (isHomeCompare()) {
      return 1;
    }
    if (isInstanceCompare()) {
      return 2;
    }
    if (isTableCompare()) {
      return 3;
    }
    if (isOccurrenceCompare()) {
      return 4;
    }
    return -1;
  }

  /**
   * Gets the source home. The source is the 'right' home in terms of comparison.
   *
   * @return the source home.
   */
  public AdaptationHome getSourceHome() {
    // The source is always the right side, found by walking up from the compared item to its
    // dataspace.
    if (isHomeCompare()) {
      return getDifferenceBetweenHomes().getHomeOnRight();
    }
    if (isInstanceCompare()) {
      return getDifferenceBetweenInstances().getInstanceOnRight().getHome();
    }
    if (isTableCompare()) {
      return getDifferenceBetweenTables().getRight().getContainerAdaptation().getHome();
    }
    if (isOccurrenceCompare()) {
      return getDifferenceBetweenOccurrences()
          .getOccurrenceOnRight()
          .getContainerTable()
          .getContainerAdaptation()
          .getHome();
    }
    return null;
  }

  /**
   * Gets the source home key.
   *
   * @return the source home key.
   */
  public HomeKey getSourceHomeKey() {
    AdaptationHome sourceHome = getSourceHome();
    if (sourceHome == null) {
      return null;
    }
    return sourceHome.getKey();
  }

  /**
   * Gets the target home. The target is the 'left' home in terms of comparison.
   *
   * @return the target home.
   */
  public AdaptationHome getTargetHome() {
    // The target is the left side, except for a home compare in merge mode. There it is the right
    // home of differencesForDetectingConflict, which must then be set.
    if (isHomeCompare()) {
      if (isForMerge()) {
        return differencesForDetectingConflict.getHomeOnRight();
      } else {
        return getDifferenceBetweenHomes().getHomeOnLeft();
      }
    }
    if (isInstanceCompare()) {
      return getDifferenceBetweenInstances().getInstanceOnLeft().getHome();
    }
    if (isTableCompare()) {
      return getDifferenceBetweenTables().getLeft().getContainerAdaptation().getHome();
    }
    if (isOccurrenceCompare()) {
      return getDifferenceBetweenOccurrences()
          .getOccurrenceOnLeft()
          .getContainerTable()
          .getContainerAdaptation()
          .getHome();
    }
    return null;
  }

  /**
   * Gets the target home key.
   *
   * @return the target home key.
   */
  public HomeKey getTargetHomeKey() {
    AdaptationHome targetHome = getTargetHome();
    if (targetHome == null) {
      return null;
    }
    return targetHome.getKey();
  }

  /**
   * Gets the source instance. The source is the instance that is on the 'right' home in terms of
   * comparison.
   *
   * @return the source instance.
   */
  public Adaptation getSourceInstance() {
    // In a home compare the selected instance is looked up by name in the source dataspace. The
    // result is null when nothing is selected or the instance does not exist there.
    if (isHomeCompare()) {
      if (selectedInstance == null) {
        return null;
      }
      AdaptationHome sourceHome = getSourceHome();
      return sourceHome.findAdaptationOrNull(selectedInstance);
    }
    if (isInstanceCompare()) {
      return getDifferenceBetweenInstances().getInstanceOnRight();
    }
    if (isTableCompare()) {
      return getDifferenceBetweenTables().getRight().getContainerAdaptation();
    }
    if (isOccurrenceCompare()) {
      return getDifferenceBetweenOccurrences()
          .getOccurrenceOnRight()
          .getContainerTable()
          .getContainerAdaptation();
    }
    return null;
  }

  /**
   * Gets the target instance. The target is the instance that is on the 'left' home in terms of
   * comparison.
   *
   * @return the target instance.
   */
  public Adaptation getTargetInstance() {
    // Same lookup as getSourceInstance, but in getTargetHome's dataspace, so the merge-mode rule
    // applies here too.
    if (isHomeCompare()) {
      if (selectedInstance == null) {
        return null;
      }
      AdaptationHome targetHome = getTargetHome();
      return targetHome.findAdaptationOrNull(selectedInstance);
    }
    if (isInstanceCompare()) {
      return getDifferenceBetweenInstances().getInstanceOnLeft();
    }
    if (isTableCompare()) {
      return getDifferenceBetweenTables().getLeft().getContainerAdaptation();
    }
    if (isOccurrenceCompare()) {
      return getDifferenceBetweenOccurrences()
          .getOccurrenceOnLeft()
          .getContainerTable()
          .getContainerAdaptation();
    }
    return null;
  }

  /**
   * Gets the source table. The source table is the table that is on the 'right' home in terms of
   * comparison.
   *
   * @return the source table.
   */
  public AdaptationTable getSourceTable() {
    // Tables exist only for table and occurrence compares; the broader compares give null.
    if (isTableCompare()) {
      return getDifferenceBetweenTables().getRight();
    }
    if (isOccurrenceCompare()) {
      return getDifferenceBetweenOccurrences().getOccurrenceOnRight().getContainerTable();
    }
    return null;
  }

  /**
   * Gets the target table. The target table is the table that is on the 'left' home in terms of
   * comparison.
   *
   * @return the target table.
   */
  public AdaptationTable getTargetTable() {
    if (isTableCompare()) {
      return getDifferenceBetweenTables().getLeft();
    }
    if (isOccurrenceCompare()) {
      return getDifferenceBetweenOccurrences().getOccurrenceOnLeft().getContainerTable();
    }
    return null;
  }

  /**
   * Gets the source occurrence. The source occurrence is the occurrence that is on the 'right' home
   * in terms of comparison.
   *
   * @return the source occurrence.
   */
  public Adaptation getSourceOccurrence() {
    // Only an occurrence compare has a single occurrence on each side.
    if (isOccurrenceCompare()) {
      return getDifferenceBetweenOccurrences().getOccurrenceOnRight();
    }
    return null;
  }

  /**
   * Gets the target occurrence. The target occurrence is the occurrence that is on the 'left' home
   * in terms of comparison.
   *
   * @return the target occurrence.
   */
  public Adaptation getTargetOccurrence() {
    if (isOccurrenceCompare()) {
      return getDifferenceBetweenOccurrences().getOccurrenceOnLeft();
    }
    return null;
  }

  public HomeKey getCompareDataSpaceTargetKey() {
    return compareDataSpaceTargetKey;
  }

  public boolean isResolvedMode() {
    // The filter may be null here; CompareFilterBridge decides the mode from it.
    return CompareFilterBridge.isResolvedMode(compareFilter);
  }

  public SessionImpl getSession() {
    return parentContext.getSession();
  }

}
