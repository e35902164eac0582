/*
 * Handles the Submit button of a record form by sending it to a create path or a modify path,
 * depending on the table manager context's content holder. Modification applies the submitted
 * input, reports success, refreshes the cursor and resets the record-update selection. Creation
 * either creates and attaches the record through a link-table association in one transaction, or
 * uses the delayed create. It then runs the after-creation listener, focuses the new record in an
 * association sub-table and may attach it there. Both paths return false on errors on the context
 * or a missing result, and true on success.
 */
package com.valbenia.manager.core.rules.conditions;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.CfnChangeSet;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.adaptation.UowCfUpdate;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful;
import com.onwbp.base.misc.ValueToHTML_SafeString;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncAssociationLinkTable;
import com.valbenia.cce.association.SncAssociationProcedureUtils;
import com.valbenia.cce.association.SncCreateAndAttachProcedureLinkTable;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.interactions.InteractionHelper;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.utils.ServiceUtils;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.service.Procedure;
import com.valbenia.ui.UIHttpConstants;

/**
 * A condition for the Submit button of a record form, when creating or modifying a record. <br/>
 */
public final class _submitRecordForm extends ManagerConditionRule {

  @Override
  public boolean execute(ConditionContext context, ManagerContext managerContext) {

    // check CfContentHolder exist or not
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    CfContentHolder cfContentHolder = tableManagerContext.getContentHolder();

    // No content holder means there is no form being edited, so there is nothing to submit.
    if (cfContentHolder == null) {
      return false;
    }

    if (cfContentHolder.isForCreate()) {
      return executeCreateContent(context, tableManagerContext);
    } else {
      return executeModifyContent(context, managerContext);
    }
  }

  /**
   * Applies the submitted values to an existing record and returns true only when no errors were
   * added and the update neither is null nor failed.
   */
  private boolean executeModifyContent(ExpressionContext context, ManagerContext managerContext) {

    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();

    // apply submitted input, do not apply mandatory check
    UowCfUpdate action = tableManagerContext.executeApplyContentInput(context);

    // check if error have been detected
    if (context.hasErrors()) {
      return false;
    }

    if (action == null || action.exec_hasFailed()) { // The execution has failed
      return false;
    }

    // Compute and store the value of record modification succeeded
    if (managerContext.getInteraction() != null) {
      InteractionHelper.ParametersMap current = new InteractionHelper.ParametersMap();
      current.setVariableString(UIHttpConstants.RECORD_MODIFICATION_SUCCEEDED, Boolean.toString(!action.exec_hasFailed()));
      managerContext.completeOrUpdateInteraction(current, context);
    }

    SubTableManagerContext sncTableManagerContext = SncUtils.getSubTableManagerContext(_rulePackageBridge.getUIBuilder(context));

    CfnChangeSet actionChangeSet = action.exec_getChangeSet();
    // The info message and the sub-session change set appear only when the update actually changed
    // something; an empty or null change set still returns true.
    if (actionChangeSet != null && !actionChangeSet.isEmpty()) {
      context.addInfoMessage(
          RulesMessages.get__submitParameters_Message(ValueToHTML_SafeString.newSafeString(managerContext.getSelectedNodeLabel(context))));
      // In a sub-session the table's mass-update change set is copied to the sub-table context, if
      // one exists, so the parent side can see what was changed.
      if (tableManagerContext.getSession().isSubSession() && sncTableManagerContext != null) {
        // if we are in a sub session, store the change set of an updated record in the
        // SubTableManagerContext
        sncTableManagerContext.setMassUpdateChangeSet(tableManagerContext.getMassUpdateChangeSet());
      }
    }

    // The cursor refreshes after the update, so the list reflects the modified record.
    tableManagerContext.getCursor().refreshIfNeeded();

    // Reset the value of the nodes
    managerContext.getHesSessionSelection().resetRecordUpdate();

    return true;
  }

  /**
   * Creates a record from the form. It returns false if errors were added or nothing was created;
   * otherwise it runs post-creation handling and returns true.
   */
  protected final boolean executeCreateContent(ExpressionContext context, TableManagerContext tableManagerContext) {

    ManagerContext managerContext = tableManagerContext.getMainCfContext();

    // if and only if the create or duplicate was successfully
    Adaptation created = null;

    UIBuilder uiBuilder = _rulePackageBridge.getUIBuilder(context);

    // When this is true, creation and attachment to the parent record happen in one procedure, so
    // the separate attach step below is skipped.
    boolean createAndAttachRecordInSameTransaction = SncUtils.mayCreateAndAttachRecordInSameTransaction(managerContext, uiBuilder);

    if (createAndAttachRecordInSameTransaction) {
      created = executeCreateContentInContextOfAssociationByLinkTableInSameHome(tableManagerContext, managerContext, uiBuilder, context);

    } else {
      created = tableManagerContext.executeCreateContentWhenDelayed(context);
    }

    // check if any error have been detected
    if (context.hasErrors()) {
      return false;
    }

    // A null result with no errors still counts as a failed submission.
    if (created == null) {
      return false;
    }

    // call listener onAfterRecordCreation
    ServiceUtils.onAfterRecordCreation(context, managerContext, tableManagerContext, created);

    boolean isAssociationRecordCreation = SncSpecificParameter.Helper.isCalledFromAssociation(uiBuilder);

    // For a creation launched from an association, the new record is focused in the sub-table. It
    // is then either attached now or the sub-table context is marked as a record creation.
    // Already-attached records, from the same-transaction path, always take the marking branch.
    if (isAssociationRecordCreation) {
      SubTableManagerContext subTableManagerContext = SncUtils.getSubTableManagerContext(uiBuilder);
      // set focus on the record just created
      subTableManagerContext.getCursor().setFocusedPrimaryKey(created.getOccurrencePrimaryKey());
      if (!createAndAttachRecordInSameTransaction && SncUtils.shouldAutomaticallyAttachNewRecord(managerContext, uiBuilder)) {
        sncDoAttachAfterCreate(AdaptationBridge.toCfOccurrence(created), context, managerContext);
      } else {
        subTableManagerContext.setForRecordCreation(true);
      }
    }

    context.addInfoMessage(RulesMessages.get__submitParameters_Message(ValueToHTML_SafeString.newSafeString(managerContext.getSelectedNodeLabel(context))));

    // Reset the value of the nodes
    managerContext.getHesSessionSelection().resetRecordUpdate();

    // returned success
    return true;
  }

  /**
   * Runs the create-and-attach procedure for a link-table association in the parent session's data
   * space. It returns the created record, or null if errors were added. The content holder must be
   * the stateful create holder and the association a link table, or the casts fail.
   */
  private Adaptation executeCreateContentInContextOfAssociationByLinkTableInSameHome(TableManagerContext aTableManagerContext,
      ManagerContext aManagerContext, UIBuilder aBuilder, ExpressionContext aContext) {
    CfContentHolderForCreateStateful contextForCreate = (CfContentHolderForCreateStateful) aTableManagerContext.getContentHolder();

    AssociationLink association = SncSpecificParameter.Helper.getOriginAssociationLink(aBuilder);

    ManagerContext managerContextInParentSession = aManagerContext.getManagerContextInParentSession();

    // The parent session's selected record is the one the new record is linked to.
    CfOccurrence currentRecord = (CfOccurrence) managerContextInParentSession.getSelectedRecordAdaptation();

    SncCreateAndAttachProcedureLinkTable procedure = new SncCreateAndAttachProcedureLinkTable(contextForCreate,
        currentRecord,
        (SncAssociationLinkTable) association);

    // The association's own data space reference wins; without one, the parent session's selected
    // data space is used.
    HomeKey containerHome = association.getDataSpaceReference();
    if (containerHome == null) {
      containerHome = managerContextInParentSession.getSelectedHomeKey();
    }
    AdaptationHome containerDataSpace = aBuilder.getRepository().lookupHome(containerHome);

    // The procedure runs through the parent session's manager context, so the creation and the
    // link are done in that one unit of work.
    managerContextInParentSession.execute(containerDataSpace, new UowCfProcedure(procedure), aContext);

    if (aContext.hasErrors()) {
      return null;
    }

    return procedure.getCreatedRecord();
  }

  /**
   * Attaches a newly created record to the parent session's selected record through the origin
   * association. It returns silently when there are no association parameters, and with an error
   * message when the association cannot be found.
   */
  private void sncDoAttachAfterCreate(CfOccurrence createdRecord, ExpressionContext context, ManagerContext managerContext) {
    // Retrieve Component Specific Parameters
    SncSpecificParameter sncSpecificParameter = SncSpecificParameter.Helper.getParameterFromContext(managerContext);
    if (sncSpecificParameter == null) {
      // nothing to do
      return;
    }

    // Get Association and check status
    UIBuilder builder = _rulePackageBridge.getUIBuilder(context);

    AssociationLink association = SncSpecificParameter.Helper.getOriginAssociationLink(_rulePackageBridge.getUIBuilder(context));
    if (association == null) {
      context.addErrorMessage(RulesMessages.get_AssociationNode_Error_ComponentNotFound());
      return;
    }

    // get the array of sons to connect
    CfOccurrence[] recordToAttach = new CfOccurrence[1];
    recordToAttach[0] = createdRecord;
    ManagerContext managerContextInParentSession = managerContext.getManagerContextInParentSession();

    CfOccurrence currentRecord = (CfOccurrence) managerContextInParentSession.getSelectedRecordAdaptation();

    Procedure procedure = SncAssociationProcedureUtils.getAttachProcedure(association, recordToAttach, currentRecord, builder.getDisplayPolicy());

    // As in the create-and-attach path, the association's data space is used if set, otherwise the
    // parent session's selected one.
    HomeKey containerHome = association.getDataSpaceReference();
    if (containerHome == null) {
      containerHome = managerContextInParentSession.getSelectedHomeKey();
    }
    AdaptationHome containerDataSpace = builder.getRepository().lookupHome(containerHome);

    managerContextInParentSession.execute(containerDataSpace, new UowCfProcedure(procedure), context);
  }
}
